// Stand-in for the Baidu location SDK (com.baidu.location): the real client is native and talks to
// Baidu's servers. This one has no fix: each start or request reports a failed result
// (BDLocation.TypeServerError) to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {
    private static boolean agreePrivacy;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Here a start only posts one TypeServerError result; the Baidu client locates the device.
     */
    public void start() {
        if (!started) {
            started = true;
            reportNoFix();
        }
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    /** Asks for one result while started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        reportNoFix();
        return 0;
    }

    /** There is no Wi-Fi hotspot information here. */
    public boolean requestHotSpotState() {
        return false;
    }

    public void enableAssistantLocation(WebView webView) {
    }

    public void disableAssistantLocation() {
    }

    /**
     * This is fixed text here; the Baidu SDK reports its version.
     */
    public String getVersion() {
        return "stand-in";
    }

    private void reportNoFix() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = new BDLocation(BDLocation.TypeServerError);
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
