/*
 * Shows an error page that lets the user retry an update download or leave. onCreate keeps the
 * update response and the "from" value passed in the intent, styles the status bar and wires both
 * buttons to onClick, which restarts the download through DownloadEngine with those saved values.
 */
package com.jaltetor.upgradecore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.commonlib.utils.StatusBarUtils;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.update.DownloadEngine;

public class ErrorPageActivity extends Activity implements View.OnClickListener {
    private TextView retryButton;
    private ImageView backButton;
    private UnityUpdateResponse updateResponse;
    private int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update2345_error_page);
        Intent intent = getIntent();
        if (intent != null) {
            updateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
            // Without an intent or these extras, from is 3 and updateResponse stays null; both are
            // passed unchanged to dealDownload on retry.
            from = intent.getIntExtra("from", 3);
        }
        StatusBarUtils.initStatusBar(this, getResources().getColor(R.color.update2345_B010), true);
        StatusBarUtils.setStatusBarDarkMode(this,true);
        View view = findViewById(R.id.error_page);
        StatusBarUtils.setStatusTranslucent(view);
        retryButton = (TextView) findViewById(R.id.tv_retry);
        backButton = (ImageView) findViewById(R.id.iv_back);
        // Theme 1 in the upgrade configuration swaps in the red retry-button background; with no
        // configuration the layout's default stays.
        if (null != UpgradeManager.getUpgradeConfig() && UpgradeManager.getUpgradeConfig().getTheme() == 1) {
            retryButton.setBackgroundResource(R.drawable.update_retry_button_red_theme);
        }
        retryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    private void exitPage() {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_retry) {
            // With no network the retry tap does nothing and the page stays open.
            if (NetStateUtils.isNetworkConnected(CommonUtil.getContext())) {
                exitPage();
                new DownloadEngine().dealDownload(CommonUtil.getContext(), updateResponse, from);
            }
        } else {
            // Any other clicked view, here only the back icon, just closes the page.
            exitPage();
        }

    }
}
