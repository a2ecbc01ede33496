package channel.apk.tool.writer;

import channel.apk.tool.reader.Badge;

import java.io.File;

/** Writes or removes the channel of an APK (see Badge). */
public class ChannelWriter {

    /**
     * source and dest may be the same file to write in place. The other values come from source.
     */
    public static boolean writeChannel(File source, File dest, String channel) {
        return Address.writeValue(source, dest, Badge.CHANNEL_KEY, channel);
    }

    public static boolean removeChannel(File source, File dest) {
        return Address.removeValue(source, dest, Badge.CHANNEL_KEY);
    }
}
