package com.jaltetor.upgradecore.interfacz;

import com.jaltetor.commonlib.bean.UpgradeResponse;

/**
 * The host app's listener of the upgrade flow (UpgradeManager.setUpgradeCallback); the click
 * methods are used when the offer asks the host to handle the dialog's buttons.
 */
public interface IUpgradeCallback {
    /**
     * Every method has an empty default. A host overrides only the events it cares about, and the
     * rest do nothing.
     */
    default void onResponseUpgrade(UpgradeResponse response) {
    }

    default void onErrorUpgrade(int code, String msg) {
    }

    default void onFinishUpgrade() {
    }

    default void onStaticDownload(boolean started) {
    }

    default void onUpdateDialogShow() {
    }

    default void onUpdateDialogDismiss(boolean confirmed, boolean apkReady) {
    }

    default void onWifiDialogDismiss(boolean confirmed) {
    }

    default void onClickConfirmUpdate(UpgradeResponse response) {
    }

    default void onClickIgnoreThisVersion(UpgradeResponse response) {
    }

    default void onClickDialogClose() {
    }
}
