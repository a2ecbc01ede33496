package com.bellerio.utils

import android.os.Build

/** Android version checks. */
object SdkVersion {
    /**
     * M is API 23.
     */
    val marshmallowOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    /**
     * P is API 28.
     */
    val pieOrLater: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
}
