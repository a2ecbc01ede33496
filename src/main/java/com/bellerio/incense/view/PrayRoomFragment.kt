/*
 * Renders an incense-offering room whose layout follows the server-supplied god status (0 no god
 * invited, 1 choosing, 2 incense burning, 3 burning finished), with dispatchGodStatus and the
 * show* methods switching the views. performActionWithView must run first: it registers with
 * EventBus, binds every view and click listener, builds the step pager and then calls
 * loadArguments, which reads the arguments bundle and picks the first screen. Between onStart and
 * onStop the fragment observes OnlineTimer, and each update() carries the server time in seconds
 * into updateBlessBoardTime and updateIncenseTimers, which count down the burning incense and move
 * to the finished screen. The choose-incense, choose-offerings and checkout steps share the
 * PraySelection in prayMenu with PrayStepAdapter, and checkout ends in requestPray's order call.
 * Visits play a Lottie animation and keep per-god counts in WishDataCache.
 */
package com.bellerio.incense.view

import app.init.AppContextHolder
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.XqlmDataManager
import com.bellerio.event2.Marker
import com.bellerio.event2.PayOrder
import com.bellerio.home.CacheHelper
import com.bellerio.home.OnlineTimer
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.wish.BurningIncense
import com.bellerio.http.entity.wish.Incense
import com.bellerio.http.entity.wish.NewBlessTabEntity
import com.bellerio.http.entity.wish.OfferingsPackage
import com.bellerio.incense.OnPraySelectorListener
import com.bellerio.incense.adapter.PrayStepAdapter
import com.bellerio.incense.selection.PraySelection
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.taskgate.TaskHandlerDispatcher
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.TimeFormatUtils
import com.bellerio.utils.preferences.BlessTabPrefs
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.view.BulletinView
import com.bellerio.view.CommonDialog
import com.bellerio.view.GodIntroductionDialog
import com.bellerio.view.PrayDialog
import com.bellerio.wish.WishPrayGodActivity
import com.bellerio.wish.data.WishDataCache
import com.bellerio.wish.data.WishResourceManager
import com.bellerio.wish.entity.God
import com.bellerio.wish.view.ViewPagerFragment
import com.bellerio.wish.view.WishCommonDialog
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper
import java.util.Calendar
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 上香模块 Fragment
 */
