package ads.report.sdk.base.provider;

import ads.report.model.SdkConfig;

import androidx.annotation.Nullable;

/**
 * Holds the SDK config last received from the ad server; null until one arrives.
 */
public final class SdkConfigProvider {

    /**
     * The field is volatile so a config set on one thread is seen by readers on others. Readers
     * must still check for null.
     */
    @Nullable
    private static volatile SdkConfig sdkConfig;

    private SdkConfigProvider() {
    }

    @Nullable
    public static SdkConfig getSdkConfig() {
        return sdkConfig;
    }

    public static void setSdkConfig(@Nullable SdkConfig config) {
        sdkConfig = config;
    }
}
