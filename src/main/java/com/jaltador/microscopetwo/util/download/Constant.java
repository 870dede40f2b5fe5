package com.jaltador.microscopetwo.util.download;

import android.os.Environment;

import app.context.AppContext;

import com.jaltador.microscopetwo.R;

import storage.StorageDirs;

/**
 * Where downloads from the camera are saved: Movies/<app_name>/M2 and Pictures/<app_name>/M2 on
 * the phone's shared storage, the folders that the phone album reads.
 */
public final class Constant {
    private static final String APP_DIR = "/" + AppContext.mAppContext.getString(R.string.app_name) + "/M2";

    public static final String FILE_PATH = StorageDirs.externalStorageDir + "/" + Environment.DIRECTORY_MOVIES + APP_DIR;
    public static final String FILE_PATH_Pic = StorageDirs.externalStorageDir + "/" + Environment.DIRECTORY_PICTURES + APP_DIR;

    private Constant() {
    }
}
