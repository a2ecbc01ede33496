/*
 * Runs the incense-offering tab: a ViewPager2 of PrayRoomFragment pages, a merit counter, a mute
 * toggle, a settings popup and background music from a bound BackgroundMusicService.
 * onViewInflated registers for EventBus, builds an empty pager and asks the presenter to fetch.
 * The presenter answers through onFetchSuccess or onFetchFailed, which refill mPrayList, rebuild
 * the adapter, jump to a requested god and pick a music track. Payment, login and merit events
 * arriving on EventBus trigger refetches, success dialogs or counter updates. parseIntent and the
 * fetch callbacks share mTargetGodId, mEventSource and mFetchFinished, so an intent is handled
 * correctly whether it arrives before or after the data.
 */
package com.bellerio.incense.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.ToggleButton
import androidx.viewpager2.widget.ViewPager2
import app.init.AppContextHolder
import com.bellerio.IMusicService
import com.bellerio.R
import com.bellerio.analytics.ActionReporter
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.AnalyticsEvents.putPair
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.data.XqlmDataManager
import com.bellerio.eventbus.EventChangePrayScene
import com.bellerio.event2.CountHolder
import com.bellerio.event2.MusicPlaylist
import com.bellerio.event2.LevelBox
import com.bellerio.event2.BlessOrderHolder
import com.bellerio.eventbus.LoginStatusChangedEvent
import com.bellerio.event2.PayOrder
import com.bellerio.event2.Frame
import com.bellerio.event2.Emblem
import com.bellerio.home.CacheHelper
import com.bellerio.home.ui.fragment.BaseTabFragment
import com.bellerio.http.api.ApiList
import com.bellerio.http.entity.wish.BlessOrderEntity
import com.bellerio.http.entity.wish.NewBlessTabEntity
import com.bellerio.http.entity.wish.NewBlessTabEntity.BlessMusicEntity
import com.bellerio.http.entity.wish.NewBlessTabEntity.PrayInfo
import com.bellerio.http.entity.wish.NewBlessTabEntity.PrayScene
import com.bellerio.http.entity.wish.NewBlessTabEntity.WishDynamic
import com.bellerio.incense.adapter.PrayRoomAdapter
import com.bellerio.incense.presenter.Badge
import com.bellerio.incense.presenter.IBlessTabPresenter
import com.bellerio.task.view.TaskCenterActivity
import com.bellerio.taskgate.TaskHandlerDispatcher
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.user.growth.UserGrowthManager
import com.bellerio.utils.AppUtils
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.ServiceUtils
import com.bellerio.utils.preferences.BlessTabPrefs
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.utils.preferences.TaskPrefs
import com.bellerio.view.LoadingDialog
import com.bellerio.wish.BackgroundMusicService
import com.bellerio.wish.WishPrayGodActivity
import com.bellerio.wish.data.WishApi
import com.bellerio.wish.view.CirclePageIndicator2
import com.bellerio.wish.view.WishSuccessDialog
import com.rj.util.GsonUtil
import com.rj.util.runtime.ThreadUtils
import com.rj.util.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * Serves as the view the presenter calls back, as the ParentViewProxy for its room pages, and as
 * the one click handler for the header buttons wrapped in LimitClickWrapper.
 */
