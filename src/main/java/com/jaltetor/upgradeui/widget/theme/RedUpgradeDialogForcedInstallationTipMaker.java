package com.jaltetor.upgradeui.widget.theme;

import android.widget.FrameLayout;

import com.jaltetor.upgradecore.R;
import com.jaltetor.upgradeui.widget.dialog.DefaultUpgradeDialogForcedInstallationTipMaker;

/** The install-tip dialog of the red theme (UpgradeConfig theme 1). */
public class RedUpgradeDialogForcedInstallationTipMaker extends DefaultUpgradeDialogForcedInstallationTipMaker {

    @Override
    protected void onBind(FrameLayout root) {
        // The tint is applied before super.onBind runs, and it is skipped when there is no
        // progress bar view.
        if (getProgressBarView() != null) {
            // The bar takes its tint from the theme's red colour resource.
            getProgressBarView().setProgressTintList(colorList(root.getResources().getColor(R.color.update2345_red)));
        }
        super.onBind(root);
    }
}
