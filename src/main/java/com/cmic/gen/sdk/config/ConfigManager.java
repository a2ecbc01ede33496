/*
 * Holds one process-wide SdkConfig and picks its source on first creation: a missing or different
 * stored config version gets the loader's default config, while a matching version loads the
 * locally saved one. It then listens to the loader so later changes replace the current config,
 * keeps a default config as backup, and hands callers copies.
 */
package com.cmic.gen.sdk.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.cmic.gen.sdk.util.ConfigPrefs;
import com.cmic.gen.sdk.util.SdkLog;
import sdk.cache.store.ParamStore;

public class ConfigManager implements ConfigLoader.ConfigListener {
	// 单例实例
	@SuppressLint("StaticFieldLeak")
	private static ConfigManager instance;

	private Context context;
	private SdkConfig config;
	private SdkConfig backupConfig;
	private ConfigLoader loader;

	private ConfigManager(Context context) {
		this.context = context;
		loadConfig();
	}

	/**
	 * Only the context from the first call is kept; later calls return the same instance and
	 * ignore their argument.
	 */
	public static ConfigManager getInstance(Context context) {
		if (instance == null) {
			synchronized (ConfigManager.class) {
				if (instance == null) {
					instance = new ConfigManager(context);
				}
			}
		}
		return instance;
	}

	/**
	 * desc 确定配置类型并进一步加载配置。
	 */
	private void loadConfig() {
		String storedVersion = ConfigPrefs.getString("sdk_config_version", "");
		boolean isDefaultVersion = TextUtils.isEmpty(storedVersion);
		boolean isCurrentVersion = "quick_login_android_5.9.6".equals(storedVersion);
		if (isDefaultVersion || !isCurrentVersion) {
			loader = ConfigLoader.getInstance(true);
			config = loader.getDefaultConfig();
			// An empty stored version skips deletion; only a stored but different version clears
			// the saved local config.
			if (!isDefaultVersion) {
				deleteLocalConfig();
			}
		} else {
			loader = ConfigLoader.getInstance(false);
			config = loader.getLocalConfig();
		}
		loader.setConfigListener(this);
		// The backup always comes from the default config, whichever branch chose the current one.
		backupConfig = loader.getDefaultConfig();
	}

	private void deleteLocalConfig() {
		SdkLog.logDebug("UmcConfigManager", "delete localConfig");
		loader.clearLocalConfig();
	}

	public SdkConfig getConfig() {
		try {
			return config.copy();
		} catch (CloneNotSupportedException e) {
			return backupConfig;
		}
	}

	public void registerConfigListener(ParamStore paramStore) {
		loader.registerParamStore(paramStore);
	}

	// 实现ConfigListener接口
	@Override
	public void onConfigChanged(SdkConfig newConfig) {
		config = newConfig;
	}
}
