/*
 * Runs an app update check against the server and sends the result to callbacks, statistics and
 * on-screen feedback. checkUpdate is the full path: it records the manual flag and may open an
 * install dialog activity. It then requests the config through UpdateNetHelper and stores the
 * parsed reply in the response field. dealUpdate reads that field to decide whether DialogManager
 * starts an upgrade flow. onlyCheckUpdate makes the same request but reports only through the
 * caller's ICheckUpdateCallback, with no toasts, dialogs or statistics. The static listener and
 * callState are shared by all instances and signal when a check has finished.
 */
package com.jaltetor.upgradecore.update;

import android.content.Context;
import android.content.Intent;

import com.jaltetor.commonlib.bean.UpgradeResponse;
import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.commonlib.utils.PackageUtil;
import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.bean.CommonResponse;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;
import com.jaltetor.upgradecore.dialog.DialogManager;
import com.jaltetor.upgradecore.interfacz.ICheckListener;
import com.jaltetor.upgradecore.interfacz.IUpdateEngine;
import com.jaltetor.upgradecore.statistics.EventReporter;
import com.jaltetor.upgradecore.statistics.StaticsEngine;
import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;
import com.jaltetor.upgradecore.ui.Upgrade2345Toast;
import com.jaltetor.upgradecore.utils.VersionIgnoreUtils;

/**
 * Instance fields are overwritten by every checkUpdate call, so overlapping checks on one instance
 * share a single context, manual flag and response.
 */
public class UpdateEngineImpl implements IUpdateEngine {
    private static final String TAG = "UpdateEngineImp";
    private Context context;

    private UnityUpdateResponse response;
    private boolean isManual = false;

    /**
     * Notified at most once: finishCheck calls onFinish and then clears it, so it must be assigned
     * again before each check that should report completion.
     */
    public static ICheckListener listener;
    /**
     * Starts at -1, becomes 0 only when a manual check opens the install dialog, and becomes 1
     * whenever finishCheck runs on any outcome.
     */
    public static int callState = -1;

    @Override
    public void checkUpdate(Context context, final boolean isManual) {
        // The field is assigned before the null test, so a call with null context also leaves the
        // field null.
        this.context = context;
        if (context == null) {
            CallBackHelper.onErrorUpgrade(602, "context为空错误");
            return;

        }
        this.isManual = isManual;
        // Cleared so that dealUpdate can never act on the config from an earlier check.
        this.response = null;

        // Connectivity is tested with CommonUtil's context, not the one passed in.
        if (NetStateUtils.isNetworkConnected(CommonUtil.getContext())) {
            StaticsEngine.reportRequestStart(isManual);
            LogUtils.d(TAG, "start check update, isManual " + isManual);
            // Opened before the request is sent, so the dialog is already showing while the reply
            // is awaited; it does nothing for automatic checks.
            showInstallDialog();
            UpdateNetHelper.requestUpdate(this.context, isManual, new UpdateNetHelper.UpdateCallBack<CommonResponse>() {
                @Override
                public void onSuccess(CommonResponse data) {
                    handleCheckResponse(data);
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.e(TAG, "check update is error, error code is " + code + ",error message is " + msg);
                    finishCheck();
                    showNetworkResponseError();
                    StaticsEngine.reportRequestFinish(isManual, false, "requestfailed");
                    CallBackHelper.onErrorUpgrade(code, msg);
                }

                private void handleCheckResponse(CommonResponse commonResponse) {
                    // Runs first on every reply path, so callState and the listener are updated
                    // whatever the server returned.
                    finishCheck();
                    if (commonResponse != null) {
                        // Only codes 200, 201 and 202 count as a successful check; any other code
                        // shows the up-to-date toast and forwards the server's code and message as
                        // an error.
                        if (commonResponse.getCode() == 200 || commonResponse.getCode() == 201 || commonResponse.getCode() == 202) {

                            response = commonResponse.getData();
                            // Test id, target version and the response callback are set only when
                            // data is present; dealUpdate still runs and treats missing data as a
                            // parse failure.
                            if (response != null) {
                                EventReporter.setTestId(response.getTest_id());
                                EventReporter.setTargetUserVersion(response.getUser_version());
                                CallBackHelper.onResponseUpgrade(convertResponse(response));
                            }

                            dealUpdate();

                        } else {
                            showVersionIsRecent();
                            StaticsEngine.reportRequestFinish(isManual, true, "parsingfailed");
                            StaticsEngine.reportRequestNoUpgrade(isManual);
                            CallBackHelper.onErrorUpgrade(commonResponse.getCode(), commonResponse.getMsg());
                            LogUtils.e(TAG, "check update is error, error code is " + commonResponse.getCode() + ",error message is " + commonResponse.getMsg());
                        }
                    } else {
                        showNetworkResponseError();
                        StaticsEngine.reportRequestFinish(isManual, false, "parsingfailed");
                        CallBackHelper.onErrorUpgrade(603, "升级配置错误");
                    }
                }
            });
        } else {
            LogUtils.d(TAG, "check update is error,because there is no net");
            finishCheck();
            if (isManual) {
                showNetworkRequestError();
            }
            // Error code 601 marks a missing network, reported with the statistics reason
            // "internetunavailable".
            CallBackHelper.onErrorUpgrade(601, "网络错误");
            StaticsEngine.reportRequestFinish(isManual, false, "internetunavailable");
        }

    }

