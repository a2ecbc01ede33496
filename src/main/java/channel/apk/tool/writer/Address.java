package channel.apk.tool.writer;

import channel.apk.tool.reader.Badge;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Writes values into an APK's ZIP comment (see Badge): copies source to dest when they differ,
 * then rewrites the comment.
 */
public class Address {

    static boolean copy(File source, File dest) {
        // When both are the same path the file is written in place, with no copy.
        if (source.getAbsolutePath().equals(dest.getAbsolutePath())) {
            return true;
        }
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(dest).getChannel()) {
            out.transferFrom(in, 0, in.size());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Replaces dest's comment by the values (an empty map leaves no comment). */
    public static boolean writeValues(File dest, Map<String, String> values) {
        try (RandomAccessFile file = new RandomAccessFile(dest, "rw")) {
            long eocd = Badge.findEocd(file);
            if (eocd < 0) {
                return false;
            }
            // An empty map writes a zero-length comment rather than "{}".
            byte[] comment = values.isEmpty() ? new byte[0]
                    : new JSONObject(values).toString().getBytes(StandardCharsets.UTF_8);
            // The length field is two bytes, so longer comments cannot be stored.
            if (comment.length > 0xFFFF) {
                return false;
            }
            // Cutting the file after the length field drops the old comment, so the new one ends
            // the file as Badge.findEocd requires.
            file.setLength(eocd + 20);
            file.seek(eocd + 20);
            // Swapped so the length is written little-endian.
            file.writeShort(Short.reverseBytes((short) comment.length));
            file.write(comment);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean writeValue(File source, File dest, String key, String value) {
        if (source == null || !source.isFile() || dest == null) {
            return false;
        }
        // Values are read from source, so its other entries are kept and whatever dest held before
        // is replaced.
        Map<String, String> values = Badge.readValues(source);
        values.put(key, value);
        // The comment is rewritten only after a successful copy.
        return copy(source, dest) && writeValues(dest, values);
    }

    public static boolean removeValue(File source, File dest, String key) {
        if (source == null || !source.isFile() || dest == null) {
            return false;
        }
        Map<String, String> values = Badge.readValues(source);
        values.remove(key);
        return copy(source, dest) && writeValues(dest, values);
    }
}
