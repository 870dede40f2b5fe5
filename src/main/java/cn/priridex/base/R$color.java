package cn.priridex.base;

/**
 * Color resource IDs; each value must match the app's generated resource table.
 */
public final class R$color {

    public static final int dialog_action_black_txt_color = 2131099741;

    public static final int dialog_action_blue_txt_color = 2131099742;

    public static final int dialog_bg = 2131099743;

    public static final int dialog_line_color = 2131099744;

    public static final int dialog_msg_txt_color = 2131099745;

    public static final int dialog_title_txt_color = 2131099746;

    private R$color() {
    }
}
