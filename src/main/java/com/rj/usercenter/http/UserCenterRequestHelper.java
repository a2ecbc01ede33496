/*
 * Builds unsent POST requests for the user-center endpoints and holds process-wide HTTP setup. One
 * shared instance is created lazily under a lock and keeps the application context. init sets the
 * debug flag and the connect timeout on the shared OkHttp client builder, and the certificate
 * methods forward to the same client manager. Each request method gets its parameter map from
 * UserCenterRequestParamHelper, pairs it with a fixed URL and returns a UserCenterRequest.
 * cancelRequest cancels whatever call the client manager currently holds.
 */
package com.rj.usercenter.http;

import android.content.Context;

import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.http.request.UserCenterRequest;
import com.rj.usercenter.utils.RegularPhone;
import com.rj.usercenter.utils.StringUtils;
import com.rj.usercenter.utils.ToastUtils;
import com.rj.usercenter.verify.entity.FastVerifyLoginRespEntity;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import okhttp3.Call;

public class UserCenterRequestHelper {
    /**
     * Guards the lazy creation in getInstance, so threads racing on the first call still end up
     * with one instance.
     */
    private static final ReentrantLock LOCK = new ReentrantLock();
    private static UserCenterRequestHelper sInstance = null;
    private Context mContext;

    private UserCenterRequestHelper() {
    }

    /**
     * The lock is taken on every call, not only the first, so each caller reads sInstance after it
     * has been set under the lock.
     */
    public static UserCenterRequestHelper getInstance() {
        try {
            LOCK.lock();
            if (sInstance == null) {
                sInstance = new UserCenterRequestHelper();
            }
        } finally {
            LOCK.unlock();
        }
        return sInstance;
    }

    public final void init(Context context, long connectTimeout, boolean debug) {
        // Keeping the application context instead of the passed one stops the singleton from
        // holding a short-lived component such as an Activity.
        this.mContext = context.getApplicationContext();
        // Zero or negative falls back to 30 seconds: 0 gives 30, while 15 stays 15.
        connectTimeout = connectTimeout <= 0 ? 30 : connectTimeout;
        // A global static flag, so the last init call decides it for every user of
        // UserCenterConfig.
        UserCenterConfig.DEBUG = debug;
        // The timeout is in seconds and is set on the client manager's shared builder, not on a
        // client owned by this helper.
        OKHttpClientManager.getInstance().getBuilder().connectTimeout(connectTimeout, TimeUnit.SECONDS);
    }

    public Context getApplicationContext() {
        return mContext;
    }

    public final UserCenterRequest bindPhoneByCode(String passId, String phone, String verifyCode) {
        Map<String, String> params = UserCenterRequestParamHelper.bindPhoneByCode(passId, phone, verifyCode);
        return new UserCenterRequest.Builder().url(RequestURL.BIND_PHONE_BY_CODE_URL).params(params).buildPost();
    }

    public final UserCenterRequest bindPhoneByFastVerify(String passId, FastVerifyLoginRespEntity loginRespEntity) {
        Map<String, String> params = UserCenterRequestParamHelper.bindPhoneByFastVerify(passId, loginRespEntity);
        return new UserCenterRequest.Builder().url(RequestURL.BIND_PHONE_BY_FAST_VERIFY).params(params).buildPost();
    }

    public final UserCenterRequest bindWechat(String passId, String wechatCode) {
        Map<String, String> params = UserCenterRequestParamHelper.bindWechat(passId, wechatCode);
        return new UserCenterRequest.Builder().url(RequestURL.BIND_WECHAT_URL).params(params).buildPost();
    }

    /**
     * Acts on the single call the client manager currently exposes and does nothing when it holds
     * none.
     */
    public final void cancelRequest(String tag) {
        Call call = OKHttpClientManager.getInstance().getCall();
        if (call != null) {
            call.cancel();
        }
    }

    public final UserCenterRequest loginByFastVerify(FastVerifyLoginRespEntity loginEntity) {
        Map<String, String> params = UserCenterRequestParamHelper.loginByFastVerify(loginEntity);
        return new UserCenterRequest.Builder().url(RequestURL.LOGIN_BY_FAST_VERIFY_URL).params(params).buildPost();
    }

    public final UserCenterRequest loginByVerifyCode(String phone, String verifyCode) {
        // Validation runs only while the global flag is on. Each failed check returns null instead
        // of a request, so callers must handle a null result.
        if (UserCenterConfig.GLOBAL_ENABLE_CHECK_INPUT_PARAMS) {
            if (StringUtils.isEmpty(phone, "手机号码不能为空!")) return null;
            // Reached only with a non-empty phone, because the empty check above returns first.
            if (!RegularPhone.isMobile(phone)) {
                ToastUtils.showLongToast("手机号码格式不正确，请重新输入!");
                return null;
            }

            if (StringUtils.isEmpty(verifyCode, "短信验证码不能为空!")) return null;
        }
        Map<String, String> params = UserCenterRequestParamHelper.loginByVerifyCode(phone, verifyCode);
        return new UserCenterRequest.Builder().url(RequestURL.LOGIN_BY_VERIFY_CODE_URL).params(params).buildPost();
    }

    public final UserCenterRequest loginByWechat(String wechatCode) {
        Map<String, String> params = UserCenterRequestParamHelper.loginByWechat(wechatCode);
        return new UserCenterRequest.Builder().url(RequestURL.LOGIN_BY_WECHAT_URL).params(params).buildPost();
    }

    public final UserCenterRequest removeAccount(String passId, String phone, String verifyCode) {
        Map<String, String> params = UserCenterRequestParamHelper.removeAccount(passId, phone, verifyCode);
        return new UserCenterRequest.Builder().url(RequestURL.REMOVE_ACCOUNT_URL).params(params).buildPost();
    }

    /**
     * Forwards the varargs as the certificate array, with no BKS file and no password.
     */
    public void setCertificate(InputStream... certificate) {
        setCertificates(certificate, null, null);
    }

    /**
     * https的认证方式
     *
     * @param certificates 证书输入流的数组，没有可以传null
     * @param bksFile      bks证书输入流，没有可以传null
     * @param password     bks证书密码，没有可以传null
     */
    public void setCertificates(InputStream[] certificates, InputStream bksFile, String password) {
        OKHttpClientManager.getInstance().setCertificates(certificates, bksFile, password);
    }

    public final UserCenterRequest unbindWechat(String passId) {
        // Only passId is sent; the shared base map holds nothing else.
        Map<String, String> params = UserCenterRequestParamHelper.baseParams(passId);
        return new UserCenterRequest.Builder().url(RequestURL.UNBIND_WECHAT_URL).params(params).buildPost();
    }
}
