package com.jaltetor.upgradecore.interfacz;

/** Told when an update check has ended. */
public interface ICheckListener {
    /**
     * Called when a check ends. It carries no result, only the fact that the check has ended.
     */
    void onFinish();
}
