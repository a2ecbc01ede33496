/*
 * Decides whether a local push may be shown now and hands each message to the handler for its
 * type. dispatch checks the daily time window, then the daily count from stored push history, then
 * the minimum interval. It then tries the config's messages in list order until a handler reports
 * that it showed a notification, and records that push. Once the daily count is exceeded,
 * limitReached stops every later dispatch until reset is called.
 */
package com.bellerio.push.localpush

import com.bellerio.advertise.splash.SplashAdProvider
import com.bellerio.http.entity.LocalPushConfig
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.preferences.LocalPushPreferences
import java.util.TimeZone
import kotlin.math.max

/**
 * 负责将本地推送分发到对应的实现
 */
class LocalPushScheduler {

    private var limitReached = false

    /**
     * @param currentTime 单位：毫秒
     */
    fun dispatch(config: LocalPushConfig?, currentTime: Long) {
        if (limitReached) return
        config ?: return
        // 当天已过去的秒数
        val curDayTime = (currentTime + TimeZone.getDefault().rawOffset) % 86400000L / 1000L
        val startTime = config.startTime
        val endTime = config.endTime
        if (curDayTime > endTime || startTime > curDayTime) {
            return
        }
        val (pushTimes, lastPushTime) = LocalPushPreferences.getTodayLocalPushTimes()
        // A last push on an earlier day restarts the count at 1. With dailyTimes 3 and three
        // pushes already today, todayCount is 4, so the limit is reached.
        val todayCount = if (lastPushTime <= 0 || !CalendarUtils.isSameDay(currentTime, lastPushTime)) 1 else pushTimes + 1
        if (todayCount > config.dailyTimes) {
            limitReached = true
            return
        }
        // 距上次推送及切到后台的时间，均不能小于推送间隔
        if (currentTime - config.pushInterval * 1000L < max(SplashAdProvider.switchToBackgroundTime, lastPushTime)) {
            return
        }
        val msgList = config.pushMsgList ?: return
        for (msg in msgList) {
            msg ?: continue
            if (LocalPushPreferences.isLastPushWithin(msg.type, currentTime)) continue
            val handler: AbstractLocalPushHandler? = when (msg.type) {
                1 -> FortunePush()
                2 -> WeatherPushNotifier()
                3 -> ShichenPush()
                4 -> DreamPush()
                5 -> HistoryTodayPush()
                6 -> LocalPushCustomFallback()
                7 -> LocalPushPaidBusiness()
                8 -> LocalPushCalculation()
                9 -> LocalPushDailySign()
                else -> null
            }
            // isDayLimit is true after todayTimeLimit seconds into the day. Only a true result
            // records the push and ends dispatch; a false result moves on to the next message.
            if (handler?.showPush(msg, curDayTime > config.todayTimeLimit) == true) {
                LocalPushPreferences.recordLocalPush(msg.type, currentTime)
                return
            }
        }
    }

    fun reset() {
        limitReached = false
    }
}
