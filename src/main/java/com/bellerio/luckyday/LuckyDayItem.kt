package com.bellerio.luckyday

import com.bellerio.bean.LuckyDayInquiry

/**
 * One saved lucky-day row: database id, yi name, date text, and an optional computed inquiry.
 */
class LuckyDayItem (
        var dbId: Int = 0,
        var yiName: String = "",
        var dateString: String = "",
        var inquiry: LuckyDayInquiry? = null
)
