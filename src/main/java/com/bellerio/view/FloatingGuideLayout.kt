/*
 * Slide-up guide overlay that inflates a track image and a point image and animates them once
 * startAnimation is called. The track fades in over two seconds while the point moves up 28dp
 * every second and restarts endlessly. Starting also records in CalendarPrefs that the guide has
 * been shown. Any setVisibility call to a non-visible state cancels the point animation.
 */
package com.bellerio.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.preferences.CalendarPrefs

class FloatingGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    private val mTrackView: ImageView
    private val mPointView: ImageView
    private val mTrackAnim: AlphaAnimation
    private val mPointAnim: ObjectAnimator

    init {
        //引导视图
        val view = inflate(context, R.layout.view_guide_slide_top_layout, this)
        mTrackView = view.findViewById(R.id.iv_guide_slide_up_track)
        mPointView = view.findViewById(R.id.iv_guide_slide_up_point)
        mTrackAnim = AlphaAnimation(0f, 1f)
        mTrackAnim.duration = 2000
        mPointAnim = ObjectAnimator.ofFloat(
            mPointView, "translationY",
            *floatArrayOf(0f, DimenUtils.dip2px(-28f).toFloat())
        )
        mPointAnim.duration = 1000
        mPointAnim.repeatCount = ValueAnimator.INFINITE
        mPointAnim.repeatMode = ValueAnimator.RESTART
    }

    fun startAnimation() {
        mTrackView.animation = mTrackAnim
        mTrackView.visibility = VISIBLE
        mPointAnim.start()
        CalendarPrefs.setGuideSlideUpShown()
    }

    public override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != VISIBLE) {
            // Only the ObjectAnimator is cancelled here; the track's AlphaAnimation stays attached
            // as set.
            mPointAnim.cancel()
        }
    }
}
