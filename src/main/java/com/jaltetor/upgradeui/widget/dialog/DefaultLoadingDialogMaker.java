package com.jaltetor.upgradeui.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import com.jaltetor.commonlib.interfacz.ILoadingDialogMaker;
import com.jaltetor.upgradecore.R;

/** The default "checking for updates" dialog. */
public class DefaultLoadingDialogMaker extends BaseDialogMaker implements ILoadingDialogMaker {

    @Override
    public int getContentViewId() {
        return R.layout.update2345_dialog_loading;
    }

    /**
     * Nothing is styled here; the layout is used as it is.
     */
    @Override
    protected void onBind(FrameLayout root) {
    }

    @Override
    public void startLoading() {
        // The view is looked up on every call. Before binding or after destory it is not found,
        // and the call does nothing.
        View progress = find(R.id.update2345_progress);
        if (progress != null) {
            progress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopLoading() {
        View progress = find(R.id.update2345_progress);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
