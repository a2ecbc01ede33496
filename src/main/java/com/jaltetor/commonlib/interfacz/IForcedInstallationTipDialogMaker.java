package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public interface IForcedInstallationTipDialogMaker extends IDialogMaker {
    TextView getVersionTiTleView();

    ProgressBar getProgressBarView();

    TextView getContentView();

    /** The row that folds the update log in and out. */
    LinearLayout getControlUpdateDetail();

    View getCancelView();

    /**
     * Whether the update log is currently unfolded. The control row switches between
     * showDetailsView and hideDetailsView.
     */
    boolean isShowUpdateLog();

    void showDetailsView();

    void hideDetailsView();
}
