/*
 * A TextView subclass that declares a count-down API: setters for the tick interval, the maximum
 * count and a CountDownCallback, plus its own handling for detaching from the window.
 */
package cn.priridex.ui.countdown;

import lib.base.ui.countdown.CountDownCallback;

public class CountDownView extends androidx.appcompat.widget.AppCompatTextView {

    public final void setCountDownInterval(int i) {
        throw null;
    }

    public final void setICountDownCallback(CountDownCallback countDownCallback) {
        throw null;
    }

    public final void setMaxCountDown(int i) {
        throw null;
    }

    @Override
    public void onDetachedFromWindow() {
        throw null;
    }

    protected CountDownView() {
        super(null, null);
    }
}
