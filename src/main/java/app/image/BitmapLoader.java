package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.callback.LoadCallback;
import app.image.target.BitmapTarget;
import app.image.target.CallbackTarget;

import com.bumptech.glide.Glide;

/**
 * Loads an image from a URL or path as a Bitmap with Glide and hands it to the callback.
 */
public final class BitmapLoader {
    private BitmapLoader() {
    }

    public static void loadBitmap(Context context, String url, LoadCallback<Bitmap> callback) {
        Glide.with(context).asBitmap().load(url).into(new CallbackTarget(new BitmapTarget(), callback));
    }
}
