/*
 * Finds a drawable resource id by name in the app's own package.
 */
package com.bellerio.home.userinfo.icon

import android.content.res.Resources
import app.init.AppContextHolder

/**
 * Description:获取ICON ID
 */
object IconResolver {
    fun getIconId(name: String?): Int {
        val applicationId = AppContextHolder.getContext().packageName
        val value = "ic_$name"
        val resources: Resources = AppContextHolder.getContext().resources
        // Looks up the drawable ic_<name>, so a null name searches for ic_null; getIdentifier
        // returns 0 when nothing matches.
        val iconId = resources.getIdentifier(value, "drawable", applicationId)
        return if (iconId > 0) iconId else 0
    }
}
