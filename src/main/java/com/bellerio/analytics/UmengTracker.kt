/*
 * Wraps Umeng analytics: init and preInit configure the SDK with the market name, the event
 * methods send named events, and the session methods forward activity pause and resume. Page
 * tracking can be synchronous or run on a background thread; the background path keeps pageStack
 * under lock, so a start waits for the stack to empty and an end waits for its own page to be on
 * top. Each wait is bounded, after which a wrong-time event is reported and the call proceeds
 * anyway. Every SDK call swallows throwables.
 */
package com.bellerio.analytics

import android.content.Context
import com.bellerio.utils.AppUtils
import com.rj.util.LogUtils
import com.rj.util.runtime.ThreadUtils
import com.rj.util.statistic.StatisticHelper
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import java.util.Stack
import java.util.concurrent.locks.ReentrantLock
import app.init.AppContextHolder

/**
 * 友盟自采pv + event
 */
object UmengTracker {

    /**
     * Names of pages started on the background path and not yet ended; read and changed only while
     * holding lock.
     */
    private val pageStack = Stack<String>()
    private val lock = ReentrantLock()

    fun init() {
        try {
            UMConfigure.init(
                AppContextHolder.getContext(),
                "YOUR_UMENG_APP_KEY",
                AppUtils.getMarketName(),
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            // Manual page mode, so page views come from the onPageStart and onPageEnd calls made
            // here.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL)
        } catch (e: Throwable) {
        }
    }

    fun trackEvent(eventName: String?) {
        if (eventName.isNullOrBlank()) {
            return
        }
        try {
            MobclickAgent.onEvent(AppContextHolder.getContext(), eventName)
        } catch (e: Throwable) {
        }
        // Logged even when onEvent threw.
        LogUtils.i("CALENDAR_STATISTIC_UMENG", eventName)
    }

    fun trackPageEnd(pageName: String?, sync: Boolean) {
        if (pageName.isNullOrBlank()) {
            return
        }
        // The synchronous path bypasses pageStack, so mixing sync and async calls for one page
        // leaves the stack out of step.
        if (sync) {
            try {
                MobclickAgent.onPageEnd(pageName)
            } catch (_: Throwable) {
            }
        } else {
            ThreadUtils.runInBackground {
                endPageSafely(pageName)
            }
        }
    }

    fun trackEventWithParams(eventName: String?, params: MutableMap<String, String>?) {
        if (eventName.isNullOrBlank()) {
            return
        }
        try {
            MobclickAgent.onEvent(AppContextHolder.getContext(), eventName, params)
            // Unlike trackEvent, the log is skipped when onEvent throws.
            LogUtils.i("CALENDAR_STATISTIC_UMENG", "$eventName--->$params")
        } catch (e: Throwable) {
        }
    }

    fun trackPageStart(pageName: String?, sync: Boolean) {
        if (pageName.isNullOrBlank()) {
            return
        }
        if (sync) {
            try {
                MobclickAgent.onPageStart(pageName)
            } catch (_: Throwable) {
            }
        } else {
            ThreadUtils.runInBackground {
                startPageSafely(pageName)
            }
        }
    }

    fun pauseSession(context: Context?) {
        if (context == null) {
            return
        }
        try {
            MobclickAgent.onPause(context)
        } catch (_: Throwable) {
        }
    }

    fun resumeSession(context: Context?) {
        if (context == null) {
            return
        }
        try {
            MobclickAgent.onResume(context)
        } catch (_: Throwable) {
        }
    }

    fun preInit(){
        try {
            UMConfigure.preInit(
                AppContextHolder.getContext(),
                "YOUR_UMENG_APP_KEY",
                AppUtils.getMarketName()
            )
        } catch (e: Throwable) {
        }
    }

    // 等待上一个页面结束后再开始新页面，最多等待 maxWaitCount 次
    private fun startPageSafely(pageName: String) {
        // Counts polls; it only grows while the stack is non-empty, because of short-circuit
        // evaluation.
        var waitCount = 0
        while (true) {
            lock.lock()
            // The loop leaves with the lock held, either when the stack is empty or when waitCount
            // reaches 30, so at most 29 sleeps of 100 ms (about 2.9 s) happen.
            if (!pageStack.isEmpty() && ++waitCount < maxWaitCount) {
                lock.unlock()
                try {
                    Thread.sleep(sleepMillis)
                } catch (e: Throwable) {
                }
            } else {
                break
            }
        }
        try {
            if (!pageStack.isEmpty()) {
                // If a page is still open after waiting, the new page is pushed anyway, so the
                // stack can hold several names.
                StatisticHelper.reportEvent("event_page_start_wrong_time")
            }
            pageStack.push(pageName)
            MobclickAgent.onPageStart(pageName)
        } catch (e: Throwable) {
        }
        // Released after the try, so an exception from the SDK or the push cannot leave the lock
        // held.
        lock.unlock()
    }

    // 等待栈顶为该页面后再结束，最多等待 maxWaitCount 次
    private fun endPageSafely(pageName: String) {
        var waitCount = 0
        while (true) {
            lock.lock()
            // Waits until this page is on top; for example, with stack [A, B], ending A polls
            // until B is popped or the limit is hit.
            if ((pageStack.isEmpty() || pageName != pageStack.peek()) && ++waitCount < maxWaitCount) {
                lock.unlock()
                try {
                    Thread.sleep(sleepMillis)
                } catch (e: Throwable) {
                }
            } else {
                break
            }
        }
        try {
            // A page that is not on top stays on the stack, yet onPageEnd is still sent; the
            // leftover entry will make later starts wait.
            if (pageStack.isEmpty() || pageName != pageStack.peek()) {
                StatisticHelper.reportEvent("event_page_end_wrong_time")
            } else {
                pageStack.pop()
            }
            MobclickAgent.onPageEnd(pageName)
        } catch (_: Throwable) {
        }
        lock.unlock()
    }

    /**
     * A limit of 30 allows 29 sleeps, because of the pre-increment comparison.
     */
    private const val maxWaitCount = 30
    private const val sleepMillis = 100L
}
