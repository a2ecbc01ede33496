package com.jaltetor.commonlib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {

    public static void copyFileUsingFileChannels(File source, File dest) throws IOException {
        if (dest.getParentFile() != null) {
            // The mkdirs result is not checked. A parent that is still missing shows up as the
            // FileOutputStream's exception.
            dest.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing dest before the copy.
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(dest).getChannel()) {
            out.transferFrom(in, 0, in.size());
        }
    }

    /** Makes the file readable by the package installer. */
    public static boolean grantFilePermission(String path) {
        File file = new File(path);
        // setReadable(true, false) grants read access to everyone, not only the owner. A missing
        // file gives false.
        return file.exists() && file.setReadable(true, false);
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
