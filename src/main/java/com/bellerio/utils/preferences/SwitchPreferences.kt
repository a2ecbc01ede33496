/*
 * Keeps server-driven feature switches, a few limits and some local counters in one MMKV store
 * named by PREFERENCES_SWITCH, and exposes them as plain properties. saveStartupSwitch is the only
 * server write path: it stores each StartupSwitch field only when that field passes its own
 * presence or range check, and otherwise keeps the value saved earlier. Every getter reads the
 * store on each access and supplies a fixed default, so a value the server never sent falls back
 * to that default. The notification permission guide's show time and cancel count change only
 * through recordNotiPermGuideShowTime and incrementNotiPermGuideCancelTimes.
 */
package com.bellerio.utils.preferences

import android.text.TextUtils
import android.text.format.DateUtils
import com.bellerio.event2.Tile
import com.bellerio.http.entity.StartupSwitch
import com.bellerio.notification.NotificationHelper
import com.bellerio.utils.CalendarUtils
import com.rj.util.MmkvUtils
import com.rj.util.ResidentNotificationSwitch
import org.greenrobot.eventbus.EventBus
import app.init.AppContextHolder

object SwitchPreferences {
    /**
     * Every key below lives in this one store; renaming it would leave all earlier saved values
     * unread.
     */
    private const val PREFERENCES_SWITCH = "preferences_switch"
    private const val KEY_SWITCH_INCENSE_STATUS = "key_switch_incense_status"
    private const val KEY_SWITCH_INCENSE_HASINCENSE = "key_switch_incense_hasincense"
    private const val KEY_BLOCK_SENSITIVE_DATA = "key_block_sensitive_data"
    private const val KEY_SWITCH_INCENSE_NEED_LOGIN = "key_switch_incense_need_login"
    private const val KEY_SERVER_DOMAIN = "key_server_domain"
    private const val KEY_PRIVACY_AGREE = "key_privacy_agree"
    private const val KEY_HEARTBEAT_INTERVAL = "key_heartbeat_interval"
    private const val KEY_NOTI_PERM_GUIDE_DAYS_NOT_SHOW_AFTER_ACTIVATE = "key_noti_perm_guide_days_not_show_after_activate"
    private const val KEY_NOTI_PERM_GUIDE_SHOW_INTERVAL = "key_noti_perm_guide_show_interval"
    private const val KEY_NOTI_PERM_GUIDE_SHOW_TIME_STAMP = "key_noti_perm_guide_show_time_stamp"
    private const val KEY_NOTI_PERM_GUIDE_CANCEL_TIMES_FORBID_SHOW = "key_noti_perm_guide_cancel_times_forbid_show"
    private const val KEY_NOTI_PERM_GUIDE_CANCEL_TIMES = "key_noti_perm_guide_cancel_times"

    private const val KEY_DATA_VALID_PERIOD = "key_data_valid_period"
    private const val KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_HUANGLI = "key_close_times_to_hide_ad_side_huangli"
    private const val KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_CALENDAR = "key_close_times_to_hide_ad_side_calendar"
    private const val KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_WEATHER = "key_close_times_to_hide_ad_side_weather"

    private const val KEY_APP_WIDGET_SWITCH = "key_app_widget_switch"
    private const val KEY_SIGN_SWITCH = "key_sign_switch"
    private const val KEY_CUSTOM_CALENDAR_SWITCH = "key_custom_calendar_switch"
    private const val KEY_WUXINGCHUANYI_SWITCH = "key_wuxingchuanyi_switch"
    private const val KEY_FORTUNE_GUIDE_SWITCH = "key_fortune_guide_switch"
    private const val KEY_JUMP_AFTER_LAUNCH_URL_TYPE = "key_jump_after_launch_url_type"
    private const val KEY_CALENDAR_LOGIN_GUIDE_SWITCH = "key_calendar_login_guide_switch"
    private const val KEY_JUMP_AFTER_LAUNCH_URL = "key_jump_after_launch_url"

    private const val KEY_PERMISSION_REQUESTED = "key_permission_requested"

    private const val KEY_JUMP_AFTER_LAUNCH_INDICATOR = "key_jump_after_launch_indicator"

