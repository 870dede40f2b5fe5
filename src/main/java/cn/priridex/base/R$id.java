package cn.priridex.base;

/**
 * View resource IDs for dialog widgets and status bar views; values must match the generated
 * resource table.
 */
public final class R$id {

    public static final int dialog_cancel_tv = 2131296432;

    public static final int dialog_confirm_single_tv = 2131296433;

    public static final int dialog_confirm_tv = 2131296434;

    public static final int dialog_custom_container = 2131296435;

    public static final int dialog_double_action_ll = 2131296436;

    public static final int dialog_message_tv = 2131296437;

    public static final int dialog_title_tv = 2131296438;

    public static final int statusbarutil_fake_status_bar_view = 2131296781;

    public static final int statusbarutil_translucent_view = 2131296782;

    private R$id() {
    }
}
