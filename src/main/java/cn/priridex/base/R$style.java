package cn.priridex.base;

/**
 * Style resource IDs, kept in step with the generated resource table.
 */
public final class R$style {

    public static final int BaseDialogStyle = 2131820817;

    public static final int DialogActionItemStyle = 2131820826;

    private R$style() {
    }
}
