package com.jaltetor.upgradeui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import com.jaltetor.commonlib.interfacz.IAleartToastMaker;
import com.jaltetor.upgradecore.R;

/** The default toast of the upgrade library: one line of text. */
public class DefaultAlertToastMaker implements IAleartToastMaker {
    private TextView titleView;

    @Override
    public int getContentViewId() {
        // The layout must contain a TextView with the id update2345_tv_toast.
        return R.layout.update2345_toast;
    }

    @Override
    public void bindContentView(View contentView) {
        // getTitleView returns null until this has run.
        titleView = contentView.findViewById(R.id.update2345_tv_toast);
    }

    @Override
    public TextView getTitleView() {
        return titleView;
    }
}
