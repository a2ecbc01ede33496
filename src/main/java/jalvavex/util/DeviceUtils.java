/*
 * Reads device facts: screen width from the window manager, vendor checks against Build.BOARD, and
 * system properties by running the getprop shell command. The EMUI checks build on one another.
 * isEmui3Family calls isEmui3Point0 and isEmui3, and each of those fetches the version through
 * getEmuiVersion. Each fetch calls isEmui first, so one family check can start several getprop
 * processes.
 */
package jalvavex.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DeviceUtils {

    public static boolean isXiaomi() {
        // The comparison ignores case, so a board named "Xiaomi" also matches.
        return XIAOMI.equalsIgnoreCase(Build.BOARD);
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Width of the default display in pixels. A missing window service or any other
            // failure gives 0.
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    public static String getEmuiVersion() {
        if (!isEmui()) {
            return "";
        }

        // isEmui has already run getprop once; this second call reads the value itself and gives
        // "" when it is empty.
        return getSystemProperty("ro.build.version.emui", "");
    }

    // 通过 getprop 命令读取系统属性，读不到时返回默认值
    public static String getSystemProperty(String key, String defaultValue) {
        String result = defaultValue;
        Process process = null;
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader bufferedReader = null;

        try {
            process = Runtime.getRuntime().exec("getprop " + key);
            is = process.getInputStream();
            isr = new InputStreamReader(is);

            bufferedReader = new BufferedReader(isr, 1024);

            // Only the first line of output is read. An empty line or an IOException leaves
            // defaultValue in place.
            String line = bufferedReader.readLine();
            if (!TextUtils.isEmpty(line)) {
                result = line;
            }
        } catch (IOException ignored) {
        } finally {
            // The reader is closed first, then the underlying reader and the stream. Each close is
            // guarded on its own so one failure does not skip the rest. The process is destroyed
            // last.
            if (null != bufferedReader) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }

            if (null != isr) {
                try {
                    isr.close();
                } catch (IOException ignored) {
                }
            }

            if (null != is) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if (null != process) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean isEmui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.build.version.emui", ""));
    }

    public static boolean isEmui3() {
        String version = getEmuiVersion();
        // Either the exact text "EmotionUI 3" or any version containing "EmotionUI_3.1" counts. On
        // a device without EMUI the version is "" and both tests fail.
        return "EmotionUI 3".equals(version) || version.contains("EmotionUI_3.1");
    }

    public static boolean isEmui3Point0() {
        return (getEmuiVersion().contains("EmotionUI_3.0"));
    }

    public static boolean isEmui3Family() {
        return isEmui3Point0() || isEmui3();
    }

    public static boolean isMeizu() {
        return MEIZU.equalsIgnoreCase(Build.BOARD);
    }

    public static final String XIAOMI = "xiaomi";
    public static final String MEIZU = "meizu";
}
