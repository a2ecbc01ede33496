package apkutil.channel.core.reader;

import channel.apk.tool.reader.Badge;

import java.io.File;

/** Reads one value stored in an APK (see channel.apk.tool.reader.Badge). */
public class ApkValueReader {

    public static String readValue(File apk, String key) {
        // This gives null when the key is absent.
        return Badge.readValues(apk).get(key);
    }
}
