/*
 * Turns an RxJava download stream into status events: each callback stamps a status string on the
 * current DownloadInfo and posts it to the LiveDataBus "DOWMLOAD" channel as a "DOWMLOAD_FILE"
 * CommonEvent. onNext stores each value and marks it "download"; onError and onComplete act on
 * that stored object and post nothing if no value has arrived.
 */
package com.jaltador.microscopetwo.util.download;

import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.download.limit.DownloadLimitManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownloadObserver implements Observer<DownloadInfo> {

    /**
     * Holds the subscription handle passed to onSubscribe; it is null until the stream subscribes.
     */
    public Disposable d;
    public DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo value) {
        downloadInfo = value;
        downloadInfo.setDownloadStatus("download");
        LiveDataBus.get().with("DOWMLOAD").postValue(
            new CommonEvent("DOWMLOAD_FILE", downloadInfo));
    }

    @Override
    public void onError(Throwable e) {
        // A stream that failed before its first value names no download to report.
        if (downloadInfo == null) {
            return;
        }
        // 下载失败
        if (DownloadLimitManager.getInstance().getDownloadUrl(downloadInfo.getUrl())) {
            DownloadLimitManager.getInstance().pauseDownload(downloadInfo.getUrl());
            downloadInfo.setDownloadStatus("error");
            LiveDataBus.get().with("DOWMLOAD").postValue(
                new CommonEvent("DOWMLOAD_FILE", downloadInfo));
        } else { // 暂停
            downloadInfo.setDownloadStatus("pause");
            LiveDataBus.get().with("DOWMLOAD").postValue(
                new CommonEvent("DOWMLOAD_FILE", downloadInfo));
        }
    }

    @Override
    public void onComplete() {
        // 下载完成
        if (downloadInfo != null) {
            downloadInfo.setDownloadStatus("over");
            LiveDataBus.get().with("DOWMLOAD").postValue(
                new CommonEvent("DOWMLOAD_FILE", downloadInfo));
        }
    }
}
