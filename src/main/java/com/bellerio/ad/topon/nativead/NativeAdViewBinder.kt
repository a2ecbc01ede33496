/*
 * Binds a TopOn native ad's material into one of three self-rendered layouts (big image, image
 * with text, and linked text) and returns the `ATNativePrepareInfo` the SDK needs to track that
 * layout. Each builder returns null when the context, material or root view is null. Otherwise it
 * finds its child views by id inside `selfRenderView` and fills the media or image area, title,
 * description and logo, hiding any slot the material leaves empty. While filling, it collects the
 * clickable views. It finishes by setting the ad-choice icon's layout params, the close view and
 * the click list. The object holds no state, so each call depends only on its arguments.
 */
package com.bellerio.ad.topon.nativead

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.FrameLayout.LayoutParams
import android.widget.ImageView
import android.widget.TextView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.ATNativePrepareInfo
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.view.FixedRatioShapedImageView
import com.bellerio.view.ShapedImageView

object NativeAdViewBinder {

    @JvmStatic
    fun buildBigImageInfo(
        activity: Context?,
        adMaterial: ATNativeMaterial?,
        selfRenderView: View?,
        closeButton: View?
    ): ATNativePrepareInfo? {
        // A null argument yields null rather than a partially bound layout, so callers must handle
        // a null result.
        if (activity == null || adMaterial == null || selfRenderView == null) {
            return null
        }
        // The big-image and linked-text builders use the extended info type, while the image-text
        // builder uses the plain one.
        val inf = ATNativePrepareExInfo()
        val imageLayout = selfRenderView.findViewById<FrameLayout>(R.id.fl_ad_bigimg_container)
        val logoFrameLayout = selfRenderView.findViewById<View>(R.id.fl_ad_bigimg_logo_container)
        val logoInnerLayout = selfRenderView.findViewById<View>(R.id.ll_ad_bigimg_logo_group)
        val logoIcon = selfRenderView.findViewById<ImageView>(R.id.iv_ad_bigimg_logo_icon)
        val logoImg = selfRenderView.findViewById<ImageView>(R.id.iv_ad_bigimg_logo_img)
        val adTitle = selfRenderView.findViewById<TextView>(R.id.iv_ad_bigimg_title)
        val adDescription = selfRenderView.findViewById<TextView>(R.id.tv_ad_bigimg_desc)
        val closeView = selfRenderView.findViewById<View>(R.id.iv_ad_bigimg_detail)
        // Collects the views the SDK should treat as ad clicks; it is filled as each slot is
        // bound.
        val clickViewList: MutableList<View> = ArrayList()


        // The media view is requested with the container before the container is cleared, so the
        // SDK gets the parent it will be shown in.
        val mediaView = adMaterial.getAdMediaView(imageLayout)
        val height = adMaterial.mainImageHeight
        val width = adMaterial.mainImageWidth
        // The image size is derived from the screen width, not from the container's measured
        // width.
        val layoutWidth = activity.resources.displayMetrics.widthPixels
        val layoutHeight: Int
        val layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        imageLayout.removeAllViews()
        if (mediaView != null) {
            // For a landscape main image the height keeps the image's ratio at screen width. For
            // example, a 1280x720 image on a 1080 px screen gives 1080*720/1280 = 607 px, because
            // integer division truncates.
            if (width > 0 && height > 0 && width > height) {
                layoutHeight = layoutWidth * height / width
                layoutParams.width = layoutWidth
                layoutParams.height = layoutHeight
            } else {
                // 非横图时按 1024:600 的比例计算高度
                layoutHeight =
                    layoutWidth * 600 / 1024
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = layoutHeight
            }

            // A view that still has a parent cannot be added to another `ViewGroup` (Android
            // throws), so it is detached first.
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }
            layoutParams.gravity = Gravity.CENTER
            mediaView.layoutParams = layoutParams
            imageLayout.addView(mediaView)
            clickViewList.add(mediaView)
            imageLayout.visibility = View.VISIBLE
        } else {
            // Without a media view, a static main image is shown if a URL exists; otherwise the
            // whole image area is hidden.
            if (!TextUtils.isEmpty(adMaterial.mainImageUrl)) {
                val imageView = FixedRatioShapedImageView(activity)
                imageView.updateShape(
                    1,
                    DimenUtils.dpToPx(4f).toFloat()
                )
                // Portrait images are fitted whole, while landscape or square images are cropped
                // to fill.
                if (adMaterial.mainImageHeight > adMaterial.mainImageWidth) {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                ImageLoader2.loadWithPlaceholder(
                    activity,
                    adMaterial.mainImageUrl,
                    imageView,
                    R.drawable.calendar_img_default_16x9
                )
                // In this branch the params are still `MATCH_PARENT` by `WRAP_CONTENT` with no
                // gravity, because the computed size is only applied to media views.
                imageView.layoutParams = layoutParams
                imageLayout.addView(imageView)
                // Only the static image is registered as the main image view; a media view is only
                // added to the click list.
                inf.setMainImageView(imageView)
                clickViewList.add(imageView)
                imageLayout.visibility = View.VISIBLE
            } else {
                imageLayout.removeAllViews()
                imageLayout.visibility = View.GONE
            }
        }

        // A null or blank title hides the title view and leaves it out of the click list.
        adMaterial.title
            ?.takeIf {
                it.isNotBlank()
            }
            ?.let { title ->
                adTitle.text = title
                inf.titleView = adTitle
                clickViewList.add(adTitle)
                adTitle.visibility = View.VISIBLE
            } ?: run {
            adTitle.visibility = View.GONE
        }
        // The detail view is always clickable as part of the ad, even when it is hidden; the SDK
        // close view is the separate `closeButton` argument.
        clickViewList.add(closeView)
        if (!TextUtils.isEmpty(adMaterial.descriptionText)) {
            // 描述性文字
            adDescription.text = adMaterial.descriptionText
            inf.descView = adDescription
            clickViewList.add(adDescription)
            adDescription.visibility = View.VISIBLE
        } else {
            // 原生广告默认使用标题 占用描述语位置
            if (!TextUtils.isEmpty(adMaterial.title)) {
                adDescription.text = adMaterial.title
                inf.descView = adDescription
                clickViewList.add(adDescription)
                adDescription.visibility = View.VISIBLE
                adTitle.visibility = View.GONE
            } else {
                adDescription.visibility = View.GONE
            }
        }

        // 广告logo和logo的父布局
        if (!TextUtils.isEmpty(adMaterial.adChoiceIconUrl)) {
            logoImg.visibility = View.GONE
            logoInnerLayout.visibility = View.VISIBLE
            logoFrameLayout.visibility = View.VISIBLE
            // The URL form loads into the icon inside the inner group, while the bitmap form uses
            // the separate image view; both register the outer container as the logo view.
            ImageLoader2.loadImage(activity, adMaterial.adChoiceIconUrl, logoIcon);
            inf.setAdLogoView(logoFrameLayout);
        } else if (adMaterial.adLogo != null) {
            logoInnerLayout.visibility = View.GONE
            logoImg.visibility = View.VISIBLE
            logoFrameLayout.visibility = View.VISIBLE
            logoImg.setImageBitmap(adMaterial.adLogo)
            inf.adLogoView = logoFrameLayout
        } else {
            logoFrameLayout.visibility = View.GONE
        }

        //设置choice icon的显示样式
        val choiceParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        choiceParams.height = DimenUtils.dpToPx(14f)
        choiceParams.width = DimenUtils.dpToPx(40f)
        choiceParams.bottomMargin = DimenUtils.dpToPx(47.5f)
        choiceParams.marginEnd = DimenUtils.dpToPx(15.5f)
        choiceParams.gravity = Gravity.END or Gravity.BOTTOM
        inf.choiceViewLayoutParams = choiceParams
        // `closeButton` may be null, in which case no close view is registered.
        inf.closeView = closeButton
        inf.clickViewList = clickViewList
        return inf
    }

