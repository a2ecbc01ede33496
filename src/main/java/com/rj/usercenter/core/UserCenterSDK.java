/*
 * Serves as the single entry point an app uses for the user center. init stores the application
 * context and copies the config into the UserCenterConfig statics. It then sets up the request
 * helper, fast verification and the env module, and reports the outcome through the init callback.
 * Later calls read that state: the login entry chooses between fast verification and the plain
 * login page, WeChat bind and unbind turn auth and network results into numeric error codes, and
 * logout clears the stored login data. getContext and removeAccount throw until init has run.
 */
package com.rj.usercenter.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.galdetix.env.JalvaVex;
import com.rj.usercenter.callback.IBindWechatCallback;
import com.rj.usercenter.callback.ILoginCallBack;
import com.rj.usercenter.callback.IRemoveAccountCallback;
import com.rj.usercenter.callback.IThirdPartAuthCallback;
import com.rj.usercenter.callback.IUmengEventCallback;
import com.rj.usercenter.callback.UcInitCallBack;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.http.UserCenterRequestHelper;
import com.rj.usercenter.http.callback.AbsResultCallback;
import com.rj.usercenter.http.callback.Response;
import com.rj.usercenter.http.entity.UserInfo;
import com.rj.usercenter.http.request.UserCenterRequest;
import com.rj.usercenter.thirdpart.wechat.ThirdPartLoginWX;
import com.rj.usercenter.ui.activity.RemoveAccountActivity;
import com.rj.usercenter.ui.activity.UCLoginActivity;
import com.rj.usercenter.utils.AesEncrypter;
import com.rj.usercenter.utils.ContextUtils;
import com.rj.usercenter.utils.DataUtil;
import com.rj.usercenter.utils.PackageUtils;
import com.rj.usercenter.utils.UcLog;
import com.rj.usercenter.verify.FastVerifyHelper;
import com.rj.usercenter.verify.FastVerifyUtil;

/**
 * 用户中心登录方法类
 */
public class UserCenterSDK {

    /**
     * volatile makes a thread that sees a non-null value also see a fully constructed object,
     * which double-checked locking needs.
     */
    private static volatile UserCenterSDK instance;

    private boolean debug = false;

    /**
     * Public and set only by init, from the application context. getContext guards it, but logout
     * and getWechatName read it directly.
     */
    public Context context;

    /**
     * Replaced on every toLoginActivity call, including with null from the three-argument
     * overload.
     */
    private ILoginCallBack mLoginCallBack;
    /**
     * 注销回调，由外部传入
     */
    private IRemoveAccountCallback mRemoveAccountCallback;

    private IUmengEventCallback mUmengEventCallback;

    private UcInitCallBack initCallBack;

    private UserCenterSDK() {

    }

    /**
     * The outer check skips locking once the instance exists. The inner check under the lock stops
     * two racing threads from each building one.
     */
    public static UserCenterSDK getInstance() {
        if (instance == null) {
            synchronized (UserCenterSDK.class) {
                if (instance == null) {
                    instance = new UserCenterSDK();
                }
            }
        }
        return instance;
    }


    /**
     * 获取全局 Context
     *
     * @return context
     */
    public Context getContext() {
        if (context == null) {
            // Thrown until init has stored the application context.
            throw new NullPointerException("请先调用 UserCenterSDK.getInstance().init() 初始化方法");
        }
        return context;
    }

    /**
     * 获取全局 ILoginCallBack
     *
     * @return 登录回调
     */
    public ILoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    /**
     * Returns whatever setAccountCallback last stored, or null if it was never called.
     */
    public IRemoveAccountCallback getRemoveAccountCallback() {
        return mRemoveAccountCallback;
    }

    public IUmengEventCallback getUmengEventCallback() {
        return mUmengEventCallback;
    }

    public void setAccountCallback(IRemoveAccountCallback mAccountCallback) {
        this.mRemoveAccountCallback = mAccountCallback;
    }

    public void setUmengEventCallback(IUmengEventCallback mUmengEventCallback) {
        this.mUmengEventCallback = mUmengEventCallback;
    }

    /**
     * 模块初始化，使用默认配置
     *
     * @param application 应用
     * @param back        初始化回调接口
     */
    public void init(Application application, UcInitCallBack back) {
        init(application, new UcDefaultConfig(), back);
    }

