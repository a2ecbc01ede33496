package com.alratec.group.sdkadapter;

/**
 * Settings shared by the ads of the process.
 */
public class AdManager {
    /**
     * Created when the class loads, so getInstance needs no lock.
     */
    private static final AdManager INSTANCE = new AdManager();

    /** Whether an interstitial is shown inside a dialog frame. */
    private boolean dialogFrame;

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean getDialogFrame() {
        return dialogFrame;
    }

    /**
     * Applies to every ad of the process from then on.
     */
    public void setDialogFrame(boolean dialogFrame) {
        this.dialogFrame = dialogFrame;
    }
}
