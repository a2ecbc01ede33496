/*
 * Drives local pushes from one shared HeartbeatManager. triggerLocalPush starts it with a single
 * observer once privacy is agreed and a positive interval is set. On each pulse the observer
 * either dispatches the current config through LocalPushScheduler or fetches a new one. Success
 * and failure times live in fields backed by LocalPushPreferences, and a fetched config is also
 * cached through CacheHelper, so a restarted process can reuse it the same day. Until today's
 * config has been fetched, every pulse resets the scheduler and cancels all ten push
 * notifications.
 */
package com.bellerio.push.localpush

import com.bellerio.data.UserInformationStore
import com.bellerio.heartbeat.HeartbeatManager
import com.bellerio.heartbeat.IHeartbeatObserver
import com.bellerio.home.CacheHelper
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.LocalPushData
import com.bellerio.notification.NotificationHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.preferences.LocalPushPreferences
import com.bellerio.utils.preferences.SwitchPreferences
import java.util.TimeZone

/**
 * Heartbeat observer that fetches the day's local push config at most once per day and hands it to
 * LocalPushScheduler on each pulse.
 */
class LocalPushObserver : IHeartbeatObserver {

    companion object {
        /**
         * Backoff after a failed fetch: no new request is made within ten minutes of the last
         * failure.
         */
        private const val FETCH_INTERVAL = 10 * 60 * 1000L // 10分钟
        //0-5点
        private const val PUSH_WINDOW_SECONDS = 5 * 60 * 60
        /**
         * Used with the time-zone offset to take the time of day out of epoch millis.
         */
        const val ONE_DAY_MILLIS = 24 * 60 * 60 * 1000L

        const val LOCAL_PUSH_TYPE_1 = 1
        const val LOCAL_PUSH_TYPE_2 = 2
        const val LOCAL_PUSH_TYPE_3 = 3
        const val LOCAL_PUSH_TYPE_4 = 4
        const val LOCAL_PUSH_TYPE_5 = 5
        const val LOCAL_PUSH_TYPE_6 = 6
        const val LOCAL_PUSH_TYPE_7 = 7
        const val LOCAL_PUSH_TYPE_8 = 8
        const val LOCAL_PUSH_TYPE_9 = 9

        /**
         * Notification ids for the handlers; clearLocalPush cancels each of them.
         */
        const val PUSH_TYPE_1 = 202001
        const val PUSH_TYPE_2 = 202002
        const val PUSH_TYPE_3 = 202003
        const val PUSH_TYPE_4 = 202004
        const val PUSH_TYPE_5 = 202005
        const val PUSH_TYPE_6 = 202006
        const val PUSH_TYPE_7 = 202007
        const val PUSH_TYPE_8 = 202008
        const val PUSH_TYPE_9 = 202009
        const val PUSH_TYPE_10 = 202010

        /**
         * Single heartbeat shared by triggerLocalPush and stopTimer, created on first access under
         * a lock.
         */
        private val instance: HeartbeatManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HeartbeatManager()
        }

        fun stopTimer() {
            val timer = instance
            timer.destroy()
        }

