package com.jaltetor.upgradecore.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.jaltetor.commonlib.http.HttpManager;
import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback;
import com.jaltetor.commonlib.utils.CommonUtil;
import com.jaltetor.upgradecore.config.UpgradeConfig;
import com.jaltetor.upgradecore.interfacz.IUpdateEngine;
import com.jaltetor.upgradecore.interfacz.IUpgradeCallback;
import com.jaltetor.upgradecore.update.UpdateEngineImpl;
import com.jaltetor.upgradecore.utils.UpdateFileUtils;
import com.jaltetor.upgradecore.utils.VersionIgnoreUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Entry of the upgrade library: init once with the Application and a config, then checkUpdate
 * (dialogs, download, install) or onlyCheckUpdate (result only).
 */
public class UpgradeManager {
    /**
     * sConfig is null until init. The switch getters below then return the same values a new
     * UpgradeConfig would give.
     */
    private static UpgradeConfig sConfig;
    private static IUpgradeCallback sCallback;
    /**
     * Created when the class loads, so the engine exists even before init runs.
     */
    private static final IUpdateEngine sEngine = new UpdateEngineImpl();
    /** Identities of the started activities; one started before init is simply not in it. */
    private static final Set<Integer> sStartedActivities = new HashSet<>();
    private static String sTopActivity = "";

    /**
     * Call once from the Application. Each call registers another set of lifecycle callbacks.
     */
    public static void init(Application application, UpgradeConfig config, boolean debug) {
        CommonUtil.init(application, debug);
        // A null config becomes a fresh UpgradeConfig, so getUpgradeConfig returns non-null after
        // init.
        sConfig = config == null ? new UpgradeConfig() : config;
        HttpManager.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // identityHashCode tracks each instance, so two live activities of the same class
                // are counted separately.
                sStartedActivities.add(System.identityHashCode(activity));
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Only a resume updates this. A pause leaves the last name in place.
                sTopActivity = activity.getClass().getSimpleName();
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sStartedActivities.remove(System.identityHashCode(activity));
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        VersionIgnoreUtils.recordFirstStartTime();
        UpdateFileUtils.checkInstalledApkAsync();
    }

    public static UpgradeConfig getUpgradeConfig() {
        return sConfig;
    }

    public static void setUpgradeCallback(IUpgradeCallback callback) {
        sCallback = callback;
    }

    public static IUpgradeCallback getUpgradeCallback() {
        return sCallback;
    }

    /** Checks for an update; isManual shows loading, "latest version" and error feedback. */
    public static void checkUpdate(Context context, boolean isManual) {
        sEngine.checkUpdate(context, isManual);
    }

    public static void onlyCheckUpdate(Context context, ICheckUpdateCallback callback) {
        sEngine.onlyCheckUpdate(context, callback);
    }

    /**
     * True while any activity started after init has not yet been stopped.
     */
    public static boolean isAppInfront() {
        return !sStartedActivities.isEmpty();
    }

    public static String getTopActivitySimpleName() {
        return sTopActivity;
    }

    public static boolean issUpgradeDialogShowSwitch() {
        return sConfig == null || sConfig.isUpgradeDialogShowSwitch();
    }

    public static boolean isStaticDownloadSwitch() {
        return sConfig != null && sConfig.isStaticDownloadSwitch();
    }

    public static boolean isStaticDownLoadUpgradeDialogShowSwitch() {
        return sConfig == null || sConfig.isStaticDownloadUpgradeDialogShowSwitch();
    }
}
