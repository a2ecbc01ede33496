/*
 * Holds the process-wide environment state: the rows shown in the dialog, the env strings that map
 * a value to its row index, and the current env string. resolveEnvItems rebuilds the rows from a
 * level read through CacheManager, marks one row as selected and sets the current env. The dialog
 * and the holders then call setCurrentEnv as the user picks or types, and the save button reads
 * the value back with getCurrentEnv. The single instance is created lazily.
 */
package app.env;

import jalvavex.cache.CacheManager;
import jalvavex.util.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.galdetix.env.repository.model.DTOBaseModel;
import com.galdetix.env.repository.model.DTOEnv;
import com.galdetix.env.repository.model.DTOEnvItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 环境数据管理
 */
public class EnvManager {
    /**
     * volatile together with the double null check in getInstance means one instance is created
     * and other threads see it fully constructed.
     */
    public static volatile EnvManager instance;

    /**
     * The last env chosen or typed. It is null until resolveEnvItems or setCurrentEnv runs, and it
     * can hold the "#custom#" placeholder.
     */
    public String currentEnv;

    public EnvManager() {
    }

    public static EnvManager getInstance() {
        if (instance == null) {
            synchronized (EnvManager.class) {
                if (instance == null) {
                    instance = new EnvManager();
                }
            }
        }
        return instance;
    }

    public String getCurrentEnv() {
        return currentEnv;
    }

    /**
     * The rows in display order. envNames holds the env strings of the non-custom rows in the same
     * order, so an index into envNames names the same row in envItems. The initializer fills the
     * same defaults that buildEnvItems(0) produces.
     */
    public final List<DTOEnvItem> envItems = new ArrayList<>();
    public final List<String> envNames = new ArrayList<>();
    /**
     * The list handed to the dialog. It is cleared and refilled rather than replaced, so every
     * call returns the same list object.
     */
    public final List<DTOEnvItem> selectedItems = new ArrayList<>();

    {
        envItems.add(new DTOEnvItem()
                .setEnvName("st1")
                .setEnv("st1")
                .setViewType(0));
        envItems.add(new DTOEnvItem()
                .setEnvName("st2")
                .setEnv("st2")
                .setViewType(0));
        envItems.add(new DTOEnvItem()
                .setEnvName("st3")
                .setEnv("st3")
                .setViewType(0));
        envItems.add(new DTOEnvItem()
                .setEnvName("线上")
                .setEnv("online")
                .setViewType(0));
        envItems.add(new DTOEnvItem()
                .setEnvName("自定义:")
                .setEnv("#custom#")
                .setViewType(1));
        envNames.add("st1");
        envNames.add("st2");
        envNames.add("st3");
        envNames.add("online");
    }

    /**
     * 解析环境列表
     *
     * @param env  当前环境
     * @param name 项目名称
     * @return 环境列表
     */
    public List<DTOEnvItem> resolveEnvItems(String env, String name) {
        // For "one_key", the level is the smallest one cached for any key of the stored JSON map,
        // and a cached "0" or missing value counts as 3. Example: keys cached as "5" and "0" put
        // {5, 3} in the queue, the minimum is 3, and the rows are st1 to st3. A null map also
        // gives 3, and a non-numeric cached value makes Integer.parseInt throw
        // NumberFormatException.
        if ("one_key".equals(name)) {
            Map<String, DTOEnv> map = JsonUtils.fromJsonType(CacheManager.getInstance()
                            .getString("key_env_data", "{}"),
                    new TypeToken<ConcurrentHashMap<String, DTOEnv>>() {
                    }.getType());
            if (map != null) {
                PriorityQueue<Integer> levelQueue = new PriorityQueue<>();
                for (String key : map.keySet()) {
                    int level = Integer.parseInt(CacheManager.getInstance().getString(key, "0"));
                    levelQueue.add(level != 0 ? level : 3);
                }
                Integer minLevel = levelQueue.peek();
                buildEnvItems(minLevel != null ? minLevel : 3);
            } else {
                buildEnvItems(3);
            }
        } else {
            // Other projects use their own cached level, where "0" or absent means the three
            // default rows. Example: "4" gives the rows st1 to st4, then online, then the custom
            // row.
            String level = CacheManager.getInstance().getString(name, "0");
            buildEnvItems(!"0".equals(level) ? Integer.parseInt(level) : 0);
        }

        // envNames has no custom entry, so an env not in the list, including null, falls back to
        // the last row, which is the custom row. Example: at level 3, an unknown env gives index
        // -1, which becomes 4, and the custom row is selected with that env as its value so its
        // input field shows it.
        int defaultSelect = envNames.indexOf(env);
        if (defaultSelect < 0 || defaultSelect >= envItems.size()) {
            defaultSelect = envItems.size() - 1;
        }
        for (DTOEnvItem item : envItems) {
            if (DTOBaseModel.isValidate(item)) {
                item.setSelected(false);
            }
        }
        selectedItems.clear();
        selectedItems.addAll(envItems);
        // For a known env, setEnv rewrites the same value. For the fallback case, it replaces the
        // "#custom#" placeholder.
        selectedItems.get(defaultSelect)
                .setSelected(true)
                .setEnv(env);
        setCurrentEnv(env);
        return selectedItems;
    }

    /**
     * Rebuilds both lists. A level of 0 or less gives st1 to st3, and a level n greater than 0
     * gives st1 to stn; then online and the custom row (view type 1) are appended. Only online is
     * added to envNames, so envNames.size() always equals envItems.size() - 1.
     */
    public void buildEnvItems(int level) {
        envItems.clear();
        envNames.clear();
        if (level <= 0) {
            envItems.add(new DTOEnvItem()
                    .setEnvName("st1")
                    .setEnv("st1")
                    .setViewType(0));
            envItems.add(new DTOEnvItem()
                    .setEnvName("st2")
                    .setEnv("st2")
                    .setViewType(0));
            envItems.add(new DTOEnvItem()
                    .setEnvName("st3")
                    .setEnv("st3")
                    .setViewType(0));
            envNames.add("st1");
            envNames.add("st2");
            envNames.add("st3");
        } else {
            for (int i = 0; i < level; i++) {
                String env = ("st" + (i + 1));
                envItems.add(new DTOEnvItem()
                        .setEnvName(env)
                        .setEnv(env)
                        .setViewType(0));
                envNames.add(env);
            }
        }
        envItems.add(new DTOEnvItem()
                .setEnvName("线上")
                .setEnv("online")
                .setViewType(0));
        envItems.add(new DTOEnvItem()
                .setEnvName("自定义:")
                .setEnv("#custom#")
                .setViewType(1));
        envNames.add("online");
    }

    public void setCurrentEnv(String currentEnv) {
        this.currentEnv = currentEnv;
    }
}
