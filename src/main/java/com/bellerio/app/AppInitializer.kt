/*
 * Startup hook whose init only calls NoOpSingleton.doNothing.
 */
package com.bellerio.app

import com.bellerio.analytics.NoOpSingleton

/**
 * 应用初始化器
 */
object AppInitializer {

    fun init() {
        NoOpSingleton.doNothing()
    }
}
