package channel.apk.tool.reader;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the values stored in an APK: a JSON object of strings in the ZIP end-of-central-directory
 * comment; the channel is the value of "channel".
 */
public class Badge {
    public static final String CHANNEL_KEY = "channel";
    /**
     * The ZIP end-of-central-directory signature, read as a little-endian int.
     */
    private static final int EOCD_SIGNATURE = 0x06054b50;
    /**
     * The fixed part of the record, from the signature through the comment length, with no
     * comment.
     */
    private static final int EOCD_MIN_SIZE = 22;

    /** Offset of the end-of-central-directory record, or -1 when the file is no ZIP. */
    public static long findEocd(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // A comment is at most 0xFFFF bytes, so the record starts no earlier than this. For
        // example, a 100-byte file scans offsets 78 down to 0.
        long stop = Math.max(0, length - EOCD_MIN_SIZE - 0xFFFF);
        for (long pos = length - EOCD_MIN_SIZE; pos >= stop; pos--) {
            file.seek(pos);
            // RandomAccessFile reads big-endian while ZIP fields are little-endian, hence the byte
            // swaps.
            if (Integer.reverseBytes(file.readInt()) == EOCD_SIGNATURE) {
                file.seek(pos + 20);
                int commentLength = Short.reverseBytes(file.readShort()) & 0xFFFF;
                // A match counts only if its comment reaches exactly to the end of the file. This
                // rejects the same bytes appearing inside a comment.
                if (pos + EOCD_MIN_SIZE + commentLength == length) {
                    return pos;
                }
            }
        }
        return -1;
    }

    public static Map<String, String> readValues(File apk) {
        Map<String, String> values = new LinkedHashMap<>();
        if (apk == null || !apk.isFile()) {
            return values;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(file);
            if (eocd < 0) {
                return values;
            }
            file.seek(eocd + 20);
            // The comment length sits at offset 20 of the record.
            byte[] comment = new byte[Short.reverseBytes(file.readShort()) & 0xFFFF];
            file.readFully(comment);
            if (comment.length == 0) {
                return values;
            }
            // A comment that is not JSON throws, is caught below, and leaves the map empty.
            // optString turns non-string values into their text.
            JSONObject json = new JSONObject(new String(comment, StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                values.put(key, json.optString(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public static String readChannel(File apk) {
        // Null when there is no channel key.
        return readValues(apk).get(CHANNEL_KEY);
    }
}
