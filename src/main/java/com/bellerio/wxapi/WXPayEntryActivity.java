package com.bellerio.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bellerio.AppConstants;
import com.bellerio.bean.PayExtra;
import com.bellerio.pay.PayManager;
import com.rj.util.GsonUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat opens with the result of a payment (package + ".wxapi.WXPayEntryActivity"):
 * hands it to PayManager with the PayExtra that WeChatHelper.sendPayRequest sent along.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.wechatAppId, false);
        api.handleIntent(getIntent(), this);
        // The screen has no UI; it closes once the result has been handed on.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in line with the payment result being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment results are passed on; other responses are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // extData carries the PayExtra JSON only in a PayResp; any other response passes null.
            String extData = resp instanceof PayResp ? ((PayResp) resp).extData : null;
            PayManager.INSTANCE.postPayResultDelayed(PayManager.CHANNEL_WECHAT, WXEntryActivity.resultCode(resp.errCode),
                    resp.errStr, GsonUtil.parseBean(extData, PayExtra.class));
        }
    }
}