        /**
         * The isRunning check stops repeated calls from adding a second observer. A non-positive
         * interval leaves the heartbeat stopped.
         */
        fun triggerLocalPush() {
            //如果隐私未同意，则无需绑定定时器
            if (!SwitchPreferences.isPrivacyAgreed) return
            (SwitchPreferences.heartbeatInterval
                .takeIf { it > 0 && !instance.isRunning() })
                ?.let {
                    instance.addObserver(LocalPushObserver())
                        .startPulse(it)
                }
        }
    }

    /**
     * Zero means not yet loaded; onPulse then reads the value from preferences.
     */
    private var mLastFetchSuccessTime = 0L
    /**
     * Zero means not yet loaded; fetchLocalPushConfig reads it from preferences before checking
     * the backoff.
     */
    private var mLastFetchFailTime = 0L
    private var mLocalPushData: LocalPushData? = null
    /**
     * A random second after local midnight, from 1 to 18000, before which an early-morning pulse
     * will not fetch. Zero means no value has been drawn yet.
     */
    private var mDisperseFetchTrigger = 0
    private var mHasPermission = false
    /**
     * Marks a pulse in progress so that an overlapping onPulse returns at once.
     */
    @Volatile
    private var mInPushing = false
    private var mLocalPushManager: LocalPushScheduler = LocalPushScheduler()

    /**
     * 取消所有本地推送结果，等待下一次推送的到来
     */
    private fun clearLocalPush() {
        NotificationHelper.cancelNotification(PUSH_TYPE_1)
        NotificationHelper.cancelNotification(PUSH_TYPE_2)
        NotificationHelper.cancelNotification(PUSH_TYPE_3)
        NotificationHelper.cancelNotification(PUSH_TYPE_4)
        NotificationHelper.cancelNotification(PUSH_TYPE_5)
        NotificationHelper.cancelNotification(PUSH_TYPE_6)
        NotificationHelper.cancelNotification(PUSH_TYPE_7)
        NotificationHelper.cancelNotification(PUSH_TYPE_8)
        NotificationHelper.cancelNotification(PUSH_TYPE_9)
        NotificationHelper.cancelNotification(PUSH_TYPE_10)
    }

    /**
     * 获取今日的推送配置
     */
    private fun fetchLocalPushConfig(now: Long) {
        if (mLastFetchFailTime <= 0) {
            mLastFetchFailTime = LocalPushPreferences.getLastFetchFailTime()
        }
        // Example: a failure recorded at 08:00:00 blocks fetches until 08:10:00.
        if (now - mLastFetchFailTime < FETCH_INTERVAL) return
        val config = try {
            ApiProvider.apiList.fetchLocalPushConfig(
                birthday = UserInformationStore.getBornDateKey()
            ).execute()?.data
        } catch (e: Throwable) {
            // Any throwable, including network errors, counts as a failed fetch.
            null
        }
        // A failed fetch also clears the config held in memory.
        mLocalPushData = config
        if (config != null) {
            mLastFetchSuccessTime = now;
            LocalPushPreferences.setLastFetchSuccessTime(now)
            //请求成功缓存推送配置
            CacheHelper.putCache("cache_key_local_push_data", mLocalPushData)
        } else {
            mLastFetchFailTime = now;
            LocalPushPreferences.setLastFetchFailTime(now)
        }
    }

    private fun tryToPush(now: Long) {
        mLocalPushData?.let {
            // Permission is read once in onCreate, so nothing is dispatched until a new observer
            // sees it granted.
            if (mHasPermission) {
                mLocalPushManager.dispatch(it.localPushConfig, now)
            }
        }
    }

    override fun onCreate() {
        //检查通知权限
        mHasPermission = NotificationHelper.canShowResidentNotification()
    }

    override fun onPulse(progress: Long) {
        //正在执行下发
        if (mInPushing) return
        mInPushing = true
        if (mLastFetchSuccessTime <= 0) {
            mLastFetchSuccessTime = LocalPushPreferences.getLastFetchSuccessTime()
        }
        val currentTimeMillis = System.currentTimeMillis()
        // Same-day success: use memory first, then the disk cache, and refetch only if both are
        // empty; the refetch is still subject to the failure backoff.
        if (CalendarUtils.isSameDay(currentTimeMillis, mLastFetchSuccessTime)) {
            if (mLocalPushData == null) {
                mLocalPushData = CacheHelper.getObject(
                    "cache_key_local_push_data",
                    LocalPushData::class.java
                )
            }
            if (mLocalPushData == null) {
                //今天未拉取到推送配置，重新拉取
                fetchLocalPushConfig(currentTimeMillis)
            } else {
                tryToPush(currentTimeMillis)
            }
            //重置打散的拉取时间点
            mDisperseFetchTrigger = 0
        } else {
            //将0点到5点时间段内的拉取请求随机打散
            val delaySecond =
                ((currentTimeMillis + TimeZone.getDefault().rawOffset) % ONE_DAY_MILLIS) / 1000L
            if (delaySecond < PUSH_WINDOW_SECONDS) {
                if (mDisperseFetchTrigger <= 0) {
                    // Example: drawing 7200 means pulses before 02:00 skip fetching and the first
                    // pulse at or after 02:00 fetches.
                    mDisperseFetchTrigger = (1..PUSH_WINDOW_SECONDS).random()
                }
                if (delaySecond >= mDisperseFetchTrigger) {
                    fetchLocalPushConfig(currentTimeMillis)
                }
            } else {
                // After 05:00 local time the fetch happens on the first pulse.
                fetchLocalPushConfig(currentTimeMillis)
            }
            //重置本地推送状态
            mLocalPushManager.reset()
            //取消之前的推送
            clearLocalPush()
        }
        // Released only on normal return; an exception from a call above would leave it set.
        mInPushing = false
    }

    override fun onDestroy() {
    }
}
