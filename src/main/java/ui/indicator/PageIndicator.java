/*
 * Row of dot images that tracks a ViewPager's selected page. The constructor adds count dots to
 * the given LinearLayout with the first one highlighted, and onPageSelected highlights the dot at
 * position modulo count; the scroll callbacks do nothing.
 */
package ui.indicator;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jaltador.microscopetwo.R;

import java.util.ArrayList;
import java.util.List;

public class PageIndicator implements ViewPager.OnPageChangeListener {

    public List<ImageView> dots;

    public int selectedResId, unselectedResId, count;

    public PageIndicator(Context context, LinearLayout viewGroup, int count) {
        this.count = count;
        dots = new ArrayList<>();
        selectedResId = R.drawable.round_point_selected;
        unselectedResId = R.drawable.round_point_unselected;
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Margins are in pixels, so adjacent dots sit 20 px apart regardless of screen
            // density.
            params.leftMargin = 10;
            params.rightMargin = 10;

            if (i == 0) {
                imageView.setImageResource(selectedResId);
            } else {
                imageView.setImageResource(unselectedResId);
            }

            viewGroup.addView(imageView, params);
            dots.add(imageView);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < count; i++) {
            // Modulo lets more pages than dots wrap: with count 3, position 7 gives 7 % 3 = 1, so
            // the second dot lights. With count 0 the loop never runs and no division happens.
            if (position % count == i) {
                dots.get(i).setImageResource(selectedResId);
            } else {
                dots.get(i).setImageResource(unselectedResId);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
