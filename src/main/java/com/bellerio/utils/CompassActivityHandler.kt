/*
 * Handler bound to the looper of the thread that constructs it. It holds the CompassActivity only
 * through a SoftReference, so a queued message does not keep the activity strongly reachable.
 */
package com.bellerio.utils

import android.os.Handler
import android.os.Message
import com.bellerio.compass.view.CompassActivity
import java.lang.ref.SoftReference

class CompassActivityHandler(activity: CompassActivity) : Handler() {

    private val activityRef = SoftReference(activity)

    override fun handleMessage(msg: Message) {
    }
}
