package com.jaltetor.upgradecore.interfacz;

import com.jaltetor.commonlib.bean.UpgradeResponse;

/**
 * The host app's listener of the upgrade flow (UpgradeManager.setUpgradeCallback); the click
 * methods are used when the offer asks the host to handle the dialog's buttons.
 */
public interface IUpgradeCallback {
    void onResponseUpgrade(UpgradeResponse response);

    void onErrorUpgrade(int code, String msg);

    void onFinishUpgrade();

    void onStaticDownload(boolean started);

    void onUpdateDialogShow();

    void onUpdateDialogDismiss(boolean confirmed, boolean apkReady);

    void onWifiDialogDismiss(boolean confirmed);

    void onClickConfirmUpdate(UpgradeResponse response);

    void onClickIgnoreThisVersion(UpgradeResponse response);

    void onClickDialogClose();
}
