/*
 * Contract for app update checks: init receives the Application, and then checkAppUpdate runs a
 * check controlled by checkType, while checkAppUpdateOnly reports through a CheckUpdateCallback.
 * Every parameter is nullable.
 */
package com.bellerio.update

import android.app.Application
import android.content.Context

/**
 * What the app asks of its update checker (AppUpdateHelper; NoOpAppUpdateHelper does nothing).
 */
interface AppUpdateImpl {

    fun init(application: Application?)

    fun checkAppUpdate(activity: Context?, checkType: Boolean)

    fun checkAppUpdateOnly(activity: Context?, callBack: CheckUpdateCallback?)
}
