/*
 * Fans one repeating RxTimer tick out to a set of registered observers, calling each observer's
 * onCreate when it is added and onDestroy when it is removed or torn down. Pulses start only while
 * at least one observer is registered, and destroy releases the observers before it stops the
 * timer.
 */
package com.bellerio.heartbeat

import java.util.concurrent.CopyOnWriteArrayList

class HeartbeatManager {

    private val timer = RxTimer()

    private val observers = CopyOnWriteArrayList<IHeartbeatObserver>()

    /**
     * Iterating a CopyOnWriteArrayList walks a snapshot, so removing entries inside forEach is
     * allowed.
     */
    private fun destroyObservers() {
        observers.forEach {
            observers.remove(it)
            it.onDestroy()
        }
    }

    fun cancelTimer() {
        timer.cancel()
    }

    fun destroy() {
        destroyObservers()
        cancelTimer()
    }

    fun isRunning(): Boolean = timer.isRunning()

    fun startPulse(seconds: Long) {
        // Returns silently if seconds is not positive, a timer is already running, or no observer
        // has been registered yet.
        if (seconds <= 0 || isRunning() || observers.isEmpty()) return
        timer.interval(seconds, object : RxTimer.RxAction {
            override fun action(number: Long) {
                observers.forEach {
                    it.onPulse(number)
                }
            }
        })
    }

    fun addObserver(observer: IHeartbeatObserver?): HeartbeatManager {
        if (observer != null && !observers.contains(observer)) {
            observer.onCreate()
            observers.add(observer)
        }
        return this
    }

    fun removeObserver(observer: IHeartbeatObserver?) {
        if (observer != null && observers.contains(observer)) {
            observers.remove(observer)
            observer.onDestroy()
        }
    }
}
