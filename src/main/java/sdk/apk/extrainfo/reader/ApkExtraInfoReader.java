package sdk.apk.extrainfo.reader;

import channel.apk.tool.reader.Badge;

import com.leon.channel.common.OooO00o;
import com.leon.channel.common.OooO0o_2;

import org.json.JSONObject;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads the string map that apk.extrainfo.ApkExtraInfoWriter keeps in an APK: a JSON object in
 * block -2012129793 of the APK Signing Block of a V2-signed APK, else in the ZIP comment.
 */
public class ApkExtraInfoReader {
    private static final int EXTRA_INFO_BLOCK_ID = -2012129793;

    /** The stored map; null when the APK holds none or can't be read. */
    public static Map<String, String> readExtraMap(File apk) {
        // A missing path or a directory gives null without reading.
        if (apk == null || !apk.isFile()) {
            return null;
        }
        // When this check fails, the map comes from Badge.readValues instead of the signing block.
        if (!OooO0o_2.OooO00o(apk)) {
            return Badge.readValues(apk);
        }
        try {
            ByteBuffer value = OooO00o.read(apk, true).pairs.get(EXTRA_INFO_BLOCK_ID);
            if (value == null) {
                return null;
            }
            // Reads through a duplicate, so the stored buffer's position is left where it was.
            byte[] bytes = new byte[value.remaining()];
            value.duplicate().get(bytes);
            JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives non-string values as their text, including nested JSON.
                map.put(key, json.optString(key));
            }
            return map;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The value stored under the key; null when there is none. */
    public static String readExtraValue(File apk, String key) {
        Map<String, String> map = readExtraMap(apk);
        // A null map and an absent key both give null.
        return map == null ? null : map.get(key);
    }
}
