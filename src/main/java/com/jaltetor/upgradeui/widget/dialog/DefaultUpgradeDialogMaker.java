package com.jaltetor.upgradeui.widget.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IUpgradeDialogMaker;
import com.jaltetor.upgradecore.R;

/** The default update dialog: title, log, confirm, close and "ignore this version". */
public class DefaultUpgradeDialogMaker extends BaseDialogMaker implements IUpgradeDialogMaker {
    private String background;
    private int versionColor;
    private int controlColor;
    private int controlTextColor;

    /** Server styling; colours are 0 when unset. background is an image URL and is not loaded. */
    public void setCustomStyle(String background, int versionColor, int controlColor, int controlTextColor, int progressColor) {
        this.background = background;
        this.versionColor = versionColor;
        this.controlColor = controlColor;
        this.controlTextColor = controlTextColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_upgrade;
    }

    @Override
    protected void onBind(FrameLayout root) {
        // Colours are applied only at bind time. Styling set after binding shows only on the next
        // bind.
        if (versionColor != 0 && getVersionTiTleView() != null) {
            getVersionTiTleView().setTextColor(versionColor);
        }
        // The confirm button gets a rounded controlColor background and controlTextColor text.
        // Each is skipped when its value is 0.
        tintButton(getConfirmView(), controlColor);
        if (controlTextColor != 0 && getConfirmView() != null) {
            getConfirmView().setTextColor(controlTextColor);
        }
    }

    @Override
    public TextView getVersionTiTleView() {
        return find(R.id.update2345_tv_title);
    }

    @Override
    public View getDownloadFinishView() {
        return find(R.id.update2345_tv_download_finish);
    }

    @Override
    public TextView getContentView() {
        return find(R.id.update2345_tv_content);
    }

    @Override
    public TextView getConfirmView() {
        return find(R.id.update2345_tv_confirm);
    }

    /**
     * Always empty here; this maker supplies no free-flow text.
     */
    @Override
    public String getFreeFlowConfirmContent() {
        return "";
    }

    @Override
    public View getCancelView() {
        return find(R.id.update2345_iv_close);
    }

    /**
     * The "ignore this version" view. It is null before binding, or if the layout lacks it.
     */
    @Override
    public View getIgnoreVersionView() {
        return find(R.id.update2345_tv_ignore);
    }
}
