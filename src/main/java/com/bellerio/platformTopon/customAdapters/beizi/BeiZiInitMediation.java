/*
 * Sets up the BeiZi SDK once for the AnyThink mediation layer and reports the result to every
 * caller that asked while setup was running. initSDK answers at once when setup has already
 * succeeded. If a setup is under way, it queues the callback. Otherwise it marks setup as running
 * and posts BeiZis.init to the main looper. The posted task reports the outcome through
 * notifyCallbacks, which empties the queue and clears the running flag under the same lock, so a
 * call made after a failure starts a new attempt.
 */
package com.bellerio.platformTopon.customAdapters.beizi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.anythink.core.api.ATInitMediation;
import com.anythink.core.api.MediationInitCallback;
import com.beizi.fusion.BeiZis;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class BeiZiInitMediation extends ATInitMediation {
    private static volatile BeiZiInitMediation sInstance;
    public static final String TAG = "OooO0o";
    private boolean initialized;
    // Callbacks waiting for the running SDK init to finish
    private List<MediationInitCallback> pendingCallbacks;
    /**
     * Set under the lock in initSDK and cleared in notifyCallbacks, so only one init task is
     * posted at a time.
     */
    private final AtomicBoolean initializing;
    private final Object lock = new Object();
    private final Handler mainHandler;

    private BeiZiInitMediation() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.initializing = new AtomicBoolean(false);
    }

    /**
     * Runs every queued callback while holding the lock, so an initSDK call that arrives during
     * the loop waits instead of being dropped by clear(). On failure the reason is code and
     * message joined, for example "" and "timeout" give " | timeout".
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
     * Double-checked locking: the volatile field lets callers skip the class lock once the
     * instance exists.
     */
    public static BeiZiInitMediation getInstance() {
        if (sInstance == null) {
            synchronized (BeiZiInitMediation.class) {
                if (sInstance == null) {
                    sInstance = new BeiZiInitMediation();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getNetworkName() {
        return "BeiZi";
    }

    @Override
    public String getNetworkVersion() {
        return BeiZis.getSdkVersion();
    }

    @Override
    public void initSDK(final Context context, Map<String, Object> map, MediationInitCallback mediationInitCallback) {
        // Fast path outside the lock once setup has succeeded; the callback runs on the caller's
        // thread, and a null callback is ignored.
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
            // The list is created on the first attempt and reused for later ones.
            if (this.pendingCallbacks == null) {
                this.pendingCallbacks = new ArrayList<>();
            }
            this.initializing.set(true);
        }
        // A missing "app_id" key yields null, which is passed to BeiZis.init unchanged.
        final String appId = (String) map.get("app_id");
        if (mediationInitCallback != null) {
            this.pendingCallbacks.add(mediationInitCallback);
        }
        // The SDK calls and all queued callbacks run on the main thread.
        this.mainHandler.post(() -> {
            try {
                BeiZis.init(context, appId);
                BeiZis.setSupportPersonalized(true);
                // Set before the callbacks are notified, so later calls take the fast path.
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
