package cn.priridex.base;

/**
 * Drawable resource IDs, kept in step with the generated resource table.
 */
public final class R$drawable {

    public static final int dialog_action_btn_bg = 2131230833;

    public static final int dialog_action_btn_left_bg = 2131230834;

    public static final int dialog_action_btn_right_bg = 2131230835;

    public static final int dialog_default_bg = 2131230836;

    private R$drawable() {
    }
}
