/*
 * Hosts a web page inside the app and connects it to native features: title-bar styling, sharing,
 * background music, payment and reminder results, and file picking. Static start helpers pack
 * intent extras, and readIntentExtras unpacks them into fields. onCreate finds every view before
 * it reads those extras, because applyUrlStyle touches the wallpaper and share buttons without
 * null checks. initWebView then installs the clients and JavaScript bridges and starts the load.
 * After that, the WebViewClient and WebChromeClient callbacks drive the shared loading, progress,
 * empty and content views and pick the music track for each page. EventBus events and lifecycle
 * calls are forwarded to the page through BridgeRegistry, and releaseResources tears everything
 * down once.
 */
package com.bellerio.activity;

import androidx.annotation.NonNull;
import app.init.AppContextHolder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bellerio.IMusicService;
import com.bellerio.R;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.PayExtra;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.dm.ApkDownloader;
import com.bellerio.event2.FlagBox;
import com.bellerio.event2.Knob;
import com.bellerio.event2.PayOrder;
import com.bellerio.event2.Reminder;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.lamp.LampWebBridge;
import com.bellerio.share.ShareHelper;
import com.bellerio.share.SharePlatform;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.HijackReportPrefs;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.FileChooser;
import com.bellerio.utils.FileNameUtils;
import com.bellerio.utils.ImmersiveLayoutHelper;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.ReportHijackChecker;
import com.bellerio.view.OptimizeIconView;
import com.bellerio.view.SetWallPaperDialog;
import com.bellerio.view.WebProgressBar;
import com.bellerio.webbridge.ActivityWebBridge;
import com.bellerio.webbridge.BridgeRegistry;
import com.bellerio.webbridge.CookieSyncHelper;
import com.bellerio.wish.BackgroundMusicService;
import com.bellerio.wish.PayJsBridge;
import com.bellerio.wish.WebViewJsBridge;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.http.security.SecJob;
import com.rj.util.EventLogger;
import com.rj.util.MmkvUtils;
import com.rj.util.ToastUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most behaviour here keys off two URLs. url is the launch address and stays fixed while the user
 * navigates. currentUrl follows whichever page last began loading.
 */
