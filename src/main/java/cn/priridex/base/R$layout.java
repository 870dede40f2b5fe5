package cn.priridex.base;

/**
 * Layout resource IDs, kept in step with the generated resource table.
 */
public final class R$layout {

    public static final int dialog_layout = 2131492922;

    private R$layout() {
    }
}
