package com.bellerio.http.entity

import com.bellerio.home.config.entity.TabEntity

/**
 * The start-up switches (ApiList.fetchStartSwitchSwitch), kept by SwitchPreferences: switch
 * values are 1 on / -1 off; serverDomain moves the API host; dataValidPeriod is in seconds.
 */
class StartupSwitch(
    var incense: Incense? = null,
    var blockSensitiveData: Int = 0,
    var serverDomain: String? = null,
    var dataValidPeriod: Int = 0,
    var residentNotificationSwitch: Int = 0,
    var signSwitch: Int = 0,
    var customCalendarSwitch: Int = 0,
    var wuXingChuanYiSwitch: Int = 0,
    var guideSwitch: Int = 0,
    var appWidgetSwitch: Int = 0,
    var calendarLoginGuideSwitch: Int = 0,
    var daemonConfig: DaemonConfig? = null,
    var notiPermGuide: NotiPermGuide? = null,
    var adHideStrategy: AdHideStrategy? = null,
    var jumpAfterLaunchEntity: JumpAfterLaunchEntity? = null,
    var tabs: List<TabEntity>? = null
) {

    class Incense(
        var incenseSwitch: Int = 0,
        var hasIncense: Int = 0,
        var needLogin: Int = 0
    )

    /**
     * heartbeatInterval stays 0 until set.
     */
    class DaemonConfig(var heartbeatInterval: Long = 0)

    /**
     * The notification-permission guide values; -1 is what they hold until set.
     */
    class NotiPermGuide(
        var daysNotShowAfterActivate: Int = -1,
        var showInterval: Int = -1,
        var cancelTimesForbidShow: Int = 0
    )

    /**
     * The close counts for each tab's side ad; -1 is what they hold until set.
     */
    class AdHideStrategy(
        var closeTimesToHideCalendarAdSide: Int = -1,
        var closeTimesToHideHuangliAdSide: Int = -1,
        var closeTimesToHideWeatherAdSide: Int = -1
    )

    /** Where to go after the start: urlType 1 web, 2 native, 3 download, url; or the home tab indicator. */
    class JumpAfterLaunchEntity(
        var urlType: Int = 0,
        var url: String? = null,
        var indicator: Int = -1
    )
}
