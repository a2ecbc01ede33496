/*
 * Pairs a daily show count with an optional AdCustomExitConfirm, both mutable.
 */
package com.bellerio.http.entity

import com.bellerio.http.entity.ad.AdCustomExitConfirm

class AdExitConfirmCustom(
        var totalShowTimesDaily: Int,
        var adPrivate: AdCustomExitConfirm?
)
