/*
 * Attribute ID arrays for two custom views, each paired with index constants that give an
 * attribute's position in its array, such as siv_seach_icon at index 1 of SearchInputView.
 */
package cn.priridex.crm.common;

public final class R$styleable {
    public static final int ClearEditText_ce_icon = 0;
    public static final int[] ClearEditText = {2130968732};
    public static final int SearchInputView_siv_delay = 0;
    public static final int SearchInputView_siv_seach_icon = 1;
    public static final int[] SearchInputView = {2130969435, 2130969436};

    private R$styleable() { }
}