    /**
     * 模块初始化
     *
     * @param app              应用
     * @param config           SDK 配置参数
     * @param mInitCallBack    初始化回调接口
     */
    public void init(final Application app, UcDefaultConfig config, UcInitCallBack mInitCallBack) {

        // A null app is reported as 4101 and stops init before any global state is touched.
        if (app == null) {
            UcLog.i("UserCenterSDK init failed , app == null");
            if (mInitCallBack != null) {
                mInitCallBack.initResult(4101, "UserCenterSDK init failed , app == null");
            }
            return;
        }

        // Assigned before the config fallback, so it is set on every non-null app.
        UserCenterConfig.mainApplication = app;
        // 初始化参数
        if (config == null) {
            // A null config falls back to the SDK defaults instead of failing.
            config = new UcDefaultConfig();
        }

        UcLog.i("init sdk start");

        // Uses the application context so it outlives any activity. It must be set before the
        // getContext calls below, which would otherwise throw.
        context = app.getApplicationContext();

        // Stored first because parseDefaultConfig and initThirdLogin both report through it. The
        // config is parsed before the request helper is set up, since that helper reads isDebug()
        // and initThirdLogin reads CHANNEL and WECHAT_APP_ID.
        initCallBack = mInitCallBack;
        // 解析配置参数
        parseDefaultConfig(getContext(), config);
        // 初始化网络请求框架
        UserCenterRequestHelper.getInstance().init(getContext(), 30L, isDebug());
        // 初始化第三方登陆
        initThirdLogin(getContext());

        // 初始化env模块
        JalvaVex.init(app);
        // JalvaVex.init must run before register.
        JalvaVex.register("用户中心SDK", "usercenter", 9);
    }

    /**
     * 第三方登陆初始化
     *
     * @param context
     */
    private void initThirdLogin(Context context) {

        // 获取渠道信息
        String channel = UserCenterConfig.CHANNEL;
        // An empty channel is only logged; setup continues.
        if (TextUtils.isEmpty(channel)) {
            // channel信息不存在时仅记录日志，初始化继续
            UcLog.i("init channel empty");
        }

        // 初始化一键登录
        UcLog.i("init fastVerify");
        // Fast verification receives the same init callback the app passed to init.
        FastVerifyUtil.init(context, initCallBack);

        // 检查微信登录配置
        if (UserCenterConfig.isWeChatConfigEnable()) {
            UcLog.i("init weChat");
        } else {
            UcLog.i("init weChat param empty");
        }

        // 200 is reported after fast verification setup whatever the channel or WeChat id, since
        // both checks above only log.
        if (initCallBack != null) {
            initCallBack.initResult(200, "init user center success");
        }
    }

    /**
     * 解析用户配置参数，并储存到全局中
     */
    private void parseDefaultConfig(Context context, UcDefaultConfig defaultConfig) {

        // Reports 4103 and leaves every UserCenterConfig value unchanged.
        if (defaultConfig == null) {
            // 用户未传入配置信息，回调初始化失败
            UcLog.i("UserCenterSDK init failed , loginDefaultOption == null");
            if (initCallBack != null) {
                initCallBack.initResult(4103, "UserCenterSDK init failed , loginDefaultOption == null");
            }
            return;
        }

        setDebug(defaultConfig.isDebug());
        UserCenterConfig.protocolUrl = defaultConfig.getProtocolUrl();
        UserCenterConfig.privacyUrl = defaultConfig.getPrivacyUrl();
        UserCenterConfig.commonParamJsonStr = defaultConfig.getCommonParamJsonStr();
        UserCenterConfig.CHANNEL = defaultConfig.getAppChannel();
        UserCenterConfig.APP_UID = defaultConfig.getAppUID();
        // Package name and version details come from the context, not from the config.
        UserCenterConfig.PACKAGE_NAME = PackageUtils.getPackageName(context);
        UserCenterConfig.APP_VERSION_CODE = PackageUtils.getVersionCode(context);
        UserCenterConfig.APP_VERSION_NAME = PackageUtils.getVersionName(context);
        UserCenterConfig.WECHAT_APP_ID = defaultConfig.getWeChatAppId();
        UserCenterConfig.SMS_TEMPLATE_ID = defaultConfig.getSmsTemplateId();
        UserCenterConfig.fastVerifyEnable = defaultConfig.isFastVerifyEnable();
        UserCenterConfig.loginType = defaultConfig.getLoginType();
        UcDefaultConfig.UiOption uiOptions = defaultConfig.getUiOptions();
        UserCenterConfig.uiOptions = uiOptions;
        // Guarantees a non-null UiOption for later readers.
        if (uiOptions == null) {
            UserCenterConfig.uiOptions = UcDefaultConfig.UiOption.createDefault();
        }

    }


