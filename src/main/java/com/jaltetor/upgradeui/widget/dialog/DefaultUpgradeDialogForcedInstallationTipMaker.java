package com.jaltetor.upgradeui.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IForcedInstallationTipDialogMaker;
import com.jaltetor.upgradecore.R;

/**
 * The default "installing in 3 seconds" dialog: title, countdown bar, a foldable update log and
 * a close button.
 */
public class DefaultUpgradeDialogForcedInstallationTipMaker extends BaseDialogMaker implements IForcedInstallationTipDialogMaker {
    private int versionColor;
    private int controlColor;
    private int progressColor;

    /**
     * A colour of 0 keeps the layout's. Colours are applied only when the view is bound, so set
     * them before binding.
     */
    public void setCustomStyle(String background, int versionColor, int controlColor, int progressColor) {
        this.versionColor = versionColor;
        this.controlColor = controlColor;
        this.progressColor = progressColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_force_install_tip;
    }

    @Override
    protected void onBind(FrameLayout root) {
        if (versionColor != 0 && getVersionTiTleView() != null) {
            getVersionTiTleView().setTextColor(versionColor);
        }
        if (progressColor != 0 && getProgressBarView() != null) {
            getProgressBarView().setProgressTintList(colorList(progressColor));
        }
        TextView detail = find(R.id.update2345_tv_detail);
        // Here controlColor colours the detail toggle's text, not a button background.
        if (controlColor != 0 && detail != null) {
            detail.setTextColor(controlColor);
        }
    }

    @Override
    public TextView getVersionTiTleView() {
        return find(R.id.update2345_tv_title);
    }

    @Override
    public ProgressBar getProgressBarView() {
        return find(R.id.update2345_progress);
    }

    @Override
    public TextView getContentView() {
        return find(R.id.update2345_tv_content);
    }

    /**
     * find casts the view to LinearLayout, so update2345_ll_detail in the layout must be one.
     */
    @Override
    public LinearLayout getControlUpdateDetail() {
        return find(R.id.update2345_ll_detail);
    }

    @Override
    public View getCancelView() {
        return find(R.id.update2345_iv_close);
    }

    /**
     * The log counts as shown only while its view is VISIBLE. Before binding this returns false.
     */
    @Override
    public boolean isShowUpdateLog() {
        View content = getContentView();
        return content != null && content.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showDetailsView() {
        View content = getContentView();
        if (content != null) {
            content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * GONE rather than INVISIBLE, so the folded log takes no space.
     */
    @Override
    public void hideDetailsView() {
        View content = getContentView();
        if (content != null) {
            content.setVisibility(View.GONE);
        }
    }
}
