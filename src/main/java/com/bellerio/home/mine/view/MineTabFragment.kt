package com.bellerio.home.mine.view

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.data.UserInformationStore
import com.bellerio.event2.Bubble
import com.bellerio.event2.EmptyMarkerC
import com.bellerio.event2.Emblem
import com.bellerio.event2.FlagBox
import com.bellerio.event2.Gauge
import com.bellerio.event2.Panel
import com.bellerio.event2.Tile
import com.bellerio.event2.UserGrowthState
import com.bellerio.event2.UserUpgradeHolder
import com.bellerio.home.CacheHelper
import com.bellerio.home.HomeActivity
import com.bellerio.home.OnlineTimer
import com.bellerio.home.base.IBaseView
import com.bellerio.home.card.blank.EmptyCardItem
import com.bellerio.home.card.item.AdsListItem
import com.bellerio.home.card.item.CardItemList
import com.bellerio.home.card.item.CardListItem
import com.bellerio.home.card.item.NullItem
import com.bellerio.home.card.item.StringItem
import com.bellerio.home.card.item.UserMeritItem
import com.bellerio.home.card.item.UserPropertyItem
import com.bellerio.home.mine.presenter.MinePresenter
import com.bellerio.home.mine.view.binder.FixCardBinder
import com.bellerio.home.mine.view.binder.MemberCardBinder
import com.bellerio.home.mine.view.binder.MeritCenterCardBinder
import com.bellerio.home.mine.view.binder.MineLittleBannerBinder
import com.bellerio.home.mine.view.binder.OtherEntranceBinder
import com.bellerio.home.mine.view.binder.UserPropertyCardBinder
import com.bellerio.home.ui.fragment.BaseTabFragment
import com.bellerio.http.entity.messagecenter.MessageEntity
import com.bellerio.http.entity.tab.MineTabEntity
import com.bellerio.http.entity.user.UserGrowthInfo
import com.bellerio.messagecenter.MessageCenter
import com.bellerio.task.presenter.TaskCenterPresenter
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.user.growth.UpgradeChecker
import com.bellerio.user.growth.UserGrowthManager
import com.bellerio.user.level.dialog.LevelUpgradeDialog
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.InstalledAppScanner
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.ListUtils
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.utils.preferences.MineTabPreferences
import com.bellerio.widget.multitype.MultiTypeAdapter
import java.util.Observable
import java.util.Observer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineTabFragment : BaseTabFragment(), IBaseView<List<Any>>, Observer {
    private lateinit var mNsv: NestedScrollView
    private var mUserInfoHeaderView: MineHeaderView? = null
    private var mRvMineTab: RecyclerView? = null
    private var mAdapter: MultiTypeAdapter? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var lastGetSwitchAndUnreadMessageNumMillis = 0L
    private var mRlMineMemberGuide: RelativeLayout? = null
    private var mLlMineMemberGuide: LinearLayout? = null
    private var mIvMineMemberGuideHand: ImageView? = null
    private var mIvMemberOpen: ImageView? = null
    private var mCurrentAllUnreadMessageNums: Int = 0
    private val mPresenter = MinePresenter(this)

    private var mNavPosition = -1

    private var mMineMeritPosition = -1// 功德位置

    private var mUserPropertyPosition = -1// 个人信息位置

    private var mMeritCenterPosition = -1// 功德中心位置

    private var mMemberCardPosition = -1// 会员卡位置

    private val mOtherEntranceBinder = OtherEntranceBinder()

    private fun fullScroll() {
        if (!isAdded) {
            return
        }

        mNsv.smoothScrollTo(0, 0)

        val recyclerView = mRvMineTab

        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0)
        }
    }

    private fun fetchUserInfo() {
        // This refreshes growth data, and the result arrives later as a UserGrowthState event.
        UserGrowthManager.fetchGrowth(false)
        TaskCenterPresenter.loadTaskCenter(false)
    }

    private fun initMineMemberGuide(view: View?) {
        mLlMineMemberGuide = view?.findViewById(R.id.ll_mine_member_guide)
        mRlMineMemberGuide = view?.findViewById(R.id.rl_mine_member_guide)
        mIvMemberOpen = view?.findViewById(R.id.iv_member_open)
        mIvMineMemberGuideHand = view?.findViewById(R.id.iv_mine_member_guide_hand)
        mLlMineMemberGuide?.setOnClickListener(LimitClickWrapper(object :
                OnLimitClickListener {

            override fun onClick(view: View) {
                mLlMineMemberGuide?.visibility = View.GONE
                mIvMineMemberGuideHand?.clearAnimation()
            }
        }))
        ImageLoader2.load(activity, "file:///android_asset/web_just_open.gif", mIvMemberOpen, null)
    }

    private fun initView(view: View) {
        mNsv = view.findViewById(R.id.nsv)
        mRvMineTab = view.findViewById(R.id.rv_minetab)
        val itemAnimator = mRvMineTab?.itemAnimator
        (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        mLayoutManager = LinearLayoutManager(activity)
        mRvMineTab?.layoutManager = mLayoutManager
        mUserInfoHeaderView = view.findViewById(R.id.mhv)
        activity.setClipPaddingView(mUserInfoHeaderView)
        val adapter = MultiTypeAdapter()
        // Each data class maps to one card binder. Items whose class is not registered here cannot
        // be shown.
        adapter.register(MineTabEntity.CardMemberInfo::class.java, MemberCardBinder().setActivity(activity))
        adapter.register(StringItem::class.java, FixCardBinder().setActivity(activity))
        adapter.register(AdsListItem::class.java, MineLittleBannerBinder())
        adapter.register(UserPropertyItem::class.java, UserPropertyCardBinder().setActivity(activity))
        adapter.register(CardListItem::class.java, MeritCenterCardBinder().setPageName("index_merit_center_card").setActivity(activity))
        // The entrance binder is kept in a field so the message and reminder events can update it
        // later.
        adapter.register(NullItem::class.java, mOtherEntranceBinder.setActivity(activity))
        adapter.notifyDataSetChanged()
        mAdapter = adapter
        mRvMineTab?.adapter = adapter
        refreshHeaderView()
    }

    private fun refreshHeaderView() {
        mUserInfoHeaderView?.refreshUserInfo(null)
        setRecyclerViewMargin()
    }

    private fun refreshGrowthInfo(growthInfo: UserGrowthInfo) {
        mUserInfoHeaderView?.refreshUserInfo(growthInfo)
        setRecyclerViewMargin()

        if (mMineMeritPosition >= 0) {
            // A mismatch at this position returns from the whole method, so the user property step
            // below is skipped too.
            val userMeritItem = ListUtils.safeGet(mAdapter?.items, mMineMeritPosition) as? UserMeritItem ?: return
            val userMeritInfo = growthInfo.userMeritInfo
            userMeritItem.data = userMeritInfo
            refreshSpecifiedItem(mMineMeritPosition)
        }

        if (mUserPropertyPosition >= 0) {
            val userPropertyInfo = ListUtils.safeGet(mAdapter?.items, mUserPropertyPosition)
                    as? MineTabEntity.UserPropertyInfo ?: return
            // With no merit info, the total shown falls back to 0 rather than keeping the previous
            // value.
            userPropertyInfo.totalMerit = growthInfo.userMeritInfo?.totalMerit ?: 0
            refreshSpecifiedItem(mUserPropertyPosition)
        }
    }

    private fun refreshSwitchAndUnreadNum(switchAndUnreadNum: MessageEntity.SwitchAndUnreadNum) {
        // The entrance is always updated. The stored unread count only changes when the switch
        // equals 1.
        mOtherEntranceBinder.setMessageCenterData(switchAndUnreadNum.messageCenterSwitch == 1, switchAndUnreadNum.unreadMessageNumber)
        if (switchAndUnreadNum.messageCenterSwitch == 1) {
            mCurrentAllUnreadMessageNums = switchAndUnreadNum.unreadMessageNumber
            // The first page-show report waits until the unread count is known, so its read/unread
            // label reflects real data. Later visits report directly from onSupportVisible.
            if (mFirstTime) {
                mFirstTime = false
                reportPageShow()
            }
        }
    }

    private fun refreshMemberCard(cardMemberInfo: MineTabEntity.CardMemberInfo) {
        if (mMemberCardPosition < 0) {
            return
        }

        val memberInfo = ListUtils.safeGet(mAdapter?.items, mMemberCardPosition)
                as? MineTabEntity.CardMemberInfo ?: return
        // The card keeps its identity in the list, and only its fields are overwritten before the
        // single-item refresh.
        memberInfo.memberInfoCopy(cardMemberInfo)

        refreshSpecifiedItem(mMemberCardPosition)
    }

    private fun refreshSpecifiedItem(position: Int) {
        if (position < 0) return

        val adapter = mAdapter
        // Stored positions are indices into the item list, so the adapter's header count is added
        // to reach the real adapter position. For example, item 3 with 1 header becomes adapter
        // position 4.
        adapter?.notifyItemChanged(position + adapter.headerCount)
    }

    private fun refreshMeritCenter() {
        if (mMeritCenterPosition < 0) {
            return
        }
        refreshSpecifiedItem(mMeritCenterPosition)
    }

    private fun refreshUserProperty(propertyInfo: MineTabEntity.UserPropertyInfo) {
        // 刷新个人信息
        if (mUserPropertyPosition < 0) {
            return
        }

        val userProperty = ListUtils.safeGet(mAdapter?.items, mUserPropertyPosition)
                as? UserPropertyItem ?: return
        // If the item has no property object, nothing is copied, but the item is still redrawn.
        userProperty.property?.userPropertyInfoCopy(propertyInfo)

        refreshSpecifiedItem(mUserPropertyPosition)
    }

    private var mFirstTime = true

    private fun reportPageShow() {
        if (mCurrentAllUnreadMessageNums <= 0) {
            StatisticsReporter.reportEvent("mePage_show", mapOf("message" to "allread"))
        } else {
            StatisticsReporter.reportEvent("mePage_show", mapOf("message" to "unread"))
        }
    }

    private fun loadData() {
        fetchUserInfo()
        MinePresenter.fetchIfTabEnabled()
    }

    private fun setRecyclerViewMargin() {
        // 根据头部视图中内容的底部位置设置列表的上边距
        mRvMineTab?.run {
            // This is posted so it runs after the header has been laid out. Until then, its
            // measured height and its children's bottom offsets are not available.
            post {
                val params = layoutParams as ViewGroup.MarginLayoutParams

                if (CalendarUserCenterHelper.isLoggedIn(activity)) {
                    if (CommonSwitchStore.isMineTabReviewEnabled) {
                        val nextLevelViewBottom = mUserInfoHeaderView?.tvUserNextLevelBottom ?: 0
                        params.topMargin = if (mUserInfoHeaderView != null && nextLevelViewBottom > 0) {
                            // This gives a negative margin that pulls the list up under the
                            // header, to just below the given child plus a 16dp gap. For example,
                            // a bottom of 300px, a header height of 500px and 16dp = 32px give 300
                            // - 500 + 32 = -168px.
                            nextLevelViewBottom - mUserInfoHeaderView!!.measuredHeight + DimenUtils.dpToPx(16f)
                        } else {
                            -DimenUtils.dpToPx(118f)
                        }
                    } else {
                        val propertyViewBottom = mUserInfoHeaderView?.llUserPropertyBottom ?: 0
                        params.topMargin = if (mUserInfoHeaderView != null && propertyViewBottom > 0) {
                            propertyViewBottom - mUserInfoHeaderView!!.measuredHeight + DimenUtils.dpToPx(16f)
                        } else {
                            -DimenUtils.dpToPx(48f)
                        }
                    }
                } else {
                    val loginBottom = mUserInfoHeaderView?.tvLoginBottom ?: 0
                    val useAppDaysBottom = mUserInfoHeaderView?.tvUseAppDaysBottom ?: 0
                    // When logged out, the app-use-days line is preferred and the login line is
                    // the fallback.
                    params.topMargin = if (mUserInfoHeaderView != null && useAppDaysBottom > 0) {
                        useAppDaysBottom - mUserInfoHeaderView!!.measuredHeight + DimenUtils.dpToPx(16f)
                    } else if (mUserInfoHeaderView != null && loginBottom > 0) {
                        loginBottom - mUserInfoHeaderView!!.measuredHeight + DimenUtils.dpToPx(16f)
                    } else {
                        -DimenUtils.dpToPx(103f)
                    }
                }
                layoutParams = params
            }
        }
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater?.inflate(R.layout.fragment_minetab_layout, container, false)

    override fun onViewInflated(view: View?) {
        // This registers for OnlineTimer callbacks delivered to update(). The observer is removed
        // in onDestroy.
        OnlineTimer.addObserver(this)
        // The presenter cache is cleared on each new view, so the next load does not reuse data
        // from an earlier view.
        MinePresenter.lastFetchTime = 0L
        initMineMemberGuide(view)
    }

    /**
     * This returns whether the guide was showing, and as a side effect hides it and stops the hand
     * animation.
     */
    fun isMineMemberGuideVisible(): Boolean {
        val isVisible = mLlMineMemberGuide != null && mLlMineMemberGuide!!.visibility == View.VISIBLE
        if (isVisible) {
            mLlMineMemberGuide?.visibility = View.GONE
            mIvMineMemberGuideHand?.clearAnimation()
        }
        return isVisible
    }

    override fun onFetchSuccess(data: List<Any>) {
        if (!isAdded) {
            return
        }

        // Each index is the item's position in the presenter's data list, not in the adapter. If a
        // type appears more than once, the last match wins. Positions stay at their old values for
        // types missing from the new list.
        data.forEachIndexed { index, item ->
            when (item) {
                is CardItemList -> mNavPosition = index
                is UserMeritItem -> mMineMeritPosition = index
                is UserPropertyItem -> mUserPropertyPosition = index
                is CardListItem -> mMeritCenterPosition = index
                is MineTabEntity.CardMemberInfo -> mMemberCardPosition = index
            }
        }

        mAdapter?.setItems(data)
        mAdapter?.notifyDataSetChanged()
    }

    /**
     * 显示会员指南手势
     */
    fun showMineMemberGuide(marginTop: Int) {
        try {
            val layoutParams = mRlMineMemberGuide?.layoutParams
            if (layoutParams != null) {
                (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.topMargin = marginTop
                    mRlMineMemberGuide?.layoutParams = it
                }
            }
            // The guide is marked as shown before the animation starts. If anything below throws,
            // it is still not offered again.
            MineTabPreferences.setHasShownMemberGuide()
            val top = mIvMineMemberGuideHand?.top ?: 0
            val left = mIvMineMemberGuideHand?.left ?: 0
            mLlMineMemberGuide?.visibility = View.VISIBLE
            mIvMineMemberGuideHand?.visibility = View.VISIBLE
            // The hand bobs 2dp down and back, reversing every 500ms with no end, until
            // clearAnimation is called.
            val translateAnimation = TranslateAnimation(left.toFloat(), left.toFloat(), top.toFloat(), (top + DimenUtils.dpToPx(2f)).toFloat())
            translateAnimation.repeatMode = Animation.REVERSE
            translateAnimation.repeatCount = Animation.INFINITE
            translateAnimation.duration = 500L
            mIvMineMemberGuideHand?.startAnimation(translateAnimation)
            // The guide hides itself after 7 seconds. isMineMemberGuideVisible hides it only if it
            // is still showing.
            object : CountDownTimer(7 * 1000, 1000) {
                override fun onFinish() {
                    isMineMemberGuideVisible()
                }

                override fun onTick(p0: Long) {
                }
            }.start()
        } catch (e: Exception) {

        }
    }

    override fun onBackPressedSupport(): Boolean {
        // While the guide is showing, back only dismisses the guide and is consumed.
        return if (isMineMemberGuideVisible()) {
            true
        } else {
            super.onBackPressedSupport()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration is tied to onCreate/onDestroy, so events can arrive while no view exists.
        // That is why most handlers check isAdded first.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        OnlineTimer.removeObserver(this)
        super.onDestroy()
        // The presenter is released after the superclass teardown.
        mPresenter.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIncenseSwitchChanged(tile: Tile) {
        if (!isAdded) {
            return
        }

        refreshSpecifiedItem(mNavPosition)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusChanged(flagBox: FlagBox) {
        if (!isAdded) {
            return
        }
        UserGrowthManager.fetchGrowth(false)
        // After a login change the cached tab data belongs to the previous account, so it is
        // cleared before the header refresh.
        MinePresenter.lastFetchTime = 0L
        refreshHeaderView()
        // This scrolls both the outer scroll view and the list back to the top after a login
        // change.
        fullScroll()
        // The timestamp is stamped here so that a tab switch soon after login does not repeat the
        // request just made.
        lastGetSwitchAndUnreadMessageNumMillis = System.currentTimeMillis()
        MessageCenter.fetchSwitchAndUnread()
        mUserInfoHeaderView?.refreshLoginState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMineDataChanged(any: EmptyCardItem) {
        mPresenter.fetchData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveReadNums(readMessageNums: MessageEntity.ReadMessageNums) {
        if (!isAdded) {
            return
        }
        // The count is decremented locally by the number just read, instead of being refetched
        // from the server.
        mCurrentAllUnreadMessageNums -= readMessageNums.num
        mOtherEntranceBinder.setMessageCenterData(true, mCurrentAllUnreadMessageNums)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveSwitchAndUnreadNum(switchAndUnreadNum: MessageEntity.SwitchAndUnreadNum) {
        if (!isAdded) return
        refreshSwitchAndUnreadNum(switchAndUnreadNum)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGrowthInfo(event: UserGrowthState) {
        if (!isAdded) {
            return
        }
        // When the event carries no growth info, locally cached growth data is used, so the header
        // still refreshes.
        val growthInfo = event.growthInfo ?: UserGrowthManager.buildCachedGrowthInfo()
        refreshGrowthInfo(growthInfo)
        refreshMeritCenter()
        UserGrowthManager.showFirstLoginDialog(activity)
    }

    /**
     * 刷新会员
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMemberView(any: Emblem) {
        refreshHeaderView()
    }

    /**
     * 刷新提醒事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshReminderEvent(event: Gauge) {
        mOtherEntranceBinder.handleReminderEvent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoChanged(userEventBus: Panel) {
        // The member card is rebuilt from the stored VIP level and due date, then copied into the
        // existing card item.
        refreshMemberCard(MineTabEntity.CardMemberInfo(UserInformationStore.getVipLevel(), UserInformationStore.getVipDueDate()))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserProperty(propertyInfo: MineTabEntity.UserPropertyInfo) {
        if (!isAdded) {
            return
        }
        refreshUserProperty(propertyInfo)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshXQInfo(xqEventBus: Bubble) {
        if (!isAdded) {
            return
        }
        refreshSpecifiedItem(mMineMeritPosition)
        refreshHeaderView()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        UserGrowthManager.showFirstLoginDialog(activity)
        UpgradeChecker.checkUpgrade(MineTabFragment::class.java.name)
        loadData()
        val currentTimeMillis = System.currentTimeMillis()
        // This throttles the message-center request to at most once every 30 seconds across tab
        // visits.
        if (currentTimeMillis - lastGetSwitchAndUnreadMessageNumMillis > 30 * 1000) {
            lastGetSwitchAndUnreadMessageNumMillis = currentTimeMillis
            MessageCenter.fetchSwitchAndUnread()
        }

        // Before the first switch/unread result arrives, the first report is left to
        // refreshSwitchAndUnreadNum.
        if (!mFirstTime) {
            reportPageShow()
        }

        if (HomeActivity.getCurrentIndicator() == 7) {
            HomeActivity.syncLastIndicator()
            HomeActivity.setEventSource("anotherWay")
        }

        // 未展示过会员引导且不是会员时，延迟展示会员引导
        if (activity is HomeActivity && !MineTabPreferences.getHasShownMemberGuide()
                && !UserInformationStore.hasVip()) {
            val cardMemberInfo = CacheHelper.getDataFromVerDataCache("cache_key_member_card_info", MineTabEntity.CardMemberInfo::class.java)
            // When the review switch is on, the member guide is never shown, even with cached
            // member card info.
            val finalCardMemberInfo = if (CommonSwitchStore.isMineTabReviewEnabled) null else cardMemberInfo
            finalCardMemberInfo?.let {
                // The 500ms delay gives the header time to lay out, so its child bottoms can be
                // read.
                mUserInfoHeaderView?.postDelayed({
                    if (mUserInfoHeaderView?.tvUseAppDaysBottom != null && (mUserInfoHeaderView?.tvUseAppDaysBottom
                                    ?: 0) > 0) {
                        showMineMemberGuide((mUserInfoHeaderView?.tvUseAppDaysBottom ?: 0) + DimenUtils.dpToPx(16f))
                    } else if (mUserInfoHeaderView?.tvLoginBottom != null && (mUserInfoHeaderView?.tvLoginBottom
                                    ?: 0) > 0) {
                        showMineMemberGuide((mUserInfoHeaderView?.tvLoginBottom ?: 0) + DimenUtils.dpToPx(16f))
                    } else {
                        // This is a raw pixel value, not converted from dp like the other
                        // branches.
                        showMineMemberGuide(134)
                    }
                }, 500)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserUpgraded(holder: UserUpgradeHolder) {
        if (!isAdded) {
            return
        }
        // Only upgrade results tagged with this class name are handled. This matches the tag
        // passed to checkUpgrade in onSupportVisible.
        if (TextUtils.equals(MineTabFragment::class.java.name, holder.upgradeTip)) {
            val info = holder.upgradeInfo
            if (info != null) {
                val dialog = LevelUpgradeDialog.newInstance(info.curLevel, info.rankTitle, info.levelVlue, info.meritValue)
                // The info class's simple name is used as the dialog tag.
                dialog.show(activity?.fragmentManager, info.javaClass.simpleName)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVipLevelUpdate(event: EmptyMarkerC?) {
        if (!isAdded) {
            return
        }
        refreshHeaderView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a host activity, the view is left uninitialised and no data is fetched.
        if (activity == null) {
            return
        }
        // This reads the app list once before the view is built. The value itself is not used
        // here.
        InstalledAppScanner.getInstance().allApps
        initView(view)
        mPresenter.fetchData()
    }

    override fun update(p0: Observable?, p1: Any?) {
        // OnlineTimer ticks only touch the header while logged out, to keep the login state
        // display current.
        if (!CalendarUserCenterHelper.isLoggedIn(activity)) {
            mUserInfoHeaderView?.refreshLoginState()
        }
    }
}
