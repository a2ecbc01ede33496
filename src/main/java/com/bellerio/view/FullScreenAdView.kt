/*
 * Shows a full-screen ad, preferring a Lottie animation loaded from a zip URL and falling back to
 * a plain image when there is no animation or it fails to load. bindData decides whether anything
 * is shown, from the ad's validity and MottoWidgetPrefs. Both the close button and a tap on the ad
 * call closeAdView, which calls saveFullScreenAdClosedTime and hides the view. Statistic events
 * are reported on close, on tap and when the plain image is displayed.
 */
package com.bellerio.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bellerio.R
import com.bellerio.http.entity.motto.MottoFullScreenAd
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.preferences.MottoWidgetPrefs
import com.rj.util.statistic.StatisticHelper

class FullScreenAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), OnLimitClickListener {

    private lateinit var lottieAdView: LottieAnimationView
    private lateinit var adImageView: ImageView

    private var adData: MottoFullScreenAd? = null

    init {
        val view = inflate(context, R.layout.view_full_screen_ad, this)
        // Taps anywhere on the ad go through LimitClickWrapper with this view as its listener, so
        // they end up in onClick below.
        setOnClickListener(LimitClickWrapper(this))
        lottieAdView = view.findViewById(R.id.lottie_full_screen_ad)
        adImageView = view.findViewById(R.id.iv_full_screen_ad)
        view.findViewById<View>(R.id.tv_full_screen_ad_close).setOnClickListener(
            LimitClickWrapper {
                closeAdView()
                StatisticHelper.reportEvent("负一屏广告-关闭-点击")
            }
        )
    }

    fun bindData(ad: MottoFullScreenAd?) {
        // adData is stored before the checks, so onClick still sees the last ad passed in even
        // when it was rejected and the view hidden.
        adData = ad
        // A null ad, an invalid one or one refused by shouldShowFullScreenAd falls through to the
        // last elvis and hides the view.
        ad?.takeIf {
            it.isValid() && MottoWidgetPrefs.shouldShowFullScreenAd()
        }?.also { adData ->
            adData.lottieImg?.also { lottieImg ->
                adImageView.visibility = View.GONE
                lottieAdView.visibility = View.VISIBLE
                // The outer view becomes visible only once the composition loads. If it fails, the
                // plain image is shown instead. The elvis after also falls back only when
                // lottieImg is null, because also returns its non-null receiver.
                LottieCompositionFactory.fromUrl(lottieAdView.context, lottieImg.zipUrl, lottieImg.md5)
                    .addListener { composition ->
                        visibility = View.VISIBLE
                        lottieAdView.repeatCount = lottieImg.repeatCount
                        lottieAdView.setComposition(composition)
                        lottieAdView.playAnimation()
                    }.addFailureListener {
                        showNormalImageAd(adData.imgUrl)
                    }
            } ?: showNormalImageAd(adData.imgUrl)
        } ?: setVisibility(View.GONE)
    }

    private fun showNormalImageAd(imgUrl: String?) {
        lottieAdView.visibility = View.GONE
        adImageView.visibility = View.VISIBLE
        visibility = View.VISIBLE
        ImageLoader2.loadImage(context, imgUrl, adImageView,
            object : RequestListener<Drawable> {

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // Returning true tells Glide the failure is handled, and the whole ad is
                    // hidden rather than left showing an empty image.
                    this@FullScreenAdView.visibility = View.GONE
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable, model: Any, target: Target<Drawable>?,
                    dataSource: DataSource, isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide still set the drawable on adImageView. The
                    // exposure event fires only on this image path, never for the Lottie
                    // animation.
                    StatisticHelper.reportEvent("负一屏广告-曝光")
                    return false
                }
            }
        )
    }

    override fun onClick(v: View?) {
        adData?.onClick(context)
        // A tapped ad is closed the same way as a dismissed one, so it also records a closed time.
        closeAdView()
        StatisticHelper.reportEvent("负一屏广告-点击")
    }

    private fun closeAdView() {
        MottoWidgetPrefs.saveFullScreenAdClosedTime()
        visibility = View.GONE
    }
}
