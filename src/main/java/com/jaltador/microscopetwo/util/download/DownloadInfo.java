package com.jaltador.microscopetwo.util.download;

import java.io.Serializable;

/**
 * One file to download from the camera: its URL, name and size, and how far its download is.
 * Two infos with the same URL stand for the same download.
 */
public class DownloadInfo implements Serializable {
    private final String url;
    private final String savePath;
    private final String fileName;
    private final long size;
    private long total;
    private long progress;
    private String downloadStatus;

    public DownloadInfo(String url, long size, String fileName) {
        this(url, "", fileName, size);
    }

    public DownloadInfo(String url, String savePath, String fileName, long size) {
        this.url = url;
        this.savePath = savePath;
        this.fileName = fileName;
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }

    /** The size that the camera's file list gives. */
    public long getSize() {
        return size;
    }

    /** The size of the whole file, once the download has started. */
    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DownloadInfo && url.equals(((DownloadInfo) o).url);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }
}
