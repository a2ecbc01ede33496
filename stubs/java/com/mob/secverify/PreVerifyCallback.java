/* Stand-in for Mob SecVerify: result of pre-verify (see SecVerify). */
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete();

    void onFailure(VerifyException e);
}