    @JvmStatic
    fun buildImageTextInfo(
        activity: Context?,
        adMaterial: ATNativeMaterial?,
        selfRenderView: View?,
        closeButton: View?,
        from: Int
    ): ATNativePrepareInfo? {
        if (activity == null || adMaterial == null || selfRenderView == null) {
            return null
        }
        // Flow mirrors `buildBigImageInfo` except for the image sizing and the choice-icon
        // placement.
        val inf = ATNativePrepareInfo()
        val imageLayout = selfRenderView.findViewById<FrameLayout>(R.id.fl_ad_imgtxt_container)
        val logoFrameLayout = selfRenderView.findViewById<View>(R.id.fl_ad_imgtxt_logo_container)
        val logoInnerLayout = selfRenderView.findViewById<View>(R.id.ll_ad_imgtxt_logo_group)
        val logoIcon = selfRenderView.findViewById<ImageView>(R.id.iv_ad_imgtxt_logo_icon)
        val logoImg = selfRenderView.findViewById<ImageView>(R.id.iv_ad_imgtxt_logo_img)
        val adTitle = selfRenderView.findViewById<TextView>(R.id.iv_ad_imgtxt_title)
        val adDescription = selfRenderView.findViewById<TextView>(R.id.tv_ad_imgtxt_desc)
        val closeView = selfRenderView.findViewById<View>(R.id.iv_ad_imgtxt_detail)
        val clickViewList: MutableList<View> = ArrayList()

        // As in the big-image builder, the media view is fetched before the container is cleared.
        val mediaView = adMaterial.getAdMediaView(imageLayout)
        imageLayout.removeAllViews()
        if (mediaView != null) {
            if (mediaView.parent != null) {
                (mediaView.parent as ViewGroup).removeView(mediaView)
            }
            val layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            layoutParams.gravity = Gravity.CENTER
            // No ratio is computed here; the media view takes the full width and its own height,
            // centred.
            imageLayout.addView(mediaView, layoutParams)
            clickViewList.add(mediaView)
            imageLayout.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(adMaterial.mainImageUrl)) {
                val imageView = ShapedImageView(activity)
                imageView.updateShape(
                    1,
                    DimenUtils.dpToPx(4f).toFloat()
                )
                // The static image is a fixed 111x73 dp thumbnail, unlike the full-width image in
                // the big layout.
                imageView.layoutParams =
                    LayoutParams(DimenUtils.dpToPx(111f), DimenUtils.dpToPx(73f))

                if (adMaterial.mainImageHeight > adMaterial.mainImageWidth) {
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }

                ImageLoader2.loadWithPlaceholder(
                    activity,
                    adMaterial.mainImageUrl,
                    imageView,
                    R.drawable.calendar_img_default_4x3
                )
                imageLayout.addView(imageView)
                inf.setMainImageView(imageView)
                clickViewList.add(imageView)
                imageLayout.visibility = View.VISIBLE

            } else {
                imageLayout.removeAllViews()
                imageLayout.visibility = View.GONE

            }
        }

