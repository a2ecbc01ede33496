/*
 * Static helpers for closing streams without raising IOException and for reading a whole file as
 * text, where failure yields null.
 */
package app.util;

import java.io.CharArrayWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public final class IoUtils {
    /**
     * Does nothing with the exception; callers use it to discard errors.
     */
    public static void ignore(Throwable e) {
    }

    public static void closeQuietly(Closeable closeable) {
        if (null == closeable) return;
        try {
            closeable.close();
        } catch (IOException e) {
            ignore(e);
        }
    }

    /**
     * Reads with FileReader, so the platform default charset applies; returns null on any
     * exception, including a missing file.
     */
    public static String readText(File file) {
        FileReader reader = null;
        CharArrayWriter writer = null;

        char[] buffer = new char[8192];

        try {
            reader = new FileReader(file);
            writer = new CharArrayWriter();

            for (;;) {
                int len = reader.read(buffer);
                if (len <= 0) {
                    break;
                }

                writer.write(buffer, 0, len);
            }

            return writer.toString();
        } catch (Exception e) {
            // ignore
            ignore(e);
        } finally {
            closeQuietly(reader);
        }

        return null;
    }

    private IoUtils() {
    }
}
