/*
 * Lets the user create or edit a related person's profile (name, gender and birthday) and then
 * open that person's fortune. onCreate runs initVariables, initViews, bindEvents and initData in
 * that order, and all of them share the single mCurrentUser object. The name watcher, the gender
 * rows and the date picker change that object in place. Save hands it to
 * FortuneDataManager.openRelatedFortune2, and delete removes it through UserInformationStore after
 * a confirmation dialog. The companion startActivity overloads build the intent extras that
 * initVariables reads back.
 */
package com.bellerio.activity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bellerio.R
import com.bellerio.analytics.AnalyticsEvents
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.UserInformation
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.home.CacheHelper
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.AppUtils
import com.bellerio.utils.ByteLengthFilter
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.view.AlertTimePicker
import com.bellerio.view.CommonDialog
import com.rj.util.statistic.StatisticHelper
import com.rj.util.ToastUtils

/**
 * Each clickable view is wrapped in a LimitClickWrapper that reports back to this class as its
 * OnLimitClickListener, so every tap arrives in onClick.
 */
class OpenRelatedFortuneActivity : CalendarBaseActivity(), OnLimitClickListener {

    /**
     * The system back key takes the same path as the title bar back button, so add mode asks for
     * confirmation in both cases.
     */
    override fun onBackPressedSupport() {
        dealBackEvent()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.title_back -> dealBackEvent()
            R.id.picker_related_user_birthday -> {
                AppUtils.hideKeyboard(this, this.mUserNameEditView)
                showAlertTimePicker()
            }
            // Defaults are filled in so the manager never gets a null user or an empty name. The
            // screen closes on abort, on failure and on success, and onStart does nothing.
            R.id.tv_related_user_info_save -> {
                StatisticsReporter.reportEvent("fortuneStart_click")
                if (mCurrentUser == null) {
                    mCurrentUser = UserInformation()
                }
                // The watcher never writes an empty name, so clearing the field keeps the last
                // non-empty name. This fallback only applies when no name was ever typed or
                // loaded.
                if (TextUtils.isEmpty(mCurrentUser?.name)) {
                    mCurrentUser?.name = "我自己"
                }
                FortuneDataManager.openRelatedFortune2(this, mCurrentUser, object : FortuneDataManager.FetchFortuneListener {
                    override fun onAbort() {
                        finish()
                    }

                    override fun onFailed() {
                        finish()
                    }

                    override fun onSuccess() {
                        // The success toast text depends on whether the screen was opened to add
                        // or to update.
                        if (mUserInformationType == TYPE_ADD)
                            ToastUtils.showResource(R.string.related_user_add_success)
                        else
                            ToastUtils.showResource(R.string.related_user_update_success)
                        finish()
                    }

                    override fun onStart() {

                    }
                })
            }
            // If there is no user, relatedId falls back to 0. The screen closes only when the
            // store calls onFinish.
            R.id.tv_related_user_delete -> {
                CommonDialog(this)
                        .hideTitle()
                        .setCancelOnTouchOutside(true)
                        .setContent(getString(R.string.related_delete_tip))
                        .setConfirmText(getString(R.string.calendar_confirm))
                        .setCancelText(getString(R.string.calendar_cancel))
                        .setOnConfirmListener { UserInformationStore.deleteRelatedUser(mCurrentUser?.relatedId ?: 0, object : OnFinishListener {
                            override fun onFinish() {
                                finish()
                            }
                        }) }
                        .showAndReport()

            }
            // Tapping the gender that is already selected returns early and leaves the icons
            // unchanged. Otherwise the model and both icons are switched together.
            R.id.ll_male ->{
                if(mCurrentUser?.gender == "male") return
                mCurrentUser?.gender = "male"
                mIvMale.setImageResource(R.drawable.icon_selected_custom_calendar)
                mIvFemale.setImageResource(R.drawable.icon_default_custom_calendar)
            }
            R.id.ll_female ->{
                if(mCurrentUser?.gender == "female") return
                mCurrentUser?.gender = "female"
                mIvFemale.setImageResource(R.drawable.icon_selected_custom_calendar)
                mIvMale.setImageResource(R.drawable.icon_default_custom_calendar)
            }
        }
    }

    /**
     * The call order matters. initVariables sets mUserInformationType and mCurrentUser, which
     * initViews and initData read. bindEvents touches the lateinit views, which only exist after
     * initViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_related_fortune)
        enableTranslucentStatusBar(true)
        setClipPaddingView(findViewById(R.id.activity_title_bar) as View)
        initVariables()
        initViews()
        bindEvents()
        initData()
    }

    private fun bindEvents() {
        findViewById<View>(R.id.title_back).setOnClickListener(LimitClickWrapper(this))
        mSaveInfoBtn?.setOnClickListener(LimitClickWrapper(this))
        mBirthdayChooser?.setOnClickListener(LimitClickWrapper(this))
        mDeleteInfoBtn?.setOnClickListener(LimitClickWrapper(this))
        mLlMale.setOnClickListener(LimitClickWrapper(this))
        mLlFemale.setOnClickListener(LimitClickWrapper(this))
        // The filters run in array order, so the byte-length limit is applied before the character
        // check.
        mUserNameEditView?.filters = arrayOf<InputFilter>(ByteLengthFilter(12), LetterOrDigitFilter())
        mUserNameEditView?.addTextChangedListener(object : TextWatcher {
            // Text is trimmed before it is stored. An empty field leaves mCurrentUser.name
            // unchanged.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s.toString()) && mCurrentUser != null) mCurrentUser!!.name = s.toString().trim { it <= ' ' }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
    }

    /**
     * Rejects an edit by returning "" and accepts it by returning source unchanged. Only the first
     * inserted character is tested, so pasting "a!" is kept whole while "!a" is dropped whole. A
     * blank insertion, such as a single space, is rejected. A deletion also has an empty source,
     * but returning "" still removes the selected range.
     */
    private class LetterOrDigitFilter : InputFilter {

        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            return if (source == null || source.isBlank()
                    || !Character.isLetterOrDigit(source[start])) {
                ""
            } else {
                source
            }
        }
    }

    /**
     * 点击还回事件
     */
    private fun dealBackEvent() {
        // Only add mode asks for confirmation. Update mode closes at once.
        if (mUserInformationType == TYPE_ADD) {
            val spannableStringBuilder = SpannableStringBuilder(getString(R.string.dialog_user_edit_back_content))
            // The first four characters of the message are tinted with colorMain.
            spannableStringBuilder.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorMain)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            CommonDialog(this)
                    .hideTitle()
                    .setRichContent(spannableStringBuilder)
                    .setConfirmText(getString(R.string.dialog_user_edit_continue))
                    .setCancelText(getString(R.string.dialog_user_edit_back))
                    .setOnConfirmListener { StatisticHelper.reportEvent("运势-填写挽留弹窗-继续填写-点击") }
                    .setOnCancelListener { finish() }
                    .showAndReport()
            // The exposure event is reported as soon as the dialog is requested, separately from
            // the click events.
            StatisticHelper.reportEvent("运势-填写挽留弹窗-曝光")
        } else {
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initData() {
        // Add mode replaces the user made in initVariables with a new one, marks it not open (0),
        // and hides the delete button.
        if (mUserInformationType == TYPE_ADD) {
            mCurrentUser = UserInformation()
            mCurrentUser?.setIsOpen(0)
            mDeleteInfoBtn?.visibility = View.GONE
        } else {
            mCurrentUser?.setIsOpen(1)
            // The touch listener returns false, so the EditText still handles the touch itself
            // after the cursor is shown.
            mUserNameEditView?.apply {
                isCursorVisible = false
                setOnTouchListener { _, _ -> isCursorVisible = true;false }
            }
            // The stored name is written into the field. Because of the text watcher, this also
            // writes the trimmed name back into mCurrentUser.
            setEditSection(this.mUserNameEditView, mCurrentUser?.name)
            mUserNameEditView?.isCursorVisible = true
        }
        postDelayed({ AppUtils.showKeyboard(this@OpenRelatedFortuneActivity, mUserNameEditView) }, 300L)
        // Any gender other than "male", including null, shows female as selected.
        if(mCurrentUser?.gender == "male"){
            mIvMale.setImageResource(R.drawable.icon_selected_fortune_gender)
            mIvFemale.setImageResource(R.drawable.icon_default_fortune_gender)
        }else {
            mIvFemale.setImageResource(R.drawable.icon_selected_fortune_gender)
            mIvMale.setImageResource(R.drawable.icon_default_fortune_gender)
        }
        refreshBirthdayTextView()
    }

    private fun initVariables() {
        // A missing type extra means add mode.
        mUserInformationType = intent.getIntExtra(EXTRA_KEY_TYPE, TYPE_ADD)
        mEventSource = intent?.getStringExtra(EXTRA_KEY_EVENT_SOURCE)
        // In update mode the cache key depends on login state. The loop does not stop at the first
        // match, so if several cached entries share the id, the last one wins. If none matches, a
        // new user carrying only the requested relatedId is used.
        if (mUserInformationType == TYPE_UPDATE) {
            val relatedUserId = intent.getIntExtra(EXTRA_KEY_RELATED_ID, 0)
            // 从当前缓存中查找到合适的related；
            val list = if (CalendarUserCenterHelper.isLoggedIn(this)) {
                CacheHelper.getList("cache_key_related_info", UserInformation::class.java)
            } else {
                CacheHelper.getList("cache_not_login_key_related_info", UserInformation::class.java)
            }
            if (list != null) {
                for (info in list.filterNotNull()) {
                    if (info.relatedId == relatedUserId) {
                        mCurrentUser = info
                    }
                }
            }
            if (mCurrentUser == null) {
                mCurrentUser = UserInformation()
                mCurrentUser?.relatedId = relatedUserId
            }
        }
        // Ensures mCurrentUser is non-null for add mode and for any type other than TYPE_UPDATE.
        if (mCurrentUser == null) {
            mCurrentUser = UserInformation()
        }

        StatisticHelper.reportEvent("关联信息页-曝光")
        if (mEventSource != null) {
            // The source parameters are cast to a mutable map so the type key can be added before
            // the start event is reported.
            val param = AnalyticsEvents.sourceParams(mEventSource!!) as MutableMap<String, String>
            param["type"] = "关联运势"
            StatisticsReporter.reportEvent("fortuneStart_show", param)
        }
    }

    private fun initViews() {
        val iv_hint = findViewById<View>(R.id.iv_hint) as ImageView
        // The sizing is posted so it runs once the view has layout params. Width is the screen
        // width minus 30dp, and height keeps the 125:983 ratio, so a width of 983 px gives a
        // height of 125 px.
        iv_hint.post {
            val layoutParams:ViewGroup.LayoutParams = iv_hint.layoutParams
            layoutParams.width =  DimenUtils.getScreenWidth() - DimenUtils.dpToPx(30f)
            layoutParams.height = ((layoutParams.width / 983f) * 125).toInt()
            iv_hint.layoutParams = layoutParams
        }
        mUserNameEditView = findViewById(R.id.related_user_information_name_edit_view) as EditText
        mLlMale = findViewById(R.id.ll_male) as LinearLayout
        mIvMale = findViewById(R.id.iv_male) as ImageView
        mLlFemale = findViewById(R.id.ll_female) as LinearLayout
        mIvFemale = findViewById(R.id.iv_female) as ImageView

        mBirthdayChooser = findViewById(R.id.picker_related_user_birthday) as TextView
        mSaveInfoBtn = findViewById(R.id.tv_related_user_info_save) as TextView
        // The save button label depends on the mode: the open label in add mode, the save label
        // otherwise.
        if (mUserInformationType == TYPE_ADD) {
            mSaveInfoBtn?.setText(R.string.owner_fortune_open)
        } else {
            mSaveInfoBtn?.setText(R.string.user_info_save)
        }
        mDeleteInfoBtn = findViewById(R.id.tv_related_user_delete)
    }

    private fun refreshBirthdayTextView() {
        if (mCurrentUser != null) {
            val bornYear = mCurrentUser!!.bornYear
            // bornMonth is stored 1-based and passed on 0-based. For example, a stored 3 becomes 2
            // here, and the picker adds 1 back on selection.
            val monthOfYear = mCurrentUser!!.bornMonth - 1
            val dayOfMonth = mCurrentUser!!.bornDay
            val lunarDateString = LunarCalendarHelper.getLunarDateString(bornYear, monthOfYear, dayOfMonth)
            // The label is the formatted birthday, two spaces, then the lunar date string.
            mBirthdayChooser?.text = mCurrentUser!!.formatBirthday + "  " + lunarDateString
        }
    }

    /**
     * A null EditText or a null or blank value leaves the field untouched. Otherwise the cursor is
     * moved to the end of the text, and any exception is printed and ignored.
     */
    private fun setEditSection(editText: EditText?, info: String?) {
        if (editText != null && info != null && info.isNotBlank()) {
            try {
                editText.setText(info)
                editText.setSelection(info.length)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun showAlertTimePicker() {
        val timePicker = AlertTimePicker(this, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY)
        timePicker.setOnTimePickerEventListener(object : AlertTimePicker.OnTimePickerEventListener {
            override fun onTimePick(dialog: AlertTimePicker, selectedDate: AlertTimePicker.SelectedDate) {
                if (mCurrentUser != null) {
                    mCurrentUser!!.bornYear = selectedDate.year
                    mCurrentUser!!.bornMonth = selectedDate.month + 1
                    mCurrentUser!!.bornDay = selectedDate.day
                    // The lunar flag follows the calendar type chosen in the picker, so formatting
                    // later knows which calendar the date belongs to.
                    mCurrentUser!!.setLunarType(selectedDate.type == AlertTimePicker.CalendarTypeEnum.LUNAR)
                    refreshBirthdayTextView()
                }
            }

            override fun onCancel(dialog: AlertTimePicker) {

            }

            override fun onDismiss(dialog: AlertTimePicker) {

            }
        })
        // The picker starts at the stored birthday, using the same 0-based month conversion as
        // refreshBirthdayTextView.
        if (mCurrentUser != null) {
            val bornYear = mCurrentUser!!.bornYear
            val monthOfYear = mCurrentUser!!.bornMonth - 1
            val dayOfMonth = mCurrentUser!!.bornDay
            timePicker.setDate(bornYear, monthOfYear, dayOfMonth)
        }
        timePicker.show()
    }

    private var mUserNameEditView: EditText? = null
    private lateinit var mLlMale: LinearLayout
    private lateinit var mIvMale: ImageView
    private lateinit var mLlFemale: LinearLayout
    private lateinit var mIvFemale: ImageView
    private var mBirthdayChooser: TextView? = null
    private var mSaveInfoBtn: TextView? = null
    private var mDeleteInfoBtn: View? = null
    /**
     * Holds TYPE_ADD or TYPE_UPDATE. The initial 0 equals TYPE_ADD until initVariables reads the
     * intent.
     */
    private var mUserInformationType: Int = 0
    private var mEventSource: String? = null

    /**
     * The one profile being edited. The watcher, gender rows and picker write to it, and save and
     * delete read from it.
     */
    private var mCurrentUser: UserInformation? = null

    /**
     * Lets UserInformationStore.deleteRelatedUser tell the screen when deletion has finished, so
     * it can close.
     */
    interface OnFinishListener {
        fun onFinish()
    }

    companion object {

        const val TYPE_ADD = 0
        const val TYPE_UPDATE = 1
        private const val EXTRA_KEY_TYPE = "related_user_information_type"
        const val EXTRA_KEY_RELATED_ID = "extra_key_related_id"
        const val EXTRA_KEY_EVENT_SOURCE = "extra_key_eventsource"

        /**
         * A null context does nothing, and the event source is added only when present. No related
         * id is sent, so update mode started this way looks up id 0.
         */
        fun startActivity(context: Context?, type: Int, eventSource: String?) {
            if (context == null) return
            val params = HashMap<String, Any>()
            params[EXTRA_KEY_TYPE] = type
            eventSource?.let {
                params[EXTRA_KEY_EVENT_SOURCE] = it
            }
            CalendarUtils.startActivity(context, OpenRelatedFortuneActivity::class.java, params)
        }

        /**
         * Same as the overload above, but also sends the related id that update mode uses to find
         * the cached profile.
         */
        fun startActivity(context: Context?, type: Int, relatedUserId: Int, eventSource: String?) {
            if (context == null) return
            val params = HashMap<String, Any>()
            params[EXTRA_KEY_TYPE] = type
            params[EXTRA_KEY_RELATED_ID] = relatedUserId
            eventSource?.let {
                params[EXTRA_KEY_EVENT_SOURCE] = it
            }
            CalendarUtils.startActivity(context, OpenRelatedFortuneActivity::class.java, params)
        }
    }

}
