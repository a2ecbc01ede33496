/*
 * Stand-in for the China Mobile quick-login SDK (com.cmic.gen.sdk): loads the SDK configuration. Nothing
 * is fetched or stored here, so the default and the local configuration are both the built-in one.
 */
package com.cmic.gen.sdk.config;

public class ConfigLoader {
    private static final ConfigLoader INSTANCE = new ConfigLoader();

    private final SdkConfig defaultConfig = new SdkConfig.Builder().build();
    private ConfigListener listener;

    public interface ConfigListener {
        void onConfigChanged(SdkConfig config);
    }

    public static ConfigLoader getInstance(boolean useDefault) {
        return INSTANCE;
    }

    public SdkConfig getDefaultConfig() {
        return defaultConfig;
    }

    public SdkConfig getLocalConfig() {
        return defaultConfig;
    }

    public void setConfigListener(ConfigListener listener) {
        this.listener = listener;
    }

    public void clearLocalConfig() {
    }

    public void registerParamStore(sdk.cache.store.ParamStore paramStore) {
    }
}
