/*
 * Adds share text and audience targeting to a base ad. isValid rejects the ad by audience, wish
 * state or show window before it defers to the base check. jump hands the link and the share
 * fields to LinkRouter.
 */
package com.bellerio.http.entity.ad

import android.content.Context
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.preferences.NewUserPrefs

open class AdBaseShare : AdBase() {

    var duration: Int = 0

    /**
     * This is compared against NewUserPrefs.getTimeSinceFirstStart(). While it is left at 0, any
     * non-negative value hides a new-user ad.
     */
    private var showDays = 0

    private var shareTitle: String? = null

    private var shareContent: String? = null

    private var shareHead: String? = null

    /**
     * The default ALL matches neither audience check in isValid, so only the wish check and the
     * base check apply.
     */
    private var targetUser = CAROUSEL_AD_TARGET_USER_ALL

    private var adType: Int = 0

    // Hidden for new users past their show window, for wish ads once a wish was made,
    // and for old-user ads while the flag is set.
    override fun isValid(): Boolean =
        if (targetUser == CAROUSEL_AD_TARGET_USER_NEW && NewUserPrefs.getTimeSinceFirstStart() >= showDays) {
            false
        } else if (adType == CAROUSEL_AD_TYPE_WISH && NewUserPrefs.hasWished()) {
            false
        } else if (targetUser == CAROUSEL_AD_TARGET_USER_OLD && NewUserPrefs.isSessionFlag) {
            false
        } else {
            super.isValid()
        }

    override fun jump(context: Context?, sourceFrom: String?) {
        LinkRouter.openWithMode(context, urlType, url, title, shareTitle, shareContent, shareHead, sourceFrom, statisticEvent)
    }

    companion object {
        const val CAROUSEL_AD_TYPE_WISH = 1
        const val CAROUSEL_AD_TYPE_PREDICT = 2
        const val CAROUSEL_AD_TARGET_USER_NEW = 1
        const val CAROUSEL_AD_TARGET_USER_OLD = 2
        const val CAROUSEL_AD_TARGET_USER_ALL = 3
    }


}
