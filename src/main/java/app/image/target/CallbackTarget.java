/*
 * Glide target that forwards a finished load to a LoadCallback. A ready resource is cast to Bitmap
 * and passed on, a failure calls onLoadFail, and clearing does nothing.
 */
package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.callback.LoadCallback;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** @noinspection rawtypes, unchecked */
public class CallbackTarget extends CustomTarget {
    /**
     * May be null; each forwarding method checks it and then does nothing.
     */
    public final LoadCallback<Bitmap> callback;


    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        if (callback != null) {
            callback.onLoadFail();
        }

    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // The cast throws ClassCastException if the request delivers anything other than a Bitmap,
        // before the callback is reached.
        Bitmap bitmap = (Bitmap) resource;
        if (callback != null) {
            callback.onLoadSuccess(bitmap);
        }

    }



    public CallbackTarget(BitmapTarget target, LoadCallback<Bitmap> callback) {
        super();
        this.callback = callback;
    }
}
