/*
 * Hosts one of five update-related dialogs inside a bare activity: onCreate reads the launching
 * intent, sets a root layout, and createDialog picks an IUpdateDialog implementation from the
 * intent's "type" extra. After that the activity forwards its events: clicks go to dialog.onClick,
 * destruction to dialog.onDestory, and back presses to dialog.onBackPressed unless the
 * "disableBackKey" extra was set.
 */
package com.jaltetor.upgradecore.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradecore.dialog.DownloadingDialogImpl;
import com.jaltetor.upgradecore.dialog.LoadingDialogImpl;
import com.jaltetor.upgradecore.dialog.NotWifiDialogImpl;
import com.jaltetor.upgradecore.dialog.UpdateDialogForceInstallationTipImpl;
import com.jaltetor.upgradecore.dialog.UpdateDialogImpl;
import com.jaltetor.upgradecore.interfacz.IUpdateDialog;

public class DialogAppInstallForUpdateActivity extends Activity implements View.OnClickListener {
    /**
     * Values of the "type" intent extra read in createDialog; any other value, including the
     * default 0 when the extra is missing, closes the activity.
     */
    public static final int TYPE_LOADING             = 1;
    public static final int TYPE_DOWNLOADING         = 2;
    public static final int TYPE_UPDATE              = 3;
    public static final int TYPE_NOT_WIFI            = 4;
    public static final int TYPE_FORCE_INSTALL_TIP   = 5;

    public FrameLayout rootLayout;
    private IUpdateDialog dialog;
    /**
     * Set once from the intent in onCreate; while true, onBackPressed ignores the back key
     * entirely.
     */
    private boolean disableBackKey = false;

    private void createDialog(Intent intent) {
        if (intent == null) {
            finish();
            return;
        }
        int type = intent.getIntExtra("type", 0);
        switch (type) {
            case TYPE_LOADING:
                dialog = new LoadingDialogImpl();
                break;
            case TYPE_DOWNLOADING:
                dialog = new DownloadingDialogImpl();
                break;
            case TYPE_UPDATE:
                dialog = new UpdateDialogImpl();
                break;
            case TYPE_NOT_WIFI:
                dialog = new NotWifiDialogImpl();
                break;
            case TYPE_FORCE_INSTALL_TIP:
                dialog = new UpdateDialogForceInstallationTipImpl();
                break;
            default:
                dialog = null;
                break;
        }
        // The dialog receives this activity after setContentView, so rootLayout is already
        // assigned when the dialog builds its views.
        if(null != dialog)
            dialog.onCreate(this);
        else
            finish();
    }


    public boolean isUpdateDialog(){
        return dialog instanceof UpdateDialogImpl;
    }

    @Override
    public void finish() {
        // API 21 and later use finishAndRemoveTask, so the activity's task is also removed from
        // the recent-tasks list; older versions fall back to a plain finish.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAndRemoveTask();
        } else {
            super.finish();
        }
        // No enter animation, and the library's dialog_out_dialog animation for the exit.
        overridePendingTransition(0, R.anim.dialog_out_dialog);
    }

    @Override
    public void onBackPressed() {
        if(!disableBackKey){
            // The dialog is notified only after the default back handling has started finishing
            // the activity.
            super.onBackPressed();
            if(dialog != null){
                dialog.onBackPressed();
            }
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (dialog != null) {
            dialog.onClick(this, v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getIntent() != null){
            disableBackKey = getIntent().getBooleanExtra("disableBackKey",false);
        }
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false);
        setContentView(R.layout.update2345_dialog_root_layout);
        rootLayout = (FrameLayout) findViewById(R.id.update2345_dialog_root);
        createDialog(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.onDestory(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
