package com.bellerio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellerio.AppConstants;
import com.bellerio.pay.PayManager;
import com.rj.usercenter.thirdpart.wechat.WxLoginRespHandlerKt;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with its answer to this app's requests (package + ".wxapi.WXEntryActivity").
 * The user center's WeChat login/bind takes its authorisation answers; another authorisation
 * (WeChatHelper.sendAuthLogin for a page) goes back through PayManager's auth result.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the intent is handled; onNewIntent uses the same instance.
        api = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, false);
        WxLoginRespHandlerKt.handleIntent(getIntent(), this, api);
        // The screen has no UI of its own and closes as soon as the answer is handed on.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the latest answer rather than the one that opened the screen.
        setIntent(intent);
        WxLoginRespHandlerKt.handleIntent(intent, this, api);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The user center's login or bind flow gets first refusal; true means it took the answer.
        if (WxLoginRespHandlerKt.handleOnResp(resp)) {
            return;
        }
        // Other authorisation answers go to PayManager together with the auth code; other response
        // types are dropped.
        if (resp instanceof SendAuth.Resp) {
            PayManager.INSTANCE.removeReminderWithCode(PayManager.CHANNEL_WECHAT, resultCode(resp.errCode),
                    resp.errStr, ((SendAuth.Resp) resp).code);
        }
    }

    /** WeChat's errCode as PayManager's result: 0 success, -2 cancelled, anything else failed. */
    static int resultCode(int errCode) {
        // Shared with WXPayEntryActivity so that both screens report the same result codes.
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            return PayManager.RESULT_SUCCESS;
        }
        return errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? PayManager.RESULT_CANCELLED : PayManager.RESULT_FAILURE;
    }
}
