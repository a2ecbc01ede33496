/*
 * Shows one question product and lets a user submit it for the questioner chosen on this screen,
 * either free, with coins, or through a payment platform. onCreate wires the views and starts
 * fetchQuestionDetail. If the user is logged in, fetchUserCoins runs next and hands off to
 * setUserInfo, which fills the questioner panel and picks mState. The submit button's click then
 * branches on mState to log in, add a questioner, open the pay dialog, retry the coin query or
 * call submitQuestion. Results come back through onActivityResult, which handles questioner
 * pickers, and through EventBus events for login and payment, all of which rewrite the same
 * questioner fields and mState.
 */
package com.bellerio.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.PayExtra
import com.bellerio.cache.InfoDiskCache
import com.bellerio.data.UserInformationStore
import com.bellerio.databinding.ActivityQuestionDetailBinding
import com.bellerio.eventbus.LoginStatusChangedEvent
import com.bellerio.event2.PayOrder
import com.bellerio.event2.SizeBox
import com.bellerio.home.questionandanswer.http.IQuestionView
import com.bellerio.http.api.ApiList
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.pay.OrderEntity
import com.bellerio.http.entity.questionandanswer.CoinEntity
import com.bellerio.http.entity.questionandanswer.QuestionEntity
import com.bellerio.http.entity.questionandanswer.RelationShipEntity
import com.bellerio.pay.PayManager
import com.bellerio.pay.view.CoinPayPlatformDialog
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.JsonUtils2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.ListUtils
import com.bellerio.utils.NetworkUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.utils.preferences.CommonSwitchStore
import com.google.gson.reflect.TypeToken
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.GsonUtil
import com.rj.util.statistic.StatisticHelper
import com.rj.util.ToastUtils
import kotlin.contracts.ExperimentalContracts
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as its own click listener, wrapping itself in LimitClickWrapper for each view. Between
 * fetchQuestionDetail, setUserInfo and onActivityResult it keeps three screen modes in sync: the
 * content view, the network-error view and the submit-success view.
 */
@OptIn(ExperimentalContracts::class)
class QuestionDetailActivity : CalendarBaseActivity(), OnLimitClickListener, IQuestionView {

    /**
     * Assigned in onCreate before initView runs. Every view method below depends on it, so none of
     * them may run earlier.
     */
    private lateinit var mBinding: ActivityQuestionDetailBinding

    /**
     * Refers to the same object as this. It is set in onCreate before EventBus registration and
     * initView, because both use it and reading a lateinit property before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var thiz: QuestionDetailActivity

    /**
     * Stays null until a detail response carries data. While it is null, every mState calculation
     * and submitQuestion is skipped through the ?.run blocks.
     */
    private var mQuestionEntity: QuestionEntity? = null

    //当前状态
    //0 状态: 未登录
    //1 状态: 已登录，无个人信息
    //2 状态: 有个人信息，咒语币不足，点击提交需先充值
    //3 状态: 有个人信息，点击提交，查看是否充值
    //4 状态: 免费， 有个人信息，点击提交，无需查看是否充值
    //5 状态: 查询用户咒语币失败，重新获取咒语币
    private var mState: Int = STATE_LOGIN

    //关系，关系姓名，关系生日
    private lateinit var mCurrentName: String
    /**
     * These are lateinit, so each must be assigned by setUserInfo or onActivityResult before
     * onClick or submitQuestion reads it. They are sent as-is in the submit request and to the
     * questioner list screen.
     */
    private lateinit var mCurrentBirthday: String
    private lateinit var mCurrentGender: String
    private lateinit var mCurrentRelationShip: String
    //咒语币
    private var mUserCoins: Int = 0
    //扫码回流 和 常规回流
    private var mEventSource: String? = null

    /**
     * Read from the launching intent. If the extra is missing it stays -1 and is still sent to the
     * detail request.
     */
    private var mQuestionId = -1

