package com.galdetix.permissionsdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.epermission.EPermission;
import com.galdetix.permissionsdk.bean.AppInfo;
import com.galdetix.permissionsdk.bean.PrivacyConfig;
import com.galdetix.permissionsdk.bean.PrivacyParams;
import com.galdetix.permissionsdk.bean.PrivacyPermissionItem;
import com.galdetix.permissionsdk.listener.OnPrivacyCallback;

import java.util.ArrayList;

import permission.sdk.internal.config.ui.PrivacyUiConfig;

/**
 * A see-through screen that asks for privacy consent with the dialogs of EPermission, set up
 * from the PrivacyParams in the "extra_name_privacy" extra. It finishes with RESULT_OK once the
 * user agreed (or had agreed before) and RESULT_CANCELED when the user refused.
 */
public class PrivacyActivity extends FragmentActivity {
    public static final String EXTRA_NAME_PRIVACY = "extra_name_privacy";
    private PrivacyParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, default params are used, so every read below has an object to work
        // with.
        params = getIntent().getParcelableExtra(EXTRA_NAME_PRIVACY);
        if (params == null) {
            params = new PrivacyParams();
        }
        // Only on the first creation; after a recreation the dialog is not requested again here.
        if (savedInstanceState == null) {
            EPermission.checkAndShowPrivacyDialogIfNeed(this, buildConfig(), new OnPrivacyCallback() {
                @Override
                public void onPrivacyPolicyClick() {
                    // The callback is optional; the default params carry none.
                    if (params.callback != null) {
                        params.callback.clickPrivacy(PrivacyActivity.this);
                    }
                }

                @Override
                public void onUserProtocolClick() {
                    if (params.callback != null) {
                        params.callback.clickAgreement(PrivacyActivity.this);
                    }
                }

                // Agreeing alone does not finish; the result waits for onPrivacyAndProtocolAgreed.
                @Override
                public void onAgreeClick() {
                }

                @Override
                public void onDisagreeClick() {
                    // The result is set before finish so that the caller receives it.
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }

                @Override
                public void onPrivacyAndProtocolAgreed() {
                    setResult(Activity.RESULT_OK);
                    finish();
                }

                @Override
                public void onError() {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            });
        }
    }

    private PrivacyConfig buildConfig() {
        PrivacyConfig config = new PrivacyConfig();
        // showDialog forces the dialog even when consent was given before.
        config.forceShow = params.showDialog;
        PrivacyUiConfig ui = new PrivacyUiConfig();
        ui.titleText = params.title;
        ui.positiveText = params.tag;
        ui.supplement = params.subtitle;
        // link texts of the privacy policy and the user agreement
        ui.message = params.negativeText;
        ui.negativeText = params.privacyUrl;
        ui.themeColor = params.layoutRes;
        ui.privacyHintVisible = params.enableCheck;
        // With no items, ui.permissions keeps its default.
        if (params.permissionItems != null && !params.permissionItems.isEmpty()) {
            ui.permissions = new ArrayList<>();
            for (PrivacyPermissionItem item : params.permissionItems) {
                AppInfo info = new AppInfo();
                info.setAppName(item.permissionName);
                info.setPackageName(item.description);
                ui.permissions.add(info);
            }
        }
        config.privacyUIConfig = ui;
        // The warning dialog gets only this one value; its other fields keep their defaults.
        PrivacyUiConfig warning = new PrivacyUiConfig();
        warning.themeColor = params.layoutRes;
        config.privacyWarningUIConfig = warning;
        return config;
    }

    /**
     * Back is ignored, so the screen ends only through a dialog choice with a result.
     */
    @Override
    public void onBackPressed() {
        // The choice is made in the dialogs.
    }
}
