package com.bellerio.http.entity.motto

/**
 * The reply to praising a day's motto (fetchMottoLove): the new praise count and whether the user
 * has now praised it — MottoInfo's praiseNum / praiseStatus, which MottoViewsAdapter copies back.
 */
class MottoLoveEntity {
    /**
     * A count text, not a number, matching MottoInfo's praiseNum.
     */
    var praiseNum: String? = null
    var praiseStatus: Int = 0
}
