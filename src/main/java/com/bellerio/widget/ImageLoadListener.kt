package com.bellerio.widget

/**
 * Told when an image has been loaded into its view, or could not be.
 */
interface ImageLoadListener {
    fun loadSuccess()

    /**
     * Called instead of loadSuccess when the image could not be shown.
     */
    fun loadFailed()
}
