package com.jaltetor.upgradeui.widget.dialog;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IDownloadingDialogMaker;
import com.jaltetor.upgradecore.R;

/** The default downloading dialog: progress bar, percentage and a "hide" button. */
public class DefaultDownloadingDialogMaker extends BaseDialogMaker implements IDownloadingDialogMaker {
    private int controlColor;
    private int progressColor;

    /**
     * A colour of 0 keeps the layout's look. Colours are applied only in onBind, so set them
     * before binding.
     */
    public void setCustomStyle(int controlColor, int progressColor) {
        this.controlColor = controlColor;
        this.progressColor = progressColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_downloading;
    }

    @Override
    protected void onBind(FrameLayout root) {
        // tintButton does nothing for a null view or a colour of 0.
        tintButton(getConfirmView(), controlColor);
        if (progressColor != 0 && getDownloadProgressView() != null) {
            getDownloadProgressView().setProgressTintList(colorList(progressColor));
        }
    }

    @Override
    public TextView getConfirmView() {
        return find(R.id.update2345_tv_confirm);
    }

    @Override
    public TextView getDownloadTextView() {
        return find(R.id.update2345_tv_progress);
    }

    @Override
    public ProgressBar getDownloadProgressView() {
        return find(R.id.update2345_progress);
    }
}
