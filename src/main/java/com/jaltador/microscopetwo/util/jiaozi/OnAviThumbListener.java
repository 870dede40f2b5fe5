package com.jaltador.microscopetwo.util.jiaozi;

import media.avi.reader.core.model.AviFile;

/**
 * Callback for an AVI thumbnail result or an error message.
 */
public interface OnAviThumbListener {
    public void onCompleted(byte[] data, AviFile avi);

    public void onError(String err);
}
