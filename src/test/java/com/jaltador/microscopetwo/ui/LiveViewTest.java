/*
 * Robolectric tests for the live-view screen M2JzVideoActivity. Before each test, storage
 * permissions are granted and the screen is opened. The tests check that the IJK player streams
 * from the RTSP address, that the photo and record buttons send commands to the camera and change
 * the screen, that a refusal from the camera leaves the screen as it was, and how the back key,
 * back button and a change of Wi-Fi network close or keep the screen. Commands are counted from
 * the camera's recorded command list.
 */
package com.jaltador.microscopetwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.PhoneWifi;
import com.jaltador.microscopetwo.PlayerHost;
import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.ToastText;
import com.jaltador.microscopetwo.util.JZMediaIjk;
import com.jaltador.microscopetwo.util.jiaozi.MyJzvdStdNoTitleNoClarity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    @Rule
    public CameraRule camera = new CameraRule();

    private final Application app = RuntimeEnvironment.getApplication();
    private M2JzVideoActivity live;

    @Before
    public void openLiveView() {
        // Granted before the activity is built, so the screen has both permissions from onCreate.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        live = Robolectric.buildActivity(M2JzVideoActivity.class).setup().get();
    }

    /**
     * Counts every recorded command containing "cmd=" followed by the given code; in the refusal
     * test, the direct request plus the button's request give 2 for "2001".
     */
    private long commands(String cmd) {
        return camera.camera.commands.stream().filter(c -> c.contains("cmd=" + cmd)).count();
    }

    @Test
    public void streamPlaysFromTheCameraAddress() throws Exception {
        MyJzvdStdNoTitleNoClarity video = live.findViewById(R.id.jz_video);
        assertTrue(video.mediaInterface instanceof JZMediaIjk);
        assertEquals("rtsp://127.0.0.1/xxx.mov", video.jzDataSource.getCurrentUrl().toString());
        PlayerHost.giveSurface(video);
        CameraRule.idleUntil(() -> video.state == Jzvd.STATE_PLAYING);
        Jzvd.releaseAllVideos();
    }

    @Test
    public void photoButtonTakesAPhotoOnTheCamera() throws Exception {
        int before = camera.photos().list().length;
        live.findViewById(R.id.tv_item2).performClick();
        CameraRule.idleUntil(() -> live.getString(R.string.TakePicSuccess).equals(ToastText.latest()));
        // One new file appears in the camera's photo folder for each successful shot.
        assertEquals(before + 1, camera.photos().list().length);
    }

    @Test
    public void recordButtonStartsThenStopsRecording() throws Exception {
        View recording = live.findViewById(R.id.ll_video_luzhi);
        TextView time = live.findViewById(R.id.tv_video_time);
        live.findViewById(R.id.tv_item3).performClick();
        CameraRule.idleUntil(() -> recording.getVisibility() == View.VISIBLE);
        assertTrue(camera.camera.commands.contains("custom=1&cmd=2001&par=1"));
        // While recording, the photo button is hidden; it comes back once recording stops.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.tv_item2).getVisibility());
        assertEquals(live.getString(R.string.MovieStart), ToastText.latest());
        // The recording timer starts at zero.
        CameraRule.idleUntil(() -> "00:00:00".equals(time.getText().toString()));
        assertEquals(View.VISIBLE, time.getVisibility());

        live.findViewById(R.id.tv_item3).performClick();
        CameraRule.idleUntil(() -> recording.getVisibility() == View.INVISIBLE);
        // Index 1 means the start command was the only command sent before this stop command.
        assertEquals("custom=1&cmd=2001&par=0", camera.camera.commands.get(1));
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_item2).getVisibility());
    }

    @Test
    public void recordingTheCameraRefusesKeepsTheLook() throws Exception {
        // the camera is already recording, so it refuses to start again
        HttpURLConnection started = (HttpURLConnection) new URL("http://127.0.0.1:" + camera.camera.getPort() + "/?custom=1&cmd=2001&par=1").openConnection();
        assertEquals(200, started.getResponseCode());
        live.findViewById(R.id.tv_item3).performClick();
        CameraRule.idleUntil(() -> live.getString(R.string.MovieCarStart).equals(ToastText.latest()));
        // After the refusal the recording bar stays hidden, and both start requests appear in the
        // log.
        assertEquals(View.INVISIBLE, live.findViewById(R.id.ll_video_luzhi).getVisibility());
        assertEquals(2, commands("2001"));
    }

    @Test
    public void aNetworkThatIsNotTheCameraClosesTheScreen() {
        // Joining a network that is not the camera's closes the live view with a disconnect toast.
        PhoneWifi.join(app, "HomeNet");
        assertEquals("设备已断开连接", ToastText.latest());
        assertTrue(live.isFinishing());
    }

    @Test
    public void backKeyLeavesFullscreenBeforeTheScreen() {
        MyJzvdStdNoTitleNoClarity video = live.findViewById(R.id.jz_video);
        video.gotoFullscreen();
        // The first back leaves fullscreen and keeps the screen open; only the second one finishes
        // it.
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Jzvd.SCREEN_NORMAL, video.screen);
        assertFalse(live.isFinishing());
        live.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(live.isFinishing());
    }

    @Test
    public void contentStaysBelowTheStatusBar() {
        ViewGroup content = live.findViewById(android.R.id.content);
        // The layout's root view fits system windows, which keeps the content clear of the status
        // bar.
        assertTrue(content.getChildAt(0).getFitsSystemWindows());
    }

    @Test
    public void backButtonClosesTheScreen() {
        live.findViewById(R.id.iv_item1).performClick();
        assertTrue(live.isFinishing());
        assertFalse(camera.camera.commands.contains("cmd=2001"));
    }
}
