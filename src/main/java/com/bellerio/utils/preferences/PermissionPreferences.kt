/*
 * Records in "preferences_permission" whether location permission was asked for and whether it was
 * refused. Both flags read false until written, and here the requested flag can only be set to
 * true.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

object PermissionPreferences {
    private const val PREFERENCES_NAME = "preferences_permission"

    private const val KEY_LOCATION_REQUESTED = "key_pms_location_requested"

    private const val KEY_LOCATION_REJECTED = "key_pms_location_rejected"

    fun isLocationRejected(): Boolean = MmkvUtils.getValue(PREFERENCES_NAME, KEY_LOCATION_REJECTED, false)

    fun isLocationRequested(): Boolean =
        MmkvUtils.getValue(PREFERENCES_NAME, KEY_LOCATION_REQUESTED, false)

    /**
     * Takes an explicit value, so a later call can clear the refusal again.
     */
    fun setLocationRejected(isRejected: Boolean){
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_LOCATION_REJECTED, isRejected)
    }

    fun markLocationRequested(){
        MmkvUtils.setValue(PREFERENCES_NAME, KEY_LOCATION_REQUESTED, true)
    }

}
