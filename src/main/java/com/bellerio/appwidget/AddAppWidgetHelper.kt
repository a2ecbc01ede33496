/*
 * Asks the launcher to pin a home-screen widget for a given provider class, but only on Android
 * 8.0 or later and only when one of the two MessageCenter device checks passes. The system sends
 * the caller's broadcast action back through a PendingIntent once the widget is pinned.
 */
package com.bellerio.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.bellerio.messagecenter.MessageCenter
import app.init.AppContextHolder.getContext as ctx

object AddAppWidgetHelper {

    /**
     * These are the values meant for requestPinAppWidget's action argument, and each becomes the
     * action of the success broadcast.
     */
    const val ACTION_ADD_WEATHER_WIDGET = "ADD_APP_WIDGET_WEATHER_BROADCAST_ACTION"
    const val ACTION_ADD_HUANGLI_WIDGET = "ADD_APP_WIDGET_HUANGLI_BROADCAST_ACTION"
    const val ACTION_ADD_ALL_WIDGET = "ADD_APP_WIDGET_ALL_BROADCAST_ACTION"
    const val ACTION_ADD_FORTUNE_WIDGET = "ADD_APP_WIDGET_FORTUNE_BROADCAST_ACTION"

    /**
     * Returns true once the pin request has been handed to the system, not when the user confirms
     * it. Confirmation arrives later through the success broadcast.
     */
    @Suppress("RedundantIf", "SameParameterValue")
    fun requestPinAppWidget(clz: Class<out BaseAppWidgetProvider>, action: String): Boolean {
        return try {
            if ((MessageCenter.isHuawei() || MessageCenter.isSamsung()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val appWidgetManager = ctx().getSystemService(AppWidgetManager::class.java)
                val myProvider = ComponentName(ctx(), clz)
                val successCallback = Bundle()
                var isInstalled = false

                // On launchers that cannot pin widgets, the request is skipped and the method
                // falls through to false.
                if (appWidgetManager!!.isRequestPinAppWidgetSupported) {
                    val intent = Intent(action)
                    // The broadcast PendingIntent uses request code 0 and FLAG_IMMUTABLE.
                    appWidgetManager.requestPinAppWidget(
                        myProvider,
                        successCallback,
                        PendingIntent.getBroadcast(
                            ctx(), 0, intent,
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    )
                    isInstalled = true
                }

                if (isInstalled) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } catch (ignore: Exception) {
            // Any exception is swallowed and reported as false, including a null AppWidgetManager
            // failing the !! check.
            false
        }
    }

}
