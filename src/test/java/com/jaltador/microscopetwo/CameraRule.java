package com.jaltador.microscopetwo;

import android.os.Environment;
import android.os.Looper;

import com.blankj.utilcode.util.FileUtils;

import com.jaltador.microscopetwo.base.request.Hosts;
import com.jaltador.microscopetwo.ui.model.M2FileManager;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.WifiHotManger;
import com.jaltador.microscopetwo.util.download.limit.DownloadLimitManager;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import camera.StandInCamera;
import ui.toast.ToastUtils;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in camera on a free port of 127.0.0.1, with sample files in a fresh folder,
 * and points the app's camera and update settings at it.
 */
@SuppressWarnings("unchecked")
public class CameraRule extends ExternalResource {
    private final TemporaryFolder temp = new TemporaryFolder();
    public StandInCamera camera;
    public File folder;

    /**
     * The phone's shared storage, one folder for the whole test run: the app reads its path once
     * per process (StorageDirs), as a phone keeps it.
     */
    public static void sharedStorage() throws Exception {
        if (storage == null) {
            storage = Files.createTempDirectory("phone-storage").toFile();
        }
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // On a phone the public folders (Pictures, Movies) lie in the shared storage too.
        Field publicDirs = ShadowEnvironment.class.getDeclaredField("EXTERNAL_FILES_DIR");
        publicDirs.setAccessible(true);
        publicDirs.set(null, storage.toPath());
        for (String dir : new String[]{Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_MOVIES}) {
            FileUtils.deleteAllInDir(new File(storage, dir));
        }
    }

    private static File storage;

    /**
     * Each test is a new app process, but Robolectric keeps static fields between tests: the
     * singletons that hold a process's state start afresh here.
     */
    public static void newProcess() throws Exception {
        Field wifi = WifiHotManger.class.getDeclaredField("mInstance");
        wifi.setAccessible(true);
        wifi.set(null, null);
        M2FileManager.getInstance().release();
        ToastUtils.lastMessage = "";
        ToastUtils.lastShowTime = 0;
        Field bus = LiveDataBus.class.getDeclaredField("bus");
        bus.setAccessible(true);
        ((Map<?, ?>) bus.get(LiveDataBus.get())).clear();
        DownloadLimitManager downloads = DownloadLimitManager.getInstance();
        for (String name : new String[]{"downCalls", "observers", "waiting", "folders", "cancelled"}) {
            Field field = DownloadLimitManager.class.getDeclaredField(name);
            field.setAccessible(true);
            if ("downCalls".equals(name)) {
                for (okhttp3.Call call : ((Map<String, okhttp3.Call>) field.get(downloads)).values()) {
                    call.cancel();
                }
            }
            Object value = field.get(downloads);
            if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else {
                ((Set<?>) value).clear();
            }
        }
    }

    @Override
    protected void before() throws Throwable {
        newProcess();
        sharedStorage();
        temp.create();
        folder = temp.getRoot();
        camera = new StandInCamera(0, folder);
        camera.addSamples();
        camera.start();
        Hosts.camera = "127.0.0.1:" + camera.getPort();
        Hosts.updates = "http://127.0.0.1:" + camera.getPort();
    }

    @Override
    protected void after() {
        camera.stop();
        temp.delete();
    }

    public File photos() {
        return new File(folder, "PHOTO");
    }

    public File movies() {
        return new File(folder, "MOVIE");
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
