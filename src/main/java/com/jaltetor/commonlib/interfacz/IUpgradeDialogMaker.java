package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.TextView;

public interface IUpgradeDialogMaker extends IDialogMaker {
    TextView getVersionTiTleView();

    View getDownloadFinishView();

    TextView getContentView();

    TextView getConfirmView();

    /** Confirm text when the package is already downloaded; empty for the default. */
    String getFreeFlowConfirmContent();

    View getCancelView();

    View getIgnoreVersionView();
}
