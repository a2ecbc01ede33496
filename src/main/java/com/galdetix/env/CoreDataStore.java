/*
 * Holds the per-project environment records in memory, keyed by project name, and mirrors them as
 * one JSON string in CacheManager under ENV_DATA_KEY. The singleton's constructor reads defaultTag
 * from EnvHelper and then fills envCache from that cached JSON. setEnv adds a record only for a
 * project not yet seen, picking its env through resolveEnv. updateEnv and updateAllEnvs change env
 * on existing records. Each of these three mutators then rewrites the whole map back to the cache,
 * while getEnv reads a record's env and falls back to "online".
 */
package com.galdetix.env;

import jalvavex.cache.CacheManager;
import jalvavex.core.EnvHelper;
import jalvavex.util.JsonUtils;
import jalvavex.util.Logger;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 内存的数据
 */
public class CoreDataStore {

    /**
     * Cache key under which the entire envCache map is stored as a single JSON object string.
     */
    public static final String ENV_DATA_KEY = "key_env_data";

    public volatile static CoreDataStore instance;

    /**
     * ConcurrentHashMap iteration does not throw ConcurrentModificationException, so updateAllEnvs
     * can walk the map while other threads call setEnv.
     */
    public Map<String, DTOEnv> envCache = new ConcurrentHashMap<>();

    public static Callback callback;
    public String defaultEnvName;
    /**
     * Fallback env used by resolveEnv when a project has no stored value of its own; it is read
     * once, at construction.
     */
    public String defaultTag;

    public static void setCallback(Callback callback) {
        CoreDataStore.callback = callback;
    }

    public static Callback getCallback() {
        return callback;
    }

    public CoreDataStore() {
        initDefaultTag();
        loadCache();
    }

    public interface Callback {
        void dataChange(String changeNetDataName, String targetEnv);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and only the first call pays for the cache read in the constructor.
     */
    public static CoreDataStore getInstance() {
        if (null == instance) {
            synchronized (CoreDataStore.class) {
                if (null == instance) {
                    instance = new CoreDataStore();
                }
            }
        }
        return instance;
    }

    private void initDefaultTag() {
        defaultTag = EnvHelper.getStoredString("all");
        Logger.debug("mAllDefaultTag:" + defaultTag);
    }

    private void loadCache() {
        // A missing key yields "{}", which parses to an empty map; a null parse result leaves
        // envCache as it is.
        Map<String, DTOEnv> cacheEnvBeanMap = JsonUtils.fromJsonType(
                CacheManager.getInstance().getString(ENV_DATA_KEY, "{}"),
                new TypeToken<ConcurrentHashMap<String, DTOEnv>>() {
                }.getType());

        //缓存之前保存的环境在这里初始化，直接应用之前保存的环境
        if (null != cacheEnvBeanMap) {
            Logger.debug(" Env has Cache:" + cacheEnvBeanMap.toString());
            envCache.clear();
            envCache.putAll(cacheEnvBeanMap);
            cacheEnvBeanMap.clear();
        }
    }

    public void updateAllEnvs(String targetEnv) {

        Logger.debug("updateAllEnv To:" + targetEnv);

        for (Map.Entry<String, DTOEnv> entry : envCache.entrySet()) {
            if (null == entry) {
                continue;
            }
            DTOEnv envBean = entry.getValue();
            // Only records passing isValidate get the new env, but every record is still written
            // back below.
            if (DTOBaseModel.isValidate(envBean)) {
                envBean.env = targetEnv;
            }
        }

        //更新缓存
        String envData = JsonUtils.toJsonSafe(envCache);
        // The whole map is rewritten, so the cached JSON reflects all of envCache after each
        // update.
        CacheManager.getInstance().putString(ENV_DATA_KEY, envData);
    }

    /**
     * 获取项目的默认环境，没有时使用总控环境
     */
    public String resolveEnv(String name) {
        //全局环境切换，并没有单个项目环境，需要查找总控环境
        String defaultEnv = EnvHelper.getStoredString(name);
        // Lookup order is the project's own stored string, then defaultTag, then "online"; e.g.
        // nothing stored for "pay" with defaultTag "test" gives "test".
        if (TextUtils.isEmpty(defaultEnv)) {
            defaultEnv = defaultTag;
        }
        Logger.debug("projectName:" + name + " getDefaultEnv:" + defaultEnv);

        if (TextUtils.isEmpty(defaultEnv)) {
            defaultEnv = "online";
        }

        return defaultEnv;
    }

    /**
     * 获取全部的环境
     */
    public List<DTOEnv> getAllEnvs() {

        // Returns a copied list, so adding or removing items does not touch envCache, though the
        // DTOEnv objects themselves are shared.
        return new ArrayList<>(envCache.values());
    }

    public void setEnv(String envName, String projectName) {
        Logger.debug("projectName:" + projectName + " setEnv");
        if (TextUtils.isEmpty(projectName)) {
            return;
        }
        // An existing record is never replaced here, so a later envName for the same project is
        // ignored; updateEnv is the path for changing env.
        if (envCache.containsKey(projectName)) {
            Logger.debug("projectName:" + projectName + " Env has Cache");
            return;
        } else {
            DTOEnv envBean = new DTOEnv();
            envBean.name = envName;
            envBean.projectName = projectName;

            envBean.env = resolveEnv(projectName);

            Logger.debug("projectName:" + projectName + " setEnv To:" + envBean.env);

            envCache.put(projectName, envBean);
            //存入缓存
            String envData = JsonUtils.toJsonSafe(envCache);
            CacheManager.getInstance().putString(ENV_DATA_KEY, envData);

        }

    }

    public String getEnv(String projectName) {
        // Unknown projects, invalid records and records with an empty env all read as "online".
        String env = "online";
        DTOEnv envBean = envCache.get(projectName);
        if (DTOBaseModel.isValidate(envBean) && !TextUtils.isEmpty(envBean.env)) {
            env = envBean.env;
        }
        return env;
    }

    /**
     * 将指定key的环境更新成目标环境
     */
    public void updateEnv(String projectName, String targetEnv) {

        Logger.debug("projectName:" + projectName + " updateEnv To:" + targetEnv);

        // With no record for projectName nothing changes, yet the map is still persisted.
        DTOEnv envBean = envCache.get(projectName);
        if (DTOBaseModel.isValidate(envBean)) {
            envBean.env = targetEnv;
        }

        //更新缓存
        String envData = JsonUtils.toJsonSafe(envCache);
        CacheManager.getInstance().putString(ENV_DATA_KEY, envData);
    }

}
