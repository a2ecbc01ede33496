/*
 * Turns each stage of the app-upgrade flow into analytics calls on EventReporter: update-check
 * start and finish, the need or no-need outcome, dialog shown or not, download start, finish and
 * file check, dialog button clicks and install result. Every method is static and keeps no state
 * of its own. Each one fetches a Context from CommonUtil, reads the Wi-Fi state at call time,
 * builds a HashMap of string parameters and calls EventReporter.onEventWithParams, and many also
 * fire one flat event whose name encodes the same branch choices. Methods taking an
 * UnityUpdateResponse return at once when it is null, and read the manual flag and target version
 * from it. Callers decide the order of calls; nothing here checks that a finish follows a start.
 */
package com.jaltetor.upgradecore.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.commonlib.utils.LogUtils;
import com.jaltetor.commonlib.utils.NetStateUtils;
import com.jaltetor.upgradecore.bean.UnityUpdateResponse;

import java.util.HashMap;

/**
 * No fields besides TAG and no constructor are used, so every method is called on the class itself
 * without an instance.
 */
public class StaticsEngine {
    /**
     * Tag passed to every LogUtils.d call below, so all debug lines from these reports can be
     * filtered together.
     */
    private static final String TAG = "StaticsEngine";

    /**
     * Button codes that callers pass as bt to reportDialogClick. That method compares bt only
     * against confirm (1) and cancle (2), so 3 reaches its ignore branch, and so does any other
     * value such as 0 or -1.
     */
    public interface ClickId {
        int confirm = 1;
        int cancle = 2;
        int ignore = 3;
    }

    /**
     * 检测更新请求开始
     */
    public static void reportRequestStart(boolean isManual) {
        // The Context is fetched again on every call rather than cached, and each EventReporter
        // call in this method receives it.
        Context context = CommonUtil.getContext();
        // The network is sampled when the report is made, not when the request began, so a start
        // and its finish can carry different netType values if the connection changed in between.
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "start request, iaManual=" + isManual + ", isWIfi=" + isWifi);

        HashMap<String, String> map = new HashMap<>();
        // Only two labels exist: any false result from isWifiNetwork is reported as "G", with no
        // separate value for other network kinds.
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        map.put("result", "start");

        // The second argument splits the "request" event into "initiative" for a manual check and
        // "passive" otherwise, and the map carries result "start".
        EventReporter.onEventWithParams(context, "request",
                isManual ? "initiative" : "passive", map);

