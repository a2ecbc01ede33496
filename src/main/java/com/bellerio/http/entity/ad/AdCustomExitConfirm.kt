package com.bellerio.http.entity.ad

/**
 * The app's own ad in the exit-confirm dialog: its content and the two button texts.
 */
open class AdCustomExitConfirm : AdBase() {
    var content: String? = null
    /**
     * Each text is null when the server leaves it out; this class supplies no fallback.
     */
    var jumpButtonText: String? = null
    var exitButtonText: String? = null
}
