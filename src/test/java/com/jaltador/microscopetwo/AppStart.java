/*
 * Runs the app's launch from start to the main screen in one test. The splash is started with a
 * launcher intent. Robolectric records the activity that the splash starts instead of launching
 * it, so the test builds the main activity from that intent itself, then renders the main
 * activity's window.
 */
package com.jaltador.microscopetwo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.jaltador.microscopetwo.ui.MicDeviceM2Activity;
import com.jaltador.microscopetwo.ui.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The README's start command (mvn -B test -Dtest=AppStart): the app as Android starts it, with the
 * stand-in camera. MyApp comes from the manifest; the launcher activity is started and the main
 * looper runs until the splash has handed over to the main screen, whose picture is saved as
 * target/main-screen.png, drawn at xhdpi so that the words on its buttons can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * For each test, the rule starts the camera server and points Hosts at its port.
     */
    @Rule
    public CameraRule camera = new CameraRule();

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logs the host that the app will contact, so failed runs can be traced.
        System.out.println("camera at " + com.jaltador.microscopetwo.base.request.Hosts.camera);
        // Logs each activity as it resumes, which shows the order of the handover.
        app.registerActivityLifecycleCallbacks(new Resumed());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Advances the main looper's clock by two seconds, running tasks that were posted with
        // delays up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The splash's started intent is only recorded, not acted on; it is null if the splash
        // started nothing.
        Intent next = shadowOf(splash).getNextStartedActivity();
        MicDeviceM2Activity main = Robolectric.buildActivity(MicDeviceM2Activity.class, next).setup().get();
        // Runs tasks posted during the main activity's setup before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        // setup() made the window visible and laid out, so the decor view has a size; a zero width
        // or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved to " + png.getAbsolutePath());
    }

    /**
     * Only the resume callback prints; the other methods are empty because the interface requires
     * them.
     */
    private static final class Resumed implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            System.out.println("resumed: " + activity.getClass().getName());
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
