/*
 * Drives the splash screen under Robolectric's paused main looper. It sets up the activity and
 * reads the countdown label, then moves the looper clock forward one second at a time. After the
 * first second the label must read 1秒 and no screen may have started. After the second, the splash
 * must start MicDeviceM2Activity and finish itself.
 */
package com.jaltador.microscopetwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashCountsDownAndOpensTheMainScreen() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        TextView time = splash.findViewById(R.id.tzt_headpage_timevalue);
        assertEquals("2秒", time.getText().toString());

        // idleFor moves the main looper's fake clock forward one second and runs what was posted
        // for that span, so the countdown ticks without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("1秒", time.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Two seconds in total, so the countdown is over and the next started activity must be the
        // main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MicDeviceM2Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
