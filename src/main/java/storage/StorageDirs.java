/*
 * Constant external storage root path, read once when the interface is initialised.
 */
package storage;

import android.os.Environment;

public interface StorageDirs {

    String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
}
