package com.jaltetor.upgradecore.update;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.upgradecore.interfacz.IUpgradeCallback;
import com.jaltetor.upgradecore.manager.UpgradeManager;

/** Hands the update dialog's clicks to the host when the offer has is_download_return = 1. */
public class DialogClickCallBackHelper {

    /**
     * With no callback set, the click is dropped. Nothing is returned, so the caller can't tell
     * whether the host acted on it.
     */
    public static void clickConfirmUpdate(UpgradeResponse response) {
        IUpgradeCallback cb = UpgradeManager.getUpgradeCallback();
        if (cb != null) cb.onClickConfirmUpdate(response);
    }

    public static void clickIgnoreThisVersion(UpgradeResponse response) {
        IUpgradeCallback cb = UpgradeManager.getUpgradeCallback();
        if (cb != null) cb.onClickIgnoreThisVersion(response);
    }

    public static void clickDialogClose() {
        IUpgradeCallback cb = UpgradeManager.getUpgradeCallback();
        if (cb != null) cb.onClickDialogClose();
    }
}
