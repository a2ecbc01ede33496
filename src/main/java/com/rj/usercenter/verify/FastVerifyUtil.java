package com.rj.usercenter.verify;

import android.content.Context;

import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.exception.VerifyException;
import com.rj.usercenter.callback.UcInitCallBack;
import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.utils.DataUtil;
import com.rj.usercenter.utils.PreferenceKeys;
import com.rj.usercenter.utils.UcLog;

/**
 * One-click login setup: installs the custom page and pre-verifies the SIM. A failed pre-verify
 * marks one-click login unusable, so the login entry goes straight to the phone page.
 */
public class FastVerifyUtil {

    /**
     * When one-click login is disabled, this returns without calling back at all. The callback is
     * called only when preVerify fails.
     */
    public static void init(final Context context, final UcInitCallBack callBack) {
        if (!UserCenterConfig.isFastVerifyEnable()) {
            return;
        }
        // The custom page must be set before preVerify and before any verify call opens it.
        SecVerify.setAdapter(FastVerifyCustomAdapter.class);
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete() {
                // A later success clears both the in-memory flag and the stored marker that an
                // earlier failure set.
                UserCenterConfig.fastVerifyError = false;
                DataUtil.remove(context, PreferenceKeys.SP_KEY_UC_SV_ERROR);
            }

            @Override
            public void onFailure(VerifyException e) {
                UcLog.i("fastVerify preVerify failed: " + (e == null ? "" : e.getMessage()));
                // From now on, startFastVerifyActivity goes straight to the phone page.
                UserCenterConfig.fastVerifyError = true;
                DataUtil.putString(context, PreferenceKeys.SP_KEY_UC_SV_ERROR, "1");
                if (callBack != null) {
                    callBack.initResult(4102, "fast verify pre-verify failed");
                }
            }
        });
    }

    public static void finishFastVerifyActivity() {
        SecVerify.finishOAuthPage();
    }
}
