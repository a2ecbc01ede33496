/*
 * Shows a web page in a full-window dialog beneath a title bar whose back action steps back
 * through the page history or closes the dialog. Nothing is built in the constructor; show()
 * builds the window and title bar first, then the WebView, because the WebView is appended to the
 * layout the first step creates. The fields rootLayout and webView double as "already built"
 * markers, so repeated show() calls reuse the same views.
 */
package com.cmic.gen.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cmic.gen.sdk.auth.AuthManager;

import sdk.cache.store.ServiceTermStrings;

public class WebViewDialog extends Dialog {
    private LinearLayout rootLayout;
    private WebView webView;

    private String title;
    private String url;

    /**
     * Only stores the title and url; views are created lazily in show().
     */
    public WebViewDialog(Context context, int theme, String title, String url) {
        super(context, theme);
        try {
            this.title = title;
            this.url = url;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns rootLayout as a side effect, which show() later checks; any exception is printed and
     * whatever layout exists so far is returned.
     */
    private ViewGroup createContentView() {
        try {
            rootLayout = new LinearLayout(getContext());
            rootLayout.setOrientation(LinearLayout.VERTICAL);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(layoutParams);

            AuthUiConfig config = AuthManager.getInstance(getContext()).getAuthPage();

            int layoutId = config.getNavTitleColor();
            // An empty or null title falls back to the entry of ServiceTermStrings.termTitles at
            // index config.getLanguage().
            String navTitle = TextUtils.isEmpty(title) ? ServiceTermStrings.termTitles[config.getLanguage()] : title;
            // -1 means no custom layout, so the else branch builds a default bar that carries its
            // own click listener.
            if (layoutId != -1) {
                View custLayoutView = getLayoutInflater().inflate(layoutId, rootLayout, false);

                ViewGroup titleBar = Flags.createTitleBar(getContext(), custLayoutView, 0x111111, android.graphics.Color.TRANSPARENT, navTitle, null);

                // The string from getNavTitle is resolved to a view id; if it is empty or matches
                // no view, the custom bar gets no back handler.
                String returnBtnId = config.getNavTitle();
                if (!TextUtils.isEmpty(returnBtnId)) {
                    View view = titleBar.findViewById(Address.getResourceId(getContext(), returnBtnId));
                    if (view != null) {
                        view.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Loading is stopped before navigating so a pending load does not
                                // land after going back or closing.
                                webView.stopLoading();
                                goBackOrDismiss();
                            }
                        });
                    }
                }

                rootLayout.addView(titleBar);
            } else {
                RelativeLayout defTitleBar = Flags.createTitleBar(getContext(), null, 0x111111, 0x222222, navTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        webView.stopLoading();
                        goBackOrDismiss();
                    }
                });

                rootLayout.addView(defTitleBar);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return rootLayout;
    }

    /**
     * Must run after createContentView, since it adds the WebView to rootLayout.
     */
    private void initWebView() {
        AuthUiConfig config = AuthManager.getInstance(getContext()).getAuthPage();

        webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setSavePassword(false);
        // DOM storage follows config.getSloganBottomPx(), while JavaScript is always enabled.
        settings.setDomStorageEnabled(config.getSloganBottomPx());
        settings.setJavaScriptEnabled(true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.addView(webView, params);

        // 移除潜在危险的Java对象
        if (Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        }

        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    /**
     * Window features are requested before setContentView at the end, which Android requires.
     */
    protected void setupWindow() {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);

        //配置状态栏颜色
        AuthUiConfig config = AuthManager.getInstance(getContext()).getAuthPage();

        // A value of 0 leaves the system bar colors untouched; any other value colors both the
        // status and navigation bars.
        if (Build.VERSION.SDK_INT >= 21 && config.getTitleMarginTopRaw() != 0) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 设置状态栏颜色
            getWindow().setStatusBarColor(config.getTitleMarginTopRaw());
            // 设置导航栏颜色
            getWindow().setNavigationBarColor(config.getTitleMarginTopRaw());
        }

        if (Build.VERSION.SDK_INT >= 23) {
            if (config.getProtocolColorTwo()) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//设置状态栏字体颜色为黑色
            } else {
                // Passing 0 clears every system UI visibility flag, not just the light status bar
                // one.
                getWindow().getDecorView().setSystemUiVisibility(0);//设置状态栏字体颜色为白色
            }
        }
        setContentView(createContentView());
    }

    public void goBackOrDismiss() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Null check covers dismiss() being called before show() created the WebView.
        if (webView != null) {
            webView.stopLoading();
        }
    }

    @Override
    public void show() {
        // Each step runs only once, in this order.
        if (rootLayout == null) {
            setupWindow();
        }
        if (webView == null) {
            initWebView();
        }
        super.show();
    }
}
