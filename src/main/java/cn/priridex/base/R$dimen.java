package cn.priridex.base;

/**
 * Dimension resource IDs, kept in step with the generated resource table.
 */
public final class R$dimen {

    public static final int dialog_action_item_height = 2131165331;

    public static final int dialog_lr_padding = 2131165332;

    public static final int dialog_radius = 2131165333;

    public static final int dialog_width = 2131165334;

    private R$dimen() {
    }
}
