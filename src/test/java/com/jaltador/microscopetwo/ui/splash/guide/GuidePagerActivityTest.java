/*
 * Drives the first-run guide. A hand-made swipe past the last of its three pages must start
 * MicDeviceM2Activity, finish the guide and leave GuidePageRepository reporting that the guide
 * should not show again. A first launch shows a PrivacyDialog whose exit button finishes the
 * guide. Giving the adapter new images must keep the pager's page-view count unchanged.
 */
package com.jaltador.microscopetwo.ui.splash.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.ui.MicDeviceM2Activity;
import com.jaltador.microscopetwo.ui.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GuidePagerActivityTest {

    /** A finger drawn from right to left across the pager. */
    private static void swipeLeft(ViewPager pager) {
        // All events share one down time, as MotionEvent requires within one gesture, and event
        // times step 10 ms apart.
        long down = SystemClock.uptimeMillis();
        float y = pager.getHeight() / 2f;
        float x = pager.getWidth() * 0.8f;
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves of 6% of the width each carry the finger from 80% to 20% of the pager; the
            // up event lands at that same 20% mark.
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x - step * pager.getWidth() * 0.06f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, x - pager.getWidth() * 0.6f, y, 0));
        // idle runs the scroll and any screen change the swipe set off before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipingPastTheLastPageOpensTheMainScreenAndStoresTheGuideAsShown() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        LinearLayout dots = guide.findViewById(R.id.indicator_layout);
        int pages = pager.getAdapter().getCount();
        assertEquals(3, pages);
        assertEquals(pages, dots.getChildCount());
        assertTrue(new GuidePageRepository(guide).isCanShow());

        // Jumps straight to the last page without animation; after idle the guide must still be
        // open, so only the swipe can end it.
        pager.setCurrentItem(pages - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(guide.isFinishing());
        swipeLeft(pager);

        assertEquals(MicDeviceM2Activity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
        // A fresh repository on the same context reads the stored flag, so false here comes from
        // storage and not from object state.
        assertFalse(new GuidePageRepository(guide).isCanShow());
    }

    @Test
    public void aFirstLaunchAsksForConsentOverTheGuide() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof PrivacyDialog);
        assertTrue(consent.isShowing());
        // btn_exit refuses consent, and the guide must finish.
        consent.findViewById(R.id.btn_exit).performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void newGuideImagesReplaceTheShownPages() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        // Counts the page views the pager has built so far; the same count after setDatas with
        // three images means old pages are replaced, not added to.
        int shown = pager.getChildCount();
        ((GuidePagerAdapter) pager.getAdapter()).setDatas(Arrays.asList(R.drawable.guide_page_1, R.drawable.guide_page_2, R.drawable.guide_page_3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, pager.getChildCount());
    }
}
