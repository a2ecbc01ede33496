package com.alratec.group.model;

import android.content.Context;

/**
 * The last ad id requested for each ad type, kept for the host's event reports.
 */
public class AppEventId {
    /**
     * One instance for the process, made on the first getInstance call.
     */
    private static AppEventId instance;

    private String appSplashRequest;
    private String appNativeRequest;
    private String appFullScreenVideoRequest;

    private AppEventId() {
    }

    /**
     * The context is not kept or used; every caller gets the same instance.
     */
    public static synchronized AppEventId getInstance(Context context) {
        if (instance == null) {
            instance = new AppEventId();
        }
        return instance;
    }

    /**
     * Each setter overwrites the last id, so only the latest request of each type is kept.
     */
    public void setAppSplashRequest(String adId) {
        this.appSplashRequest = adId;
    }

    public void setAppNativeRequest(String adId) {
        this.appNativeRequest = adId;
    }

    public void setAppFullScreenVideoRequest(String adId) {
        this.appFullScreenVideoRequest = adId;
    }

    public String getAppSplashRequest() {
        return appSplashRequest;
    }

    public String getAppNativeRequest() {
        return appNativeRequest;
    }

    public String getAppFullScreenVideoRequest() {
        return appFullScreenVideoRequest;
    }
}
