/*
 * Opens an order's payment page in WebViewActivity and logs an entry event. Both launchers build
 * the URL from the host, a page path and a data query holding the PayJsBridge.encryptPayParams
 * output for the order and pay mode. They pass the order number and caller source along, and a
 * null context or empty order number does nothing and logs nothing.
 */
package com.bellerio.wish;

import android.content.Context;
import android.text.TextUtils;

import com.bellerio.activity.WebViewActivity;
import com.bellerio.http.api.ApiList;
import com.rj.util.statistic.StatisticHelper;

public class PayLauncher {

    /**
     * Values callers pass as sourceFrom.
     */
    public static final String SOURCE_BACK_PRAY = "back_pray";
    public static final String SOURCE_BLESS_TAB = "bless_tab";
    public static final String SOURCE_WISH_MAIN = "wish_main";

    private static final String PATH_CHOOSE_PAY = "/defray/choosePay";
    private static final String PATH_NEW_PAY = "/h5/new_pay.html";


    public static void launchNewPay(Context context, String orderNo, int payMode, String sourceFrom) {
        if (context == null || TextUtils.isEmpty(orderNo)) {
            return;
        }
        WebViewActivity.startOrderWebView(context, orderNo, ApiList.Companion.getHost() + PATH_NEW_PAY + "?data=" + PayJsBridge.encryptPayParams(context, orderNo, payMode), sourceFrom);
        StatisticHelper.reportEvent("祈愿上香-订单支付页-进入");
    }

    public static void launchChoosePay(Context context, String orderNo, String sourceFrom) {
        if (context == null || TextUtils.isEmpty(orderNo)) {
            return;
        }
        // The choose-pay page gets pay mode -1 instead of a caller-chosen mode.
        WebViewActivity.startOrderWebView(context, orderNo, ApiList.Companion.getHost() + PATH_CHOOSE_PAY + "?data=" + PayJsBridge.encryptPayParams(context, orderNo, -1), sourceFrom);
        StatisticHelper.reportEvent("祈愿上香-订单支付页-进入");
    }

}
