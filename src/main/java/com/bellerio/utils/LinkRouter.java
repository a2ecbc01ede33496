/*
 * Sends a link to one of four targets: the built-in web page activity, the deep-link router, a
 * system activity, or an APK download. openByType and openWithMode are the two dispatchers: the
 * first picks a target from a type string and the second from an int mode. openByType first tries
 * its separate deepLink through openUrl and uses the type only if that fails. Its download branch
 * starts at once, while openWithMode sends downloads through showDownloadConfirm, which may ask
 * the user first. Any non-empty sourceFrom is added to the link as a sourceFrom query parameter.
 * Exceptions inside the dispatchers are caught and dropped, so a failed open does nothing.
 */
package com.bellerio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bellerio.R;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.dm.ApkDownloader;
import com.bellerio.data.AppConfigStore;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.view.CommonDialog;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;
import app.init.AppContextHolder;

/**
 * Link routing utilities for web and native navigation.
 */
public class LinkRouter {

    /**
     * The MODE_* values are the int modes that openWithMode switches on. Any other value falls to
     * the default branch and opens nothing.
     */
    public static final int MODE_WEB = 1;

    public static final int MODE_NATIVE = 2;

    public static final int MODE_DOWNLOAD = 3;

    /**
     * This is the query parameter name that openUrl and openInExternalBrowser add to the link when
     * sourceFrom is not empty.
     */
    public static final String SOURCE_FROM_PARAM = "sourceFrom";

    /**
     * The TYPE_* strings are the type values that openByType compares with equals. They are
     * case-sensitive, and an unknown or null type opens nothing.
     */
    public static final String TYPE_WEB = "web";

    public static final String TYPE_NATIVE = "native";

    public static final String TYPE_DOWNLOAD = "download";

