package com.jaltetor.commonlib.utils;

import android.content.Context;

import java.io.File;

public class PlantStorageUtil {

    /** A folder of that name under the app's files dir, created if missing. */
    public static String getFilesDir(Context context, String dirName) {
        File dir = new File(context.getFilesDir(), dirName);
        // Under the app's private files dir, which is removed on uninstall.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