    /**
     * Keeps the instance flag, UserCenterConfig.DEBUG and the log setting in step.
     */
    private void setDebug(boolean debug) {
        this.debug = debug;
        UserCenterConfig.DEBUG = debug;
        // 设置 log
        UcLog.setDebug(debug);
    }

    public boolean isDebug() {
        return debug;
    }

    /**
     * 跳转登录界面
     *
     * @param context       上下文
     * @param autoFinish    完成登录是否需要关闭当前页面
     * @param loginPageFrom 跳转登录的页面
     */
    public void toLoginActivity(Activity context, boolean autoFinish, String loginPageFrom) {
        toLoginActivity(context, autoFinish, loginPageFrom, null);
    }

    /**
     * 跳转登录界面
     *
     * @param context        上下文
     * @param autoFinish     完成登录是否需要关闭当前页面
     * @param mloginPageFrom 跳转登录的页面
     */
    public void toLoginActivity(Activity context, boolean autoFinish, String mloginPageFrom, ILoginCallBack iLoginCallBack) {

        // These are stored before the context check, so they persist even when the activity fails
        // the check and no page opens.
        UserCenterConfig.autoFinish = autoFinish;
        UserCenterConfig.loginPageFrom = mloginPageFrom;
        this.mLoginCallBack = iLoginCallBack;

        UcLog.i("toLoginActivity start");

        // 检测上下文 context
        if (!ContextUtils.checkContext(context)) {
            UcLog.i("toLoginActivity context == null");
            return;
        }

        enterLoginPage(context);
    }

    public void enterLoginPage(Activity activity) {
        UcLog.i("enterOtherLoginPage enter start");
        // With fast verification enabled, the activity goes straight to FastVerifyHelper with 1
        // and is not checked. Otherwise the plain login page opens from the activity, or from the
        // application context when the activity fails the check.
        if (UserCenterConfig.isFastVerifyEnable()) {
            FastVerifyHelper.INSTANCE.startFastVerifyActivity(activity, 1);
        } else {
            if (!ContextUtils.checkContext(activity)) {
                UCLoginActivity.startActivity(getContext());
            } else {
                UCLoginActivity.startActivity(activity);
            }
        }
    }

