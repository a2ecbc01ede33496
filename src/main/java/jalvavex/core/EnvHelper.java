/*
 * Entry point of the environment switcher. init stores the context and config and prepares
 * logging. After that, the other methods read and write per-project environment values through
 * CoreDataStore and open the settings screen. init must run before openMainPage or
 * saveStringWithCount, since both reach ContextHolder.
 */
package jalvavex.core;

import jalvavex.util.Logger;

import app.env.EnvFragment;

import app.ui.base.BundleBuilder;

import android.content.Context;
import android.os.Bundle;

import com.galdetix.env.CoreDataStore;
import com.galdetix.env.JalvaVexConfig;
import com.galdetix.env.framework.FragmentContainerActivity;

import jalvavex.cache.CacheManager;
import jalvavex.log.LogHelper;

public class EnvHelper {

    /**
     * The preset env of a key (a project name, or "all" for every project): the system property
     * read by LogHelper.getTag, "" when it is not set.
     */
    public static String getStoredString(String key) {
        return LogHelper.getTag(key);
    }

    public static String getProjectEnv(String projectName) {
        return CoreDataStore.getInstance().getEnv(projectName);
    }

    public static void openMainPage() {
        Context context = ContextHolder.getContext();
        Bundle bundle = BundleBuilder.create().getBundle();
        // Opens EnvFragment inside the container activity with an empty bundle.
        FragmentContainerActivity.startFragment(context, EnvFragment.class, bundle);
    }

    public static void init(Context context, JalvaVexConfig config) {
        // Stored before anything else, so later reads through ContextHolder do not throw.
        ContextHolder.setContext(context);
        ConfigHolder.setConfig(config);
        // 初始化 TAG_PREFIX
        LogHelper.initTagPrefix(context);
        //日志
        Logger.init(context);
    }

    public static void saveString(String key, String value) {
        try {
            CoreDataStore.getInstance().setEnv(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLogEnabled(boolean enabled) {
        Logger.setEnabled(enabled);
    }

    /**
     * 保存环境值；count 大于 0 时，另以 value 为键缓存 count
     */
    public static void saveStringWithCount(String key, String value, int count) {
        try {
            CoreDataStore.getInstance().setEnv(key, value);
            if (count > 0) {
                // Before init, CacheManager.getInstance throws a NullPointerException here, after
                // the env value has already been set. The catch below swallows it.
                CacheManager.getInstance().putString(value, String.valueOf(count));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