open class PrayRoomFragment : ViewPagerFragment(), Observer,
    OnLimitClickListener {

    // 背景根视图
    private var rootView: FrameLayout? = null

    // 上香说明视图
    private var introduceLayout: IntroduceLayout? = null

    // 冒烟视图
    private var fog1View: View? = null

    /**
     * Second smoke layer. It gets the same scale and fade as fog1View, but its animator starts
     * 3000 ms later, so the two puffs alternate.
     */
    private var fog2View: View? = null

    /**
     * Scrolling notice fed by updateNotice with the non-blank desc values of the wish dynamics. It
     * is hidden when the argument list is null.
     */
    private var noticeView: BulletinView? = null

    // 神明默认头像
    private var godImageView: ImageView? = null

    // 神明备注、状态
    private var godLabelView: TextView? = null

    /**
     * Labels beside the god name. They show only when BlessTabPrefs.firstIncenseSwitchOn is set
     * and a god is loaded, and showBurningIncense changes the left text while a first incense is
     * burning.
     */
    private var firstIncenseLabelRight: TextView? = null
    private var firstIncenseLabelLeft: TextView? = null

    // 神明光环效果
    private var godHaloView: ImageView? = null

    // 神明光芒效果1
    private var godLightView: ImageView? = null

    // 神明光芒效果2
    private var godLightDiffView: ImageView? = null

    // 墙壁背景
    private var wallView: ImageView? = null

    // 邀请神明描述区域
    private var inviteViewGroup: View? = null

    // 邀请神明描述按钮
    private var inviteBtn: View? = null

    // 底部导航区域
    private var bottomNavigationView: View? = null

    // 上一步按钮
    private var bottomPreviousBtn: View? = null

    // 下一步按钮
    private var bottomNextBtn: TextView? = null

    // 上一步+下一步按钮
    private var bottomDoubleBtnView: View? = null

    // 单个下一步按钮
    private var bottomSingleBtn: TextView? = null

    // 香炉容器
    private var burnerView: ImageView? = null

    /**
     * Pray button. loadArguments picks its image by whether the first incense has already been
     * burned, and onClick handles it together with the pray cushion.
     */
    private var prayBtn: ImageView? = null

    // 香视图
    private var incenseView: ImageView? = null

    private var flowerLeftView: ImageView? = null

    private var flowerRightView: ImageView? = null

    private var candleLeftView: ImageView? = null

    private var candleRightView: ImageView? = null

    private var fruitView: ImageView? = null

    private var teapotView: ImageView? = null

    /**
     * Step indicator. showStep passes it the 1-based step, and showInitialStep resets it to 0.
     */
    private var stepProgressView: PrayStepProgressView? = null

    /**
     * Holds one page per step, with page index = step - 1. Swiping is disabled in
     * performActionWithView, so only the bottom buttons move between pages.
     */
    private var stepViewPager: ViewPager2? = null

    /**
     * Wish board. It shows the lit image while incense burns and the plain image after burning
     * ends, and a tap opens the wish pages only in state 2.
     */
    private var boardWishView: ImageView? = null

    /**
     * Bless-board icon. It is lit only while isBlessBoardActive() holds, and a tap opens
     * BlessBoardDialog or the rank page depending on that check.
     */
    private var boardPrayView: ImageView? = null

    /**
     * While burning, shows the accumulated pray time and the remaining time of the first burning
     * incense. Once burning is over, it shows the total time.
     */
    private var remainTimeView: TextView? = null

    /**
     * Frame animation on the god image, started by showInitialStep while no god is invited.
     */
    private var prayGodAddAnimation: AnimationDrawable? = null

    /**
     * Created lazily by startBurningAnimations and then reused. onIncenseSelected cancels it, if
     * it is running, before swapping the light image.
     */
    private var prayGodLightAnimation: ObjectAnimator? = null

    private var prayGodLightDiffAnimation: ObjectAnimator? = null

    // 光环动画：缩放 + 透明度渐变
    private var prayGodHaloAnimation: ObjectAnimator? = null

    private var prayFog1Animation: ObjectAnimator? = null

    private var prayFog2Animation: ObjectAnimator? = null

    /**
     * Burner frame animation for the empty-room state. showBurningIncense replaces it with a
     * static burner image.
     */
    private var burnerAnimation: AnimationDrawable? = null

    // 加载中遮罩层视图
    private var loadingView: View? = null

    /** The loading cover that GodAwayCallback hides when the send-away request ends. */
    fun getGodAddViewOf(): View? = loadingView

    // 上香步骤适配器
    private var prayStepAdapter: PrayStepAdapter? = null

    // 今日参拜次数
    private var todayVisitView: TextView? = null

    // 累计参拜次数
    private var totalVisitView: TextView? = null

    // 清空参拜按钮
    private var visitResetView: View? = null

    // 参拜与参拜次数容器
    private var prayAndVisitViewGroup: View? = null

    // 参拜动画容器
    private var visitLottieFrame: View? = null

    // 参拜 Lottie 动画
    private var visitLottieView: LottieAnimationView? = null

    /**
     * Server data from the ARG_PRAY_DATA argument. Its godStatus decides which screen
     * dispatchGodStatus shows, and the timer code rewrites it to 3 when no incense is left
     * burning.
     */
    private var prayInfo: NewBlessTabEntity.PrayInfo? = null

    /**
     * Holds only the entries with a non-blank desc, as kept by updateNotice. It is null when no
     * list was passed.
     */
    private var wishDynamicList: List<NewBlessTabEntity.WishDynamic?>? = null

    /**
     * Looked up in WishDataCache by prayInfo.godId. It stays null when godStatus is 0, and visits,
     * send-away, the god dialog and the visit counters all need it.
     */
    private var god: God? = null

    /**
     * 上香状态：0 未奉请神明，1 选择中，2 上香中，3 上香结束
     */
    private var initialState = 0

    // 当前步骤：[STEP_CHOOSE_INCENSE] 选择焚香 [STEP_BURN] 上香
    private var currentStep = 0

    /**
     * Copied from prayInfo.todayFreeStatus. checkIncense refuses free incense when it is 1 or 2
     * and allows it otherwise.
     */
    private var todayFreeStatus = 0

    /**
     * Created only when prayInfo.hasBlessBoard is 1. updateBlessBoardTime pushes the time changes
     * on each tick.
     */
    private var blessBoardDialog: BlessBoardDialog? = null

    /**
     * Latest OnlineTimer value, in seconds. It is 0 until update() first runs, so any check made
     * before then compares against 0.
     */
    private var serverTime: Long = 0

    /**
     * Id of the incense currently drawn as burning, where 0 means none. updateIncenseTimers
     * compares against it so the burning screen is redrawn only when the first burning incense
     * changes.
     */
    private var currentBurningIncenseId = 0

    // 正在燃烧的香数量
    private var burningIncenseCount = 0

    /**
     * Shared with PrayStepAdapter. The adapter and the selector callbacks write the incense and
     * offering choices into it, and requestPray and handleNextStep read position and lastPosition
     * from it.
     */
    private val prayMenu = PraySelection()

    /**
     * Accumulated pray time. It feeds the remaining-time label and GodIntroductionDialog, and each
     * timer tick recomputes it while incense burns.
     */
    private var prayTime: Long = 0

    private var isFirstVisible = true

    /**
     * Supplies the server time, the client time and the source tag. It is set from outside through
     * setParentProxy and may be null, in which case times fall back to 0.
     */
    private var parentProxy: ParentViewProxy? = null

    /**
     * The EventBus registration here is paired with the unregister in onDestroy. Greenrobot
     * EventBus rejects registering the same subscriber twice, so this method must not run again
     * before onDestroy.
     */
    override fun performActionWithView(view: View?) {
        // 注册 EventBus
        EventBus.getDefault().register(this)

        isFirstVisible = true
        // 初始化动画
        prayGodAddAnimation = ContextCompat.getDrawable(
            AppContextHolder.getAppContext(),
            R.drawable.wish_main_god_add_anim
        ) as AnimationDrawable
        // Both drawables are cast to AnimationDrawable, so the resources must be animation-list
        // drawables or the cast throws. They are loaded before the views are bound so that
        // godImageView and burnerView can host them.
        burnerAnimation = ContextCompat.getDrawable(
            AppContextHolder.getAppContext(),
            R.drawable.wish_main_incense_burner_anim
        ) as AnimationDrawable

        rootView = view?.findViewById(R.id.bless_tab_action_root_view)
        loadingView = view?.findViewById(R.id.ll_pray_room_loading)
        introduceLayout = view?.findViewById(R.id.il_pray_room_introduce)
        noticeView = view?.findViewById(R.id.bv_pray_room_notice)

        godHaloView = view?.findViewById(R.id.iv_pray_room_god_halo_view)
        godLightView = view?.findViewById(R.id.iv_pray_room_god_light_view)
        godLightDiffView = view?.findViewById(R.id.iv_pray_room_god_light_diff)
        fog1View = view?.findViewById(R.id.iv_pray_room_fog1_view)
        fog2View = view?.findViewById(R.id.iv_pray_room_fog2_view)
        godImageView = view?.findViewById(R.id.iv_pray_room_god_image_view)
        godImageView?.setImageDrawable(prayGodAddAnimation)
        godLabelView = view?.findViewById(R.id.iv_pray_room_god_label)
        firstIncenseLabelLeft = view?.findViewById(R.id.tv_first_incense_label_left)
        firstIncenseLabelRight = view?.findViewById(R.id.tv_first_incense_label_right)
        incenseView = view?.findViewById(R.id.iv_pray_room_incense)
        incenseView?.setOnClickListener(LimitClickWrapper(this))
        wallView = view?.findViewById(R.id.iv_pray_room_wall)
        // Restores the last chosen scene background from the cache. With no cached scene, the wall
        // image from the layout stays. onChangePrayScene repeats this when a Marker event arrives.
        val prayScene = CacheHelper.getObject(
            "cache_key_pray_scene",
            NewBlessTabEntity.PrayScene::class.java
        )
        if (prayScene != null) {
            ImageLoader2.loadImage(
                mContext,
                prayScene.imageUrl,
                wallView,
                R.drawable.bless_tab_wall_bg
            )
        }

        burnerView = view?.findViewById(R.id.iv_pray_room_burner)
        burnerView?.setImageDrawable(burnerAnimation)
        burnerView?.setOnClickListener(LimitClickWrapper(this))

        flowerLeftView = view?.findViewById(R.id.iv_pray_room_flower_left)
        flowerLeftView?.setOnClickListener(LimitClickWrapper(this))
        flowerRightView = view?.findViewById(R.id.iv_pray_room_flower_right)
        flowerRightView?.setOnClickListener(LimitClickWrapper(this))
        candleLeftView = view?.findViewById(R.id.iv_pray_room_candle_left)
        candleLeftView?.setOnClickListener(LimitClickWrapper(this))
        candleRightView = view?.findViewById(R.id.iv_pray_room_candle_right)
        candleRightView?.setOnClickListener(LimitClickWrapper(this))
        fruitView = view?.findViewById(R.id.iv_pray_room_fruit)
        fruitView?.setOnClickListener(LimitClickWrapper(this))
        teapotView = view?.findViewById(R.id.iv_pray_room_teapot)
        teapotView?.setOnClickListener(LimitClickWrapper(this))

        boardWishView = view?.findViewById(R.id.iv_pray_room_board_wish)
        boardWishView?.setOnClickListener(LimitClickWrapper(this))
        boardPrayView = view?.findViewById(R.id.iv_pray_room_board_pray)
        boardPrayView?.setOnClickListener(LimitClickWrapper(this))

        remainTimeView = view?.findViewById(R.id.tv_pray_room_remain_time)

        stepProgressView = view?.findViewById(R.id.ll_pray_room_step_progress)
        stepViewPager = view?.findViewById(R.id.vp_pray_room_step)
        stepViewPager?.let { viewPager ->
            try {
                // Reaches the private mRecyclerView of ViewPager2 through reflection to turn off
                // change animations, so notifyItemChanged on a step page redraws it without a
                // cross-fade. Any failure, such as a renamed field or an animator that is not a
                // SimpleItemAnimator, is printed, and the pager keeps its default animator.
                val viewPager2Class = Class.forName("androidx.viewpager2.widget.ViewPager2")
                val mRecyclerViewField = viewPager2Class.getDeclaredField("mRecyclerView")
                mRecyclerViewField.isAccessible = true
                val recyclerView = mRecyclerViewField[viewPager] as RecyclerView
                // 禁用change动画
                (recyclerView.itemAnimator as SimpleItemAnimator)
                    .supportsChangeAnimations = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // With swipes off, currentStep and the visible page only change together through showStep.
        // offscreenPageLimit 3 keeps all three step pages alive.
        stepViewPager?.isUserInputEnabled = false
        stepViewPager?.offscreenPageLimit = 3
        prayStepAdapter = PrayStepAdapter(prayMenu)
        prayStepAdapter?.setSelectorListener(object : OnPraySelectorListener {
            // Applies the adapter-provided button text only on the checkout step. The tag mirrors
            // the text because handleNextStep compares the tag with the recharge string.
            override fun onChangeNextText(text: String) {
                if (currentStep == 3) {
                    bottomNextBtn?.text = text
                    bottomNextBtn?.tag = text
                }
            }

            override fun onIncenseSelected(incense: Incense?, fromUser: Boolean) {
                // checkIncense may refuse a free incense and show its own dialog; the selection in
                // prayMenu is then left unchanged.
                if (!checkIncense(incense)) return
                incense?.let {
                    prayMenu.incense = incense

                    ImageLoader2.loadImage(
                        context, incense.image, incenseView,
                        Incense.getIncenseImageById(incense.id)
                    )
                    // The rotation animator is cancelled before the light image changes. On the
                    // burning screen, startBurningAnimations restarts it.
                    prayGodLightAnimation?.let {
                        if (it.isRunning) {
                            it.cancel()
                        }
                    }
                    godLightView?.setImageResource(
                        incense.getDefaultGodLightDrawableId(1)
                    )
                    godLightView?.visibility = View.VISIBLE
                    // Only step 1 shows the incense description, so selection callbacks that
                    // arrive while another step is shown do not replace that step's text.
                    if (currentStep == 1) {
                        introduceLayout?.show(incense.desc)
                    }
                }
            }

            override fun onOfferingsSelected(op: OfferingsPackage?, fromUser: Boolean) {
                op?.let {
                    // Each of the six offering views gets the package image, with a bundled
                    // fallback resolved from the package id.
                    prayMenu.offeringPkg = it

                    ImageLoader2.loadImage(
                        context, op.flowerImage,
                        flowerLeftView,
                        OfferingsPackage.getFlowerImageByPkgId(op.id)
                    )
                    ImageLoader2.loadImage(
                        context, op.flowerImage,
                        flowerRightView,
                        OfferingsPackage.getFlowerImageByPkgId(op.id)
                    )
                    ImageLoader2.loadImage(
                        context, op.candleImage,
                        candleLeftView,
                        OfferingsPackage.getCandleImageByPkgId(op.id)
                    )
                    ImageLoader2.loadImage(
                        context, op.candleImage,
                        candleRightView,
                        OfferingsPackage.getCandleImageByPkgId(op.id)
                    )
                    ImageLoader2.loadImage(
                        context, op.fruitImage,
                        fruitView,
                        OfferingsPackage.getFruitImageByPkgId(op.id)
                    )
                    ImageLoader2.loadImage(
                        context, op.teapotImage,
                        teapotView,
                        OfferingsPackage.getTeapotImageById(op.id)
                    )
                    // On the offerings step, the description appears and the altar items become
                    // visible at once, since step 1 keeps them invisible.
                    if (currentStep == 2) {
                        introduceLayout?.show(op.desc)
                        setOfferingsVisible(true)
                    }
                }
            }
        })
        stepViewPager?.adapter = prayStepAdapter

        inviteViewGroup = view?.findViewById(R.id.fl_pray_room_invite)
        inviteBtn = view?.findViewById(R.id.tv_pray_room_invite_btn)
        inviteBtn?.setOnClickListener(LimitClickWrapper(this))

        prayAndVisitViewGroup = view?.findViewById(R.id.cl_pray_room_pray_and_visit)
        prayBtn = view?.findViewById(R.id.tv_pray_room_btn_pray)
        prayBtn?.setOnClickListener(LimitClickWrapper(this))
        view?.findViewById<View>(R.id.iv_pray_room_cushion_pray)
            ?.setOnClickListener(LimitClickWrapper(this))
        view?.findViewById<View>(R.id.iv_pray_room_btn_visit)
            ?.setOnClickListener(LimitClickWrapper(this))
        view?.findViewById<View>(R.id.iv_pray_room_cushion_visit)
            ?.setOnClickListener(LimitClickWrapper(this))
        todayVisitView = view?.findViewById(R.id.tv_pray_room_visit_count)
        totalVisitView = view?.findViewById(R.id.tv_pray_room_visit_total)
        visitResetView = view?.findViewById(R.id.iv_pray_room_visit_reset)
        visitResetView?.setOnClickListener(LimitClickWrapper(this))
        view?.findViewById<View>(R.id.view_pray_room_god_space)
            ?.setOnClickListener(LimitClickWrapper(this))

        bottomNavigationView = view?.findViewById(R.id.ll_pray_room_bottom_navigation)
        bottomSingleBtn = view?.findViewById(R.id.tv_pray_room_single_next)
        bottomSingleBtn?.setOnClickListener(LimitClickWrapper(this))
        bottomDoubleBtnView = view?.findViewById(R.id.ll_pray_room_double_btn)
        bottomPreviousBtn = view?.findViewById(R.id.tv_pray_room_previous)
        bottomPreviousBtn?.setOnClickListener(LimitClickWrapper(this))
        bottomNextBtn = view?.findViewById(R.id.tv_pray_room_next)
        bottomNextBtn?.setOnClickListener(LimitClickWrapper(this))

        // 初始化参拜动画和按钮事件
        visitLottieFrame = view?.findViewById(R.id.fl_pray_room_visit)
        visitLottieFrame?.setOnClickListener(LimitClickWrapper(this))
        visitLottieView = view?.findViewById(R.id.av_pray_room_visit)
        // Each start and each repeat of the visit animation records one visit. In auto-visit mode,
        // where it repeats forever, every loop adds one to both today's count and the total.
        // Reaching the end hides the animation.
        visitLottieView?.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                recordVisit(god?.id)
            }

            override fun onAnimationEnd(animation: Animator?) {
                stopVisitAnimation(false)
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationRepeat(animation: Animator?) {
                recordVisit(god?.id)
            }
        })

        // 加载参数
        loadArguments()
    }

    /**
     * 加载所需要的数据
     */
    private fun loadArguments() {
        // 初始化动态列表信息（公告展示）
        val wishDynamicList = arguments?.getParcelableArrayList<NewBlessTabEntity.WishDynamic>(
            ARG_WISH_DYNAMIC
        )
        updateNotice(wishDynamicList)

        // 上香信息
        prayInfo = arguments?.getParcelable<NewBlessTabEntity.PrayInfo>(ARG_PRAY_DATA)
        // The bless dialog is built only once, here. When hasBlessBoard is not 1 it stays null and
        // isBlessBoardActive is false, so board taps go to the rank page instead.
        if (prayInfo != null && prayInfo!!.hasBlessBoard == 1) {
            blessBoardDialog = BlessBoardDialog(mContext, prayInfo?.blessBoard)
        }

        // 神明信息列表
        val godList = WishDataCache.loadGods(mContext)

        // 现在时间戳
        val nowTimestamp =
            parentProxy?.getServerTime() ?: 0
        Calendar.getInstance().setTimeInMillis(nowTimestamp * 1000L)
        // A local copy is nulled when godStatus is 0, so the god, its image and prayTime are not
        // loaded. this.prayInfo keeps the data for dispatchGodStatus and the timers.
        var prayInfo = this.prayInfo
        if (prayInfo != null) {
            // 未奉请神明时不加载神明信息
            if (prayInfo.godStatus == 0) {
                prayInfo = null
            }
            if (prayInfo != null) {
                val file = WishResourceManager.getGodResourceFile(prayInfo.godId)
                ImageLoader2.loadFile(mContext, file, godImageView, R.drawable.wish_main_god_default)
                // The cached god entry has its status overwritten with the server status, which
                // the god introduction dialog later receives through god.status.
                god = WishDataCache.findGodById(godList, prayInfo.godId)
                god?.status = prayInfo.godStatus
                godLabelView?.text = god?.name
                prayTime = prayInfo.totalPrayTime
            }
        }

        // With the first-incense switch on and a god loaded, the god label is shifted 20 dp to
        // make room for the side labels. The pray button image then shows whether the first
        // incense has been burned yet.
        if (BlessTabPrefs.firstIncenseSwitchOn) {
            if (god != null) {
                godLabelView?.let {
                    val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.leftMargin = DimenUtils.dpToPx(20f)
                }
                firstIncenseLabelLeft?.visibility = View.VISIBLE
                firstIncenseLabelRight?.visibility = View.VISIBLE
                firstIncenseLabelLeft?.text = getString(R.string.burn_first_incense)
                firstIncenseLabelRight?.text = getString(R.string.bless_whole_year)
            }
            if (BlessTabPrefs.hasBurnedFirstIncense) {
                prayBtn?.setImageResource(R.drawable.bless_tab_btn_pray)
            } else {
                prayBtn?.setImageResource(R.drawable.bless_tab_btn_first_incense)
            }
        }

        // 今日免费数量状态
        todayFreeStatus = this.prayInfo?.todayFreeStatus ?: 0

        // Resets today's persisted visit count when the god was not visited today, then shows both
        // counts. For example, a stored 7 from an earlier day with a total of 30 is shown as today
        // 0 and total 30.
        god?.let { god ->
            val isToday = WishDataCache.isPriedToday(context, god.id)
            if (!isToday) {
                WishDataCache.setPryCount(mContext, god.id, 0)
            }
            val visitCount = WishDataCache.getPryCount(mContext, god.id)
            val visitTotalCount = WishDataCache.getVisitTotal(mContext, god.id)
            updateVisitCount(visitCount, visitTotalCount)
        }

        // Chooses the first screen from prayInfo.godStatus. Passing null makes the burning screen
        // look up the burning incense itself.
        dispatchGodStatus(null)
    }

    /**
     * 检测香的状态
     */
    private fun checkIncense(incense: Incense?): Boolean {
        // Returns whether the incense may be selected. Null is refused, and only type 0 (free)
        // incense is checked; every other type passes.
        if (incense == null) return false
        // 免费香的情况处理
        if (incense.type == 0) {
            var confirmText = ""
            var message = ""
            var isToday = false
            // todayFreeStatus 2 and 1 each prepare a refusal message and button text. Any other
            // value, including the default 0, allows the free incense unless the date check below
            // refuses it.
            when (todayFreeStatus) {
                2 -> {
                    message = mContext.getString(R.string.wish_free_incense_once, incense.name)
                    confirmText = mContext.getString(R.string.pray_room_pray_limit_ok)
                }

                1 -> {
                    message = mContext.getString(R.string.wish_no_free_incense_special_day)
                    confirmText = mContext.getString(R.string.pray_room_pray_gao_xiang)
                }

                else -> {
                    isToday = true
                }
            }

            // 正月初一至初五的特殊日期
            val specialDays = listOf(
                getString(R.string.first_day_of_the_first_lunar_month),
                getString(R.string.second_day_of_the_first_lunar_month),
                getString(R.string.third_day_of_the_first_lunar_month),
                getString(R.string.forth_day_of_the_first_lunar_month),
                getString(R.string.fifth_day_of_the_first_lunar_month)
            )
            // The server time, in seconds, is turned into a lunar date, and its formatted text is
            // compared with the five localized day names. A match refuses the free incense even
            // when todayFreeStatus allowed it. For example, todayFreeStatus 0 on the second day of
            // the first lunar month gives isToday false and the special-date dialog.
            val calendar = Calendar.getInstance()
            calendar.setTimeInMillis(serverTime * 1000L)
            val lunarDate = LunarCalendarHelper.solarToLunar(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            val text = LunarCalendarHelper.formatLunarDateText(lunarDate)
            if (specialDays.contains(text)) {
                message = mContext.getString(R.string.special_lunar_date)
                confirmText = mContext.getString(R.string.pray_room_pray_limit_ok)
                isToday = false
            }
            // When the incense is refused, closing the dialog calls selectStep(4) on the adapter.
            // The method still returns false at once, so callers stop without waiting for the
            // dialog.
            if (!isToday) {
                val dialog = WishCommonDialog(mContext)
                dialog.setContentText(message)
                dialog.setConfirmButtonText(confirmText)
                dialog.setShowCloseBtn(true)
                dialog.setOnDismissListener(object : WishCommonDialog.OnDialogClickListener {
                    override fun onClick(dialog: WishCommonDialog) {
                        prayStepAdapter?.selectStep(4)
                    }
                })
                dialog.show()
            }
            return isToday
        }
        return true
    }

    /**
     * 根据上香 ID 获取上香详情
     *
     * @param incenseId 香类型 ID
     * @return [Incense]
     */
    private fun findIncenseById(incenseId: Int): Incense? {
        // Searches the cached incense list by id. It returns null when the cache is missing or
        // holds no match.
        val incenseList = CacheHelper.getDataFromVerDataListCache(
            "cache_key_incense",
            Incense::class.java
        )
        incenseList?.forEach {
            if (it != null && it.id == incenseId) {
                return it
            }
        }
        return null
    }

    /**
     * 查找当前正在燃烧的香
     * 策略：1. 优先使用缓存的 currentBurningIncenseId
     *      2. 根据服务器时间判断哪根香还在燃烧
     *
     * @param burner 香列表
     * @return 正在燃烧的香，若无则返回 null
     */
    private fun findBurningIncense(burner: List<BurningIncense?>?): BurningIncense? {
        if (burner != null) {
            for (incense in burner) {
                if (incense == null) continue

                // 策略1：优先使用已缓存的燃烧中 ID
                if (currentBurningIncenseId > 0) {
                    // Once an id is cached, only that entry can be returned. Other entries are
                    // skipped, and a missing match yields null without any time check.
                    if (currentBurningIncenseId == incense.incenseId) {
                        return incense
                    }
                    continue
                }

                // 策略2：根据服务器时间和燃烧结束时间判断
                val time = (parentProxy?.getServerTime() ?: 0) +
                           (System.currentTimeMillis() - (parentProxy?.getClientTime() ?: 0)) / 1000
                // The current server time is estimated as the proxy's server seconds plus the
                // client milliseconds elapsed since getClientTime, divided by 1000. For example,
                // server 1000 and a client clock 5000 ms later give 1005, so an entry ending at
                // 1200 is returned and its id cached.
                if (time < incense.burnedEndTime) {
                    currentBurningIncenseId = incense.incenseId
                    return incense
                }
            }
        }
        return null
    }

    /**
     * 更新文书UI信息
     */
    private fun updateBlessBoardTime() {
        // Runs on each timer tick. While the board is active, one unit moves from surplusTime to
        // haveTime and the dialog is updated. Once endTime is reached, an open dialog is dismissed
        // and the icon falls back to the plain image.
        prayInfo?.blessBoard?.let {
            var blessBoard: NewBlessTabEntity.BlessBoard? = it
            if (!isBlessBoardActive()) {
                blessBoard = null
            }
            blessBoard?.let {
                it.haveTime += 1
                it.surplusTime -= 1
                blessBoardDialog?.updateBlessBoard(blessBoard)
            }
            if (it.endTime <= serverTime) {
                blessBoardDialog?.takeIf { it.isShowing() }?.dismiss()
            }

            // 过期下，切换图标
            if (!isBlessBoardActive()) {
                boardPrayView?.setImageResource(R.drawable.pray_room_board_pray)
            }
        }
    }

    /**
     * 文书是否有效（未过期）
     */
    private fun isBlessBoardActive(): Boolean {
        // A missing endTime counts as 0. The board is active only when hasBlessBoard is 1 and its
        // end lies after the last server tick.
        return prayInfo?.hasBlessBoard == 1 &&
               (prayInfo?.blessBoard?.endTime ?: 0) > serverTime
    }

    /**
     * 下一步按钮点击处理
     */
    private fun handleNextStep() {
        // Steps 1 and 2 advance through goNextStep, which stays on the current step when
        // checkIncense refuses. The analytics events below are sent either way.
        when (currentStep) {
            STEP_CHOOSE_INCENSE -> {
                goNextStep()
                StatisticHelper.reportEvent("上香-选择信香-下一步-点击")
                if (BlessTabPrefs.firstIncenseSwitchOn &&
                        !BlessTabPrefs.hasBurnedFirstIncense) {
                    StatisticHelper.reportEvent("上香-选择供品状态-头香-曝光")
                } else {
                    StatisticHelper.reportEvent("上香-选择供品-曝光")
                }
                StatisticsReporter.report(
                    "shangxiang_chooseOfferings_show"
                )
            }
            STEP_CHOOSE_OFFERINGS -> {
                goNextStep()
                StatisticHelper.reportEvent("上香-选择供品-下一步-点击")
                if (BlessTabPrefs.firstIncenseSwitchOn &&
                        !BlessTabPrefs.hasBurnedFirstIncense) {
                    StatisticHelper.reportEvent("上香-结算状态-头香-曝光")
                } else {
                    StatisticHelper.reportEvent("上香-结算-曝光")
                }
                StatisticsReporter.report("shangxiang_check_show")
            }
            STEP_BURN -> {
                // On checkout, lastPosition 3 requires a login first. This branch starts the login
                // and creates no order.
                if (prayMenu.lastPosition == 3 &&
                        !CalendarUserCenterHelper.isLoggedIn(mContext)) {
                    CalendarUserCenterHelper.login(mContext as Activity, "", null)
                    if (BlessTabPrefs.firstIncenseSwitchOn &&
                            !BlessTabPrefs.hasBurnedFirstIncense) {
                        StatisticHelper.reportEvent("上香-立即供奉-头香-点击")
                    } else {
                        StatisticHelper.reportEvent("上香-结算-立即供奉-点击")
                    }
                } else {
                    // The button tag holds the text set by showStep or onChangeNextText. When it
                    // equals the recharge text, the coin page opens instead of an order being
                    // placed, and nothing opens if no coin URL is configured.
                    if (bottomNextBtn?.getTag() == getString(R.string.pray_room_pray_recharge_burn)) {
                        val coinPageUrl = CommonSwitchStore.getCoinPageUrl()
                        if (!TextUtils.isEmpty(coinPageUrl)) {
                            LinkRouter.openPage(
                                context, ApiList.getHost() + coinPageUrl,
                                "calendar_qf_qs"
                            )
                        }
                        StatisticHelper.reportEvent("上香-结算-立即充值-点击")
                    } else {
                        if (prayMenu.lastPosition > 0) {
                            StatisticHelper.reportEvent("上香-结算-立即供奉-付费-点击")
                        }
                        if (BlessTabPrefs.firstIncenseSwitchOn &&
                                !BlessTabPrefs.hasBurnedFirstIncense) {
                            StatisticHelper.reportEvent("上香-立即供奉-头香-点击")
                        } else {
                            StatisticHelper.reportEvent("上香-结算-立即供奉-点击")
                        }
                        // The order is placed when the user is logged in or the login-guide switch
                        // is off. Otherwise the login starts with the "shangxiang" source and no
                        // order is sent.
                        if (CalendarUserCenterHelper.isLoggedIn(mContext) ||
                                !BlessTabPrefs.loginGuideSwitchOn) {
                            requestPray()
                        } else {
                            CalendarUserCenterHelper.login(mContext as Activity, "shangxiang", null)
                        }
                    }
                }
            }
        }
    }

    /**
     * 进入下一步，选择香的步骤需先通过香的校验
     */
    private fun goNextStep() {
        // The pre-increment changes currentStep before showStep reads it; for example, step 1
        // becomes 2 and pager page 1 is shown. handleNextStep never calls this on step 3, so the
        // step stays within 1..3.
        if (currentStep == STEP_CHOOSE_INCENSE && !checkIncense(prayMenu.incense)) {
            return
        }
        showStep(++currentStep)
    }

    /**
     * 步骤界面切换
     *
     * @param step 进入到第几步
     */
    private fun showStep(step: Int) {
        // 进入不同步骤的界面显示逻辑
        if (step == STEP_CHOOSE_INCENSE) {
            // 尚未上香时只显示下一步，否则显示上一步与下一步
            if (initialState <= 1) {
                // initialState 0 or 1 means nothing has burned yet, so only the single next button
                // shows. In states 2 and 3, the previous button leads back to the status screen
                // through handlePreviousStep.
                bottomDoubleBtnView?.visibility = View.GONE
                bottomSingleBtn?.visibility = View.VISIBLE
            } else {
                bottomSingleBtn?.visibility = View.GONE
                bottomDoubleBtnView?.visibility = View.VISIBLE
            }
            introduceLayout?.show(prayMenu.incense?.desc)
            setOfferingsVisible(false)
        } else {
            bottomSingleBtn?.visibility = View.GONE
            bottomDoubleBtnView?.visibility = View.VISIBLE
            // 最后一步显示上香
            if (step == STEP_BURN) {
                // Rebinds the checkout page (index step - 1 = 2) so that it reflects the current
                // prayMenu choices before it is shown.
                prayStepAdapter?.notifyItemChanged(step - 1)
                bottomNextBtn?.text = getString(R.string.pray_room_pray_burn)
                bottomNextBtn?.tag = getString(R.string.pray_room_pray_burn)
                // 否则显示下一步
            } else {
                introduceLayout?.show(prayMenu.offeringPkg?.desc)
                bottomNextBtn?.text = getString(R.string.pray_room_pray_next)
                bottomNextBtn?.tag = getString(R.string.pray_room_pray_next)
            }
            // 切换时显示供品
            setOfferingsVisible(true)
        }

        // The pager is zero-based while steps start at 1; the progress view takes the step number
        // itself.
        stepViewPager?.setCurrentItem(step - 1, true)
        stepProgressView?.setCurrentStep(step)
    }

    /**
     * 点击上一步逻辑
     */
    private fun goPreviousStep() {
        // Reached only from steps 2 and 3, so currentStep never drops below 1 here.
        showStep(--currentStep)
    }

    private fun dispatchGodStatus(incense: BurningIncense?) {
        // Does nothing when prayInfo is null or godStatus is outside 0..3.
        prayInfo?.let {
            // 根据神明状态刷新界面
            when (it.godStatus) {
                // 未奉请神明
                0 -> {
                    showInitialStep()
                    StatisticHelper.reportEvent("上香-奉请神明-曝光")
                }

                // 选择香与供品
                1 -> showDefaultStep()

                // 上香中
                2 -> showBurningIncense(incense)

                // 上香结束
                3 -> showIncenseOver(it.totalPrayTime)
            }
        }
    }

    /**
     * 弹出送神回天界对话框
     */
    private fun sendGodAway() {
        // Acts only when a god is loaded. The god captured here is the one sent in the request and
        // handed to GodAwayCallback.
        god?.let { god ->
            val dialog = WishCommonDialog(mContext)
            dialog.setContentText(getString(R.string.wish_pray_send_god_away_confirm))
            dialog.setConfirmButtonText(getString(R.string.wish_pray_send_god_away_confirm_ok))
            dialog.setCancelButtonText(getString(R.string.calendar_cancel))
            dialog.setCancelButtonTextColor("#ffffff")
            dialog.setCancelButtonBackground(resources.getDrawable(R.drawable.wish_common_dialog_confirm))
            dialog.setConfirmButtonTextColor("#9f4c24")
            dialog.setConfirmButtonBackground(resources.getDrawable(R.drawable.wish_common_dialog_cancel))
            dialog.setShowCloseBtn(true)
            dialog.setCanceledOutside(false)
        dialog.setOnConfirmListener(object : WishCommonDialog.OnDialogClickListener {
            override fun onClick(clickedDialog: WishCommonDialog) {
                // The loading cover is shown before the request is queued, and the callback
                // receives this fragment so it can reach that cover.
                loadingView?.visibility = View.VISIBLE
                val url = ApiList.getHost() + "/api/wish/packoffGod"
                ApiProvider.apiList
                    .packOffGod(
                        CalendarUserCenterHelper.getLoginPassId(mContext),
                        god.id,
                        XqlmDataManager.getCommonParams(), url
                    )
                    .enqueue(GodAwayCallback(this@PrayRoomFragment, god))
                // Event names are built by replacing ## with the god's name; gods with an empty
                // name skip that event.
                if (!god.name.isNullOrEmpty()) {
                    StatisticHelper.reportEvent(
                        "##-送神回天弹窗-送神".replace("##", god.name, false)
                    )
                }
                StatisticHelper.reportEvent("上香-送神回天-二次点击")
            }
        })

            dialog.setOnCancelListener(NotNowDialogListener())
            dialog.show()
            if (!god.name.isNullOrEmpty()) {
                StatisticHelper.reportEvent(
                    "##-送神回天-点击".replace("##", god.name, false))
            }
        }
    }

    /**
     * 设置公告数据
     */
    private fun updateNotice(list: List<NewBlessTabEntity.WishDynamic?>?) {
        // Entries whose desc is null or blank are dropped. An empty but non-null result still
        // shows the view with no lines; only a null list hides it.
        val noticeList: MutableList<String?> = ArrayList()

        val validList: ArrayList<NewBlessTabEntity.WishDynamic?>? = list?.filter {
            !it?.desc.isNullOrBlank()
        }?.toCollection(ArrayList())
        wishDynamicList = validList
        wishDynamicList?.forEach {
            noticeList.add(it?.desc)
        }

        if (wishDynamicList != null) {
            noticeView?.let {
                it.setBulletinText(noticeList)
                it.visibility = View.VISIBLE
            }
        }
        if (wishDynamicList == null) {
            noticeView?.visibility = View.GONE
        }
    }

    /**
     * 供品是否显示
     */
    private fun setOfferingsVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps the layout space of the offering views, so the altar
        // does not shift when they are hidden.
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        flowerLeftView?.visibility = visibility
        flowerRightView?.visibility = visibility
        candleLeftView?.visibility = visibility
        candleRightView?.visibility = visibility
        fruitView?.visibility = visibility
        teapotView?.visibility = visibility
    }

    /**
     * 上香次数限制提示框
     */
    private fun showPrayLimitDialog() {
        WishCommonDialog(mContext)
            .setContentText(getString(R.string.pray_room_pray_limit))
            .setConfirmButtonText(getString(R.string.pray_room_pray_limit_ok))
            .setCanceledOutside(false)
            .setShowCloseBtn(true)
            .show()
    }

    /**
     * 停止香效动画
     */
    private fun stopBurningAnimations() {
        // end() moves each animator to its final values. The animators are kept, so
        // startBurningAnimations can start the same instances again.
        prayGodLightAnimation?.end()
        prayGodLightDiffAnimation?.end()
        prayGodHaloAnimation?.end()
        prayFog1Animation?.end()
        prayFog2Animation?.end()
    }

    /**
     * 播放参拜动画
     */
    private fun playVisitLottie() {
        // A running animation is cancelled and rewound before the reload, so a second tap restarts
        // it from frame 0.
        visitLottieFrame?.visibility = View.VISIBLE
        try {
            val view = visitLottieView
            if (view != null) {
                if (view.isAnimating) {
                    view.cancelAnimation()
                    view.progress = 0f
                }
                view.imageAssetsFolder = "pray/images"
                // The composition loads asynchronously from assets, and playback starts only in
                // the listener. With autoVisit the animation loops forever; otherwise it plays
                // once and onAnimationEnd hides it.
                LottieCompositionFactory
                    .fromAsset(AppContextHolder.getAppContext(), "pray/data.json")
                    .addListener { composition ->
                        view.visibility = View.VISIBLE
                        view.setComposition(composition)
                        view.repeatMode = LottieDrawable.RESTART
                        view.repeatCount = if (BlessTabPrefs.autoVisit)
                            ValueAnimator.INFINITE else 0
                        view.playAnimation()
                    }
            }
            // Keeps the screen on while visiting; stopVisitAnimation clears the flag. Any
            // throwable raised during this setup is swallowed.
            val window = activity?.getWindow()
            window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Throwable) {
            // Ignore
        }
    }

    /**
     * 开始上香中的光效与烟雾动画
     */
    private fun startBurningAnimations() {
        // Runs only in godStatus 2, so onResume has no effect on the other screens. Each animator
        // is created once for its view and started only if it is not already running.
        val info = prayInfo
        if (info?.godStatus != 2) {
            return
        }
        // 1. 神明光芒旋转动画（顺时针）
        godLightView?.let {
            if (prayGodLightAnimation == null) {
                // Makes a full linear turn every 50 s, endlessly. The diff view below spins the
                // opposite way and is made visible only for incense id 4.
                val animation = ObjectAnimator.ofFloat(it, "rotation", 0f, 360f)
                animation.setInterpolator(LinearInterpolator())
                animation.repeatCount = ValueAnimator.INFINITE
                animation.duration = 50000
                prayGodLightAnimation = animation
            }

            prayGodLightAnimation?.takeIf { !it.isRunning }?.start()
        }

        // 2. 神明光芒旋转动画（逆时针）
        godLightDiffView?.let {
            if (prayGodLightDiffAnimation == null) {
                val animation = ObjectAnimator.ofFloat(it, "rotation",360f, 0f)
                animation.setInterpolator(LinearInterpolator())
                animation.repeatCount = ValueAnimator.INFINITE
                animation.duration = 50000
                prayGodLightDiffAnimation = animation
            }

            prayGodLightDiffAnimation?.takeIf { !it.isRunning }?.start()
        }

        // 3. 神明光环动画
        godHaloView?.let {
            if (prayGodHaloAnimation == null) {
                // Uses ten evenly spaced alpha keyframes over 3000 ms. Alpha stays at 1.0 until
                // 4/9 of the cycle (about 1.33 s) while the ring grows from 0.3 to 1.5, then it
                // fades to 0.
                val animation = ObjectAnimator.ofPropertyValuesHolder(it,
                    PropertyValuesHolder.ofFloat("scaleX", 0.3f,
                        1.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.3f,
                        1.5f),
                    PropertyValuesHolder.ofFloat("alpha", 1.0f,
                        1.0f, 1.0f, 1.0f, 1.0f,
                        0.8f, 0.8f, 0.6f, 0.4f,
                        0.0f))
                animation.setRepeatCount(ValueAnimator.INFINITE)
                animation.setDuration(3000)
                prayGodHaloAnimation = animation
            }

            prayGodHaloAnimation?.takeIf { !it.isRunning }?.start()
        }

        // 4. 烟雾效果1动画
        fog1View?.let {
            if (prayFog1Animation == null) {
                // The pivot is set at the bottom centre from the measured size, so the smoke grows
                // upward. Scale goes from 0.4 to 1.5 while alpha rises to 1 and fades back to 0
                // over 6 s.
                val fogWidth = DimenUtils.measureWidth(it)
                val fogHeight = DimenUtils.measureHeight(it)
                it.setPivotX((fogWidth / 2).toFloat())
                it.setPivotY(fogHeight.toFloat())
                val fogAnim = ObjectAnimator.ofPropertyValuesHolder(it,
                    PropertyValuesHolder.ofFloat("scaleX", 0.4f,
                        1.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.4f,
                        1.5f),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0.8f,
                        0.6f, 0.4f, 0.2f, 0f))
                fogAnim.repeatCount = ValueAnimator.INFINITE
                fogAnim.duration = 6000
                prayFog1Animation = fogAnim
            }

            prayFog1Animation?.takeIf { !it.isRunning }?.start()
        }

        // 5. 烟雾效果2动画
        fog2View?.let {
            if (prayFog2Animation == null) {
                val fogWidth = DimenUtils.measureWidth(it)
                val fogHeight = DimenUtils.measureHeight(it)
                it.setPivotX((fogWidth / 2).toFloat())
                it.setPivotY(fogHeight.toFloat())
                val fogAnim = ObjectAnimator.ofPropertyValuesHolder(it,
                    PropertyValuesHolder.ofFloat("scaleX", 0.4f,
                        1.5f),
                    PropertyValuesHolder.ofFloat("scaleY", 0.4f,
                        1.5f),
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f, 0.8f,
                        0.6f, 0.4f, 0.2f, 0f))
                fogAnim.repeatCount = ValueAnimator.INFINITE
                fogAnim.duration = 6000
                // startDelay applies only to the first start and not to repeats, so fog2 stays
                // 3000 ms, half a cycle, behind fog1 on every loop.
                fogAnim.startDelay = 3000
                prayFog2Animation = fogAnim
            }

            prayFog2Animation?.takeIf { !it.isRunning }?.start()
        }
    }

    /**
     * 提交上香
     */
    private fun requestPray() {
        // 任务
        TaskHandlerDispatcher.dispatchEvent(
            activity,
            "15", 0
        )
        // Both task events are dispatched before the order request, whatever the outcome of that
        // request.
        TaskHandlerDispatcher.dispatchEvent(
            activity,
            "37", 0
        )

        // mContext is cast to CalendarBaseActivity, so the host must be one. The loading dialog is
        // shown here, and both the activity and this fragment are passed to BlessOrderCallback.
        val baseActivity = mContext as CalendarBaseActivity
        baseActivity.showLoadingDialogDefault(
            getString(R.string.calendar_loading_data_wait),
            false
        )
        ApiProvider.apiList
            .createBlessOrder(
                CalendarUserCenterHelper.getLoginPassId(mContext),
                god?.id,
                prayMenu.position,
                prayMenu.lastPosition,
                parentProxy?.getSourceFrom()
            )
            .enqueue(BlessOrderCallback(baseActivity, this))
    }

    /**
     * 显示上香效果
     */
    private fun showBurningIncense(burningIncense: BurningIncense?) {
        // Called from dispatchGodStatus with null and from updateIncenseTimers with the first
        // burning entry. Null makes it call findBurningIncense.
        var incense = burningIncense
        stepProgressView?.visibility = View.GONE
        stepViewPager?.visibility = View.GONE
        bottomNavigationView?.visibility = View.GONE
        inviteViewGroup?.visibility = View.GONE

        godLabelView?.visibility = View.VISIBLE
        setOfferingsVisible(true)
        boardWishView?.visibility = View.VISIBLE
        boardWishView?.setImageResource(R.drawable.pray_room_board_wish_light)
        boardPrayView?.visibility = View.VISIBLE
        if (isBlessBoardActive()) {
            boardPrayView?.setImageResource(R.drawable.pray_room_board_pray_light)
        } else {
            boardPrayView?.setImageResource(R.drawable.pray_room_board_pray)
        }
        prayAndVisitViewGroup?.visibility = View.VISIBLE
        if (incense == null) {
            incense = findBurningIncense(prayInfo?.burner)
        }

        incense?.let {
            if (prayInfo?.isBurningFirstIncense == 1) {
                firstIncenseLabelLeft?.text = getString(R.string.burning_first_incense)
            }
            godHaloView?.visibility = View.VISIBLE
            godHaloView?.alpha = 0.1f
            godLightView?.visibility = View.VISIBLE
            // Only incense id 4 also shows the counter-rotating light.
            if (4 == incense.incenseId) {
                godLightDiffView?.visibility = View.VISIBLE
            }
            incenseView?.visibility = View.VISIBLE
            fog1View?.visibility = View.VISIBLE
            fog1View?.alpha = 0.1f
            fog2View?.visibility = View.VISIBLE
            fog2View?.alpha = 0.1f
            burnerView?.setImageResource(R.drawable.bless_tab_burner)

            ImageLoader2.loadImage(
                mContext, incense.incenseImage, incenseView,
                Incense.getIncenseImageById(incense.incenseId)
            )
            // Each view's tag stores its introduction text, and onClick shows that text when the
            // item is tapped outside the step flow.
            incenseView?.tag = incense.incenseIntroduce
            burnerView?.tag = incense.incenseIntroduce

            ImageLoader2.loadImage(
                mContext, incense.flowerImage,
                flowerLeftView,
                OfferingsPackage.getFlowerImageByPkgId(incense.offeringsPkgId)
            )
            flowerLeftView?.tag = incense.flowerIntroduce
            ImageLoader2.loadImage(
                mContext, incense.flowerImage,
                flowerRightView,
                OfferingsPackage.getFlowerImageByPkgId(incense.offeringsPkgId)
            )
            flowerRightView?.tag = incense.flowerIntroduce

            ImageLoader2.loadImage(
                mContext, incense.candleImage,
                candleLeftView,
                OfferingsPackage.getCandleImageByPkgId(incense.offeringsPkgId)
            )
            candleLeftView?.tag = incense.candleIntroduce
            ImageLoader2.loadImage(
                mContext, incense.candleImage,
                candleRightView,
                OfferingsPackage.getCandleImageByPkgId(incense.offeringsPkgId)
            )
            candleRightView?.tag = incense.candleIntroduce

            ImageLoader2.loadImage(
                mContext, incense.fruitImage,
                fruitView,
                OfferingsPackage.getFruitImageByPkgId(incense.offeringsPkgId)
            )
            fruitView?.tag = incense.fruitIntroduce

            ImageLoader2.loadImage(
                mContext, incense.teapotImage,
                teapotView,
                OfferingsPackage.getTeapotImageById(incense.offeringsPkgId)
            )
            teapotView?.tag = incense.teapotIntroduce

            // The god light image comes from the cached incense definition when one matches;
            // otherwise the earlier image stays.
            val purchasedIncense = findIncenseById(it.incenseId)
            purchasedIncense?.let {
                godLightView?.setImageResource(
                    it.getDefaultGodLightDrawableId(0)
                )
            }

            remainTimeView?.visibility = View.VISIBLE
            // updateBurningAnimation starts or stops the effects depending on fragment visibility.
            // initialState 2 then enables the burning-state taps in onClick.
            updateBurningAnimation()
            initialState = 2
            StatisticHelper.reportEvent("上香-上香组件-曝光")
        }
        // With no burning entry, the local status becomes 3 and the finished screen is drawn with
        // the server's total pray time.
        if (incense == null) {
            currentBurningIncenseId = 0
            prayInfo?.godStatus = 0x3
            showIncenseOver(prayInfo?.totalPrayTime ?: 0)
        }
        StatisticHelper.reportEvent("上香-祈愿-曝光")
        StatisticHelper.reportEvent("上香-禄位-曝光")
    }

    /**
     * 未奉请神明时的界面
     */
    private fun showInitialStep() {
        godHaloView?.visibility = View.GONE
        godLightView?.visibility = View.GONE
        godLightDiffView?.visibility = View.GONE
        godLabelView?.visibility = View.GONE
        incenseView?.visibility = View.GONE
        fog1View?.visibility = View.GONE
        fog2View?.visibility = View.GONE
        remainTimeView?.visibility = View.GONE
        boardWishView?.visibility = View.GONE
        boardPrayView?.visibility = View.GONE
        stepViewPager?.visibility = View.GONE
        prayAndVisitViewGroup?.visibility = View.GONE
        bottomNavigationView?.visibility = View.GONE

        // The two frame animations run only on this screen. initialState returns to STATE_NONE,
        // which makes the god area open the invite page.
        prayGodAddAnimation?.start()
        burnerAnimation?.start()
        stepProgressView?.visibility = View.VISIBLE
        stepProgressView?.setCurrentStep(0)
        inviteViewGroup?.visibility = View.VISIBLE
        setOfferingsVisible(false)
        initialState = STATE_NONE
    }

    /**
     * 弹出参拜提示对话框
     */
    private fun showPrayHintDialog(desc: String?) {
        // Hint dialog for the first visit of the day; its visit action plays the animation.
        val dialog = PrayDialog(mContext)
        dialog.setContent(desc)
        dialog.setOnVisitListener {
            // 播放动画
            playVisitLottie()
            StatisticHelper.reportEvent("上香-参拜提示弹窗-开始参拜-点击")
        }
        dialog.show()
        StatisticHelper.reportEvent("上香-参拜提示弹窗-曝光")
    }

    /**
     * 继续上香确认框
     */
    private fun showContinuePrayDialog() {
        // Confirming returns to step 1 through showDefaultStep while the current incense keeps
        // burning. No order is placed before checkout.
        WishCommonDialog(mContext)
            .setContentText(getString(R.string.pray_room_pray_continue_hint))
            .setConfirmButtonText(getString(R.string.pray_room_pray_continue))
            .setCancelButtonText(getString(R.string.calendar_cancel))
            .setCanceledOutside(false)
            .setShowCloseBtn(true)
            .setOnConfirmListener(object : WishCommonDialog.OnDialogClickListener {
                override fun onClick(dialog: WishCommonDialog) {
                    showDefaultStep()
                }
            })
            .show()
    }

    /**
     * 根据服务器时间刷新香的剩余时间与累计祈福时长
     *
     * @param endTime 当前服务器时间（秒）
     */
    private fun updateIncenseTimers(endTime: Long) {
        // endTime is the tick's server time, and the proxy's server time is the reference it is
        // measured from. Nothing happens until the proxy reports a positive time.
        val serverTime = parentProxy?.getServerTime() ?: 0
        // 服务器时间无效时不处理
        if (serverTime <= 0) return

        prayInfo?.let { prayInfo ->
            if (prayInfo.godStatus == 2) {
                // time is the number of seconds since the reference. If it is negative and
                // OnlineTimer.durationSeconds is not null, durationSeconds becomes it - time and
                // time becomes 0. For example, endTime 1100 with reference 1000 gives time 100,
                // and a totalPrayTime of 3600 gives prayTime 3700.
                var time = endTime - serverTime
                if (time < 0) {
                    OnlineTimer.durationSeconds?.let {
                        OnlineTimer.durationSeconds = it - time
                        time = 0
                    }
                }
                // 累计祈福时长
                this.prayTime = prayInfo.totalPrayTime + time
                // Counts the entries still burning at endTime. The first one found sets the
                // remaining-time text and triggers a redraw of the burning screen if its id
                // differs from the one displayed. For example, burnedEndTime 1500 at endTime 1100
                // shows 400 s left.
                burningIncenseCount = 0
                val burner = prayInfo.burner
                var incenseId = 0
                if (burner != null) {
                    for (incense in burner) {
                        if (incense == null) {
                            continue
                        }
                        // 当前香的剩余时间
                        val mutableTime = incense.burnedEndTime - endTime
                        if (mutableTime > 0) {
                            burningIncenseCount++
                            if (incenseId == 0) {
                                incenseId = incense.incenseId
                                remainTimeView?.text =
                                    getString(
                                        R.string.pray_room_incense_remain_time,
                                        TimeFormatUtils.formatDurationCompact(prayTime),
                                        TimeFormatUtils.formatDurationCompact(mutableTime)
                                    )
                                if (currentBurningIncenseId != incense.incenseId) {
                                    currentBurningIncenseId = incense.incenseId
                                    showBurningIncense(incense)
                                }
                            }
                        }
                    }
                }

                // With nothing left burning, the status moves to 3 and the finished screen shows
                // the accumulated prayTime.
                if (incenseId == 0) {
                    currentBurningIncenseId = 0
                    prayInfo.godStatus = 3
                    showIncenseOver(this.prayTime)
                }
            }
        }
    }


    /**
     * 上香结束
     */
    private fun showIncenseOver(burnedTime: Long) {
        // Hides every step and effect view but keeps the boards and the visit controls.
        // initialState becomes STATE_BURN (3), which onClick treats like the burning state for
        // description taps.
        godHaloView?.visibility = View.GONE
        godLightView?.visibility = View.GONE
        godLightDiffView?.visibility = View.GONE
        incenseView?.visibility = View.GONE
        fog1View?.visibility = View.GONE
        fog2View?.visibility = View.GONE
        stepViewPager?.visibility = View.GONE
        stepProgressView?.visibility = View.GONE
        bottomNavigationView?.visibility = View.GONE
        inviteViewGroup?.visibility = View.GONE

        boardWishView?.visibility = View.VISIBLE
        boardWishView?.setImageResource(R.drawable.pray_room_board_wish)
        boardPrayView?.visibility = View.VISIBLE
        if (isBlessBoardActive()) {
            boardPrayView?.setImageResource(R.drawable.pray_room_board_pray_light)
        } else {
            boardPrayView?.setImageResource(R.drawable.pray_room_board_pray)
        }
        prayAndVisitViewGroup?.visibility = View.VISIBLE
        godLabelView?.visibility = View.VISIBLE
        remainTimeView?.visibility = View.VISIBLE
        remainTimeView?.text = getString(
            R.string.pray_room_incense_over,
            TimeFormatUtils.formatDurationCompact(burnedTime)
        )

        initialState = STATE_BURN
        setOfferingsVisible(false)
        StatisticHelper.reportEvent("上香-祈愿-曝光")
        StatisticHelper.reportEvent("上香-禄位-曝光")
    }

    /**
     * 根据页面可见状态启动或停止上香动画
     */
    private fun updateBurningAnimation() {
        // 检查 Fragment 是否已经关联到了 Activity
        if (!isAdded()) return

        // Visibility comes from isFragmentVisible in the base fragment. A page that is not visible
        // has its effects stopped rather than left running.
        if (isFragmentVisible()) {
            startBurningAnimations()
        } else {
            stopBurningAnimations()
        }
    }

    /**
     * 更新参拜次数
     *
     * @param todayVisitCount  今日参拜次数
     * @param totalVisitCount  累计参拜次数
     */
    private fun updateVisitCount(todayVisitCount: Int, totalVisitCount: Int) {
        // When both counts are zero, the counters and the reset button are hidden; the reset
        // confirmation relies on this to clear the display.
        if (todayVisitCount == 0 && totalVisitCount == 0) {
            todayVisitView?.visibility = View.GONE
            totalVisitView?.visibility = View.GONE
            visitResetView?.visibility = View.GONE
            return
        }

        // Counts pass through CalendarUtils.formatWanWithRounding before being put into the
        // strings. For example, today 5 with a stored total of 3 shows a total of 5 because of
        // coerceAtLeast below.
        todayVisitView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
            it.text =
                getString(
                    R.string.wish_pray_visit_count_today,
                    CalendarUtils.formatWanWithRounding(todayVisitCount, 2, 4)
                )
        }

        totalVisitView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }

            // 累计次数不少于今日次数
            it.text =
                getString(
                    R.string.wish_pray_visit_total,
                    CalendarUtils.formatWanWithRounding(totalVisitCount.coerceAtLeast(todayVisitCount), 2, 4)
                )
        }

        visitResetView?.let {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 记录参拜次数
     */
    private fun recordVisit(godId: String?) {
        // 今日参拜次数 +1
        val todayVisitCount = WishDataCache.getPryCount(mContext, godId)
        // Each call reads both counters, adds one, writes them back and shows them. A null godId
        // is passed to WishDataCache as it is.
        WishDataCache.setPryCount(mContext, godId, todayVisitCount + 1)
        // 再去更新累计参拜次数
        val totalVisitCount = WishDataCache.getVisitTotal(mContext, godId)
        WishDataCache.setVisitTotal(mContext, godId, totalVisitCount + 1)
        updateVisitCount(todayVisitCount + 1, totalVisitCount + 1)
    }

    /**
     * 进入选择香与供品的步骤
     */
    private fun showDefaultStep() {
        // Entered from dispatchGodStatus (status 1), the continue dialog or the pray button. It
        // hides the burning effects, sets the boards for the current status and restarts the step
        // flow at step 1.
        godHaloView?.visibility = View.GONE
        godLightView?.visibility = View.GONE
        godLightDiffView?.visibility = View.GONE
        fog1View?.visibility = View.GONE
        fog2View?.visibility = View.GONE
        remainTimeView?.visibility = View.GONE

        val godStatus = god?.status
        prayInfo?.let {
            when (it.godStatus) {
                1 -> {
                    boardPrayView?.visibility = View.GONE
                    boardWishView?.visibility = View.VISIBLE
                }
                2 -> {
                    boardPrayView?.visibility = View.VISIBLE
                    if (isBlessBoardActive()) {
                        boardPrayView?.setImageResource(R.drawable.pray_room_board_pray_light)
                    } else {
                        boardPrayView?.setImageResource(R.drawable.pray_room_board_pray)
                    }
                    boardWishView?.visibility = View.VISIBLE
                    boardWishView?.setImageResource(R.drawable.pray_room_board_wish_light)
                }
                3 -> {
                    boardPrayView?.visibility = View.VISIBLE
                    if (isBlessBoardActive()) {
                        boardPrayView?.setImageResource(R.drawable.pray_room_board_pray_light)
                    } else {
                        boardPrayView?.setImageResource(R.drawable.pray_room_board_pray)
                    }
                    boardWishView?.visibility = View.VISIBLE
                    boardWishView?.setImageResource(R.drawable.pray_room_board_wish)
                }
                else -> {
                    boardPrayView?.visibility = View.GONE
                    boardWishView?.visibility = View.GONE
                }
            }
        }

        prayAndVisitViewGroup?.visibility = View.GONE
        inviteViewGroup?.visibility = View.GONE
        incenseView?.visibility = View.VISIBLE

        godLabelView?.visibility = View.VISIBLE
        stepViewPager?.visibility = View.VISIBLE
        // The pager height is read in post, after layout, because measuredHeight is still 0 until
        // the newly visible pager has been measured.
        stepViewPager?.post {
            prayStepAdapter?.setContainerHeight(stepViewPager?.measuredHeight ?: 0)
        }
        // Assigning the adapter again rebuilds the step pages, so each entry into the flow starts
        // from fresh pages.
        stepViewPager?.adapter = prayStepAdapter
        stepProgressView?.visibility = View.VISIBLE
        bottomNavigationView?.visibility = View.VISIBLE

        // Only state 0 becomes 1. States 2 and 3 are kept so that showStep still offers the
        // previous button.
        if (initialState == STATE_NONE) {
            initialState = 1
        }
        currentStep = STEP_CHOOSE_INCENSE
        stepProgressView?.setCurrentStep(STEP_CHOOSE_INCENSE)
        showStep(currentStep)
    }

    /**
     * 点击事件处理
     */
    override fun onClick(view: View?) {
        // Every listener set in performActionWithView reaches this method through
        // LimitClickWrapper, and the view id selects the action.
        if (view == null) return

        val viewId = view.getId()
        when (viewId) {
            // 参拜动画
            R.id.fl_pray_room_visit -> {
                // Tapping the animation stops it, with a toast, only in auto-visit mode; a single
                // play ends on its own.
                if (BlessTabPrefs.autoVisit) {
                    stopVisitAnimation(true)
                }
            }

            // 供品点击说明
            R.id.iv_pray_room_teapot, R.id.iv_pray_room_fruit, R.id.iv_pray_room_candle_left, R.id.iv_pray_room_candle_right,
            R.id.iv_pray_room_flower_left, R.id.iv_pray_room_flower_right -> {
                // 未进入选择步骤，且正在上香或上香结束时，可以点击查看说明
                if (currentStep == 0 && (initialState == STATE_BURN || initialState == 2)) {
                    // The tags are set by showBurningIncense. Before that they are null and the
                    // tap does nothing.
                    val tag = view.tag
                    if (tag != null) {
                        introduceLayout?.show(tag as String)
                    }
                }
            }

            // 香器说明
            R.id.iv_pray_room_incense, R.id.iv_pray_room_burner -> {
                if (currentStep == 0 &&
                    (initialState == STATE_BURN || initialState == 2)
                ) {
                    val tag = view.tag
                    if (tag != null) {
                        introduceLayout?.show(tag as String)
                    }
                }
            }

            // 开始上香按钮
            R.id.iv_pray_room_cushion_pray, R.id.tv_pray_room_btn_pray -> {
                // While burning, three burning incense counted by updateIncenseTimers block
                // another offering, and fewer burning ones lead to the continue dialog. Any other
                // state goes straight to step 1.
                if (initialState == 2) {
                    // 上香中：已有 3 支香在燃烧时提示上限，否则提示继续上香
                    if (burningIncenseCount == 3) {
                        showPrayLimitDialog()
                    } else {
                        showContinuePrayDialog()
                    }
                } else {
                    showDefaultStep()
                }
                StatisticHelper.reportEvent("上香-上香按钮-点击")
            }

            // 上一步
            R.id.tv_pray_room_previous -> handlePreviousStep()

            // 下一步
            R.id.tv_pray_room_next, R.id.tv_pray_room_single_next -> handleNextStep()

            // 神明图片
            R.id.view_pray_room_god_space -> {
                // With no god invited, the area opens the invite activity. Otherwise the
                // introduction dialog gets god.status and prayTime, and its button starts
                // sendGodAway.
                if (initialState == STATE_NONE) {
                    WishPrayGodActivity.launch("calendar_qf_qs", mContext, "")
                    StatisticHelper.reportEvent("上香-神明缺省-点击")
                } else {
                    god?.let { god ->
                        val dialog = GodIntroductionDialog(context, god.id)
                        // 设置神明状态
                        dialog.setIncenseType(god.status)
                        // 传递祈福时间
                        dialog.setPrayTime(prayTime)
                        dialog.setDialogClickListener { sendGodAway() }
                        dialog.show()
                    }
                }
                StatisticHelper.reportEvent("上香-神明-点击")
            }

            // 禄位
            R.id.iv_pray_room_board_pray -> {
                // An inactive board opens the rank page, whose URL is the configured path plus the
                // god id. A logged-out user must log in first, and the page opens only after a
                // successful login. Nothing opens when no URL is configured.
                if (isBlessBoardActive()) {
                    blessBoardDialog?.show()
                    StatisticHelper.reportEvent("祈福-上香-禄位-禄位弹窗-曝光")
                } else {
                    var url = CommonSwitchStore.getSalaryRankPageUrl()
                    if (!url.isNullOrBlank()) {
                        if (CalendarUserCenterHelper.isLoggedIn(mContext)) {
                            LinkRouter.openPage(
                                context,
                                ApiList.getHost() + url + god?.id,
                                "calendar_qf_qs"
                            )
                        } else {
                            CalendarUserCenterHelper.login(
                                mContext as Activity,
                                "",
                                { isSuccess ->
                                    if (isSuccess) {
                                        LinkRouter.openPage(
                                            context,
                                            ApiList.getHost() + url + god?.id,
                                            "calendar_qf_qs"
                                        )
                                    }
                                }
                            )
                        }
                    }
                }
                StatisticHelper.reportEvent("上香-禄位-点击")
            }

            // 祈愿
            R.id.iv_pray_room_board_wish -> {
                // openable becomes true as soon as a non-blank god id exists, even if no detail
                // URL is configured. Only a null or blank id falls back to the wish list page.
                if (initialState == 2) {
                    var openable = false
                    god?.id?.let {
                        if (it.isBlank()) {
                            return@let
                        }
                        val wishDetailUrl = CommonSwitchStore.getWishDetailPageUrl()
                        if (!TextUtils.isEmpty(wishDetailUrl)) {
                            LinkRouter.openPage(
                                context,
                                ApiList.getHost() + wishDetailUrl + it,
                                "calendar_qf_qs"
                            )
                        }
                        openable = true
                    }
                    if (!openable) {
                        val wishListUrl = CommonSwitchStore.getWishListPageUrl()
                        if (!TextUtils.isEmpty(wishListUrl)) {
                            LinkRouter.openPage(
                                context, ApiList.getHost() + wishListUrl,
                                "calendar_qf_qs"
                            )
                        }
                    }
                    StatisticHelper.reportEvent("上香-祈愿-已供奉-点击")
                } else {
                    WishCommonDialog(mContext)
                        .setContentText(getString(R.string.pray_room_wish_hint))
                        .setConfirmButtonText(getString(R.string.pray_room_pray_limit_ok))
                        .setShowCloseBtn(true)
                        .setCanceledOutside(false)
                        .show()
                    StatisticHelper.reportEvent("上香-祈愿-未供奉-点击")
                }
            }

            // 参拜按钮
            R.id.iv_pray_room_btn_visit, R.id.iv_pray_room_cushion_visit -> {
                onVisitBtnClick()
                StatisticHelper.reportEvent("上香-参拜按钮-点击")
            }

            // 清空参拜次数
            R.id.iv_pray_room_visit_reset -> {
                // Confirming clears both persisted counters for the god and hides the counter
                // views.
                var message = getString(R.string.wish_pray_visit_reset)
                CommonDialog(activity)
                    .setContent(message)
                    .setOnConfirmListener {
                        WishDataCache.setPryCount(mContext, god?.id, 0)
                        WishDataCache.setVisitTotal(mContext, god?.id, 0)
                        updateVisitCount(0, 0)
                    }
                    .showAndReport()
                StatisticHelper.reportEvent("上香-清空参拜次数-点击")
            }

            // 邀请神明
            R.id.tv_pray_room_invite_btn -> {
                WishPrayGodActivity.launch("calendar_qf_qs", mContext, "")
                StatisticHelper.reportEvent("上香-奉请神明-点击")
            }

            else -> {
            }
        }
    }

    /**
     * Balances the EventBus registration made in performActionWithView, after trying to stop any
     * visit animation.
     */
    override fun onDestroy() {
        super.onDestroy()
        isFirstVisible = true
        stopVisitAnimation(false)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 点击上一步逻辑
     */
    private fun handlePreviousStep() {
        // On step 1, the previous button leaves the flow and redraws the screen for the current
        // godStatus; steps 2 and 3 move back one page.
        when (currentStep) {
            STEP_CHOOSE_INCENSE -> {
                dispatchGodStatus(null)
                StatisticHelper.reportEvent("上香-选择信香-上一步-点击")
            }

            STEP_CHOOSE_OFFERINGS -> {
                goPreviousStep()
                StatisticHelper.reportEvent("上香-选择供品-上一步-点击")
                if (BlessTabPrefs.firstIncenseSwitchOn && !BlessTabPrefs.hasBurnedFirstIncense) {
                    StatisticHelper.reportEvent("上香-选择信香状态-头香-曝光")
                } else {
                    StatisticHelper.reportEvent("上香-选择信香-曝光")
                }
            }

            STEP_BURN -> {
                goPreviousStep()
                StatisticHelper.reportEvent("上香-结算-上一步-点击")
                if (BlessTabPrefs.firstIncenseSwitchOn && !BlessTabPrefs.hasBurnedFirstIncense) {
                    StatisticHelper.reportEvent("上香-选择供品状态-头香-曝光")
                } else {
                    StatisticHelper.reportEvent("上香-选择供品-曝光")
                }
                StatisticsReporter.report(
                    "shangxiang_chooseOfferings_show"
                )
            }
        }
    }

    /**
     * 停止参拜动画
     *
     * @param auto 是否需要提示
     */
    fun stopVisitAnimation(auto: Boolean) {
        // Does nothing when the fragment is detached or the visit controls are hidden. Otherwise a
        // running animation is cancelled, rewound and hidden, with a toast only when auto is true,
        // and then the frame is hidden and the keep-screen-on flag cleared.
        if (!isAdded()) {
            return
        }
        if (prayAndVisitViewGroup?.visibility == View.GONE) {
            return
        }
        val lottie = visitLottieView
        if (lottie != null && lottie.isAnimating()) {
            lottie.cancelAnimation()
            lottie.progress = 0f
            lottie.visibility = View.GONE
            if (auto) {
                ToastUtils.showResource(R.string.wish_pray_auto_visit_exit)
            }
        }
        visitLottieFrame?.visibility = View.GONE
        try {
            val window = activity?.getWindow()
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (ignored: Throwable) {
        }
    }

    /**
     * 设置父容器代理
     */
    fun setParentProxy(parentProxy: ParentViewProxy?) {
        this.parentProxy = parentProxy
    }

    /**
     * 当切换上香场景时，更换上香背景的业务处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePrayScene(event: Marker) {
        // Handles any Marker event by reloading the cached scene image; the event's content is not
        // read.
        val scene = CacheHelper.getObject(
            "cache_key_pray_scene",
            NewBlessTabEntity.PrayScene::class.java
        )
        scene?.let {
            ImageLoader2.loadImage(
                mContext,
                it.imageUrl, wallView, R.drawable.bless_tab_wall_bg
            )
        }
    }

    /**
     * 上香支付成功回调后处理方式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayIncenseEvent(order: PayOrder) {
        if (!isAdded) {
            return
        }
        // The checkout page is marked with need2Call only when the event carries this pageDown
        // value, the user is on step 3 and the amount is 0. The page is then rebound through
        // notifyItemChanged(2).
        val extra = order.extra
        if (extra != null && extra.pageDown == 0b1101111 && currentStep ==
            STEP_BURN && order.amount == 0) {
            prayMenu.need2Call = true
            prayStepAdapter?.notifyItemChanged(currentStep - 1)
        }
    }

    /**
     * 参拜：今日首次参拜先弹出提示，否则直接播放参拜动画
     */
    fun onVisitBtnClick() {
        // A visit needs an attached fragment, visible visit controls and a loaded god.
        if (!isAdded || prayAndVisitViewGroup?.visibility ==
            View.GONE) {
            return
        }
        god?.let { god ->
            var isPried = WishDataCache.isPriedToday(mContext, god.id)
            // For a god not visited today, the today count is reset and the hint dialog comes
            // first; otherwise the animation plays directly. In both cases the current time is
            // stored with setPryTime.
            if (!isPried) {
                WishDataCache.setPryCount(mContext, god.id, 0)
                val desc = getString(R.string.wish_pray_dialog_content)
                showPrayHintDialog(desc)
            } else {
                playVisitLottie()
            }
            WishDataCache.setPryTime(mContext, god.id, System.currentTimeMillis())
        }
    }

    /**
     * Burning effects and the visit animation stop on pause. onResume restarts only the burning
     * effects.
     */
    override fun onPause() {
        super.onPause()
        // 切换到后台
        isFirstVisible = false
        stopBurningAnimations()
        stopVisitAnimation(false)
    }

    /**
     * Inflates the layout whose views performActionWithView later binds.
     */
    override fun firstCreateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(R.layout.fragment_pray_room_layout, container, false)
    }

    override fun onResume() {
        super.onResume()
        startBurningAnimations()
    }

    /**
     * The fragment receives timer ticks only between onStart and onStop.
     */
    override fun onStart() {
        super.onStart()
        OnlineTimer.addObserver(this)
    }

    override fun onStop() {
        super.onStop()
        OnlineTimer.removeObserver(this)
    }

    /**
     * 上香时间同步
     */
    override fun update(observable: Observable?, data: Any?) {
        // Ticks are skipped while the fragment is hidden. data must be a Long of server seconds,
        // or the cast throws. The bless board is updated before the incense timers, and both read
        // serverTime.
        if (isHidden) {
            return
        }
        serverTime = data as Long
        updateBlessBoardTime()
        updateIncenseTimers(serverTime)
    }

    /**
     * Implemented by the host. getServerTime is in seconds, since it is multiplied by 1000 for
     * Calendar. getClientTime is in milliseconds, since findBurningIncense subtracts it from
     * System.currentTimeMillis().
     */
    interface ParentViewProxy {
        fun getServerTime(): Long

        fun getClientTime(): Long

        fun getSourceFrom(): String?
    }

    companion object {
        /**
         * Argument keys that loadArguments reads for the pray data and the notice list.
         */
        const val ARG_PRAY_DATA: String = "key_arguments_pray_data"

        const val ARG_WISH_DYNAMIC: String = "key_arguments_wish_dynamic"

        // 上香状态
        const val STATE_NONE: Int = 0
        /**
         * STATE_BURN equals the value that showIncenseOver stores in initialState, and onClick
         * checks for it.
         */
        const val STATE_BURN: Int = 3

        // 上香步骤
        const val STATUS_IDLE: Int = 0
        const val STATUS_PRAYING: Int = 1
        const val STATUS_OVER: Int = 2
        /**
         * Steps are 1-based, and the pager page for a step is step - 1.
         */
        const val STEP_CHOOSE_INCENSE: Int = 1
        const val STEP_CHOOSE_OFFERINGS: Int = 2
        const val STEP_BURN: Int = 3
    }
}
