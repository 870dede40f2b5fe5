/*
 * Checks the app's local album screens against real files in shared storage. The setup writes two
 * photos, a text file and two videos into the M2 folders under Pictures and Movies, and each test
 * then opens one screen over them. The album screen must show the counts, and the photo list must
 * delete through a long click and a confirm dialog. The single-photo viewer must delete the file
 * it shows, and the video player must play and clear Jzvd.CURRENT_JZVD once destroyed. The viewer
 * and player intents are built from the folder listing AppUtils.queryLocalFileListM2 returns,
 * minus .txt entries.
 */
package com.jaltador.microscopetwo.ui.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.PlayerHost;
import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.ToastText;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.util.AppUtils;
import com.jaltador.microscopetwo.widget.MyJzvdStd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import camera.StandInCamera;
import cn.jzvd.Jzvd;

/** The phone album: what the app saved under Pictures/<app_name>/M2 and Movies/<app_name>/M2. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAlbumTest {
    private File photos;
    private File videos;

    @Before
    public void savedFiles() throws Exception {
        CameraRule.newProcess();
        CameraRule.sharedStorage();
        String app = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        // Both folders are <app_name>/M2 under the public Pictures and Movies directories; mkdirs
        // creates any missing parent folders too.
        photos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app + "/M2");
        videos = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app + "/M2");
        photos.mkdirs();
        videos.mkdirs();
        // The extensions mix cases (.JPG, .png, .MP4, .mov) next to a .txt file; the count test
        // expects 2 photos and 2 videos, so both cases count and the text file does not.
        StandInCamera.writePhoto(new File(photos, "2024_0101_120000_001.JPG"), Color.BLUE);
        StandInCamera.writePhoto(new File(photos, "2024_0102_090000_002.png"), Color.GREEN);
        new File(photos, "notes.txt").createNewFile();
        StandInCamera.writeMovie(new File(videos, "2024_0101_120500_001.MP4"), 1024);
        StandInCamera.writeMovie(new File(videos, "2024_0101_130000_002.mov"), 1024);
    }

    @Test
    public void albumCountsSavedPhotosAndVideos() throws Exception {
        // files without an extension count as neither
        new File(photos, "notes").createNewFile();
        new File(videos, "notes").createNewFile();
        M2LocalAlbumActivity album = Robolectric.buildActivity(M2LocalAlbumActivity.class).setup().get();
        // tv_count2 is the photo count, since the delete test waits for it to drop to 1; both
        // counts are 2 because notes.txt and the two extensionless files are left out.
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_count2)).getText().toString());
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void photoListDeletesTheSelectedPhotoFromThePhone() throws Exception {
        M2LocalAlbumActivity album = Robolectric.buildActivity(M2LocalAlbumActivity.class).setup().get();
        // lay_root2 opens the photo list; Robolectric does not launch started activities, so the
        // recorded intent is fed to a new controller by hand.
        album.findViewById(R.id.lay_root2).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        M2LocalPictureListActivity list = Robolectric.buildActivity(M2LocalPictureListActivity.class, next).setup().get();
        RecyclerView grid = list.findViewById(R.id.rv_picture);
        // idleUntil keeps checking until the adapter reports 3 items, so the test does not depend
        // on when the list finishes loading.
        CameraRule.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);

        // A long click on position 1 picks that item; idle runs what the click posted before the
        // delete button is pressed.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lay_root).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.lay_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        // The album activity is still alive under the list, so its photo count falling to 1 marks
        // the delete as done; the extra second lets delayed UI work run before the checks.
        CameraRule.idleUntil(() -> "1".equals(((TextView) album.findViewById(R.id.tv_count2)).getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The filter hides notes.txt, so exactly one image file may remain on disk, and the grid
        // goes from 3 items to 2.
        assertEquals(1, photos.list((dir, name) -> !name.endsWith(".txt")).length);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.lay_edit).getVisibility());
    }

    /**
     * Lists a folder through the app's own query and drops .txt entries. The result stays an
     * ArrayList because Intent.putExtra takes it as a Serializable, which the List interface is
     * not.
     */
    private static ArrayList<M2VideoBean.LIST.ALLFile> files(File dir) {
        List<M2VideoBean.LIST.ALLFile> found = AppUtils.queryLocalFileListM2(dir.getAbsolutePath());
        ArrayList<M2VideoBean.LIST.ALLFile> list = new ArrayList<>();
        for (M2VideoBean.LIST.ALLFile file : found) {
            if (!file.getFile().getNAME().endsWith(".txt")) {
                list.add(file);
            }
        }
        return list;
    }

    @Test
    public void viewerDeletesTheShownPhoto() {
        ArrayList<M2VideoBean.LIST.ALLFile> list = files(photos);
        // Index 0 of a two-photo list, so the viewer opens on the first photo and shows 1/2.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2LocalPictureActivity.class)
                .putExtra("dataFileInfo", list).putExtra("currentPosition", 0);
        M2LocalPictureActivity viewer = Robolectric.buildActivity(M2LocalPictureActivity.class, intent).setup().get();
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_n_um)).getText().toString());
        // The path is read from the entry's FPATH before the delete, so the file can be checked
        // afterwards.
        File shown = new File(list.get(0).getFile().getFPATH());
        viewer.findViewById(R.id.lay_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        // idle runs the work posted by the confirm click; after it the file must be gone and the
        // latest toast must be the delete-success text.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.exists());
        assertEquals(viewer.getString(R.string.m2_delete_success), ToastText.latest());
    }

    @Test
    public void playerPlaysASavedVideo() throws Exception {
        ArrayList<M2VideoBean.LIST.ALLFile> list = files(videos);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2LocalVideoActivity.class)
                .putExtra("dataFileInfo", list).putExtra("currentPosition", 0);
        ActivityController<M2LocalVideoActivity> controller = Robolectric.buildActivity(M2LocalVideoActivity.class, intent).setup();
        M2LocalVideoActivity player = controller.get();
        MyJzvdStd video = player.findViewById(R.id.jz_video);
        // The player's current URL ends with the first video's name, so it was set from
        // dataFileInfo at index 0.
        assertTrue(video.jzDataSource.getCurrentUrl().toString().endsWith(list.get(0).getFile().getNAME()));
        // The test hands the player its surface through PlayerHost, then waits for STATE_PLAYING.
        PlayerHost.giveSurface(video);
        CameraRule.idleUntil(() -> video.state == Jzvd.STATE_PLAYING);

        // back closes the screen, and the player stops with it
        player.findViewById(R.id.iv_back).performClick();
        assertTrue(player.isFinishing());
        // finish() alone does not drive the lifecycle under Robolectric, so pause, stop and
        // destroy are run by hand before checking that no player is current.
        controller.pause().stop().destroy();
        assertNull(Jzvd.CURRENT_JZVD);
    }
}