class NewBlessTabFragment : BaseTabFragment(), INewBlessTabView, PrayRoomFragment.ParentViewProxy,
    OnLimitClickListener {

    companion object {
        const val GOD_ID_KEY = "godid"
    }

    private lateinit var mRootView: FrameLayout
    private var mViewPager: ViewPager2? = null
    private var mIndicatorView: CirclePageIndicator2? = null
    private var mMeritView: TextView? = null
    private var mVolumeView: ToggleButton? = null
    private lateinit var mIvSettingsView: ImageView
    private lateinit var mIvPrayScene: ImageView

    private var mPresenter: IBlessTabPresenter? = null
    private var mRoomAdapter: PrayRoomAdapter? = null
    private var mCurrentPrayRoom: PrayRoomFragment? = null
    private var mWishDynamic: List<WishDynamic?>? = null
    private var mBlessTabEntity: NewBlessTabEntity? = null
    private var mBlessMusics: List<BlessMusicEntity?>? = null
    private var mLoadingDialog: LoadingDialog? = null


    /**
     * Set together in onFetchSuccess, so getServerTime and getClientTime give the server clock and
     * the local clock at the same moment. Both stay 0 until the first successful fetch.
     */
    private var mServerTime: Long = 0
    private var mClientTime: Long = 0
    /**
     * Comes from the intent extra "eventSource". While it is non-null, one exposure report is sent
     * once data is loaded.
     */
    private var mEventSource: String? = null
    /**
     * Becomes true after the first reportUmengEvent call and is not reset in onDestroyView, so
     * this instance reports exposure at most once.
     */
    private var mHasReportExposedEvent = false
    /**
     * True after either fetch callback and reset in onDestroyView. parseIntent uses it to decide
     * whether to act now or leave the work to onFetchSuccess.
     */
    private var mFetchFinished = false
    /**
     * Local copy of the merit total shown in mMeritView. It is replaced by server or
     * UserGrowthManager values and decreased by LevelBox events.
     */
    private var mTotalMerit = 0

    /**
     * Null until onServiceConnected. It is cleared on disconnect and in onDestroyView, so every
     * call on it goes through ?. and is skipped while unbound.
     */
    private var mMusicService: IMusicService? = null
    /**
     * The same list instance is passed to PrayRoomAdapter. After any fetch it holds the server
     * rooms followed by one blank PrayInfo page.
     */
    private val mPrayList = mutableListOf<PrayInfo?>()
    /**
     * -1 means no target. It is set from the intent "pos" extra or a CountHolder count, and
     * refreshPrayRoom resets it once a room with that god id is found.
     */
    private var mTargetGodId = -1


    private val mServiceConnection = object : ServiceConnection {

        // Any exception while wrapping the binder or starting playback is swallowed.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                mMusicService = IMusicService.Stub.asInterface(service)
                // Starts music only if tab data has loaded; otherwise onFetchSuccess calls
                // refreshBgMusic itself when the playlist arrives.
                mBlessTabEntity?.let {
                    refreshBgMusic()
                }
            } catch (e: Exception) {
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mMusicService = null
        }
    }

    /**
     * Both fetch outcomes call this, so after a fetch the pager always has at least this trailing
     * blank page.
     */
    private fun addEmptyPrayData() {
        mPrayList.add(PrayInfo())
    }

    /**
     * Reuses a live connection to pick and start a track at once. Otherwise it binds with
     * BIND_AUTO_CREATE, and playback begins later in onServiceConnected.
     */
    private fun bindMusicService() {
        if (mMusicService != null) {
            refreshBgMusic()
        } else { // try bind music service
            try {
                val i = Intent()
                // An explicit component makes the bind target BackgroundMusicService directly
                // rather than resolving it through an intent filter.
                i.setComponent(
                    ComponentName(
                        "com.tomato.laohuangli",
                        BackgroundMusicService::class.java.name
                    )
                )
                context?.bindService(i, mServiceConnection, Context.BIND_AUTO_CREATE)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Builds a new adapter on every call (in onViewInflated and after each fetch) and re-attaches
     * the indicator. It is skipped when the fragment is detached, because the adapter is built
     * from this fragment.
     */
    private fun initAdapter() {
        if (!isAdded) {
            return
        }

        mRoomAdapter = PrayRoomAdapter(this, mPrayList).apply {
            setWishDynamic(mWishDynamic)
        }

        mViewPager?.adapter = mRoomAdapter
        mIndicatorView?.setViewPager(mViewPager)
    }

    private fun initContentView(view: View) {
        mRootView = view.findViewById(R.id.root_view)
        mViewPager = view.findViewById<ViewPager2>(R.id.vp_fragment_bless)?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // FragmentStateAdapter tags each page fragment "f" plus its item id, so the lookup
                // finds the live room. It yields null if that page has not been created yet.
                // Settings actions and the guide act on mCurrentPrayRoom.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    if (mRoomAdapter != null && position < mRoomAdapter!!.itemCount) {
                        val prayFragment = childFragmentManager
                            .findFragmentByTag("f" + mRoomAdapter!!.getItemId(position))
                        mCurrentPrayRoom = if (prayFragment is PrayRoomFragment)
                            prayFragment
                        else null
                    }
                    // These events are also logged when refreshPrayRoom changes the page in code,
                    // because ViewPager2 calls onPageSelected for setCurrentItem too.
                    EventLogger.onEvent("上香-神明切换-点击")
                    StatisticsReporter.onEvent("shangxiang_slideClick")
                }
            })
        }
        mIndicatorView = view.findViewById(R.id.bless_tab_page_indicator)
        view.findViewById<View>(R.id.ll_bless_tab_merit)?.setOnClickListener(LimitClickWrapper(this))
        mMeritView = view.findViewById(R.id.tv_bless_tab_merit_total)
        view.findViewById<View>(R.id.tv_bless_tab_my_bless)?.setOnClickListener(LimitClickWrapper(this))
        mVolumeView = view.findViewById<ToggleButton>(R.id.tb_bless_tab_volume)?.apply {
            // Checked means muted, so the stored enable flag is inverted. isChecked is set before
            // the listener below is attached, so this initial value starts and stops nothing.
            isChecked = !BlessTabPrefs.backgroundMusicEnable
        }
        // Muting only pauses the service. Unmuting binds if needed and lets refreshBgMusic choose
        // and start the track.
        mVolumeView?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                mMusicService?.pause()
                EventLogger.onEvent("上香-声音-点击-关闭")
            } else {
                bindMusicService()
                EventLogger.onEvent("上香-声音-点击-打开")
            }

            BlessTabPrefs.backgroundMusicEnable = !isChecked
        }

        view.findViewById<View>(R.id.tv_bless_tab_god_list_entrance)
            ?.setOnClickListener(LimitClickWrapper(this))
        mIvSettingsView = view.findViewById(R.id.iv_bless_tab_settings)
        mIvSettingsView.setOnClickListener(LimitClickWrapper(this))
        EventLogger.onEvent("上香-更多按钮-曝光")
        mIvPrayScene = view.findViewById(R.id.iv_pray_scene)
        // The back arrow finishes the host activity and does not pop this fragment.
        view.findViewById<ImageView>(R.id.iv_back).setOnClickListener(LimitClickWrapper(this))
    }

    /**
     * payMode 0 marks task "15" as no longer new and dispatches its events; any other value, such
     * as 2, does the same for task "37". A dialog is shown only when meritInfo is non-null, but
     * the exposure event at the end is always logged.
     */
    private fun showPraySuccessDialog(meritInfo: BlessOrderEntity?, payMode: Int) {
        if (meritInfo != null) {
            when (payMode) {
                0 -> {
                    TaskPrefs.setNewTask("15", false)
                    TaskHandlerDispatcher.dispatchEventWithData(context, "15", 1, "1")
                    TaskHandlerDispatcher.dispatchEvent(context, "15", -1)
                }

                else -> {
                    TaskPrefs.setNewTask("37", false)
                    TaskHandlerDispatcher.dispatchEventWithData(context, "37", 1, "1")
                    TaskHandlerDispatcher.dispatchEvent(context, "37", -1)
                }
            }

            val hasLogin = CalendarUserCenterHelper.isLoggedIn(activity)
            val dialog = WishSuccessDialog(activity).apply {
                setIncenseTime(meritInfo.incenseTime)
                setContentText(meritInfo.msgContent)
                // When the cloud jump goes first or the user is logged in, the button shows the
                // server action text; otherwise it invites login. If neither branch in the
                // listener applies, confirming only closes the dialog.
                if (meritInfo.isCloudJumpFirst || hasLogin) {
                    setConfirmButtonText(meritInfo.actionText)
                } else {
                    setConfirmButtonText(getString(R.string.calendar_login_right_now))
                }

                setCanceledOutside(false)
                setOnConfirmListener(object : WishSuccessDialog.OnDialogClickListener {
                    override fun onClick(dialog: WishSuccessDialog) {
                        if (meritInfo.isCloudJumpFirst) {
                            LinkRouter.openByMode(
                                activity, meritInfo.urlType,
                                meritInfo.url, "prayhutui", null
                            )
                            // A blank action text is treated as absent, so no click event is
                            // logged with an empty name. Otherwise "##" in the event name is
                            // replaced by the action.
                            var action = meritInfo.actionText
                            if (action != null) {
                                if (action.isBlank()) {
                                    action = null
                                }
                                if (action != null) {
                                    EventLogger.onEvent("祈福Tab-供奉成功弹窗-##-点击".replace("##", action))
                                }
                            }
                        } else if (!hasLogin) {
                            CalendarUserCenterHelper.login(activity, "", null)
                            EventLogger.onEvent("祈福Tab-供奉成功弹窗-前往登录")
                        }
                    }
                })
            }

            dialog.show()

            if (!hasLogin) {
                EventLogger.onEvent("未登录_祈愿成功弹窗_展示")
            }
        }

        EventLogger.onEvent("上香-供奉完成-曝光")
    }

    /**
     * Chooses a track. The first entry whose id equals the saved preference wins. If none does,
     * the loop scans the whole list, leaving selectedIndex on the last entry flagged selected, or
     * 0. Example: [A id 1, B id 2 selected] with saved id 5 gives no match, so B plays and 2 is
     * saved. Playback starts only when unmuted and resumed.
     */
    private fun refreshBgMusic() {
        mBlessMusics?.let { musics ->
            var selectedIndex = 0
            var musicPath: String? = null
            for ((index, music) in musics.withIndex()) {
                if (music == null) {
                    continue
                }
                if (music.selected) {
                    selectedIndex = index
                }

                if (music.id == BlessTabPrefs.backgroundMusicSelected) {
                    musicPath = music.filePath
                    break
                }
            }

            // fall back to the music marked as selected and remember it
            if (musicPath == null) {
                musicPath = ListUtils.safeGet(musics, selectedIndex)?.filePath
                // An empty list saves 0 as the selected id.
                BlessTabPrefs.backgroundMusicSelected = ListUtils.safeGet(musics, selectedIndex)?.id ?: 0
            }

            // A found, non-blank path returns early. A blank path, a missing path or a null
            // playlist falls through to the bundled localSource track.
            musicPath?.takeIf { it.isNotBlank() }?.let { path ->
                if (mVolumeView?.isChecked == false && isResumed) {
                    mMusicService?.start(path)
                }
                return
            }
        }

        if (mVolumeView?.isChecked == false && isResumed) {
            mMusicService?.start(BackgroundMusicService.localSource)
        }
    }

    /**
     * Finds the page whose godId equals mTargetGodId and clears the target on a match. With no
     * match pos stays 0, so the pager moves to the first page and an unmatched target stays set.
     * Example: target 7 and rooms with god ids [3, 7] jump to page 1.
     */
    private fun refreshPrayRoom(prayList: List<PrayInfo?>?) {
        var pos = 0
        prayList?.forEachIndexed { index, prayInfo ->
            if (prayInfo?.godId?.toInt() == mTargetGodId) {
                pos = index
                mTargetGodId = -1
            }
        }
        // The one-second delay lets the new adapter create its pages before the jump. The isAdded
        // check drops the jump if the fragment was detached meanwhile.
        ThreadUtils.runOnMainThreadDelayed({
            if (!isAdded || pos < 0) {
                return@runOnMainThreadDelayed
            }
            mViewPager?.setCurrentItem(pos, false)
        }, 1000L)
    }

    /**
     * First guide step: a full-screen popup over a window dimmed to 0.60 alpha. Dismissing it
     * always opens step 2, so the window stays dimmed until step 2 closes.
     */
    private fun showAutoVisitGuideStep1() {
        val content = LayoutInflater.from(context).inflate(
            R.layout.pop_bless_guide_auto_visit_step1,
            null
        )
        val nextView = content.findViewById<View>(R.id.tv_bless_guide_auto_visit_next)
        val popupWindow = PopupWindow(
            content, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        popupWindow.setOnDismissListener {
            showAutoVisitGuideStep2()
        }
        setDarkenBackground(0.60f)
        nextView.setOnClickListener(
            LimitClickWrapper(
                object : OnLimitClickListener {
                    override fun onClick(v: View?) {
                        popupWindow.dismiss()
                    }
                })
        )
        popupWindow.showAtLocation(view, Gravity.START, 0, 0)
    }

    /**
     * Values outside 0..1 are ignored. Alpha 1 also clears FLAG_DIM_BEHIND and any lower value
     * sets it. The attributes are assigned back at the end so the window applies the change.
     */
    private fun setDarkenBackground(bgAlpha: Float) {
        if (bgAlpha < 0 || bgAlpha > 1) {
            return
        }
        val lp = activity?.window?.attributes
        if (lp != null) {
            lp.alpha = bgAlpha
        }
        if (bgAlpha == 1f) {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        activity?.window?.attributes = lp
    }

    /**
     * Shown 200 ms after step 1 closes. Its dismissal restores full alpha and starts the visit in
     * the current room, which ends the guide the same way the setting would.
     */
    private fun showAutoVisitGuideStep2() {
        val content = LayoutInflater.from(context).inflate(
            R.layout.pop_bless_guide_auto_visit_step2,
            null
        )
        val closeView = content.findViewById<View>(R.id.tv_bless_guide_auto_visit_close)
        val popupWindow = PopupWindow(
            content, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        popupWindow.setOnDismissListener {
            setDarkenBackground(1.0f)
            mCurrentPrayRoom?.onVisitBtnClick()
        }
        closeView.setOnClickListener { popupWindow.dismiss() }
        ThreadUtils.runOnMainThreadDelayed({
            popupWindow.showAtLocation(view, Gravity.START, 0, 0)
        }, 200L)
    }

    /**
     * A change in login status can change the server data, so the whole tab is fetched again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusChanged(event: LoginStatusChangedEvent) {
        if (!isAdded) {
            return
        }
        mPresenter?.fetchBlessTabData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserBlessChangedEvent(event: Frame?) {
        if (!isAdded) {
            return
        }
        mPresenter?.fetchBlessTabData()
    }

    /**
     * In-app offering result: shows a toast and the success dialog using the order's own payMode.
     * User info is refreshed only for a logged-in user who was granted VIP (givenVip == 1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInnerPayIncenseEvent(event: BlessOrderHolder?) {
        if (!isAdded) {
            return
        }
        event?.apply {
            order?.let { data ->
                DimenUtils.showPlainToast(context, data.msgTitle)
                showPraySuccessDialog(data, data.payMode)
                if (CalendarUserCenterHelper.isLoggedIn(
                        AppContextHolder.getContext()
                    ) && data.givenVip == 1
                ) {
                    XqlmDataManager.fetchUserInfo(
                        AppContextHolder.getContext(), true, null
                    )
                }
            }
        }
    }

    /**
     * Handles only orders with pageDown 3 and amount 0; every other order is ignored here. Unlike
     * the other handlers it has no isAdded check. The reward comes from JSON in customExtra, and
     * event.type is used as the pay mode for the task dispatch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayIncenseEvent(event: PayOrder) {
        val payType = event.extra?.pageDown == 3
        if (!payType) {
            return
        }
        (if (event.amount == 0) event else null)?.apply {
            mPresenter?.fetchBlessTabData()
            // The WishApi cache is cleared alongside the refetch.
            WishApi.clearCache()
            extra?.customExtra?.let { customExtra ->
                val rewardInfo = GsonUtil.parseBean(customExtra, BlessOrderEntity::class.java)
                if (CalendarUserCenterHelper.isLoggedIn(
                        AppContextHolder.getContext()
                    ) && rewardInfo?.givenVip == 1
                ) {
                    XqlmDataManager.fetchUserInfo(AppContextHolder.getContext(), true, null)
                }
                rewardInfo?.let { data ->
                    DimenUtils.showPlainToast(context, data.msgTitle)
                    showPraySuccessDialog(data, event.type)
                }
            }
        }

    }

    /**
     * The count is used as a god id. The refetch then reaches refreshPrayRoom through
     * onFetchSuccess, which moves the pager to that god's room.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetBlessBoardSuccess(event: CountHolder?) {
        if (!isAdded) {
            return
        }
        event?.count?.let {
            mTargetGodId = it.toInt()
        }
        mPresenter?.fetchBlessTabData()
    }

    /**
     * Subtracts the event level without refetching. Example: a total of 12000 and a level of 300
     * show formatWan(11700).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPrayMerit(e: LevelBox) {
        mTotalMerit -= e.level
        val merit = mTotalMerit
        mMeritView?.text = CalendarUtils.formatWan(merit)
    }

    /**
     * Only stores the playlist for the next refreshBgMusic call; the current playback is not
     * restarted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBlessMusicData(e: MusicPlaylist) {
        mBlessMusics = e.musics
    }

    /**
     * Reloads the total from UserGrowthManager and skips the update when it returns null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMeritInfo(event: Emblem) {
        if (!isAdded) {
            return
        }

        val meritInfo = UserGrowthManager.getMeritInfo()
        meritInfo?.apply {
            mTotalMerit = meritInfo.totalMerit
            mMeritView?.text = CalendarUtils.formatWan(meritInfo.totalMerit)
        }
    }

    /**
     * Reads the scene cached under "cache_key_pray_scene" and keeps the current image if nothing
     * is cached. The wall drawable is the loader's placeholder.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onChangePrayScene(e: EventChangePrayScene) {
        val scene = CacheHelper.getObject("cache_key_pray_scene", PrayScene::class.java)
        if (scene != null) {
            ImageLoader2.loadImage(activity, scene.imageUrl, mIvPrayScene, R.drawable.bless_tab_wall_bg)
        }
    }

    /**
     * A focusable popup 3 dp below the settings icon that closes on an outside touch. Each row
     * closes it after acting.
     */
    private fun showBlessSettingPop() {

        val layoutInflater = LayoutInflater.from(context)
        val contentView = layoutInflater.inflate(R.layout.pop_bless_settings, null, false)
        val popupWindow = PopupWindow(
            contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            isOutsideTouchable = true
            isFocusable = true
        }

        popupWindow.showAsDropDown(mIvSettingsView, 0, DimenUtils.dpToPx(3f))

        contentView.findViewById<View>(R.id.ll_bless_settings_music).setOnClickListener(LimitClickWrapper {
            CalendarUtils.startActivity(context, BlessMusicMenuActivity::class.java)
            popupWindow.dismiss()
            EventLogger.onEvent("上香-抽屉-更换音乐-点击")
        })
        (contentView.findViewById<View>(R.id.tv_bless_settings_auto_visit) as TextView)
            .setText(
                if (BlessTabPrefs.autoVisit) {
                    R.string.bless_tab_settings_auto_visit_close
                } else {
                    R.string.bless_tab_settings_auto_visit_open
                }
            )
        contentView.findViewById<View>(R.id.ll_bless_settings_auto_visit)
            .setOnClickListener(LimitClickWrapper {
                // The preference is flipped first. Turning it off stops the current room's
                // animation at once. Turning it on runs the two-step guide only the first time,
                // and step 2 starts the visit when it closes; later times start the visit
                // immediately.
                val isAutoVisit = BlessTabPrefs.autoVisit
                BlessTabPrefs.autoVisit = !isAutoVisit
                popupWindow.dismiss()
                if (isAutoVisit) {
                    mCurrentPrayRoom?.stopVisitAnimation(true)
                    EventLogger.onEvent("上香-抽屉-关闭自动参拜-点击")
                } else {
                    if (!BlessTabPrefs.autoVisitGuideShow) {
                        showAutoVisitGuideStep1()
                        // Marked right after the guide is shown, so the guide runs once even if it
                        // is dismissed early.
                        BlessTabPrefs.setAutoVisitGuideShow()
                    } else {
                        mCurrentPrayRoom?.onVisitBtnClick()
                    }
                    EventLogger.onEvent("上香-抽屉-开启自动参拜-点击")
                }

            })
        contentView.findViewById<View>(R.id.ll_bless_settings_scene).setOnClickListener(
            LimitClickWrapper {
                PraySceneActivity.start(activity)
                EventLogger.onEvent("祈福-上香-场景按钮-点击")
                popupWindow.dismiss()
                EventLogger.onEvent("上香-抽屉-更换背景-点击")
            }
        )
        contentView.findViewById<View>(R.id.ll_bless_settings_feedback).let { feedbackView ->
            feedbackView.setOnClickListener(
                LimitClickWrapper {
                    LinkRouter.openWebPageWithExtra(
                        context, CommonSwitchStore.getCustomServiceUrl(), false, "", "pray"
                    )
                    popupWindow.dismiss()
                    EventLogger.onEvent("上香-抽屉-我要反馈-点击")
                }
            )

            // The feedback row is hidden while no service URL is configured.
            feedbackView.visibility = if (TextUtils.isEmpty(CommonSwitchStore.getCustomServiceUrl()))
                View.GONE
            else
                View.VISIBLE
        }
    }

    /**
     * A missing "pos" extra resets the target to -1. When data is already loaded, the jump and the
     * exposure report run now; otherwise onFetchSuccess applies them once the fetch ends.
     */
    override fun parseIntent(intent: Intent?) {
        super.parseIntent(intent)
        mTargetGodId = intent?.getIntExtra("pos", -1) ?: -1
        mEventSource = intent?.getStringExtra("eventSource")
        if (mTargetGodId >= 0 && mFetchFinished) {
            refreshPrayRoom(mBlessTabEntity?.prayList)
        }

        mEventSource?.apply {
            if (mFetchFinished && !mHasReportExposedEvent) {
                reportUmengEvent(this)
            }
        }
    }

    /**
     * Reports based on the first room's godStatus: 0 reports the invite event, 1 the choose event,
     * and 2 and 3 the finish event with state "doing" or "finish". Any other status, or an empty
     * list, reports nothing but still marks exposure as reported.
     */
    private fun reportUmengEvent(eventSource: String) {
        val pray = ListUtils.safeGet(mPrayList, 0)
        if (pray != null) {
            when (pray.godStatus) {
                0 -> {
                    StatisticsReporter.onEventWithParams(
                        "shangxiang_inviteGod_show",
                        AnalyticsEvents.sourceParams(eventSource)
                    )
                }

                1 -> {
                    StatisticsReporter
                        .onEventWithParams(
                            "shangxiang_chooseXiang_show",
                            AnalyticsEvents.sourceParams(eventSource)
                        )
                }

                2 -> {
                    StatisticsReporter
                        .onEventWithParams(
                            "shangxiang_finish_show", AnalyticsEvents
                            .sourceParams(eventSource).apply {
                                (this as MutableMap<String, String>).putPair(
                                    AnalyticsEvents.statePair("doing")
                                )
                            })
                }

                3 -> {
                    StatisticsReporter
                        .onEventWithParams(
                            "shangxiang_finish_show", AnalyticsEvents
                            .sourceParams(eventSource).apply {
                                (this as MutableMap<String, String>).putPair(
                                    AnalyticsEvents.statePair("finish")
                                )
                            })
                }
            }
        }

        mHasReportExposedEvent = true
    }

    override fun getSourceFrom(): String? = sourceFrom

    /**
     * A null inflater gives no view. Otherwise the view is wired in initContentView before it is
     * returned.
     */
    override fun createView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (inflater == null) {
            return null
        }

        return inflater.inflate(R.layout.fragment_new_bless_tab_layout, container, false).also {
            initContentView(it)
        }
    }

    /**
     * Registers for events first, so no result is missed. It then builds the adapter on the
     * still-empty list, creates the Badge presenter and fetches.
     */
    override fun onViewInflated(loadingView: View?) {
        EventBus.getDefault().register(this)
        initAdapter()
        mPresenter = Badge(this)
        mPresenter?.fetchBlessTabData()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_bless_tab_god_list_entrance -> {
                WishPrayGodActivity.launch("calendar_qf_qs", activity, "")
                EventLogger.onEvent("上香-请神阁-点击")
            }

            R.id.iv_bless_tab_settings -> {
                showBlessSettingPop()
                EventLogger.onEvent("上香-更多按钮-点击")
            }

            R.id.tv_bless_tab_my_bless -> {
                // The stored path is appended to the API host. Nothing opens when it is empty, but
                // the click is still logged.
                val link = CommonSwitchStore.getWishListPageUrl()
                if (!link.isNullOrEmpty()) {
                    LinkRouter.openPage(
                        context,
                        ApiList.getHost() + link,
                        sourceFrom
                    )
                }
                EventLogger.onEvent("上香-我的祈福-点击")
            }

            R.id.ll_bless_tab_merit -> {
                TaskCenterActivity.startPage(context)
                EventLogger.onEvent("上香-功德值-点击")
            }

            R.id.iv_back -> {
                activity?.finish()
            }
        }
    }

    /**
     * Pauses the music only when the service is running, and pauses the current room.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (ServiceUtils.isServiceRunning(context, BackgroundMusicService::class.java.name)) {
            mMusicService?.pause()
        }
        mCurrentPrayRoom?.onPause()
    }

    /**
     * Reset to true in onDestroyView, so a recreated view again skips the first onResume
     * forwarding.
     */
    private var mIsVisibleFirstTime = true

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Resumes or starts the music on each visibility when the preference allows it.
        if (BlessTabPrefs.backgroundMusicEnable) {
            bindMusicService()
        }

        // The first visibility does not forward onResume to the room; later ones do, which pairs
        // them with the onPause sent in onSupportInvisible.
        if (mIsVisibleFirstTime) {
            mIsVisibleFirstTime = false
        } else {
            mCurrentPrayRoom?.onResume()
        }

        ActionReporter.reportAction(31, null)
        EventLogger.onEvent("上香-曝光")
    }

    /**
     * On failure the pager shows only the blank page, and the intent handling in parseIntent now
     * runs straight away.
     */
    override fun onFetchFailed() {
        addEmptyPrayData()
        initAdapter()
        mFetchFinished = true
    }

    /**
     * A null entity only marks the fetch as finished. Otherwise the music, clock pair, merit and
     * scene are updated, then the room list is replaced as server rooms plus a blank page, and the
     * pager is rebuilt and moved to any target god.
     */
    override fun onFetchSuccess(entity: NewBlessTabEntity?) {
        mBlessTabEntity = entity
        entity?.apply {
            mBlessMusics = entity.bgMusics?.data
            refreshBgMusic()
            mServerTime = entity.serverTime
            mClientTime = Calendar.getInstance().timeInMillis
            mWishDynamic = entity.wishDynamic
            mTotalMerit = entity.totalMerit
            mMeritView?.text = CalendarUtils.formatWan(entity.totalMerit)
            entity.currentPrayScene?.also {
                ImageLoader2.loadImage(activity, it.imageUrl, mIvPrayScene, R.drawable.bless_tab_wall_bg)
            }

            mPrayList.clear()
            entity.prayList?.also {
                mPrayList.addAll(it)
            }
            addEmptyPrayData()
            initAdapter()
            refreshPrayRoom(mPrayList)
        }

        mFetchFinished = true
        // Exposure is reported here when the intent arrived before the data.
        mEventSource?.apply {
            if (!mHasReportExposedEvent) {
                reportUmengEvent(this)
            }
        }
    }

    /**
     * Resets the per-view state so a recreated view fetches and targets again. The service binding
     * stays in place until onDestroy.
     */
    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)

        // reset data
        mTargetGodId = -1
        mFetchFinished = false
        mIsVisibleFirstTime = true
        mPresenter = null
        mMusicService = null

        super.onDestroyView()
    }

    /**
     * Any open dialog is dismissed first, so at most one loading dialog is shown.
     */
    override fun showLoading() {
        mLoadingDialog?.apply {
            dismiss()
            mLoadingDialog = null
        }
        mLoadingDialog = LoadingDialog(activity)
        mLoadingDialog?.setMessage("正在加载...")?.setCancelable(false)
        mLoadingDialog?.show()
    }

    override fun hideLoading() {
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    override fun getServerTime(): Long {
        return mServerTime
    }

    override fun getClientTime(): Long {
        return mClientTime
    }

    /**
     * Unbinds only when the service is reported running, and ignores errors from unbindService.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (ServiceUtils.isServiceRunning(context, BackgroundMusicService::class.java.name)) {
            try {
                context?.unbindService(mServiceConnection)
            } catch (e: Exception) {
            }
        }
    }

}