        adMaterial.title
            ?.takeIf {
                it.isNotBlank()
            }?.let {
                adTitle.text = it
                inf.titleView = adTitle
                clickViewList.add(adTitle)
                adTitle.visibility = View.VISIBLE
            } ?: run {
            adTitle.visibility = View.GONE
        }

        clickViewList.add(closeView)

        if (!TextUtils.isEmpty(adMaterial.descriptionText)) {
            // 描述性文字
            adDescription.text = adMaterial.descriptionText
            inf.descView = adDescription
            clickViewList.add(adDescription)
            adDescription.visibility = View.VISIBLE
        } else {
            // 原生广告默认使用标题 占用描述语位置
            if (!TextUtils.isEmpty(adMaterial.title)) {
                adDescription.text = adMaterial.title
                inf.descView = adDescription
                clickViewList.add(adDescription)
                adDescription.visibility = View.VISIBLE
                adTitle.visibility = View.GONE
            } else {
                adDescription.visibility = View.GONE
            }
        }

        // 广告logo和logo的父布局
        if (!TextUtils.isEmpty(adMaterial.adChoiceIconUrl)) {
            logoImg.visibility = View.GONE
            logoInnerLayout.visibility = View.VISIBLE
            logoFrameLayout.visibility = View.VISIBLE
            ImageLoader2.loadImage(activity, adMaterial.adChoiceIconUrl, logoIcon);
            inf.setAdLogoView(logoFrameLayout);
        } else if (adMaterial.adLogo != null) {
            logoInnerLayout.visibility = View.GONE
            logoImg.visibility = View.VISIBLE
            logoFrameLayout.visibility = View.VISIBLE
            logoImg.setImageBitmap(adMaterial.adLogo)
            inf.adLogoView = logoFrameLayout
        } else {
            logoFrameLayout.visibility = View.GONE
        }

