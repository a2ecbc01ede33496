package jalvavex.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

/**
 * Logcat output of the env switcher; silent until enabled.
 */
public class Logger {
    private static String tag = "JalvaVex";
    private static boolean enabled;

    public static void init(Context context) {
        if (context != null && !TextUtils.isEmpty(context.getPackageName())) {
            // Per-package tag, so output from several host apps can be told apart. A null context
            // or empty package name keeps the default tag.
            tag = "JalvaVex-" + context.getPackageName();
        }
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * While disabled, messages are neither joined nor logged.
     */
    public static void debug(String... messages) {
        if (enabled) {
            Log.d(tag, TextUtils.join(" ", messages));
        }
    }

    public static void info(String... messages) {
        if (enabled) {
            Log.i(tag, TextUtils.join(" ", messages));
        }
    }

    public static void error(String... messages) {
        if (enabled) {
            Log.e(tag, TextUtils.join(" ", messages));
        }
    }
}
