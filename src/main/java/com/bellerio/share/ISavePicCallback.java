package com.bellerio.share;

/**
 * Result of saving a picture to the gallery.
 */
public interface ISavePicCallback {

    void onSaveSuccess();

    /**
     * Saving failed with permission granted; a refusal goes to onRejected.
     */
    void onSaveFailed();

    /** The storage permission was refused. */
    void onRejected();
}
