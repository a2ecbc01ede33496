/*
 * Configures and starts the ad SDK behind PrivateControllerHolder once per process. init hands off
 * to initWhenReady, which runs initSdk directly on the main thread or posts it there through
 * MainThreadRunner. initSdk wraps a PrivacyController in a Settings object, passes it to the
 * holder and then sets the static inited flag. The controller reads device data from the
 * RequestInfo singleton once, when it is built. It asks OctopusGroup's custom controller for
 * location and phone-state consent at call time, and answers false when no controller is
 * registered.
 */
package com.alratec.group.sdkadapter;

import app.sdk.core.api.location.model.GeoLocation;
import app.sdk.core.api.settings.config.PrivacyController;
import app.settings.PrivateControllerHolder;
import app.settings.Settings;

import android.content.Context;

import com.alratec.group.OctopusGroup;
import com.alratec.group.model.DevInfo;
import com.alratec.group.model.RequestInfo;
import com.alratec.group.tool.MainThreadRunner;
import sdk.openid.OpenIdHelper;
import com.alratec.group.tool.ThreadChecker;

public class AdSdkInit {
    /**
     * Set only after PrivateControllerHolder.init returns, so until then every init call may start
     * another initialization.
     */
    private static boolean inited = false;

    public static void init(Context context, String appId){
        initWhenReady(context, appId);
    }

    // Initializes right away on the main thread, otherwise hands the work over to it
    private static void initWhenReady(final Context context, final String appId) {
        // Off the main thread this check runs before the posted runnable does, so two calls in
        // quick succession may both post initSdk.
        if(!inited) {
            if(ThreadChecker.isMainThread(context)) {
                initSdk(context, appId);
            } else {
                MainThreadRunner.run(new Runnable() {
                    @Override
                    public void run() {
                        initSdk(context, appId);
                    }
                });
            }
        }
    }

    private static void initSdk(Context context, String appId) {
        // withEnabled(false) and the privacy callback are fixed here, and only appId varies
        // between calls.
        Settings advSdk = new Settings.Builder().withName(appId).withEnabled(false)
                .withCallback(buildConfig(context)).build();
        PrivateControllerHolder.init(context.getApplicationContext(), advSdk);
        inited = true;
    }

    private static PrivacyController buildConfig(final Context context) {
        RequestInfo requestInfo = RequestInfo.getInstance(context.getApplicationContext());
        // RequestInfo is initialized lazily so that getDevInfo has data to return.
        if (!requestInfo.isInit) {
            requestInfo.init();
        }
        // Captured once, so getImei returns this snapshot's value, or an empty string when the
        // snapshot is null.
        final DevInfo devInfo = requestInfo.getDevInfo();
        return new PrivacyController() {
            @Override
            public String getIP() {
                // The IP is withheld: the address is empty and isCanUseIP answers false.
                return "";
            }

            @Override
            public boolean isCanUseIP() {
                return false;
            }

            @Override
            public String getOaid() {
                return OpenIdHelper.getOaid(context);
            }

            @Override
            public boolean isCanUseLocation() {
                return OctopusGroup.getCustomController() != null ? OctopusGroup.getCustomController().isCanUseLocation() : false;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return OctopusGroup.getCustomController() != null ? OctopusGroup.getCustomController().isCanUsePhoneState() : false;
            }

            @Override
            public String getImei() {
                return devInfo != null ? devInfo.getImei() : "";
            }

            @Override
            public GeoLocation getLocation() {
                // Returns a fresh default GeoLocation on each call, whatever isCanUseLocation
                // answers.
                return new GeoLocation();
            }
        };
    }
}
