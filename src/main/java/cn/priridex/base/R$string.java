package cn.priridex.base;

/**
 * String resource IDs, kept in step with the generated resource table.
 */
public final class R$string {

    public static final int dialog_cancel_txt = 2131755074;

    public static final int dialog_confirm_txt = 2131755076;

    public static final int dialog_i_know = 2131755077;

    private R$string() {
    }
}
