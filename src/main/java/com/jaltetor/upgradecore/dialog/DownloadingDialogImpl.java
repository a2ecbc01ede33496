/*
 * Shows download progress inside the install-for-update activity. onCreate reads the update
 * response from the intent, takes the downloading maker from the upgrade config and inflates its
 * layout into the activity's root layout. It then registers itself as DownloadEngine's static
 * listener, so setProgress fills the bar and the percentage text. closeDialog is shared by back
 * press, the confirm button, closeDownloadingDialog and onDestory. It clears the static listener,
 * releases the maker and finishes the activity at most once.
 */
package com.jaltetor.upgradecore.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IDownloadingDialogMaker;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.interfacz.IDownloadingListener;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.DownloadEngine;
import com.jaltetor.upgradecore.utils.ColorUtils;
import com.jaltetor.upgradeui.widget.dialog.DefaultDownloadingDialogMaker;

public class DownloadingDialogImpl implements IDownloadingListener, IUpdateDialog {

    private static final String TAG = "DownloadingDialogImpl";

    Activity mActivity;

    TextView mConfirm;

    TextView mProgressText;

    ProgressBar mProgressBar;

    IDownloadingDialogMaker mDownloadingDialogMaker;

    UnityUpdateResponse mUnityUpdateResponse;

    @Override
    public void dismiss() {
    }

    private void closeDialog() {
        // The static listener is cleared first so DownloadEngine stops pushing progress to views
        // of a closing activity.
        DownloadEngine.downloadingListener = null;
        if (mDownloadingDialogMaker != null) {
            mDownloadingDialogMaker.destory();
        }
        // mActivity is nulled after finishing, so a later call such as onDestory after the confirm
        // click skips finish; isFinishing also covers an activity the system is already closing.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.finish();
            mActivity = null;
        }
        LogUtils.d(TAG, "dismiss");
    }

    @Override
    public void closeDownloadingDialog() {
        closeDialog();
    }

    @Override
    public void onBackPressed() {
        closeDialog();
    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {

    }

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity activity) {
        Intent intent = null;
        if (activity != null) {
            intent = activity.getIntent();
        }
        if (intent != null) {
            mUnityUpdateResponse = (UnityUpdateResponse) intent.getSerializableExtra("unityUpdateResponse");
        }
        if (UpgradeManager.getUpgradeConfig() != null) {
            mDownloadingDialogMaker = UpgradeManager.getUpgradeConfig().getDownloadingDialogMaker();
            mActivity = activity;
            if (mDownloadingDialogMaker != null) {
                // Custom colours apply only to the default maker and only when the intent carried
                // a response; any other maker keeps its own style.
                if (mUnityUpdateResponse != null && mDownloadingDialogMaker instanceof DefaultDownloadingDialogMaker) {
                    ((DefaultDownloadingDialogMaker) mDownloadingDialogMaker).setCustomStyle(

                            ColorUtils.parseColor(mUnityUpdateResponse.getPopup_control_color()),

                            ColorUtils.parseColor(mUnityUpdateResponse.getPopup_progress_bar_color()));
                }

                // Inflating with a root attaches the layout to rootLayout and returns that root,
                // so the cast needs rootLayout to be a FrameLayout.
                FrameLayout content = (FrameLayout) LayoutInflater.from(activity).inflate(mDownloadingDialogMaker.getContentViewId(),

                        activity.rootLayout);
                mDownloadingDialogMaker.bindContentView(content);
                LogUtils.d(TAG, "start loading");
                mConfirm = mDownloadingDialogMaker.getConfirmView();
                mProgressText = mDownloadingDialogMaker.getDownloadTextView();
                mProgressBar = mDownloadingDialogMaker.getDownloadProgressView();

                mConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeDialog();
                    }
                });
                // Registration happens after the views are bound, so progress callbacks find
                // mProgressBar and mProgressText set; setProgress(0) starts the display at "0%".
                DownloadEngine.downloadingListener = this;
                setProgress(0);
            }

        }

    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity activity) {
        closeDialog();
    }

    @Override
    public void setProgress(int progress) {
        // Updates are dropped until onCreate has bound both views, for example when no maker is
        // configured; a value of 42 sets the bar to 42 and the text to "42%".
        if (mProgressBar != null && mProgressText != null) {
            mProgressBar.setProgress(progress);
            mProgressText.setText(progress + "%");
        }
    }
}
