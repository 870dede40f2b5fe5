/*
 * A view whose measured height is the system status bar height, read once in the constructor from
 * the platform's status_bar_height dimension, while its width follows the parent's measure spec.
 */
package cn.priridex.base.immersive;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public final class StatusBarView extends View{

    public final int statusBarHeight;

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
        int resourceId = this.getResources().getIdentifier(
                "status_bar_height","dimen","android");
        this.statusBarHeight = this.getResources().getDimensionPixelSize(resourceId);
    }
    public final int getBarSize() {
        return statusBarHeight;
    }

    // Below API 23 the view takes no space.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Height ignores heightMeasureSpec entirely, so a parent's constraint never shrinks or
            // grows the bar.
            this.setMeasuredDimension(width, statusBarHeight);
        } else {
            this.setMeasuredDimension(width, 0);
        }
    }

}
