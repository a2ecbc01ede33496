/*
 * Runs the membership purchase screen. It shows the user's membership status, benefit tabs, a
 * horizontal list of price tiers, a grid of free tools for members and a questions-and-answers
 * section. A chosen tier plus a WeChat or Alipay choice becomes a PayManager order. Data comes
 * from CacheHelper caches, and initCacheData builds everything in a fixed order because later
 * steps prune mMonthlyPriceList. Two overlays share that list: a one-time guide with a Lottie
 * intro and bonus window, and an exit offer built from the limited-time tier. EventBus events
 * close the overlays and refresh the header.
 */
package com.bellerio.user.member.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bellerio.R
import com.bellerio.analytics.ActionReporter
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.UserInformation
import com.bellerio.data.XqlmDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.event2.Emblem as EventRefreshMemberView
import com.bellerio.event2.Filler
import com.bellerio.event2.Stub
import com.bellerio.event2.PayOrder
import com.bellerio.event2.Panel
import com.bellerio.home.CacheHelper
import com.bellerio.home.mine.view.adapter.FreeForMemberAdapter
import com.bellerio.home.mine.view.adapter.MemberPriceAdapter
import com.bellerio.home.mine.view.adapter.PeopleSayAdapter
import com.bellerio.home.mine.view.adapter.WindowMemberPriceAdapter
import com.bellerio.http.entity.membercenter.FreeForMember
import com.bellerio.http.entity.membercenter.MemberEntity
import com.bellerio.http.entity.membercenter.MemberInfo
import com.bellerio.http.entity.membercenter.MonthlyPriceList
import com.bellerio.http.entity.membercenter.PeopleSay
import com.bellerio.http.entity.membercenter.PeopleSayQuestion
import com.bellerio.incense.view.NewBlessActivity
import com.bellerio.pay.PayManager
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.user.member.MemberCenterPreloader
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.ListUtils
import com.bellerio.utils.NetworkUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.SpanTextBuilder
import com.bellerio.utils.AppUtils
import com.bellerio.utils.preferences.MemberPrefs
import com.bellerio.view.BonusDialog
import com.bellerio.view.MarginDialog
import com.bellerio.wechat.WeChatHelper
import com.littlejerk.rvdivider.builder.XGridBuilder
import com.rj.util.runtime.ThreadUtils
import com.rj.util.ToastUtils
import com.rj.util.EventLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.init.AppContextHolder
import java.util.ArrayList
import java.util.Random

/**
 * Every clickable view is wrapped in LimitClickWrapper(this), so all taps land in onClick and are
 * dispatched by view id. The main page, the guide window and the exit window each keep their own
 * selected tier and pay mode fields below, and they are never mixed.
 */
class MemberCenterActivity : CalendarBaseActivity(), OnLimitClickListener {

    private var mIvTabAd: ImageView? = null
    private var mTvTabAd: TextView? = null
    private var mLlNoAd: LinearLayout? = null
    private var mIvTabFortuneUnlock: ImageView? = null
    private var mLlFortuneUnlock: LinearLayout? = null
    private var mIvTabVip: ImageView? = null
    private var mTvTabVip: TextView? = null
    private var mLlLogo: LinearLayout? = null
    private var mIvTabServer: ImageView? = null
    private var mTvTabServer: TextView? = null
    private var mLlCustomerService: LinearLayout? = null
    private var mIvTabData: ImageView? = null
    private var mTvTabData: TextView? = null
    private var mLlDataRestore: LinearLayout? = null
    private var mIvMemberPic: ImageView? = null
    private var mTvMemberTitle: TextView? = null
    private var mTvMemberSubtitle: TextView? = null
    private var mTvMemberButton: TextView? = null
    private var mTvMemberDescription: TextView? = null
    private var mRcMemberPriceList: RecyclerView? = null
    /**
     * Replaced with a new adapter by initMemberPriceList on each cache load. hideExit and
     * clickSaveMoney move its selection from outside the tap handler.
     */
    private var mMemberPriceAdapter: MemberPriceAdapter? = null
    private var mLlMemberCenter: LinearLayout? = null
    private var mRlWxPay: RelativeLayout? = null
    private var mIvWxFlag: ImageView? = null
    private var mRlAlipay: RelativeLayout? = null
    private var mIvAlipayFlag: ImageView? = null
    private var mTvOpenMember: TextView? = null
    private var mIvMemberHead: ImageView? = null
    private var mIvMemberBg: ImageView? = null
    private var mTvMemberName: TextView? = null
    private var mLlXfXy: LinearLayout? = null
    private var mTvMemberContent: TextView? = null
    private var mRlBuyRecord: RelativeLayout? = null
    private var mIvWxPay: ImageView? = null
    private var mTvWxPay: TextView? = null
    private var mTvBuyRecord: TextView? = null
    /**
     * Adapter of the guide window grid. It is built either by showGuideWindow on the main list or
     * by initLimitedTimeData on a copy of it.
     */
    private var mWindowMemberPriceAdapter: WindowMemberPriceAdapter? = null
    private var mLlTabTitle: LinearLayout? = null
    private var mRlRightsIntroduceContainer: RelativeLayout? = null
    /**
     * The limited-time tier that initMemberPriceInfo took out of the price list. While it is
     * non-null, a back press can open the exit offer, and submitExitOrder pays for its id.
     */
    private var mLimitMemberEntity: MonthlyPriceList? = null
    /**
     * Tiers read from the cache. initMemberPriceInfo removes limited-time entries in place, and
     * hideExit may put one back at index 0. memberPos and windowMemberPos index into whatever the
     * list holds at that moment.
     */
    private var mMonthlyPriceList: MutableList<MonthlyPriceList?>? = null
    private var mCurrentUser: UserInformation? = null
    private var mPeopleSay: PeopleSay? = null
    private var mFreeForMember: FreeForMember? = null
    /**
     * Per-benefit texts for the tabs, plus the purchase record and service agreement links. It
     * stays null until initCacheData reads the cache, so taps before then open null links.
     */
    private var memberMonthlyInfo: MemberEntity? = null

    /**
     * Price of the guide window's selected tier. initLimitedTimeData matches on it together with
     * windowMemberId to find the same tier after a reload.
     */
    private var windowMemberPrice: String? = null
    /**
     * notAllowPayType of the guide window's selected tier. PAY_TYPE_WEIXIN here makes
     * windowWxPayEnable force Alipay.
     */
    private var windowNotAllowPayType: String? = null
    /**
     * Cleared by windowWxPayEnable when the tier forbids WeChat and set again by setWindowWxPay. A
     * tap on the window's WeChat row is refused while it is false.
     */
    private var mWindowWxIsEnable = false
    /**
     * Set by a PayOrder event with amount 0. The next Panel event then posts Filler and builds the
     * bonus dialog, and clears the flag again.
     */
    private var mOpenMemberFlag = false
    /**
     * Main-page counterpart of mWindowWxIsEnable, set by setWxPay and cleared by wxPayEnable.
     */
    private var mWxIsEnable = false

    // 是否拥有最优惠的id
    private var mMinimumDiscountIdInList = false
    /**
     * Limits the exit offer to one automatic showing. checkExitWindow clears it on a reload while
     * the offer is hidden.
     */
    private var mHasShowExit = false
    /**
     * initFreeForMember can run on every reload, so this keeps the grid from getting a second
     * spacing decoration.
     */
    private var mHasAddItemDecoration = false
    /**
     * VIP state captured at creation. It is passed to BonusDialog and set to true after the bonus
     * dialog has been built once.
     */
    private var mVipUser = false
    /**
     * Id of the selected main tier. 0 makes submitOrder place no order.
     */
    private var memberId: Int? = 0
    /**
     * Current benefit tab, one of the TAB_ constants. It starts at 0, which is TAB_AD, matching
     * the triangle initViews shows.
     */
    private var memberType: Int? = 0
    /**
     * Index of the selected main tier in mMonthlyPriceList. initMemberPriceList resets it to 0 on
     * each load.
     */
    private var memberPos: Int? = 0
    /**
     * PAY_MODE_WX or PAY_MODE_ALIPAY for the main page, passed as is to PayManager.createOrder.
     */
    private var mPayMode = PAY_MODE_WX
    /**
     * notAllowPayType of the selected main tier. PAY_TYPE_WEIXIN here makes wxPayEnable switch the
     * page to Alipay.
     */
    private var notAllowPayType: String? = null
    /**
     * Index of the guide window's selection. showGuideWindow resets it to 0, and
     * initLimitedTimeData may move it to a matched tier.
     */
    private var windowMemberPos: Int? = 0
    /**
     * Id of the guide window's tier. 0 makes submitGuideOrder place no order.
     */
    private var windowMemberId: Int? = 0
    private var mWindowPayMode = PAY_MODE_WX
    /**
     * Pay mode of the exit offer. setExitWxPay resets it whenever initMemberPriceInfo refreshes
     * the offer's texts.
     */
    private var mExitPayMode = PAY_MODE_WX
    /**
     * -1 means no cheapest tier is known. Each cache load replaces it from
     * MemberPrefs.minimumDiscountId.
     */
    private var mMinimumDiscountId = -1


