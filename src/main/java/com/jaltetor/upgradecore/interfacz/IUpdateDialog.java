package com.jaltetor.upgradecore.interfacz;

import android.view.View;

import com.jaltetor.upgradecore.ui.DialogAppInstallForUpdateActivity;

/** One dialog body hosted by DialogAppInstallForUpdateActivity. */
public interface IUpdateDialog {
    void onCreate(DialogAppInstallForUpdateActivity activity);

    /**
     * The spelling onDestory is part of the interface, so implementations must use the same name.
     */
    void onDestory(DialogAppInstallForUpdateActivity activity);

    void onClick(DialogAppInstallForUpdateActivity activity, View v);

    void onBackPressed();

    void dismiss();
}
