/*
 * Wraps one Baidu location SDK client, created in the constructor with a default option. start and
 * stop first check isStarted, so calling either one twice does nothing the second time. Both
 * option objects are built lazily and then reused. setOption stops a running client before it
 * replaces the option and does not restart it, so the caller must call start again.
 */
package com.bellerio.utils.location;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Wrapper around the Baidu location SDK client.
 */
public class BaiduLocator {

    /**
     * Only the constructor assigns this field, so after construction it stays set for the life of
     * the object.
     */
    private LocationClient client = null;
    private LocationClientOption customOption;
    private LocationClientOption defaultOption;

    public BaiduLocator(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultOption());
    }

    public void requestLocation() {
        if (client != null) {
            client.requestLocation();
        }
    }

    public void disableAssistantLocation() {
        if (client != null) {
            client.disableAssistantLocation();
        }
    }

    public void enableAssistantLocation(WebView webview) {
        if (client != null) {
            client.enableAssistantLocation(webview);
        }
    }

    /**
     * The option is built and configured only on the first call. Later calls return the same
     * instance, so changes a caller makes to it persist.
     */
    public LocationClientOption getDefaultOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // The coordinate type "gcj02" decides which coordinate system the reported latitude
            // and longitude use.
            defaultOption.setCoorType("gcj02");
            defaultOption.setScanSpan(3000);
            defaultOption.setIsNeedAddress(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setNeedDeviceDirect(false);
            defaultOption.setLocationNotify(false);
            defaultOption.setIgnoreKillProcess(true);
            defaultOption.setIsNeedLocationDescribe(true);
            defaultOption.setIsNeedLocationPoiList(true);
            defaultOption.SetIgnoreCacheException(false);
            defaultOption.setOpenGps(true);
            defaultOption.setIsNeedAltitude(false);

        }
        return defaultOption;
    }

    /**
     * This returns an empty option on the first call unless setOption has already stored one.
     */
    public LocationClientOption getCustomOption() {
        if (customOption == null) {
            customOption = new LocationClientOption();
        }
        return customOption;
    }

    public boolean isStarted() {
        return client.isStarted();
    }

    public String getSdkVersion() {
        if (client != null) {
            return client.getVersion();
        }
        return null;
    }

    /**
     * The result is true whenever the listener is non-null. It does not reflect anything the SDK
     * reports.
     */
    public boolean registerListener(BDAbstractLocationListener listener) {
        boolean isSuccess = false;
        if (listener != null) {
            client.registerLocationListener(listener);
            isSuccess = true;
        }
        return isSuccess;
    }

    public boolean requestHotSpotState() {
        return client.requestHotSpotState();
    }

    public boolean setOption(LocationClientOption option) {
        boolean isSuccess = false;
        if (option != null) {
            // A running client is stopped before the new option is applied, and it stays stopped
            // afterwards.
            if (client.isStarted())
                client.stop();
            customOption = option;
            client.setLocOption(option);
        }
        return isSuccess;
    }

    public void start() {
        if (client != null && !client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        if (client != null && client.isStarted()) {
            client.stop();
        }
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

}
