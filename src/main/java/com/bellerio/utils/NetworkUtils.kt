/*
 * Reports connectivity through the ConnectivityManager obtained from the context held by
 * AppContextHolder. networkType reads the active network and returns its type constant, or -1 when
 * there is no network, it is unavailable, or any step throws. isMobileNetwork and isWifiNetwork
 * compare that value. isNetworkAvailable repeats the lookup and falls back to false. Every read
 * queries the system again; nothing is cached.
 */
package com.bellerio.utils

import app.init.AppContextHolder
import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    private const val NETWORK_TYPE_NONE = -1

    @JvmStatic
    val isMobileNetwork: Boolean
        get() = networkType == ConnectivityManager.TYPE_MOBILE

    @JvmStatic
    val isNetworkAvailable: Boolean
        get() = runCatching {
            val connectivityManager = AppContextHolder.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return@runCatching false
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isAvailable
        }.getOrDefault(false)

    val isWifiNetwork: Boolean
        get() = networkType == ConnectivityManager.TYPE_WIFI

    val networkType: Int
        get() {
            val runCatching = runCatching {
                val connectivityManager = AppContextHolder.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // A failed cast leaves this null, which reaches the -1 result below.
                val activeNetworkInfo = connectivityManager?.activeNetworkInfo
                if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
                    return@runCatching -1
                }
                return@runCatching activeNetworkInfo.type
            }
            return runCatching.getOrDefault(-1)
        }
}
