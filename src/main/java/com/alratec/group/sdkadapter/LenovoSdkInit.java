/*
 * Initializes LenovoAdClient once per process with a JSON string of device identifiers. The OAID
 * comes from OpenIdHelper, and the IMEI, Android id and MAC come from the DevInfo of a lazily
 * initialized RequestInfo.
 */
package com.alratec.group.sdkadapter;

import android.content.Context;

import com.lenovo.sdk.LenovoAdClient;
import com.alratec.group.model.DevInfo;
import com.alratec.group.model.RequestInfo;
import sdk.openid.OpenIdHelper;

import org.json.JSONObject;

public class LenovoSdkInit {
    private static boolean inited = false;

    public static void init(Context context, String appId) {
        initSdk(context, appId);
    }

    private static void initSdk(Context context, String appId) {
        if(!inited) {
            // A null appId returns without setting inited, so a later call that has an id still
            // initializes.
            if(appId == null) {
                return;
            }

            try {
                RequestInfo requestInfo = RequestInfo.getInstance(context.getApplicationContext());
                if (!requestInfo.isInit) {
                    requestInfo.init();
                }
                // devInfo is used without a null check; a null value throws inside the try, which
                // is caught below, and inited stays false.
                DevInfo devInfo = requestInfo.getDevInfo();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("oaId", OpenIdHelper.getOaid(context));
                jsonObject.put("did", devInfo.getImei());
                jsonObject.put("dpid", devInfo.getAndroidID());
                jsonObject.put("mac", devInfo.getMac());
                LenovoAdClient.init(context, appId, jsonObject.toString(),  true, true);
                // Reached only when LenovoAdClient.init returns normally.
                inited = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
