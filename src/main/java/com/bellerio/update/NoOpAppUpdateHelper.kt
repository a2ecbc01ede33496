/*
 * Singleton that implements AppUpdateImpl with empty bodies, so it can be passed wherever an
 * AppUpdateImpl is required without any update check taking place.
 */
package com.bellerio.update

import android.app.Application
import android.content.Context

/**
 * App update implementation that does nothing.
 */
object NoOpAppUpdateHelper : AppUpdateImpl {

    /**
     * Does nothing, so checkAppUpdate and checkAppUpdateOnly need no setup.
     */
    override fun init(application: Application?) {
    }

    /**
     * Both arguments are ignored, so a null context is accepted.
     */
    override fun checkAppUpdate(activity: Context?, checkType: Boolean) {
    }

    /**
     * The callback is never invoked, so callers get neither result nor onError.
     */
    override fun checkAppUpdateOnly(activity: Context?, callBack: CheckUpdateCallback?) {
    }
}
