/*
 * Gives a WebViewTabFragment's page a set of JavaScript-callable methods and lets the app call
 * back into that page through javascript: URLs. Android runs @JavascriptInterface methods off the
 * main thread, so anything that touches the fragment's UI is posted with
 * ThreadUtils.runOnMainThread. The encryption, encrypted-data, click-routing and top-right-button
 * calls first check servesThisPage. Unless the fragment reports its own host page, they return
 * null or do nothing. The title, loading, tab-status and analytics calls skip that check.
 */
package com.bellerio.webbridge;

import app.init.AppContextHolder;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bellerio.activity.FreeToolsActivity;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.data.CalendarSyncManager;
import com.bellerio.home.ui.fragment.WebViewTabFragment;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LinkRouter;
import com.rj.http.security.SecJob;
import com.rj.util.DeviceInfo2;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import org.json.JSONObject;

public class WebViewJsBridge {

    /**
     * Every UI change and host check goes through this fragment, and a null fragment turns most
     * calls into no-ops.
     */
    private WebViewTabFragment fragment;

    public WebViewJsBridge(WebViewTabFragment fragment) {
        this.fragment = fragment;
    }

    // Device and app information shared with the web page
    private static JSONObject buildCommonParams() {
        // Any exception returns null, and getEncryptData's put then drops the "common" key. Times
        // are in seconds: a millisecond value of 5123 becomes 5. send_time stays a number, while
        // the install and update times become strings.
        try {
            return (new JSONObject())
                    .put("token", CalendarSyncManager.getToken())
                    .put("sdkInt", String.valueOf(Build.VERSION.SDK_INT))
                    .put("channel", AppUtils.getMarketName())
                    .put("packageName", "com.tomato.laohuangli")
                    .put("releaseMode", String.valueOf(2))
                    .put("platform", "android")
                    .put("vn", AppUtils.getBuildVersion())
                    .put("vc", AppUtils.getVersionCode())
                    .put("bvn", AppUtils.getBuildVersion())
                    .put("bvc", AppUtils.getVersionCode())
                    .put("deviceId", DeviceInfo2.getUserAgent())
                    .put("uid", DeviceInfo2.getProcessName())
                    .put("swidth", DimenUtils.getScreenWidth())
                    .put("sheight", DimenUtils.getScreenHeight())
                    .put("send_time", System.currentTimeMillis() / 1000)
                    .put("firstInstallTime", String.valueOf(AppUtils.getFirstInstallTime() / 1000))
                    .put("lastUpdateTime", String.valueOf(AppUtils.getLastUpdateTime() / 1000));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Any exception returns null, so the "extra" key is dropped from getEncryptData's payload.
     */
    private static JSONObject buildExtraParams() {
        try {
            return (new JSONObject())
                    .put("passid", CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext()))
                    .put("send_time", System.currentTimeMillis() / 1000);
        } catch (Exception e) {
            return null;
        }
    }

    public void notifyTopRightClicked(WebView webView) {
        if (webView == null) {
            return;
        }

        // Calls a global topRightButtonClicked in the page; nothing comes back to native code.
        webView.loadUrl("javascript:topRightButtonClicked()");
    }

    public void notifyVisibilityChanged(WebView webView, int visibility) {
        if (webView == null) {
            return;
        }

        String visibilityStr = null;
        try {
            // For example, visibility 8 becomes {"visibility":8}, and the page receives
            // onVisibilityChanged('{"visibility":8}').
            visibilityStr = (new JSONObject()).put("visibility", visibility).toString();
        } catch (Exception e) {
        }

        if (!TextUtils.isEmpty(visibilityStr)) {
            webView.loadUrl("javascript:onVisibilityChanged('" + visibilityStr + "')");
        }
    }

    /** The tab's sensitive calls answer only pages on the tab's own start host. */
    private boolean servesThisPage() {
        return fragment != null && fragment.isOwnHostPage();
    }

    @JavascriptInterface
    public String getEncryptData() {
        if (!servesThisPage()) {
            return null;
        }
        try {
            // The whole {"common":…,"extra":…} text is encrypted as one string; any failure during
            // building or encryption returns null to the page.
            return SecJob.encryptString(
                    (new JSONObject())
                            .put("common", buildCommonParams())
                            .put("extra", buildExtraParams())
                            .toString()
            );
        } catch (Exception e) {
            return null;
        }
    }

    @JavascriptInterface
    public void setTitle(String param) {
        // Unlike the encryption calls, this one needs no servesThisPage check.
        if (fragment == null || TextUtils.isEmpty(param)) {
            return;
        }

        String title = null;
        try {
            // Expects input such as {"title":"Tools"}; malformed JSON or a missing key leaves
            // title null, and the call is dropped.
            title = (new JSONObject(param)).getString("title");
        } catch (Exception e) {
        }

        if (TextUtils.isEmpty(title)) {
            return;
        }

        final String pageTitle = title;
        ThreadUtils.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null) {
                            fragment.setTitle(pageTitle);
                        }
                    }
                });
    }

    @JavascriptInterface
    public void hideLoading() {
        ThreadUtils.runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        if (fragment != null) {
                            fragment.onPageReady();
                        }
                    }
                });
    }

    @JavascriptInterface
    public String decryptString(String param) {
        if (!servesThisPage()) {
            return null;
        }
        // param goes to SecJob unchanged, and its result is returned as is.
        return SecJob.decryptString(param);
    }

    @JavascriptInterface
    public String encryptString(String param) {
        if (!servesThisPage()) {
            return null;
        }
        return SecJob.encryptString(param);
    }

    @JavascriptInterface
    public String getTabShowStatus() {
        try {
            // Always answers {"hasBlessTab":-1}; the catch only guards the JSON building.
            return (new JSONObject())
                    .put("hasBlessTab", -1)
                    .toString();
        } catch (Throwable e) {
            return null;
        }
    }

    @JavascriptInterface
    public void onAnalyzeEvent(String eventId) {
        // Null or empty ids are dropped; others go unchanged to StatisticHelper, while
        // onAnalyzeUmengEvent sends to StatisticsReporter instead.
        if (!TextUtils.isEmpty(eventId)) {
            StatisticHelper.reportEvent(eventId);
        }
    }

    @JavascriptInterface
    public void onAnalyzeUmengEvent(String eventId) {
        if (!TextUtils.isEmpty(eventId)) {
            StatisticsReporter.reportUmengEvent(eventId);
        }
    }

    @JavascriptInterface
    public void onClick(String data) {
        if (TextUtils.isEmpty(data) || !servesThisPage()) {
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each field has a default, so {"url":"…"} alone still routes, with urlType 1 and
            // empty text fields.
            String tag = jsonObject.optString("tag", "");
            final int urlType = jsonObject.optInt("urlType", 1);
            final String url = jsonObject.optString("url", "");
            final String title = jsonObject.optString("title", "");
            final String shareTitle = jsonObject.optString("shareTitle", "");
            final String shareContent = jsonObject.optString("shareContent", "");
            final String shareHead = jsonObject.optString("shareHead", "");
            final String sourceFrom = jsonObject.optString("sourceFrom", "");
            final String wlbEvent = jsonObject.optString("wlbEvent", "");
            if (!TextUtils.isEmpty(wlbEvent)) {
                // The id gets the suffix "-点击", so "banner" is reported as "banner-点击".
                StatisticHelper.reportEvent(wlbEvent + "-点击");
            }

            // This tag opens FreeToolsActivity straight from the calling thread and never reaches
            // LinkRouter.
            if ("freeMore".equals(tag)) {
                FreeToolsActivity.launch(fragment.getContext());
                return;
            }

            // All other taps go to LinkRouter on the main thread with the parsed fields in this
            // order; JSON errors are swallowed, so bad input does nothing.
            ThreadUtils.runOnMainThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            LinkRouter.openWithMode(
                                    fragment.getContext(),
                                    urlType,
                                    url,
                                    title,
                                    shareTitle,
                                    shareContent,
                                    shareHead,
                                    sourceFrom,
                                    wlbEvent
                            );
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void setTopRightClickEvent(String data) {
        if (!servesThisPage()) {
            return;
        }

        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                // Missing fields here default to "" and 0, so an absent needCallback means 0.
                final String buttonText = json.optString("buttonText");
                final int urlType = json.optInt("urlType");
                final String url = json.optString("url");
                final String eventName = json.optString("eventName");
                final int needCallback = json.optInt("needCallback");

                ThreadUtils.runOnMainThread(
                        new Runnable() {
                            @Override
                            public void run() {
                                // fragment is non-null here because servesThisPage required it and
                                // the field is only set in the constructor.
                                fragment.setTopRightAction(buttonText, urlType, url, eventName, needCallback);
                            }
                        }
                );
            } catch (Exception e) {
                // Malformed JSON is only logged, and setTopRightAction is not called.
                e.printStackTrace();
            }
        }
    }
}
