/*
 * Shows a compass over a back-camera preview, with four tabs (喜神, 财神, 生门, 福神) whose directions
 * come as a string array in the launching intent. Orientation readings go from onSensorChanged
 * into the CompassView, which calls back onGodPointed. That method asks calcUIVisibility about
 * each god in turn; the matching god becomes the current Lottie mascot, and its recommendation
 * card is filled and shown if fetched data exists and the card was not closed. The presenter fills
 * the four data fields later, and tab clicks go through handleGodSelect. The closed and showing
 * flags last across pointings, and the camera is bound only after the permission check or request
 * grants access.
 */
package com.bellerio.compass.view

import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.util.Size
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.Toast
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.compass.presenter.CompassPresenter
import com.bellerio.databinding.ActivityCompassBinding
import com.bellerio.http.entity.CompassEntity
import com.bellerio.permission.PermissionHelper
import com.bellerio.utils.CompassActivityHandler
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.OnLimitClickListener
import com.google.common.util.concurrent.ListenableFuture
import com.rj.util.statistic.StatisticHelper
import kotlin.math.abs

class CompassActivity : CalendarBaseActivity(), SensorEventListener,
    CompassView.OnGodPointedCallback,
    OnLimitClickListener, ICompassView {

    private var preview: Preview? = null
    /**
     * Holds the negated azimuth last sent to the compass view, so adding a new raw azimuth to it
     * gives the change since the last applied reading.
     */
    private var currentDegree = 0f
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Built in initCamera once the preview view has been laid out, then bound together with
     * preview in setUpCamera.
     */
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    /**
     * The orientation sensor, or null when the device has none; onResume and onPause register and
     * unregister only when both this and sm are set.
     */
    private var sensor: Sensor? = null
    private var sm: SensorManager? = null

    // 该ui是否显示中
    private var isXiUIShowing = false
    /**
     * Each is set true by calcUIVisibility when its card is filled and shown, and false by the
     * close button. If any is true, onResume restarts the button pulse and the end of the intro
     * animation shows the overlay.
     */
    private var isCaiUIShowing = false
    private var isShengUIShowing = false
    private var isFuUIShowing = false

    // 该ui是否已被关闭
    private var isXiUIClosed = false
    /**
     * The Lottie view of the god last matched in calcUIVisibility; onGodPointed, handleGodSelect,
     * the hide runnable and onDestroy all act on this one.
     */
    private var mCurrentLottieView: LottieAnimationView? = null
    /**
     * These flags are set only by the close button, and nothing here sets them back to false, so a
     * closed card stays hidden for the rest of this activity.
     */
    private var isShengUIClosed = false
    private var isCaiUiClosed = false
    private var isFuUIClosed = false

    private lateinit var binding: ActivityCompassBinding
    private lateinit var mCaishenLottieView: LottieAnimationView
    private lateinit var mXishenLottieView: LottieAnimationView
    private lateinit var mShengmenLottieView: LottieAnimationView
    private lateinit var compassPresenter: CompassPresenter
    private lateinit var mFushenLottieView: LottieAnimationView
    /**
     * Recommendation data per god, filled by onFetchCompassSuccess; it stays null until the fetch
     * succeeds, or when the response has no entry for that god, and a null keeps that god's card
     * hidden.
     */
    private var xishenData: CompassEntity.BusinessDistribution? = null
    private var caishenData: CompassEntity.BusinessDistribution? = null
    /**
     * Pulse on the recommend button, built in onCreate and set to null only in onDestroy.
     */
    private var mScaleAnimation: ScaleAnimation? = null
    private var shengmenData: CompassEntity.BusinessDistribution? = null
    private var fushenData: CompassEntity.BusinessDistribution? = null
    /**
     * Indexed 0 to 3 as 喜神, 财神, 生门, 福神, as read in onCreate and handleGodSelect.
     */
    private var godDirections: Array<String>? = null
    private lateinit var compassHandler: CompassActivityHandler
    /**
     * The last delayed hide task posted by onGodPointed, kept so that a newer pointing, a tab
     * switch or onDestroy can remove it before it fires.
     */
    private var runnable: Runnable? = null

    /**
     * Starts as "财神" to match direction index 1 and the 财神 introduction that onCreate shows first;
     * onClick uses it to pick which data the recommend and close buttons act on.
     */
    private var currentSelectedGod = "财神"

    // 是否首次进入页面
    private var firstEnterIn = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before initDirections, which hands the directions to
        // binding.compassView.
        binding = ActivityCompassBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initDirections(intent)
        binding.backImage.setOnClickListener(LimitClickWrapper(this))
        // With no directions array, the direction text keeps its layout value.
        godDirections?.let {
            val cs = getString(
                R.string.god_direction,
                "财神",
                it[1]
            )
            binding.godDirectionText.text = cs
        }
        binding.godIntroductionText.setOnClickListener(LimitClickWrapper(this))
        binding.xishenImage.setOnClickListener(LimitClickWrapper(this))
        binding.caishenImage.setOnClickListener(LimitClickWrapper(this))
        binding.shengmenImage.setOnClickListener(LimitClickWrapper(this))
        binding.fushenImage.setOnClickListener(LimitClickWrapper(this))
        binding.briefIntroductionText.text = getString(
            R.string.caishen_brief_introduction
        )
        binding.recommendButton.setOnClickListener(LimitClickWrapper(this))
        binding.recommendCloseImage.setOnClickListener(LimitClickWrapper(this))

        // This callback is what links compass rotation to onGodPointed.
        binding.compassView.setOnGodPointedCallback(this)

        sm = getSystemService(SENSOR_SERVICE) as SensorManager
        if (sm != null) {
            sensor = sm!!.getDefaultSensor(
                Sensor.TYPE_ORIENTATION
            )
        }

        // 设置页面边到边
        enableTranslucentStatusBar()
        setClipPaddingView(binding.mainLayout)

        // Each Lottie view comes from the layout and is only configured here, so the four fields
        // refer to binding views.
        mXishenLottieView = createLottieAnimationView(
            "xishen",
            binding.xishenAnimation
        )
        mCaishenLottieView = createLottieAnimationView(
            "caishen",
            binding.caishenAnimation
        )
        mShengmenLottieView = createLottieAnimationView(
            "shengmen",
            binding.shengmenAnimation
        )
        mFushenLottieView = createLottieAnimationView(
            "fushen",
            binding.fushenAnimation
        )

        // 请求业务分发
        compassPresenter = CompassPresenter(this)
        // The response arrives later through onFetchCompassSuccess or onFetchCompassFailure; until
        // then every data field is null.
        compassPresenter.fetchCompassData()

        // Scales between 80% and 100% about the view's centre. With REVERSE and 800 ms per pass,
        // one full pulse out and back takes 1.6 seconds, and it repeats until cancelled.
        mScaleAnimation = ScaleAnimation(
            0.8f, 1.0f,
            0.8f, 1.0f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        mScaleAnimation!!.repeatCount = Animation.INFINITE
        mScaleAnimation!!.repeatMode = Animation.REVERSE
        mScaleAnimation!!.duration = 800L

        // Camera setup starts only when at least one permission is granted and none is denied;
        // otherwise control falls through to an explicit request.
        PermissionHelper.checkCameraPermission(this) { granted, denied ->
            if (!granted.isNullOrEmpty() && denied.isNullOrEmpty()) {
                initCamera()
                // 埋点上报
                StatisticsReporter.report("compass_show", mapOf("permission" to "allowed"))
            } else {
                requestCameraPermission()
            }
        }
        // Receives the delayed mascot-hide runnable from onGodPointed; several methods clear it
        // through removeCallbacks.
        compassHandler = CompassActivityHandler(this)
    }

    private fun requestCameraPermission() {
        // A grant follows the same rule as the check in onCreate. Any denial shows a short toast
        // and reports "notallow", while a result with no grants and no denials does nothing.
        PermissionHelper.requestCameraPermission(
            this
        ) { granted, denied, _ ->
            if (!granted.isNullOrEmpty() && denied.isNullOrEmpty()) {
                initCamera()
                // 埋点上报
                StatisticsReporter.report("compass_show", mapOf("permission" to "allowed"))
                // Returns from the lambda only, so the denial branch below is skipped.
                return@requestCameraPermission
            }
            if (!denied.isNullOrEmpty()) {
                Toast.makeText(
                    this@CompassActivity,
                    getString(R.string.get_camera_permission_hint, "天天老黄历"),
                    Toast.LENGTH_SHORT
                )
                    .show()

                // 埋点上报
                StatisticsReporter.report("compass_show", mapOf("permission" to "notallow"))
            }
        }
    }

    /**
     * Stops the compass timer, the button pulse, any pending hide task and the playing mascot, so
     * none of them keeps running after the activity ends.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding.compassView.cancelCountDownTimer()
        if (mScaleAnimation != null && mScaleAnimation!!.hasStarted()) {
            mScaleAnimation!!.cancel()
            binding.recommendButton.clearAnimation()
            mScaleAnimation = null
        }
        if (runnable != null) {
            compassHandler.removeCallbacks(runnable!!)
        }
        mCurrentLottieView?.cancelAnimation()
    }

    /**
     * Matches entries by god name; null entries, null names and other names are skipped, and a
     * later entry with the same name replaces an earlier one. Data that arrives after a god was
     * pointed takes effect only at the next onGodPointed call.
     */
    override fun onFetchCompassSuccess(t: CompassEntity) {
        t.compass?.data?.forEach { item ->
            if (item != null && item.godName != null) {
                when (item.godName) {
                    "喜神" -> xishenData = item
                    "财神" -> caishenData = item
                    "生门" -> shengmenData = item
                    "福神" -> fushenData = item
                }
            }
        }
    }

    /**
     * A failure leaves all four data fields null, so pointing at a god plays its mascot but shows
     * no recommendation card.
     */
    override fun onFetchCompassFailure(t: Throwable) {
    }

    /**
     * The preview gets its surface at once, but the other use cases are built inside post so that
     * the preview view's size and display rotation are known. The target resolution equals the
     * view's pixel size, and KEEP_ONLY_LATEST drops frames the analyzer has not taken. Exceptions
     * here and in the provider listener are caught without any message.
     */
    private fun initCamera() {
        try {
            // 相机预览配置
            preview = Preview.Builder().build()
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
            binding.previewView.post {
                // 初始化 ImageCapture 对象
                imageCapture = ImageCapture.Builder()
                    .setTargetRotation(binding.previewView.display?.rotation ?: 0)
                    .build()

                // 初始化 ImageAnalysis 对象
                imageAnalysis = ImageAnalysis.Builder()
                    .setTargetResolution(
                        Size(
                            binding.previewView.width,
                            binding.previewView.height
                        )
                    )
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build()
                val cameraProviderFuture: ListenableFuture<ProcessCameraProvider> =
                    ProcessCameraProvider.getInstance(this)
                // The listener runs on the main executor, so setUpCamera binds on the main thread
                // once the provider future completes.
                cameraProviderFuture.addListener({
                    try {
                        cameraProvider = cameraProviderFuture.get()
                        setUpCamera()
                    } catch (_: Exception) {
                    }
                }, ContextCompat.getMainExecutor(this))
            }
        } catch (e: Exception) {
        }
    }

    private fun setUpCamera() {
        // Does nothing until cameraProvider has been set by initCamera.
        cameraProvider?.let { provider ->
            try {
                // Unbinding first clears any earlier use cases on this provider, so a repeated
                // call rebinds instead of adding to them.
                provider.unbindAll()
                val cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()
                // Binding to this activity's lifecycle lets CameraX open and close the back camera
                // as the activity starts and stops.
                provider.bindToLifecycle(this, cameraSelector, imageCapture, imageAnalysis, preview)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * A null directions extra reaches the compass view as null and makes handleGodSelect skip its
     * tab icon and text changes.
     */
    private fun initDirections(intent: Intent?) {
        if (intent != null) {
            godDirections = intent.getStringArrayExtra("godDirections")
            binding.compassView.setGodsDirection(godDirections)
        } else {
            finish()
        }
    }

    /**
     * Stops sensor updates and the button pulse while the activity is not in the foreground;
     * onResume restarts both.
     */
    override fun onPause() {
        super.onPause()
        if (sm != null && sensor != null) {
            sm!!.unregisterListener(this)
        }
        if (mScaleAnimation != null && mScaleAnimation!!.hasStarted()) {
            mScaleAnimation!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        val binding = this.binding
        // SENSOR_DELAY_FASTEST delivers readings as often as the sensor allows, and
        // onSensorChanged drops those that change by less than one degree.
        if (sm != null && sensor != null) {
            sm!!.registerListener(
                this,
                sensor,
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
        // Restarts the pulse only when it is not running and some card has been shown and not
        // closed.
        if (isXiUIShowing || isCaiUIShowing || isShengUIShowing || isFuUIShowing) {
            if (mScaleAnimation != null && (mScaleAnimation!!.hasEnded() || !mScaleAnimation!!.hasStarted())) {
                binding.recommendButton.startAnimation(mScaleAnimation)
            }
        }

        // 首次进入页面播放缩放入场动效
        if (firstEnterIn) {
            // The flag is cleared at once, so later resumes skip the intro.
            firstEnterIn = false
            binding.previewView.visibility = View.VISIBLE
            // Waits 2000 ms, then grows the compass from nothing to full size about its centre
            // over 1000 ms. The direction text, the introduction links and the tab bar appear only
            // when that animation ends.
            binding.compassView.postDelayed(
                {
                    binding.compassView.visibility = View.VISIBLE
                    val introAnimation = ScaleAnimation(
                        0.0f, 1.0f,
                        0.0f, 1.0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    introAnimation.duration = 1000L
                    introAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {
                        }

                        override fun onAnimationEnd(animation: Animation) {
                            binding.godDirectionText.visibility = View.VISIBLE
                            binding.godIntroductionText.visibility = View.VISIBLE
                            binding.briefIntroductionText.visibility = View.VISIBLE
                            binding.tabLayout.visibility = View.VISIBLE
                            // If a card was filled while the intro ran, the overlay replaces the
                            // brief introduction here.
                            if (isXiUIShowing || isCaiUIShowing || isShengUIShowing || isFuUIShowing) {
                                binding.briefIntroductionText.visibility = View.GONE
                                binding.recommendOverlay.visibility = View.VISIBLE
                                binding.recommendCloseImage.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationRepeat(animation: Animation) {
                        }
                    })
                    binding.compassView.startAnimation(introAnimation)
                }, 2000
            )
        }
    }

    /**
     * values[0] is the azimuth in degrees. Example: after 120 has been applied, currentDegree is
     * -120. A reading of 120.6 gives |-120 + 120.6| = 0.6 and is dropped, while 121.5 gives 1.5
     * and turns the compass to -121.5.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ORIENTATION
        ) {
            return
        }
        val degree = event.values[0]
        if (abs(currentDegree + degree) < 1) {
            return
        }
        binding.compassView.setCompassRotation(-degree)
        currentDegree = -degree
    }

    override fun onAccuracyChanged(
        sensor: Sensor,
        accuracy: Int
    ) {
    }

    /**
     * Each calcUIVisibility call reports whether its god matched. Once one matches, the later gods
     * are not checked and its pair is carried through, so at most one god updates the card, the
     * current mascot and the exposure event per call. Example: pointing at "生门" checks 喜神, 财神 and
     * 生门, and the 生门 result passes unchanged into fuShowVal.
     */
    override fun onGodPointed(godName: String?) {
        // Captured before the chain because calcUIVisibility may replace mCurrentLottieView, and
        // the old view must still be stopped below.
        val previousLottie = mCurrentLottieView
        val xiShowValue = calcUIVisibility("喜神", godName, isXiUIClosed, xishenData)
        val caiShowVal = if (!xiShowValue.second)
            calcUIVisibility("财神", godName, isCaiUiClosed, caishenData)
        else
            xiShowValue
        val shengShowVal = if (!caiShowVal.second)
            calcUIVisibility("生门", godName, isShengUIClosed, shengmenData)
        else
            caiShowVal
        val fuShowVal = if (!shengShowVal.second)
            calcUIVisibility("福神", godName, isFuUIClosed, fushenData)
        else
            shengShowVal
        val uiVisibility = fuShowVal.first

        // 某个UI需要展示
        if (uiVisibility != View.GONE && mScaleAnimation != null) {
            // Starts the pulse only if it is not already running, so repeated pointings do not
            // restart it mid-cycle.
            if (mScaleAnimation!!.hasEnded() || !mScaleAnimation!!.hasStarted()) {
                binding.recommendButton.startAnimation(mScaleAnimation)
            }
        }
        // The brief introduction and the recommendation card never show together.
        binding.briefIntroductionText.visibility = if (uiVisibility == View.GONE)
            View.VISIBLE
        else
            View.GONE
        binding.recommendOverlay.visibility = uiVisibility
        binding.recommendCloseImage.visibility = uiVisibility

        // 控制动物动效显示隐藏逻辑
        mCurrentLottieView?.let { lottie ->
            if (runnable != null) {
                // Removes the earlier hide task so it cannot cut this playback short. A previous
                // mascot replaced by another is then stopped, rewound and hidden, the current one
                // is rewound and replayed, the mask is shown, and the hand follows the card's
                // visibility.
                compassHandler.removeCallbacks(runnable!!)
            }
            if (previousLottie != null && previousLottie !== lottie) {
                previousLottie.cancelAnimation()
                previousLottie.progress = 0.0f
                previousLottie.visibility = View.GONE
            }
            if (lottie.isAnimating) {
                lottie.cancelAnimation()
                lottie.progress = 0.0f
            }
            lottie.playAnimation()
            binding.maskView.visibility = View.VISIBLE
            binding.handImage.visibility = uiVisibility
            lottie.visibility = View.VISIBLE
        }

        // 5秒后隐藏吉祥物动效
        runnable = Runnable {
            // A new hide task is created and posted 5000 ms later on every call, even when no
            // mascot is set. It hides the mask, the hand and whatever mascot is current when it
            // runs.
            binding.maskView.visibility = View.GONE
            binding.handImage.visibility = View.GONE
            mCurrentLottieView?.let { lottie ->
                lottie.cancelAnimation()
                lottie.progress = 0.0f
                lottie.visibility = View.GONE
            }
        }
        runnable?.let {
            compassHandler.postDelayed(it, 5000)
        }
    }

    /**
     * Clicks arrive through LimitClickWrapper and are dispatched by view id.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.tv_god_introduction -> {
                // 点击关于该compass页面说明分析
                if (binding.maskView.visibility == View.VISIBLE) {
                    // While the mask is up, that is during the five seconds after a mascot starts,
                    // the instruction dialog does not open.
                    return
                }

                val dialog = CompassIntroductionDialog(this)
                dialog.setTitle(
                    getString(R.string.compass_use_instruction)
                )
                    .setContent(getString(R.string.compass_use_instruction_content))
                    .setCancelableOnTouchOutside(true)
                    .show()
                // 上报埋点
                StatisticHelper.reportEvent("AR吉凶罗盘-说明按钮-点击")
            }

            R.id.iv_xishen -> handleGodSelect("喜神", "AR吉凶罗盘-喜神icon-点击")
            R.id.iv_caishen -> handleGodSelect("财神", "AR吉凶罗盘-财神icon-点击")
            R.id.iv_shengmen -> handleGodSelect("生门", "AR吉凶罗盘-生门icon-点击")
            R.id.iv_fushen -> handleGodSelect("福神", "AR吉凶罗盘-福神icon-点击")

            // 点击推荐消息
            R.id.btn_recommend -> {
                // Acts on the tab selected in currentSelectedGod, not on the god the compass last
                // pointed at.
                when (currentSelectedGod) {
                    "喜神" -> handleBusinessDistribution(
                        xishenData, "AR吉凶罗盘-喜神tab-业务分发-点击"
                    )

                    "生门" -> handleBusinessDistribution(
                        shengmenData, "AR吉凶罗盘-生门tab-业务分发-点击"
                    )

                    "福神" -> handleBusinessDistribution(
                        fushenData, "AR吉凶罗盘-福神tab-业务分发-点击"
                    )

                    "财神" -> handleBusinessDistribution(
                        caishenData, "AR吉凶罗盘-财神tab-业务分发-点击"
                    )
                }
            }

            // Closes only the selected god's card; its closed flag then stops calcUIVisibility
            // from showing that card again.
            R.id.iv_recommend_close -> {
                when (currentSelectedGod) {
                    "喜神" -> {
                        isXiUIClosed = true
                        isXiUIShowing = false
                    }

                    "生门" -> {
                        isShengUIClosed = true
                        isShengUIShowing = false
                    }

                    "福神" -> {
                        isFuUIClosed = true
                        isFuUIShowing = false
                    }

                    "财神" -> {
                        isCaiUiClosed = true
                        isCaiUIShowing = false
                    }
                }
                if (mScaleAnimation != null && mScaleAnimation!!.hasStarted()) {
                    mScaleAnimation!!.cancel()
                }
                binding.briefIntroductionText.visibility = View.VISIBLE
                binding.recommendOverlay.visibility = View.GONE
                binding.recommendCloseImage.visibility = View.GONE
                binding.handImage.visibility = View.GONE
            }
        }
    }

    /**
     * Choosing the tab that is already selected does nothing, not even the analytics event.
     * Otherwise the old tab's compass animation flag is reset, and the mask, hand, pending hide
     * task and mascot are cleared. The old tab icon returns to 88 dp, the new one grows to 98 dp
     * with its direction and introduction, the card is hidden, and the compass is told to move to
     * the new god.
     */
    private fun handleGodSelect(godName: String, event: String) {
        if (godName != currentSelectedGod) {
            StatisticHelper.reportEvent(event)

            binding.compassView.resetAnimationFlag(currentSelectedGod)
            binding.maskView.visibility = View.GONE
            binding.handImage.visibility = View.GONE

            // 点击的时候停止当前指针动效动画
            mCurrentLottieView?.let { lottie ->
                if (runnable != null) {
                    compassHandler.removeCallbacks(runnable!!)
                }
                lottie.cancelAnimation()
                lottie.progress = 0.0f
                lottie.visibility = View.GONE
            }
            when (currentSelectedGod) {
                "喜神" -> setDefaultTab(
                    binding.xishenImage,
                    R.drawable.compass_tab_xishen_default
                )

                "财神" -> setDefaultTab(
                    binding.caishenImage,
                    R.drawable.compass_tab_caishen_default
                )

                "生门" -> setDefaultTab(
                    binding.shengmenImage,
                    R.drawable.compass_tab_shengmen_default
                )

                "福神" -> setDefaultTab(
                    binding.fushenImage,
                    R.drawable.compass_tab_fushen_default
                )
            }
            // Without directions, none of the new tab's icon or text changes, yet the selection
            // still moves below.
            godDirections?.let { directions ->
                when (godName) {
                    "喜神" -> changeUI(
                        binding.xishenImage,
                        R.drawable.compass_tab_xishen_selected,
                        getString(R.string.god_direction, "喜神", directions[0]),
                        getString(R.string.xishen_brief_introduction)
                    )

                    "财神" -> changeUI(
                        binding.caishenImage,
                        R.drawable.compass_tab_caishen_selected,
                        getString(R.string.god_direction, "财神", directions[1]),
                        getString(R.string.caishen_brief_introduction)
                    )

                    "生门" -> changeUI(
                        binding.shengmenImage,
                        R.drawable.compass_tab_shengmen_selected,
                        getString(R.string.god_direction, "生门", directions[2]),
                        getString(R.string.shengmen_brief_introduction)
                    )

                    "福神" -> changeUI(
                        binding.fushenImage,
                        R.drawable.compass_tab_fushen_selected,
                        getString(R.string.god_direction, "福神", directions[3]),
                        getString(R.string.fushen_brief_introduction)
                    )
                }
            }

            // 停止推荐按钮动画
            if (mScaleAnimation != null && mScaleAnimation!!.hasStarted()) {
                mScaleAnimation!!.cancel()
            }

            // 控制UI显示与隐藏
            binding.briefIntroductionText.visibility = View.VISIBLE
            binding.recommendOverlay.visibility = View.GONE
            binding.recommendCloseImage.visibility = View.GONE

            // 滚动到当前选中的神位
            binding.compassView.setSelectedGod(godName)
            // Stored last because the when above needs the previous value to reset the old tab.
            currentSelectedGod = godName
        }
    }

    /**
     * Sets both sides to 88 dp, 10 dp smaller than the selected size in changeUI; the layout
     * params object is changed in place.
     */
    private fun setDefaultTab(ivGod: ImageView, drawableResId: Int) {
        val layoutParams = ivGod.layoutParams
        val `val` = DimenUtils.dpToPx(88f)
        layoutParams.height = `val`
        layoutParams.width = `val`
        ivGod.setImageResource(drawableResId)
    }

    /**
     * Sets the shared direction and introduction texts, then enlarges the given tab to 98 dp
     * square with its selected image.
     */
    private fun changeUI(
        ivGod: ImageView,
        drawableResId: Int,
        direction: String,
        introduction: String
    ) {
        binding.godDirectionText.text = direction
        binding.briefIntroductionText.text = introduction
        val layoutParams = ivGod.layoutParams
        val `val` = DimenUtils.dpToPx(98f)
        layoutParams.height = `val`
        layoutParams.width = `val`
        ivGod.setImageResource(drawableResId)
    }

    /**
     * Loads "compass/<name>/data.json" from assets, takes images from the shared "compass/images"
     * folder, loops forever, and returns the same view it was given.
     */
    private fun createLottieAnimationView(
        animationFilePath: String,
        lav: LottieAnimationView
    ): LottieAnimationView {
        lav.setAnimation("compass/$animationFilePath/data.json")
        lav.imageAssetsFolder = "compass/images"
        lav.repeatCount = LottieDrawable.INFINITE
        return lav
    }

    /**
     * With null data only the analytics event is sent; otherwise jumpUrl is opened through
     * LinkRouter with type "web".
     */
    private fun handleBusinessDistribution(
        godData: CompassEntity.BusinessDistribution?, event: String
    ) {
        if (godData != null) {
            val url = godData.jumpUrl
            LinkRouter.openByType(
                this@CompassActivity,
                url,
                "web",
                url, "", "", "", "", ""
            )
        }
        StatisticHelper.reportEvent(event)
    }

    /**
     * Returns a pair of visibility and whether this god matched. A non-matching god returns (0,
     * false) with no side effect. A match gives (GONE, true) if there is no data or the card was
     * closed. Otherwise it gives (VISIBLE, true), after marking the card as showing, filling its
     * text and button, and loading imageUrl with the god's own drawable as placeholder and error
     * image. Any match also makes this god's mascot current and reports its exposure event.
     */
    private fun calcUIVisibility(
        godName: String,
        pointedGodName: String?,
        closed: Boolean,
        godData: CompassEntity.BusinessDistribution?
    ): Pair<Int, Boolean> {
        if (godName == pointedGodName) {
            var uiVisibility = View.GONE
            // 更新推荐内容显示
            if (godData != null) {
                if (closed) {
                    uiVisibility = View.GONE
                } else {
                    // 以为关闭后，下次再打开UI的时候，标记应该复原
                    when (godName) {
                        "喜神" -> isXiUIShowing = true
                        "财神" -> isCaiUIShowing = true
                        "生门" -> isShengUIShowing = true
                        "福神" -> isFuUIShowing = true
                    }
                    binding.recommendText.text = godData.instruction
                    binding.recommendButton.text = godData.buttonText
                    // 财神 and any other name fall to the last branch.
                    val defaultResId: Int = if ("喜神" == godName) {
                        R.drawable.compass_xishen
                    } else if ("生门" == godName) {
                        R.drawable.compass_shengmen
                    } else if ("福神" == godName) {
                        R.drawable.compass_fushen
                    } else {
                        R.drawable.compass_caishen
                    }
                    ImageLoader2.loadImage(
                        this,
                        godData.imageUrl,
                        binding.recommendGodImage,
                        defaultResId,
                        defaultResId
                    )
                    uiVisibility = View.VISIBLE
                }
            }
            when (godName) {
                "喜神" -> {
                    mCurrentLottieView = mXishenLottieView
                    StatisticHelper.reportEvent("AR吉凶罗盘-喜神特效-曝光")
                }

                "财神" -> {
                    mCurrentLottieView = mCaishenLottieView
                    StatisticHelper.reportEvent("AR吉凶罗盘-财神特效-曝光")
                }

                "生门" -> {
                    mCurrentLottieView = mShengmenLottieView
                    StatisticHelper.reportEvent("AR吉凶罗盘-生门特效-曝光")
                }

                "福神" -> {
                    mCurrentLottieView = mFushenLottieView
                    StatisticHelper.reportEvent("AR吉凶罗盘-福神特效-曝光")
                }
            }
            return Pair(uiVisibility, true)
        }
        return Pair(0, false)
    }
}
