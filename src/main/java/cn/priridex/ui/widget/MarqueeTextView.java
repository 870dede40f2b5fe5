/*
 * Scrolls a TextView's text horizontally with a linear Scroller when the text is wider than the
 * view. onTextChanged decides whether to run, measures the text and sets marqueeRunning before it
 * calls startMarquee, which scrolls from scrollX to textWidth. computeScroll notices when a scroll
 * has finished and either stops (once mode) or starts again from the right edge (forver mode).
 * stopMarquee clears the flag first, which is what stops computeScroll from restarting.
 */
package cn.priridex.ui.widget;

import android.graphics.Rect;
import android.text.TextPaint;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * 自动滚动、循环滚动的TextView
 */
public class MarqueeTextView extends androidx.appcompat.widget.AppCompatTextView {


    public enum ScrollMode {
        forver, once

    }

    public ScrollMode scrollMode; // 一次性滚动或者循环滚动，默认循环滚动
    public Scroller scroller;
    public int scrollX;
    public int duration;
    public int textWidth;
    public boolean autoMarquee;
    public boolean marqueeRunning;

    protected MarqueeTextView() {
        super(null, null);
    }

    public void setAutoMarquee(boolean _autoMarquee) {
        this.autoMarquee = _autoMarquee;
    }

    public void setDuration(int _duration) {
        this.duration = _duration;
    }

    public void setScrollMode(ScrollMode _scrollMode) {
        this.scrollMode = _scrollMode;
    }

    public final void startMarquee() {

        // Does nothing unless marqueeRunning is already true; onTextChanged sets it just before
        // calling here, and computeScroll checks it before each restart.
        if (!marqueeRunning) return;

        setHorizontallyScrolling(true);
        if (scroller == null) {
            // The scroller is made once and then reused, and the linear interpolator keeps the
            // speed constant.
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        int scrollDistanceX = textWidth - scrollX;
        // The time is scaled by the share of textWidth still to travel, so the speed stays the
        // same: with duration 3000 and textWidth 600, a first run from 0 takes 3000, and a restart
        // from -400 covers 1000 pixels in 5000.
        int curDuration = Double.valueOf((duration * scrollDistanceX * 1.0 / textWidth)).intValue();
        scroller.startScroll(scrollX, 0, scrollDistanceX, 0, curDuration);
        invalidate();
    }

    private int getAvailableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    public void computeScroll() {

        super.computeScroll();
        if (scroller == null) return;
        if (scroller.isFinished() && marqueeRunning) {

            if (scrollMode == ScrollMode.once) {
                stopMarquee();
                return;
            }

            // Starting at minus the view width puts the text just past the right edge, so each lap
            // scrolls in from the right.
            scrollX = -getWidth();
            startMarquee();
        }
    }

    public final void stopMarquee() {

        if (scroller == null) return;
        if (!marqueeRunning) return;

        marqueeRunning = false;
        scrollX = 0;
        // A scroll of zero length and zero time to 0 replaces any running scroll and puts the text
        // back at its start; the flag is already false, so computeScroll won't start it again.
        scroller.startScroll(0, 0, 0, 0, 0);
    }

    /**
     * 监听 setText 的时机，进行文字相关处理
     */

    @Override
    public void onTextChanged(CharSequence text, int lengthBefore, int lengthAfter, int lengthDelta) {

        super.onTextChanged(text, lengthBefore, lengthAfter, lengthDelta);


        // 如果文本是空则或者不跑马灯了
        if (text.length() <= 0) {
            stopMarquee();
            return;
        }

        // 如果跑了，就不会再跑
        if (marqueeRunning) return;

        // 文字没超过宽度不滚动，或者 主动设定不滚动
        if (!autoMarquee
                || getWidth() <= 0
                || getPaint().measureText(getText().toString()) <= getAvailableWidth()) {

            // Text that fits, a view not yet laid out (width 0), or autoMarquee being off each
            // stop the marquee, so text set before layout won't scroll until it changes again.
            stopMarquee();
            return;

        }

        if (marqueeRunning) return;

        TextPaint textPaint = getPaint();
        String str = getText().toString();
        Rect rect = new Rect();
        textPaint.getTextBounds(str, 0, str.length(), rect);
        // This width comes from the drawn glyph bounds, while the fit check above used
        // measureText.
        textWidth = rect.width();
        if (textWidth <= 0) return;

        scrollX = 0;
        marqueeRunning = true;
        startMarquee();
    }

}
