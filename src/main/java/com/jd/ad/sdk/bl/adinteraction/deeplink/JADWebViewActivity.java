package com.jd.ad.sdk.bl.adinteraction.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jd.ad.sdk.multi.R;

/**
 * Opens an ad's landing page inside the app.
 */
public class JADWebViewActivity extends Activity {

    /**
     * Intent extra key that startActivity writes and onCreate reads back.
     */
    public static final String EXTRA_URL = "jad_url";

    private WebView webView;

    public static void startActivity(@NonNull Context context, @NonNull String url) {
        Intent intent = new Intent(context, JADWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A context that is not an Activity, such as an Application or Service, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jad_activity_webview);
        final TextView title = findViewById(R.id.jad_webview_title);
        findViewById(R.id.jad_webview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webView = findViewById(R.id.jad_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page without a title keeps the title that is already shown.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    title.setText(view.getTitle());
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        // A missing or empty URL closes the screen at once. onDestroy still releases the WebView.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before it closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Cleared so that a later onBackPressed does not call a destroyed WebView.
            webView = null;
        }
        super.onDestroy();
    }
}
