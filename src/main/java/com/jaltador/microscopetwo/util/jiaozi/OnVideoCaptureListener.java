package com.jaltador.microscopetwo.util.jiaozi;

/**
 * Outcome callback for a video capture, with no data.
 */
public interface OnVideoCaptureListener {
    public void onCompleted();


    public void onFailed();
}
