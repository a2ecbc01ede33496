package com.jaltetor.upgradecore.update;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.upgradecore.interfacz.IUpgradeCallback;
import com.jaltetor.upgradecore.manager.UpgradeManager;

/** Forwards the upgrade flow's events to the host's IUpgradeCallback, if one is set. */
public class CallBackHelper {

    /**
     * The callback is read on every call, so one set or cleared later takes effect at once. When
     * none is set, events are dropped.
     */
    private static IUpgradeCallback callback() {
        return UpgradeManager.getUpgradeCallback();
    }

    /**
     * Each method passes its arguments on unchanged and returns nothing to the flow.
     */
    public static void onResponseUpgrade(UpgradeResponse response) {
        if (callback() != null) callback().onResponseUpgrade(response);
    }

    public static void onErrorUpgrade(int code, String msg) {
        if (callback() != null) callback().onErrorUpgrade(code, msg);
    }

    public static void onFinishUpgrade() {
        if (callback() != null) callback().onFinishUpgrade();
    }

    public static void onStaticDownload(boolean started) {
        if (callback() != null) callback().onStaticDownload(started);
    }

    public static void onUpdateDialogShow() {
        if (callback() != null) callback().onUpdateDialogShow();
    }

    public static void onUpdateDialogDismiss(boolean confirmed, boolean apkReady) {
        if (callback() != null) callback().onUpdateDialogDismiss(confirmed, apkReady);
    }

    public static void onWifiDialogDismiss(boolean confirmed) {
        if (callback() != null) callback().onWifiDialogDismiss(confirmed);
    }
}
