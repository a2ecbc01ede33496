/*
 * Shows a web page inside a tab. onCreate reads the tab's direct URL and its hideShare flag.
 * onViewInflated wires up the title bar, share and retry buttons, then setupWebView configures the
 * WebView, attaches a JavaScript bridge named "tab" and loads the URL. WebChromeClient and
 * WebViewClient callbacks drive the progress bar and the base class's loading and fail views, and
 * onPageReady reveals the WebView. Lifecycle and hidden-state changes reach the bridge as 1 or -1,
 * and ownHostPage is recomputed at each page start so callers can tell whether the current page is
 * on the target URL's host.
 */
package com.bellerio.home.ui.fragment;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.dm.ApkDownloader;
import com.bellerio.event2.FlagBox;
import com.bellerio.webbridge.CookieSyncHelper;
import com.bellerio.webbridge.WebViewJsBridge;
import com.bellerio.R;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.home.base.LoadingFragment;
import com.bellerio.home.config.entity.TabEntity;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LinkRouter;
import com.bellerio.view.WebProgressBar;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;
import app.init.AppContextHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewTabFragment extends LoadingFragment {

    /**
     * A hideShare query value of exactly "1" hides the share button; any other value, or no
     * parameter, shows it.
     */
    private static final String HIDE_SHARE_VALUE = "1";
    private View backButton;
    private WebView webView;
    private WebProgressBar progressBar;
    private TextView topRightText;
    private WebViewJsBridge jsBridge;
    /**
     * Set by readDirectUrl during onCreate, before the view is inflated, so onViewInflated and
     * setupWebView already see it; also decides which load errors show the fail view.
     */
    private String targetUrl;
    private String hideShareParam;
    private TextView titleText;
    /**
     * Volatile so a read through isOwnHostPage from another thread sees the latest value; starts
     * true, so before the first onPageStarted the page counts as own-host.
     */
    private volatile boolean ownHostPage = true;

    @Override
    protected void onViewInflated(View view) {
        // activity is the base-class field; without it or the view nothing is wired and the
        // WebView is never set up.
        if (view == null || activity == null) {
            return;
        }
        activity.setClipPaddingView(view.findViewById(R.id.rl_title_bar));
        activity.setClipPaddingView(view.findViewById(R.id.progress_bar));
        backButton = view.findViewById(R.id.back_btn);
        backButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                // Only pops WebView history; updateBackButton then hides the button once no
                // history remains.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                    updateBackButton();
                }
            }
        }));
        titleText = view.findViewById(R.id.tv_title);
        topRightText = view.findViewById(R.id.tv_top_right);
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_bar);
        View shareButton = view.findViewById(R.id.share_btn);
        // hideShareParam is already parsed in onCreate, so a URL such as ".../page?hideShare=1"
        // hides the button here.
        if (HIDE_SHARE_VALUE.equals(hideShareParam)) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    // Shares only when both the title and the URL are non-empty, joined as
                    // "title\nurl".
                    if (webView != null && !TextUtils.isEmpty(webView.getUrl())
                            && !TextUtils.isEmpty(webView.getTitle())) {
                        Intent intent1 =
                                new Intent(Intent.ACTION_SEND)
                                        .putExtra(Intent.EXTRA_TEXT, webView.getTitle() + "\n" + webView.getUrl())// 标题和 URL 用回车符连接
                                        .setType("text/plain");
                        startActivity(Intent.createChooser(
                                intent1,
                                AppContextHolder.getContext().getString(R.string.web_view_share_chooser_title)));
                    }
                }
            }));
        }
        // Retry is ignored with a toast while offline, so the fail view stays.
        setRetryClickListener(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtils.showNetworkError();
                    return;
                }
                if (webView != null) {
                    String url = webView.getUrl();
                    // Only a retry of the home page shows the loading overlay, which also hides
                    // the WebView; retrying a sub-page reloads it in place.
                    if (url == null || url.equals(targetUrl)) {// 首页默认加载的是 targetUrl
                        showLoading();
                    }
                    // With nothing loaded yet a reload has no page, so cookies are synced and
                    // targetUrl loaded the same way setupWebView does.
                    if (url == null) { // 首次加载失败时走这里
                        CookieSyncHelper.syncCookies(targetUrl, sourceFrom);
                        webView.loadUrl(targetUrl);
                    } else {
                        webView.reload();
                    }
                }
            }
        });
        setupWebView();
    }

    @SuppressLint("AddJavascriptInterface")
    private void setupWebView() {
        if (webView == null) {
            return;
        }
        // The WebView stays hidden behind the loading view until onPageReady runs.
        showLoading();
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);// 这行代码可以屏蔽掉 zoom controls 控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式，不使用缓存，只从网络获取数据
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webView.setHorizontalScrollBarEnabled(false);// 不显示水平滚动条
        webView.setVerticalScrollBarEnabled(false);// 不显示垂直滚动条
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // getContext is null once the fragment is detached, and the download is then
                // dropped.
                if (getContext() != null) {
                    ApkDownloader.downloadWithToast(getContext(), url, true);
                }
            }
        });
        webSettings.setAppCachePath(AppContextHolder.getContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(false);
        CookieManager.getInstance().setAcceptCookie(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setLoadingProgress(newProgress);
                // At 20% the page is revealed early only while jsBridge is null; setupWebView
                // creates the bridge before loading, so afterwards onPageFinished is what calls
                // onPageReady.
                if (newProgress >= 20 && jsBridge == null) {
                    onPageReady();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles longer than 10 characters are ignored and the previous text stays, e.g.
                // an 11-character title leaves the bar unchanged.
                if (titleText != null && !TextUtils.isEmpty(title) && title.length() <= 10) {
                    titleText.setText(title);
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While offline every navigation is cancelled by returning true and the fail view
                // is shown.
                if (!NetworkUtils.isNetworkAvailable()) {
                    showLoadFail();
                    return true;
                }
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // When CalendarUtils accepts the URL and some activity resolves the VIEW intent,
                // it opens outside the WebView; if startActivity throws, control falls through to
                // false and the WebView loads it itself.
                if (CalendarUtils.isNotUrl(url) && CalendarUtils.canResolveIntent(activity, intent)) {
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception ignore) {
                    }
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Forces the bar to 100 before hiding it, so a load that reported less still ends
                // full.
                setLoadingProgress(100);
                setProgressVisible(false);//隐藏进度条
                updateBackButton();
                onPageReady();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The tab bridge serves only pages of the tab's own host.
                String host = url == null ? null : Uri.parse(url).getHost();
                ownHostPage = host != null && targetUrl != null
                        && host.equalsIgnoreCase(Uri.parse(targetUrl).getHost());
                // The top-right action is cleared on every new page, so each page must call
                // setTopRightAction again to show it.
                hideTopRightText();
                setLoadingProgress(2);
                setProgressVisible(true);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Only an exact string match with targetUrl shows the fail view; errors on other
                // pages, or on the same page written differently, leave the current view.
                if (!TextUtils.isEmpty(failingUrl) && failingUrl.equals(targetUrl)) {// 只有首页 url 出错才展示失败页
                    showLoadFail();
                    setProgressVisible(false);//错误时进度条隐藏
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error aborts that load.
                handler.cancel();
            }
        });
        // The bridge is added after the clients and before loadUrl, so the page's scripts can
        // reach it as "tab" from the first load.
        jsBridge = new WebViewJsBridge(this);
        webView.addJavascriptInterface(jsBridge, "tab");
        // Offline at start: nothing loads and webView.getUrl stays null, so the retry button takes
        // its first-load branch.
        if (!NetworkUtils.isNetworkAvailable()) {
            showLoadFail();
            return;
        }
        // An empty targetUrl loads nothing and the loading view stays shown.
        if (!TextUtils.isEmpty(targetUrl)) {
            CookieSyncHelper.syncCookies(targetUrl, sourceFrom);
            webView.loadUrl(targetUrl);
        }
    }

    private void hideTopRightText() {
        topRightText.setVisibility(View.GONE);
    }

    private void updateBackButton() {
        // isAdded guards these helpers because WebView callbacks can arrive after the fragment is
        // detached.
        if (!isAdded() || backButton == null || webView == null) {
            return;
        }
        backButton.setVisibility(webView.canGoBack() ? View.VISIBLE : View.GONE);
    }

    private void setLoadingProgress(float progress) {
        if (isAdded() && progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    private void setWebViewVisible(boolean value) {
        if (!isAdded() || webView == null) {
            return;
        }
        webView.setVisibility(value ? View.VISIBLE : View.GONE);
    }
    private void setProgressVisible(boolean value) {
        if (!isAdded() || progressBar == null) {
            return;
        }
        progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
    }
    private void readDirectUrl() {
        TabEntity tabEntity = getTabEntity();
        if (tabEntity == null) {
            return;
        }
        // Runs in onCreate, before any view exists, so only fields are set here.
        targetUrl = tabEntity.getDirectUrl();
        if (TextUtils.isEmpty(targetUrl)) {
            return;
        }
        // Rewrites the host before parsing the query, so hideShare is read from the final URL.
        if (targetUrl.contains("www.old-host.example")){
            targetUrl=  targetUrl.replace("www.old-host.example","app.new-host.example");
        }

        // A parse failure leaves hideShareParam null, which keeps the share button visible.
        try {
            hideShareParam = Uri.parse(targetUrl).getQueryParameter("hideShare");
        } catch (Exception e){

        }
    }

    /**
     * Returns null in this class, in which case readDirectUrl exits and targetUrl stays null.
     */
    protected TabEntity getTabEntity() {
        return null;
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container) {
        if (inflater == null) {
            return null;
        }
        return inflater.inflate(R.layout.fragment_activities_tab, container, false);
    }

    /**
     * Hides the WebView so the fail view shown by the base class is what the user sees.
     */
    @Override
    protected void showLoadFail() {
        super.showLoadFail();
        setWebViewVisible(false);
    }

    /**
     * Same as showLoadFail: the WebView is hidden until onPageReady shows it again.
     */
    @Override
    protected void showLoading() {
        super.showLoading();
        setWebViewVisible(false);
    }

    /**
     * Every click first reports eventId. clickType 1 with a bridge notifies the page; otherwise a
     * non-empty url opens in WebViewActivity for linkType 1 or through LinkRouter for linkType 2,
     * and any other linkType does nothing.
     */
    public void setTopRightAction(@NonNull String title, int linkType, @NonNull String url,
                                  String eventId, int clickType) {
        topRightText.setTextColor(activity.getResources().getColor(R.color.title_text_color));
        topRightText.setVisibility(View.VISIBLE);
        topRightText.setText(title);
        topRightText.setOnClickListener(new LimitClickWrapper(view -> {
            StatisticHelper.reportEvent(eventId);
            if (clickType == 1 && jsBridge != null) {
                jsBridge.notifyTopRightClicked(webView);
            } else if (!TextUtils.isEmpty(url)) {
                if (linkType == 1) {
                    WebViewActivity.startWebView(activity, "", url, false);
                } else if (linkType == 2) {
                    LinkRouter.openUrl(activity, url, true, "");
                }
            }
        }));
    }

    public boolean isOwnHostPage() {
        return ownHostPage;
    }

    /**
     * Public, so it can be called from outside this class as well as from the page callbacks; it
     * swaps the loading view for the WebView.
     */
    public void onPageReady() {
        hideLoading();
        setWebViewVisible(true);
    }

    @Override
    public boolean onBackPressedSupport() {
        // The back press is consumed while the WebView has history; only with none does the base
        // class handle it.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            updateBackButton();
            return true;
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onLoginStatusChanged receives FlagBox
        // events for the fragment's whole life.
        EventBus.getDefault().register(this);
        readDirectUrl();
    }

    @Override
    public void onDestroy() {
        // The WebView is removed from its parent and stopped before destroy, and the field is
        // nulled so later callbacks' null checks skip it.
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            parent.removeView(webView);
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
            webView = null;
            System.gc();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden sends -1 and shown sends 1, the same codes onPause and onResume use.
        if (jsBridge != null && webView != null) {
            jsBridge.notifyVisibilityChanged(webView, hidden ? -1 : 1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChanged(FlagBox flagBox) {
        // Any FlagBox event reloads the current page while the fragment is attached.
        if (isAdded() && webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // webView.onPause pauses the WebView's own processing; the page is also told it is no
        // longer visible.
        if (webView != null) {
            webView.onPause();
            if (jsBridge != null) {
                jsBridge.notifyVisibilityChanged(webView, -1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
            if (jsBridge != null) {
                jsBridge.notifyVisibilityChanged(webView, 1);
            }
        }
    }

    /**
     * Ignored when detached or before the title view is inflated.
     */
    public void setTitle(String title) {
        if (!isAdded() || titleText == null) {
            return;
        }
        titleText.setText(title);
    }
}
