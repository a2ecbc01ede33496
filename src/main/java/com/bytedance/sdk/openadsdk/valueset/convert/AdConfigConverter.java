/*
 * Flattens an AdConfig into a ValueSet keyed by fixed integer codes. Most fields are read once,
 * during conversion, and stored as plain values. Plugin update config, age group and theme status
 * are stored instead as ValueGetter callbacks, which call the config's getter each time get() is
 * invoked. The custom controller becomes a nested ValueSet built by CustomControllerConverter.
 */
package com.bytedance.sdk.openadsdk.valueset.convert;

import proto.value.builder.base.core.impl.Header;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.AdConfig;

public class AdConfigConverter {
    public static final ValueSet toValueSet(final AdConfig config) {
        Header header = Header.obtain();
        if (config == null) {
            // A null config gives null, not an empty set, so callers must check the result.
            return null;
        }
        header.putString(261001, config.getAppId());
        header.putString(261002, config.getAppName());
        header.putBoolean(261003, config.isPaid());
        header.putString(261004, config.getKeywords());
        header.putString(261005, config.getData());
        header.putInt(261006, config.getTitleBarTheme());
        header.putBoolean(261007, config.isAllowShowNotify());
        header.putBoolean(261008, config.isDebug());
        header.putObject(261009, config.getDirectDownloadNetworkType());
        header.putBoolean(261010, config.isUseTextureView());
        header.putBoolean(261011, config.isSupportMultiProcess());
        // Holds null when there is no custom controller. Otherwise it holds a nested set built
        // now, whose entries are themselves getters.
        header.putObject(261012, config.getCustomController() != null
                ? CustomControllerConverter.toValueSet(config.getCustomController()) : null);
        // The anonymous getter captures the final config parameter, so the config object stays
        // referenced for as long as the built set keeps this entry.
        header.putObject(261013, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return config.getPluginUpdateConfig();
            }
        });
        header.putObject(261014, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return config.getAgeGroup();
            }
        });
        header.putObject(261015, new ValueSet.ValueGetter<Integer>() {
            @Override
            public Integer get() {
                return config.getThemeStatus();
            }
        });
        return header.build();
    }
}
