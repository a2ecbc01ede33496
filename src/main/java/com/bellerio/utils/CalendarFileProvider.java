package com.bellerio.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * The app's own file provider (authority "<package>.fileprovider", paths in xml/file_paths), so
 * files such as a downloaded APK can be handed to other apps. Before Android 7 a plain file URI
 * still works and is used.
 */
public class CalendarFileProvider extends FileProvider {

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the one the provider is declared with; files outside the
            // configured paths make getUriForFile throw.
            return getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
