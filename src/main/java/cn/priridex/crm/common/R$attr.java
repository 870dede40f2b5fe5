/*
 * Resource ID constants for custom view attributes; the same values appear in the R$styleable
 * arrays.
 */
package cn.priridex.crm.common;

public final class R$attr {
    public static final int ce_icon = 2130968732;
    public static final int siv_delay = 2130969435;
    public static final int siv_seach_icon = 2130969436;

    private R$attr() { }
}
