/*
 * Mirrors DownloadObserver in the limit package: onNext stores each DownloadInfo and marks it
 * "download", onError marks it "error" or "pause" depending on DownloadLimitManager, onComplete
 * marks it "over", and each change is posted on the "DOWMLOAD" channel as a "DOWMLOAD_FILE"
 * CommonEvent.
 */
package com.jaltador.microscopetwo.util.download.limit;

import com.jaltador.microscopetwo.util.CommonEvent;
import com.jaltador.microscopetwo.util.LiveDataBus;
import com.jaltador.microscopetwo.util.download.DownloadInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class DownloadLimitObserver implements Observer<DownloadInfo> {

    public Disposable d;
    public DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        this.d = d;
    }

    @Override
    public void onNext(DownloadInfo value) {
        downloadInfo = value;
        // The same instance is changed and posted again, so a listener that kept an earlier event
        // also sees its status change.
        downloadInfo.setDownloadStatus("download");
        LiveDataBus.get().with("DOWMLOAD").postValue(
            new CommonEvent("DOWMLOAD_FILE", downloadInfo));
    }

    @Override
    public void onError(Throwable e) {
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
