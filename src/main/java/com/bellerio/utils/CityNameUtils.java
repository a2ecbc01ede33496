package com.bellerio.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * MD5 helpers: file checksums for downloads, and short stable keys and file names from text.
 */
public class CityNameUtils {

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps negative bytes to two digits. For example, (byte) -1 becomes
            // 255 and prints "ff", not "ffffffff".
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** MD5 of the text (UTF-8) in lower-case hex; "" for null. */
    public static String hashString(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return hex(md5.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch should not be reached; if it
            // is, the result is "", the same as for null text.
            return "";
        }
    }

    /** A file-name-safe name for a URL (its MD5); null for empty text. */
    public static String encode(String text) {
        return TextUtils.isEmpty(text) ? null : hashString(text);
    }

    /** A key part for a city name (its MD5); "" for empty text. */
    public static String toKeyPart(String text) {
        return TextUtils.isEmpty(text) ? "" : hashString(text);
    }

    /** MD5 of the file's bytes in lower-case hex; "" when it cannot be read. */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the first read bytes are hashed, since a read may fill only part of the
                // buffer.
                md5.update(buffer, 0, read);
            }
            return hex(md5.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return "";
        }
    }

    public static String computeMd5(File file) {
        return getFileMd5(file);
    }

    /** The request token: MD5 of the seed and today's date (yyyyMMdd), so it changes daily. */
    public static String generateToken(String seed) {
        // The date uses the default time zone, so the token rolls over at local midnight. The
        // hashed text is the seed followed by the eight digits; a null seed hashes the digits
        // alone.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        return hashString((seed == null ? "" : seed) + day);
    }
}
