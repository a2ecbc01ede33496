/* Stand-in for Mob SecVerify: result of the one-click page (see SecVerify). */
package com.mob.secverify;

import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

public interface VerifyCallback {
    void onComplete(VerifyResult result);

    void onFailure(VerifyException e);

    void onOtherLogin();

    void onUserCanceled();
}
