package apkutil.channel.core.writer;

import channel.apk.tool.writer.Address;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.util.Collections;

/** Copies an APK without the values stored in it (see channel.apk.tool.reader.Badge). */
public class ExtraStringRemover {

    public static boolean removeExtraString(File source, File dest) {
        // Returns false for a missing source or a null dest before anything is written.
        if (source == null || !source.isFile() || dest == null) {
            return false;
        }
        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(dest).getChannel()) {
            // The whole file is copied first. The values are then rewritten in dest as an empty
            // map.
            out.transferFrom(in, 0, in.size());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Returns false when writing the empty set of values fails; source is never changed.
        return Address.writeValues(dest, Collections.<String, String>emptyMap());
    }
}
