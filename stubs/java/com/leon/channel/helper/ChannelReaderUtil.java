// Stand-in for the leon channel reader (com.leon.channel:helper, not on Maven Central): the channel
// is the ZIP comment of the installed APK (its "channel" key where the upgrade wrote a JSON object there),
// or the given default when there is none.
package com.leon.channel.helper;

import android.content.Context;
import android.text.TextUtils;

import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {

    public static String getChannel(Context context, String defaultChannel) {
        String channel = null;
        try {
            channel = readZipComment(context.getPackageCodePath());
            if (channel != null && channel.startsWith("{")) {
                channel = new org.json.JSONObject(channel).optString("channel");
            }
        } catch (Throwable ignored) {
        }
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }

    private static String readZipComment(String path) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(path, "r")) {
            long length = file.length();
            int window = (int) Math.min(length, 0xFFFF + 22);
            byte[] tail = new byte[window];
            file.seek(length - window);
            file.readFully(tail);
            for (int i = window - 22; i >= 0; i--) {
                if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                    int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                    if (commentLength == 0 || i + 22 + commentLength > window) {
                        return null;
                    }
                    return new String(tail, i + 22, commentLength, StandardCharsets.UTF_8).trim();
                }
            }
        }
        return null;
    }
}
