package com.jaltetor.commonlib.interfacz;

/**
 * startLoading and stopLoading bracket a wait, and each start is paired with a stop.
 */
public interface ILoadingDialogMaker extends IDialogMaker {
    void startLoading();

    void stopLoading();
}
