package com.rj.usercenter.ui.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.rj.usercenter.R
import com.rj.usercenter.utils.UcClickFastListener

/**
 * 协议页：打开 "extra_url"，标题为 "extra_left_title"。
 */
class WebViewActivity : UserCenterBaseActivity() {

    /**
     * Kept only so onDestroy can destroy the view; null before onCreate sets it or after
     * onDestroy.
     */
    private var mWebView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.uc_activity_webview)
        findViewById<View>(R.id.backView).setOnClickListener(object : UcClickFastListener() {
            override fun onFastClick(v: View?) {
                finish()
            }
        })
        // A missing title extra shows an empty title.
        findViewById<TextView>(R.id.tv_uc_webview_title).text = intent.getStringExtra("extra_left_title") ?: ""
        val webView = findViewById<WebView>(R.id.wv_uc_webview)
        mWebView = webView
        // With a WebViewClient set, links open inside this view instead of handing off to a
        // browser.
        webView.webViewClient = WebViewClient()
        val url = intent.getStringExtra("extra_url")
        // A missing or empty URL leaves the page blank.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy while the activity still holds the view.
        mWebView?.destroy()
        mWebView = null
        super.onDestroy()
    }
}
