/*
 * Plain holder for an app's package name, display name and icon, with public fields plus getters
 * and setters that read and write them directly.
 */
package com.galdetix.permissionsdk.bean;

import android.graphics.drawable.Drawable;

/**
 * @desc App信息
 */
public class AppInfo {
    /**
     * 包名
     */
    public String packageName;
    /**
     * App图标
     */
    public Drawable icon;
    /**
     * App名字
     */
    public String appName;

    public String getPackageName() {
        return packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getAppName() {
        return appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
