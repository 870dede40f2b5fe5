package com.jaltador.microscopetwo.titlebarutil;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltador.microscopetwo.R;

/**
 * Title bar of the album lists: a left button, a centred title, and action icons on the right.
 */
public class TitleBarSelect extends LinearLayout {
    private final ImageView leftView;
    private final TextView titleView;
    private final LinearLayout actionContainer;
    private final int barHeight;

    public TitleBarSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        int padding = barHeight / 4;

        leftView = new ImageView(context);
        leftView.setId(R.id.title_iv_left);
        leftView.setPadding(padding, padding, padding, padding);
        leftView.setImageResource(R.drawable.selector_back2);
        addView(leftView, new LayoutParams(barHeight, barHeight));

        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(17);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(HORIZONTAL);
        actionContainer.setMinimumWidth(barHeight);
        addView(actionContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, barHeight));
    }

    public View getLeftText() {
        return leftView;
    }

    public void setLeftImageResource(int resId) {
        leftView.setImageResource(resId);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** Adds an action icon at the right end; an action already on the bar is not added twice. */
    public void addAction(TitleBarAction action) {
        if (action.view != null && action.view.getParent() == actionContainer) {
            return;
        }
        ImageView view = new ImageView(getContext());
        int padding = barHeight / 4;
        view.setPadding(padding, padding, padding, padding);
        view.setImageResource(action.drawable);
        view.setOnClickListener(action::performAction);
        action.view = view;
        actionContainer.addView(view, new LayoutParams(barHeight, barHeight));
    }

    public void removeAction(TitleBarAction action) {
        if (action.view != null) {
            actionContainer.removeView(action.view);
            action.view = null;
        }
    }

    /** In immersive mode the bar reaches under the status bar and pads its content below it. */
    public void setImmersive(boolean immersive) {
        int top = 0;
        if (immersive) {
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            top = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
        }
        setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
    }

    /** An icon on the right of the bar and what a tap on it does. */
    public abstract static class TitleBarAction {
        private final int drawable;
        private View view;

        public TitleBarAction(int drawable) {
            this.drawable = drawable;
        }

        public abstract void performAction(View view);
    }
}