    /**
     * Every wrapped view routes here. The login, add-info, switch-questioner and submit views only
     * get listeners after a detail response succeeds.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finish()
            R.id.iv_switch_new_questioner_info, R.id.rl_already_login -> QuestionersListActivity.start(thiz, mCurrentName, mCurrentRelationShip, mCurrentBirthday, mCurrentGender)
            R.id.tv_top_right -> {
                QuestionAndAnswerActivity.start(thiz)
                StatisticHelper.reportEvent("有问必答详情页-更多-点击")
            }
            R.id.tv_login -> {
                CalendarUserCenterHelper.login(thiz, "", null)
                ToastUtils.showResource(R.string.confirm_info_after_login)
            }
            R.id.tv_add_user_info -> QuestionersAddOrUpdateActivity.start(thiz, 2)
            R.id.tv_network_error -> fetchQuestionDetail()
            // mState decides what a tap on submit does. It starts as STATE_LOGIN and is changed
            // only by setUserInfo, fetchUserCoins and onActivityResult.
            R.id.tv_submit_question -> when (mState) {
                STATE_LOGIN -> {
                    CalendarUserCenterHelper.login(thiz, "", null)
                    ToastUtils.showResource(R.string.submit_question_after_login)
                    StatisticHelper.reportEvent("有问必答详情页-请登录后提问-点击")
                }
                STATE_ADD_USER_INFO -> QuestionersAddOrUpdateActivity.start(thiz, 2)

                // Recharge passes 0 as the pay type, while the coin-payment state passes the
                // question's coinCost, which falls back to 0 if no question is loaded.
                STATE_RECHARGE -> showPayModeDialog(0)
                STATE_PAY_WITH_COINS -> showPayModeDialog(mQuestionEntity?.coinCost ?: 0)
                STATE_FREE_SUBMIT -> submitQuestion(0)
                STATE_RETRY_COINS -> fetchUserCoins()
            }
            R.id.tv_back_to_question_list_page -> {
                QuestionAndAnswerActivity.start(thiz)
                finish()
            }
            R.id.tv_to_my_questions_page -> {
                MyQuestionsActivity.start(thiz)
                finish()
            }
        }
    }

    /**
     * Handles only results that carry extras and RESULT_OK. Anything else falls straight through
     * to the super call at the end.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            val extras = data.extras
            if (extras != null && resultCode == RESULT_OK) {
                when (requestCode) {
                    // Request code 2 matches the QuestionersAddOrUpdateActivity launches in
                    // onClick. A missing status defaults to 1, so a bare RESULT_OK with the
                    // questioner keys is still applied.
                    2 -> if (extras.getInt("key_result_status", 1) == 1) {
                        mCurrentName = extras.getString("key_result_name", "")
                        mCurrentRelationShip = extras.getString("key_result_relationship", "")
                        mCurrentBirthday = extras.getString("key_result_birthday", "")
                        mCurrentGender = extras.getString("key_result_gender", "")
                        mBinding.rlNotLogin.visibility = View.GONE
                        mBinding.rlNotHaveUserInfo.visibility = View.GONE
                        mBinding.rlAlreadyLogin.visibility = View.VISIBLE
                        mBinding.tvName.text = mCurrentName
                        mBinding.tvRelationship.text = mCurrentRelationShip
                        if (getString(R.string.self) == mCurrentRelationShip) {
                            mBinding.tvRelationship.setTextColor(Color.parseColor("#e04f4c"))
                            mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_self)
                        } else {
                            mBinding.tvRelationship.setTextColor(Color.parseColor("#4791e2"))
                            mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_others)
                        }
                        mBinding.tvBirthday.text = formatBirthDate()
                        mQuestionEntity?.run {
                            when {
                                // Free wins first, then coins are compared with the cost. For
                                // example, coinCost 30 with mUserCoins 20 gives STATE_RECHARGE,
                                // mUserCoins 30 gives STATE_PAY_WITH_COINS, and isFree 1 gives
                                // STATE_FREE_SUBMIT at any balance.
                                isFree == 1 || coinCost == 0 -> mState = STATE_FREE_SUBMIT
                                mUserCoins < coinCost -> mState = STATE_RECHARGE
                                else -> mState = STATE_PAY_WITH_COINS
                            }
                            mBinding.tvSubmitQuestion.text = getString(R.string.submit_question_now)
                        }
                    }
                    // For request code 10000, status 2 reloads the questioner from storage through
                    // setUserInfo, and status 3 takes the questioner from the extras.
                    10000 -> when (extras.getInt("key_result_status", 1)) {
                        2 -> setUserInfo()
                        3 -> {
                            // This branch reads the key_current_* keys, unlike the key_result_*
                            // keys used for request code 2.
                            mCurrentName = extras.getString("key_current_name", "")
                            mCurrentRelationShip = extras.getString("key_current_relationship", "")
                            mCurrentBirthday = extras.getString("key_current_birthday", "")
                            mCurrentGender = extras.getString("key_current_gender", "")
                            mBinding.rlNotLogin.visibility = View.GONE
                            mBinding.rlNotHaveUserInfo.visibility = View.GONE
                            mBinding.rlAlreadyLogin.visibility = View.VISIBLE
                            mBinding.tvName.text = mCurrentName
                            mBinding.tvRelationship.text = mCurrentRelationShip
                            if (getString(R.string.self) == mCurrentRelationShip) {
                                mBinding.tvRelationship.setTextColor(Color.parseColor("#e04f4c"))
                                mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_self)
                            } else {
                                mBinding.tvRelationship.setTextColor(Color.parseColor("#4791e2"))
                                mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_others)
                            }
                            mBinding.tvBirthday.text = formatBirthDate()
                            mQuestionEntity?.run {
                                when {
                                    isFree == 1 || coinCost == 0 -> mState = STATE_FREE_SUBMIT
                                    mUserCoins < coinCost -> mState = STATE_RECHARGE
                                    else -> mState = STATE_PAY_WITH_COINS
                                }
                                mBinding.tvSubmitQuestion.text = getString(R.string.submit_question_now)
                            }
                        }
                    }
                }
            }
        }
        // Runs after the local handling for every result, whether or not it was consumed above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Must run after initView, because fetchQuestionDetail shows a dialog and fills views that
     * initView has already styled.
     */
    private fun initData() {
        mQuestionId = intent?.extras?.getInt(KEY_QUESTION_ID, -1) ?: -1
        mEventSource = intent?.getStringExtra("eventSource")
        fetchQuestionDetail()
    }

