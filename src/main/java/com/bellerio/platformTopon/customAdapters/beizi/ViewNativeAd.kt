/*
 * Wraps an already rendered View as an express native ad and returns that same view as its media
 * view.
 */
package com.bellerio.platformTopon.customAdapters.beizi

import android.view.View
import com.anythink.nativead.unitgroup.api.CustomNativeAd

class ViewNativeAd(var view: View) : CustomNativeAd() {
    override fun getAdMediaView(vararg args: Any?): View {
        return view
    }

    override fun isNativeExpress(): Boolean {
        return true
    }
}
