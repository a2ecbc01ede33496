/*
 * Lifecycle and tick callbacks that HeartbeatManager invokes on each registered observer.
 */
package com.bellerio.heartbeat

interface IHeartbeatObserver {
    fun onCreate()

    fun onPulse(progress: Long)

    fun onDestroy()
}