    // 3: switch on, 1: switch off but incense available, 2: none
    val incenseState: Int
        get() {
            // The server switch takes priority, and the has-incense flag is consulted only when
            // the switch is not 1.
            val stateInServer = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_SWITCH_INCENSE_STATUS, INVALID_VALUE)
            if (stateInServer == SWITCH_ON) {
                return INCENSE_STATE_ON
            }
            val available = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_SWITCH_INCENSE_HASINCENSE, INVALID_VALUE)
            // Returns ENABLED_VALUE rather than a separate constant for the available case, which
            // is why isHasIncense compares against ENABLED_VALUE. Example: status 0 and hasIncense
            // 1 give 1, while status 1 gives 3 whatever hasIncense holds.
            return if (available == ENABLED_VALUE) ENABLED_VALUE else INCENSE_STATE_NONE
        }

    val heartbeatInterval: Long
        get() {
            // Falls back to 15 when nothing is saved, and also when the server sends 0, because
            // saveStartupSwitch skips a zero interval.
            val heartbeatInterval = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_HEARTBEAT_INTERVAL, 15L)
            return heartbeatInterval.toLong()
        }

    val isIncenseSwitchOn: Boolean
        get() {
            val switch = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_SWITCH_INCENSE_STATUS, INVALID_VALUE)
            return switch == SWITCH_ON
        }

    val isPrivacyAgreed: Boolean
        get() {
            return MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_PRIVACY_AGREE, false)
        }

    val isPermissionRequested: Boolean
        get() {
            return MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_PERMISSION_REQUESTED, false)
        }

    /**
     * Decides whether data stamped at timeStamp is still usable: it must fall on the same day as
     * now and be no older than dataValidPeriodMillis.
     */
    fun isDataValid(timeStamp: Long): Boolean {
        // A zero or negative stamp means the data has no time attached, and such data is treated
        // as valid.
        if (timeStamp <= 0) {
            return true
        }
        val currentTimeStamp = System.currentTimeMillis()
        // Data from another day is rejected even if it is only minutes old, for example a stamp at
        // 23:59 checked at 00:01.
        if (!CalendarUtils.isSameDay(timeStamp, currentTimeStamp)) {
            return false
        }
        val validPeriod = dataValidPeriodMillis
        val delta = currentTimeStamp - timeStamp
        // With the default 28800 seconds the limit is 28,800,000 ms. A stamp at 09:00 checked at
        // 16:00 gives a delta of 25,200,000, so it is valid. A stamp later than now gives a
        // negative delta, so it is rejected.
        return delta in 0..validPeriod.toLong()
    }

    val notiPermGuideShowTimeStamp: Long
        get() {
            // Stays -1 until recordNotiPermGuideShowTime first runs.
            return MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_NOTI_PERM_GUIDE_SHOW_TIME_STAMP, -1L)
        }

    fun incrementNotiPermGuideCancelTimes() {
        // Reads the stored count, which defaults to 0, and writes back one more, so the first call
        // stores 1. The read and the write are separate calls.
        val cancelTimes = notiPermGuideCancelTimes + 1
        MmkvUtils.setValue(PREFERENCES_SWITCH,
                KEY_NOTI_PERM_GUIDE_CANCEL_TIMES,
                cancelTimes)
    }

    fun recordNotiPermGuideShowTime() {
        MmkvUtils.setValue(PREFERENCES_SWITCH,
                KEY_NOTI_PERM_GUIDE_SHOW_TIME_STAMP,
                System.currentTimeMillis())
    }

    fun setPermissionRequested() {
        MmkvUtils.setValue(PREFERENCES_SWITCH, KEY_PERMISSION_REQUESTED, true)
    }

    fun setPrivacyAgreed() {
        MmkvUtils.setValue(PREFERENCES_SWITCH, KEY_PRIVACY_AGREE, true)
    }

    /**
     * A null response leaves every stored value unchanged.
     */
    fun saveStartupSwitch(startupSwitch: StartupSwitch?) {
        if (startupSwitch == null) {
            return
        }
        // If the store cannot be opened, nothing is written and no Tile event is posted.
        val mmkv = MmkvUtils.getMmkv(PREFERENCES_SWITCH) ?: return
        var isFinished = false
        var needRefreshTile = false
        val incense = startupSwitch.incense
        if (incense != null) {
            isFinished = true
            needRefreshTile = true
            // The three incense values are written whenever the incense object is present, with no
            // range check on them.
            MmkvUtils.putToMmkv(mmkv, KEY_SWITCH_INCENSE_STATUS, incense.incenseSwitch)
            MmkvUtils.putToMmkv(mmkv, KEY_SWITCH_INCENSE_HASINCENSE, incense.hasIncense)
            MmkvUtils.putToMmkv(mmkv, KEY_SWITCH_INCENSE_NEED_LOGIN, incense.needLogin)
        }
        // Each switch here is stored only when PackedCounter.isSwitchValue accepts it. A rejected
        // value keeps the earlier stored value, so a getter's default applies only while nothing
        // has ever been saved.
        if (PackedCounter.isSwitchValue(startupSwitch.blockSensitiveData)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_BLOCK_SENSITIVE_DATA, startupSwitch.blockSensitiveData)
        }
        // An empty domain is never stored, so serverDomain returns its empty default until some
        // domain has been saved.
        if (!TextUtils.isEmpty(startupSwitch.serverDomain)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_SERVER_DOMAIN, startupSwitch.serverDomain)
        }
        // The period is stored in seconds, as received; dataValidPeriodMillis converts it to
        // milliseconds on read.
        if (startupSwitch.dataValidPeriod > 0) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_DATA_VALID_PERIOD, startupSwitch.dataValidPeriod)
        }
        if (PackedCounter.isSwitchValue(startupSwitch.residentNotificationSwitch)) {
            isFinished = true
            // This switch is kept by ResidentNotificationSwitch and not in this store. When it
            // ends up enabled, the notification is shown and then refreshed at once.
            ResidentNotificationSwitch.putSwitch(startupSwitch.residentNotificationSwitch)
            if (ResidentNotificationSwitch.isEnabled()) {
                val context = AppContextHolder.getContext()
                NotificationHelper.showResidentNotification(context)
                NotificationHelper.refreshResidentNotification(context)
            }
        }
        if (PackedCounter.isSwitchValue(startupSwitch.signSwitch)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_SIGN_SWITCH, startupSwitch.signSwitch)
        }
        if (PackedCounter.isSwitchValue(startupSwitch.customCalendarSwitch)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_CUSTOM_CALENDAR_SWITCH, startupSwitch.customCalendarSwitch)
        }
        if (PackedCounter.isSwitchValue(startupSwitch.wuXingChuanYiSwitch)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_WUXINGCHUANYI_SWITCH, startupSwitch.wuXingChuanYiSwitch)
        }
        if (PackedCounter.isSwitchValue(startupSwitch.guideSwitch)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_FORTUNE_GUIDE_SWITCH, startupSwitch.guideSwitch)
        }
        if (PackedCounter.isSwitchValue(startupSwitch.appWidgetSwitch)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_APP_WIDGET_SWITCH, startupSwitch.appWidgetSwitch)
        }
        if (PackedCounter.isSwitchValue(startupSwitch.calendarLoginGuideSwitch)) {
            isFinished = true
            MmkvUtils.putToMmkv(mmkv, KEY_CALENDAR_LOGIN_GUIDE_SWITCH, startupSwitch.calendarLoginGuideSwitch)
        }
        val daemonConfig = startupSwitch.daemonConfig
        if (daemonConfig != null) {
            // Any nonzero interval is stored, negative ones included; zero keeps the earlier
            // value.
            if (daemonConfig.heartbeatInterval != 0L) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_HEARTBEAT_INTERVAL, daemonConfig.heartbeatInterval)
            }
        }
        val notiPermGuide = startupSwitch.notiPermGuide
        if (notiPermGuide != null) {
            // Zero is accepted for the day and interval limits, but the cancel threshold below
            // needs at least 1.
            if (notiPermGuide.daysNotShowAfterActivate >= 0) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_NOTI_PERM_GUIDE_DAYS_NOT_SHOW_AFTER_ACTIVATE, notiPermGuide.daysNotShowAfterActivate)
            }
            if (notiPermGuide.showInterval >= 0) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_NOTI_PERM_GUIDE_SHOW_INTERVAL, notiPermGuide.showInterval)
            }
            if (notiPermGuide.cancelTimesForbidShow > 0) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_NOTI_PERM_GUIDE_CANCEL_TIMES_FORBID_SHOW, notiPermGuide.cancelTimesForbidShow)
            }
        }
        val adHideStrategy = startupSwitch.adHideStrategy
        if (adHideStrategy != null) {
            // Each ad close count is stored when it is zero or more, so a server value of 0
            // overwrites an earlier limit.
            if (adHideStrategy.closeTimesToHideCalendarAdSide >= 0) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_CALENDAR, adHideStrategy.closeTimesToHideCalendarAdSide)
            }
            if (adHideStrategy.closeTimesToHideHuangliAdSide >= 0) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_HUANGLI, adHideStrategy.closeTimesToHideHuangliAdSide)
            }
            if (adHideStrategy.closeTimesToHideWeatherAdSide >= 0) {
                isFinished = true
                MmkvUtils.putToMmkv(mmkv, KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_WEATHER, adHideStrategy.closeTimesToHideWeatherAdSide)
            }
        }
        val jumpAfterLaunchEntity = startupSwitch.jumpAfterLaunchEntity
        if (jumpAfterLaunchEntity != null) {
            // Only a URL type from 1 to 3 is stored; any other type keeps the earlier stored one.
            jumpAfterLaunchEntity.urlType.let {
                if (it in 1..3) it else null
            }?.apply {
                MmkvUtils.putToMmkv(mmkv, KEY_JUMP_AFTER_LAUNCH_URL_TYPE, toInt())
            }
            // A null or blank URL keeps the earlier stored URL.
            jumpAfterLaunchEntity.url?.takeIf { it.isNotBlank() }?.apply {
                MmkvUtils.putToMmkv(mmkv, KEY_JUMP_AFTER_LAUNCH_URL, this)
            }
            jumpAfterLaunchEntity.indicator.let {
                // The indicator is accepted only when it is 2 or between 4 and 13. Example: 3 is
                // dropped and 7 is stored.
                if (it in 4..13 || it == 2) it else null
            }?.apply {
                MmkvUtils.putToMmkv(mmkv, KEY_JUMP_AFTER_LAUNCH_INDICATOR, toInt())
            }
        } else {
            // With no jump entity in the response, all three values are reset to the same defaults
            // their getters return (0, empty text and -1). Earlier jump data therefore does not
            // outlive a response that leaves the entity out.
            MmkvUtils.putToMmkv(mmkv, KEY_JUMP_AFTER_LAUNCH_URL_TYPE, 0)
            MmkvUtils.putToMmkv(mmkv, KEY_JUMP_AFTER_LAUNCH_URL, "")
            MmkvUtils.putToMmkv(mmkv, KEY_JUMP_AFTER_LAUNCH_INDICATOR, -1)
        }
        // Only an incense switch update notifies listeners
        if (isFinished && needRefreshTile) {
            EventBus.getDefault().post(Tile())
        }
    }

    val isIncenseStateNone: Boolean
        get() = incenseState == INCENSE_STATE_NONE

    /**
     * True only when the switch itself is off but incense is still available. Example: status 1
     * gives state 3, so this is false.
     */
    val isHasIncense: Boolean
        get() = incenseState == ENABLED_VALUE

    val isBlockSensitiveDataOn: Boolean
        get() {
            // Defaults to on, so blocking applies until the server sends a different value.
            val switch = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_BLOCK_SENSITIVE_DATA, SWITCH_ON)
            return switch == SWITCH_ON
        }

    val isInCenseNeedLogin: Boolean
        get() {
            val needLogin = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_SWITCH_INCENSE_NEED_LOGIN, INVALID_VALUE)
            return needLogin == SWITCH_ON
        }

    @JvmStatic
    val isCalendarLoginGuideOn: Boolean
        get() {
            // Defaults to on, so the guide stays enabled until the server turns it off.
            val calendarLoginGuideOn = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_CALENDAR_LOGIN_GUIDE_SWITCH, SWITCH_ON)
            return calendarLoginGuideOn == SWITCH_ON
        }

    val isFortuneGuideOn: Boolean
        get() {
            val isFortuneGuideOn = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_FORTUNE_GUIDE_SWITCH, SWITCH_ON)
            return isFortuneGuideOn == SWITCH_ON
        }

    val isCustomCalendarOn: Boolean
        get() {
            // Unlike the guide switches, this one defaults to off (-1) until the server sends 1.
            val isCustomCalendarOn = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_CUSTOM_CALENDAR_SWITCH, INVALID_VALUE)
            return isCustomCalendarOn == SWITCH_ON
        }

    val isWuXingChuanYiOn: Boolean
        get() {
            val isWuXingChuanYiOn = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_WUXINGCHUANYI_SWITCH, INVALID_VALUE)
            return isWuXingChuanYiOn == SWITCH_ON
        }

    @JvmStatic
    val isAppWidgetSwitchOn: Boolean
        get() {
            val appWidgetSwitchOn = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_APP_WIDGET_SWITCH, SWITCH_ON)
            return appWidgetSwitchOn == SWITCH_ON
        }

    val isSignSwitchOn: Boolean
        get() {
            // Defaults to -1, so signing stays off until the server sends 1.
            val isSignSwitchOn = MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_SIGN_SWITCH, -1)
            return isSignSwitchOn == SWITCH_ON
        }

    val serverDomain: String?
        get() = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_SERVER_DOMAIN, "")

    val notiPermGuideShowInterval: Int
        get() {
            // Defaults to 3 when the server never sent a show interval.
            return MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_NOTI_PERM_GUIDE_SHOW_INTERVAL,
                    3)
        }

    val notiPermGuideDaysNotShowAfterActivate: Int
        get() {
            // Defaults to 3 when the server never sent this day count.
            return MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_NOTI_PERM_GUIDE_DAYS_NOT_SHOW_AFTER_ACTIVATE,
                    3)
        }

    val notiPermGuideCancelTimesForbidShow: Int
        get() {
            // Defaults to 4 when the server never sent a threshold; saveStartupSwitch stores only
            // values above 0.
            return MmkvUtils.getValue(PREFERENCES_SWITCH,
                    KEY_NOTI_PERM_GUIDE_CANCEL_TIMES_FORBID_SHOW,
                    4)
        }

    val notiPermGuideCancelTimes: Int
        get() = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_NOTI_PERM_GUIDE_CANCEL_TIMES, 0)

    // Stored in seconds
    val dataValidPeriodMillis: Long
        get() {
            val dataValidPeriod = MmkvUtils.getValue(PREFERENCES_SWITCH, KEY_DATA_VALID_PERIOD, 28800)
            // Example: the default 28800 seconds times 1000 gives 28,800,000 ms.
            return dataValidPeriod.toLong() * DateUtils.SECOND_IN_MILLIS
        }

    val closeTimesToHideCalendarAdSide: Int
        get() {
            // Defaults to 0 when no strategy was received.
            return MmkvUtils.getValue(
                    PREFERENCES_SWITCH,
                    KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_CALENDAR, 0)
        }

    val closeTimesToHideHuangliAdSide: Int
        get() {
            return MmkvUtils.getValue(
                    PREFERENCES_SWITCH,
                    KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_HUANGLI, 0)
        }

    val closeTimesToHideWeatherAdSide: Int
        get() {
            return MmkvUtils.getValue(
                    PREFERENCES_SWITCH,
                    KEY_CLOSE_TIMES_TO_HIDE_AD_SIDE_WEATHER, 0)
        }

    /**
     * 0 means no type is stored, either because none was ever saved or because a response without
     * a jump entity reset it.
     */
    val jumpAfterLaunchUrlType: Int?
        get() = MmkvUtils.getValue(
                PREFERENCES_SWITCH,
                KEY_JUMP_AFTER_LAUNCH_URL_TYPE, 0)


    val jumpAfterLaunchUrl: String?
        get() {
            return MmkvUtils.getValue(
                    PREFERENCES_SWITCH,
                    KEY_JUMP_AFTER_LAUNCH_URL, "")
        }

    /**
     * -1 means no indicator is stored; saved values are always 2 or in the range 4 to 13.
     */
    val jumpAfterLaunchIndicator: Int?
        get() = MmkvUtils.getValue(
                PREFERENCES_SWITCH,
                KEY_JUMP_AFTER_LAUNCH_INDICATOR, -1)


    /**
     * Values returned by incenseState, together with ENABLED_VALUE for the available case.
     */
    private const val INCENSE_STATE_NONE = 2
    private const val INCENSE_STATE_ON = 3
    /**
     * Default used when reading a switch that was never saved, so that it never equals SWITCH_ON.
     */
    private const val INVALID_VALUE = -1
    private const val ENABLED_VALUE = 1
    /**
     * Public value the server uses for "on"; every isXxxOn getter compares against it.
     */
    const val SWITCH_ON = 1
}
