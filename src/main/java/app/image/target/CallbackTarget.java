package app.image.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.image.callback.LoadCallback;

import b.e.a.p.j.c_2;
import b.e.a.p.k.b_2;

/** @noinspection rawtypes, unchecked */
public class CallbackTarget extends c_2 {
    /**
     * May be null. Both result paths check it before calling.
     */
    public final LoadCallback<Bitmap> callback;


    @Override
    public void g(Drawable placeholder) {
    }

    @Override
    public void d(Drawable errorDrawable) {
        LoadCallback cb = (LoadCallback)this.callback;
        if (cb != null) {
            LoadCallback callback = (LoadCallback)cb;
            callback.onLoadFail();
        }

    }

    @Override
    public void c(Object resource, b_2 transition) {
        // The cast requires the resource to be a Bitmap; any other type throws ClassCastException.
        Bitmap bitMap = (Bitmap) resource;
        LoadCallback cb = (LoadCallback) this.callback;
        if (cb != null) {
            LoadCallback callback = (LoadCallback) cb;
            callback.onLoadSuccess(bitMap);
        }

    }



    public CallbackTarget(BitmapTarget target, LoadCallback<Bitmap> callback) {
        super();
        this.callback = callback;
    }
}