        //设置choice icon的显示样式
        val choiceParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        choiceParams.height = DimenUtils.dpToPx(14f)
        choiceParams.width = DimenUtils.dpToPx(40f)
        // `from` equal to 3 puts the choice icon at the bottom end. Any other value puts it at the
        // bottom start, 86 dp in, which leaves room for the thumbnail.
        if (from == 3) {
            choiceParams.bottomMargin = DimenUtils.dpToPx(19f)
            choiceParams.marginEnd = DimenUtils.dpToPx(15f)
            choiceParams.gravity = Gravity.END or Gravity.BOTTOM
        } else {
            choiceParams.bottomMargin = DimenUtils.dpToPx(19f)
            choiceParams.marginStart = DimenUtils.dpToPx(86f)
            choiceParams.gravity = Gravity.START or Gravity.BOTTOM
        }
        inf.choiceViewLayoutParams = choiceParams
        // The close view is the `closeButton` argument, not the detail view found in the layout.
        inf.closeView = closeButton
        inf.clickViewList = clickViewList
        return inf
    }

    @JvmStatic
    fun buildLinkedTextInfo(
        activity: Context?,
        adMaterial: ATNativeMaterial?,
        selfRenderView: View?
    ): ATNativePrepareInfo? {
        if (activity == null || adMaterial == null || selfRenderView == null) {
            return null
        }
        // This layout has no title view; the title can only appear through the description
        // fallback.
        val inf = ATNativePrepareExInfo()
        val iconLayout = selfRenderView.findViewById<FrameLayout>(R.id.iv_ad_linkedtxt_icon)
        val adDescription = selfRenderView.findViewById<TextView>(R.id.tv_ad_linkedtxt_desc)
        val logoView = selfRenderView.findViewById<View>(R.id.tv_ad_linkedtxt_logo)
        val closeView = selfRenderView.findViewById<View>(R.id.iv_ad_linkedtxt_close)
        val clickViewList: MutableList<View> = ArrayList()


        iconLayout.removeAllViews()
        // Icon precedence is the SDK-supplied icon view, then the icon URL, then the main image
        // URL cropped as an icon, and otherwise the icon area is hidden.
        if (adMaterial.adIconView != null) {
            // The SDK's icon view is added without being detached from any earlier parent.
            iconLayout.addView(adMaterial.adIconView)
            inf.iconView = adMaterial.adIconView
            clickViewList.add(adMaterial.adIconView)
            iconLayout.visibility = View.VISIBLE
        } else {
            if (!TextUtils.isEmpty(adMaterial.iconImageUrl)) {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader2.loadCropped(
                    activity,
                    adMaterial.iconImageUrl,
                    imageView,
                    3
                )
                iconLayout.addView(imageView)
                inf.iconView = imageView
                clickViewList.add(imageView)
                iconLayout.visibility = View.VISIBLE
            } else if (!TextUtils.isEmpty(adMaterial.mainImageUrl)) {
                val imageView = ImageView(activity)
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                ImageLoader2.loadCropped(
                    activity,
                    adMaterial.mainImageUrl,
                    imageView,
                    3
                )
                iconLayout.addView(imageView)
                inf.iconView = imageView
                clickViewList.add(imageView)
                iconLayout.visibility = View.VISIBLE
            } else {
                iconLayout.removeAllViews()
                iconLayout.visibility = View.GONE
            }
        }

        if (!TextUtils.isEmpty(adMaterial.descriptionText)) {
            // 描述性文字
            adDescription.text = adMaterial.descriptionText
            inf.descView = adDescription
            clickViewList.add(adDescription)
            adDescription.visibility = View.VISIBLE
        } else {
            // 原生广告默认使用标题 占用描述语位置
            if (!TextUtils.isEmpty(adMaterial.title)) {
                // Unlike the other builders there is no title view to hide, so the title simply
                // fills the description slot.
                adDescription.text = adMaterial.title
                inf.descView = adDescription
                clickViewList.add(adDescription)
                adDescription.visibility = View.VISIBLE
            } else {
                adDescription.visibility = View.GONE
            }
        }

        // 广告logo和logo的父布局
        if (!TextUtils.isEmpty(adMaterial.adChoiceIconUrl)) {
            logoView.visibility = View.VISIBLE
            inf.adLogoView = logoView
        } else if (adMaterial.adLogo != null) {
            logoView.visibility = View.VISIBLE
            inf.adLogoView = logoView
        } else {
            // `INVISIBLE` keeps the logo's layout space, so the row does not shift when an ad has
            // no logo.
            logoView.visibility = View.INVISIBLE
        }

        //设置choice icon的显示样式
        val choiceParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
        // The choice icon is 38x20 dp, vertically centred at the end with a 28 dp end margin.
        choiceParams.height = DimenUtils.dpToPx(20f)
        choiceParams.width = DimenUtils.dpToPx(38f)
        choiceParams.marginEnd = DimenUtils.dpToPx(28f)
        choiceParams.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        inf.choiceViewLayoutParams = choiceParams
        // The close view here comes from the layout itself, and it is not added to the click list.
        inf.closeView = closeView
        inf.clickViewList = clickViewList
        return inf
    }
}
