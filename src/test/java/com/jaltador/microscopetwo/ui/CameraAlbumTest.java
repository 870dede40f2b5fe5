/*
 * Robolectric tests that drive the camera album screens against the camera and folders supplied by
 * CameraRule. Each test first opens M2AlbumActivity and waits until its count labels match the
 * files in camera.photos() and camera.movies(). It then follows the started intent into the
 * picture list, video list, photo viewer or video player. M2FileManager is a shared singleton: the
 * album fills its photo and video lists, and later screens and assertions read those same lists,
 * so the album has to be opened first. Requests the app sent are checked through the camera's
 * recorded commands list, and saved files through the phone's storage folders.
 */
package com.jaltador.microscopetwo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.PlayerHost;
import com.jaltador.microscopetwo.R;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.util.JZMediaIjk;
import com.jaltador.microscopetwo.util.download.Constant;
import com.jaltador.microscopetwo.widget.MyJzvdStd;
import com.jaltador.microscopetwo.ToastText;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.ui.model.M2FileManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;

import camera.StandInCamera;
import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {
    @Rule
    public CameraRule camera = new CameraRule();

    /**
     * Expects 2 photos and 2 videos, the counts that the tests which add or remove no files build
     * on.
     */
    private M2AlbumActivity openAlbum() throws Exception {
        return openAlbum(2, 2);
    }

    /**
     * The arguments come photos first, but tv_count holds the video count and tv_count2 the photo
     * count; openAlbum(3, 2) waits for tv_count to read "2" and tv_count2 to read "3".
     * Robolectric's setup() runs create, start and resume, and the counts are only checked
     * afterwards, once idleUntil's condition holds.
     */
    private M2AlbumActivity openAlbum(int photoCount, int videoCount) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2AlbumActivity.class).putExtra("islink", true);
        M2AlbumActivity album = Robolectric.buildActivity(M2AlbumActivity.class, intent).setup().get();
        TextView videos = album.findViewById(R.id.tv_count);
        TextView photos = album.findViewById(R.id.tv_count2);
        CameraRule.idleUntil(() -> String.valueOf(videoCount).equals(videos.getText().toString())
                && String.valueOf(photoCount).equals(photos.getText().toString()));
        return album;
    }

    @Test
    public void albumCountsPhotosAndVideos() throws Exception {
        // openAlbum has already waited for both labels to read "2"; this checks that the shared
        // manager holds the same two photos.
        openAlbum();
        assertEquals(2, M2FileManager.getInstance().getPicFileData().size());
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so this is
     * only called on rows on screen; position 0 of each grid is a day header.
     */
    private static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lay_root);
    }

    @Test
    public void deletingTwoSelectedPhotosRemovesThemFromTheCamera() throws Exception {
        // This third photo makes the album expect 3 photos, so the list below holds a header plus
        // three photos.
        StandInCamera.writePhoto(new File(camera.photos(), "2024_0103_080000_003.JPG"), java.awt.Color.RED);
        M2AlbumActivity album = openAlbum(3, 2);
        album.findViewById(R.id.lay_root2).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        M2PictureListActivity list = Robolectric.buildActivity(M2PictureListActivity.class, next).setup().get();
        // Idling runs the list's posted work before its adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.rv_picture);
        // one header for the day, then the three photos, newest first
        assertEquals(4, grid.getAdapter().getItemCount());

        // The long click on the first photo turns on edit mode and selects it; the plain click on
        // row 2 adds the second photo to the selection.
        cell(grid, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.lay_edit).getVisibility());
        cell(grid, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.lay_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        TextView photos = album.findViewById(R.id.tv_count2);
        // The album activity is still alive and its photo label falls from "3" to "1", so the
        // deletion reaches the album as well as the list.
        CameraRule.idleUntil(() -> "1".equals(photos.getText().toString()));
        // One delete command goes out per selected photo, 2 in all; the camera's card keeps the
        // third, and the grid drops from 4 rows to the header plus one photo.
        assertEquals(2, camera.camera.commands.stream().filter(c -> c.contains("cmd=4003")).count());
        assertEquals(1, camera.photos().list().length);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, list.findViewById(R.id.lay_edit).getVisibility());
    }

    @Test
    public void videoPlaysFromTheCameraThroughJZMediaIjk() throws Exception {
        for (File movie : camera.movies().listFiles()) {
            // The player's time assertion below expects 12:30 PM, so every movie gets this
            // modification time before the album lists them; SimpleDateFormat parses in the
            // default time zone.
            movie.setLastModified(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse("2024/01/01 12:30:00").getTime());
        }
        openAlbum();
        // Copied into an ArrayList, a Serializable type, so it can travel as an intent extra.
        ArrayList<M2VideoBean.LIST.ALLFile> videos = new ArrayList<>(M2FileManager.getInstance().getVideoFileData());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2VideoActivity.class)
                .putExtra("dataFileInfo", videos).putExtra("currentPosition", 0);
        M2VideoActivity player = Robolectric.buildActivity(M2VideoActivity.class, intent).setup().get();
        MyJzvdStd video = player.findViewById(R.id.jz_video);
        assertTrue(video.mediaInterface instanceof JZMediaIjk);
        // The player streams straight from the camera's MOVIE folder over HTTP instead of from a
        // local copy.
        assertEquals("http://" + Hosts.camera + "/CARDV/MOVIE/" + videos.get(0).getFile().getNAME(),
                video.jzDataSource.getCurrentUrl().toString());
        // Without a surface the IJK player never reaches the playing state under Robolectric.
        PlayerHost.giveSurface(video);
        CameraRule.idleUntil(() -> video.state == Jzvd.STATE_PLAYING);
        assertTrue(video.mediaInterface.isPlaying());
        assertEquals(player.getString(R.string.Download), ((TextView) player.findViewById(R.id.tv_download)).getText().toString());
        assertEquals(player.getString(R.string.time_PM, 12, 30), ((TextView) player.findViewById(R.id.tv_time)).getText().toString());
        // Share followed by confirm hands the video to M2DownloadActivity with type "video".
        player.findViewById(R.id.lay_share).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        Intent download = shadowOf(player).getNextStartedActivity();
        assertEquals(M2DownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("video", download.getStringExtra("type"));
        // Releases the first player before a second player activity is built in the same test.
        Jzvd.releaseAllVideos();

        // a video already on the phone cannot be downloaded again
        File saved = new File(Constant.FILE_PATH, videos.get(1).getFile().getNAME());
        saved.getParentFile().mkdirs();
        saved.createNewFile();
        // putExtra replaces the earlier position, so the same intent now opens the second video,
        // whose name now matches a file in Constant.FILE_PATH.
        intent.putExtra("currentPosition", 1);
        M2VideoActivity savedPlayer = Robolectric.buildActivity(M2VideoActivity.class, intent).setup().get();
        TextView savedLabel = savedPlayer.findViewById(R.id.tv_download);
        assertEquals(savedPlayer.getString(R.string.Saved_Download), savedLabel.getText().toString());
        assertFalse(savedPlayer.findViewById(R.id.lay_share).isEnabled());
        Jzvd.releaseAllVideos();
    }

    @Test
    public void photosEitherSideOfMidnightGetOneHeaderEach() throws Exception {
        SimpleDateFormat time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        // 23:59 on one day and 00:01 on the next: each photo gets its own day header, giving 2
        // headers plus 2 photos, 4 rows, and the later photo sorts first.
        new File(camera.photos(), "2024_0101_120000_001.JPG").setLastModified(time.parse("2024/01/01 23:59:00").getTime());
        new File(camera.photos(), "2024_0102_090000_002.JPG").setLastModified(time.parse("2024/01/02 00:01:00").getTime());
        M2AlbumActivity album = openAlbum();
        album.findViewById(R.id.lay_root2).performClick();
        M2PictureListActivity list = Robolectric.buildActivity(M2PictureListActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = list.findViewById(R.id.rv_picture);
        assertEquals(4, grid.getAdapter().getItemCount());
        assertEquals("2024_0102_090000_002.JPG", M2FileManager.getInstance().getPicFileData().get(0).getFile().getNAME());
    }

    @Test
    public void viewerSwipesAndSavesAPhotoToThePhone() throws Exception {
        openAlbum();
        ArrayList<M2VideoBean.LIST.ALLFile> photos = new ArrayList<>(M2FileManager.getInstance().getPicFileData());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2PictureActivity.class)
                .putExtra("dataFileInfo", photos).putExtra("currentPosition", 0);
        M2PictureActivity viewer = Robolectric.buildActivity(M2PictureActivity.class, intent).setup().get();
        TextView number = viewer.findViewById(R.id.tv_n_um);
        // The label is the 1-based page over the total count.
        assertEquals("1/2", number.getText().toString());
        ((ViewPager) viewer.findViewById(R.id.photo_view)).setCurrentItem(1, false);
        assertEquals("2/2", number.getText().toString());
        assertEquals(photos.get(1).getFile().getNAME(), ((TextView) viewer.findViewById(R.id.tv_name)).getText().toString());

        // Share and confirm save the photo now on screen, the second one; the label then turns to
        // Already_downloaded and the button is disabled.
        viewer.findViewById(R.id.lay_share).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        TextView download = viewer.findViewById(R.id.tv_download);
        CameraRule.idleUntil(() -> viewer.getString(R.string.Already_downloaded).equals(download.getText().toString()));
        assertEquals(viewer.getString(R.string.download_success), ToastText.latest());
        assertFalse(download.isEnabled());
        String app = viewer.getString(R.string.app_name);
        // The photo lands in the public Pictures folder, under the app's name and then M2.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), app + "/M2/" + photos.get(1).getFile().getNAME());
        assertTrue(saved.isFile());
    }

    /**
     * The video list is started some time after the click, so this waits until an intent is
     * recorded; peek leaves it in place for getNextStartedActivity to take.
     */
    private static M2VideoListActivity openVideoList(M2AlbumActivity album) throws Exception {
        album.findViewById(R.id.lay_root).performClick();
        CameraRule.idleUntil(() -> shadowOf(album).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(M2VideoListActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
    }

    @Test
    public void videoListShowsTheCameraVideos() throws Exception {
        M2AlbumActivity album = openAlbum();
        M2VideoListActivity list = openVideoList(album);
        RecyclerView grid = list.findViewById(R.id.rv_video);
        // one header for the day, then the two videos
        CameraRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        // Opening the video list sends these two commands; going back sends cmd=3001 with par=1,
        // which is checked once the list is finishing.
        assertTrue(camera.camera.commands.contains("custom=1&cmd=2001&par=0"));
        assertTrue(camera.camera.commands.contains("custom=1&cmd=3001&par=2"));

        list.onBackPressed();
        CameraRule.idleUntil(list::isFinishing);
        assertTrue(camera.camera.commands.contains("custom=1&cmd=3001&par=1"));
    }

    @Test
    public void deletesTheCameraRefusesStayOnTheLists() throws Exception {
        M2AlbumActivity album = openAlbum();
        // Both lists are opened and loaded before the camera's files are removed, so each grid
        // still shows a header plus two items.
        album.findViewById(R.id.lay_root2).performClick();
        M2PictureListActivity photoList = Robolectric.buildActivity(M2PictureListActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView photoGrid = photoList.findViewById(R.id.rv_picture);
        M2VideoListActivity videoList = openVideoList(album);
        RecyclerView videoGrid = videoList.findViewById(R.id.rv_video);
        CameraRule.idleUntil(() -> videoGrid.getAdapter().getItemCount() == 3);
        // the files are gone from the camera's card, so it refuses to delete them
        for (File file : camera.photos().listFiles()) {
            file.delete();
        }
        for (File file : camera.movies().listFiles()) {
            file.delete();
        }

        cell(photoGrid, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        photoList.findViewById(R.id.lay_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        // The photo list shows this toast when the camera refuses, and all 3 rows stay.
        CameraRule.idleUntil(() -> "图片删除失败".equals(ToastText.latest()));
        assertEquals(3, photoGrid.getAdapter().getItemCount());

        cell(videoGrid, 1).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        videoList.findViewById(R.id.lay_delete).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.dialog_confirm_tv).performClick();
        CameraRule.idleUntil(() -> "删除失败".equals(ToastText.latest()));
        assertEquals(3, videoGrid.getAdapter().getItemCount());
        // After the failed video delete the album's video count still reads "2".
        assertEquals("2", ((TextView) album.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void aVideoWithAnUnreadableTimeStillShows() throws Exception {
        M2AlbumActivity album = openAlbum();
        ArrayList<M2VideoBean.LIST.ALLFile> videos = new ArrayList<>(M2FileManager.getInstance().getVideoFileData());
        // The ArrayList copy holds the same objects as the manager, so this time, which is not in
        // the camera's usual format, is also what the video list reads.
        videos.get(1).getFile().setTIME("2024-01-01 12:05");
        RecyclerView grid = openVideoList(album).findViewById(R.id.rv_video);
        // the video without a time gets a header of its own
        CameraRule.idleUntil(() -> grid.getAdapter().getItemCount() == 4);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), M2VideoActivity.class)
                .putExtra("dataFileInfo", videos).putExtra("currentPosition", 1);
        M2VideoActivity player = Robolectric.buildActivity(M2VideoActivity.class, intent).setup().get();
        // The player still opens that video and shows its name.
        assertEquals(videos.get(1).getFile().getNAME(), ((TextView) player.findViewById(R.id.tv_name)).getText().toString());
        Jzvd.releaseAllVideos();
    }

    @Test
    public void aVideoRowShowsNoThumbnailOfTheVideoItShowedBefore() throws Exception {
        RecyclerView grid = openVideoList(openAlbum()).findViewById(R.id.rv_video);
        CameraRule.idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(1);
        ImageView thumbnail = row.itemView.findViewById(R.id.iv_video_thumb);
        // the camera's thumbnails are 64 px wide
        CameraRule.idleUntil(() -> thumbnail.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth() == 64);
        Drawable shown = thumbnail.getDrawable();

        // the row is bound again to a video whose thumbnail the camera cannot give
        M2FileManager.getInstance().getVideoFileData().get(1).getFile().setNAME("2024_0101_140000_009.MP4");
        // Reusing the holder of row 1 for position 2 mimics the recycling of a row while its old
        // thumbnail is still set.
        grid.getAdapter().onBindViewHolder(row, 2);
        // One second lets the failed thumbnail fetch finish, after which the row must no longer
        // show the earlier bitmap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(shown, thumbnail.getDrawable());
    }
}
