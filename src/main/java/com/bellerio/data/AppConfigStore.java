/*
 * Stores the settings from a server config JSON in shared preferences and reads each one back with
 * a default. saveConfigFromJson needs a non-empty "ver" and a "data" object, then stores ver and
 * writes every setting taken from data. Each getter returns its default only while its key has
 * never been written, except for the two integer settings, where the setter or the getter also
 * replaces out-of-range values.
 */
package com.bellerio.data;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.utils.JsonUtils2;
import com.bellerio.utils.PrefsUtils;

import org.json.JSONObject;

public class AppConfigStore {
    /**
     * xml文件中存储数据的键值：广告展示轮询时间
     */
    private static final String ADV_ROUND_TIME_KEY = "sp_key_adv_round_time";

    /**
     * Holds the version string from "ver", which is what getMainConfig returns.
     */
    private static final String MAIN_CONFIG_KEY = "lru_key_main_config";

    private static final String SHARE_ICON_URL_KEY = "sp_share_icon_url";

    private static final String SOUND_COIN_ENABLE_KEY = "sp_sound_coin_enable";

    private static final String WISH_GOD_TAB_KEY = "sp_wish_god_tab_show_first";

    private static final String SPLASH_BACKGROUND_TIME_KEY = "sp_splash_ad_background_time";

    private static final String LAMP_SHARE_ENABLE_KEY = "sp_lamp_show_share_enable";

    /**
     * Used by getSplashBackgroundTime when nothing is stored or the stored value is negative.
     */
    private static final int DEFAULT_SPLASH_BACKGROUND_TIME = 30;

    private static final String SPLASH_SDK_SHOW_KEY = "sp_splash_ad_sdk_show";

    private static void saveMainConfig(Context context, String mainConfig) {
        PrefsUtils.putString(context, MAIN_CONFIG_KEY, mainConfig);
    }

    private static void setLampShareEnabled(Context context, boolean enabled) {
        PrefsUtils.putBoolean(context, LAMP_SHARE_ENABLE_KEY, enabled);
    }

    private static void setShareIconUrl(Context context, String iconUrl) {
        PrefsUtils.putString(context, SHARE_ICON_URL_KEY, iconUrl);
    }

    private static void setSoundCoinEnabled(Context context, boolean enabled) {
        PrefsUtils.putBoolean(context, SOUND_COIN_ENABLE_KEY, enabled);
    }

    private static void setSplashSdkShow(Context context, boolean sdkShow) {
        PrefsUtils.putBoolean(context, SPLASH_SDK_SHOW_KEY, sdkShow);
    }

    private static void setSplashBackgroundTime(Context context, int time) {
        PrefsUtils.putInt(context, SPLASH_BACKGROUND_TIME_KEY, time);
    }

    private static void setWishGodTab(Context context, String tabName) {
        PrefsUtils.putString(context, WISH_GOD_TAB_KEY, tabName);
    }

    /**
     * 设置广告轮询展示时间
     */
    private static void setAdvRoundTime(Context ctx, int showAdvTime) {
        /**
         * 广告轮询展示时间无效（不大于0）时使用默认值5s
         */
        if (showAdvTime <= 0) {
            // For example 0 or -3 is stored as 5, while 8 is stored as 8.
            showAdvTime = 5;
        }

        PrefsUtils.putInt(ctx, ADV_ROUND_TIME_KEY, showAdvTime);
    }

    public static int getAdvRoundTime(Context ctx) {
        // The same 5 applies when nothing has been saved yet.
        return PrefsUtils.getInt(ctx, ADV_ROUND_TIME_KEY, 5);
    }

    public static String getMainConfig(Context context) {
        return PrefsUtils.getString(context, MAIN_CONFIG_KEY, "");
    }

    public static String getShareIconUrl(Context context) {
        return PrefsUtils.getString(context, SHARE_ICON_URL_KEY, "");
    }

    public static boolean isSoundCoinEnabled(Context context) {
        return PrefsUtils.getBoolean(context, SOUND_COIN_ENABLE_KEY, false);
    }

    public static String getWishGodTab(Context context) {
        // "taoism" applies only until a save; afterwards the stored value is whatever
        // godTabShowFirst parsed to.
        return PrefsUtils.getString(context, WISH_GOD_TAB_KEY, "taoism");
    }

    public static int getSplashBackgroundTime(Context context) {
        int backgroundTime = PrefsUtils.getInt(context, SPLASH_BACKGROUND_TIME_KEY, DEFAULT_SPLASH_BACKGROUND_TIME);

        // The check is made on read: a stored -1 yields 30, while 0 is kept as 0.
        return backgroundTime >= 0 ? backgroundTime : DEFAULT_SPLASH_BACKGROUND_TIME;
    }

    public static boolean isLampShareEnabled(Context context) {
        // The default true applies only before any save; saveConfigFromJson parses a missing
        // lampShareEnable as false.
        return PrefsUtils.getBoolean(context, LAMP_SHARE_ENABLE_KEY, true);
    }

    public static boolean isSplashSdkShow(Context context) {
        return PrefsUtils.getBoolean(context, SPLASH_SDK_SHOW_KEY, false);
    }

    public static boolean saveConfigFromJson(Context context, JSONObject jsonObject) {
        if (context == null || jsonObject == null) {
            return false;
        }

        String ver = JsonUtils2.getString(jsonObject, "ver");
        // A missing or empty ver leaves every stored setting unchanged.
        if (TextUtils.isEmpty(ver)) {
            return false;
        }

        JSONObject dataObject = JsonUtils2.getJsonObject(jsonObject, "data");
        if (dataObject == null) {
            return false;
        }

        // Once this point is reached, every setting below is overwritten, so a key absent from
        // data gets the parser's fallback value.
        saveMainConfig(context, ver);

        setShareIconUrl(context, JsonUtils2.getString(dataObject, "shareIconUrl"));
        setSoundCoinEnabled(context, JsonUtils2.getBoolean(dataObject, "soundCoinEnable"));
        setWishGodTab(context, JsonUtils2.getString(dataObject, "godTabShowFirst"));
        setLampShareEnabled(context, JsonUtils2.getBoolean(dataObject, "lampShareEnable", false));
        // Stored as received; negatives are handled by getSplashBackgroundTime.
        setSplashBackgroundTime(context, JsonUtils2.getInt(dataObject, "reshowOpenAdTimeout"));
        setSplashSdkShow(context, JsonUtils2.getBoolean(dataObject, "showSDKOpeningScreenAd"));

        setAdvRoundTime(context, JsonUtils2.getInt(dataObject, "adverRoundTime"));

        return true;
    }

}