    /**
     * Only the title-bar views get listeners here. The other clickable views are wired once
     * question data is shown.
     */
    private fun initView() {
        enableTranslucentStatusBar()
        mBinding.apply {
            setClipPaddingView(rlTitle)
            ivBack.setOnClickListener(LimitClickWrapper(thiz))
            tvTopRight.setOnClickListener(LimitClickWrapper(thiz))
            tvBackToQuestionListPage.setOnClickListener(LimitClickWrapper(thiz))
            tvToMyQuestionsPage.setOnClickListener(LimitClickWrapper(thiz))
            // Restyles the title bar by scroll offset, but only while the content view is visible.
            // The error and success views set their own opaque title bar and hide the scroll view.
            nsvContent.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                if (nsvContent.visibility == View.VISIBLE) {
                    // For offsets above 0 and up to 50dp, the title bar fades in in proportion to
                    // the offset.
                    if (scrollY > 0 && scrollY <= DimenUtils.dpToPx(50f)) {
                        // If 50dp comes to 150px on a device, a scrollY of 75 gives an alpha of
                        // 0.5 for the back icon, title, bar and right text.
                        val alpha = scrollY / DimenUtils.dpToPx(50f).toFloat()
                        ivBack.setImageResource(R.drawable.calendar_icon_back_selector)
                        ivBack.alpha = alpha
                        tvTitle.setTextColor(resources.getColor(R.color.title_text_color))
                        tvTitle.alpha = alpha
                        rlTitle.setBackgroundColor(resources.getColor(R.color.title_bg_color))
                        rlTitle.alpha = alpha
                        tvTopRight.setTextColor(resources.getColor(R.color.title_text_color))
                        tvTopRight.alpha = alpha
                    } else if (scrollY > DimenUtils.dpToPx(50f)) {
                        ivBack.setImageResource(R.drawable.calendar_icon_back_selector)
                        ivBack.alpha = 1f
                        tvTitle.setTextColor(resources.getColor(R.color.title_text_color))
                        tvTitle.alpha = 1f
                        rlTitle.setBackgroundColor(resources.getColor(R.color.title_bg_color))
                        rlTitle.alpha = 1f
                        tvTopRight.setTextColor(resources.getColor(R.color.title_text_color))
                        tvTopRight.alpha = 1f
                    } else {
                        // At offset 0 or below, the white icons and text sit on the detail title
                        // drawable, which replaces the plain color set two lines earlier.
                        ivBack.setImageResource(R.drawable.calendar_icon_back_white)
                        ivBack.alpha = 1f
                        tvTitle.setTextColor(Color.WHITE)
                        tvTitle.alpha = 1f
                        rlTitle.setBackgroundColor(Color.WHITE)
                        rlTitle.alpha = 1f
                        tvTopRight.setTextColor(Color.WHITE)
                        tvTopRight.alpha = 1f
                        rlTitle.setBackgroundResource(R.drawable.bg_question_detail_title)
                        rlTitle.alpha = 1f
                    }
                }
            }
        }
    }

    //format出生日期 yyyy-mm-dd hh:mm
    private fun formatBirthDate(): String {
        // Splits the birthday on spaces and needs at least three parts, otherwise the default
        // label is returned. For example, "公历 1990-05-08 14:30" comes back unchanged, "公历
        // 1990-05-08 24:00" keeps the date and adds the unknown label, and "公历 1990-05-08 14:60"
        // becomes the date followed by "14时".
        var result = "生辰不详"
        var birthday = mCurrentBirthday
        birthday.split(" ").run {
            if (size > 2) {
                val solar = "${get(0)} ${get(1)}"
                get(2).split(":").run {
                    if (size > 1) {
                        // Hour 24 is checked before minute 60, so "24:60" takes this branch.
                        if (get(0) == "24") {
                            result = "$solar 生辰不详"
                        } else if (get(1) == "60") {
                            result = "$solar ${get(0)}时"
                        } else {
                            result = "$birthday"
                        }
                    }
                }
            }
        }
        return result
    }

    /**
     * Used for the first load, the network-error retry and every login event. Each call repeats
     * the whole view setup, including the coin query.
     */
    private fun fetchQuestionDetail() {
        showLoadingDialogDefault(getString(R.string.loading_tip), false)
        // The pass ID comes from CalendarUserCenterHelper and the question ID from mQuestionId. A
        // failed response and a success with null data both end in onFailure.
        ApiProvider.apiList.fetchQuestionDetail(CalendarUserCenterHelper.getLoginPassId(thiz), mQuestionId).enqueue(object : Callback<Response<QuestionEntity?>?> {
            override fun onResponse(call: Call<Response<QuestionEntity?>?>?, response: Response<QuestionEntity?>?) {
                val questionEntity = if (HttpProxyFactory.isSuccess(response)) {
                    response?.data
                } else {
                    null
                }
                // The loading dialog is hidden here or in onFailure, so each outcome dismisses it
                // once.
                if (questionEntity != null) {
                    hideLoadingDialog()
                    mQuestionEntity = questionEntity
                    mQuestionEntity?.run {
                        showContent()
                        ImageLoader2.load(thiz, detailImageUrl, mBinding.ivTop)
                        mBinding.tvQuestion.text = title
                        mBinding.tvQuestionersAndGoodCommentRate.text = "$questioners  $goodCommentRate"
                        mBinding.tvDesc.text = desc
                        // A logged-in user moves on to the coin query. A logged-out user keeps
                        // mState at STATE_LOGIN and sees the login panel.
                        if (CalendarUserCenterHelper.isLoggedIn(thiz)) {
                            fetchUserCoins()
                        } else {
                            mBinding.rlNotLogin.visibility = View.VISIBLE
                            mBinding.tvSubmitQuestion.text = getString(R.string.submit_question_after_login)
                        }
                        // showContent has just made this block visible, so this switch decides
                        // whether it stays shown.
                        if (answererIntroductionSwitch == 1) {
                            mBinding.rlAnswererIntroduction.visibility = View.VISIBLE
                            mBinding.tvAnswererIntroductionTitle.text = answererIntroductionTitle
                            ImageLoader2.load(thiz, answererIntroductionImageUrl, mBinding.ivAnswererIntroduction, R.drawable.calendar_img_default_vertical)
                        } else {
                            mBinding.rlAnswererIntroduction.visibility = View.GONE
                        }
                        // A coinCost of 0 shows the free label whatever isFree says. Only a
                        // nonzero cost with isFree 1 shows the free-this-time label, and otherwise
                        // the price string is shown in bold.
                        if (coinCost == 0) {
                            mBinding.tvCoin.setTypeface(null, Typeface.NORMAL)
                            mBinding.tvCoin.text = getString(R.string.free)
                        } else {
                            if (isFree == 1) {
                                mBinding.tvCoin.setTypeface(null, Typeface.NORMAL)
                                mBinding.tvCoin.text = getString(R.string.free_this_time)
                            } else {
                                mBinding.tvCoin.setTypeface(null, Typeface.BOLD)
                                mBinding.tvCoin.text = price
                            }
                        }
                        //事件
                        mBinding.tvLogin.setOnClickListener(LimitClickWrapper(thiz))
                        // These listeners are attached again on every successful fetch, each time
                        // with a new wrapper.
                        mBinding.tvAddUserInfo.setOnClickListener(LimitClickWrapper(thiz))
                        mBinding.ivSwitchNewQuestionerInfo.setOnClickListener(LimitClickWrapper(thiz))
                        mBinding.rlAlreadyLogin.setOnClickListener(LimitClickWrapper(thiz))
                        mBinding.tvSubmitQuestion.setOnClickListener(LimitClickWrapper(thiz))
                    }
                } else {
                    // Sends the empty-data case through the same hide-dialog and error-view path
                    // as a network failure.
                    onFailure(call, Throwable())
                }
            }

            override fun onFailure(call: Call<Response<QuestionEntity?>?>?, t: Throwable?) {
                hideLoadingDialog()
                showErrorView()
            }

        })
    }

    /**
     * Needs mQuestionEntity to already be set, because the fallback checks read its isFree and
     * coinCost. It always finishes by setting mState, either through setUserInfo or directly to
     * STATE_RETRY_COINS.
     */
    private fun fetchUserCoins() {
        // With no network, setUserInfo runs first and mState is then overwritten, so the retry
        // state wins over whatever state setUserInfo picked.
        if (NetworkUtils.isNetworkAvailable) {
            showLoadingDialogDefault(getString(R.string.loading_tip), true)
            ApiProvider.apiList.fetchUserCoins(CalendarUserCenterHelper.getLoginPassId(application)).enqueue(object : Callback<Response<CoinEntity?>?> {
                override fun onResponse(call: Call<Response<CoinEntity?>?>?, response: Response<CoinEntity?>?) {
                    val coinEntity = if (response != null && HttpProxyFactory.isSuccess(response)) {
                        response.data
                    } else {
                        null
                    }
                    hideLoadingDialog()
                    // The balance is stored before setUserInfo because setUserInfo compares
                    // mUserCoins with coinCost to pick the state.
                    if (coinEntity != null) {
                        mUserCoins = coinEntity.coins
                        //保存用户咒语币数量
                        mBinding.tvConfirmInfoTitle.visibility = View.VISIBLE
                        setUserInfo()
                    } else if (mQuestionEntity?.run { isFree == 1 || coinCost <= 0 } == true) {
                        //有免费提问权益或者不需要咒语币就可以提问
                        //保持用户信息不变
                        mBinding.tvConfirmInfoTitle.visibility = View.VISIBLE
                        setUserInfo()
                    } else {
                        //无法获取咒语币数量,而又需要咒语币才能提问,此时不显示用户信息相关
                        mBinding.tvConfirmInfoTitle.visibility = View.GONE
                        // Leaves the questioner panel untouched and turns the submit button into a
                        // retry of this query.
                        mState = STATE_RETRY_COINS
                        mBinding.tvSubmitQuestion.text = getString(R.string.fetch_user_coins)
                    }
                }

                override fun onFailure(call: Call<Response<CoinEntity?>?>?, t: Throwable?) {
                    hideLoadingDialog()
                    // The same free check as the empty-data case. On this path tvConfirmInfoTitle
                    // keeps its current visibility.
                    if (mQuestionEntity?.run { isFree == 1 || coinCost <= 0 } == true) {
                        //有免费提问权益或者不需要咒语币就可以提问
                        //用户状态保持不变
                        setUserInfo()
                    } else {
                        //无法获取咒语币数量,而又需要咒语币才能提问,此时不显示用户信息相关
                        mBinding.tvConfirmInfoTitle.visibility = View.GONE
                        mState = STATE_RETRY_COINS
                        mBinding.tvSubmitQuestion.text = getString(R.string.fetch_user_coins)
                    }
                }
            })
        } else {
            // The questioner is still shown offline, but submitting is held at the coin retry
            // until a query succeeds.
            setUserInfo()
            mState = STATE_RETRY_COINS
            mBinding.tvSubmitQuestion.text = getString(R.string.fetch_user_coins)
            ToastUtils.showResource(R.string.calendar_networking_retry)
        }
    }

    /**
     * Mirrors showContent but swaps in the error panel and hides the right title action. The
     * scroll listener ignores offsets while the scroll view is gone.
     */
    private fun showErrorView() {
        mBinding.nsvContent.visibility = View.GONE
        mBinding.root.setBackgroundColor(Color.parseColor("#f9f1e4"))
        mBinding.rlTitle.setBackgroundColor(resources.getColor(R.color.title_bg_color))
        mBinding.rlTitle.alpha = 1f
        mBinding.ivTop.visibility = View.GONE
        mBinding.flMainColorBg.visibility = View.GONE
        mBinding.rlQuestionDesc.visibility = View.GONE
        mBinding.rlAnswererIntroduction.visibility = View.GONE
        mBinding.clSubmit.visibility = View.GONE
        mBinding.rlSubmitSuccess.visibility = View.GONE
        mBinding.tvTopRight.visibility = View.GONE
        mBinding.rlNetworkError.visibility = View.VISIBLE
    }

    /**
     * Picks the questioner and the submit state. A stored user with a non-empty name wins.
     * Otherwise the first entry of the cached questioners list is used, and if that is empty the
     * user is asked to add info. It hides the not-logged-in panel in every case.
     */
    private fun setUserInfo() {
        val userInfoShort = UserInformationStore.getUserInformation(thiz)
        mBinding.rlNotLogin.visibility = View.GONE
        // A null user information object counts as empty here and takes the cache path.
        if (TextUtils.isEmpty(userInfoShort?.name)) {
            val cacheResult: String? = InfoDiskCache.readString(thiz, "cache_key_questioners_list")
            // A missing or empty cache entry, or a parse result of null, leaves this list empty.
            // Null entries in the parsed list are dropped.
            val newUserList: MutableList<RelationShipEntity> = mutableListOf<RelationShipEntity>().apply {
                if (!TextUtils.isEmpty(cacheResult)) {
                    val tempList: List<RelationShipEntity?>? = GsonUtil.parseType(cacheResult, object : TypeToken<List<RelationShipEntity>>() {}.type)
                    if (tempList != null) {
                        addAll(tempList.filterNotNull())
                    }
                }
            }

            // safeGet returns null for an empty list, which sends control to STATE_ADD_USER_INFO
            // below.
            val userInfo = ListUtils.safeGet(newUserList, 0)
            //有个人信息,自动填充第一个用户信息
            if (userInfo != null) {
                mBinding.rlAlreadyLogin.visibility = View.VISIBLE
                mBinding.rlNotHaveUserInfo.visibility = View.GONE
                mCurrentName = userInfo.name
                mCurrentRelationShip = userInfo.relationship
                mCurrentBirthday = userInfo.birthday
                mBinding.tvName.text = mCurrentName
                mBinding.tvRelationship.text = mCurrentRelationShip
                if (getString(R.string.self) == mCurrentRelationShip) {
                    mBinding.tvRelationship.setTextColor(Color.parseColor("#e04f4c"))
                    mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_self)
                } else {
                    mBinding.tvRelationship.setTextColor(Color.parseColor("#4791e2"))
                    mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_others)
                }
                mBinding.tvBirthday.text = formatBirthDate()
                mCurrentGender = userInfo.gender
                mQuestionEntity?.run {
                    when {
                        isFree == 1 || coinCost == 0 -> mState = STATE_FREE_SUBMIT
                        mUserCoins < coinCost -> mState = STATE_RECHARGE
                        else -> mState = STATE_PAY_WITH_COINS
                    }
                    mBinding.tvSubmitQuestion.text = getString(R.string.submit_question_now)
                }
            } else {//没有用户信息
                // Here the current questioner fields are not assigned, and mState is set whether
                // or not a question has loaded.
                mState = STATE_ADD_USER_INFO
                mBinding.tvSubmitQuestion.text = getString(R.string.submit_question_after_add_user_info)
                mBinding.rlNotHaveUserInfo.visibility = View.VISIBLE
                mBinding.rlAlreadyLogin.visibility = View.GONE
            }
        } else {
            // The stored user is always shown as the self relationship, so the self color and
            // background branch is taken.
            mBinding.rlAlreadyLogin.visibility = View.VISIBLE
            mBinding.rlNotHaveUserInfo.visibility = View.GONE
            userInfoShort?.run {
                mCurrentName = name
                mBinding.tvName.text = mCurrentName
                mCurrentRelationShip = getString(R.string.self)
                mBinding.tvRelationship.text = mCurrentRelationShip
                if (getString(R.string.self) == mCurrentRelationShip) {
                    mBinding.tvRelationship.setTextColor(Color.parseColor("#e04f4c"))
                    mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_self)
                } else {
                    mBinding.tvRelationship.setTextColor(Color.parseColor("#4791e2"))
                    mBinding.tvRelationship.setBackgroundResource(R.drawable.bg_question_relationship_others)
                }
                // Pads single digits with a zero. For example, month 5, day 8, 9 hours and 3
                // minutes give "-05-08 09:03" after the year.
                var month = if (bornMonth < 10) "0$bornMonth" else bornMonth.toString()
                var day = if (bornDay < 10) "0$bornDay" else bornDay.toString()
                var hour = if (bornHour < 10) "0$bornHour" else bornHour.toString()
                var minute = if (bornMinute < 10) "0$bornMinute" else bornMinute.toString()
                // Only the pair hour 24 with minute 60 builds the unknown-time text. That text has
                // no colon in its third part, so formatBirthDate returns its bare default label
                // for it.
                mCurrentBirthday = if (bornHour == 24 && bornMinute == 60) {
                    "公历 $bornYear-$month-$day 生辰不详"
                } else {
                    "公历 $bornYear-$month-$day $hour:$minute"
                }
                mBinding.tvBirthday.text = formatBirthDate()
                // Any gender value other than "male", including null, maps to the female label.
                mCurrentGender = if (gender == "male") getString(R.string.user_male) else getString(R.string.user_female)
                mQuestionEntity?.run {
                    when {
                        isFree == 1 || coinCost == 0 -> mState = STATE_FREE_SUBMIT
                        mUserCoins < coinCost -> mState = STATE_RECHARGE
                        else -> mState = STATE_PAY_WITH_COINS
                    }
                    mBinding.tvSubmitQuestion.text = getString(R.string.submit_question_now)
                }
            }
        }
    }

    /**
     * Restores the content layout after an error retry. The answerer block is made visible here
     * and then hidden again by the caller if its switch is off.
     */
    private fun showContent() {
        mBinding.nsvContent.visibility = View.VISIBLE
        mBinding.root.setBackgroundColor(Color.TRANSPARENT)
        mBinding.rlTitle.setBackgroundResource(R.drawable.bg_question_detail_title)
        mBinding.rlTitle.alpha = 1f
        mBinding.ivTop.visibility = View.VISIBLE
        mBinding.flMainColorBg.visibility = View.VISIBLE
        mBinding.rlQuestionDesc.visibility = View.VISIBLE
        mBinding.rlAnswererIntroduction.visibility = View.VISIBLE
        mBinding.clSubmit.visibility = View.VISIBLE
        mBinding.rlSubmitSuccess.visibility = View.GONE
        mBinding.tvTopRight.visibility = View.VISIBLE
        mBinding.rlNetworkError.visibility = View.GONE
    }

    /**
     * The exposure event is reported right after show(), whichever way the dialog is later closed.
     */
    private fun showPayModeDialog(coinValue: Int) {
        CoinPayPlatformDialog(this)
                .setCancelable(true)
                .setPayType(coinValue)
                .setPlatformListener(object : CoinPayPlatformDialog.OnPlatformListener {
                    override fun onSelected(payMode: Int) {
                        submitQuestion(payMode)
                        StatisticHelper.reportEvent("有问必答-支付弹窗-确认支付-点击")
                    }

                    override fun onCancel() {
                    }

                    // Opens the coin page built from the API host plus a configured path, and
                    // opens nothing if that path is empty. The balance is refreshed only when a
                    // PayOrder event with pageDown 111 arrives.
                    override fun onCharge(payMode: Int) {
                        val coinPageUrl = CommonSwitchStore.getCoinPageUrl()
                        if (!TextUtils.isEmpty(coinPageUrl)) {
                            LinkRouter.openPage(thiz, ApiList.getHost() + coinPageUrl, "")
                        }
                        StatisticHelper.reportEvent("有问必答-支付弹窗-立即充值-点击")
                    }
                })
                .show()
        StatisticHelper.reportEvent("有问必答-支付弹窗-曝光")
    }

    /**
     * Does nothing if no question is loaded. It sends the current questioner fields and the chosen
     * pay mode, and the result shows up either as the success view or through a payment flow.
     */
    private fun submitQuestion(payMode: Int) {
        mQuestionEntity?.run {
            ApiProvider.apiList.submitQuestion(CalendarUserCenterHelper.getLoginPassId(application),
                    questionId, mCurrentRelationShip, mCurrentName, mCurrentBirthday, mCurrentGender, payMode)
                    .enqueue(object : Callback<Response<OrderEntity?>?> {

                        override fun onResponse(call: Call<Response<OrderEntity?>?>?, response: Response<OrderEntity?>?) {
                            val orderEntity = if (response != null && HttpProxyFactory.isSuccess(response)) {
                                response.data
                            } else {
                                null
                            }
                            if (orderEntity != null) {
                                // Pay modes 0 and 3 return no pay result, so the success view is
                                // shown here. Other modes wait for a PayOrder whose pageDown
                                // is 10.
                                if (payMode == 0 || payMode == 3) {//使用咒语币支付或者无需支付，都没有回调
                                    refreshViewsAfterPay(questionId)//直接刷新View
                                } else {//有回调
                                    // Stores the question ID as JSON in the pay extra, so
                                    // onPayIncenseEvent can read it back under the same key.
                                    val extra = JSONObject()
                                            .put(KEY_QUESTION_ID, questionId)
                                            .toString()
                                    PayManager.startPay(this@QuestionDetailActivity, payMode, orderEntity.orderInfo, PayExtra(10, orderEntity.orderNo, extra))
                                }
                            } else {
                                ToastUtils.showResource(R.string.fail_to_submit_question)
                            }
                        }

                        override fun onFailure(call: Call<Response<OrderEntity?>?>?, t: Throwable?) {
                            ToastUtils.showResource(R.string.fail_to_submit_question)
                        }
                    })
            // The click event is reported as soon as the request is queued, before any response
            // arrives.
            if (isFree == 1 || coinCost == 0) {
                StatisticHelper.reportEvent("有问必答详情页-免费-马上提问-点击")
            } else {
                StatisticHelper.reportEvent("有问必答详情页-马上提问-点击")
            }
        }
    }

    /**
     * Order matters: the binding must exist before thiz, registration and initView, and initData
     * then loads the data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityQuestionDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // EventBus registration happens after the binding is set, because subscriber methods touch
        // mBinding.
        thiz = this
        EventBus.getDefault().register(thiz)
        initView()
        initData()
    }

    /**
     * Unregisters the subscription made in onCreate, so later login or payment events cannot reach
     * a finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Only login events trigger a refetch, which reloads the detail, the coins and the questioner.
     * A logout leaves the screen as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @OptIn(ExperimentalContracts::class)
    fun onLoginStatusChanged(event: LoginStatusChangedEvent) {
        if (!ActivityUtils.isAlive(this)) {
            return
        }
        //重新请求详情, 重新获取咒语币数量
        if (event.isLogin) {
            fetchQuestionDetail()
        }
    }

    /**
     * Handles payment results on the main thread. Only events with an amount of 0 and a non-null
     * extra are acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(JSONException::class)
    fun onPayIncenseEvent(event: PayOrder) {
        // Events with any other amount are ignored here.
        if (event.amount == 0) {
            val extra = event.extra ?: return
            if (extra.pageDown == 111) {//充值回调
                fetchUserCoins()
            } else if (extra.pageDown == 10) {
                // Reads the question ID written in submitQuestion. The method is declared to throw
                // JSONException, which covers a missing key.
                val questionId = JsonUtils2.toJsonObject(extra.customExtra).getInt(KEY_QUESTION_ID)
                refreshViewsAfterPay(questionId)
            }
        }
    }

    /**
     * Reports exposure on every resume. The source falls back to "listQA" when the launch supplied
     * none.
     */
    override fun onResume() {
        super.onResume()
        StatisticHelper.reportEvent("有问必答详情页-曝光")
        if (mEventSource != null) {
            StatisticsReporter.report("QA_show", AnalyticsEvents.sourceParams(mEventSource!!))
        } else {
            StatisticsReporter.report("QA_show", AnalyticsEvents.sourceParams("listQA"))
        }
    }

    /**
     * Switches to the submit-success view and posts SizeBox with the question ID to the event bus
     * for any subscribers. It is reached directly for pay modes 0 and 3, or through a pageDown 10
     * payment event.
     */
    private fun refreshViewsAfterPay(questionId: Int) {
        //问题提交成功
        mBinding.nsvContent.visibility = View.GONE
        mBinding.root.setBackgroundColor(Color.parseColor("#f9f1e4"))
        mBinding.rlTitle.setBackgroundColor(resources.getColor(R.color.title_bg_color))
        mBinding.rlTitle.alpha = 1f
        mBinding.ivTop.visibility = View.GONE
        mBinding.flMainColorBg.visibility = View.GONE
        mBinding.rlQuestionDesc.visibility = View.GONE
        mBinding.rlAnswererIntroduction.visibility = View.GONE
        mBinding.clSubmit.visibility = View.GONE
        mBinding.rlSubmitSuccess.visibility = View.VISIBLE
        mBinding.tvTopRight.visibility = View.GONE
        // The posted ID comes from the caller: the loaded question in submitQuestion, or the ID
        // parsed from the pay extra in onPayIncenseEvent.
        EventBus.getDefault().post(SizeBox(questionId))
    }

    /**
     * The state constants 0 to 5 match the numbered states described above mState.
     */
    companion object {
        const val KEY_QUESTION_ID = "key_question_id"

        const val STATE_LOGIN = 0
        const val STATE_ADD_USER_INFO = 1
        const val STATE_RECHARGE = 2
        const val STATE_PAY_WITH_COINS = 3
        const val STATE_FREE_SUBMIT = 4
        const val STATE_RETRY_COINS = 5

        /**
         * Puts the question ID and event source into the extras that initData reads back.
         */
        fun start(context: Context, questionId: Int, eventSource: String) {
            val intent = Intent(context, QuestionDetailActivity::class.java)
            val extras = Bundle()
            extras.putInt(KEY_QUESTION_ID, questionId)
            extras.putString("eventSource", eventSource)
            intent.putExtras(extras)
            context.startActivity(intent)
        }

        /**
         * Only the entity's questionId is passed on, and the screen loads its full details again.
         */
        fun start(context: Context, questionEntity: QuestionEntity, eventSource: String) {
            start(context, questionEntity.questionId, eventSource)
        }
    }

}
