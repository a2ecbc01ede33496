// Stand-in for VasDolly (com.leon.channel): reads the channel stored in the installed APK, the
// value "channel" of the JSON object in the APK's ZIP comment (as channel.apk.tool writes it).
package com.leon.channel.helper;

import android.content.Context;
import android.text.TextUtils;

import channel.apk.tool.reader.Badge;

import java.io.File;

public class ChannelReaderUtil {

    public static String getChannel(Context context, String defaultChannel) {
        if (context == null) {
            return defaultChannel;
        }
        String channel = Badge.readChannel(new File(context.getApplicationInfo().sourceDir));
        return TextUtils.isEmpty(channel) ? defaultChannel : channel;
    }
}
