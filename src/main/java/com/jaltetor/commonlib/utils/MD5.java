package com.jaltetor.commonlib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {

    private static String hex(byte[] digest) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest) {
            // & 0xff stops a negative byte from widening to ffffff.., and %02x pads, e.g. 0x0a to
            // "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** Lower-case hex MD5 of a string; empty for null. */
    public static String getMd5(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Hashes the UTF-8 bytes, e.g. "abc" gives 900150983cd24fb0d6963f7d28e17f72.
            return hex(MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /** Lower-case hex MD5 of a file; empty when it can't be read. */
    public static String getFileMd5(File file) {
        // A directory or a missing file gives "", the same result as a read failure.
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Reads in 8 KiB chunks, so a large file is never held in memory whole.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                md.update(buf, 0, len);
            }
            return hex(md.digest());
        } catch (Exception e) {
            return "";
        }
    }
}
