/*
 * Broadcast receiver that checks connectivity on each broadcast. Without the ACCESS_NETWORK_STATE
 * permission it does nothing. If an active, available network exists, it logs that and, while
 * Header.ready is false, passes the value from PrivateControllerHolder.getPrivateDirectory() to
 * Badge.dispatch. Otherwise it logs an error, and any exception is logged by its message.
 */
package com.jd.ad.sdk.config;

import OooO0Oo.OooO0o.OooO00o.OooO00o.log.Logger;
import app.settings.PrivateControllerHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            int stateCode = ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE);
            if (stateCode == PackageManager.PERMISSION_DENIED) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Returns null when there is no active network, which the next check treats as
            // unavailable.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                Logger.logInfo("\u3010net\u3011is available");
                // After Header.ready becomes true, later broadcasts only log.
                if (!Header.ready) {
                    Badge.dispatch(PrivateControllerHolder.getPrivateDirectory());
                }
            } else {
                Logger.logError(null, "\u3010net\u3011is unavailable");
            }
        } catch (Exception e) {
            Logger.logError(null, e.getMessage());
        }
    }
}
