/*
 * Reads and writes text files under the app's data directory, grouped into Session objects that
 * each map to a directory. A Session is either a chain of names whose directory is built from its
 * parent's directory, rooted at the data directory, or an isolated session fixed to one File by
 * resolve. Session file access goes through the static readFile and writeFile, which use UTF-8 and
 * optionally Base64. Failure is reported as false or as an empty string instead of an exception.
 */
package app.storage;

import app.codec.Base64Encoder;
import app.util.IoUtils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CacheStore {
    private Context context;
    private Session defaultSession;

    public CacheStore(Context context) {
        this.context = context;
        // Creates dataDir/.cesium up front; the mkdirs result is ignored, so a failure shows up
        // only later as failed reads or writes.
        getCesiumDir().mkdirs();
    }

    public File getDataDir() {
        return new File(context.getApplicationInfo().dataDir);
    }

    private File getCesiumDir() {
        return (new File(getDataDir(), ".cesium"));
    }

    /**
     * Synchronized so that concurrent first calls share one root session, whose directory is
     * dataDir/.cesium.
     */
    public synchronized Session getSession() {
        if (null == defaultSession) {
            defaultSession = new Session(".cesium", null);
        }

        return defaultSession;
    }

    public static void ensureDirectory(File dir) {
        dir.mkdirs();
    }

    public static boolean writeFile(File dir, String name, String text, String charsetName, boolean base64) {
        ensureDirectory(dir);

        File target = new File(dir, name);
        FileOutputStream stream = null;
        try {
            stream = new FileOutputStream(target);
            if (base64) {
                Base64Encoder encoder = new Base64Encoder();
                // charsetName applies only to the plain branch; here the text is converted with
                // getBytes() before encoding.
                byte[] data = encoder.encode(text.getBytes());
                stream.write(data);
            } else {
                stream.write(text.getBytes(charsetName));
            }
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(stream);
        }

        return true;
    }

    /**
     * Returns the whole file decoded with charsetName, Base64-decoding first when asked; a missing
     * file, a read error or an unknown charset yields an empty string.
     */
    public static String readFile(File dir, String name, String charsetName, boolean base64) {
        ensureDirectory(dir);
        File target = new File(dir, name);

        ByteArrayOutputStream stream = null;
        FileInputStream f = null;

        try {
            stream = new ByteArrayOutputStream();
            f = new FileInputStream(target);
            byte[] buf = new byte[8192];
            while (true) {
                int len = f.read(buf);
                // read returns -1 at end of file, which ends the loop.
                if (len <= 0) break;

                stream.write(buf, 0, len);
            }

            byte[] data = stream.toByteArray();
            if (base64) {
                Base64Encoder encoder = new Base64Encoder();
                data = encoder.decode(data);
            }

            return new String(data, charsetName);
        } catch (Exception e) {
            // ignore
        } finally {
            IoUtils.closeQuietly(f);
            IoUtils.closeQuietly(stream);
        }

        return "";
    }

    public final class Session {
        private String name;
        private Session parent;

        private File directory;
        private boolean isolated = false;

        Session(String name, Session parent) {
            this.name = name;
            this.parent = parent;
            isolated = false;
        }

        /**
         * Isolated sessions have no parent and a fixed directory, so getDirectory never derives
         * one and resolve rejects them.
         */
        Session(File directory) {
            this.isolated = true;
            this.directory = directory;
            this.name = directory.getName();
        }

        public String getName() {
            return name;
        }

        /**
         * Rebuilds this session's name chain under another base directory. Names are collected
         * child-first, then applied root-first: a child "logs" of the root session gives paths
         * [logs, .cesium] and the directory base/.cesium/logs.
         */
        public Session resolve(File base) {
            if (isolated) {
                throw new IllegalStateException("isolate session is not support");
            }

            File target = base;
            Session current = this;

            List<String> paths = new ArrayList<String>();
            do {
                paths.add(current.getName());
                current = current.getParent();
            } while (null != current);

            for (int i = paths.size() - 1; i >= 0; i--) {
                target = new File(target, paths.get(i));
            }

            return new Session(target);
        }

        /**
         * Computed once from the parent chain and then stored in directory; getDataDir is the
         * enclosing CacheStore's.
         */
        public File getDirectory() {
            if (null != directory) {
                return directory;
            }

            File target;
            if (null == parent) {
                target = new File(getDataDir(), name);
            } else {
                target = new File(parent.getDirectory(), name);
            }

            return directory = target;
        }

        public Session getParent() {
            return parent;
        }

        public void ensureDirectory() {
            getDirectory().mkdirs();
        }

        public Session child(String path) {
            return new Session(path, this);
        }

        public String readText(String name, boolean base64) {
            return CacheStore.readFile(getDirectory(), name, "UTF-8", base64);
        }

        public boolean writeText(String name, String content, boolean base64) {
            return CacheStore.writeFile(getDirectory(), name, content, "UTF-8", base64);
        }

    }
}