public class WebViewActivity extends CalendarBaseActivity {
    private static final String spName = "SP_NAME_WEBVIEW";
    /**
     * The prefix and the page names below together spell the per-page music switch keys, for
     * example prefix plus "lamp". The code writes these keys as literal strings, so a rename must
     * change those literals as well.
     */
    private static final String musicSwitchKeyPrefix = "sp_key_background_music_switch_status_";
    private static final String lampPath = "/lamp/";
    private static final String wishingTreeName = "wishing-tree";
    private static final String lampName = "lamp";
    private static final String wishingTreeKey = "wishing-tree";
    /**
     * The launch URL from the intent. Retry, error matching, cookie sync and onResume analytics
     * all compare against this value, not against the page currently shown.
     */
    private String url;
    private String pageTitle;
    private boolean showShare;
    private String shareTitle;
    private String shareContent;
    private String shareHead;
    private boolean showAd;
    /**
     * Passed with the launch URL to CookieSyncHelper whenever cookies are synced.
     */
    public String sourceFrom;
    private String eventSource;
    private OptimizeIconView titleIconAdView;
    private WebView webView;
    private FrameLayout fullScreenContainer;
    protected FrameLayout customViewContainer;
    private WebProgressBar progressBar;
    private ImageView backButton;
    private View backContainer;
    private View closeDivider;
    private TextView closeText;
    private View rightSpace;
    private TextView setWallPaperText;
    private ImageButton shareButton;
    private ImageButton musicButton;
    private TextView titleText;
    private View webLayout;
    private View emptyDataView;
    private View loadingView;
    /**
     * Raw HTML from the webview_data extra. It is loaded only when a launch URL is also present.
     */
    private String htmlData;
    private TextView explainText;
    private ImageView explainIcon;
    /**
     * Set once setExplainButton runs. After that, the fallback branch of updateExplainVisibility
     * stops hiding the explain text, although onPageStarted still hides it at the start of every
     * load.
     */
    private boolean explainVisible;
    public static final String WEBVIEW_SHARE = "webviewShare";
    /**
     * Error type passed to showErrorState. Any value other than 1 gets the load-failed image and
     * text.
     */
    private static final int ERROR_TYPE_NO_NETWORK = 1;
    private static final int ERROR_TYPE_LOAD_FAILED = 2;
    private WebViewJsBridge h5CommonBridge;
    private PayJsBridge h5PayBridge;
    private LampWebBridge h5LightBridge;
    private View titleBar;
    /**
     * True while the music service is believed to be playing. The music button checks it to decide
     * whether a tap pauses or plays.
     */
    private boolean musicActive;
    private IMusicService musicService;
    /**
     * Set when a new intent reloads the launch URL. The next doUpdateVisitedHistory clears the
     * WebView history, so back no longer returns to pages from the previous intent.
     */
    private boolean clearHistoryPending;
    /**
     * Becomes true after the first start(tag) call. Later non-restart plays call play() instead of
     * starting the track again.
     */
    private boolean musicStarted;
    /**
     * Guards releaseResources, which can run from both onPause (when finishing) and onDestroy.
     */
    private boolean released;
    public FileChooser fileChooserHelper;
    private String currentUrl;
    public ReportHijackChecker hijackGuard;
    /**
     * Read from the showShare query parameter of the page URL. Despite its name, it decides
     * share-button visibility in several places.
     */
    private boolean showCloseButton;
    private boolean showWallPaperButton;
    private boolean musicEnabled;
    private String musicTag;
    /**
     * On connect, the binder is wrapped as IMusicService and playback is attempted.
     * playBackgroundMusic still needs musicEnabled and musicTag, which onPageStarted sets, so
     * music begins on whichever of the two happens last.
     */
    private ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                musicService = IMusicService.Stub.asInterface(iBinder);
                playBackgroundMusic(false);
            } catch (Exception e) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            musicService = null;
        }
    };
    /**
     * True when the URL carries immersiveTitle=1. The title bar then turns transparent, the
     * progress bar stays hidden, and the web layout is no longer placed below the bar.
     */
    private boolean immersiveTitle = false;
    private String orderNo;
    private String startFrom;
    /**
     * Chooses the toast share() shows in picture-only mode: "init failed" when true, "still
     * loading" when false.
     */
    private boolean shareLoadFailedFlag = false;
    /**
     * Path of a share picture saved by loadShareImage. Once set, share() sends this file instead
     * of opening the link picker.
     */
    private String localSharePath;

    /**
     * Does nothing if the layout had no WebView. The loading view is shown first, then the
     * settings, clients, cookie sync and the three bridges are installed before any load, so the
     * first page already sees h5pay, h5light and h5common. Without a network, the no-network empty
     * state is shown and nothing loads until the retry button is pressed.
     */
    private void initWebView() {
        if (webView != null) {
            resetWebState();
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setBuiltInZoomControls(false);
            settings.setDisplayZoomControls(false);
            settings.setLoadWithOverviewMode(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setAppCacheEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setMediaPlaybackRequiresUserGesture(false);
            // Appends app tokens, including the build version, to the default user agent so pages
            // can tell they run inside this client.
            String ua = webView.getSettings().getUserAgentString() + " RJWebView-Android/0.1.0 Calendar/" + AppUtils.getBuildVersion() + " Initiator/WebView";
            settings.setUserAgentString(ua);
            webView.setHorizontalScrollBarEnabled(false);
            // Every download the page starts is sent to ApkDownloader with its toast flag set. The
            // user agent, MIME type and length are ignored.
            webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                    ApkDownloader.downloadWithToast(WebViewActivity.this, url, true);
                }
            });
            settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
            settings.setAllowFileAccess(true);
            CookieManager.getInstance().setAcceptCookie(true);
            webView.setWebChromeClient(new WebViewActivity.WebChromeClientImpl());
            webView.setWebViewClient(new WebViewActivity.WebViewClientImpl());
            if (!TextUtils.isEmpty(url)) {
                CookieSyncHelper.syncCookies(url, sourceFrom);
            }

            h5PayBridge = new PayJsBridge(WebViewActivity.this);
            webView.addJavascriptInterface(h5PayBridge, "h5pay");
            h5LightBridge = new LampWebBridge(WebViewActivity.this);
            webView.addJavascriptInterface(h5LightBridge, "h5light");
            h5CommonBridge = new WebViewJsBridge(WebViewActivity.this);
            webView.addJavascriptInterface(h5CommonBridge, "h5common");
            // Registers this activity, WebView and launch URL. The EventBus handlers below reach
            // the page through getWebBridge, and releaseResources calls detach.
            BridgeRegistry.INSTANCE.attach(WebViewActivity.this, webView, url);
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorState(1);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                    if (!TextUtils.isEmpty(htmlData)) {
                        // Issued right after loadUrl, so this later load takes over and the HTML
                        // is shown instead of the URL's content.
                        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
                    }
                }
            }
        }
    }

    /**
     * Opens an order page with sharing off and no title. getOrderNo and getStartFrom return these
     * values later. An empty URL starts nothing.
     */
    public static void startOrderWebView(Context context, String orderNo, String url, String startFrom) {
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, Object> extras = new HashMap();
            extras.put("webview_order_no", orderNo);
            extras.put("webview_url", url);
            extras.put("webview_show_share", false);
            extras.put("webview_start_from", startFrom);
            CalendarUtils.startActivity(context, WebViewActivity.class, extras);
        }
    }

    /**
     * The keys written here must match those read in readIntentExtras. Missing keys make the
     * reader fall back to null or false.
     */
    private static HashMap<String, Object> buildExtras(String pageTitle, String url, boolean showShare, String shareTitle, String shareContent, String shareHead, boolean showAd, String sourceFrom) {
        HashMap<String, Object> extras = new HashMap();
        extras.put("webview_title", pageTitle);
        extras.put("webview_url", url);
        extras.put("webview_show_share", showShare);
        extras.put("webview_share_title", shareTitle);
        extras.put("webview_share_content", shareContent);
        extras.put("webview_share_head", shareHead);
        extras.put("webview_show_ad", showAd);
        extras.put("sourceFrom", sourceFrom);
        return extras;
    }

    /**
     * Restyles the title bar from the page URL. It runs on launch and on every page start. The
     * three flags are reset to false first, so a page without the parameters does not inherit
     * them. A missing parameter makes parseInt(null) throw, which leaves the flag false;
     * "immersiveTitle=1" gives true, while "=true" or "=2" give false. Empty URLs leave everything
     * unchanged.
     */
    private void applyUrlStyle(String url) {
        if (!TextUtils.isEmpty(url)) {
            immersiveTitle = false;
            showWallPaperButton = false;
            showCloseButton = false;
            try {
                immersiveTitle = Integer.parseInt(Uri.parse(url).getQueryParameter("immersiveTitle")) == 1;
            } catch (Exception e) {
            }
            try {
                showWallPaperButton = Integer.parseInt(Uri.parse(url).getQueryParameter("showSetWallPaper")) == 1;
            } catch (Exception e) {
            }
            try {
                showCloseButton = Integer.parseInt(Uri.parse(url).getQueryParameter("showShare")) == 1;
            } catch (Exception e) {
            }

            // 0 is VISIBLE and 8 is GONE. These two views are used without null checks, so this
            // method needs onCreate's view lookup to have run.
            setWallPaperText.setVisibility(showWallPaperButton ? 0 : 8);
            shareButton.setVisibility(showCloseButton ? 0 : 8);

            try {
                int textColor;
                int backgroundColor;
                int iconTint;
                // Lamp pages get fixed drawables and warm colours. The icon colour filters are
                // left as they were.
                if (CommonSwitchStore.INSTANCE.isLampWebUrl(url)) {
                    if (titleBar != null) {
                        titleBar.setBackgroundResource(R.drawable.lamp_title_bar_bg);
                    }

                    if (titleText != null) {
                        titleText.setBackgroundResource(R.drawable.lamp_title_bar_title_bg);
                        titleText.setPadding(0, DimenUtils.dpToPx(6.0F), 0, 0);
                        titleText.setTextColor(Color.parseColor("#ffdea4"));
                    }

                    if (backButton != null) {
                        backButton.setImageResource(R.drawable.lamp_title_bar_back_selector);
                    }

                    if (closeDivider != null) {
                        closeDivider.setBackgroundResource(R.drawable.lamp_title_bar_close_divide);
                    }

                    if (closeText != null) {
                        closeText.setTextColor(Color.parseColor("#ffe29e"));
                    }
                } else {
                    // Theme colours act as defaults, and each JSON field below overrides its own
                    // default independently.
                    textColor = getResources().getColor(R.color.title_text_color);
                    backgroundColor = getResources().getColor(R.color.title_bg_color);
                    // icons are only tinted when the url carries a valid text colour
                    iconTint = 0;

                    try {
                        // The color parameter holds an encrypted string. Once decrypted, it is a
                        // JSON object with textColor and bgColor. An unparsable colour leaves only
                        // that one value at its default, and any failure in decryption or parsing
                        // leaves both defaults in place.
                        String colorValue = Uri.parse(url).getQueryParameter("color");
                        String decryptColor = SecJob.decryptString(colorValue);
                        if (!TextUtils.isEmpty(decryptColor)) {
                            JSONObject jsonObject = new JSONObject(decryptColor);

                            try {
                                textColor = Color.parseColor(jsonObject.getString("textColor"));
                                iconTint = textColor;
                            } catch (Exception e) {
                            }

                            try {
                                backgroundColor = Color.parseColor(jsonObject.getString("bgColor"));
                            } catch (Exception e) {
                            }
                        }
                    } catch (Exception e) {
                    }

                    if (titleBar != null) {
                        titleBar.setBackgroundColor(backgroundColor);
                    }

                    if (titleText != null) {
                        titleText.setBackgroundColor(0);
                        titleText.setPadding(0, 0, 0, 0);
                        titleText.setTextColor(textColor);
                    }

                    if (backButton != null) {
                        // The white back icon is used when the bar is transparent, so it stays
                        // visible over page content.
                        backButton.setImageResource(immersiveTitle ? R.drawable.calendar_icon_back_white : R.drawable.calendar_icon_back_selector);
                        backButton.setColorFilter(iconTint);
                    }

                    if (closeDivider != null) {
                        closeDivider.setBackgroundColor(textColor);
                        // The divider takes the text colour at 45% opacity.
                        closeDivider.setAlpha(0.45F);
                    }

                    if (closeText != null) {
                        closeText.setTextColor(textColor);
                    }

                    if (shareButton != null) {
                        shareButton.setColorFilter(iconTint);
                    }

                    if (explainIcon != null) {
                        explainIcon.setColorFilter(iconTint);
                    }
                }

                if (titleBar != null) {
                    // The background alpha ranges from 0 to 255. Immersive pages get a fully
                    // transparent bar but keep the bar's height and click areas.
                    titleBar.getBackground().setAlpha(immersiveTitle ? 0 : 255);
                }

                if (titleText != null) {
                    titleText.setAlpha(immersiveTitle ? 0.0F : 1.0F);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(immersiveTitle ? 8 : 0);
                }

                if (webLayout != null) {
                    ((RelativeLayout.LayoutParams) webLayout.getLayoutParams()).addRule(3, immersiveTitle ? 0 : R.id.activity_title_bar);
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Stored switches default to 1 (on) and are set to -1 by the music button. Because && binds
     * before ||, this reads (lamp page and lamp on) or (wishing-tree page and tree on). For a URL
     * that contains both markers, with lamp set to -1 and tree at 1, the result is true. An empty
     * currentUrl gives false.
     */
    private boolean isMusicEnabled() {
        if (!TextUtils.isEmpty(currentUrl) && (currentUrl.contains("/lamp/") && MmkvUtils.getValue("SP_NAME_WEBVIEW", "sp_key_background_music_switch_status_lamp", 1) == 1 || currentUrl.contains("wishing-tree") && MmkvUtils.getValue("SP_NAME_WEBVIEW", "sp_key_background_music_switch_status_wishing-tree", 1) == 1)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Called after onNewIntent has replaced the fields. A null title keeps the old text. The
     * launch URL reloads with history clearing armed, and cookies are synced before the load.
     */
    private void refreshTitleAndState() {
        if (pageTitle != null && titleText != null) {
            titleText.setText(pageTitle);
        }

        if (titleIconAdView != null) {
            if (showAd) {
                titleIconAdView.setVisibility(View.VISIBLE);
                titleIconAdView.reload();
            } else {
                titleIconAdView.setVisibility(View.GONE);
            }
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            showErrorState(1);
        } else if (webView != null && !TextUtils.isEmpty(url)) {
            resetWebState();
            clearHistoryPending = true;
            CookieSyncHelper.syncCookies(url, sourceFrom);
            webView.loadUrl(url);
        }
    }

    /**
     * Fills the empty view for the given error type and rebinds the retry button each time it is
     * shown. The local variable named emptyDataView holds the retry button, not the field.
     */
    private void showEmptyState(int type) {
        if (emptyDataView != null) {
            ImageView emptyImageView = (ImageView) emptyDataView.findViewById(com.bellerio.R.id.empty_data_image_view);
            TextView emptyDetailTextView = (TextView) emptyDataView.findViewById(com.bellerio.R.id.empty_data_detail_text_view);
            View emptyDataView = this.emptyDataView.findViewById(com.bellerio.R.id.empty_data_retry_button);
            if (emptyDataView != null) {
                emptyDataView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                    public void onClick(View v) {
                        if (!NetworkUtils.isNetworkAvailable()) {
                            showErrorState(1);
                            ToastUtils.showNetworkError();
                        } else {
                            if (webView != null) {
                                String url = webView.getUrl();
                                // The loading view is shown only when retrying the launch page. If
                                // the WebView has never committed a URL, the launch URL is loaded;
                                // otherwise the current page reloads.
                                if (url == null || url.equals(WebViewActivity.this.url)) {
                                    resetWebState();
                                }

                                if (url == null) {
                                    webView.loadUrl(WebViewActivity.this.url);
                                } else {
                                    webView.reload();
                                }
                            }

                        }
                    }
                }));
            }

            if (type == 1) {
                if (emptyImageView != null) {
                    emptyImageView.setImageResource(com.bellerio.R.drawable.holidays_img_nonetwork);
                }

                if (emptyDetailTextView != null) {
                    emptyDetailTextView.setText(com.bellerio.R.string.calendar_networking_retry);
                }
            } else {
                if (emptyImageView != null) {
                    emptyImageView.setImageResource(com.bellerio.R.drawable.holidays_img_error);
                }

                if (emptyDetailTextView != null) {
                    emptyDetailTextView.setText(com.bellerio.R.string.calendar_network_request_failed);
                }
            }

        }
    }

    /**
     * Assumes onCreate has found explainText; there is no null check.
     */
    private void hideExplainText() {
        explainText.setVisibility(View.GONE);
    }

    /**
     * Shortcut with empty share strings, no ad and an empty source.
     */
    public static void startWebView(Context context, String pageTitle, String url, boolean showShare) {
        startWebViewWithExtras(context, pageTitle, url, showShare, "", "", "", false, "");
    }

    /**
     * Looks up a share picture for activity pages. The merit home page is skipped entirely. A
     * missing, non-numeric or non-positive actid gives refreshShareButton(false), meaning "not
     * failed". For "?actid=12", the server is asked for activity 12, and a successful response
     * with data goes on to loadShareImage. Any other reply or a network failure marks the share as
     * failed.
     */
    private void fetchShareImage(String url) {
        if (!TextUtils.isEmpty(url) && !url.contains("meritHome.html")) {
            int actId = -1;

            try {
                actId = Integer.parseInt(Uri.parse(url).getQueryParameter("actid"));
            } catch (Exception e) {
            }

            if (actId <= 0) {
                refreshShareButton(false);
            } else {
                ApiProvider.getApiList().fetchH5ShareImg(actId, ApiList.Companion.getHost() + "?c=WebShare&m=WebShare").enqueue(new Callback<Response<String>>() {
                    public void onResponse(Call<Response<String>> call, Response<String> response) {
                        if (HttpProxyFactory.isSuccess(response) && response.getData() != null) {
                            loadShareImage((String) response.getData());
                        } else {
                            refreshShareButton(true);
                        }

                    }

                    public void onFailure(Call<Response<String>> call, Throwable t) {
                        refreshShareButton(true);
                    }
                });
            }
        }
    }

    /**
     * Same as the full starter, with an empty event source.
     */
    public static void startWebViewWithExtras(Context context, String pageTitle, String url, boolean showShare, String shareTitle, String shareContent, String shareHead, boolean showAd, String sourceFrom) {
        startWebViewWithSource(context, pageTitle, url, showShare, shareTitle, shareContent, shareHead, showAd, sourceFrom, "");
    }

    /**
     * Does nothing for a null context or an empty URL. Every occurrence of the first host string
     * is replaced with the second before the extras are built.
     */
    public static void startWebViewWithSource(Context context, String pageTitle, String url, boolean showShare, String shareTitle, String shareContent, String shareHead, boolean showAd, String sourceFrom, String eventSource) {
        if (context != null && !TextUtils.isEmpty(url)) {
            if (url.contains("www.old-site.example")) {
                url = url.replace("www.old-site.example", "app.new-site.example");
            }

            HashMap<String, Object> extras = buildExtras(pageTitle, url, showShare, shareTitle, shareContent, shareHead, showAd, sourceFrom);
            // eventSource is added outside buildExtras. onResume uses it to choose which page-view
            // event to report.
            extras.put("eventSource", eventSource);
            CalendarUtils.startActivity(context, WebViewActivity.class, extras);
        }
    }

    /**
     * Records whether loading the share picture failed. In picture-only mode, a visible share
     * button is rechecked against showCloseButton alone, so a button shown only because of the
     * showShare extra is hidden.
     */
    private void refreshShareButton(boolean loadFailed) {
        shareLoadFailedFlag = loadFailed;
        if (shareButton != null && shareButton.getVisibility() == 0 && CommonSwitchStore.INSTANCE.isShareH5PicOnly()) {
            shareButton.setVisibility(showCloseButton ? 0 : 8);
        }

    }

    /**
     * Idempotent through released. The WebView is detached from its parent and stopped before
     * destroy, and the field is nulled so later loadJavascript and lifecycle calls become no-ops.
     */
    private void releaseResources() {
        if (released) {
            return;
        }
        released = true;
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        if (hijackGuard != null) {
            hijackGuard.release();
            hijackGuard = null;
        }
        if (titleIconAdView != null) {
            titleIconAdView.stopRotation();
        }
        BridgeRegistry.INSTANCE.detach();
    }

    /**
     * The lamp bridge always hears about the back press first. If the page asked to intercept it,
     * exactly one press is consumed and the request is cleared. Otherwise the WebView goes back in
     * history, or the activity finishes when there is no history.
     */
    private void handleBack() {
        if (h5LightBridge != null) {
            h5LightBridge.notifyBackPressedToWeb();
        }
        if (h5LightBridge != null && h5LightBridge.isNeedInterceptBack()) {
            h5LightBridge.resetNeedInterceptBack();
            return;
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Chooses the header extras for a page that has finished loading. A wishes page shows the
     * explain text in lamp colours. The merit home page, matched exactly as host plus the
     * configured path, shows the explain icon. Other pages hide the icon and show share when
     * either share flag is set.
     */
    private void updateExplainVisibility(String url) {
        if (!TextUtils.isEmpty(url) && url.contains("wishes.html")) {
            shareButton.setVisibility(showCloseButton ? 0 : 8);
            explainText.setText(R.string.web_view_explain);
            explainText.setTextColor(Color.parseColor("#ffdea4"));
            explainText.setVisibility(View.VISIBLE);
            explainIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(CommonSwitchStore.INSTANCE.getMeritHomeUrl())
                && (ApiList.Companion.getHost() + CommonSwitchStore.INSTANCE.getMeritHomeUrl()).equals(url)) {
            explainText.setVisibility(View.GONE);
            shareButton.setVisibility(showCloseButton ? 0 : 8);
            explainIcon.setVisibility(View.VISIBLE);
        } else {
            if (!explainVisible) {
                explainText.setVisibility(View.GONE);
            }
            explainIcon.setVisibility(View.GONE);
            shareButton.setVisibility(!showShare && !showCloseButton ? 8 : 0);
        }
        // A global share switch that is off reduces visibility to showCloseButton. For example,
        // the showShare extra true, the query flag false and the switch off gives GONE.
        if (shareButton.getVisibility() == 0 && !CommonSwitchStore.INSTANCE.isShareH5Enabled()) {
            shareButton.setVisibility(showCloseButton ? 0 : 8);
        }
    }

    /**
     * Calls the page's onWebViewStateChanged with 0. The resume counterpart passes 1.
     */
    public void notifyWebViewPaused() {
        loadJavascript("javascript:onWebViewStateChanged(0)");
    }

    /**
     * Hides the close area. onPageFinished may show it again when the next page finishes loading.
     */
    public void hideBackContainer() {
        if (backContainer != null) {
            backContainer.setVisibility(View.GONE);
        }
    }

    public String getStartFrom() {
        return startFrom;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * Shared by onCreate and onNewIntent. Every field is overwritten, with null for absent strings
     * and false for absent booleans. applyUrlStyle runs here, before the title and share fields
     * are read.
     */
    protected void readIntentExtras(Intent intent) {
        if (intent == null) {
            return;
        }
        currentUrl = url = intent.getStringExtra("webview_url");
        eventSource = intent.getStringExtra("eventSource");
        applyUrlStyle(url);
        htmlData = intent.getStringExtra("webview_data");
        pageTitle = intent.getStringExtra("webview_title");
        showShare = intent.getBooleanExtra("webview_show_share", false);
        showAd = intent.getBooleanExtra("webview_show_ad", false);
        shareTitle = intent.getStringExtra("webview_share_title");
        shareContent = intent.getStringExtra("webview_share_content");
        shareHead = intent.getStringExtra("webview_share_head");
        orderNo = intent.getStringExtra("webview_order_no");
        startFrom = intent.getStringExtra("webview_start_from");
        sourceFrom = intent.getStringExtra("sourceFrom");
    }

    /**
     * Same choice as the history branch of handleBack but without the lamp bridge hooks. The check
     * runs inside the posted Runnable, so it uses the WebView state at that moment.
     */
    public void goBackOrFinish() {
        postImmediately(new Runnable() {
            @Override
            public void run() {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Runs a "javascript:" URL through loadUrl. It is skipped for an empty script, a finishing
     * activity, a released WebView or a null launch URL. Failures are only printed.
     */
    public void loadJavascript(String script) {
        if (!TextUtils.isEmpty(script) && !isFinishing()) {
            if (webView != null && url != null) {
                try {
                    webView.loadUrl(script);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void notifyWebViewResumed() {
        loadJavascript("javascript:onWebViewStateChanged(1)");
    }

    /**
     * Needs a music page, a track tag, a bound service and the stored switch on. restart=true
     * (from onResume) or the first play starts the tag from the service. Otherwise play() resumes,
     * for example after pauseMusic, when onPageStarted calls this with false. Remote failures
     * leave musicActive unchanged.
     */
    public void playBackgroundMusic(boolean restart) {
        if (musicEnabled && !TextUtils.isEmpty(musicTag) && musicService != null && isMusicEnabled()) {
            try {
                if (musicStarted && !restart) {
                    musicService.play();
                } else {
                    musicService.start(musicTag);
                    musicStarted = true;
                }
                musicActive = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finishes first, then posts Knob for other subscribers.
     */
    public void closeAndNotify() {
        finish();
        EventBus.getDefault().post(new Knob());
    }

    /**
     * Immersive pages never show the progress bar, whatever is requested.
     */
    protected void setProgressVisible(boolean visible) {
        RelativeLayout layout = progressBar;
        if (layout != null && !immersiveTitle) {
            layout.setVisibility(visible ? 0 : 8);
        }
    }

    protected void setLoadingVisible(boolean visible) {
        if (loadingView != null) {
            loadingView.setVisibility(visible ? 0 : 8);
        }
    }

    /**
     * Takes values from 0 to 100. onPageStarted seeds 2, onProgressChanged passes the engine's
     * value, and onPageFinished forces 100.
     */
    protected void setProgress(float progress) {
        if (progressBar != null && !immersiveTitle) {
            progressBar.setProgress(progress);
        }
    }

    public void setTitleBarVisible(boolean visible) {
        if (titleBar != null) {
            titleBar.setVisibility(visible ? 0 : 8);
        }
    }

    /**
     * type is used only when showing the view. Hiding ignores it.
     */
    protected void setEmptyViewVisible(boolean visible, int type) {
        if (emptyDataView != null) {
            emptyDataView.setVisibility(visible ? 0 : 8);
        }
        if (visible) {
            showEmptyState(type);
        }
    }

    public void setPageTitle(String title) {
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * The loading view is shown and the WebView made invisible. The 2 is ignored because the empty
     * view is hidden.
     */
    protected void resetWebState() {
        setLoadingVisible(true);
        setWebViewVisible(false);
        setEmptyViewVisible(false, 2);
    }

    /**
     * Called by page code to add a custom header button, replacing the default explain click
     * handler from onCreate. action 1 forwards the click to the web bridge and ignores the link.
     * Otherwise an empty link does nothing, linkType 1 opens it in a new WebViewActivity, 2 goes
     * through LinkRouter, and other types do nothing. eventName is always reported first.
     */
    public void setExplainButton(@NonNull String text, int linkType, @NonNull String link, String eventName, int action) {
        explainVisible = true;
        explainIcon.setVisibility(View.GONE);
        explainText.setTextColor(AppContextHolder.getContext().getResources().getColor(R.color.title_text_color));
        explainText.setVisibility(View.VISIBLE);
        explainText.setText(text);
        explainText.setOnClickListener(new LimitClickWrapper(view -> {
            EventLogger.StatisticHelper.reportEvent(eventName);
            if (action == 1) {
                ActivityWebBridge webBridge = BridgeRegistry.INSTANCE.getWebBridge();
                if (webBridge != null) {
                    webBridge.sendTopRightButtonClick();
                }
                return;
            }
            if (TextUtils.isEmpty(link)) {
                return;
            }
            if (linkType == 1) {
                startWebView(this, "", link, false);
            } else if (linkType == 2) {
                LinkRouter.openUrl(this, link, true, "");
            }
        }));
    }

    protected void setWebViewVisible(boolean visible) {
        if (webView != null) {
            // 4 is INVISIBLE, not GONE, so the WebView keeps its layout while hidden.
            webView.setVisibility(visible ? 0 : 4);
        }
    }

    /**
     * Hides loading and the WebView and shows the empty view with type 1 (no network) or 2 (load
     * failed).
     */
    protected void showErrorState(int type) {
        setLoadingVisible(false);
        setWebViewVisible(false);
        setEmptyViewVisible(true, type);
    }

    /**
     * Does nothing on non-music pages, which is why onPageStarted pauses the service directly when
     * it leaves a music page.
     */
    public void pauseMusic() {
        if (musicEnabled) {
            if (musicService != null && musicStarted) {
                try {
                    musicService.pause();
                    musicActive = false;
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected void showWebContent() {
        setLoadingVisible(false);
        setWebViewVisible(true);
        setEmptyViewVisible(false, 2);
    }

    /**
     * Order of preference: the saved share picture, then the picture-only toast, then the link
     * picker with four fixed platforms. An empty title or head falls back to the page title and is
     * stored back into the field, so later shares reuse it.
     */
    public void share() {
        String title = titleText != null && titleText.getText() != null ? titleText.getText().toString() : null;
        if (!TextUtils.isEmpty(localSharePath)) {
            ShareActivity.Companion.start(this, null, "webviewShare", Boolean.FALSE, localSharePath, title);
            return;
        }
        if (CommonSwitchStore.INSTANCE.isShareH5PicOnly()) {
            ToastUtils.showResource(shareLoadFailedFlag ? R.string.share_init_fail : R.string.share_in_loading);
            return;
        }
        List<SharePlatform> platforms = Arrays.asList(new SharePlatform[]{SharePlatform.WECHAT, SharePlatform.WECHATMOMENTS,
                SharePlatform.QQ, SharePlatform.QQZONE});
        shareTitle = TextUtils.isEmpty(shareTitle) ? webView.getTitle() : shareTitle;
        shareHead = TextUtils.isEmpty(shareHead) ? webView.getTitle() : shareHead;
        ShareHelper.showSharePicker(this, platforms, shareTitle, shareContent, shareHead, webView.getUrl());
        EventLogger.StatisticHelper.reportEvent("WebView分享点击");
    }

    /**
     * Clamps to 0..1 before scaling. For example, 0.5 gives background alpha (int) 127.5, which is
     * 127, and text alpha 0.5.
     */
    public void setTitleBarAlpha(float alpha) {
        if (alpha < 0.0F) {
            alpha = 0.0F;
        } else if (alpha > 1.0F) {
            alpha = 1.0F;
        }
        try {
            if (titleBar != null) {
                titleBar.getBackground().setAlpha((int) (255.0F * alpha));
            }
            if (titleText != null) {
                titleText.setAlpha(alpha);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only fetches while the share button is visible. The bitmap is saved as JPEG in the share
     * directory under a name derived from the image URL, and success sets localSharePath. A
     * cleared load, a failed load, a null bitmap, an empty file name or an exception marks the
     * share as failed.
     */
    public void loadShareImage(String imageUrl) {
        if (!isFinishing() && !TextUtils.isEmpty(imageUrl)) {
            if (shareButton != null && shareButton.getVisibility() == 0) {
                try {
                    Glide.with(this).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            refreshShareButton(true);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            refreshShareButton(true);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (bitmap == null) {
                                refreshShareButton(true);
                                return;
                            }
                            String fileName = FileNameUtils.fromUrl(imageUrl);
                            if (TextUtils.isEmpty(fileName)) {
                                refreshShareButton(true);
                                return;
                            }
                            try {
                                // cache the picture locally so it can be shared as an image
                                File file = new File(AppUtils.getShareDirectory(), fileName);
                                if (BitmapUtils.saveBitmapAsJpeg(bitmap, file)) {
                                    localSharePath = file.getAbsolutePath();
                                }
                            } catch (Exception e) {
                                refreshShareButton(true);
                            }
                        }
                    });
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Passes results to the file chooser, which was created lazily in onShowFileChooser and so is
     * null until the page asks for a file.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (fileChooserHelper != null) {
            fileChooserHelper.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * Forwards a Reminder's time, title and content to the page. Nothing happens when no bridge is
     * attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthResult(Reminder event) {
        ActivityWebBridge webBridge = BridgeRegistry.INSTANCE.getWebBridge();
        if (webBridge != null) {
            webBridge.sendAuthResult(event.getHour(), event.getMinute(), event.getTitle(), event.getContent());
        }

    }

    /**
     * Routes system back through the same bridge-aware logic as the back button.
     */
    public void onBackPressedSupport() {
        handleBack();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * If setContentView throws, the method returns early with no views, no EventBus registration
     * and no WebView. The views are looked up before readIntentExtras because applyUrlStyle uses
     * them. EventBus registration here is paired with unregistering in releaseResources.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTranslucentStatusBar();

        try {
            setContentView(R.layout.activity_webview);
        } catch (Throwable e) {
            return;
        }

        ImmersiveLayoutHelper.attach(this);
        titleBar = (View) findViewById(R.id.activity_title_bar);
        setClipPaddingView(titleBar);
        setClipPaddingView(findViewById(R.id.progress_bar));
        titleText = (TextView) findViewById(R.id.title_text);
        webLayout = findViewById(R.id.web_layout);
        EventBus.getDefault().register(this);
        progressBar = (WebProgressBar) findViewById(R.id.progress_bar);
        webView = (WebView) findViewById(R.id.web_view);
        backButton = (ImageView) findViewById(R.id.back_btn);
        backContainer = findViewById(R.id.back_container);
        closeDivider = findViewById(R.id.close_divide);
        closeText = (TextView) findViewById(R.id.tv_close);
        rightSpace = findViewById(R.id.right_space);
        setWallPaperText = (TextView) findViewById(R.id.tv_set_wall_paper);
        shareButton = (ImageButton) findViewById(R.id.share_btn);
        musicButton = (ImageButton) findViewById(R.id.ib_music);
        explainText = (TextView) findViewById(R.id.explain_tv);
        explainIcon = (ImageView) findViewById(R.id.iv_explain);
        emptyDataView = (View) findViewById(R.id.activity_empty_data_view);
        loadingView = (View) findViewById(R.id.activity_data_loading_view);
        fullScreenContainer = (FrameLayout) findViewById(R.id.fl_video_full_screen);
        Intent intent = getIntent();
        readIntentExtras(intent);
        if (pageTitle != null) {
            titleText.setText(pageTitle);
        }

        // Clicks go through LimitClickWrapper to limit repeated taps. The back button uses the
        // bridge-aware back logic, and the close area uses the close logic.
        backButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            public void onClick(View v) {
                handleBack();
            }
        }));
        backContainer.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            public void onClick(View v) {
                onCloseClicked();
            }
        }));
        setWallPaperText.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            public void onClick(View v) {
                (new SetWallPaperDialog(WebViewActivity.this)).setOnConfirmClickListener(new SetWallPaperDialog.OnConfirmClickListener() {
                    public void onClick() {
                        loadJavascript("javascript:setWallPaper()");
                    }
                }).show();
            }
        }));
        shareButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            public void onClick(View v) {
                // The share button asks the page to start sharing instead of calling share()
                // directly.
                loadJavascript("javascript:startShare()");
            }
        }));
        // Default explain action opens the lamp instructions. setExplainButton replaces this
        // handler.
        explainText.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            public void onClick(View v) {
                if (h5LightBridge != null) {
                    h5LightBridge.openLampInstructions();
                }

                EventLogger.StatisticHelper.reportEvent("点灯转运主页-说明-点击");
            }
        }));
        explainIcon.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            public void onClick(View v) {
                loadJavascript("javascript:showMeritIntroduceDialog()");
            }
        }));
        // Header ad slot "2", shown at most once, with the same fallback image for the default and
        // error states.
        titleIconAdView = (OptimizeIconView) findViewById(R.id.title_icon_ad_view);
        titleIconAdView.setPosition("2");
        titleIconAdView.setMaxShowCount(1);
        titleIconAdView.setDefaultImageResId(R.drawable.main_icon_tools_default);
        titleIconAdView.setErrorImageResId(R.drawable.main_icon_tools_default);
        if (showAd) {
            titleIconAdView.setVisibility(View.VISIBLE);
            titleIconAdView.reload();
        } else {
            titleIconAdView.setVisibility(View.GONE);
        }

        // The hijack checker exists only when its preference is on, and is created before
        // initWebView so the first page finished can use it.
        if (HijackReportPrefs.INSTANCE.isHijackReportEnabled()) {
            hijackGuard = new ReportHijackChecker();
        }

        initWebView();
        // Toggles based on musicActive. The stored switch for the current page type is written
        // before pausing or playing, because playBackgroundMusic rereads it through
        // isMusicEnabled. The icon changes even on pages that are neither lamp nor wishing-tree,
        // where no key is written.
        musicButton.setOnClickListener(new LimitClickWrapper((v) -> {
            if (musicActive) {
                musicButton.setImageResource(R.drawable.icon_music_pausing);
                if (!TextUtils.isEmpty(currentUrl)) {
                    if (currentUrl.contains("/lamp/")) {
                        MmkvUtils.setValue("SP_NAME_WEBVIEW", "sp_key_background_music_switch_status_lamp", -1);
                        EventLogger.StatisticHelper.reportEvent("点灯-音乐按钮-关闭");
                    } else if (currentUrl.contains("wishing-tree")) {
                        MmkvUtils.setValue("SP_NAME_WEBVIEW", "sp_key_background_music_switch_status_wishing-tree", -1);
                        EventLogger.StatisticHelper.reportEvent("许愿树-音乐按钮-关闭");
                    }
                }

                pauseMusic();
            } else {
                musicButton.setImageResource(R.drawable.icon_music_playing);
                if (!TextUtils.isEmpty(currentUrl)) {
                    if (currentUrl.contains("/lamp/")) {
                        MmkvUtils.setValue("SP_NAME_WEBVIEW", "sp_key_background_music_switch_status_lamp", 1);
                        EventLogger.StatisticHelper.reportEvent("点灯-音乐按钮-开启");
                    } else if (currentUrl.contains("wishing-tree")) {
                        MmkvUtils.setValue("SP_NAME_WEBVIEW", "sp_key_background_music_switch_status_wishing-tree", 1);
                        EventLogger.StatisticHelper.reportEvent("许愿树-音乐按钮-开启");
                    }
                }

                playBackgroundMusic(false);
            }

        }));

        try {
            Intent serviceIntent = new Intent();
            serviceIntent.setComponent(new ComponentName("com.tomato.laohuangli", BackgroundMusicService.class.getName()));
            // Flag 1 is Context.BIND_AUTO_CREATE. The component uses an explicit package name and
            // the service class. Binding failures are swallowed, leaving musicService null and the
            // music silent.
            bindService(serviceIntent, musicConnection, 1);
        } catch (Exception e) {
        }

    }

    /**
     * Unbinds only when AppUtils reports the service running. Errors such as an unbound connection
     * are ignored.
     */
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (AppUtils.isServiceRunning(this, BackgroundMusicService.class.getName())) {
            try {
                unbindService(musicConnection);
            } catch (Exception e) {
            }
        }

    }

    /**
     * After a login change, cookies for the launch URL are synced again. The page is not reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(FlagBox event) {
        if (!isFinishing() && !TextUtils.isEmpty(url) && webView != null) {
            CookieSyncHelper.syncCookies(url, sourceFrom);
        }

    }

    /**
     * A new intent replaces all launch data and reloads, clearing the history of the previous URL.
     */
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        readIntentExtras(intent);
        refreshTitleAndState();
    }

    /**
     * The WebView is paused before the page is told about it, but loadJavascript still runs while
     * the WebView exists. When finishing, resources are released here instead of waiting for
     * onDestroy.
     */
    protected void onPause() {
        if (webView != null) {
            webView.onPause();
        }

        pauseMusic();
        super.onPause();
        notifyWebViewPaused();
        if (titleIconAdView != null) {
            titleIconAdView.stopRotation();
        }

        BridgeRegistry.INSTANCE.onPause();
        if (isFinishing()) {
            releaseResources();
        }

    }

    /**
     * Only extras whose page code is from 100 to 999 are forwarded to the page. For example, 0 or
     * 1000 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayOrder event) {
        PayExtra extra = event.getExtra();
        if (extra == null) {
            return;
        }

        int pageIndex = extra.getPageDown();
        if (pageIndex >= 100 && pageIndex <= 999) {
            ActivityWebBridge webBridge = BridgeRegistry.INSTANCE.getWebBridge();
            if (webBridge != null) {
                webBridge.sendPayResult(event.getType(), event.getAmount(), event.getOrderNo(), extra);
            }
        }

    }

    /**
     * Music restarts from the beginning through restart=true. A page-view event is reported: with
     * an eventSource extra, the feedback event needs an exact match with the service URL and the
     * news event needs "news/detail". Without the extra, a URL starting with the service URL
     * supplies eventSource from its query.
     */
    protected void onResume() {
        if (webView != null) {
            webView.onResume();
        }

        super.onResume();
        notifyWebViewResumed();
        if (titleIconAdView != null) {
            titleIconAdView.startRotation();
        }

        BridgeRegistry.INSTANCE.onResume();
        playBackgroundMusic(true);
        if (!TextUtils.isEmpty(url)) {
            if (!TextUtils.isEmpty(eventSource)) {
                if (TextUtils.equals(CommonSwitchStore.INSTANCE.getCustomServiceUrl(), url)) {
                    StatisticsReporter.report("feedbackPage_show", AnalyticsEvents.sourceParams(eventSource));
                } else if (url.contains("news/detail")) {
                    StatisticsReporter.report("newsPage_show", AnalyticsEvents.sourceParams(eventSource));
                }
            } else if (url.startsWith(CommonSwitchStore.INSTANCE.getCustomServiceUrl())) {
                try {
                    String urlEventSource = Uri.parse(url).getQueryParameter("eventSource");
                    if (!TextUtils.isEmpty(urlEventSource)) {
                        StatisticsReporter.report("feedbackPage_show", AnalyticsEvents.sourceParams(urlEventSource));
                    }
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * A page can ask to intercept close once: the page is notified and the request cleared instead
     * of finishing.
     */
    public void onCloseClicked() {
        if (h5LightBridge != null && h5LightBridge.isNeedInterceptClose()) {
            h5LightBridge.notifyClosePressedToWeb();
            h5LightBridge.resetNeedInterceptClose();
        } else {
            finish();
        }

    }

    /**
     * Connects WebView navigation to the activity's shared state: currentUrl, header styling,
     * music, error views and history clearing.
     */
    private class WebViewClientImpl extends WebViewClient {
        private WebViewClientImpl() {
        }

        /**
         * Clears history once after refreshTitleAndState, so the reloaded launch page becomes the
         * history root.
         */
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
            if (clearHistoryPending && webView != null) {
                webView.clearHistory();
                clearHistoryPending = false;
            }

        }

        /**
         * Ignored while finishing. For http-style URLs, hideCloseBtn=1 hides the close area.
         * Otherwise the close area and right spacer show only when there is history to go back
         * through. The page is then shown at full progress, and the hijack check may ask the page
         * to run its own check.
         */
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (!isFinishing()) {
                WebViewActivity.this.updateExplainVisibility(url);
                fetchShareImage(url);
                if (backContainer != null && webView != null) {
                    if (CalendarUtils.isUrl(url)) {
                        String param = Uri.parse(url).getQueryParameter("hideCloseBtn");
                        if (!TextUtils.isEmpty(param) && "1".equals(param)) {
                            backContainer.setVisibility(View.GONE);
                        } else {
                            boolean hasHistory = webView.canGoBack();
                            backContainer.setVisibility(hasHistory ? 0 : 8);
                            rightSpace.setVisibility(hasHistory ? 0 : 8);
                        }
                    }

                }

                setProgress(100.0F);
                setProgressVisible(false);
                WebViewActivity.this.showWebContent();
                if (hijackGuard != null && hijackGuard.checkHijacked(url)) {
                    loadJavascript("javascript:startCheckHijack()");
                }
            }
        }

        /**
         * Each load resets the header from the new URL and chooses the music. "/lamp/" is tested
         * before "wishing-tree", so a URL containing both uses the lamp track. Leaving a music
         * page pauses the service directly, because pauseMusic requires musicEnabled.
         */
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            currentUrl = url;
            hideExplainText();
            applyUrlStyle(url);
            setProgress(2.0F);
            setProgressVisible(true);
            if (url.contains("/lamp/")) {
                musicEnabled = true;
                musicTag = BackgroundMusicService.lampSource;
            } else if (url.contains("wishing-tree")) {
                musicEnabled = true;
                musicTag = BackgroundMusicService.wishTreeSource;
            } else {
                musicEnabled = false;
                if (musicStarted && musicService != null) {
                    try {
                        musicService.pause();
                        musicActive = false;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }

            if (!musicEnabled) {
                musicButton.setVisibility(View.GONE);
            } else if (BackgroundMusicService.lampSource.equals(musicTag) && (showCloseButton || showWallPaperButton)) {
                musicButton.setVisibility(View.GONE);
            } else {
                musicButton.setVisibility(View.VISIBLE);
                musicButton.setImageResource(isMusicEnabled() ? R.drawable.icon_music_playing : R.drawable.icon_music_pausing);
            }

            playBackgroundMusic(false);
        }

        /**
         * Only a failure of the launch URL shows the load-failed state. Errors in subresources or
         * later pages are ignored, and a null failingUrl throws and is swallowed.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            try {
                if (failingUrl.equals(url)) {
                    showErrorState(2);
                    setProgressVisible(false);
                }
            } catch (Exception e) {
            }

        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every SSL error cancels the load. No page is shown and no prompt appears.
            handler.cancel();
        }

        /**
         * Without a network, navigation is blocked and the no-network state is shown. Non-http
         * URLs that some app can handle go first to DeepLinkRouter, then to an external activity.
         * If that throws, false lets the WebView try the URL itself. http(s) links and empty URLs
         * return false and load in place.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
            if (!NetworkUtils.isNetworkAvailable()) {
                showErrorState(1);
                return true;
            } else {
                if (!TextUtils.isEmpty(urlString)) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(urlString));

                    if (CalendarUtils.isNotUrl(urlString) && CalendarUtils.canResolveIntent(getApplicationContext(), intent)) {
                        try {
                            if (DeepLinkRouter.route(WebViewActivity.this, Uri.parse(urlString))) {
                                return true;
                            }

                            startActivity(intent);
                        } catch (Exception e) {
                            return false;
                        }

                        return true;
                    }
                }

                return false;
            }
        }
    }

    /**
     * Handles progress, titles, fullscreen video and file choosing for the page.
     */
    private class WebChromeClientImpl extends WebChromeClient {
        private WebChromeClientImpl() {
        }

        /**
         * Undoes onShowCustomView: removes the wrapper, hides the container and clears flag 1024
         * (FLAG_FULLSCREEN). Orientation goes back to 1 (portrait), except on API 26 when
         * targetSdk is 27 or higher.
         */
        public void onHideCustomView() {
            if (ActivityUtils.isActivityAlive(WebViewActivity.this)) {
                if (fullScreenContainer != null && customViewContainer != null) {
                    fullScreenContainer.removeView(customViewContainer);
                }

                if (fullScreenContainer != null) {
                    fullScreenContainer.setVisibility(View.GONE);
                }

                Window window = getWindow();
                if (window != null) {
                    window.clearFlags(1024);
                }

                if (Build.VERSION.SDK_INT != 26 || getApplicationInfo().targetSdkVersion < 27) {
                    setRequestedOrientation(1);
                }

                customViewContainer = null;
            }
        }

        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            setProgress((float) newProgress);
            // Content is shown once progress reaches 15, before the page finishes. For example, at
            // 15 the loading view hides while the progress bar keeps advancing.
            if (newProgress >= 15) {
                showWebContent();
            }

        }

        /**
         * A launch title always wins. Without one, the page title is used only if it is at most 10
         * characters; for example, a 12-character title leaves the header blank.
         */
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleText != null) {
                if (TextUtils.isEmpty(pageTitle) && !TextUtils.isEmpty(title) && title.length() <= 10) {
                    titleText.setText(title);
                } else if (!TextUtils.isEmpty(pageTitle)) {
                    titleText.setText(pageTitle);
                } else {
                    titleText.setText("");
                }
            }

        }

        /**
         * The video view goes into a new black, match-parent (-1) wrapper inside the fullscreen
         * container. On API 28 and later the window uses cutout mode 1 (short edges). Orientation
         * switches to 0 (landscape) under the same API-26 exception as onHideCustomView.
         */
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (ActivityUtils.isActivityAlive(WebViewActivity.this)) {
                if (fullScreenContainer != null) {
                    fullScreenContainer.setVisibility(View.VISIBLE);
                    customViewContainer = new FrameLayout(WebViewActivity.this);
                    customViewContainer.setBackgroundColor(Color.parseColor("#000000"));
                    customViewContainer.setVisibility(View.VISIBLE);
                    customViewContainer.bringToFront();
                    customViewContainer.addView(view, new FrameLayout.LayoutParams(-1, -1));
                    fullScreenContainer.addView(customViewContainer, new FrameLayout.LayoutParams(-1, -1));
                    Window window = getWindow();
                    if (window != null) {
                        window.setFlags(1024, 1024);
                        WindowManager.LayoutParams params = window.getAttributes();

                        try {
                            if (Build.VERSION.SDK_INT >= 28) {
                                params.layoutInDisplayCutoutMode = 1;
                            }
                        } catch (Throwable e) {
                        }

                        window.setAttributes(params);
                    }

                    if (Build.VERSION.SDK_INT != 26 || getApplicationInfo().targetSdkVersion < 27) {
                        setRequestedOrientation(0);
                    }
                }

            }
        }

        /**
         * Always claims the request by returning true. The chooser keeps the callback and
         * completes it from onActivityResult. fileChooserParams are not used.
         */
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if (fileChooserHelper == null) {
                fileChooserHelper = new FileChooser();
            }

            fileChooserHelper.openFileChooser(WebViewActivity.this, filePathCallback);
            EventLogger.StatisticHelper.reportEvent("灵机-AI手相-拍照/上传美照");
            return true;
        }
    }
}
