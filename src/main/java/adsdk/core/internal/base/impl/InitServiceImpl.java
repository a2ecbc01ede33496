package adsdk.core.internal.base.impl;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;

import android.content.Context;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.mdt.service.JADInitService;

/**
 * Starts the SDK once; later calls only log.
 */
public class InitServiceImpl implements JADInitService {

    /**
     * The flag is volatile so that isInitialized, which is not synchronized, sees the value set by
     * init.
     */
    private volatile boolean initialized;

    @Override
    public synchronized void init(@NonNull Context context) {
        // Because init is synchronized, the check and the set happen as one step, so two threads
        // cannot both start the SDK.
        if (initialized) {
            Logger.logInfo("【init】already initialized");
            return;
        }
        initialized = true;
        Logger.logInfo("【init】sdk initialized");
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
