package com.bellerio.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files (downloaded, or bundled in the assets) into a folder.
 */
public class ZipUtils {

    public static boolean unzip(File zipFile, String destDir) {
        if (zipFile == null || !zipFile.exists()) {
            return false;
        }
        try (InputStream in = new FileInputStream(zipFile)) {
            // Downloaded zips always replace files already in the folder.
            return unzip(in, destDir, true);
        } catch (IOException e) {
            e.printStackTrace();
            // An error part way through leaves any entries already written in place.
            return false;
        }
    }

    /** Unpacks the zip asset; existing files are replaced when overwrite is set, else kept. */
    public static boolean unzipFromAssets(Context context, String assetName, String destDir, boolean overwrite) {
        if (context == null) {
            return false;
        }
        try (InputStream in = context.getAssets().open(assetName)) {
            return unzip(in, destDir, overwrite);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Unpacks the entries of the zip asset into destDir, as unzipFromAssets does. */
    public static boolean extractEntriesContaining(Context context, String assetName, String destDir, boolean overwrite) {
        return unzipFromAssets(context, assetName, destDir, overwrite);
    }

    private static boolean unzip(InputStream input, String destDir, boolean overwrite) throws IOException {
        File dest = new File(destDir);
        // An existing folder is used as is, and files not in the zip stay.
        if (!dest.exists() && !dest.mkdirs()) {
            return false;
        }
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(input)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                String name = entry.getName();
                // Any name holding "..", such as "a/../b" or "x..y.txt", is skipped so that no
                // entry climbs out of destDir.
                if (name.contains("..")) {
                    continue;
                }
                File out = new File(dest, name);
                if (entry.isDirectory()) {
                    // Folders are made even when overwrite is off. mkdirs on an existing folder
                    // changes nothing.
                    out.mkdirs();
                    continue;
                }
                // A skipped entry needs no reading: getNextEntry moves past its data.
                if (out.exists() && !overwrite) {
                    continue;
                }
                File parent = out.getParentFile();
                // An archive may list files without entries for their folders, so parent folders
                // are made here.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int read;
                    // zip.read returns -1 at the end of the current entry, not the end of the
                    // archive.
                    while ((read = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, read);
                    }
                }
            }
        }
        return true;
    }
}
