/*
 * A card container that, while the spring festival style is on, draws a fireworks GIF beneath a
 * looping snow Lottie animation and plays the fireworks a fixed number of rounds before ending the
 * effect. Turning the style on adds both views and starts them. When the last round ends, the snow
 * is cancelled and both listeners are told after a delay. Turning the style off removes the views
 * and fades the background out. The flags paused, isPlaying and hasFinished are shared by the
 * start, pause, resume and stop paths. Attach state and window focus decide when playback pauses
 * or resumes.
 */
package com.bellerio.home.calendar.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bellerio.R
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.IntParser

class CalendarCardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * onChange(false) is sent after the last fireworks round; onChange(true) is sent once during
     * the background fade-out.
     */
    interface OnStyleChangeListener {
        fun onChange(changeText: Boolean)
    }

    private var fireworksView: ImageView? = null
    private var snowView: LottieAnimationView? = null

    /**
     * Kept from Glide's onResourceReady so pause, resume and stop can reach the running GIF after
     * it has been loaded.
     */
    private var fireworksDrawable: GifDrawable? = null

    /**
     * 应用是否切换到后台,不可见
     */
    private var paused: Boolean = false
    /**
     * True from startAnimation until a GIF round ends; resumeAnimation uses it to choose between
     * showing the current drawable again and starting over.
     */
    private var isPlaying: Boolean = false
    /**
     * Makes onChange(true) fire only once per fade-out; it is reset each time the style is turned
     * on.
     */
    private var hasNotified: Boolean = false

    /**
     * Both isAttached and windowFocused must be true before resumeAnimation un-pauses;
     * FireworksImageView also reads them.
     */
    private var isAttached = false
    private var springFestivalStyle = false

    /**
     * Built once per run and registered on the GIF; its onAnimationEnd counts rounds and chains
     * the next one. stopAnimation clears it so a later run builds a fresh one.
     */
    private var lastFireworkCallback: AnimationCallback? = null
    private var onFireworkAnimationEndListener: CalendarTabFragment.OnFireworkAnimationEndListener? =
        null
    var mListener: OnStyleChangeListener? = null

    /**
     * Counts started rounds and is compared with MAX_PLAY_TIMES in the end callback.
     */
    private var playTimes = 0
    /**
     * Starts true, so pause and resume do nothing until the style is turned on.
     */
    private var hasFinished = true// 标记当前用户状态在下次设置style之前，不需要继续播放动效
    private var windowFocused = true

    init {
        setBackgroundColor(Color.WHITE)
    }

    /**
     * Progress is reset to 0 so a later playAnimation starts from the first frame.
     */
    private fun cancelSnowAnim() {
        snowView?.apply {
            cancelAnimation()
            progress = 0F
            visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        if (windowFocused) {
            resumeAnimation()
        }
    }

    /**
     * Losing focus, or gaining it while detached, pauses playback.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        windowFocused = hasWindowFocus
        if (hasWindowFocus && isAttached) {
            resumeAnimation()
        } else {
            pauseAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        pauseAnimation()
    }

    /**
     * Snow is added at index 1, above the fireworks, so it draws on top. Its height is four
     * week-row heights. This runs each time the style turns on; turning it off removes both views.
     */
    private fun createAndAddViews() {
        val context = context
        fireworksView = FireworksImageView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        snowView = LottieAnimationView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DimenUtils.computeWeekViewHeight(context) * 4)
            setAnimation("snow/data.json")
            imageAssetsFolder = "snow/images"
            repeatCount = LottieDrawable.INFINITE
        }
        addView(fireworksView, 0)
        addView(snowView, 1)
    }

    /**
     * Does nothing while paused; resumeAnimation calls it again later. restart=true skips the
     * initial delay for follow-up rounds.
     */
    private fun startAnimation(restart: Boolean = false) {
        if (paused) {
            return
        }
        isPlaying = true
        playTimes++

        if (lastFireworkCallback == null) {
            lastFireworkCallback = object : AnimationCallback() {
                override fun onAnimationEnd(drawable: Drawable?) {
                    isPlaying = false
                    // Example: the first call sets playTimes to 1, so the first end replays. That
                    // replay sets it to 2, so the second end reaches MAX_PLAY_TIMES (2) and
                    // finishes.
                    if (playTimes >= MAX_PLAY_TIMES) {
                        hasFinished = true
                        cancelSnowAnim()
                        // If the view is paused when this delayed block runs, neither listener is
                        // told. Because hasFinished is already true, resumeAnimation will not
                        // retry.
                        postDelayed({
                            if (!paused) {
                                mListener?.onChange(false)
                                onFireworkAnimationEndListener?.onFireworkAnimationEnd()
                            }
                        }, LOOP_DELAY_MS)
                    } else {
                        startAnimation(true)
                    }
                }
            }
        }

        // The snow starts at once, while the fireworks wait for startDelay.
        loadSnowAnimation()

        val startDelay = if (restart) 0L else START_DELAY_MS
        postDelayed({
            loadFireworks(fireworksView)
        }, startDelay)
    }

    @SuppressLint("CheckResult")
    private fun loadFireworks(imageView: ImageView?) {
        if (imageView == null) return
        runCatching {
            val drawable = imageView.drawable
            if (drawable is GifDrawable && !hasFinished) {
                // One loop per round makes the GIF end, so the callback can count rounds.
                drawable.setLoopCount(1)

                // Undoes a setVisible(false) from pauseAnimation. Stopping before start makes the
                // replay begin from the first frame.
                drawable.setVisible(true, false)
                if (drawable.isRunning) {
                    drawable.stop()
                }
                drawable.start()
            } else {
                Glide.with(context)
                    .asGif()
                    .skipMemoryCache(true)
                    .load("file:///android_asset/spring_festival_fireworks.gif")
                    .addListener(object : RequestListener<GifDrawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<GifDrawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            return false
                        }

                        override fun onResourceReady(
                            resource: GifDrawable,
                            model: Any,
                            target: Target<GifDrawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            fireworksDrawable = resource
                            resource?.setLoopCount(1)
                            val callback = lastFireworkCallback

                            // The callback is only registered for the container's own fireworks
                            // view.
                            if (imageView == fireworksView) {
                                if (null != callback) resource?.registerAnimationCallback(callback)
                            }
                            // If a pause happened during loading, the new drawable is hidden after
                            // Glide has set it.
                            if (paused) {
                                post {
                                    setGifDrawableVisible(false)
                                }
                            }
                            // Returning false lets Glide put the drawable into the target view.
                            return false
                        }
                    }).into(imageView)
            }
        }

    }

    private fun loadSnowAnimation() {
        snowView?.apply {
            if (!isAnimating) {
                playAnimation()
            }
        }
    }

    /**
     * Repeating the current value is ignored, so views are never added twice.
     */
    fun setSpringFestivalStyle(springFestivalStyle: Boolean) {
        if (this.springFestivalStyle == springFestivalStyle) {
            return
        } else {
            this.springFestivalStyle = springFestivalStyle
        }
        if (springFestivalStyle) {
            hasNotified = false
            hasFinished = false
            playTimes = 0
            setBackgroundResource(R.drawable.calendar_card_spring_festival_bg)

            createAndAddViews()

            startAnimation()
        } else {
            hasFinished = true
            removeView(snowView)
            removeView(fireworksView)
            stopAnimation()

            // With no background there is nothing to fade; white is set and no onChange(true) is
            // sent.
            val background = background
            if (background == null) {
                setBackgroundColor(Color.WHITE)
                return
            }

            // Alpha goes from 255 to 0 over FADE_DURATION_MS. onChange(true) fires on the first
            // frame at or below 191, which is after alpha has dropped by 64.
            ObjectAnimator.ofInt(background, "alpha", 255, 0).apply {
                duration = FADE_DURATION_MS
                addUpdateListener { animation ->
                    if (IntParser.parseInt(animation.animatedValue.toString()) <= ALPHA_THRESHOLD && !hasNotified
                    ) {
                        hasNotified = true
                        mListener?.onChange(true)
                    }

                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // Once the fade completes, the faded drawable is replaced by plain white.
                        setBackgroundColor(Color.WHITE)
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })
            }.start()
        }

    }

    fun addOnFireworkAnimationEndListener(listener: CalendarTabFragment.OnFireworkAnimationEndListener) {
        onFireworkAnimationEndListener = listener
    }

    /**
     * Acts only when paused and unfinished, and only when attached and focused. A round that was
     * mid-play is shown again; otherwise a start skipped while paused is run now. Throwables are
     * swallowed.
     */
    fun resumeAnimation() {
        try {
            //当前燃放结束,无需继续,活动结束,不可见
            if (hasFinished) return

            if (paused && !hasFinished) {
                if (isAttached && windowFocused) {
                    paused = false

                    snowView?.resumeAnimation()
                    if (isPlaying) {
                        setGifDrawableVisible(true)
                    } else {
                        startAnimation()
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * The second argument false asks the drawable not to restart; hiding a Glide GifDrawable stops
     * its frame updates.
     */
    private fun setGifDrawableVisible(visible: Boolean) {
        runCatching {
            fireworksDrawable?.setVisible(visible, false)
        }
    }

    /**
     * Runs once per pause and does nothing after the effect has finished; throwables are
     * swallowed.
     */
    fun pauseAnimation() {
        try {
            //当前或动效结束,无需继续
            if (!paused && !hasFinished) {
                paused = true

                snowView?.pauseAnimation()
                setGifDrawableVisible(false)
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Recycles the GIF, drops its callbacks and clears both references, so a later run reloads and
     * re-registers.
     */
    fun stopAnimation() {
        if (hasFinished) {
            return
        }
        isPlaying = false
        runCatching {
            cancelSnowAnim()
            fireworksDrawable?.apply {
                recycle()
                clearAnimationCallbacks()
            }
            fireworksDrawable = null
        }
        lastFireworkCallback = null
    }

    inner class FireworksImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) :
        ImageView(context, attrs, defStyleAttr) {
        /**
         * The view reports itself visible only while the container is attached and the window is
         * focused, so the drawable's visibility follows focus.
         */
        override fun onVisibilityAggregated(isVisible: Boolean) {
            super.onVisibilityAggregated(isVisible && windowFocused && isAttached)
        }
    }

    companion object {

        const val FADE_DURATION_MS = 2000L
        /**
         * The alpha value at which onChange(true) fires during the fade.
         */
        const val ALPHA_THRESHOLD = 191

        private const val MAX_PLAY_TIMES = 2

        private const val LOOP_DELAY_MS = 1000L

        /**
         * The delay before the first fireworks round starts; the snow is already playing by then.
         */
        private const val START_DELAY_MS = 1100L

    }
}
