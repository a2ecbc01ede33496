package com.bellerio.http.entity.membercenter

import com.google.gson.annotations.SerializedName

/**
 * A membership tier: its name and prices (memberPrice what is paid, realPrice the struck-through
 * one, dailyPrice the per-day text), the discount kind (3 and 6 are discounts, 6 the limited-time
 * offer), its mark text, and the pay modes it may not be paid with.
 */
class MonthlyPriceList {
    var id: Int = 0
    /**
     * Gson reads "memberName" or the alternate "name"; if both come, the later one in the JSON
     * wins.
     */
    @SerializedName(value = "memberName", alternate = ["name"])
    var memberName: String? = null
    /**
     * Same for "price". The value is a text, not a number.
     */
    @SerializedName(value = "memberPrice", alternate = ["price"])
    var memberPrice: String? = null
    var realPrice: String? = null
    var dailyPrice: String? = null
    var discountType: Int = 0
    var discountMark: String? = null
    var notAllowPayType: String? = null
}
