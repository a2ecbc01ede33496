/*
 * Opens SharedPreferences files and caches one SpUtils wrapper per file name in a static map, so
 * repeated lookups for a name share the same prefs handle.
 */
package app.cache.store;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.settings.PrivateControllerHolder;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ApplySharedPref")
public final class SpUtils {
    /**
     * SP
     */
    public final SharedPreferences prefs;
    /**
     * 单例缓存Map
     */
    public static final Map<String, SpUtils> instances = new HashMap<>();

    /**
     * 获取单例
     */
    public static SpUtils getInstance(String name) {
        // A name that is empty or only whitespace, such as "  ", is replaced by "spUtils"; a null
        // name throws NullPointerException at name.length().
        boolean blank = true;
        for (int i = 0; i < name.length(); i++) {
            if (!Character.isWhitespace(name.charAt(i))) {
                blank = false;
                break;
            }
        }
        if (blank) {
            name = "spUtils";
        }
        SpUtils spUtils = instances.get(name);
        //判断单例是否已经实例化
        if (spUtils == null) {
            // The map is checked again inside the class lock, so a caller that loses a race to
            // create a wrapper takes the stored one instead of creating a second.
            synchronized (SpUtils.class) {
                //双重检查
                spUtils = instances.get(name);
                if (spUtils == null) {
                    spUtils = new SpUtils(name, Context.MODE_PRIVATE);
                    instances.put(name, spUtils);
                }
            }
        }
        return spUtils;
    }

    /**
     * getInstance always passes MODE_PRIVATE; the context comes from PrivateControllerHolder.
     */
    public SpUtils(String name, int mode) {
        prefs = PrivateControllerHolder.getContext().getSharedPreferences(name, mode);
    }

}
