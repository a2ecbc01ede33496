package com.jaltetor.upgradecore.interfacz;

import android.content.Context;

import com.jaltetor.commonlib.interfacz.ICheckUpdateCallback;

/**
 * Does the work behind UpgradeManager's checkUpdate and onlyCheckUpdate. A single instance is
 * shared by all callers.
 */
public interface IUpdateEngine {
    void checkUpdate(Context context, boolean isManual);

    void onlyCheckUpdate(Context context, ICheckUpdateCallback callback);
}
