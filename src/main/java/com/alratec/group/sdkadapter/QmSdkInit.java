/*
 * Initializes AiClkAdManager once per process with a QMCustomControl that answers the SDK's device
 * and consent queries. initSdk lazily initializes RequestInfo and captures its DevInfo. It then
 * builds a QMConfig around the control using the application context, and sets the static flag
 * once init returns. The control reads phone-state consent from OctopusGroup's custom controller
 * at call time.
 */
package com.alratec.group.sdkadapter;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alratec.group.OctopusGroup;
import com.alratec.group.model.DevInfo;
import com.alratec.group.model.RequestInfo;
import sdk.openid.OpenIdHelper;
import com.qumeng.advlib.api.AiClkAdManager;
import com.qumeng.advlib.core.QMConfig;
import com.qumeng.advlib.core.QMCustomControl;

import java.util.List;

public class QmSdkInit {
    private static boolean inited = false;

    public static void init3(Context context) {
        initOnce(context);
    }

    private static void initOnce(final Context context) {
        if(!inited) {
            initSdk(context);
        }
    }

    private static void initSdk(final Context context) {
        RequestInfo requestInfo = RequestInfo.getInstance(context.getApplicationContext());
        if(!requestInfo.isInit) {
            requestInfo.init();
        }

        // Captured once, so the IMEI, Android id and MAC getters return null when the snapshot is
        // null.
        final DevInfo devInfo = requestInfo.getDevInfo();
        AiClkAdManager.getInstance().init(new QMConfig.Builder()
                .customControl(new QMCustomControl() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        // With no custom controller registered this answers true, unlike the false
                        // default in AdSdkInit.
                        return OctopusGroup.getCustomController() != null ? OctopusGroup.getCustomController().isCanUsePhoneState() : true;
                    }

                    @Override
                    public String getDevImei() {
                        return devInfo != null ? devInfo.getImei() : null;
                    }

                    @Override
                    public String getDevImsi() {
                        // The IMSI is always reported as null.
                        return null;
                    }

                    @Override
                    public String getAndroidId() {
                        return devInfo != null ? devInfo.getAndroidID() : null;
                    }

                    @Override
                    public String getOaid() {
                        return OpenIdHelper.getOaid(context);
                    }

                    @Override
                    public String getMacAddress() {
                        return devInfo != null ? devInfo.getMac() : null;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        // Android id and app-list use are reported as allowed, while getAppList
                        // supplies null.
                        return true;
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return true;
                    }

                    @Override
                    public List<PackageInfo> getAppList() {
                        return null;
                    }
                })
                .build(context.getApplicationContext()));
        // If init throws, the exception propagates and inited stays false.
        inited = true;
    }
}
