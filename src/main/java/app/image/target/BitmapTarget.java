package app.image.target;

import android.graphics.Bitmap;

/** @noinspection rawtypes, unchecked, UnusedReturnValue*/
public final class BitmapTarget extends GenericTarget<Bitmap> {

}
