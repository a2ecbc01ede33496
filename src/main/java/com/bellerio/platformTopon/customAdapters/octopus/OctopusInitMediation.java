/*
 * Sets up the OctopusGroup SDK once for the AnyThink mediation layer and shares the result with
 * all callers that arrive while setup is running. The first call marks setup as running and posts
 * init, download and personalization settings to the main looper. Calls made during that window
 * only queue their callback. notifyCallbacks then reports success or the error text to the queue,
 * empties it and resets the running flag under one lock, so a failed setup can be retried by the
 * next initSDK call.
 */
package com.bellerio.platformTopon.customAdapters.octopus;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.alratec.group.OctopusGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class OctopusInitMediation extends ATInitMediation {
    private static volatile OctopusInitMediation sInstance;
    public static final String TAG = "OooOO0";
    private boolean initialized;
    // Callbacks waiting for the running SDK init to finish
    private List<MediationInitCallback> pendingCallbacks;
    /**
     * Guards against posting a second init task; set in initSDK and reset in notifyCallbacks, both
     * under the lock.
     */
    private final AtomicBoolean initializing;
    private final Object lock = new Object();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OctopusInitMediation() {
        this.initializing = new AtomicBoolean(false);
    }

    /**
     * Callbacks run inside the lock, so queuing in initSDK waits until the list is cleared.
     * Failures join code and message with " | ", so an empty code and a null message give " |
     * null".
     */
    private void notifyCallbacks(boolean success, String code, String message) {
        synchronized (this.lock) {
            int size = this.pendingCallbacks.size();
            for (int i = 0; i < size; i++) {
                MediationInitCallback mediationInitCallback = this.pendingCallbacks.get(i);
                if (mediationInitCallback != null) {
                    if (success) {
                        mediationInitCallback.onSuccess();
                    } else {
                        mediationInitCallback.onFail(code + " | " + message);
                    }
                }
            }
            this.pendingCallbacks.clear();
            this.initializing.set(false);
        }
    }

    /**
     * Lazily creates the shared instance; the volatile field makes the unlocked null check see a
     * fully built object.
     */
    public static OctopusInitMediation getInstance() {
        if (sInstance == null) {
            synchronized (OctopusInitMediation.class) {
                if (sInstance == null) {
                    sInstance = new OctopusInitMediation();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getNetworkName() {
        return "OctopusGroup";
    }

    @Override
    public String getNetworkVersion() {
        return OctopusGroup.getSdkVersion();
    }

    @Override
    public void initSDK(final Context context, Map<String, Object> map, MediationInitCallback mediationInitCallback) {
        // Once setup has succeeded, this returns without taking the lock and calls back on the
        // caller's thread.
        if (this.initialized) {
            if (mediationInitCallback != null) {
                mediationInitCallback.onSuccess();
                return;
            }
            return;
        }
        synchronized (this.lock) {
            if (this.initializing.get()) {
                if (mediationInitCallback != null) {
                    this.pendingCallbacks.add(mediationInitCallback);
                    return;
                }
                return;
            }
            // Created on the first attempt only; later attempts reuse the same list.
            if (this.pendingCallbacks == null) {
                this.pendingCallbacks = new ArrayList<>();
            }
            this.initializing.set(true);
        }
        // The app id comes straight from the map; a missing key passes null to OctopusGroup.init.
        final String appId = (String) map.get("app_id");
        if (mediationInitCallback != null) {
            this.pendingCallbacks.add(mediationInitCallback);
        }
        // The init sequence and all queued callbacks run on the main thread, whatever thread
        // called initSDK.
        this.mainHandler.post(() -> {
            try {
                OctopusGroup.init(context, appId);
                // Download behaviour and personalization are set after init and before setup is
                // marked done.
                OctopusGroup.setDownloadDirect(false);
                OctopusGroup.setSupportPersonalized(true);
                this.initialized = true;
                notifyCallbacks(true, null, null);
                Log.i(TAG, "init success");
            } catch (Throwable th) {
                notifyCallbacks(false, "", th.getMessage());
                Log.i(TAG, "init fail");
            }
        });
    }
}
