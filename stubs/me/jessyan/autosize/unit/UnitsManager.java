// Stand-in for AndroidAutoSize's UnitsManager (see AutoSize.java): whether sp is adapted too.
package me.jessyan.autosize.unit;

public class UnitsManager {
    private boolean supportSP = true;

    public UnitsManager setSupportSP(boolean supportSP) {
        this.supportSP = supportSP;
        return this;
    }

    public boolean isSupportSP() {
        return supportSP;
    }
}
