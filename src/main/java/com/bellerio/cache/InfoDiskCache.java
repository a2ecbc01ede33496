package com.bellerio.cache;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.utils.CityNameUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text kept on disk by key (one file per key, named by the key's MD5, in the app's files
 * folder "info_cache"); server data such as tabs, switches and ad configs live here between runs.
 */
public class InfoDiskCache {

    /**
     * One lock for every key serialises all reads and writes in this process. Other processes are
     * not covered.
     */
    private static final Object LOCK = new Object();

    private static File fileFor(Context context, String key) {
        // Uses the application context. The folder is recreated on each call if it has been
        // deleted.
        File dir = new File(context.getApplicationContext().getFilesDir(), "info_cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, CityNameUtils.hashString(key));
    }

    /** The text kept under key, or null. */
    public static String readString(Context context, String key) {
        // Returns null for a null context or an empty key, the same as for a missing entry.
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        synchronized (LOCK) {
            File file = fileFor(context, key);
            if (!file.isFile()) {
                return null;
            }
            // Reads the whole file in 4 KiB chunks.
            try (InputStream in = new FileInputStream(file)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                // UTF-8, to match putString.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // A read error is treated as a missing entry.
                return null;
            }
        }
    }

    /** Keeps the text under key; null removes it. */
    public static void putString(Context context, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        // removeString takes the lock itself, so it is called before entering the block.
        if (value == null) {
            removeString(context, key);
            return;
        }
        synchronized (LOCK) {
            // FileOutputStream truncates the old file, so a shorter value leaves no leftover tail.
            try (OutputStream out = new FileOutputStream(fileFor(context, key))) {
                out.write(value.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void removeString(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return;
        }
        synchronized (LOCK) {
            File file = fileFor(context, key);
            // A failed delete is ignored, so the old text may still be read.
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
