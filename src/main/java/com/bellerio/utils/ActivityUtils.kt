/*
 * Checks whether an Activity can still be used: it must be non-null, not finishing and not
 * destroyed.
 */
package com.bellerio.utils

import android.app.Activity

object ActivityUtils {

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * Delegates to isActivityAlive.
     */
    fun isAlive(activity: Activity?): Boolean {
        return isActivityAlive(activity)
    }
}
