// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the SDK's init settings, with
// empty defaults.
package com.bytedance.sdk.openadsdk;

public class AdConfig {
    private String appId = "";
    private String appName = "";
    private TTCustomController customController;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public boolean isPaid() {
        return false;
    }

    public String getKeywords() {
        return null;
    }

    public String getData() {
        return null;
    }

    public int getTitleBarTheme() {
        return 0;
    }

    public boolean isAllowShowNotify() {
        return true;
    }

    public boolean isDebug() {
        return false;
    }

    public int[] getDirectDownloadNetworkType() {
        return null;
    }

    public boolean isUseTextureView() {
        return false;
    }

    public boolean isSupportMultiProcess() {
        return false;
    }

    public TTCustomController getCustomController() {
        return customController;
    }

    public int getPluginUpdateConfig() {
        return 0;
    }

    public int getAgeGroup() {
        return 0;
    }

    public int getThemeStatus() {
        return 0;
    }
}
