/*
 * Runs BaseRequest against the camera host from Hosts and the folders the CameraRule field
 * exposes, plus the update JSON. send() builds an anonymous request for the given result type,
 * chooses XML or plain parsing and waits until a callback fires. It also checks that the callback
 * ran on the main thread. The tests cover the file list with many files, one file and no files, a
 * command status, string bodies raw or turned into JSON, errors for a missing file and a closed
 * port, and the version JSON.
 */
package net.rentarex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.jaltador.microscopetwo.CameraRule;
import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.bean.M2CommonBean;
import com.jaltador.microscopetwo.bean.M2VideoBean;
import com.jaltador.microscopetwo.bean.VersionBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestTest {
    @Rule
    public CameraRule camera = new CameraRule();

    /** What a request delivered, and on which thread. */
    static class Outcome<T> extends RequestCallback<T> {
        T data;
        String error;
        boolean done;
        boolean onMainThread;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            finish();
        }

        @Override
        public void onError(String msg) {
            this.error = msg;
            finish();
        }

        private void finish() {
            // The thread flag is recorded before done is set, so by the time send() sees done the
            // flag is already in place.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    private static <T> Outcome<T> send(String url, Class<T> type, boolean xml) throws Exception {
        // getTypeClass tells the request what to parse the body into; actionBeforeExecute is left
        // empty, so nothing runs before the request goes out.
        BaseRequest<T> request = new BaseRequest<T>(url) {
            @Override
            public Class<T> getTypeClass() {
                return type;
            }

            @Override
            public void actionBeforeExecute() {
            }
        };
        request.isXml(xml);
        Outcome<T> outcome = new Outcome<>();
        request.execute(outcome);
        // The wait ends on either callback, so an error reply returns here too instead of hanging.
        CameraRule.idleUntil(() -> outcome.done);
        assertTrue(outcome.onMainThread);
        return outcome;
    }

    private static String camera(String path) {
        return "http://" + Hosts.camera + path;
    }

    @Test
    public void fileListDeliversEveryFileOfTheCamera() throws Exception {
        Outcome<M2VideoBean> outcome = send(camera("/?custom=1&cmd=3015"), M2VideoBean.class, true);
        List<M2VideoBean.LIST.ALLFile> files = outcome.data.getList().getALLFile();
        assertEquals(4, files.size());
        M2VideoBean.LIST.ALLFile first = files.get(0);
        assertEquals("2024_0101_120500_001.MP4", first.getFile().getNAME());
        assertEquals("32", first.getFile().getATTR());
        // SIZE must equal the byte length of that file in the camera's movies folder, passed
        // through as a string.
        assertEquals(String.valueOf(new File(camera.movies(), "2024_0101_120500_001.MP4").length()), first.getFile().getSIZE());
        // Only the yyyy/MM/dd HH:mm:ss shape is checked, since the time comes from the file on
        // disk.
        assertTrue(first.getFile().getTIME().matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void fileListWithOneFileIsWrappedIntoAList() throws Exception {
        // Removing every movie and one photo leaves a single file; the parsed bean must still give
        // a one-item list.
        for (File file : camera.movies().listFiles()) {
            file.delete();
        }
        new File(camera.photos(), "2024_0101_120000_001.JPG").delete();
        Outcome<M2VideoBean> outcome = send(camera("/?custom=1&cmd=3015"), M2VideoBean.class, true);
        List<M2VideoBean.LIST.ALLFile> files = outcome.data.getList().getALLFile();
        assertEquals(1, files.size());
        assertEquals("2024_0102_090000_002.JPG", files.get(0).getFile().getNAME());
    }

    @Test
    public void emptyFileListGivesOnePlaceholderThatNoListShows() throws Exception {
        // With both folders emptied the bean still holds one entry, marked by ATTR 999, which the
        // test name says no file list shows.
        for (File dir : new File[]{camera.movies(), camera.photos()}) {
            for (File file : dir.listFiles()) {
                file.delete();
            }
        }
        Outcome<M2VideoBean> outcome = send(camera("/?custom=1&cmd=3015"), M2VideoBean.class, true);
        List<M2VideoBean.LIST.ALLFile> files = outcome.data.getList().getALLFile();
        assertEquals(1, files.size());
        assertEquals("999", files.get(0).getFile().getATTR());
    }

    @Test
    public void commandDeliversItsStatus() throws Exception {
        // cmd 3001 with par 2; the echoed command and status 0 are read from the reply's Function
        // element.
        Outcome<M2CommonBean> outcome = send(camera("/?custom=1&cmd=3001&par=2"), M2CommonBean.class, true);
        assertEquals("3001", outcome.data.getFunction().getCmd());
        assertEquals("0", outcome.data.getFunction().getStatus());
    }

    @Test
    public void stringRequestGetsTheBodyOrTheXmlTurnedIntoJson() throws Exception {
        // With xml off, the String result is the body as sent, tags and all; with xml on, the same
        // reply arrives as JSON text.
        Outcome<String> plain = send(camera("/?custom=1&cmd=3001&par=1"), String.class, false);
        assertTrue(plain.data.contains("<Status>0</Status>"));

        Outcome<String> xml = send(camera("/?custom=1&cmd=3001&par=1"), String.class, true);
        assertNull(xml.error);
        assertTrue(xml.data.contains("\"Status\":\"0\""));
    }

    @Test
    public void missingFileAndClosedPortReachOnError() throws Exception {
        Outcome<M2CommonBean> missing = send(camera("/CARDV/PHOTO/none.JPG"), M2CommonBean.class, true);
        assertNull(missing.data);
        assertNotNull(missing.error);

        int port;
        // Port 0 binds a free port, and closing the socket leaves nothing listening there, so the
        // request cannot connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Outcome<M2CommonBean> closed = send("http://127.0.0.1:" + port + "/?custom=1&cmd=3001&par=1", M2CommonBean.class, true);
        assertNull(closed.data);
        assertNotNull(closed.error);
    }

    @Test
    public void updateJsonDeliversVersionBean() throws Exception {
        // Plain JSON parsing: versioncode 1 comes back as a long.
        Outcome<VersionBean> outcome = send(Hosts.updates + "/apk-version.json", VersionBean.class, false);
        assertEquals("1.0", outcome.data.getVersion());
        assertEquals(1L, outcome.data.getVersioncode());
    }
}
