/*
 * Declares the callback through which an update check reports its outcome or an error.
 */
package com.bellerio.update

interface CheckUpdateCallback {
    fun result(hasNewVer: Boolean)
    fun onError(s: String?)
}
