/*
 * Adapts a NativeUnifiedAdResponse to the CustomNativeAd contract. Each getter returns the
 * matching field of the response unchanged, and isNativeExpress reports false, so the ad is
 * self-rendered. prepare takes the caller's ad view, inserts the response's container as that
 * view's first child, and then registers click views for interaction.
 */
package com.bellerio.platformTopon.customAdapters.octopus

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.alratec.group.NativeUnifiedAdResponse

/**
 * 自渲染广告加载器
 */
class OctNativeAd(var context: Context, var response: NativeUnifiedAdResponse) : CustomNativeAd() {

    override fun getAdLogo(): Bitmap {
        return response.getLogo(context)
    }

    override fun getAdMediaView(vararg p0: Any?): View? {
        return response.videoView
    }

    override fun getCallToActionText(): String {
        return response.buttonText
    }

    override fun getDescriptionText(): String {
        return response.description
    }

    override fun getIconImageUrl(): String {
        return response.iconUrl
    }

    override fun getMainImageUrl(): String {
        return response.imageUrl
    }

    override fun getTitle(): String {
        return response.title
    }

    override fun isNativeExpress(): Boolean {
        return false
    }

    override fun prepare(p0: View?, p1: ATNativePrepareInfo?) {
        if (p0 is ViewGroup) {
            // Index 0 makes the container the first child, so it is drawn beneath the view's
            // existing children.
            p0.addView(response.viewContainer, 0)
        }
        // Without explicit click views, every leaf view of the ad view becomes clickable
        val clickViewList = p1?.clickViewList ?: (if (p0 != null) ArrayList<View>().also { collectClickViews(it, p0) } else null)
        // runCatching discards any exception from registration, so prepare does not throw for it.
        // A null list is passed on when p0 is null and p1 supplies no list.
        runCatching {
            response.registerViewForInteraction(clickViewList)
        }
    }

    /**
     * Walks the tree depth-first and adds only non-ViewGroup views, in child order. A ViewGroup
     * with no children adds nothing.
     */
    private fun collectClickViews(list: MutableList<View>, v: View) {
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                collectClickViews(list, v.getChildAt(i))
            }
        } else {
            list.add(v)
        }
    }
}
