package com.jaltetor.commonlib.interfacz;

import android.view.View;
import android.widget.TextView;

/**
 * Asks before a download off Wi-Fi. Confirm goes on, cancel backs out.
 */
public interface INotWifiDialogMaker extends IDialogMaker {
    TextView getConfirmView();

    View getCancelView();
}
