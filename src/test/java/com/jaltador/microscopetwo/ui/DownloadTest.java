/*
 * Robolectric tests for M2DownloadActivity, which gets a list of DownloadInfo entries pointing at
 * files on the camera's card. open builds those entries from the file sizes in the camera's
 * folders and keeps the activity controller so that closeScreen can take the screen through pause,
 * stop and destroy after each test. state reads a row's status label; a finished row shows the di
 * string followed by the over string. The pause and cancel tests hold the camera's monitor so that
 * the transfer is still running when they act on it.
 */
package com.jaltador.microscopetwo.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.ToastText;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.util.download.Constant;
import com.jaltador.microscopetwo.util.download.DownloadInfo;
import com.jaltador.microscopetwo.util.download.limit.DownloadLimitManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;


@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public CameraRule camera = new CameraRule();

    /**
     * Each name becomes an entry with the camera URL, an empty second field, the name and the size
     * of the camera's copy; for a name the camera lacks, File.length() returns 0.
     */
    private M2DownloadActivity open(String type, String dir, String... names) {
        ArrayList<DownloadInfo> infos = new ArrayList<>();
        for (String name : names) {
            File file = new File(new File(camera.folder, dir), name);
            infos.add(new DownloadInfo("http://" + Hosts.camera + "/CARDV/" + dir + "/" + name, "", name, file.length()));
        }
        Bundle extras = new Bundle();
        extras.putSerializable("databean", infos);
        extras.putString("type", type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2DownloadActivity.class).putExtras(extras);
        // Kept in the field, so every test must call open or closeScreen fails on a null
        // controller.
        controller = Robolectric.buildActivity(M2DownloadActivity.class, intent).setup();
        return controller.get();
    }

    private ActivityController<M2DownloadActivity> controller;

    /** The screen goes, and with it its observer of the app-wide download events. */
    @After
    public void closeScreen() {
        controller.pause().stop().destroy();
    }

    /**
     * Reads the status text of one row; the row must be laid out, or the holder is null.
     */
    private static String state(M2DownloadActivity activity, int row) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        return ((TextView) rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_state)).getText().toString();
    }

    private void assertSameBytes(File expected, File actual) throws Exception {
        // Checking isFile first gives a plain assertion failure instead of an exception from
        // readAllBytes.
        assertTrue(actual.isFile());
        assertArrayEquals(Files.readAllBytes(expected.toPath()), Files.readAllBytes(actual.toPath()));
    }

    @Test
    public void twoPhotosDownloadOneAfterTheOtherIntoThePhotoFolder() throws Exception {
        String[] names = camera.photos().list();
        M2DownloadActivity activity = open("picture", "PHOTO", names);
        // The finished label is the two strings joined with nothing between them.
        String done = activity.getString(R.string.di) + activity.getString(R.string.over);
        CameraRule.idleUntil(() -> done.equals(state(activity, 0)) && done.equals(state(activity, 1)));
        for (String name : names) {
            assertSameBytes(new File(camera.photos(), name), new File(Constant.FILE_PATH_Pic, name));
        }
        // With both downloads done, back closes the screen without the confirmation dialog that a
        // running download brings up.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /**
     * Must name a file in the camera's movie folder, since partial() copies from it.
     */
    private static final String MOVIE = "2024_0101_120500_001.MP4";

    /** A download that was stopped after its first 10000 bytes. */
    private File partial() throws Exception {
        File source = new File(camera.movies(), MOVIE);
        File target = new File(Constant.FILE_PATH, MOVIE);
        target.getParentFile().mkdirs();
        // Arrays.copyOf pads with zero bytes if the source is shorter than 10000 bytes.
        Files.write(target.toPath(), Arrays.copyOf(Files.readAllBytes(source.toPath()), 10000));
        return target;
    }

    @Test
    public void pausedVideoResumesToTheSameFile() throws Exception {
        File target = partial();
        M2DownloadActivity activity;
        String url = "http://" + Hosts.camera + "/CARDV/MOVIE/" + MOVIE;
        // The camera answers nothing while the test holds it, so the transfer is still running.
        synchronized (camera.camera) {
            activity = open("video", "MOVIE", MOVIE);
            // The URL is registered with the download limiter as soon as the screen opens.
            assertTrue(DownloadLimitManager.getInstance().getDownloadUrl(url));
            // the request has reached the camera, which holds it
            Thread.sleep(300);
            DownloadLimitManager.getInstance().pauseDownload(url);
        }
        CameraRule.idleUntil(() -> activity.getString(R.string.paused).equals(ToastText.latest()));
        // Pausing leaves the file at the 10000 bytes it had, with nothing appended or truncated.
        assertEquals(10000, target.length());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Clicking the status label resumes the paused row.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_state).performClick();
        String done = activity.getString(R.string.di) + activity.getString(R.string.over);
        CameraRule.idleUntil(() -> done.equals(state(activity, 0)));
        assertTrue(camera.camera.commands.isEmpty());
        // The finished file equals the camera's movie byte for byte, so the resume continued from
        // the existing 10000 bytes in the same file.
        assertSameBytes(new File(camera.movies(), MOVIE), target);
    }

    @Test
    public void fileTheCameraLacksEndsInErrorWithRetry() throws Exception {
        M2DownloadActivity activity = open("picture", "PHOTO", "none.JPG");
        // A file the camera cannot supply ends in the retry state and leaves no file on the phone.
        CameraRule.idleUntil(() -> activity.getString(R.string.retry).equals(state(activity, 0)));
        assertFalse(new File(Constant.FILE_PATH_Pic, "none.JPG").exists());
    }

    @Test
    public void cancelStopsTheTransferAndDropsWhatItFetched() throws Exception {
        File target = partial();
        M2DownloadActivity activity;
        synchronized (camera.camera) {
            activity = open("video", "MOVIE", MOVIE);
            Thread.sleep(300);
            RecyclerView rv = activity.findViewById(R.id.rv);
            // The cancel button is clicked while the camera still holds the request.
            rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bt_cancel).performClick();
        }
        CameraRule.idleUntil(() -> activity.getString(R.string.opensd).equals(state(activity, 0)));
        // Even the 10000 bytes that partial() wrote beforehand are deleted.
        CameraRule.idleUntil(() -> !target.exists());
        RecyclerView rv = activity.findViewById(R.id.rv);
        // The name label reports the size as 0MB, after a full-width colon.
        assertTrue(((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString().contains("：0MB"));
    }

    @Test
    public void backBeforeTheEndAsksAndCancelsOnConfirm() throws Exception {
        M2DownloadActivity activity = open("picture", "PHOTO", "none.JPG");
        // The row ends in retry, which counts as not finished, so back asks first instead of
        // closing.
        CameraRule.idleUntil(() -> activity.getString(R.string.retry).equals(state(activity, 0)));
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tip_downloadfile_back),
                ((TextView) dialog.findViewById(R.id.dialog_message_tv)).getText().toString());
        dialog.findViewById(R.id.dialog_confirm_tv).performClick();
        assertTrue(activity.isFinishing());
    }
}
