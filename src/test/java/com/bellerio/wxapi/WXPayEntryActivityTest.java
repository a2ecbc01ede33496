/*
 * Sends three WeChat payment responses with errCodes 0, -2 and -1 to WXPayEntryActivity. Each must
 * give the matching toast and post a PayOrder on EventBus. That PayOrder carries the result code
 * in its amount and the pageDown and orderNo parsed from extData. The test object itself
 * subscribes to EventBus only for the duration of the test. The shared results list is cleared
 * before each response, so each check sees only its own order.
 */
package com.bellerio.wxapi;

import android.content.Context;
import android.content.Intent;

import com.bellerio.event2.PayOrder;
import com.bellerio.pay.PayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** WeChat's payment answer, handed to the app id's wxapi activity, reaches the user as a toast and the paying screen as a PayOrder with its PayExtra. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    /**
     * Filled by onPayOrder from EventBus delivery. It is cleared at the start of each answer call.
     */
    private final List<PayOrder> results = new ArrayList<>();

    @Subscribe
    public void onPayOrder(PayOrder order) {
        results.add(order);
    }

    /**
     * Sends one response and waits up to about a minute (2400 × 25 ms) for its PayOrder. It then
     * checks the toast and the parsed extras and returns the order, so the caller can check the
     * result code.
     */
    private PayOrder answer(int errCode, String toast) throws InterruptedException {
        results.clear();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // customExtra is itself JSON inside a JSON string. Its quotes are escaped twice: once for
        // Java and once for the outer JSON.
        resp.extData = "{\"pageDown\":10,\"orderNo\":\"order-1\",\"customExtra\":\"{\\\"key_question_id\\\":1}\"}";
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
        for (int i = 0; i < 2400 && results.isEmpty(); i++) {
            Thread.sleep(25);
        }
        // The toast is shown through the main looper, so queued tasks are run before the toast
        // text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals(10, results.get(0).getExtra().getPageDown());
        assertEquals("order-1", results.get(0).getExtra().getOrderNo());
        return results.get(0);
    }

    @Test
    public void payAnswers() throws Exception {
        // WeChat hands its answer to the app id's wxapi.WXPayEntryActivity
        Context app = RuntimeEnvironment.getApplication();
        Intent answer = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity");
        assertEquals(WXPayEntryActivity.class.getName(), app.getPackageManager().resolveActivity(answer, 0).activityInfo.targetActivity);
        // The default EventBus is process-wide, so the registration is removed in finally.
        // Otherwise this object would keep receiving events after a failed assertion.
        EventBus.getDefault().register(this);
        try {
            // 0, -2 and -1 are the WeChat SDK codes for success, user cancel and general failure.
            // Each maps to one PayManager result code.
            assertEquals(PayManager.RESULT_SUCCESS, answer(0, "支付成功").getAmount());
            assertEquals(PayManager.RESULT_CANCELLED, answer(-2, "支付已取消").getAmount());
            assertEquals(PayManager.RESULT_FAILURE, answer(-1, "支付失败").getAmount());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
