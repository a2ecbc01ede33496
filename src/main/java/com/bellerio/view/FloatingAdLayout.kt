/*
 * Bottom floating ad banner that stays hidden until bindData supplies an entity whose
 * bottom-banner data has a non-empty image URL. Showing it posts mRunnable to hide it again after
 * mShowTimes milliseconds. Glide then loads the image, hides the layout if loading fails and
 * reports a show event once the image is ready. Clicks on the image run the data's onClick and
 * report a click event. enableBannerView lets callers hide or re-show the banner later using the
 * last bound entity and delay, and the close icon hides it.
 */
package com.bellerio.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.http.entity.tab.CalendarTabEntity
import com.bellerio.utils.LimitClickWrapper

class FloatingAdLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mEntity: CalendarTabEntity? = null
    private val mBannerView: ImageView
    private val mIvClose: ImageView
    /**
     * A single hide task instance, so removeCallbacks can cancel the pending auto-hide.
     */
    private val mRunnable: Runnable = Runnable { setVisible(false) }
    /**
     * Auto-hide delay in milliseconds. It stays 5000 until bound data carries a positive showTimes
     * in seconds; for example, showTimes 8 makes it 8000. The value is kept for later
     * enableBannerView calls.
     */
    private var mShowTimes = 5000L

    init {
        inflate(context, R.layout.view_floating_ad_bottom_layout, this)
        mBannerView = findViewById(R.id.iv_ad)
        mIvClose = findViewById(R.id.iv_close)
        mIvClose.setOnClickListener(this)

        visibility = GONE
    }

    private fun updateBannerView() {
        // If the entity, the banner or its data is null, nothing happens, so binding null leaves
        // the current visibility unchanged.
        mEntity?.adCalendarBottomBanner?.data?.let { data ->
            val imgUrl = data.imgUrl
            if (imgUrl.isNullOrEmpty()) {
                setVisible(false);
            } else {
                setVisible(true)
                if (data.showTimes > 0) mShowTimes = data.showTimes * 1000L
                // The timer starts as soon as the layout turns visible, not when the image
                // finishes loading.
                postDelayed(mRunnable, mShowTimes)
                try {
                    Glide.with(mBannerView.context).load(data.imgUrl).listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            //有可能图片加载失败,在这里移除广告
                            setVisible(false);
                            // Returning false lets Glide go on with its normal failure handling
                            // for the target.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            data.statisticEvent?.let { event ->
                                StatisticsReporter.onEvent(
                                    "calendarPage_floatAd_show", AnalyticsEvents.parseEventParams(
                                        event
                                    )
                                )
                            }
                            // Returning false lets Glide put the drawable into mBannerView itself.
                            return false
                        }
                    }).into(mBannerView)
                } catch (ex: Exception) {
                    //广告图片加载失败
                }
                // The click listener is set as soon as the load has started, whether or not the
                // image later loads.
                mBannerView.setOnClickListener(LimitClickWrapper { view ->
                    data.onClick(context)
                    data.statisticEvent?.let { event ->
                        StatisticsReporter.onEvent(
                            "calendarPage_floatAd_click", AnalyticsEvents.parseEventParams(
                                event
                            )
                        )
                    }
                })
            }
        }
    }

    private fun setVisible(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    fun bindData(entity: CalendarTabEntity?) {
        mEntity = entity
        updateBannerView()
    }

    /**
     * 开放给外部调用，用来显示或隐藏悬浮广告
     */
    fun enableBannerView(isShow: Boolean) {
        if (isShow) {
            // Re-showing requires a bound image URL and restarts the full mShowTimes window; it
            // does not reload the image.
            if (visibility == VISIBLE) return
            if (mEntity?.adCalendarBottomBanner?.data?.imgUrl.isNullOrEmpty()) return
            visibility = VISIBLE
            removeCallbacks(mRunnable)
            postDelayed(mRunnable, mShowTimes)
        } else {
            // Hiding removes the pending auto-hide, so the next show starts a fresh timer.
            if (visibility == GONE) return
            visibility = GONE
            removeCallbacks(mRunnable)
        }
    }

    override fun onClick(view: View?) {
        if (view?.id == R.id.iv_close) {
            setVisible(false)
            mBannerView.removeCallbacks(mRunnable)
        }
    }
}