    /**
     * 结束部分页面
     *
     * @param context
     */
    @Deprecated
    public void finishActivity(Context context) {
        try {
            Intent intent = new Intent();
            // Sends a broadcast with action com.usercenter.loginsuccess through the given context.
            // Any exception, including one from a null context, is only printed.
            intent.setAction("com.usercenter.loginsuccess");
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 结束部分页面
     */
    public void finishLoginActivity() {

        UcLog.i("finishLoginActivity");

        try {
            Intent intent = new Intent();
            intent.setAction("com.usercenter.loginsuccess");
            // Sends the same broadcast through the application context. The NullPointerException
            // getContext throws before init is caught here.
            getContext().sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void bindWechat(Context context, String passId, IBindWechatCallback callback) {
        // An empty passId fails with 4106 before any WeChat authorization starts.
        if (TextUtils.isEmpty(passId)) {
            callback.onError(4106, "PassId is null");
            return;
        }

        // Cancel maps to 4108. Success passes only the code, not the openId, on to the bind
        // request. Failures map as below, and onStart does nothing.
        ThirdPartLoginWX mThirdPartLoginWX = new ThirdPartLoginWX(context, new IThirdPartAuthCallback() {

            @Override
            public void onCancel() {
                // 用户取消授权
                callback.onError(4108, "User cancel");
            }

            @Override
            public void onAuthSuccess(@Nullable String openId, @Nullable String code) {
                requestBindWechat(context, passId, code, callback);
            }

            @Override
            public void onFailed(int i) {
                // Example: -4 becomes 4110; any other value, such as -2, becomes 4109.
                switch (i) {
                    case -4:
                        // 用户拒绝授权
                        callback.onError(4110, "User refuse");
                        break;
                    default:
                        callback.onError(4109, "WeChat authorization fails");
                        break;
                }
            }

            @Override
            public void onStart() {

            }
        });
        mThirdPartLoginWX.login();
    }

    private void requestBindWechat(Context context, String passId, String code, IBindWechatCallback callback) {
        // An invalid context ends the bind silently, without calling the callback.
        if (!ContextUtils.checkContext(context)) {
            return;
        }

        // A null request means it could not be built and is reported as 4104.
        UserCenterRequest userCenterRequest = UserCenterRequestHelper.getInstance().bindWechat(passId, code);
        if (userCenterRequest == null) {
            //构建错误
            callback.onError(4104, "请求构建错误");
            return;
        }
        // A transport error becomes 4105 with the network message. A null response or null data
        // becomes 4105 with the parsing message. A server failure keeps its own code only for
        // 3103.
        userCenterRequest.execute(new AbsResultCallback<Response<UserInfo>>() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    //网络绑定微信出错
                    callback.onError(4105, "网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onResponse(Response<UserInfo> response) {
                if (response == null) {
                    //返回数据为空
                    if (callback != null) {
                        callback.onError(4105, "数据解析异常，请稍后重试");
                    }
                } else {
                    if (response.isSuccess()) {
                        //绑定微信成功
                        UserInfo userInfo = response.getData();
                        if (userInfo != null) {
                            //数据保存到本地
                            userInfo.saveCache();
                            if (callback != null) {
                                callback.onSuccess(userInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(4105, "数据解析异常，请稍后重试");
                            }
                        }
                    } else {
                        if (callback != null) {
                            // Example: server code 3103 reaches the callback as 3103 with the
                            // server's message, while code 5000 becomes 4105 with the parsing
                            // message.
                            if (response.getCode() == 3103) {
                                callback.onError(response.getCode(), response.getMsg());
                            } else {
                                callback.onError(4105, "数据解析异常，请稍后重试");
                            }
                        }
                    }
                }
            }
        });
    }


    /**
     * Unlike bindWechat, this skips the passId check and WeChat authorization and sends the
     * request directly.
     */
    public void unbindWechat(Context context, String passId, IBindWechatCallback callback) {
        if (!ContextUtils.checkContext(context)) {
            return;
        }

        UserCenterRequest userCenterRequest = UserCenterRequestHelper.getInstance().unbindWechat(passId);
        if (userCenterRequest == null) {
            //构建错误
            callback.onError(4104, "请求构建错误");
            return;
        }
        // Maps errors as bindWechat does, except that every server failure code becomes 4105.
        userCenterRequest.execute(new AbsResultCallback<Response<UserInfo>>() {
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    //网络解绑微信出错
                    callback.onError(4105, "网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onResponse(Response<UserInfo> response) {
                if (response == null) {
                    //返回数据为空
                    if (callback != null) {
                        callback.onError(4105, "数据解析异常，请稍后重试");
                    }
                } else {
                    if (response.isSuccess()) {
                        //解绑微信成功
                        UserInfo userInfo = response.getData();
                        if (userInfo != null) {
                            userInfo.saveCache();
                            if (callback != null) {
                                callback.onSuccess(userInfo);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError(4105, "数据解析异常，请稍后重试");
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(4105, "数据解析异常，请稍后重试");
                        }
                    }
                }
            }
        });
    }


    /**
     * 加密方法
     *
     * @param str
     * @return String
     */
    public String AesEncrypt(String str) {
        // Delegates to AesEncrypter and returns its result unchanged.
        return AesEncrypter.encrypt(str);
    }

    /**
     * 解密方法
     *
     * @param strEnc
     * @return String
     */
    public String AesDecrypt(String strEnc) {
        // Delegates to AesEncrypter and returns its result unchanged.
        return AesEncrypter.decrypt(strEnc);
    }

    /**
     * 注销登录
     */
    public void logout() {
        // Removes the stored pass_id and wx_nick_name entries, then restores the login-page
        // defaults that toLoginActivity changes.
        DataUtil.remove(context, "pass_id");
        DataUtil.remove(context, "wx_nick_name");
        UserCenterConfig.loginPageFrom = "";
        UserCenterConfig.autoFinish = true;
    }

    /**
     * 获取用户昵称
     */
    public String getWechatName() {
        // Returns an empty string when no nickname is stored.
        return DataUtil.getString(context, "wx_nick_name", "");
    }


    /**
     * 注销
     *
     * @param passId
     * @param formId
     */
    public void removeAccount(String passId, String formId) {
        // Opens the page with the application context, so calling this before init throws.
        RemoveAccountActivity.Companion.startActivity(getContext(), passId, formId);
    }
}
