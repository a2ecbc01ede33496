/*
 * Holds one selection state: current and previous index, a user-or-automatic flag, and the chosen
 * incense and offerings package.
 */
package com.bellerio.incense.selection

import com.bellerio.http.entity.wish.Incense
import com.bellerio.http.entity.wish.OfferingsPackage

class PraySelection {

    // current index
    var position: Int = 0

    // 是否由用户选中，还是自动选中
    var need2Call = false

    // 信香对象，如信香tab
    var incense: Incense? = null

    // 供品对象，如供品tab
    var offeringPkg: OfferingsPackage? = null

    // 上一次的index
    var lastPosition = -1
}
