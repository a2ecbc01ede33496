// Stand-in for the leon channel library (com.leon.channel:common, not on Maven Central): the V1
// (JAR-signed) APK side. A V1 signature does not cover the ZIP comment, so the extra string is kept
// there as UTF-8 text. Written from the ZIP format; ZIP64 is not handled.
package com.leon.channel.common;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class V1SchemeUtil {

    /** Writes the string as the APK's ZIP comment. */
    public static void OooO(File apk, String extra) throws IOException {
        byte[] comment = extra.getBytes(StandardCharsets.UTF_8);
        if (comment.length > 0xFFFF) {
            throw new IOException("comment too long: " + comment.length);
        }
        setComment(apk, comment);
    }

    /** Removes the APK's ZIP comment. */
    public static void OooO0oo(File apk) throws IOException {
        setComment(apk, new byte[0]);
    }

    /** Copies an APK to another file. */
    public static void OooO0OO(File source, File dest) throws IOException {
        File parent = dest.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
    }

    /** True when the APK is JAR-signed (META-INF holds a .SF signature file). */
    public static boolean OooO0O0(File apk) {
        try (ZipFile zip = new ZipFile(apk)) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName().toUpperCase();
                if (name.startsWith("META-INF/") && name.endsWith(".SF")) {
                    return true;
                }
            }
        } catch (IOException e) {
            return false;
        }
        return false;
    }

    private static void setComment(File apk, byte[] comment) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            long eocd = OooO00o.findEocd(file);
            if (eocd < 0) {
                throw new IOException("not a ZIP file: " + apk);
            }
            file.seek(eocd + 20);
            file.write(comment.length & 0xFF);
            file.write((comment.length >> 8) & 0xFF);
            file.write(comment);
            file.setLength(eocd + 22 + comment.length);
        }
    }
}
