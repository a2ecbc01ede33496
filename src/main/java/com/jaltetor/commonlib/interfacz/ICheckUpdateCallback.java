package com.jaltetor.commonlib.interfacz;

import com.jaltetor.commonlib.bean.UpgradeResponse;

/**
 * Result of UpgradeManager.onlyCheckUpdate: onSuccess with the server code, then onResponse with
 * the offer; or onError.
 */
public interface ICheckUpdateCallback {
    void onSuccess(int code);

    void onResponse(UpgradeResponse response);

    /**
     * Reports a failed check with its code and message, in place of onSuccess and onResponse.
     */
    void onError(int code, String msg);
}
