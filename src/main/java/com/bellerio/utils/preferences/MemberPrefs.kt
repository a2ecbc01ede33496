/*
 * Stores member-page state in the "sp_name_member" MMKV store: whether the animation has been
 * shown, a random limit with its creation timestamp, a limited-time-discount flag, the most amount
 * that can be saved and a minimum discount id. Each value has its own setter and a getter with a
 * fixed default. isRandomLimitExpired combines two of them, so setRandomLimit and
 * setRandomLimitCreateTimeInMillis need to be written together for the expiry check to make sense.
 */
package com.bellerio.utils.preferences

import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils

object MemberPrefs {

    const val memberPreferencesName = "sp_name_member"

    //是否已播放动画 key
    const val hasShowAnimationKey = "sp_key_has_show_animation"

    //随机限制创建时间key(时间戳)
    const val randomLimitCreateTimeKey = "sp_key_random_limit_create_time_in_millis"

    //限时折扣是否享受过key
    const val hasEnjoyedLimitedTimeDiscountKey = "sp_key_has_enjoyed_limited_time_discount"

    //随机限制key
    const val randomLimitKey = "sp_key_random_limit"

    //最多可省多少的key
    const val mostAmountCanSaveKey = "sp_key_most_amount_can_save"

    //最低折扣ID的key
    const val minimumDiscountIdKey = "sp_key_minimum_discount_id"

    /**
     * -1 is the default passed, so it is what callers see before setMinimumDiscountId has run.
     */
    val minimumDiscountId: Int?
        get() = MmkvUtils.getValue(
            memberPreferencesName,
            minimumDiscountIdKey,
            -1
        )

    fun setMinimumDiscountId(value: Int) {
        MmkvUtils.putValue(
            memberPreferencesName,
            minimumDiscountIdKey,
            value
        )
    }

    val mostAmountCanSave: String?
        get() = MmkvUtils.getValue(
            memberPreferencesName,
            mostAmountCanSaveKey,
            ""
        )

    fun setMostAmountCanSave(amount: String) {
        MmkvUtils.putValue(
            memberPreferencesName,
            mostAmountCanSaveKey,
            amount
        )
    }

    fun setRandomLimitCreateTimeInMillis(value: Long) {
        MmkvUtils.putValue(
            memberPreferencesName,
            randomLimitCreateTimeKey,
            value
        )
    }

    /**
     * The default is 0L. isRandomLimitExpired forces this value with !!, so a null from getValue
     * would throw there.
     */
    val randomLimitCreateTimeInMillis2: Long?
        get() = MmkvUtils.getValue(
            memberPreferencesName,
            randomLimitCreateTimeKey,
            0L
        )

    /**
     * A value of 0 makes isRandomLimitExpired return true even on the same day.
     */
    val randomLimit: Int?
        get() = MmkvUtils.getValue(
            memberPreferencesName,
            randomLimitKey,
            0
        )

    fun setRandomLimit(value: Int) {
        MmkvUtils.putValue(
            memberPreferencesName,
            randomLimitKey,
            value
        )
    }

    val hasShowAnimation: Boolean?
        get() = MmkvUtils.getValue(
            memberPreferencesName,
            hasShowAnimationKey,
            false
        )

    /**
     * The flag is stored as an Int, and only 1 reads back as true in
     * hasEnjoyedLimitedTimeDiscount.
     */
    fun setHasEnjoyedLimitedTimeDiscount(value: Int) {
        MmkvUtils.putValue(
            memberPreferencesName,
            hasEnjoyedLimitedTimeDiscountKey,
            value
        )
    }

    /**
     * The default -1, 0 or any value other than 1 give false.
     */
    val hasEnjoyedLimitedTimeDiscount: Boolean
        get() = MmkvUtils.getValue(
            memberPreferencesName,
            hasEnjoyedLimitedTimeDiscountKey,
            -1
        ) == 1


    /**
     * This only ever writes true. No method here sets the flag back to false.
     */
    fun setHasShowAnimation() {
        MmkvUtils.putValue(
            memberPreferencesName,
            hasShowAnimationKey,
            true
        )
    }

    /**
     * Example: a limit of 3 created earlier today gives false. The same limit created yesterday
     * gives true. A limit of 0 created today also gives true.
     */
    fun isRandomLimitExpired(currentTimeInMills: Long): Boolean {
        val isLimitCreateTimeSameDay =
            CalendarUtils.isSameDay(currentTimeInMills, randomLimitCreateTimeInMillis2!!)
        return !isLimitCreateTimeSameDay || randomLimit == 0
    }
}
