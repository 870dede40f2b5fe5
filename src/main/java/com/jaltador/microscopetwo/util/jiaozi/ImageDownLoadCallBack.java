/*
 * Callback pair reporting whether an image download and save succeeded.
 */
package com.jaltador.microscopetwo.util.jiaozi;

import android.graphics.Bitmap;

public interface ImageDownLoadCallBack {
    public void onDownLoadSuccess(Bitmap bitmap);
    public void onDownLoadFailed();
}
