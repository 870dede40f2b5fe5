/*
 * Feeds M2FileManager a hand-built camera file list and checks which entries it keeps as photos or
 * videos, and in what order. The manager comes from getInstance and does its work after setData
 * returns. The test therefore waits for the counts, then reads the kept lists.
 */
package com.jaltador.microscopetwo.ui.model;

import static org.junit.Assert.assertEquals;

import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.bean.M2VideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class M2FileManagerTest {

    /**
     * Builds one list entry the way the camera list describes a file; SIZE is a fixed "1" because
     * only name, ATTR and time matter here.
     */
    private static M2VideoBean.LIST.ALLFile file(String name, String attr, String time) {
        M2VideoBean.LIST.ALLFile.FileDTO dto = new M2VideoBean.LIST.ALLFile.FileDTO();
        dto.setNAME(name);
        dto.setATTR(attr);
        dto.setTIME(time);
        dto.setSIZE("1");
        M2VideoBean.LIST.ALLFile file = new M2VideoBean.LIST.ALLFile();
        file.setFile(dto);
        return file;
    }

    @Test
    public void keepsCameraPhotosAndVideosOnlyAndSortsPhotosNewestFirst() throws Exception {
        List<M2VideoBean.LIST.ALLFile> files = new ArrayList<>();
        // Of the six entries only A.JPG and B.JPG stay as photos and E.MP4 as the video; c.jpg,
        // D.JPG (ATTR 16) and F.MOV are all dropped, giving counts 2 and 1.
        files.add(file("A.JPG", "32", "2024/01/01 10:00:00"));
        files.add(file("B.JPG", "32", "2024/01/03 10:00:00"));
        files.add(file("c.jpg", "32", "2024/01/02 10:00:00"));
        files.add(file("D.JPG", "16", "2024/01/02 10:00:00"));
        files.add(file("E.MP4", "32", "2024/01/02 10:00:00"));
        files.add(file("F.MOV", "32", "2024/01/02 10:00:00"));
        M2VideoBean bean = new M2VideoBean();
        bean.setList(new M2VideoBean.LIST());
        bean.getList().setALLFile(files);

        M2FileManager manager = M2FileManager.getInstance();
        manager.setData(bean, ok -> { });
        // The counts can settle before the lists are final, so after they match the test sleeps
        // 100 ms more before checking the order.
        CameraRule.idleUntil(() -> manager.getPicFileSize() == 2 && manager.getVideoFileSize() == 1);
        Thread.sleep(100);
        // B (Jan 3) comes before A (Jan 1), so photos are ordered by their TIME strings, newest
        // first.
        assertEquals("B.JPG", manager.getPicFileData().get(0).getFile().getNAME());
        assertEquals("A.JPG", manager.getPicFileData().get(1).getFile().getNAME());
        assertEquals("E.MP4", manager.getVideoFileData().get(0).getFile().getNAME());
    }
}
