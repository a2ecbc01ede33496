package com.jaltetor.upgradecore.interfacz;

/** The downloading dialog, driven by DownloadEngine. */
public interface IDownloadingListener {
    /**
     * progress is the value shown as the dialog's percentage.
     */
    void setProgress(int progress);

    void closeDownloadingDialog();
}