    // Open in the built-in web activity.
    public static void openWebActivity(Context context, String title, String url, boolean showShare, String shareTitle, String shareUrl,
                                       String shareImgUrl, boolean hideStatusBar, String sourceFrom) {
        // A null context or an empty url returns before the activity is started, so the wrappers
        // below that call this method get the same guard.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        WebViewActivity.startWebViewWithExtras(
                context, title, url,
                showShare, shareTitle, shareUrl,
                shareImgUrl, hideStatusBar, sourceFrom);
    }

    // True for a non-empty link that is not http/https.
    public static boolean isNotHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String lowerCaseUrl = url.toLowerCase();
        return !lowerCaseUrl.startsWith("http://") && !lowerCaseUrl.startsWith("https://");
    }

    public static boolean isMobAdsDeepLink(String url) {
        // Check package deep link.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);

            // The scheme, host and path must each equal the fixed values exactly, with case
            // counted. The same host with another path gives false.
            return "mobads".equals(uri.getScheme()) && TextUtils.equals("com.tomato.laohuangli", uri.getHost())
                    && "/deeplink".equals(uri.getPath());
        } catch (Exception e) {
            return false;
        }
    }

    // Open by configured type.
    public static void openByType(Context context, String deepLink, String type, String value, String title,
                                  String shareTitle, String shareUrl, String shareImgUrl, String sourceFrom) {
        if (context == null) {
            return;
        }
        // The deepLink is tried with onlyKeyword true, so only a recognised deep link can end the
        // call here. Otherwise the type and value below decide the target.
        if (openUrl(context, deepLink, true, sourceFrom)) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            // The share controls are shown only when shareUrl is non-empty, and the status bar is
            // never hidden on this path.
            if (TYPE_WEB.equals(type)) {
                openWebActivity(
                        context,
                        title,
                        value,
                        !TextUtils.isEmpty(shareUrl),
                        shareTitle,
                        shareUrl,
                        shareImgUrl,
                        false,
                        sourceFrom);

            } else if (TYPE_NATIVE.equals(type)) {
                openUrl(context, value, true, sourceFrom);

            } else if (TYPE_DOWNLOAD.equals(type)) {
                // A download chosen by type starts at once, with no network check or confirm
                // dialog, unlike MODE_DOWNLOAD in openWithMode.
                ApkDownloader.downloadWithToast(context, value, true);

            }
        } catch (Exception e) {
            return;
        }
    }

    // Open by router mode.
    public static void openByMode(Context context, int mode, String url, String sourceFrom, String reportName) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        openWithMode(context, mode, url, "", "", "", "", sourceFrom, reportName);
    }

    // Resolve deep link first, then fall back to starting an activity.
    public static boolean openUrl(Context context, String url, boolean onlyKeyword, String sourceFrom) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }

        // With onlyKeyword set, a link is routed only if DeepLinkRouter knows it or it matches the
        // fixed ad deep-link pattern. Any other link returns false before anything is started.
        if (onlyKeyword && !DeepLinkRouter.isKnownLink(url) && !isMobAdsDeepLink(url)) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            }

            if (!TextUtils.isEmpty(sourceFrom)) {
                uri = uri.buildUpon()
                        .appendQueryParameter(SOURCE_FROM_PARAM, sourceFrom)
                        .build();
            }

            // The in-app router is asked first. A generic activity start is tried only when the
            // router returns false, and the result tells the caller whether either one handled the
            // link.
            return DeepLinkRouter.route(context, uri) || CalendarUtils.startActivity(context, uri);
        } catch (Exception e) {
            return false;
        }
    }

    // Open by router mode.
    public static void openWithMode(Context context, int mode, String value, String title, String shareTitle, String shareUrl, String shareImgUrl, String sourceFrom, String reportName) {
        if (context == null || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            switch (mode) {
                case MODE_WEB:
                    openWebActivity(context, title, value, !TextUtils.isEmpty(shareUrl), shareTitle, shareUrl, shareImgUrl, false, sourceFrom);
                    break;
                case MODE_NATIVE:
                    openUrl(context, value, true, sourceFrom);
                    break;
                case MODE_DOWNLOAD:
                    showDownloadConfirm(context, value, reportName);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            return;
        }
    }

    // Open a non-http link with a matching external activity.
    public static boolean openInExternalBrowser(Context context, String url, String sourceFrom) {
        // Despite the method's name, only links that are not http or https get past this guard.
        // Web links return false here.
        if (context == null || TextUtils.isEmpty(url) || !isNotHttpUrl(url)) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri == null) {
                return false;
            }

            if (!TextUtils.isEmpty(sourceFrom)) {
                uri = uri.buildUpon()
                        .appendQueryParameter(SOURCE_FROM_PARAM, sourceFrom)
                        .build();
            }

            // FLAG_ACTIVITY_NEW_TASK lets the intent start from a context that is not an Activity.
            Intent viewIntent = new Intent(Intent.ACTION_VIEW, uri)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The intent is started only when the package manager resolves at least one activity
            // for it. If none match, the method returns false instead of starting.
            if (context.getPackageManager().queryIntentActivities(viewIntent, 0).size() <= 0) {
                return false;
            }
            context.startActivity(viewIntent);
            return true;

        } catch (Exception e) {
            // Ignore.
            return false;
        }
    }

    // Open a page in built-in web page.
    public static void openPage(Context context, String url, String sourceFrom) {
        openWebActivity(context, "", url, false, "", "", "", false, sourceFrom);
    }

    public static void openWebPageWithExtra(Context context, String url, boolean showShare, String sourceFrom, String account) {
        // Unlike openPage, this method makes no null or empty check before handing the url and
        // account to the web activity.
        WebViewActivity.startWebViewWithSource(context, "", url, showShare, "", "", "", false, sourceFrom, account);
    }

    public static void openSchemeWebPage(Context context, String url, boolean showShare, String sourceFrom) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }

        // The url is URL encoded, so any "&" or "?" it holds stays inside the url parameter of
        // the route.
        String route = "com.bellerio://web/android?url=%s&showShare=%s&sourceFrom=%s";
        // String.format writes showShare as the text "true" or "false".
        route = String.format(route, Uri.encode(url), showShare, sourceFrom);

        CalendarUtils.startActivity(context, route);
    }

    // Switch route target by runtime config.
    public static void openWebPageConditional(Context context, String title, String url, String shareTitle, String shareUrl, String shareImgUrl, String sourceFrom) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // When the runtime flag is off, the share options are hidden and the share fields are
        // passed as empty strings, whatever the caller gave.
        if (AppConfigStore.isLampShareEnabled(context)) {
            openWebActivity(context, title, url, true, shareTitle, shareUrl, shareImgUrl, false, sourceFrom);
        } else {
            openWebActivity(context, title, url, false, "", "", "", false, sourceFrom);
        }
    }

    // Download an apk, asking first when on mobile data.
    private static void showDownloadConfirm(Context context, String url, String reportName) {
        // This method does nothing at all unless the context is an Activity that is still alive,
        // because the dialog needs a live window.
        if (context instanceof Activity && ActivityUtils.isActivityAlive((Activity) context)) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.showNetworkError();
                return;
            }
            // On mobile data, the download waits for the user to confirm in the dialog. On other
            // networks it starts straight away.
            if (NetworkUtils.isMobileNetwork()) {
                CommonDialog oDialog = new CommonDialog(context);
                String recommendText = AppContextHolder.getContext().getString(R.string.calendar_download_confirm);
                oDialog.setContent(recommendText);
                oDialog.setOnConfirmListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // The event names are reportName with a fixed suffix added, one for
                        // confirm and one for show, so the two events can be told apart in
                        // statistics.
                        StatisticHelper.reportEvent(reportName + "-下载弹窗-确定");
                        ApkDownloader.downloadWithToast(context, url, true);
                    }
                });
                oDialog.showAndReport();
                StatisticHelper.reportEvent(reportName + "-下载弹窗 -展示");
            } else {
                ApkDownloader.downloadWithToast(context, url, true);
            }
        }
    }

}
