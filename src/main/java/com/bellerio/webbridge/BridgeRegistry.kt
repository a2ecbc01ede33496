package com.bellerio.webbridge

import android.webkit.WebView
import com.bellerio.activity.WebViewActivity

/**
 * The JS bridges of the open web page: "activity" always, "open" (the open token) only for
 * white-listed hosts. The page's visibility is passed on to them.
 */
object BridgeRegistry {

    private var webBridge: ActivityWebBridge? = null
    private var openBridge: OpenWebBridge? = null

    fun attach(activity: WebViewActivity?, webView: WebView?, url: String?) {
        // Detaching first destroys the previous page's bridges, so a new page never keeps an open
        // bridge from an earlier white-listed host.
        detach()
        webBridge = ActivityWebBridge(activity, webView)
        if (OpenWebBridge.isWhiteListed(url)) {
            openBridge = OpenWebBridge(activity, webView)
        }
    }

    fun getWebBridge(): ActivityWebBridge? = webBridge

    fun onResume() {
        webBridge?.show()
        openBridge?.show()
    }

    fun onPause() {
        webBridge?.hide()
        openBridge?.hide()
    }

    fun detach() {
        webBridge?.destroy()
        openBridge?.destroy()
        // Cleared after destroy, so onResume and onPause do nothing until the next attach.
        webBridge = null
        openBridge = null
    }
}