        // The flat event name repeats the two choices; for example isManual=false on mobile data
        // gives "app_upgrade_request_g_passive".
        if (isManual) {
            if (isWifi) {
                EventReporter.onEvent(context, "app_upgrade_request_wifi_initiative");
            } else {
                EventReporter.onEvent(context, "app_upgrade_request_g_initiative");
            }
        } else {
            if (isWifi) {
                EventReporter.onEvent(context, "app_upgrade_request_wifi_passive");
            } else {
                EventReporter.onEvent(context, "app_upgrade_request_g_passive");
            }
        }
    }

    /**
     * 获取更新请求的结果
     */
    public static void reportRequestFinish(boolean isManual, boolean isSuccess, String reason) {
        Context context = CommonUtil.getContext();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "finish request, isManual=" + isManual + ", isWIfi=" + isWifi +
                ", isSuccess=" + isSuccess);
        // The same "request" event as at start, but result becomes "success" or "failure", so
        // start and finish can be paired by netType and the second argument.
        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        map.put("result", isSuccess ? "success" : "failure");

        // TextUtils.isEmpty is true for null and for "", so the reason key is left out in both
        // cases rather than sent with no content.
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }

        EventReporter.onEventWithParams(context, "request",
                isManual ? "initiative" : "passive", map);

        // Three flags select one of eight flat names; for example isManual=true, not Wi-Fi,
        // isSuccess=false gives "app_upgrade_request_g_initiative_failure", alongside params
        // {netType=G, result=failure}.
        if (isManual) {
            if (isWifi) {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_request_wifi_initiative_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_request_wifi_initiative_failure");
                }
            } else {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_request_g_initiative_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_request_g_initiative_failure");
                }
            }
        } else {
            if (isWifi) {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_request_wifi_passive_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_request_wifi_passive_failure");
                }
            } else {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_request_g_passive_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_request_g_passive_failure");
                }
            }
        }
    }

    /**
     * 请求结束后，需要进行升级
     */
    public static void reportRequestNeedUpgrade(boolean isManual) {
        // Same network sampling as the other request reports; this one adds no result key, only
        // info.
        Context context = CommonUtil.getContext();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "request finish need upgrade, isManual=" + isManual + ", isWIfi=" + isWifi);

        // Here the flat event is fired before the params event, the reverse of reportRequestStart
        // and reportRequestFinish. Example: Wi-Fi and a passive check give
        // "app_upgrade_request_wifi_passive_success_need_to_upgrade".
        if (isWifi) {
            if (isManual) {
                EventReporter.onEvent(context,
                        "app_upgrade_request_wifi_initiative_success_need_to_upgrade");
            } else {
                EventReporter.onEvent(context,
                        "app_upgrade_request_wifi_passive_success_need_to_upgrade");
            }
        } else {
            if (isManual) {
                EventReporter.onEvent(context,
                        "app_upgrade_request_g_initiative_success_need_to_upgrade");
            } else {
                EventReporter.onEvent(context,
                        "app_upgrade_request_g_passive_success_need_to_upgrade");
            }
        }

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        // info "need" lets the same "request" event be split by outcome, while result is absent so
        // these calls don't count as start, success or failure.
        map.put("info", "need");
        EventReporter.onEventWithParams(context, "request",
                isManual ? "initiative" : "passive", map);
    }

    /**
     * 请求结束后，不需要进行升级
     */
    public static void reportRequestNoUpgrade(boolean isManual) {
        // Mirror of reportRequestNeedUpgrade; only the flat names and the info value differ.
        Context context = CommonUtil.getContext();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "request finish dont need upgrade, isManual=" + isManual + ", isWIfi=" + isWifi);

        // Example: mobile data and a manual check give
        // "app_upgrade_request_g_initiative_success_do_not_need_to_upgrade".
        if (isWifi) {
            if (isManual) {
                EventReporter.onEvent(context,
                        "app_upgrade_request_wifi_initiative_success_do_not_need_to_upgrade");
            } else {
                EventReporter.onEvent(context,
                        "app_upgrade_request_wifi_passive_success_do_not_need_to_upgrade");
            }
        } else {
            if (isManual) {
                EventReporter.onEvent(context,
                        "app_upgrade_request_g_initiative_success_do_not_need_to_upgrade");
            } else {
                EventReporter.onEvent(context,
                        "app_upgrade_request_g_passive_success_do_not_need_to_upgrade");
            }
        }

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        // "noneed" is the counterpart of "need" in reportRequestNeedUpgrade under the same
        // "request" event and second argument.
        map.put("info", "noneed");
        EventReporter.onEventWithParams(context, "request",
                isManual ? "initiative" : "passive", map);
    }

    /**
     * 存在更新结果后，升级弹窗没有展示
     *
     * @param reason 未展示的原因
     */
    public static void reportDialogNotShownWithReason(UnityUpdateResponse response, String reason) {
        // With no response there is no version to attach, so nothing is logged or reported at all.
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "dialog not show, reason=" + reason + ", isWifi=" + isWifi);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        // Dialog-not-shown is counted as a "show" event with result "failure", unlike
        // reportDialogShow, which sets no result key.
        map.put("result", "failure");
        // The target version code and user-facing version name come from the response; if either
        // getter returns null, HashMap stores the null as is.
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());

        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }
        // The manual flag comes from the response, not a parameter; the negated test still maps a
        // manual check to "initiative" and others to "passive". No flat event is fired here.
        EventReporter.onEventWithParams(context, "show",
                !response.isFromManualCheck() ? "passive" : "initiative", map);
    }

    /**
     * 开始下载
     */
    public static void reportDownloadStart(UnityUpdateResponse response, boolean isPatch) {
        // Returns before logging when response is null, so a missing response leaves no trace in
        // the log either.
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        // Unlike the request reports, whether the check was manual is read from the response, so
        // the caller can't pass it separately.
        boolean isManual = response.isFromManualCheck();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "start download, iaManual=" + isManual + ", isWIfi=" + isWifi + ", isPatch=" + isPatch);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        // info tells a patch download from a full one; the same "patch"/"full" split is repeated
        // in reportDownloadFinish and reportDownloadCheck.
        if (isPatch) {
            map.put("info", "patch");
        } else {
            map.put("info", "full");
        }
        map.put("result", "start");
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());

        EventReporter.onEventWithParams(context, "download",
                isManual ? "initiative" : "passive", map);

        // Three flags pick one of eight flat names; for example a manual check on Wi-Fi with
        // isPatch=false gives "app_upgrade_download_wifi_full_initiative".
        if (isManual) {
            if (isWifi) {
                if (isPatch) {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_initiative");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_full_initiative");
                }
            } else {
                if (isPatch) {
                    EventReporter.onEvent(context, "app_upgrade_download_g_patch_initiative");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_g_full_initiative");
                }
            }
        } else {
            if (isWifi) {
                if (isPatch) {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_passive");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_full_passive");
                }
            } else {
                if (isPatch) {
                    EventReporter.onEvent(context, "app_upgrade_download_g_patch_passive");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_g_full_passive");
                }
            }
        }
    }

    /**
     * 下载结束
     *
     * @param response  更新请求的结果
     * @param isSuccess 下载是否成功
     * @param reason    失败原因
     */

    public static void reportDownloadFinish(UnityUpdateResponse response, boolean isPatch,
                                            boolean isSuccess, String reason) {
        // Same null guard as reportDownloadStart; a null response means no log line and no events.
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        boolean isManual = response.isFromManualCheck();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "finish download, iaManual=" + isManual + ", isWIfi=" + isWifi
                + ", isPatch=" + isPatch + ", isSuccess=" + isSuccess);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        if (isPatch) {
            map.put("info", "patch");
        } else {
            map.put("info", "full");
        }
        // The map matches the start report except that result is "success" or "failure", so start
        // and finish rows share netType, info and version keys.
        map.put("result", isSuccess ? "success" : "failure");
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());

        // The reason is attached only when non-null and non-empty, as in reportRequestFinish.
        if (!TextUtils.isEmpty(reason)) {
            map.put("reason", reason);
        }

        EventReporter.onEventWithParams(context, "download",
                isManual ? "initiative" : "passive", map);

        // Four flags give sixteen flat names; for example a passive check on Wi-Fi, full package,
        // isSuccess=true gives "app_upgrade_download_wifi_full_passive_success".
        if (isManual) {
            if (isWifi) {
                if (isPatch) {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_initiative_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_initiative_failure");
                    }
                } else {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_full_initiative_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_full_initiative_failure");
                    }
                }
            } else {
                if (isPatch) {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_g_patch_initiative_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_g_patch_initiative_failure");
                    }
                } else {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_g_full_initiative_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_g_full_initiative_failure");
                    }
                }
            }
        } else {
            if (isWifi) {
                if (isPatch) {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_passive_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_passive_failure");
                    }
                } else {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_full_passive_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_wifi_full_passive_failure");
                    }
                }
            } else {
                if (isPatch) {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_g_patch_passive_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_g_patch_passive_failure");
                    }
                } else {
                    if (isSuccess) {
                        EventReporter.onEvent(context, "app_upgrade_download_g_full_passive_success");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_download_g_full_passive_failure");
                    }
                }
            }
        }
    }

    /**
     * 因为下载链接有问题导致下载失败
     */
    public static void reportDownloadUrlError() {
        // Fires only one flat event, without a params map, a network check or a log line.
        Context context = CommonUtil.getContext();
        EventReporter.onEvent(context, "app_upgrade_download_url_error");
    }

    /**
     * 下载文件校验
     */
    public static void reportDownloadCheck(UnityUpdateResponse response, boolean isPatch, boolean isSuccess) {
        // A null response ends the call before anything is logged or sent.
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        // No manual flag is read here, so file-check reports are not split by how the check
        // started.
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "check download, isWIfi=" + isWifi + ", isPatch=" + isPatch + ", isSuccess=" + isSuccess);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        if (isPatch) {
            map.put("info", "patch");
        } else {
            map.put("info", "full");
        }
        map.put("result", isSuccess ? "success" : "failure");
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());

        // The second argument is an empty string rather than "initiative" or "passive", because
        // the manual flag is not used in this method.
        EventReporter.onEventWithParams(context, "checkfile",
                "", map);

        // Three flags pick one of eight names; for example mobile data, patch, isSuccess=false
        // gives "app_upgrade_download_g_patch_check_failure".
        if (isWifi) {
            if (isPatch) {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_check_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_patch_check_failure");
                }
            } else {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_full_check_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_wifi_full_check_failure");
                }
            }
        } else {
            if (isPatch) {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_download_g_patch_check_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_g_patch_check_failure");
                }
            } else {
                if (isSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_download_g_full_check_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_download_g_full_check_failure");
                }
            }
        }
    }

    /**
     * 统计下载
     *
     * @param isManual 是否为主动检测
     * @param type     作为 reason 上报，为空时不上报
     */
    public static void reportDownload(boolean isManual, String type) {
        // Takes no response, so there is no null guard, no version keys, no info or result key, no
        // flat event and no log line.
        Context context = CommonUtil.getContext();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);

        // type is sent under the key "reason" only when non-null and non-empty; otherwise the map
        // holds just netType.
        if (!TextUtils.isEmpty(type)) {
            map.put("reason", type);
        }
        EventReporter.onEventWithParams(context, "download"
                , isManual ? "initiative" : "passive", map);
    }

    /**
     * 弹窗展示
     */
    public static void reportDialogShow(boolean isForce, UnityUpdateResponse response) {
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        // isTagApkReady decides the download-success branch for the non-forced dialog; it is read
        // even for a forced dialog, where only the log line uses it.
        boolean downloadSuccess = response.isTagApkReady();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "dialog show, isforce=" + isForce + ", isWifi=" + isWifi + ", downloadSuccess=" + downloadSuccess);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());

        // A forced dialog ignores the download state: both its flat name and its second argument
        // "force" depend only on the network and the force flag.
        if (isForce) {
            if (isWifi) {
                EventReporter.onEvent(context, "app_upgrade_show_wifi_force");
            } else {
                EventReporter.onEvent(context, "app_upgrade_show_g_force");
            }

            EventReporter.onEventWithParams(context, "show",
                    "force", map);
        } else {
            // Example: not forced, Wi-Fi, APK not ready gives
            // "app_upgrade_show_wifi_download_failure", then a "show" params event with
            // "downloadfail".
            if (isWifi) {
                if (downloadSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_show_wifi_download_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_show_wifi_download_failure");
                }
            } else {
                if (downloadSuccess) {
                    EventReporter.onEvent(context, "app_upgrade_show_g_download_success");
                } else {
                    EventReporter.onEvent(context, "app_upgrade_show_g_download_failure");
                }
            }

            EventReporter.onEventWithParams(context, "show",
                    downloadSuccess ? "download" : "downloadfail", map);
        }
    }

    /**
     * 弹窗中按钮点击事件
     *
     * @param bt 1:点击确定，2：点击取消，其他：忽略
     */
    public static void reportDialogClick(boolean isForce, UnityUpdateResponse response, int bt) {
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        boolean downloadSuccess = response.isTagApkReady();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "dialog bt click, isForce=" + isForce + ", isWifi=" + isWifi +
                ", downloadSuccess=" + downloadSuccess + ", bt=" + bt);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());
        // String concatenation with "" turns the download-return value into text whatever its
        // type, so it fits the String-valued map.
        map.put("downloadreturn", "" + response.getIs_download_return());
        // For a forced dialog only confirm (bt 1) is reported; cancel or any other code sends no
        // event at all.
        if (isForce) {
            if (isWifi) {
                if (ClickId.confirm == bt) {
                    EventReporter.onEvent(context, "app_upgrade_show_wifi_force_click");
                }
            } else {
                if (ClickId.confirm == bt) {
                    EventReporter.onEvent(context, "app_upgrade_show_g_force_click");
                }
            }

            if (ClickId.confirm == bt) {
                EventReporter.onEventWithParams(context, "click",
                        "force", map);
            }

        } else {
            // Non-forced branches use three outcomes: 1 is click, 2 is cancel, and every other
            // value falls into ignore.
            if (isWifi) {
                if (downloadSuccess) {
                    if (ClickId.confirm == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_wifi_download_success_click");
                    } else if (ClickId.cancle == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_wifi_download_success_cancel");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_show_wifi_download_success_ignore");
                    }
                } else {
                    if (ClickId.confirm == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_wifi_download_failure_click");
                    } else if (ClickId.cancle == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_wifi_download_failure_cancel");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_show_wifi_download_failure_ignore");
                    }
                }
            } else {
                if (downloadSuccess) {
                    if (ClickId.confirm == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_g_download_success_click");
                    } else if (ClickId.cancle == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_g_download_success_cancel");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_show_g_download_success_ignore");
                    }
                } else {
                    if (ClickId.confirm == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_g_download_failure_click");
                    } else if (ClickId.cancle == bt) {
                        EventReporter.onEvent(context, "app_upgrade_show_g_download_failure_cancel");
                    } else {
                        EventReporter.onEvent(context, "app_upgrade_show_g_download_failure_ignore");
                    }
                }
            }

            // Here bt changes the event name itself ("click", "cancel" or "ignore"), while the APK
            // state picks the second argument. Example: bt=0, mobile data, APK not ready gives
            // flat "app_upgrade_show_g_download_failure_ignore" and params event "ignore" with
            // "downloadfail".
            if (ClickId.confirm == bt) {
                EventReporter.onEventWithParams(context, "click",
                        downloadSuccess ? "download" : "downloadfail", map);
            } else if (ClickId.cancle == bt) {
                EventReporter.onEventWithParams(context, "cancel",
                        downloadSuccess ? "download" : "downloadfail", map);
            } else {
                EventReporter.onEventWithParams(context, "ignore",
                        downloadSuccess ? "download" : "downloadfail", map);
            }
        }
    }

    /**
     * 安装结果统计
     */
    public static void reportInstallResult(UnityUpdateResponse response, boolean isSuccess) {
        // With a null response nothing is logged or sent.
        if (response == null) {
            return;
        }
        Context context = CommonUtil.getContext();
        boolean isWifi = NetStateUtils.isWifiNetwork(context);

        LogUtils.d(TAG, "dialog not show, isSuccess=" + isSuccess + ", isWifi=" + isWifi);

        HashMap<String, String> map = new HashMap<>();
        String netType = isWifi ? "WiFi" : "G";
        map.put("netType", netType);
        // result records the install outcome; no info or reason key is added.
        map.put("result", isSuccess ? "success" : "failure");
        map.put("tarVersionCode", response.getVersion());
        map.put("tarVersionName", response.getUser_version());

        // The second argument is an empty string, as in reportDownloadCheck, and no flat event
        // follows.
        EventReporter.onEventWithParams(context, "install", "", map);
    }

}