    /**
     * Horizontal manager of the price list. Its first and last visible positions feed the scroll
     * in the tier tap handler.
     */
    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Markers under each benefit tab. showTriangle and hideTriangle toggle them together with the
     * tab icon's scale and background.
     */
    private lateinit var mIvAdTriangle: ImageView
    private lateinit var mIvVipTriangle: ImageView
    private lateinit var mIvFortuneUnlockTriangle:ImageView
    private lateinit var mIvServerTriangle: ImageView
    private lateinit var mIvDataTriangle: ImageView

    /**
     * Pay button inside the guide bonus window. The animation chain scales it in and then pulses
     * it.
     */
    private lateinit var mTvDijiakaitong: TextView
    private lateinit var mLlLoginStatus: LinearLayout
    private lateinit var mLlNotLoginStatus: LinearLayout
    private lateinit var mRlSaveMoney: RelativeLayout
    private lateinit var mTvSaveMoneyHint3: TextView
    private lateinit var mLlFreeForMember: LinearLayout
    private lateinit var mTvFreeForMember: TextView
    private lateinit var mRvFreeForMember: RecyclerView
    private lateinit var mLlPeopleSay: LinearLayout
    private lateinit var mTvPeopleSayTitle: TextView
    private lateinit var mTvPeopleSayMore: TextView
    private lateinit var mRvPeopleSay: RecyclerView
    /**
     * Guide overlay. While it is visible, back presses close it, reloads re-check it in
     * initLimitedTimeData, and a zero-amount PayOrder hides it.
     */
    private lateinit var mRlGuide: RelativeLayout
    /**
     * Holds the Lottie view during the guide intro. It is emptied and hidden when the bonus window
     * appears.
     */
    private lateinit var mFlAnim: FrameLayout
    private lateinit var mRlWindow: RelativeLayout
    private lateinit var mRvWindow: RecyclerView
    private lateinit var mRlWindowWx: RelativeLayout
    private lateinit var mIvWindowWx: ImageView
    private lateinit var mTvWindowWx: TextView
    private lateinit var mIvWindowWxChecked: ImageView
    private lateinit var mRlWindowAlipay: RelativeLayout
    private lateinit var mIvWindowAlipayChecked: ImageView
    private lateinit var mIvCloseWindow: ImageView
    private lateinit var mIvWindowHand: ImageView
    private lateinit var mTvSkipAnim: TextView
    /**
     * Exit offer overlay. While it is visible, checkExitWindow places the exit order again on a
     * reload.
     */
    private lateinit var mRlExit: RelativeLayout
    private lateinit var mTvExitPrice: TextView
    private lateinit var mTvExitHint: TextView
    private lateinit var mTvRemaining: TextView
    private lateinit var mRlExitWx: RelativeLayout
    private lateinit var mIvExitWxChecked: ImageView
    private lateinit var mRlExitAlipay: RelativeLayout
    private lateinit var mIvExitAlipayChecked: ImageView
    private lateinit var mTvUnlockImmediately: TextView
    private lateinit var mTvGiveUpLimitedTimeBenefits: TextView
    private lateinit var mIvCloseExit: ImageView
    private lateinit var mRlPeopleTitle: RelativeLayout

    /**
     * Extra from the starting intent, forwarded unchanged to every createOrder call.
     */
    private var mOrderFrom : String? = null
    /**
     * Lottie view currently in mFlAnim. It is kept so skipGuideAnim can cancel it and
     * showBonusWindow can remove it.
     */
    private var mGuideLav: LottieAnimationView? = null


    /**
     * Dispatches each tap by view id. Buttons that pay follow one pattern: a logged-out user goes
     * to login, a logged-in one gets an order, and the analytics event is sent in both cases.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.title_back -> {
                // Goes through the overridden back handling, so an open overlay closes, or the
                // exit offer appears, before the page finishes.
                onBackPressedSupport()
            }
            R.id.rl_buy_record -> {
                if (CalendarUserCenterHelper.isLoggedIn(this)) {
                    // The record link comes from the cached member info and is null until that
                    // cache has been read.
                    val transactionRecordUrl = memberMonthlyInfo?.extraInfo?.transactionRecordUrl
                    LinkRouter.openPage(this, transactionRecordUrl, null)
                } else {
                    CalendarUserCenterHelper.login(this, "memberLogin", null)
                }
            }
            R.id.ll_not_login_status -> {
                if (!CalendarUserCenterHelper.isLoggedIn(this)) {
                    CalendarUserCenterHelper.login(this, "memberLogin", null)
                }
                EventLogger.reportEvent("会员中心-提示卡片-点击")
            }
            R.id.ll_no_ad -> {
                // Each benefit tab follows the same three steps: fill the detail panel from its
                // MemberInfo, move the highlight, then recheck whether the tab's action button
                // applies.
                initMemberInfo(memberMonthlyInfo?.freeAdd)
                changeState(TAB_AD)
                updateMemberButton()
                EventLogger.reportEvent("会员中心-权益icon-去广告-点击")
            }
            R.id.ll_fortune_unlock -> {
                initMemberInfo(memberMonthlyInfo?.fortuneUnlock)
                changeState(TAB_FORTUNE_UNLOCK)
                updateMemberButton()
                EventLogger.reportEvent("会员中心-权益icon-运势解锁-点击")
            }
            R.id.ll_logo -> {
                initMemberInfo(memberMonthlyInfo?.exclusiveLogo)
                changeState(TAB_VIP)
                updateMemberButton()
                EventLogger.reportEvent("会员中心-权益icon-尊享标识-点击")
            }
            R.id.ll_customer_service -> {
                initMemberInfo(memberMonthlyInfo?.exclusiveCustomer)
                changeState(TAB_SERVER)
                updateMemberButton()
                EventLogger.reportEvent("会员中心-权益icon-专属客服-点击")
            }
            R.id.ll_data_restore -> {
                initMemberInfo(memberMonthlyInfo?.dataRecovery)
                changeState(TAB_DATA)
                updateMemberButton()
                EventLogger.reportEvent("会员中心-权益icon-数据恢复-点击")
            }
            R.id.tv_member_button -> {
                // The action button only does work on the customer-service and data-restore tabs,
                // which are also the tabs where updateMemberButton shows it.
                when (memberType) {
                    TAB_SERVER -> {
                        memberMonthlyInfo?.exclusiveCustomer?.let {
                            // Copies the service WeChat id, tells the user so, then opens WeChat
                            // so the id can be pasted there.
                            AppUtils.copyToClipboard(it.customerServiceWechat)
                            ToastUtils.showCenter(getString(R.string.have_copy_add_friend))
                            WeChatHelper.openWeChat(this)
                        }
                    }
                    // TAB_DATA_RESTORE has the same value as TAB_DATA, so the tab set by
                    // ll_data_restore lands in this branch.
                    TAB_DATA_RESTORE -> {
                        // Shows a cancellable loading dialog. After 3000 ms on the main thread it
                        // hides the dialog and shows the success toast.
                        showLoadingDialogDefault(getString(R.string.recovery_loading), true)
                        ThreadUtils.runOnMainThreadDelayed({
                            hideLoadingDialog()
                            ToastUtils.showCenter(getString(R.string.recovery_success))
                        }, 3000L)
                    }
                }
            }
            R.id.rl_wx_pay -> {
                // mWxIsEnable is false while the selected tier forbids WeChat, so the tap is
                // refused with a toast instead of switching modes.
                if (!mWxIsEnable) {
                    ToastUtils.showCenter(getString(R.string.function_no_open))
                    return
                }
                setWxPay()
            }
            R.id.rl_save_money -> {
               clickSaveMoney()
            }
            R.id.rl_window_wx -> {
               // Same rule for the guide window, using mWindowWxIsEnable.
               if (!mWindowWxIsEnable) {
                   ToastUtils.showCenter(getString(R.string.function_no_open))
                   return
               }
               setWindowWxPay()
           }
            R.id.rl_exit_wx -> {
                // The exit offer's WeChat row has no enable check. Its mode changes freely here.
                setExitWxPay()
            }
            R.id.rl_alipay -> {
                setAlyPay()
            }
            R.id.rl_window_alipay -> {
                setWindowAlipay()
            }
            R.id.rl_exit_alipay -> {
               setExitAlipay()
           }
            R.id.iv_close_window -> {
               hideGuide()
           }
            R.id.iv_close_exit -> {
               hideExit()
           }
            R.id.tv_dijiakaitong -> {
                // Logged-out users are only sent to login, and no order is placed for them.
                if (!CalendarUserCenterHelper.isLoggedIn(this)) {
                    CalendarUserCenterHelper.login(this, "memberLogin", null)
                }else {
                    submitGuideOrder()
                }
                mMonthlyPriceList?.let { list ->
                    val list1 = windowMemberPos?.let { ListUtils.safeGet(list, it) }
                    list1?.memberPrice?.let { money ->
                        StatisticsReporter.reportEventWithParams("vipPop_bonusResult_payClick",
                            mapOf("price" to money))
                    }
                }
            }
            R.id.tv_unlock_immediately -> {
                // The exit offer pays for mLimitMemberEntity, not for the main page's selection.
                if (!CalendarUserCenterHelper.isLoggedIn(this)) {
                    CalendarUserCenterHelper.login(this, "memberLogin", null)
                }else{
                    submitExitOrder()
                }
                StatisticsReporter.reportEvent("vipPop_7daybonus_payClick")
            }
            R.id.tv_skip_anim -> {
                skipGuideAnim()
            }
            R.id.tv_give_up_limited_time_benefits -> {
                // Calls the base back handling directly, skipping the overlay checks in the
                // override, so the page closes without reinserting the limited tier.
                super.onBackPressedSupport()
            }
            R.id.rl_people_say_title -> {
                // The title row opens a link only when both the "more" label and the URL are
                // present. A blank URL does nothing and sends no analytics event.
                if (mPeopleSay?.moreText.isNullOrEmpty()) {
                    return
                }
                mPeopleSay?.moreUrl?.takeIf { it.isNotBlank() }?.let {
                    mPeopleSay?.let { say->
                        LinkRouter.openByMode(this, say.moreUrlType, it, "", "")
                        StatisticsReporter.reportEvent("memberCenter_saySthClick")
                    }
                }
            }
            R.id.ll_free_open -> {
                // 开通免广告会员
                if (!CalendarUserCenterHelper.isLoggedIn(this)) {
                    CalendarUserCenterHelper.login(this, "memberLogin", null)
                } else {
                    // Logged-in users are sent to NewBlessActivity. No order is created from this
                    // row.
                    NewBlessActivity.startActivity(this, 0, null, null)
                }
                EventLogger.reportEvent("会员中心-上香开通-点击")

            }
            R.id.tv_open_member -> {
                if (!CalendarUserCenterHelper.isLoggedIn(this)) {
                    CalendarUserCenterHelper.login(this, "memberLogin", null)
                }else {
                    submitOrder()
                }
                // The event name follows the VIP state, matching the label initUserInfo gave
                // tv_open_member.
                if (UserInformationStore.hasVip()) {
                    EventLogger.reportEvent("会员中心-" + getString(R.string.go_pay) + "-点击")
                }else {
                    EventLogger.reportEvent("会员中心-" + getString(R.string.just_open) + "-点击")
                }

                // Price of the selected main tier for analytics. It is null when the list is
                // missing or no tier exists at memberPos, and then nothing is reported.
                val memberPrice = mMonthlyPriceList?.let { list ->
                    memberPos?.let { pos -> ListUtils.safeGet(list, pos)?.memberPrice }
                }
                if (memberPrice != null) {
                    StatisticsReporter.reportEventWithParams("memberCenter_payClick", mapOf("price" to memberPrice))
                }
            }
            R.id.tv_member_server -> {
                val memberServerUrl = memberMonthlyInfo?.extraInfo?.memberServerUrl
                LinkRouter.openPage(this, memberServerUrl, null)
                EventLogger.reportEvent("会员中心-协议-服务协议-点击")
            }
        }
    }

    /**
     * Selects WeChat for the exit order and swaps the two check marks.
     */
    private fun setExitWxPay() {
        mExitPayMode = PAY_MODE_WX
        mIvExitWxChecked.visibility = View.VISIBLE
        mIvExitAlipayChecked.visibility = View.GONE
    }

