package sdk.cache.store;

import com.cmic.gen.sdk.util.OooO0OO_2;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 参数存储管理类
 * 提供按类型的参数存取功能
 */
public class ParamStore {
    /** 参数存储表 */
    private ConcurrentHashMap<String, Object> store;

    /**
     * 构造函数
     * @param capacity 初始容量
     */
    public ParamStore(int capacity) {
        store = new ConcurrentHashMap<>(capacity);
    }

    /**
     * 获取字节数组
     * @param key 键名
     * @return 字节数组，如果不存在则返回null
     */
    public byte[] getBytes(String key) {
        if (key != null) {
            // Returns the stored array itself, so changes by the caller alter the stored bytes.
            return (byte[]) store.get(key);
        }
        return null;
    }

    /**
     * 获取日志数据
     * @return 日志数据对象，不存在时返回新对象
     */
    public com.cmic.gen.sdk.report.OooO00o getLogBean() {
        com.cmic.gen.sdk.report.OooO00o data = (com.cmic.gen.sdk.report.OooO00o) store.get("logBean");
        // A missing log bean yields a new object that is not stored, so changes to it are lost
        // unless setLogBean is called.
        return data != null ? data : new com.cmic.gen.sdk.report.OooO00o();
    }

    /**
     * 设置当前配置
     * @param config 配置对象
     */
    public void setCurrentConfig(com.cmic.gen.sdk.config.OooO00o config) {
        if (config != null) {
            store.put("current_config", config);
        }
    }

    /**
     * 设置日志数据
     * @param data 日志数据
     */
    public void setLogBean(com.cmic.gen.sdk.report.OooO00o data) {
        if (data != null) {
            store.put("logBean", data);
        }
    }

    /**
     * 存储整数
     * @param key 键名
     * @param value 整数值
     */
    public void putInt(String key, int value) {
        if (key != null) store.put(key, value);
    }

    /**
     * 存储字符串
     * @param key 键名
     * @param value 字符串值
     */
    public void putString(String key, String value) {
        // ConcurrentHashMap rejects null values, so a null value is dropped and any earlier value
        // under the key stays.
        if (key != null && value != null) store.put(key, value);
    }

    /**
     * 存储长整数
     * @param key 键名
     * @param value 长整数值
     */
    public void putLong(String key, long value) {
        if (key != null) store.put(key, value);
    }

    /**
     * 存储布尔值
     * @param key 键名
     * @param value 布尔值
     */
    public void putBoolean(String key, boolean value) {
        if (key != null) store.put(key, value);
    }

    /**
     * 存储字节数组
     * @param key 键名
     * @param value 字节数组
     */
    public void putBytes(String key, byte[] value) {
        if (key != null && value != null) store.put(key, value);
    }

    /**
     * 获取整数值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 存储的值或默认值
     */
    public int getInt(String key, int defaultValue) {
        // Unboxes with a cast, so a key that holds a non-Integer value throws ClassCastException,
        // and containsKey guards only absence, not type.
        return key != null && store.containsKey(key) ? (int) store.get(key) : defaultValue;
    }

    /**
     * 获取长整数值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 存储的值或默认值
     */
    public long getLong(String key, long defaultValue) {
        // The cast needs a stored Long; a value stored by putInt under the same key throws
        // ClassCastException instead of widening.
        return key != null && store.containsKey(key) ? (long) store.get(key) : defaultValue;
    }

    /**
     * 获取当前配置
     * @return 配置对象，不存在时记录日志并返回默认配置
     */
    public com.cmic.gen.sdk.config.OooO00o getCurrentConfig() {
        com.cmic.gen.sdk.config.OooO00o config = (com.cmic.gen.sdk.config.OooO00o) store.get("current_config");
        if (config != null) {
            return config;
        }
        OooO0OO_2.OooO00o("UmcConfigBean为空", "请核查");
        // Logs and returns a freshly built default config on each call; that default is never
        // stored, so later calls miss again.
        return new com.cmic.gen.sdk.config.OooO00o.OooO0O0().OooO0Oo();
    }

    /**
     * 获取字符串值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 存储的值或默认值
     */
    public String getString(String key, String defaultValue) {
        // A key present with a non-String value throws ClassCastException; the default applies
        // only when the key is absent or null.
        return key != null && store.containsKey(key) ? (String) store.get(key) : defaultValue;
    }

    /**
     * 获取布尔值
     * @param key 键名
     * @param defaultValue 默认值
     * @return 存储的值或默认值
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // A key present with a non-Boolean value throws ClassCastException rather than returning
        // the default.
        return key != null && store.containsKey(key) ? (boolean) store.get(key) : defaultValue;
    }

    /**
     * 获取字符串值（空字符串默认值）
     * @param key 键名
     * @return 存储的值或空字符串
     */
    public String getStringOrEmpty(String key) {
        return getString(key, "");
    }

    /**
     * 获取整数值（0默认值）
     * @param key 键名
     * @return 存储的值或0
     */
    public int getIntOrZero(String key) {
        return getInt(key, 0);
    }
}
