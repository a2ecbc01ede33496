/*
 * Callbacks through which the presenter delivers compass data or an error.
 */
package com.bellerio.compass.view

import com.bellerio.http.entity.CompassEntity

interface ICompassView {

    fun onFetchCompassSuccess(entity: CompassEntity)

    fun onFetchCompassFailure(e: Throwable)
}