    /**
     * Selects Alipay for the exit order. Only the check marks change, not any icon or color.
     */
    private fun setExitAlipay() {
        mExitPayMode = PAY_MODE_ALIPAY
        mIvExitAlipayChecked.visibility = View.VISIBLE
        mIvExitWxChecked.visibility = View.GONE
    }

    /**
     * 支付宝支付
     */
    private fun setAlyPay() {
        // Leaves mWxIsEnable as it is, so a tier that allows WeChat can still be switched back.
        mPayMode = PAY_MODE_ALIPAY
        mRlWxPay?.background = getDrawable(R.drawable.bg_nomarl_pay)
        mRlAlipay?.background = getDrawable(R.drawable.bg_select_pay)
        mIvWxFlag?.visibility = View.GONE
        mIvAlipayFlag?.visibility = View.VISIBLE
    }

    /**
     * 微信支付
     */
    private fun setWxPay() {
        // Also restores the WeChat icon, text color and mWxIsEnable, undoing the disabled look
        // from wxPayEnable. It runs on taps and whenever a tier that allows WeChat is chosen.
        mPayMode = PAY_MODE_WX
        mRlWxPay?.background = getDrawable(R.drawable.bg_select_pay)
        mRlAlipay?.background = getDrawable(R.drawable.bg_nomarl_pay)
        mIvWxPay?.setImageResource(R.drawable.icon_member_wx)
        mTvWxPay?.setTextColor(
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.ffa76146)
        )
        mIvWxFlag?.visibility = View.VISIBLE
        mIvAlipayFlag?.visibility = View.GONE
        mWxIsEnable = true
    }

    /**
     * Only the check marks change; mWindowWxIsEnable keeps its value.
     */
    private fun setWindowAlipay() {
        mWindowPayMode = PAY_MODE_ALIPAY
        mIvWindowAlipayChecked.visibility = View.VISIBLE
        mIvWindowWxChecked.visibility = View.GONE
    }

    /**
     * Restores the window's WeChat icon and color after windowWxPayEnable greyed them, and allows
     * WeChat taps again.
     */
    private fun setWindowWxPay() {
        mWindowPayMode = PAY_MODE_WX
        mIvWindowWx.setImageResource(R.drawable.icon_member_wx)
        mTvWindowWx.setTextColor(
            ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_gray1)
        )
        mIvWindowWxChecked.visibility = View.VISIBLE
        mIvWindowAlipayChecked.visibility = View.GONE
        mWindowWxIsEnable = true
    }

    /**
     * Second step of the bonus window chain, after showBonusWindow. It shows the pay button and
     * grows it from zero to full size around its center, then starts the pulse when that ends.
     */
    private fun startDijiakaitongAnim1() {
        mTvDijiakaitong.visibility = View.VISIBLE
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000 // 动画时长，单位：毫秒
        scaleAnimation.fillAfter = true // 结束后保持最终状态
        scaleAnimation.repeatCount = 0 // 不重复播放
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                startDijiakaitongAnim2()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        mTvDijiakaitong.startAnimation(scaleAnimation)
    }

    /**
     * Pulses the pay button between 100% and 90% without end, reversing every 800 ms. On the third
     * repeat it starts the hand animation.
     */
    private fun startDijiakaitongAnim2() {
        val scaleAnimation = ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 800
        scaleAnimation.fillAfter = true
        scaleAnimation.repeatCount = -1
        scaleAnimation.repeatMode = ScaleAnimation.REVERSE
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {

            // The counter belongs to this listener, so a new pulse counts from 0. Because it only
            // matches exactly 3, the hand starts once per pulse.
            var repeatCount = 0

            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {

            }

            override fun onAnimationRepeat(animation: Animation?) {
                repeatCount ++
                if (repeatCount == 3) {
                    startHandAnim()
                }
            }
        })
        // The scale-in used fillAfter, so its end state is still applied and is cleared before the
        // pulse takes over.
        mTvDijiakaitong.clearAnimation()
        mTvDijiakaitong.startAnimation(scaleAnimation)
    }

    /**
     * Last step of the chain, started from the pulse's third repeat. The hand is made visible
     * first, and the translation holds its end position afterwards.
     */
    private fun startHandAnim() {
        mIvWindowHand.visibility = View.VISIBLE
        // 创建一个平移动画，向左移动30dp，向上移动52dp
        val translateAnimation = TranslateAnimation(
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, -DimenUtils.dpToPx(30f).toFloat(),
            Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, -DimenUtils.dpToPx(52f).toFloat()
        )
        translateAnimation.duration = 1000 // 动画时长，单位：毫秒
        translateAnimation.fillAfter = true // 结束后保持最终状态
        translateAnimation.repeatCount = 0 // 不重复播放
        mIvWindowHand.startAnimation(translateAnimation)
    }

    /**
     * Used by the close icon, back presses and a zero-amount PayOrder. Only the overlay and the
     * hand are hidden.
     */
    private fun hideGuide() {
        mRlGuide.visibility = View.GONE
        mIvWindowHand.visibility = View.GONE
    }

    /**
     * Closes the exit offer. If the limited discount is still unused, it puts the limited tier
     * back at the front of the main list and selects it, so the page then defaults to that tier.
     */
    private fun hideExit() {
        mRlExit.visibility = View.GONE
        mLimitMemberEntity?.let { monthlyPriceList ->
            if (MemberPrefs.hasEnjoyedLimitedTimeDiscount.not()) {
                memberId = monthlyPriceList.id
                memberPos = 0
                notAllowPayType = monthlyPriceList.notAllowPayType
                // Inserting at index 0 shifts every other tier down by one. memberPos was set to 0
                // just before, so it points at the inserted tier.
                mMonthlyPriceList?.add(0, monthlyPriceList)
                mMemberPriceAdapter?.setSelectedIndex(0)
            }
        }
    }

    /**
     * Cancels the intro and goes straight to the bonus window, the same step the intro's end
     * listener takes.
     */
    private fun skipGuideAnim() {
        mGuideLav?.cancelAnimation()
        showBonusWindow()
    }

    /**
     * Swaps the Lottie intro for the bonus window: it removes the animation view, hides the skip
     * button, scales the window in around its center, and starts the pay button animation when
     * that ends.
     */
    private fun showBonusWindow() {
        mFlAnim.removeView(mGuideLav)
        mFlAnim.visibility = View.GONE
        mTvSkipAnim.visibility = View.GONE
        mRlWindow.visibility = View.VISIBLE
        val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.duration = 1000 // 动画时长，单位：毫秒
        scaleAnimation.fillAfter = true // 结束后保持最终状态
        scaleAnimation.repeatCount = 0 // 不重复播放
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {

            }

            override fun onAnimationEnd(animation: Animation?) {
                startDijiakaitongAnim1()
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        mRlWindow.startAnimation(scaleAnimation)
        StatisticsReporter.reportEvent("vipPop_bonusResult_show")
    }

    /**
     * Starts the one-time guide, only when MemberPrefs says the animation has not run and the user
     * is not VIP. It fills the window grid from the main list with the first tier selected, plays
     * the intro, and marks the preference at once, so leaving early still counts as shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showGuideWindow() {
        if (MemberPrefs.hasShowAnimation != true && !UserInformationStore.hasVip()) {
            // Two-column grid with 8 spacing between cells and none at the edges. The decoration
            // is added each time this block runs.
            val layoutManager = GridLayoutManager(this, 2)
            mRvWindow.layoutManager = layoutManager
            mRvWindow.addItemDecoration(XGridBuilder(this).setHLineSpacing(8f).setVLineSpacing(8f).setIncludeEdge(false).setColor(0).build())
            windowMemberPos = 0
            mMonthlyPriceList?.let {
                mRvWindow.visibility = View.VISIBLE
                mWindowMemberPriceAdapter = WindowMemberPriceAdapter(R.layout.item_member_window, it)
                mRvWindow.adapter = mWindowMemberPriceAdapter
                mWindowMemberPriceAdapter?.notifyDataSetChanged()
                // Copies the first tier's id, price and disallowed pay type into the window
                // fields, then applies the WeChat rule for it.
                windowMemberId = windowMemberPos?.let { pos -> ListUtils.safeGet(it, pos)?.id }
                windowMemberPrice = windowMemberPos?.let { pos -> ListUtils.safeGet(it, pos)?.memberPrice }
                windowNotAllowPayType = windowMemberPos?.let { pos -> ListUtils.safeGet(it, pos)?.notAllowPayType }
                windowWxPayEnable()
            } ?: kotlin.run {
                mRvWindow.visibility = View.GONE
            }
            // When the list was null the adapter is still null here, so no listener is set.
            mWindowMemberPriceAdapter?.setOnItemClickListener { _, _, pos -> onWindowPriceClicked(pos) }

            mRlGuide.visibility = View.VISIBLE
            mFlAnim.visibility = View.VISIBLE

            // Plays once from the asset member/data.json, with images from member/images. Its end
            // triggers the bonus window.
            val lav = LottieAnimationView(this).apply {
                setAnimation("member/data.json")
                setImageAssetsFolder("member/images")
                repeatCount = 0
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        showBonusWindow()
                    }
                })
            }

            mGuideLav = lav

            mFlAnim.addView(mGuideLav)

            mGuideLav?.playAnimation()
            MemberPrefs.setHasShowAnimation()
        }
    }

    /**
     * Moves the guide window selection to pos. It reads id, price and disallowed pay type from
     * mMonthlyPriceList at that index, then reapplies the WeChat rule.
     */
    private fun onWindowPriceClicked(pos: Int) {
        windowMemberPos = pos
        mWindowMemberPriceAdapter?.selectedIndex = pos
        windowMemberId = mMonthlyPriceList?.let { ListUtils.safeGet(it, pos)?.id }
        windowMemberPrice = mMonthlyPriceList?.let { ListUtils.safeGet(it, pos)?.memberPrice }
        windowNotAllowPayType = mMonthlyPriceList?.let { ListUtils.safeGet(it, pos)?.notAllowPayType }
        windowWxPayEnable()
    }

    /**
     * Binds every view field. The lateinit ones must be assigned here before bindEvents or
     * initData touch them.
     */
    private fun initViews() {
        mIvMemberHead = findViewById(R.id.iv_member_head)
        mIvMemberBg = findViewById(R.id.iv_member_bg)
        mTvMemberName = findViewById(R.id.tv_member_name)
        mLlXfXy = findViewById(R.id.ll_xf_xy)
        mTvMemberContent = findViewById(R.id.tv_member_content)
        mRlBuyRecord = findViewById(R.id.rl_buy_record)
        mLlNoAd = findViewById(R.id.ll_no_ad)
        mLlFortuneUnlock = findViewById(R.id.ll_fortune_unlock)
        mLlLogo = findViewById(R.id.ll_logo)
        mLlCustomerService = findViewById(R.id.ll_customer_service)
        mLlDataRestore = findViewById(R.id.ll_data_restore)
        mIvTabAd = findViewById(R.id.iv_tab_ad)
        mIvTabFortuneUnlock = findViewById(R.id.iv_tab_fortune_unlock)
        mIvTabVip = findViewById(R.id.iv_tab_vip)
        mIvTabServer = findViewById(R.id.iv_tab_server)
        mIvTabData = findViewById(R.id.iv_tab_data)
        mIvAdTriangle = findViewById(R.id.iv_no_ad_triangle)
        mIvFortuneUnlockTriangle = findViewById<ImageView>(R.id.iv_fortune_unlock_triangle)
        // Placed after the TAB_AD icon and triangle are assigned. Only those two views are used
        // for TAB_AD, so the later triangles are not needed yet.
        showTabTriangleByType(TAB_AD)
        mIvVipTriangle = findViewById(R.id.iv_logo_triangle)
        mIvServerTriangle = findViewById(R.id.iv_customer_service_triangle)
        mIvDataTriangle = findViewById(R.id.iv_data_restore_triangle)
        mIvMemberPic = findViewById(R.id.iv_member_pic)
        mTvMemberTitle = findViewById(R.id.tv_member_title)
        mTvMemberSubtitle = findViewById(R.id.tv_member_subtitle)
        mTvMemberButton = findViewById(R.id.tv_member_button)
        mTvMemberDescription = findViewById(R.id.tv_member_description)
        mRcMemberPriceList = findViewById(R.id.rc_member_price_list)
        // Horizontal and not reversed. mLayoutManager is kept for the visible-range lookup in the
        // tier tap handler.
        mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mRcMemberPriceList?.layoutManager = mLayoutManager
        // Nested scrolling is turned off for this list.
        mRcMemberPriceList?.isNestedScrollingEnabled = false
        mLlMemberCenter = findViewById(R.id.ll_member_center)
        mRlWxPay = findViewById(R.id.rl_wx_pay)
        mIvWxFlag = findViewById(R.id.iv_wx_flag)
        mRlAlipay = findViewById(R.id.rl_alipay)
        mIvAlipayFlag = findViewById(R.id.iv_alipay_flag)
        mTvOpenMember = findViewById(R.id.tv_open_member)
        mIvWxPay = findViewById(R.id.iv_wx_pay)
        mTvWxPay = findViewById(R.id.tv_wx_pay)
        mTvBuyRecord = findViewById(R.id.tv_buy_record)
        mLlTabTitle = findViewById(R.id.ll_tab_title)
        mRlRightsIntroduceContainer = findViewById(R.id.rl_rights_introduce_container)
        mRlGuide = findViewById(R.id.rl_guide)
        mFlAnim = findViewById(R.id.fl_anim)
        mRlWindow = findViewById(R.id.rl_window)
        mRvWindow = findViewById(R.id.rv_window)
        mRlWindowWx = findViewById(R.id.rl_window_wx)
        mIvWindowWx = findViewById(R.id.iv_window_wx)
        mTvWindowWx = findViewById(R.id.tv_window_wx)
        mIvWindowWxChecked = findViewById(R.id.iv_window_wx_checked)
        mRlWindowAlipay = findViewById(R.id.rl_window_alipay)
        mIvWindowAlipayChecked = findViewById(R.id.iv_window_alipay_checked)
        mIvCloseWindow = findViewById(R.id.iv_close_window)
        mTvDijiakaitong = findViewById(R.id.tv_dijiakaitong)
        mIvWindowHand = findViewById(R.id.iv_window_hand)
        mTvSkipAnim = findViewById(R.id.tv_skip_anim)
        mRlExit = findViewById(R.id.rl_exit)
        mTvExitPrice = findViewById(R.id.tv_exit_price)
        mTvExitHint = findViewById(R.id.tv_exit_hint)
        mTvRemaining = findViewById(R.id.tv_remaining)
        mRlExitWx = findViewById(R.id.rl_exit_wx)
        mIvExitWxChecked = findViewById(R.id.iv_exit_wx_checked)
        mRlExitAlipay = findViewById(R.id.rl_exit_alipay)
        mIvExitAlipayChecked = findViewById(R.id.iv_exit_alipay_checked)
        mTvUnlockImmediately = findViewById(R.id.tv_unlock_immediately)
        mTvGiveUpLimitedTimeBenefits = findViewById(R.id.tv_give_up_limited_time_benefits)
        mIvCloseExit = findViewById(R.id.iv_close_exit)
        mLlLoginStatus = findViewById(R.id.ll_login_status)
        mLlNotLoginStatus = findViewById(R.id.ll_not_login_status)
        mRlSaveMoney = findViewById(R.id.rl_save_money)
        mTvSaveMoneyHint3 = findViewById(R.id.tv_save_money_hint_3)
        mLlFreeForMember = findViewById(R.id.ll_free_for_member)
        mTvFreeForMember = findViewById(R.id.tv_free_for_memter_title)
        mRvFreeForMember = findViewById(R.id.rv_free_for_member)
        // Five tools per row.
        mRvFreeForMember.layoutManager = GridLayoutManager(this, 5)
        mLlPeopleSay = findViewById(R.id.ll_people_say)
        mRlPeopleTitle = findViewById(R.id.rl_people_say_title)
        mTvPeopleSayTitle = findViewById(R.id.tv_people_say_title)
        mTvPeopleSayMore = findViewById(R.id.tv_people_say_more)
        mRvPeopleSay = findViewById(R.id.rv_people_say)
        // Vertical list that mixes question headers and their answers.
        mRvPeopleSay.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Builds the questions-and-answers section from the cached PeopleSay. Entries are flattened
     * into one list: a question followed by its answers, and an entry with no question or no
     * answers is dropped. For example, (Q1, 2 answers), (Q2, none), (Q3, 1 answer) gives Q1, a, a,
     * Q3, a, which is five items. A null or empty cached list leaves the section's visibility as
     * it was.
     */
    private fun initPeopleSay() {

        val people = CacheHelper.getDataFromVerDataCache(
            "cache_key_people_say", PeopleSay::class.java
        )
        mPeopleSay = people
        mPeopleSay?.list?.toList()?.takeIf { it.isNotEmpty() }?.let { list ->
            val items = ArrayList<Any>()
            list.forEach { content ->
                val answers =  content.answers?.toList()?.takeIf { it.isNotEmpty() }
                if (answers != null && !content.question.isNullOrEmpty()) {
                    content.question?.let { items.add(PeopleSayQuestion(it)) }
                    answers.forEach { items.add(it) }
                }

            }
            // Only a non-empty result shows the section, with the cached title and "more" label.
            if (items.isNotEmpty()) {
                mLlPeopleSay.visibility = View.VISIBLE
                mTvPeopleSayTitle.text = mPeopleSay?.title
                mTvPeopleSayMore.text = mPeopleSay?.moreText
                mRvPeopleSay.adapter = PeopleSayAdapter(items)
            } else {
                mLlPeopleSay.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the free-tools grid from the cache and shows it. A null or empty list hides the whole
     * section.
     */
    private fun initFreeForMember() {
        val member = CacheHelper.getDataFromVerDataCache(
            "cache_key_free_for_member", FreeForMember::class.java
        )
        mFreeForMember = member
        member?.list?.toList()?.takeIf { it.isNotEmpty() }?.let { list ->
            mLlFreeForMember.visibility = View.VISIBLE
            StatisticsReporter.reportEvent("memberCenter_freeUse_show")
            mTvFreeForMember.text = mFreeForMember?.title
            // A new adapter is made on each load, while the decoration is added only once.
            FreeForMemberAdapter(R.layout.item_free_for_member, list).also {
                mRvFreeForMember.adapter = it
            }.also {
                if (!mHasAddItemDecoration) {
                    mHasAddItemDecoration = true
                    mRvFreeForMember.addItemDecoration(XGridBuilder(this).setHLineSpacing(10f).setVLineSpacing(13.5f).setIncludeEdge(false).setColor(0).build())
                }
            }.setOnItemClickListener { _, _, pos ->
                if (!CalendarUserCenterHelper.isLoggedIn(this)) {
                    // Taps are gated in three steps: logged-out users log in, logged-in non-VIP
                    // users get the activate dialog, and only VIP users open the tool's link, or
                    // see its toast text when the link is blank.
                    CalendarUserCenterHelper.login(this, "memberTool", null)
                } else if (!UserInformationStore.hasVip()) {
                    showActivateMemberDialog()
                } else {
                    ListUtils.safeGet(list, pos)?.let { data ->
                        val url = data.url?.takeIf { it.isNotBlank() }
                        if (url != null) {
                            LinkRouter.openByMode(this, data.urlType, url, "", "")
                        } else {
                            data.toastText?.let { ToastUtils.show(it) }
                        }
                    }
                }

                // The tap is reported by tool name whichever branch ran above.
                ListUtils.safeGet(list, pos)?.name?.let {
                    StatisticsReporter.reportEventWithParams("memberCenter_freeUse_click", AnalyticsEvents.nameParams(it))
                }
            }
        } ?: run {
            mLlFreeForMember.visibility = View.GONE
        }
    }

    /**
     * Confirm dismisses the dialog and orders the tier currently selected on the main list, using
     * the main pay mode.
     */
    private fun showActivateMemberDialog() {
        val dialog = MarginDialog(this, R.style.PopupDialogNormal, R.layout.dialog_activate_member)
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
        })
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
            submitOrder()
        })
        dialog.show()
    }

    /**
     * Fills the benefit detail panel from one MemberInfo. With data the panel shows and the tab
     * row's bottom margin becomes 0. With null the panel hides and the margin becomes 60 dp.
     */
    private fun initMemberInfo(memberInfo: MemberInfo?) {
        memberInfo?.let {
            mLlMemberCenter?.visibility = View.VISIBLE
            ImageLoader2.load(AppContextHolder.getContext(), it.memberIcon, mIvMemberPic)
            mTvMemberTitle?.text = it.memberTitle
            mTvMemberSubtitle?.text = it.memberSubtitle
            mTvMemberButton?.text = it.buttonContent
            mTvMemberDescription?.text = it.memberContent
            mLlTabTitle?.let { tabTitle ->
                val layoutParams = tabTitle.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = DimenUtils.dpToPx(0f)
            }
            mRlRightsIntroduceContainer?.visibility = View.VISIBLE
        } ?: kotlin.run {
            mLlMemberCenter?.visibility = View.GONE
            mLlTabTitle?.let { tabTitle ->
                val layoutParams = tabTitle.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = DimenUtils.dpToPx(60f)
            }
            mRlRightsIntroduceContainer?.visibility = View.GONE
        }
    }



    /**
     * Refreshes the header from UserInformationStore: avatar, display name and a status line
     * chosen by getVipLevel(), or a tourist layout when logged out. It then rechecks the tab
     * action button and labels the main pay button by VIP state. The user-info events call it
     * again.
     */
    private fun initUserInfo() {
        mCurrentUser = UserInformationStore.getUserInformation(this)
        if (CalendarUserCenterHelper.isLoggedIn(this)) {
            //已经登录
            mLlLoginStatus.visibility = View.VISIBLE
            mLlNotLoginStatus.visibility = View.GONE
            mCurrentUser?.let { ImageLoader2.loadWithPlaceholder(AppContextHolder.getContext(), it.pictureUrl, mIvMemberHead, R.drawable.mine_user_avatar_default, R.drawable.mine_user_avatar_default) }

            // Name fallback: the stored name, else the masked login phone, else the
            // user_phone_none string. A blank name counts as missing.
            var name: String? = UserInformationStore.getUserInformation(this)?.name
            mTvMemberName?.let {
                if (name.isNullOrBlank()) {
                    name = CalendarUserCenterHelper.getLoginPhone(this)?.takeIf { phone ->
                        phone.isNotBlank()
                    }?.let { phone -> CalendarUtils.maskPhone(phone) }
                }
                if (name == null) {
                    name = AppContextHolder.getContext().getString(R.string.user_phone_none)
                }
                it.text = name
            }

            // Three layouts by level. -1 shows the record row with the member_gq text; 0 hides the
            // record row; any other level shows the renewal row, the background and the due date.
            if (UserInformationStore.getVipLevel() == -1) {
                mLlXfXy?.visibility = View.GONE
                mRlBuyRecord?.visibility = View.VISIBLE
                mIvMemberBg?.visibility = View.GONE
                mTvMemberContent?.text = getString(R.string.member_gq)
                mTvBuyRecord?.text = getString(R.string.buy_record)
            } else if (UserInformationStore.getVipLevel() == 0) {
                mLlXfXy?.visibility = View.GONE
                mRlBuyRecord?.visibility = View.GONE
                mIvMemberBg?.visibility = View.GONE
                mTvMemberContent?.text = getString(R.string.member_mzg, "天天老黄历")
            } else {
                mLlXfXy?.visibility = View.VISIBLE
                mRlBuyRecord?.visibility = View.VISIBLE
                mIvMemberBg?.visibility = View.VISIBLE
                // The due date is formatted with formatBirthdayDate and the expire string is
                // appended. A null mCurrentUser leaves the text null.
                mTvMemberContent?.text =
                    mCurrentUser?.let { UserInformationStore.formatBirthdayDate(it.vipDueDate).plus(getString(R.string.expire)) }
                mTvBuyRecord?.text = getString(R.string.buy_record)
            }

        } else {
            // 未登录
            mLlLoginStatus.visibility = View.GONE
            mLlNotLoginStatus.visibility = View.VISIBLE
            mIvMemberHead?.setImageResource(R.drawable.mine_user_avatar_default)
            mTvMemberName?.text = getString(R.string.tourist)
            mLlXfXy?.visibility = View.GONE
            mTvMemberContent?.text = getString(R.string.to_login_open)
            mRlBuyRecord?.visibility = View.VISIBLE
            mIvMemberBg?.visibility = View.GONE
            // The logged-out layout hides the tab action button, but updateMemberButton below sets
            // its visibility again from VIP state.
            mTvMemberButton?.visibility = View.GONE
            mTvBuyRecord?.text = getString(R.string.login_now)
        }
        updateMemberButton()

        if (UserInformationStore.hasVip()) {
            mTvOpenMember?.text = getString(R.string.go_pay)
        } else {
            mTvOpenMember?.text = getString(R.string.just_open)
        }
    }
    /**
     * Applies the selected tier's pay rule to the main page. With PAY_TYPE_WEIXIN, Alipay is
     * forced and WeChat is greyed out and blocked. Otherwise setWxPay runs, so every tier change
     * that allows WeChat resets the choice to WeChat even if Alipay was picked.
     */
    private fun wxPayEnable() {
        // TextUtils.equals accepts nulls, so a tier without a restriction goes to the else branch.
        if (TextUtils.equals(notAllowPayType, PAY_TYPE_WEIXIN)) {
            mPayMode = PAY_MODE_ALIPAY
            mRlWxPay?.background = getDrawable(R.drawable.icon_wx_no_pay)
            mRlAlipay?.background = getDrawable(R.drawable.bg_select_pay)
            mIvWxFlag?.visibility = View.GONE
            mIvAlipayFlag?.visibility = View.VISIBLE
            mIvWxPay?.setImageResource(R.drawable.icon_no_pay)
            mTvWxPay?.setTextColor(
                ContextCompat.getColor(AppContextHolder.getContext(), R.color.A58579)
            )
            mWxIsEnable = false
        } else {
            setWxPay()
        }
    }

    /**
     * Save-money banner. It selects the tier whose id is mMinimumDiscountId, scrolling to it and
     * refreshing id and pay rule only when it is not already selected, then orders it. Logged-out
     * users go to login, and no match orders nothing.
     */
    private fun clickSaveMoney() {
        if (!CalendarUserCenterHelper.isLoggedIn(this)) {
            CalendarUserCenterHelper.login(this, "saveMoney", null)
        } else if (mMinimumDiscountIdInList) {
            // 把价格最优的档位选中并下单
            val index = mMonthlyPriceList?.indexOfFirst { it?.id == mMinimumDiscountId} ?: -1
            // indexOfFirst gives -1 when no tier matches, and a null list falls back to -1 too.
            if (index != -1) {
                if (mMemberPriceAdapter?.getSelectedIndex() != index) {
                    memberPos = index
                    mMemberPriceAdapter?.setSelectedIndex(index)
                    mRcMemberPriceList?.scrollToPosition(index)
                    memberId = mMonthlyPriceList?.let { ListUtils.safeGet(it, index)?.id }
                    notAllowPayType = mMonthlyPriceList?.let { ListUtils.safeGet(it, index)?.notAllowPayType }
                    wxPayEnable()
                }
                submitOrder()
            }
        }
        // Reported on every tap, including when nothing was ordered.
        StatisticsReporter.reportEvent("memberCenter_saveMoney_payClick")
    }


    /**
     * Takes limited-time tiers out of the main list and notes whether the cheapest tier is
     * present. The limited tier is kept only while the discount is unused, and the exit offer's
     * texts change only while that offer is hidden. The tier is removed from the list either way.
     */
    private fun initMemberPriceInfo() {
        val mostAmountCanSave = MemberPrefs.mostAmountCanSave

        mMonthlyPriceList?.let { list ->
            val iterator = list.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                // 取出限时会员
                if (next?.discountType == DISCOUNT_TYPE_LIMITED) {
                    if (MemberPrefs.hasEnjoyedLimitedTimeDiscount.not()) {

                        // Each limited tier overwrites the last one, so with several of them the
                        // final one is kept.
                        this.mLimitMemberEntity = next
                        if (mRlExit.visibility != View.VISIBLE) {
                            mLimitMemberEntity?.let {
                                mTvExitPrice.text = it.memberPrice
                                mTvExitHint.text = getString(R.string.unlock_vip_benefits, it.memberName ?: "")
                                // A new count is drawn when the stored one has expired. Otherwise
                                // 3 to 5 is subtracted, with a floor of 2. For example, 240 minus
                                // 4 gives 236, and 4 minus 3 gives 1, which is raised to 2.
                                if (MemberPrefs.isRandomLimitExpired(System.currentTimeMillis())) {
                                    createRandomLimit()
                                } else {
                                    // A missing stored value counts as 0, which the floor then
                                    // turns into 2.
                                    val randomLimit = MemberPrefs.randomLimit ?: 0
                                    var newRandomLimit = randomLimit - (3..5).random()
                                    if (newRandomLimit <= 1) {
                                        newRandomLimit = 2
                                    }
                                    MemberPrefs.setRandomLimit(newRandomLimit)
                                }
                                // The stored count is drawn in color #f4291c at size 18 between
                                // the fixed prefix and suffix.
                                mTvRemaining.text = SpanTextBuilder()
                                    .append("限量1000份，今天仅剩")
                                    .appendColored(
                                        MemberPrefs.randomLimit.toString(),
                                        18,
                                        "#f4291c",
                                        true,
                                        false
                                    ).append("个名额")
                                    .build()
                                // Each refresh of the offer's texts also resets its pay mode to
                                // WeChat.
                                setExitWxPay()
                            }
                        }
                    }
                    // Removed from the main list whether or not it was kept above. hideExit may
                    // put it back at index 0.
                    iterator.remove()
                    continue
                } else
                if (next?.id == mMinimumDiscountId) {
                    mMinimumDiscountIdInList = true
                }
            }

        }

        // The banner needs a non-VIP user, a saved amount text and the cheapest tier among the
        // remaining tiers.
        if (UserInformationStore.hasVip() || TextUtils.isEmpty(mostAmountCanSave) || !mMinimumDiscountIdInList) {
            mRlSaveMoney.visibility = View.GONE
        } else {
            mTvSaveMoneyHint3.text = mostAmountCanSave
            mRlSaveMoney.visibility = View.VISIBLE
            // The click listener is attached only when the banner is shown.
            mRlSaveMoney.setOnClickListener(LimitClickWrapper(this))
        }
    }



    /**
     * Rebuilds the main tier list with a new adapter, selects the first tier and applies its pay
     * rule. A null list hides the row. The tap handler keeps memberPos, memberId and
     * notAllowPayType in step with the adapter's selection.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initMemberPriceList() {
        memberPos = 0
        mMonthlyPriceList?.let {
            mRcMemberPriceList?.visibility = View.VISIBLE
            mMemberPriceAdapter = MemberPriceAdapter(R.layout.item_member_price_list, it)
            mRcMemberPriceList?.adapter = mMemberPriceAdapter
            mMemberPriceAdapter?.notifyDataSetChanged()
            memberId = memberPos?.let { pos -> ListUtils.safeGet(it, pos)?.id }
            notAllowPayType = memberPos?.let { pos -> ListUtils.safeGet(it, pos)?.notAllowPayType }
            wxPayEnable()
        } ?: kotlin.run {
            mRcMemberPriceList?.visibility = View.GONE
        }

        mMemberPriceAdapter?.setOnItemClickListener { _, _, pos ->
            memberPos = pos
            mMemberPriceAdapter?.setSelectedIndex(pos)

            // 选中item时一直保持中间逻辑
            val firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition()
            // Children are counted from the first visible item. The tapped child's left edge minus
            // that of child (last - pos), halved, is scrolled horizontally. For example, first 2,
            // last 5, pos 4 uses children 2 and 1; left edges 400 and 200 scroll by 100.
            val leftOffset = mRcMemberPriceList?.getChildAt(pos - firstVisibleItemPosition)?.left
            val rightOffset = mRcMemberPriceList?.getChildAt(lastVisibleItemPosition - pos)?.left
            mRcMemberPriceList?.scrollBy(
                leftOffset!!.minus(rightOffset!!).div(2), 0
            )

            memberId = mMonthlyPriceList?.let { ListUtils.safeGet(it, pos)?.id }
            notAllowPayType = mMonthlyPriceList?.let { ListUtils.safeGet(it, pos)?.notAllowPayType }
            wxPayEnable()
        }
    }

    /**
     * Orders the guide window's tier with the window pay mode. An id of 0 orders nothing. The 9 is
     * the value onPayIncenseEvent compares with extra.pageDown.
     */
    private fun submitGuideOrder() {
        if (windowMemberId != 0) {
            PayManager.createOrder(this, mWindowPayMode, 9, windowMemberId, mOrderFrom)
        }
    }

    /**
     * Orders the limited-time tier kept by initMemberPriceInfo, using the exit pay mode.
     */
    private fun submitExitOrder() {
        PayManager.createOrder(this, mExitPayMode, 9, mLimitMemberEntity?.id, mOrderFrom)
    }

    /**
     * Orders the selected main tier. An id of 0, as after a load with no tier at index 0, places
     * nothing.
     */
    private fun submitOrder() {
        if (memberId != 0) {
            PayManager.createOrder(this, mPayMode, 9, memberId, mOrderFrom)
        }
    }

    /**
     * Guide window version of wxPayEnable. A tier that forbids WeChat forces Alipay, shows the
     * disabled icon and blocks WeChat taps; otherwise setWindowWxPay selects WeChat.
     */
    private fun windowWxPayEnable() {
        if (TextUtils.equals(windowNotAllowPayType, PAY_TYPE_WEIXIN)) {
            mWindowPayMode = PAY_MODE_ALIPAY
            mIvWindowWx.setImageResource(R.drawable.icon_wechat_disable)
            mIvWindowWxChecked.visibility = View.GONE
            mIvWindowAlipayChecked.visibility = View.VISIBLE
            mTvWindowWx.setTextColor(
                ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_gray4)
            )
            mWindowWxIsEnable = false
        } else {
            setWindowWxPay()
        }
    }

    /**
     * Loads everything from cache in an order the steps depend on. The guide and exit overlays are
     * re-checked while the list still holds its limited tier. initMemberPriceInfo then strips that
     * tier, and only then are the guide grid, tabs, panel and main list built. Runs offline from
     * initData and on every Stub event.
     */
    private fun initCacheData() {
        mMinimumDiscountId = MemberPrefs.minimumDiscountId ?: -1
        // A new list is filled each time, so removals and inserts made later do not touch the list
        // CacheHelper returned.
        mMonthlyPriceList = mutableListOf<MonthlyPriceList?>().also {
            CacheHelper.getDataFromVerDataListCache(
                "cache_key_member_monthly_price", MonthlyPriceList::class.java
            )?.let { list -> it.addAll(list) }
        }

        initLimitedTimeData()

        checkExitWindow()

        initMemberPriceInfo()
        memberMonthlyInfo = CacheHelper.getDataFromVerDataCache(
            "cache_key_member_info", MemberEntity::class.java
        )

        showGuideWindow()
        mTvTabAd?.text = memberMonthlyInfo?.freeAdd?.memberTabTitle
        mTvTabVip?.text = memberMonthlyInfo?.exclusiveLogo?.memberTabTitle
        mTvTabServer?.text = memberMonthlyInfo?.exclusiveCustomer?.memberTabTitle
        mTvTabData?.text = memberMonthlyInfo?.dataRecovery?.memberTabTitle

        // The detail panel starts on the ad benefit on each load.
        initMemberInfo(memberMonthlyInfo?.freeAdd)
        initMemberPriceList()
        initFreeForMember()
        initPeopleSay()
    }

    /**
     * On a reload while the exit offer is open, it looks for a limited tier with the same id and
     * price as mLimitMemberEntity. It closes the offer if the user is VIP, the discount is used,
     * or the tier is gone; otherwise the exit order is placed again. When hidden, it only clears
     * mHasShowExit.
     */
    private fun checkExitWindow() {
        if (mRlExit.visibility == View.VISIBLE) {
            var indexOf = -1
            mMonthlyPriceList?.forEachIndexed { index, monthlyPriceList ->
                if (monthlyPriceList?.discountType?.equals(DISCOUNT_TYPE_LIMITED) == true &&
                    monthlyPriceList.id == mLimitMemberEntity?.id && monthlyPriceList.memberPrice == mLimitMemberEntity?.memberPrice
                ) {
                    indexOf = index
                    // return@forEachIndexed moves on to the next element rather than stopping, so
                    // indexOf ends as the last match.
                    return@forEachIndexed
                }
            }
            if (UserInformationStore.hasVip() || MemberPrefs.hasEnjoyedLimitedTimeDiscount || indexOf == -1) {
                mRlExit.visibility = View.GONE
            } else {
                submitExitOrder()
            }
        } else {
            mHasShowExit = false
        }
    }

    /**
     * Shows the exit offer and reports its exposure. Callers decide whether the user is eligible.
     */
    private fun showExitWindow() {
        mRlExit.visibility = View.VISIBLE
        StatisticsReporter.reportEvent("vipPop_7daybonus_show")
    }

    /**
     * nextInt(26) gives 0 to 25, so a new count lies between 230 and 255. The saved time lets
     * isRandomLimitExpired decide when to draw again.
     */
    private fun createRandomLimit() {
        MemberPrefs.setRandomLimit(Random().nextInt(26) + 230)
        MemberPrefs.setRandomLimitCreateTimeInMillis(System.currentTimeMillis())
    }

    private fun initData() {
        // The header needs no tier data, so it is filled before any cache work.
        initUserInfo()
        // Offline, cached data is shown at once. Online, the preloader refresh is expected to post
        // Stub, which runs initCacheData.
        if (!NetworkUtils.isNetworkAvailable) {
            initCacheData()
        } else {
            MemberCenterPreloader.refresh()
        }
    }

    /**
     * On a reload while the guide is open, it copies the main list, drops the first entry if it is
     * a limited tier, and looks for the window's tier by id and price. If it is found, the grid is
     * rebuilt on the copy with that tier selected and the guide order is placed again; otherwise
     * the guide closes.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun initLimitedTimeData() {
        if (mRlGuide.visibility == View.VISIBLE) {
            var indexOf = -1
            val windowPriceMonthlyList: MutableList<MonthlyPriceList?> = mutableListOf()
            mMonthlyPriceList?.let { list ->
                windowPriceMonthlyList.addAll(list)
                val iterator = windowPriceMonthlyList.iterator()
                // 只检查第一项是否为限时会员
                if (iterator.hasNext()) {
                    // Only index 0 is checked, so limited tiers further down stay in the copy.
                    if (iterator.next()?.discountType == DISCOUNT_TYPE_LIMITED) {
                        iterator.remove()
                    }
                }
                indexOf = windowPriceMonthlyList.indexOfFirst { item ->
                    item?.id == windowMemberId && item?.memberPrice == windowMemberPrice
                }
            }
            if (indexOf != -1) {
                windowPriceMonthlyList.takeIf { it.isNotEmpty() }?.let { list ->
                    mRvWindow.visibility = View.VISIBLE
                    mWindowMemberPriceAdapter = WindowMemberPriceAdapter(R.layout.item_member_window, list)
                    mRvWindow.adapter = mWindowMemberPriceAdapter
                    mWindowMemberPriceAdapter?.notifyDataSetChanged()
                    windowMemberPos = indexOf
                    windowMemberId = windowMemberPos?.let { pos -> ListUtils.safeGet(list, pos)?.id }
                    windowMemberPrice = windowMemberPos?.let { pos -> ListUtils.safeGet(list, pos)?.memberPrice }
                    windowNotAllowPayType = windowMemberPos?.let { pos -> ListUtils.safeGet(list, pos)?.notAllowPayType }
                    mWindowMemberPriceAdapter?.selectedIndex = windowMemberPos
                    // Only a tier that forbids WeChat changes the pay mode here; otherwise the
                    // window keeps its earlier mode.
                    if (TextUtils.equals(windowNotAllowPayType, PAY_TYPE_WEIXIN)) {
                        windowWxPayEnable()
                    }
                    mWindowMemberPriceAdapter?.setOnItemClickListener { _, _, pos -> onWindowPriceClicked(pos) }
                    submitGuideOrder()
                } ?: kotlin.run {
                    mRvWindow.visibility = View.GONE
                }
            } else {
                mRlGuide.visibility = View.GONE
            }
        }
    }

    /**
     * Shows the action button only for VIP users on tabs other than TAB_AD, TAB_VIP and
     * TAB_FORTUNE_UNLOCK. Because && binds tighter than ||, a null memberType with VIP is enough
     * on its own.
     */
    private fun updateMemberButton() {
        if (UserInformationStore.hasVip() && (memberType == null || memberType != TAB_AD && memberType != TAB_VIP && memberType != TAB_FORTUNE_UNLOCK)) {
            mTvMemberButton?.visibility = View.VISIBLE
        } else {
            mTvMemberButton?.visibility = View.GONE
        }
    }

    /**
     * Every tap target uses this activity through LimitClickWrapper, so all taps reach onClick.
     * The save-money banner is bound later, in initMemberPriceInfo.
     */
    private fun bindEvents() {
        findViewById<View>(R.id.title_back).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.rl_buy_record).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.ll_not_login_status).setOnClickListener(LimitClickWrapper(this))

        findViewById<View>(R.id.ll_no_ad).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.ll_fortune_unlock).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.ll_logo).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.ll_customer_service).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.ll_data_restore).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.tv_member_button).setOnClickListener(LimitClickWrapper(this))

        findViewById<View>(R.id.rl_wx_pay).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.rl_alipay).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.ll_free_open).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.tv_member_server).setOnClickListener(LimitClickWrapper(this))
        findViewById<View>(R.id.tv_open_member).setOnClickListener(LimitClickWrapper(this))

        mRlWindowWx.setOnClickListener(LimitClickWrapper(this))
        mRlWindowAlipay.setOnClickListener(LimitClickWrapper(this))
        mIvCloseWindow.setOnClickListener(LimitClickWrapper(this))
        mTvDijiakaitong.setOnClickListener(LimitClickWrapper(this))
        // 空监听，只消费点击事件
        mRlGuide.setOnClickListener(LimitClickWrapper { })
        mTvSkipAnim.setOnClickListener(LimitClickWrapper(this))

        // 空监听，只消费点击事件
        mRlExit.setOnClickListener(LimitClickWrapper {

        })
        mRlExitWx.setOnClickListener(LimitClickWrapper(this))
        mRlExitAlipay.setOnClickListener(LimitClickWrapper(this))
        mTvUnlockImmediately.setOnClickListener(LimitClickWrapper(this))
        mTvGiveUpLimitedTimeBenefits.setOnClickListener(LimitClickWrapper(this))
        mIvCloseExit.setOnClickListener(LimitClickWrapper(this))


        mRlPeopleTitle.setOnClickListener(LimitClickWrapper(this))
    }

    /**
     * Registers with EventBus before initData, so a Stub posted after the preloader refresh
     * reaches this screen. onDestroy unregisters. It also captures the VIP state and reads the
     * extras written by start.
     */
    private fun initVariables() {
        EventBus.getDefault().register(this)
        mVipUser = UserInformationStore.hasVip()
        EventLogger.reportEvent("会员中心-曝光")
        intent?.getStringExtra("eventSource")?.let {
            StatisticsReporter.reportEventWithParams("memberCenter_show", AnalyticsEvents.sourceParams(it))
        }
        mOrderFrom = intent?.getStringExtra(ORDER_FROM_KEY)
    }

    /**
     * Order matters: extras and EventBus first, then views, then listeners on those views, then
     * the data that fills them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_center)
        enableTranslucentStatusBar()
        setClipPaddingView(findViewById(R.id.activity_title_bar))
        initVariables()
        initViews()
        bindEvents()
        initData()
        ActionReporter.reportAction(41)
    }

    override fun onResume() {
        super.onResume()

    }

    companion object {
        const val ORDER_FROM_KEY = "orderFrom"

        /**
         * Tiers with this discountType are treated as the limited-time offer: they are taken out
         * of the main list and shown in the exit offer.
         */
        const val DISCOUNT_TYPE_LIMITED = 6

        const val PAY_TYPE_WEIXIN = "weixin"
        /**
         * Pay mode values handed to PayManager.createOrder.
         */
        const val PAY_MODE_WX = 1
        const val PAY_MODE_ALIPAY= 2

        /**
         * Benefit tab ids kept in memberType. TAB_DATA and TAB_DATA_RESTORE share the value 3.
         */
        const val TAB_AD = 0
        const val TAB_SERVER = 1
        const val TAB_VIP = 2
        const val TAB_DATA = 3
        const val TAB_FORTUNE_UNLOCK = 5
        const val TAB_LOGO = 4
        const val TAB_DATA_RESTORE = 3

        const val SOURCE_WDRK = "wdrk"
        const val SOURCE_KPAD = "kpad"
        const val SOURCE_YSJS = "ysjs"
        const val SOURCE_QD = "qd"
        const val SOURCE_ADMC = "admc"

        /**
         * Packs the analytics source and the order origin. initVariables reads both back under the
         * same keys.
         */
        fun start(context: Context?, source: String?, orderFrom: String?) {
            val args = Bundle()
            args.putString("eventSource", source)
            args.putString(ORDER_FROM_KEY, orderFrom)
            CalendarUtils.startActivity(context, MemberCenterActivity::class.java, args)
        }
    }

    /**
     * Highlights a tab icon and shows its triangle. A null or unknown type does nothing.
     */
    private fun showTabTriangleByType(type: Int?) {
        when(type) {
            TAB_AD -> {
                showTriangle(mIvTabAd, mIvAdTriangle)
            }
            TAB_SERVER -> {
                showTriangle(mIvTabServer, mIvServerTriangle)
            }
            TAB_VIP-> {
                showTriangle(mIvTabVip, mIvVipTriangle)
            }
            TAB_DATA-> {
                showTriangle(mIvTabData, mIvDataTriangle)
            }
            TAB_FORTUNE_UNLOCK-> {
                showTriangle(mIvTabFortuneUnlock, mIvFortuneUnlockTriangle)
            }
        }
    }

    /**
     * Reverses showTabTriangleByType for one tab. A null or unknown type does nothing.
     */
    private fun hideTabTriangleByType(type: Int?) {
        when(type) {
            TAB_AD -> {
                hideTriangle(mIvTabAd, mIvAdTriangle)
            }
            TAB_FORTUNE_UNLOCK -> {
                hideTriangle(mIvTabFortuneUnlock, mIvFortuneUnlockTriangle)
            }
            TAB_SERVER -> {
                hideTriangle(mIvTabServer, mIvServerTriangle)
            }
            TAB_VIP-> {
                hideTriangle(mIvTabVip, mIvVipTriangle)
            }
            TAB_DATA-> {
                hideTriangle(mIvTabData, mIvDataTriangle)
            }
        }
    }

    /**
     * Unhighlights the previous tab before highlighting the new one, and only then stores the new
     * value, so the hide step still sees the old tab. Picking the same tab hides and reshows it.
     */
    private fun changeState(type: Int?) {
        hideTabTriangleByType(memberType)
        showTabTriangleByType(type)
        memberType = type
    }

    /**
     * The work is posted to the icon so it runs after layout, when the measured size is known for
     * the center pivot. The 1 ms set moves the scale to an absolute 1.067, so repeated calls do
     * not compound. The triangle changes at once, outside the post.
     */
    private fun showTriangle(icon: View?, triangle: View?) {
        icon?.post {// 设置选中背景并放大
            icon.setBackgroundResource(R.drawable.bg_vip_rights_icon)
            val width = icon.measuredWidth
            val height = icon.measuredHeight
            icon.pivotX = width / 2F
            icon.pivotY = height / 2F
            val scaleXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 1.067F)
            val scaleYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 1.067F)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 1
            animatorSet.playTogether(scaleXAnim, scaleYAnim)
            animatorSet.start()
        }
        triangle?.visibility = View.VISIBLE
    }
    /**
     * Mirror of showTriangle: a transparent background and an absolute scale of 0.9375. An
     * unselected icon therefore sits at 0.9375 and a selected one at 1.067.
     */
    private fun hideTriangle(icon: View?, triangle: View?) {
        icon?.post {// 清除背景并缩小
            icon.setBackgroundColor(icon.resources.getColor(R.color.transparent))
            val width = icon.measuredWidth
            val height = icon.measuredHeight
            icon.pivotX = width / 2F
            icon.pivotY = height / 2F
            val scaleXAnim = ObjectAnimator.ofFloat(icon, "scaleX", 0.9375F)
            val scaleYAnim = ObjectAnimator.ofFloat(icon, "scaleY", 0.9375F)
            val animatorSet = AnimatorSet()
            animatorSet.duration = 1
            animatorSet.playTogether(scaleXAnim, scaleYAnim)
            animatorSet.start()
        }
        triangle?.visibility = View.GONE
    }

    /**
     * Pairs with the register call in initVariables.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A Stub rebuilds the whole page from cache on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMemberCenterChanged(event: Stub?) {
        initCacheData()
    }

    /**
     * Back closes the guide first, then the exit offer. With neither open, a non-VIP user with an
     * unused limited tier gets the exit offer once, and the next back press leaves the page.
     */
    override fun onBackPressedSupport() {
        if (mRlGuide.visibility == View.VISIBLE) {
            hideGuide()
        } else if(mRlExit.visibility == View.VISIBLE) {
            hideExit()
        } else {
            if (this.mLimitMemberEntity != null && !mHasShowExit && !UserInformationStore.hasVip() && !MemberPrefs.hasEnjoyedLimitedTimeDiscount) {
                mHasShowExit = true
                showExitWindow()
            } else {
                super.onBackPressedSupport()
            }
        }
    }

    /**
     * Refreshes the header and asks the preloader for new data. If a paid order was flagged and
     * the user is now VIP, it posts Filler and builds BonusDialog with the earlier VIP state, then
     * clears the flag so this happens once per order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoChanged(event: Panel?) {
        initUserInfo()
        MemberCenterPreloader.refresh()
        if(mOpenMemberFlag && UserInformationStore.hasVip()) {
            EventBus.getDefault().post(Filler())
            BonusDialog(this, mVipUser, R.style.PopupDialogNormal)
            mOpenMemberFlag = false
            mVipUser = true
        }
    }

    /**
     * Only the header is refreshed; tiers and panels keep their state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshMemberView(event: EventRefreshMemberView) {
        initUserInfo()
    }

    /**
     * Handles payment results only when pageDown is 9, the value each createOrder call here
     * passes. With amount 0 it refetches user info, flags the next Panel event, and closes both
     * overlays. The exit offer is hidden directly rather than through hideExit, so the limited
     * tier is not put back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPayIncenseEvent(event: PayOrder) {
        if (event.extra?.pageDown != 9) {
            return
        }
        if (event.amount == 0) {
            // 刷新用户信息，并关闭引导弹窗和退出弹窗
            XqlmDataManager.fetchUserInfo(AppContextHolder.getContext(), true, null)
            mOpenMemberFlag = true
            if (mRlGuide.visibility == View.VISIBLE) {
                hideGuide()
            }
            if (mRlExit.visibility == View.VISIBLE) {
                mRlExit.visibility = View.GONE
            }
        }
    }

}
