package com.bellerio.http.entity.wish

import com.bellerio.http.entity.pay.ThirdPayInfo
import com.google.gson.annotations.SerializedName

/**
 * CreateOrder's answer for a bless order: payMode 0/3 needs no payment (the tab shows the success
 * dialog at once), 1/2 goes to PayManager with orderInfo; the texts and link of the success
 * dialog, and givenVip 1 when the order also granted membership.
 */
class BlessOrderEntity {
    var payMode: Int = 0
    var orderInfo: ThirdPayInfo? = null
    /**
     * The reply may name the number tradeNo or orderNo; Gson reads either into this one field.
     */
    @SerializedName(value = "tradeNo", alternate = ["orderNo"])
    var tradeNo: String? = null
    var givenVip: Int = 0
    var msgTitle: String? = null
    var msgContent: String? = null
    var incenseTime: String? = null
    var actionText: String? = null
    var isCloudJumpFirst: Boolean = false
    var urlType: Int = 0
    var url: String? = null
}
