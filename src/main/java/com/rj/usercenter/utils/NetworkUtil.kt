package com.rj.usercenter.utils

import android.content.Context
import android.net.ConnectivityManager

fun isNetworkAvailable(context: Context?): Boolean {
    return try {
        // Any missing context or service reports no network rather than failing.
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                ?: return false

        val ni = cm.activeNetworkInfo

        ni != null && ni.isAvailable

    } catch (t: Throwable) {
        false
    }
}

// Returned when there is no usable network connection
private const val TYPE_NONE = -1

/**
 * Get the type of the active network connection.
 *
 * @param context context
 * @return -1 if there is no available active connection or the lookup fails; otherwise the
 * ConnectivityManager network type
 */
fun getNetworkType(context: Context?): Int {
    try {
        // The safe cast yields TYPE_NONE instead of throwing when the service has another type.
        val manager = (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)
            ?: return TYPE_NONE
        val ni = manager.activeNetworkInfo ?: return TYPE_NONE
        // A connection that exists but is not available still counts as none.
        return if (ni.isAvailable) ni.type else TYPE_NONE
    } catch (t: Throwable) {
        return TYPE_NONE
    }
}

/**
 * judge if current network connection is wifi type
 *
 * @param context context
 * @return value of true/false
 */
fun isWifi(context: Context?): Boolean {
    // Lookup failure returns -1, so this is false rather than an error.
    return getNetworkType(context) == ConnectivityManager.TYPE_WIFI
}

/**
 * judge if current network connection is mobile type
 *
 * @param context context
 * @return value of true/false
 */
fun isMobile(context: Context?): Boolean {
    return getNetworkType(context) == ConnectivityManager.TYPE_MOBILE
}
