/*
 * Extends the base permission callback with an extra error notification hook.
 */
package com.bellerio.permission

import com.galdetix.permissionsdk.callback.IPermissionCallback

interface ICalendarPermissionCallback : IPermissionCallback {

    fun onError()
}
