/*
 * Stores version strings for several data sets under the public key constants in the
 * preferences_database store, read and written through two methods that both ignore a null or
 * blank key.
 */
package com.bellerio.utils.preferences

import com.rj.util.MmkvUtils

/**
 * 这个类用来保存各种数据的版本号
 */
object DataVersionStore {

    private const val preferencesName = "preferences_database"

    const val keyHolidayDataVer = "key_holiday_data_ver"

    const val keyFestivalDataVer = "key_festival_data_ver"

    const val keyFestivalUpdateDataVer = "key_festival_update_data_ver"

    const val keyHuangliDataVer = "key_huangli_data_ver"

    const val keyFestivalDetailDataVer = "key_festival_detail_data_ver"

    const val keyHuangliHourDataVer = "key_huangli_hour_data_ver"

    const val keyHuangliTransDataVer = "key_huangli_trans_data_ver"

    /**
     * 保存日历列表广告版本号
     */
    const val keyCalendarAdDataVer = "key_calendar_ad_data_ver"

    /**
     * 保存日历列表广告Corners版本号
     */
    const val keyCalendarAdCornerVer = "key_calendar_ad_corner_ver"

    /**
     * A null or blank key returns "0.0" without touching storage; otherwise the stored string is
     * read with "0.0" as default, so the result type is String?.
     */
    fun getDataVer(key: String?) =
        if (key.isNullOrBlank()) {
            "0.0"
        } else {
            MmkvUtils.getValue(preferencesName, key, "0.0") as String?
        }

    fun setDataVer(key: String?, value: String?) {
        // A blank key is dropped silently; the value itself may be null and is passed on as given.
        if (!key.isNullOrBlank()) {
            MmkvUtils.setValue(preferencesName, key, value)
        }
    }
}
