/*
 * Counts seconds online and pushes the running total to observers. A one-second timer adds one per
 * tick and notifies; start() snapshots the count and wall-clock time and halts ticking, and
 * accumulateDuration() later adds the elapsed whole seconds and resumes ticking.
 */
package com.bellerio.home

import com.bellerio.heartbeat.RxTimer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Observable
import java.util.Observer

object OnlineTimer {
    private val notifier = TickNotifier()
    private val timer = RxTimer()

    var sessionStartMillis: Long? = null
    var baseSeconds: Long? = null
    var durationSeconds: Long? = null

    class TickAction internal constructor() : RxTimer.RxAction {
        override fun action(tick: Long) {
            // Counts one more second, or starts from zero when nothing was counted yet
            durationSeconds = durationSeconds?.let { it + 1 } ?: 0L
            notifyTick()
        }
    }

    class TickNotifier : Observable() {
        /**
         * java.util.Observable skips notifyObservers unless setChanged, which is protected, was
         * called first.
         */
        fun markChanged() {
            setChanged()
        }
    }

    fun addObserver(observer: Observer) {
        notifier.addObserver(observer)
    }

    fun removeObserver(observer: Observer) {
        notifier.deleteObserver(observer)
    }

    fun notifyTick() {
        notifier.markChanged()
        notifier.notifyObservers(durationSeconds)
    }

    fun start() {
        sessionStartMillis = System.currentTimeMillis()
        baseSeconds = durationSeconds
        stopTimer()
    }

    fun accumulateDuration() {
        // Does nothing unless start() ran while a count already existed.
        if (sessionStartMillis != null && baseSeconds != null) {
            // Elapsed time is truncated to whole seconds: base 30 after 12,500 ms gives 42.
            durationSeconds = baseSeconds!! + ((System.currentTimeMillis() - sessionStartMillis!!) / 1000L)
            startTicking()
        }
    }

    fun stopTimer() {
        timer.cancel()
    }

    fun startTicking() {
        timer.interval(1L, TickAction(), AndroidSchedulers.mainThread())
    }
}
