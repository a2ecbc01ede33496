/*
 * Holds fixed build, identity and feature settings as public static final fields that other code
 * reads by name; nothing here computes or changes a value at run time. Each primitive or String
 * field is a compile-time constant, so its value is copied into every class that reads it when
 * that class is compiled. Changing a value here therefore needs every dependent class rebuilt to
 * take effect.
 */
package com.bellerio;

/* Build-time configuration values. */
public final class AppConstants {
    public static final String appSecret = "YOUR_APP_SECRET";
    /**
     * With debug false, any branch guarded by this flag in a caller is a compile-time dead branch
     * and is left out of that caller.
     */
    public static final boolean debug = false;
    public static final String applicationId = "com.tomato.laohuangli";
    public static final String buildType = "release";
    public static final String channelCode = "ttjl";
    /**
     * versionName and secondaryVersionName both hold "7.0" but are separate fields, so updating
     * one leaves the other unchanged.
     */
    public static final String versionName = "7.0";
    /**
     * versionCode is the integer form of the release, 140 alongside versionName "7.0"; it must
     * grow with each release for an install to be accepted as newer.
     */
    public static final int versionCode = 140;
    public static final String appName = "\u5929\u5929\u8001\u9ec4\u5386";
    public static final String appSlogan = "\u4e13\u4e1a\u4e30\u5bcc\u7684\u8282\u65e5\u8282\u6c14\u4fe1\u606f";
    public static final String appTestUrl = "";
    public static final int limit = 0;
    public static final boolean featureFlag1 = false;
    /**
     * The nullSetting fields hold the four-letter text "null", not a null reference, so a null
     * check on them is false and only a string comparison with "null" matches them.
     */
    public static final String nullSetting1 = "null";
    public static final String nullSetting2 = "null";
    /**
     * defaultCount is stored as text, so a caller needing the number 20 must parse it, for example
     * with Integer.parseInt.
     */
    public static final String defaultCount = "20";
    public static final String appKey = "YOUR_APP_KEY";
    public static final String secretKey = "YOUR_SECRET_KEY";
    public static final String serviceAppId1 = "YOUR_SERVICE_APP_ID";
    public static final String nullSetting3 = "null";
    public static final String emptySetting01 = "";
    public static final String emptySetting02 = "";
    public static final String epOwnerId = "YOUR_OWNER_ID";
    public static final String emptySetting03 = "";
    public static final String emptySetting04 = "";
    public static final String emptySetting05 = "";
    public static final String emptySetting06 = "";
    public static final String emptySetting07 = "";
    public static final String emptySetting08 = "";
    public static final String emptySetting09 = "";
    public static final String emptySetting10 = "";
    public static final String placementId1 = "YOUR_PLACEMENT_ID";
    public static final String placementId2 = "YOUR_PLACEMENT_ID";
    public static final String emptySetting11 = "";
    public static final String emptySetting12 = "";
    public static final String emptySetting13 = "";
    public static final String emptySetting14 = "";
    public static final String emptySetting15 = "";
    public static final String emptySetting16 = "";
    public static final String emptySetting17 = "";
    public static final String emptySetting18 = "";
    public static final String emptySetting19 = "";
    public static final String emptySetting20 = "";
    public static final String emptySetting21 = "";
    public static final String emptySetting22 = "";
    public static final String emptySetting23 = "";
    public static final String emptySetting24 = "";
    public static final String placementId3 = "YOUR_PLACEMENT_ID";
    public static final String emptySetting25 = "";
    public static final String emptySetting26 = "";
    public static final String emptySetting27 = "";
    public static final String emptySetting28 = "";
    public static final String emptySetting29 = "";
    public static final String placementId4 = "YOUR_PLACEMENT_ID";
    public static final String emptySetting30 = "";
    public static final String emptySetting31 = "";
    public static final String placementId5 = "YOUR_PLACEMENT_ID";
    /**
     * Kept equal to versionName by hand; nothing here ties the two together.
     */
    public static final String secondaryVersionName = "7.0";
    public static final String adAppId = "YOUR_AD_APP_ID";
    public static final boolean featureFlag2 = false;
    public static final String adAppKey = "YOUR_AD_APP_KEY";
    public static final String emptySetting32 = "";
    public static final String calendarName = "calendar";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static final String emptySetting33 = "";
    public static final String calendarChannelName = "calendar_tomato";
    public static final String notificationTitle = "\u5929\u5929\u8001\u9ec4\u5386\u901a\u77e5";
    public static final String serviceAppId2 = "YOUR_SERVICE_APP_ID";
    public static final boolean featureFlag3 = false;
    /**
     * configNumber1 is 2 and configNumber2 is 1; as int constants their values are fixed into
     * callers at compile time.
     */
    public static final int configNumber1 = 2;
    public static final int configNumber2 = 1;
    public static final String emptySetting34 = "";
    public static final String serviceAppId3 = "YOUR_SERVICE_APP_ID";
    public static final String analyticsAppKey = "YOUR_ANALYTICS_APP_KEY";
    public static final String serviceAppId4 = "YOUR_SERVICE_APP_ID";
    public static final boolean featureFlag4 = false;
    public static final String nullSetting4 = "null";
    /**
     * sourceId is a plain int, while the two source channel fields that follow are strings holding
     * identical text.
     */
    public static final int sourceId = 3001;
    public static final String sourceChannel = "2345sycx";
    public static final String sourceChannelAlt = "2345sycx";
    public static final int configNumber3 = 0;
    public static final String emptySetting35 = "";
    public static final String nullSetting5 = "null";
}
