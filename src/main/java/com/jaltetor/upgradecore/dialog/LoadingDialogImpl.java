/*
 * Shows a loading indicator while an update check runs. onCreate inflates the config's loading
 * maker into the activity root and starts its animation. If UpdateEngineImpl.callState is 0, the
 * dialog registers itself as the engine's static listener and waits for onFinish, which stops the
 * animation and finishes the activity. onDestory unregisters the listener and releases the maker.
 */
package com.jaltetor.upgradecore.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltetor.commonlib.interfacz.ILoadingDialogMaker;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.upgradecore.interfacz.ICheckListener;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;
import com.jaltetor.upgradecore.manager.UpgradeManager;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.update.UpdateEngineImpl;

public class LoadingDialogImpl implements ICheckListener, IUpdateDialog {

    private Activity mActivity;
    private static final String TAG = "LoadingDialogImpl";

    private ILoadingDialogMaker mLoadingDialogMaker;

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(DialogAppInstallForUpdateActivity activity, View v) {

    }

    @Override
    public void onCreate(DialogAppInstallForUpdateActivity activity) {
        mActivity = activity;
        if (UpgradeManager.getUpgradeConfig() != null) {

            mLoadingDialogMaker = UpgradeManager.getUpgradeConfig().getLoadingDialogMaker();

            if (mLoadingDialogMaker != null) {
                //获取布局管理器，解析布局，并添加
                FrameLayout content = (FrameLayout) LayoutInflater.from(activity).inflate(
                        mLoadingDialogMaker.getContentViewId(),
                        activity.rootLayout);
                mLoadingDialogMaker.bindContentView(content);

                LogUtils.d(TAG, "start loading");
                mLoadingDialogMaker.startLoading();
                // With any nonzero callState the listener is left null and the activity closes at
                // once; only state 0 waits for onFinish.
                if (UpdateEngineImpl.callState != 0) {
                    UpdateEngineImpl.listener = null;
                    activity.finish();
                } else {
                    UpdateEngineImpl.listener = this;
                }
                // Returning here skips the fallback finish below, which covers a missing config or
                // maker.
                return;
            }
        }
        mActivity.finish();

    }

    @Override
    public void onDestory(DialogAppInstallForUpdateActivity activity) {
        //取消接口的注册
        UpdateEngineImpl.listener = null;
        //调用DialogMaker的方法，释放View的Parent
        if (mLoadingDialogMaker != null) {
            mLoadingDialogMaker.destory();
            LogUtils.d(TAG, "unbind parent");
        }
    }

    @Override
    public void onFinish() {
        if (mLoadingDialogMaker != null) {
            mLoadingDialogMaker.stopLoading();
        }
        LogUtils.d(TAG, "dismiss");
        // onFinish can arrive after the activity has already started finishing; the check avoids a
        // second finish call.
        if (mActivity != null && !mActivity.isFinishing()) {
            LogUtils.d(TAG, "finish");
            mActivity.finish();
        }
    }

    @Override
    public void dismiss() {
    }

}
