package com.jaltetor.commonlib.interfacz;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Views of the download-progress dialog: the progress bar, its text and the confirm button.
 */
public interface IDownloadingDialogMaker extends IDialogMaker {
    TextView getConfirmView();

    TextView getDownloadTextView();

    ProgressBar getDownloadProgressView();
}
