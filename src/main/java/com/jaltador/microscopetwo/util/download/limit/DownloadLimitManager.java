package com.jaltador.microscopetwo.util.download.limit;

import android.net.Uri;

import app.network.HttpClientManager;

import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.download.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files from the camera with the app's OkHttp client, at most one at a time; a file
 * asked for while another runs waits for its turn. A paused file resumes where it stopped. Each
 * download reports through a DownloadLimitObserver on the "DOWMLOAD" bus.
 */
public final class DownloadLimitManager {
    private static final int MAX_RUNNING = 1;
    private static final DownloadLimitManager INSTANCE = new DownloadLimitManager();

    /** Running downloads by URL. */
    private final Map<String, Call> downCalls = new HashMap<>();
    private final Map<String, DownloadLimitObserver> observers = new HashMap<>();
    /** Waiting downloads by URL, in order. */
    private final Set<String> waiting = new LinkedHashSet<>();
    /** The folder of each URL asked for. */
    private final Map<String, String> folders = new HashMap<>();
    private final Set<String> cancelled = new HashSet<>();

    public static DownloadLimitManager getInstance() {
        return INSTANCE;
    }

    /** Starts downloading url into folder dir, or queues it while another download runs. */
    public synchronized void download(String url, String dir) {
        folders.put(url, dir);
        if (downCalls.containsKey(url)) {
            return;
        }
        if (downCalls.size() >= MAX_RUNNING) {
            waiting.add(url);
            DownloadInfo info = new DownloadInfo(url, 0, fileNameOf(url));
            info.setDownloadStatus("wait");
            LiveDataBus.get().with("DOWMLOAD").postValue(new CommonEvent("DOWMLOAD_FILE", info));
            return;
        }
        waiting.remove(url);
        start(url, dir);
    }

    public synchronized boolean getWaitUrl(String url) {
        return waiting.contains(url);
    }

    public synchronized boolean getDownloadUrl(String url) {
        return downCalls.containsKey(url);
    }

    /** Stops a download and keeps what it has fetched, so that it can resume. */
    public synchronized void pauseDownload(String url) {
        waiting.remove(url);
        observers.remove(url);
        Call call = downCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
        startWaiting();
    }

    /** Stops a download and drops what it had fetched. */
    public synchronized void cancelDownload(DownloadInfo info) {
        String url = info.getUrl();
        waiting.remove(url);
        Call call = downCalls.remove(url);
        if (call != null) {
            // The running transfer deletes its file once it has stopped writing.
            cancelled.add(url);
            call.cancel();
        } else if (folders.containsKey(url)) {
            new File(folders.get(url), info.getFileName()).delete();
        }
        // Its observer hears nothing more of it.
        DownloadLimitObserver observer = observers.remove(url);
        if (observer != null && observer.d != null) {
            observer.d.dispose();
        }
        info.setProgress(0);
        info.setDownloadStatus("cancel");
        LiveDataBus.get().with("DOWMLOAD").postValue(new CommonEvent("DOWMLOAD_FILE", info));
        startWaiting();
    }

    private void startWaiting() {
        Iterator<String> next = waiting.iterator();
        if (downCalls.size() < MAX_RUNNING && next.hasNext()) {
            String url = next.next();
            next.remove();
            start(url, folders.get(url));
        }
    }

    private synchronized void finish(String url, Call call) {
        if (downCalls.get(url) == call) {
            downCalls.remove(url);
            observers.remove(url);
        }
        startWaiting();
    }

    private static String fileNameOf(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    private void start(String url, String dir) {
        cancelled.remove(url);
        DownloadInfo info = new DownloadInfo(url, 0, fileNameOf(url));
        File file = new File(dir, info.getFileName());
        long fetched = file.exists() ? file.length() : 0;
        Request request = new Request.Builder().url(url).header("Range", "bytes=" + fetched + "-").build();
        Call call = HttpClientManager.ClientHolder.INSTANCE.client.newCall(request);
        DownloadLimitObserver observer = new DownloadLimitObserver();
        downCalls.put(url, call);
        observers.put(url, observer);
        Observable.<DownloadInfo>create(emitter -> {
            // The observer knows its download from the start, so that even a failed request is
            // reported for it.
            emitter.onNext(info);
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (response.code() == 416) {
                    // The file was already complete.
                    info.setTotal(fetched);
                    info.setProgress(fetched);
                } else if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code() + " for " + url);
                } else {
                    long start = response.code() == 206 ? fetched : 0;
                    info.setTotal(start + body.contentLength());
                    info.setProgress(start);
                    emitter.onNext(info);
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1 && !emitter.isDisposed()) {
                            out.write(buffer, 0, read);
                            info.setProgress(info.getProgress() + read);
                            emitter.onNext(info);
                        }
                    }
                }
            } catch (IOException e) {
                // A paused or failed transfer; one that was cancelled has no observer any more.
                emitter.tryOnError(e);
                return;
            } finally {
                if (isCancelled(url)) {
                    file.delete();
                }
            }
            emitter.onNext(info);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .doFinally(() -> finish(url, call))
                .subscribe(observer);
    }

    private synchronized boolean isCancelled(String url) {
        return cancelled.contains(url);
    }
}
