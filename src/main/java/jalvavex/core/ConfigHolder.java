/*
 * Keeps the JalvaVexConfig set at init so any code can read it globally.
 */
package jalvavex.core;

import com.galdetix.env.JalvaVexConfig;

/**
 * 配置信息
 *
 */

public final class ConfigHolder {

    public static JalvaVexConfig config;

    public ConfigHolder() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static JalvaVexConfig getConfig() {
        if (config != null) {
            return config;
        }
        // With no config set, each call builds a new default config. It is not stored, so every
        // caller gets a separate object.
        return new JalvaVexConfig.Builder().build();
    }

    public static void setConfig(JalvaVexConfig config) {
        // A null argument is ignored, so once a config is set it cannot be cleared.
        if (config != null) {
            ConfigHolder.config = config;
        }
    }
}
