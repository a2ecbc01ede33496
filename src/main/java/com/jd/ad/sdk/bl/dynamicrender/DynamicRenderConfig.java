package com.jd.ad.sdk.bl.dynamicrender;

import ads.report.model.SdkConfig;
import ads.report.sdk.base.provider.SdkConfigProvider;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Where a slot's dynamic templates are kept: the SDK's folder plus the placement id.
 */
public class DynamicRenderConfig {
    // 模板库, 首次在主进程打开
    @Nullable
    public static volatile dynamic.render.widget.Header database;

    @Nullable
    public final Context context;
    @Nullable
    public final String templateDirectory;

    public DynamicRenderConfig(@Nullable Context context, @Nullable String templateDirectory) {
        this.context = context;
        this.templateDirectory = templateDirectory;
    }

    /**
     * Dynamic rendering is off when the SDK config's render switch forces outer rendering ("1").
     */
    public static boolean isDisabled() {
        SdkConfig config = SdkConfigProvider.getSdkConfig();
        // A missing config, a missing switch, or any value other than "1" leaves dynamic rendering
        // on.
        return config != null && config.renderSwitch != null && "1".equals(config.renderSwitch.value);
    }
}