    /**
     * 独立检测更新版本接口，结果通过 ICheckUpdateCallback 回调
     *
     * @param iCheckUpdateCallback
     */
    @Override
    public void onlyCheckUpdate(Context context, final ICheckUpdateCallback iCheckUpdateCallback) {
        this.context = context;

        if (context == null) {
            if (iCheckUpdateCallback != null) {
                iCheckUpdateCallback.onError(602, "context为空错误");
            }
            return;
        }

        if (NetStateUtils.isNetworkConnected(CommonUtil.getContext())) {
            // Passes false as the manual flag, so the server sees this as an automatic check.
            UpdateNetHelper.requestUpdate(this.context, false, new UpdateNetHelper.UpdateCallBack<CommonResponse>() {

                @Override
                public void onSuccess(CommonResponse data) {
                    handleCheckResponse(data);
                }

                @Override
                public void onError(int code, String msg) {
                    if (iCheckUpdateCallback != null) {
                        iCheckUpdateCallback.onError(code, msg);
                    }
                }

                private void handleCheckResponse(CommonResponse commonResponse) {
                    if (commonResponse != null) {
                        if (commonResponse.getCode() == 200 || commonResponse.getCode() == 201 || commonResponse.getCode() == 202) {
                            if (iCheckUpdateCallback != null) {
                                // The caller first gets the success code (200, 201 or 202), then
                                // the converted data, which is null when the reply carried no
                                // data.
                                iCheckUpdateCallback.onSuccess(commonResponse.getCode());
                                iCheckUpdateCallback.onResponse(convertResponse(commonResponse.getData()));
                            }
                        } else {
                            if (iCheckUpdateCallback != null) {
                                iCheckUpdateCallback.onError(commonResponse.getCode(), commonResponse.getMsg());
                            }
                        }
                    } else {
                        if (iCheckUpdateCallback != null) {
                            iCheckUpdateCallback.onError(603, "升级配置错误");
                        }
                    }
                }
            });
        } else {
            if (iCheckUpdateCallback != null) {
                iCheckUpdateCallback.onError(601, "网络错误");
            }
        }
    }

    /**
     * Returns null for null input. The new-version flag is true when update_level is 2, or when
     * the installed version code appears in the comma-separated need_update list, compared as text
     * ignoring case. For example, need_update "105,106" with version code 106 gives true even when
     * the level is 1.
     */
    private UpgradeResponse convertResponse(UnityUpdateResponse restUpdateResponse) {
        UpgradeResponse upgradeResponse = null;
        if (restUpdateResponse != null) {
            boolean newVersion = restUpdateResponse.getUpdate_level() == 2
                    || VersionIgnoreUtils.containsIgnoreCase(VersionIgnoreUtils.splitCommaList(restUpdateResponse.getNeed_update()),
                    String.valueOf(PackageUtil.getVersionCode()));
            upgradeResponse = new UpgradeResponse(newVersion, restUpdateResponse.getPackname(), restUpdateResponse.getUpdatelog(),
                    restUpdateResponse.getVersion(), restUpdateResponse.getUser_version(), restUpdateResponse.getDownurl(), restUpdateResponse.getFilesize(),restUpdateResponse.getNew_channel());
        }

        return upgradeResponse;
    }


    private void showInstallDialog() {
        if (isManual && context != null) {
            UpdateEngineImpl.callState = 0;
            Intent intent = new Intent(context, DialogAppInstallForUpdateActivity.class);
            // NEW_TASK lets a non-Activity context start the activity; NO_HISTORY drops it from
            // the back stack once the user leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
    }

    private void finishCheck() {
        UpdateEngineImpl.callState = 1;
        if (UpdateEngineImpl.listener != null) {
            UpdateEngineImpl.listener.onFinish();
            UpdateEngineImpl.listener = null;
        }
    }


    /**
     * Success statistics are recorded before the branch, so a reply that ends in the up-to-date
     * branch is still counted as needing an upgrade.
     */
    private void dealUpdate() {
        if (this.response != null) {
            LogUtils.d(TAG, "deal update, config infor is " + response.toString());
            //成功
            StaticsEngine.reportRequestFinish(isManual, true, "");
            StaticsEngine.reportRequestNeedUpgrade(isManual);
            // Type "update" with level -1 or any level above 0 starts the upgrade flow. For
            // example, level 3 starts it, while level 0 or another type falls to the up-to-date
            // toast with error 603.
            if (("update".equals(response.getUpdatetype()) && response.getUpdate_level() == -1)) {
                response.setFromManualCheck(isManual);
                DialogManager.startUpgradeCheck(context, response);
            } else if ("update".equals(response.getUpdatetype()) && response.getUpdate_level() > 0) {
                response.setFromManualCheck(isManual);
                DialogManager.startUpgradeCheck(context, response);
            } else {
                showVersionIsRecent();
                CallBackHelper.onErrorUpgrade(603, "升级配置错误");
            }
        } else {
            // Reached when the reply had no data, or when the code was 200 to 202 but data was
            // absent.
            LogUtils.d(TAG, "deal update is error, config is null");
            //解析失败
            StaticsEngine.reportRequestFinish(isManual, false, "parsingfailed");
            showVersionIsRecent();
            CallBackHelper.onErrorUpgrade(603, "升级配置错误");
        }

    }

    /**
     * The toast helpers check isManual themselves, so automatic checks never show any message.
     */
    private void showNetworkResponseError() {
        if (isManual) {
            Upgrade2345Toast.getInstance().showShort(CommonUtil.getApplication().getString(R.string.update2345_network_response_error));
        }
    }


    private void showNetworkRequestError() {
        if (isManual) {
            Upgrade2345Toast.getInstance().showShort(CommonUtil.getApplication().getString(R.string.update2345_network_request_error));
        }
    }

    private void showVersionIsRecent() {
        if (isManual) {
            Upgrade2345Toast.getInstance().showShort(CommonUtil.getApplication().getString(R.string.update2345_version_is_recent));
        }
    }
}
