/*
 * Delivers a successful WeChat authorisation response to WXEntryActivity and expects S2 to report
 * a new user who must bind a phone. The test first confirms the package's wxapi activity name
 * resolves to this class. It then sets the login helper's authorising flag and callback, the state
 * a login request would leave, calls onResp directly on a created activity, and waits for any
 * callback to fire.
 */
package com.bellerio.wxapi;

import android.content.Context;
import android.content.Intent;

import com.bellerio.task.TestLogin;
import com.rj.usercenter.callback.ThirdPartLoginCallback;
import com.rj.usercenter.http.entity.UserInfo;
import com.rj.usercenter.thirdpart.ThirdLoginHelper;
import com.rj.usercenter.thirdpart.wechat.WxLoginRespHandlerKt;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * WeChat's answer to the login page's authorisation, handed to the app id's wxapi activity,
 * goes to S2's WeChat login; a WeChat account with no phone yet is asked to bind one. (WeChat itself
 * is absent here: the test stands where ThirdPartLoginWX.login leaves off after sendReq.)
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private StandInServer server;
    /**
     * A one-element array lets the anonymous callback write a result. It stays null until some
     * callback fires, which is what the wait below detects.
     */
    private final String[] outcome = new String[1];

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next test's server starts clean.
        server.stop();
    }

    @Test
    public void newWechatUserIsAskedToBindPhone() throws Exception {
        // WeChat hands its answer to the app id's wxapi.WXEntryActivity
        Context app = RuntimeEnvironment.getApplication();
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        // A set targetActivity shows the package-named entry is an alias that points at this
        // class. WeChat addresses that alias name.
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
        ThirdPartLoginCallback callback = new ThirdPartLoginCallback() {
            @Override public void onLoginSuccess(UserInfo user) { outcome[0] = "login"; }
            @Override public void onBindPhone() { outcome[0] = "bindPhone"; }
            @Override public void onStart() { }
            @Override public void onFailed(int reason) { outcome[0] = "failed " + reason; }
            @Override public void onCancel() { outcome[0] = "cancel"; }
        };
        // Both are set before onResp, so the response arrives with an authorisation in progress
        // and a callback to report to.
        ThirdLoginHelper.INSTANCE.setWechatAuthorizing(true);
        WxLoginRespHandlerKt.setCallback(callback);

        SendAuth.Resp resp = new SendAuth.Resp();
        // 0 is the WeChat SDK's success code, so the handler goes on to use the code with S2.
        resp.errCode = 0;
        resp.code = "wx-code-57";
        // Only create is run, and onResp is called directly because no WeChat app delivers the
        // response here.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        TestLogin.waitFor(() -> outcome[0] != null);
        // onStart leaves outcome unset, so any other reported callback ends the wait and then
        // fails this assertion.
        assertEquals("bindPhone", outcome[0]);
    }
}
