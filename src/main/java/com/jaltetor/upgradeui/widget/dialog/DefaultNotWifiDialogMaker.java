package com.jaltetor.upgradeui.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.INotWifiDialogMaker;
import com.jaltetor.upgradecore.R;

/** The default "not on Wi-Fi" dialog: download anyway or cancel. */
public class DefaultNotWifiDialogMaker extends BaseDialogMaker implements INotWifiDialogMaker {
    private int controlColor;

    /**
     * The colour is applied only when the view is bound, so set it first. A value of 0 keeps the
     * layout's button.
     */
    public void setCustomStyle(int controlColor) {
        this.controlColor = controlColor;
    }

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_not_wifi;
    }

    @Override
    protected void onBind(FrameLayout root) {
        tintButton(getConfirmView(), controlColor);
    }

    @Override
    public TextView getConfirmView() {
        return find(R.id.update2345_tv_confirm);
    }

    /**
     * The cancel control can be any View, not only text.
     */
    @Override
    public View getCancelView() {
        return find(R.id.update2345_tv_cancel);
    }
}
