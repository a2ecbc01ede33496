/*
 * Shows a form for adding, editing or deleting a person's profile (name, gender, Gregorian birth
 * date and time, relationship label), opened for a result through start, which uses the mode as
 * the request code. The mCurrent* strings hold the live form values; click handlers, both pickers
 * and the relationship grid adapter write them, and concatBirth joins them into the stored
 * birthday text. Depending on the mode, a save either rewrites a JSON list of RelationShipEntity
 * kept in InfoDiskCache or posts a UserInformation to the server through saveBasicInfo. In update
 * modes, mOriginRelationShipEntity keeps the values the screen opened with, so the save button is
 * enabled only after a change, and the matching cached entry can be found. initData must run
 * before any picker, save or concatBirth call, because it is what first assigns the lateinit
 * fields.
 */
package com.bellerio.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.UserInformation
import com.bellerio.cache.InfoDiskCache
import com.bellerio.data.FortuneDataManager
import com.bellerio.data.UserInformationStore
import com.bellerio.databinding.ActivityQuestionersAddOrUpdateBinding
import com.bellerio.databinding.ItemQuestionerInfoRelationshipBinding
import com.bellerio.event2.Counter
import com.bellerio.http.api.ApiProvider
import com.bellerio.http.entity.questionandanswer.RelationShipEntity
import com.bellerio.http.entity.user.UploadInfoResponse
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.IntParser
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.AppUtils
import com.bellerio.utils.ListUtils
import com.bellerio.utils.OnLimitClickListener
import com.bellerio.view.AlertTimePicker
import com.bellerio.view.CommonDialog
import com.bellerio.view.TwoWheelPicker
import com.google.gson.reflect.TypeToken
import com.littlejerk.rvdivider.builder.XGridBuilder
import com.rj.http.Call
import com.rj.http.Callback
import com.rj.http.HttpProxyFactory
import com.rj.http.bean.Response
import com.rj.util.GsonUtil
import com.rj.util.statistic.StatisticHelper
import com.rj.util.ToastUtils
import app.init.AppContextHolder
import java.util.Calendar
import org.greenrobot.eventbus.EventBus

class QuestionersAddOrUpdateActivity : CalendarBaseActivity(), OnLimitClickListener {

    /**
     * Mode values double as request codes, and the RESULT_* values travel under KEY_RESULT_STATUS;
     * besides these constants, the code also branches on a mode value of 2 written as a literal.
     */
    companion object {
        const val MODE_ADD = 1
        const val MODE_EDIT = 4
        const val RESULT_ADDED = 1
        const val RESULT_DELETED = 2
        const val MODE_CREATE_USER = 3
        const val MODE_EDIT_USER = 5
        const val KEY_EDIT_MODE = "key_edit_mode"
        const val KEY_QUESTIONER_GENDER = "key_questioner_gender"
        const val KEY_QUESTIONER_NAME = "key_questioner_name"
        const val KEY_QUESTIONER_RELATIONSHIP = "key_questioner_relationship"
        const val KEY_QUESTIONER_BIRTHDAY = "key_questioner_birthday"
        const val KEY_RESULT_NAME = "key_result_name"
        const val RESULT_USER_UPDATED = 3
        const val RESULT_UPDATED = 2
        const val KEY_RESULT_STATUS = "key_result_status"
        const val KEY_RESULT_GENDER = "key_result_gender"
        const val KEY_RESULT_BIRTHDAY = "key_result_birthday"
        const val KEY_RESULT_UPDATED_NAME = "key_result_updated_name"
        const val KEY_RESULT_UPDATED_GENDER = "key_result_updated_gender"
        const val KEY_RESULT_UPDATED_RELATIONSHIP = "key_result_updated_relationship"
        const val KEY_RESULT_UPDATED_BIRTHDAY = "key_result_updated_birthday"
        const val KEY_RESULT_RELATIONSHIP = "key_result_relationship"

        /**
         * Questioner values are put into the extras only for MODE_EDIT and MODE_EDIT_USER; other
         * modes open an empty form, and initData fills in defaults. The mode is passed as the
         * request code, so the caller can tell in onActivityResult which flow finished.
         */
        fun start(activity: CalendarBaseActivity, mode: Int = MODE_ADD, name: String = "", gender: String = "", relationShip: String = "", birthday: String = "") {
            val intent = Intent(activity, QuestionersAddOrUpdateActivity::class.java)
            val bundle = Bundle()
            bundle.putInt(KEY_EDIT_MODE, mode)
            if (mode == MODE_EDIT || mode == MODE_EDIT_USER) {
                bundle.putString(KEY_QUESTIONER_NAME, name)
                bundle.putString(KEY_QUESTIONER_GENDER, gender)
                bundle.putString(KEY_QUESTIONER_RELATIONSHIP, relationShip)
                bundle.putString(KEY_QUESTIONER_BIRTHDAY, birthday)
            }
            intent.putExtras(bundle)
            activity.startActivityForResult(intent, mode)
        }
    }

    /**
     * Refers to the activity itself; listeners and the mBinding.run blocks use it where a plain
     * this would point to another receiver.
     */
    private lateinit var thiz: QuestionersAddOrUpdateActivity
    private lateinit var mBinding: ActivityQuestionersAddOrUpdateBinding

    /**
     * Trimmed text of the name field, updated on every edit by the TextWatcher in initData.
     */
    private lateinit var mCurrentName: String
    /**
     * Holds the localized male or female label, not "male"/"female"; onClick converts it only when
     * building a UserInformation.
     */
    private lateinit var mCurrentGender: String
    private lateinit var mCurrentRelationship: String
    /**
     * The date part ("yyyy-MM-dd") taken from the incoming birthday in update modes; in add modes
     * it holds the display text shown before a date is picked.
     */
    private lateinit var mCurrentBirthday: String
    /**
     * The "HH:mm" part of the incoming birthday, or the unknown-time label; initData splits it
     * into mCurrentHour and mCurrentMinute.
     */
    private lateinit var mCurrentBirthHourMinute: String
    /**
     * Year, month and day are kept as zero-padded strings, e.g. "1990", "03", "07", so concatBirth
     * and the birthday label need no formatting of their own.
     */
    private lateinit var mCurrentYear: String
    private lateinit var mCurrentMonth: String
    private lateinit var mCurrentDay: String
    /**
     * Hour "24" stands for an unknown birth time and minute "60" for an unknown minute. These
     * match the index of the unknown entry in mHours and mMinutes, so showBornTimePicker can pass
     * the numbers straight to setInitialIndex.
     */
    private lateinit var mCurrentHour: String
    private lateinit var mCurrentMinute: String
    /**
     * Index into whichever relationship list the current mode shows; the adapter checks the item
     * at this index, and it starts at 0, so new entries default to that list's first label.
     */
    private var mCurrentRelationshipPosition: Int = 0
    /**
     * Decides the relationship list, the save path and whether change detection is active; it
     * stays MODE_ADD if the activity starts without extras.
     */
    private var mCurrentMode: Int = MODE_ADD

    /**
     * Renders the relationship choices as a 4-column grid; created in initData after the mode is
     * known, because its item count depends on the mode.
     */
    private lateinit var mAdapter: Adapter

    /**
     * Snapshot of the name, relationship, birthday and gender the screen opened with in update
     * modes; it stays null otherwise, which makes isContentChange return false. Deleting and
     * editing locate the cached entry by matching all four of its fields.
     */
    private var mOriginRelationShipEntity: RelationShipEntity? = null

    /**
     * The 12 relationship labels shown in MODE_ADD and MODE_EDIT; initData also looks up the
     * incoming relationship's position here in every update mode.
     */
    private val mNormalRelationShips: List<String> = listOf(
        "家人", "孩子", "父母", "伴侣", "恋人", "亲戚", "朋友", "同事", "领导", "学生", "客户", "其他"
    )

    /**
     * The same labels with the self entry first (13 items), used for mode 2.
     */
    private val mRelationShipsContainsSelf: List<String> = listOf(
        "自己", "家人", "孩子", "父母", "伴侣", "恋人", "亲戚", "朋友", "同事", "领导", "学生", "客户", "其他"
    )

    /**
     * The single self label, used for every other mode, including MODE_CREATE_USER and
     * MODE_EDIT_USER.
     */
    private val mSelfRelationShips: List<String> = listOf(
        "自己"
    )

    /**
     * In-memory copy of the cached questioner list: filled once in initData, then changed and
     * written back to the same cache key on add, edit and delete.
     */
    private val mRelationShipEntityList: MutableList<RelationShipEntity> = ArrayList()


    /**
     * 25 entries: index n is hour n for 0 to 23, and index 24 is the unknown label, which pairs
     * with the "24" sentinel.
     */
    private val mHours: Array<String> = arrayOf(
        "00时", "01时", "02时", "03时", "04时", "05时",
        "06时", "07时", "08时", "09时", "10时", "11时",
        "12时", "13时", "14时", "15时", "16时", "17时",
        "18时", "19时", "20时", "21时", "22时", "23时", "不详"
    )

    /**
     * 61 entries: index n is minute n for 0 to 59, and index 60 is the unknown label, which pairs
     * with the "60" sentinel.
     */
    private val mMinutes: Array<String> = arrayOf(
        "00分", "01分", "02分", "03分", "04分", "05分", "06分", "07分", "08分", "09分", "10分", "11分",
        "12分", "13分", "14分", "15分", "16分", "17分", "18分", "19分", "20分", "21分", "22分", "23分",
        "24分", "25分", "26分", "27分", "28分", "29分", "30分", "31分", "32分", "33分", "34分", "35分",
        "36分", "37分", "38分", "39分", "40分", "41分", "42分", "43分", "44分", "45分", "46分", "47分",
        "48分", "49分", "50分", "51分", "52分", "53分", "54分", "55分", "56分", "57分", "58分", "59分", "不详"
    )

    /**
     * Holds only the unknown label and is passed as the third array to TwoWheelPicker.
     */
    private val mSpecified: Array<String> = arrayOf("不详")


    /**
     * Builds the birthday string stored in cache entries and results, e.g. year 1990, month 03,
     * day 07, hour 08, minute 05 gives "公历 1990-03-07 08:05"; an unknown time gives "... 24:60".
     * initData parses this same layout by splitting on spaces, "-" and ":".
     */
    fun concatBirth() = "公历 $mCurrentYear-$mCurrentMonth-$mCurrentDay $mCurrentHour:$mCurrentMinute"

    /**
     * Only these two modes carry incoming values and an origin snapshot.
     */
    private fun isUpdateMode(): Boolean = (mCurrentMode == MODE_EDIT || mCurrentMode == MODE_EDIT_USER)


    /**
     * Compares the form with the origin snapshot field by field and returns true at the first
     * difference. The name counts only when it is non-empty, so clearing the name field by itself
     * does not enable saving. The birthday is compared as the full concatBirth string.
     */
    private fun isContentChange(): Boolean {
        val current = mOriginRelationShipEntity ?: return false
        if (mCurrentName.isNotEmpty() && mCurrentName != current.name) {
            return true
        }
        if (mCurrentGender != current.gender) {
            return true
        }
        if (concatBirth() != current.birthday) {
            return true
        }
        if (mCurrentRelationship != current.relationship) {
            return true
        }
        return false
    }

    /**
     * Packs the given values under the KEY_RESULT_* keys, returns RESULT_OK and closes the screen;
     * any code after a call to this should not expect the activity to stay open.
     */
    private fun deliverResult(status: Int, name: String, gender: String, relationship: String, birthday: String) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putInt(KEY_RESULT_STATUS, status)
        bundle.putString(KEY_RESULT_NAME, name)
        bundle.putString(KEY_RESULT_GENDER, gender)
        bundle.putString(KEY_RESULT_RELATIONSHIP, relationship)
        bundle.putString(KEY_RESULT_BIRTHDAY, birthday)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Picks the label from the sentinels: hour "24" shows the whole time as unknown; otherwise
     * minute "60" shows only the hour (e.g. "08时"), and anything else shows hour and minute (e.g.
     * "08时05分").
     */
    private fun refreshBirthTimeView() {
        if (mCurrentHour == "24") {
            mBinding.birthMinuteText.text = "生辰不详"
        } else {
            if (mCurrentMinute == "60") {
                mBinding.birthMinuteText.text = "${mCurrentHour}时"
            } else {
                mBinding.birthMinuteText.text = "${mCurrentHour}时${mCurrentMinute}分"
            }
        }
    }

    /**
     * 出生时间选择
     */
    private fun showBornTimePicker() {
        // The dialog only reports selections; this activity's fields change in the listener below.
        val hourAndMinutePickerDialog = TwoWheelPicker(this, mHours, mMinutes, mSpecified)
        hourAndMinutePickerDialog.setTitle(getString(R.string.user_born_time))
        hourAndMinutePickerDialog.setOnDataPickerListener { _, newValue1, newValue2 ->
            if (!TextUtils.isEmpty(newValue1) && !TextUtils.isEmpty(newValue2)) {
                // Removes the hour unit text and maps the unknown label to "24" before parsing, so
                // choosing the unknown entry yields 24, the same sentinel refreshBirthTimeView
                // checks.
                val finalHour = IntParser.parseInt(newValue1.replace(getString(R.string.user_hour), "")
                    .replace(getString(R.string.user_unspecified), "24"))
                // Minutes use the same approach, with the unknown label mapped to "60".
                val finalMinute = IntParser.parseInt(newValue2.replace(getString(R.string.user_minute), "")
                    .replace(getString(R.string.user_unspecified), "60"))
                // Pads single digits to two characters, e.g. 7 becomes "07", so concatBirth keeps
                // the "HH:mm" layout that initData splits on ":".
                mCurrentHour = if (finalHour < 10) {
                    "0${finalHour}"
                } else {
                    finalHour.toString()
                }
                mCurrentMinute = if (finalMinute < 10) {
                    "0${finalMinute}"
                } else {
                    finalMinute.toString()
                }
                // Update modes re-check for changes after each pick, so choosing the original time
                // again disables the save button.
                refreshBirthTimeView()
                if (isUpdateMode()) {
                    mBinding.saveAndGoNextText.isEnabled = isContentChange()
                }
            }
        }
        // Hour and minute values equal their wheel indices, so the unknown sentinels 24 and 60
        // open the wheels on the unknown entries.
        hourAndMinutePickerDialog.setInitialIndex(mCurrentHour.toInt(), mCurrentMinute.toInt())
        hourAndMinutePickerDialog.show()
    }

    /**
     * 日期选择
     */
    private fun showAlertTimePicker() {
        // Asks only for year, month and day; the time has its own picker.
        val datePickerDialog = AlertTimePicker(this, AlertTimePicker.TimePickerTypeEnum.YEAR_MONTH_DAY)
        datePickerDialog.setOnTimePickerEventListener(object : AlertTimePicker.OnTimePickerEventListener {

            // result.month is zero-based: month 2 becomes "03" and month 9 becomes "10"; the < 9
            // test pads exactly the results below 10.
            override fun onTimePick(dialog: AlertTimePicker, result: AlertTimePicker.SelectedDate) {
                mCurrentYear = result.year.toString()
                mCurrentMonth = if (result.month < 9) {
                    "0${result.month + 1}"
                } else {
                    "${result.month + 1}"
                }
                // Days are one-based and padded the same way, e.g. 5 becomes "05".
                mCurrentDay = if (result.day < 10) {
                    "0${result.day}"
                } else {
                    result.day.toString()
                }
                mBinding.birthdayText.text = "${mCurrentYear}年${mCurrentMonth}月${mCurrentDay}日"
                if (isUpdateMode()) {
                    mBinding.saveAndGoNextText.isEnabled = isContentChange()
                }
            }

            override fun onDismiss(dialog: AlertTimePicker) {
            }

            override fun onCancel(dialog: AlertTimePicker) {
            }

        })
        // Allows years from 1901 up to the current calendar year.
        datePickerDialog.setYearRange(1901, Calendar.getInstance().get(Calendar.YEAR))
        // The stored month is one-based, so 1 is subtracted to give the picker its zero-based
        // month.
        datePickerDialog.setDate(mCurrentYear.toInt(), mCurrentMonth.toInt() - 1, mCurrentDay.toInt())
        datePickerDialog.show()
    }

    /**
     * Sends the profile to the server with the login pass id and finishes the screen only when the
     * reply succeeds and carries a userInfo. An exception thrown while building or enqueueing the
     * request is caught, and then neither a toast nor a result follows.
     */
    private fun saveBasicInfo(mUserInformation: UserInformation) {
        try {
            val passId: String = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext())
            ApiProvider.apiList
                .saveBasicInfo(passId, UserInformationStore.toParamMap(mUserInformation))
                .enqueue(object : Callback<Response<UploadInfoResponse?>?> {

                    override fun onResponse(call: Call<Response<UploadInfoResponse?>?>?, response: Response<UploadInfoResponse?>?) {
                        // A reply counts only when HttpProxyFactory accepts it, data is present,
                        // status equals 1 and userInfo is not null; every other path reaches the
                        // failure toast.
                        val data = if (HttpProxyFactory.isSuccess(response)) {
                            response?.data
                        } else {
                            null
                        }
                        if (data != null && data.status == 1) {
                            // After a success it reports the statistic event, refreshes the
                            // fortune data, stores the returned userInfo locally, sets the
                            // suggest-update flag, shows the success toast, posts Counter(-2) on
                            // EventBus and then returns the result.
                            data.userInfo?.let {
                                StatisticHelper.reportEvent("我的名片_保存成功")
                                fetchBusinessCard(it)
                                UserInformationStore.saveUserInformation(applicationContext, response?.data?.userInfo)
                                UserInformationStore.setSuggestUpdate(this@QuestionersAddOrUpdateActivity, true)
                                ToastUtils.showResource(R.string.user_save_success)
                                EventBus.getDefault().post(Counter(-2))
                                // MODE_EDIT_USER reports RESULT_USER_UPDATED; MODE_CREATE_USER and
                                // mode 2 (reached when the self relationship is chosen) report
                                // RESULT_ADDED.
                                deliverResult(when (mCurrentMode) {
                                    MODE_CREATE_USER -> RESULT_ADDED
                                    MODE_EDIT_USER -> RESULT_USER_UPDATED
                                    else -> RESULT_ADDED
                                }, mCurrentName, mCurrentGender,
                                    mCurrentRelationship, concatBirth())
                                // Returning here skips the failure toast that follows.
                                return
                            }
                        }
                        ToastUtils.showResource(R.string.user_save_fail)
                    }

                    override fun onFailure(call: Call<Response<UploadInfoResponse?>?>?, t: Throwable?) {
                        ToastUtils.showResource(R.string.user_save_fail)
                    }
                })
        } catch (e: Exception) {
        }
    }

    /**
     * Requests fortune data for the newly saved user with fixed arguments, as the success path in
     * saveBasicInfo passes them.
     */
    private fun fetchBusinessCard(userInfo: UserInformation?) {
        FortuneDataManager.fetchFortune(this,  userInfo, true, 1, false, false, null)
    }

    /**
     * The binding has to be inflated before the listeners are attached, and initData runs last
     * because it fills views held by the binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityQuestionersAddOrUpdateBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        thiz = this
        enableTranslucentStatusBar()
        setClipPaddingView(mBinding.titleLayout)
        mBinding.run {
            // Each view is wrapped in LimitClickWrapper around this activity, so every click is
            // handled in onClick, switched on the view id.
            ivBack.setOnClickListener(LimitClickWrapper(thiz))
            topRightText.setOnClickListener(LimitClickWrapper(thiz))
            maleText.setOnClickListener(LimitClickWrapper(thiz))
            femaleText.setOnClickListener(LimitClickWrapper(thiz))
            birthdayText.setOnClickListener(LimitClickWrapper(thiz))
            birthMinuteText.setOnClickListener(LimitClickWrapper(thiz))
            saveAndGoNextText.setOnClickListener(LimitClickWrapper(thiz))
        }

        initData()
    }

    /**
     * Reads the mode, loads the cached questioner list, then either parses the incoming values
     * (update modes) or sets defaults (other modes) before wiring the adapter and the name
     * watcher. Without extras it returns early, leaving the lateinit fields unassigned.
     */
    private fun initData() {
        val intent = intent ?: return
        val bundle = intent.extras ?: return
        mBinding.run {
            mCurrentMode = bundle.getInt(KEY_EDIT_MODE, MODE_ADD)
            // The cache holds a JSON array of RelationShipEntity; an absent or empty string leaves
            // the list empty, and parsed entries are appended.
            InfoDiskCache.readString(thiz, "cache_key_questioners_list")?.takeIf { it.isNotEmpty() }?.also {
                val type = object : TypeToken<List<RelationShipEntity>>(){}.type
                val parseType = GsonUtil.parseType<List<RelationShipEntity>>(it, type)
                parseType?.let(mRelationShipEntityList::addAll)
            }
            if (isUpdateMode()) {
                mCurrentName = bundle.getString(KEY_QUESTIONER_NAME, "")
                mCurrentGender = bundle.getString(KEY_QUESTIONER_GENDER, getString(R.string.user_male))
                // Splits the birthday into calendar prefix, date and time, e.g. "公历 1990-03-07
                // 08:05" gives ["公历", "1990-03-07", "08:05"]; more than two parts are required, or
                // the date and time fields stay unassigned.
                bundle.getString(KEY_QUESTIONER_BIRTHDAY, "").split(" ").takeIf { ListUtils.safeSize(it) > 2 }?.also {
                    mCurrentBirthday = it[1]
                    mCurrentBirthHourMinute = it[2]
                    mCurrentBirthday.split("-").takeIf { date -> ListUtils.safeSize(date) > 2 }?.also { date ->
                        mCurrentYear = date[0]
                        mCurrentMonth = date[1]
                        mCurrentDay = date[2]
                        // The unknown-time label maps to the sentinels 24 and 60 that the picker
                        // and refreshBirthTimeView rely on.
                        if (mCurrentBirthHourMinute == "生辰不详") {
                            mCurrentHour = "24"
                            mCurrentMinute = "60"
                        } else {
                            mCurrentBirthHourMinute.split(":").takeIf { hm -> ListUtils.safeSize(hm) > 1}?.also { hm ->
                                mCurrentHour = hm[0]
                                mCurrentMinute = hm[1]
                            }
                        }
                    }
                }
                mCurrentRelationship = bundle.getString(KEY_QUESTIONER_RELATIONSHIP, "")
                // The snapshot is rebuilt through concatBirth, so it has the same layout as later
                // form values and isContentChange compares like with like.
                mOriginRelationShipEntity = RelationShipEntity(
                    mCurrentName, mCurrentRelationship, concatBirth(), false, mCurrentGender
                )
                titleText.text = getString(R.string.update_questioner_info)
                // The delete action is shown only in MODE_EDIT; MODE_EDIT_USER edits the user's
                // own profile and has no delete.
                topRightText.visibility = if (mCurrentMode == MODE_EDIT) View.VISIBLE else View.GONE
                nameEditText.setText(mCurrentName)
                // Any gender other than the male label checks the female option.
                if (getString(R.string.user_male) == mCurrentGender) {
                    maleText.isChecked = true
                    femaleText.isChecked = false
                } else {
                    femaleText.isChecked = true
                    maleText.isChecked = false
                }
                birthdayText.text = "${mCurrentYear}年${mCurrentMonth}月${mCurrentDay}日"
                refreshBirthTimeView()
                // Searches the 12-item list whatever the update mode; if no label matches, the
                // position stays 0.
                for ((index, value) in mNormalRelationShips.withIndex()) {
                    if (value == mCurrentRelationship) {
                        mCurrentRelationshipPosition = index
                    }
                }
            } else {
                titleText.text = getString(R.string.add_questioner_info)
                mCurrentGender = getString(R.string.user_male)
                // Add modes start at 1985-01-01 00:00; the year, month, day, hour and minute
                // fields hold the values, and the two display strings are only shown text.
                mCurrentBirthday = "1985年01月01日"
                mCurrentBirthHourMinute = "00:00"
                mCurrentYear = "1985"
                mCurrentMonth = "01"
                mCurrentDay= "01"
                mCurrentHour = "00"
                mCurrentMinute = "00"
                birthdayText.text = mCurrentBirthday
                birthMinuteText.text = mCurrentBirthHourMinute
                // Uses position 0 of the mode's list: the first normal label for MODE_ADD, the
                // self label for mode 2 and for all other modes.
                mCurrentRelationship = when (mCurrentMode) {
                    MODE_ADD -> mNormalRelationShips[mCurrentRelationshipPosition]
                    2 -> mRelationShipsContainsSelf[mCurrentRelationshipPosition]
                    else -> mSelfRelationShips[mCurrentRelationshipPosition]
                }
            }
            mAdapter = Adapter()
            // Lays the relationship labels out four per row, with 10-unit white gaps between cells
            // and none at the outer edges.
            recyclerView.layoutManager = GridLayoutManager(thiz, 4)
            recyclerView.addItemDecoration(
                XGridBuilder(thiz)
                    .setHLineSpacing(10F)
                    .setVLineSpacing(10F)
                    .setIncludeEdge(false)
                    .setColor(Color.parseColor("#ffffff"))
                    .build())
            recyclerView.adapter = mAdapter

            nameEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Add and create modes enable saving as soon as the trimmed name is non-empty;
                // update modes enable it only when isContentChange finds a difference.
                override fun afterTextChanged(s: Editable?) {
                    mCurrentName = s.toString().trim()
                    mBinding.saveAndGoNextText.isEnabled = if (!isUpdateMode()) {
                        mCurrentName.isNotEmpty()
                    } else {
                        isContentChange()
                    }
                }
            })
        }
    }

    override fun onClick(view: View) {
        mBinding.run {
            when (view.id) {
                // Leaves without calling setResult, so the caller gets no result data.
                R.id.iv_back -> finish()
                R.id.tv_top_right -> {
                    val dialog = CommonDialog(thiz)
                    dialog.setTitle(getString(R.string.dialog_kindly_reminder))
                    dialog.setContent(getString(R.string.delete_questioner_info_confirm))
                    // Confirming removes the first cached entry whose four fields match the
                    // snapshot, rewrites the cache and returns RESULT_DELETED with the original
                    // values; if no entry matches, the screen stays open.
                    dialog.setOnConfirmListener {
                        mOriginRelationShipEntity?.also {
                            val position = mRelationShipEntityList.indexOfFirst { entity ->
                                it.name == entity.name &&
                                    it.relationship == entity.relationship &&
                                    it.birthday == entity.birthday &&
                                    it.gender == entity.gender
                            }
                            if (position != -1) {
                                mRelationShipEntityList.removeAt(position)
                                InfoDiskCache.putString(thiz, "cache_key_questioners_list", GsonUtil.toJson(mRelationShipEntityList))
                                deliverResult(RESULT_DELETED, it.name, it.gender, it.relationship, it.birthday)
                            }
                        }
                    }
                    dialog.showAndReport()
                }
                R.id.tv_male -> {
                    // Clicking the already-checked option does nothing, so mCurrentGender changes
                    // only on a real switch.
                    if (!maleText.isChecked) {
                        maleText.isChecked = true
                        femaleText.isChecked = false
                        mCurrentGender = getString(R.string.user_male)
                        if (isUpdateMode()) {
                            saveAndGoNextText.isEnabled = isContentChange()
                        }
                    }
                }
                R.id.tv_female -> {
                    if (!femaleText.isChecked) {
                        femaleText.isChecked = true
                        maleText.isChecked = false
                        mCurrentGender = getString(R.string.user_female)
                        if (isUpdateMode()) {
                            saveAndGoNextText.isEnabled = isContentChange()
                        }
                    }
                }
                R.id.tv_birthday -> {
                    // The keyboard is hidden first so the picker dialog is not covered.
                    AppUtils.hideKeyboard(thiz, nameEditText)
                    showAlertTimePicker()
                }
                R.id.tv_birth_minute -> {
                    AppUtils.hideKeyboard(thiz, nameEditText)
                    showBornTimePicker()
                }
                R.id.tv_save_and_go_next -> {
                    when (mCurrentMode) {
                        MODE_ADD -> {
                            // An entry equal to the form on name, relationship, birthday and
                            // gender is treated as a duplicate, and nothing is saved.
                            var isExist = false
                            for (entity in mRelationShipEntityList) {
                                if (entity.name == mCurrentName &&
                                    entity.relationship == mCurrentRelationship &&
                                    entity.birthday == concatBirth() &&
                                    entity.gender == mCurrentGender) {
                                    isExist = true
                                }
                            }
                            if (isExist) {
                                ToastUtils.showResource(R.string.current_questioners_info_exist)
                                return
                            }
                            val entity = RelationShipEntity(mCurrentName, mCurrentRelationship,
                                concatBirth(), false, mCurrentGender)
                            mRelationShipEntityList.add(entity)
                            InfoDiskCache.putString(thiz,
                                "cache_key_questioners_list", GsonUtil.toJson(mRelationShipEntityList))
                            deliverResult(RESULT_ADDED, mCurrentName, mCurrentGender,
                                mCurrentRelationship, concatBirth())
                        }
                        // Profile modes skip the local list; gender becomes "male" or "female",
                        // and the padded strings are parsed back to ints, so the unknown sentinels
                        // go to the server as hour 24 and minute 60.
                        MODE_CREATE_USER, MODE_EDIT_USER -> {
                            val userInfo = UserInformation().apply {
                                name = mCurrentName
                                gender = if (getString(R.string.user_male) == mCurrentGender)  "male" else "female"
                                bornYear = mCurrentYear.toInt()
                                bornMonth = mCurrentMonth.toInt()
                                bornDay = mCurrentDay.toInt()
                                bornHour = mCurrentHour.toInt()
                                bornMinute = mCurrentMinute.toInt()
                            }
                            saveBasicInfo(userInfo)
                        }
                        // In mode 2, choosing the self label saves to the server profile instead
                        // of the local list; any other label is stored locally with the boolean
                        // argument set to true, where MODE_ADD passes false.
                        2 -> {
                            if (getString(R.string.self) == mCurrentRelationship) {
                                val userInfo = UserInformation().apply {
                                    name = mCurrentName
                                    gender = if (getString(R.string.user_male) == mCurrentGender)  "male" else "female"
                                    bornYear = mCurrentYear.toInt()
                                    bornMonth = mCurrentMonth.toInt()
                                    bornDay = mCurrentDay.toInt()
                                    bornHour = mCurrentHour.toInt()
                                    bornMinute = mCurrentMinute.toInt()
                                }
                                saveBasicInfo(userInfo)
                                return
                            }
                            val entity = RelationShipEntity(mCurrentName, mCurrentRelationship,
                                concatBirth(), true, mCurrentGender)
                            mRelationShipEntityList.add(entity)
                            InfoDiskCache.putString(thiz,
                                "cache_key_questioners_list", GsonUtil.toJson(mRelationShipEntityList))
                            deliverResult(RESULT_ADDED, mCurrentName, mCurrentGender,
                                mCurrentRelationship, concatBirth())
                        }
                        MODE_EDIT -> {
                            // Editing into values that already exist in the list is rejected the
                            // same way as a duplicate add, including when nothing changed.
                            var isExist = false
                            for (entity in mRelationShipEntityList) {
                                if (entity.name == mCurrentName &&
                                    entity.relationship == mCurrentRelationship &&
                                    entity.birthday == concatBirth() &&
                                    entity.gender == mCurrentGender) {
                                    isExist = true
                                }
                            }
                            if (isExist) {
                                ToastUtils.showResource(R.string.current_questioners_info_exist)
                                return
                            }
                            // Every cached entry equal to the snapshot is updated in place, then
                            // the whole list is written back.
                            for (entity in mRelationShipEntityList) {
                                if (mOriginRelationShipEntity?.name == entity.name &&
                                    mOriginRelationShipEntity?.relationship == entity.relationship &&
                                    mOriginRelationShipEntity?.birthday == entity.birthday &&
                                    mOriginRelationShipEntity?.gender == entity.gender) {
                                    entity.name = mCurrentName
                                    entity.relationship = mCurrentRelationship
                                    entity.birthday = concatBirth()
                                    entity.gender = mCurrentGender
                                }
                            }
                            InfoDiskCache.putString(thiz,
                                "cache_key_questioners_list", GsonUtil.toJson(mRelationShipEntityList))
                            val intent = Intent()
                            val bundle = Bundle()
                            // The result carries the original values under the KEY_RESULT_* keys
                            // and the new ones under the KEY_RESULT_UPDATED_* keys, so the caller
                            // can find and replace its copy.
                            bundle.putInt(KEY_RESULT_STATUS, RESULT_USER_UPDATED)
                            bundle.putString(KEY_RESULT_NAME, mOriginRelationShipEntity?.name)
                            bundle.putString(KEY_RESULT_GENDER, mOriginRelationShipEntity?.gender)
                            bundle.putString(KEY_RESULT_RELATIONSHIP, mOriginRelationShipEntity?.relationship)
                            bundle.putString(KEY_RESULT_BIRTHDAY, mOriginRelationShipEntity?.birthday)
                            bundle.putString(KEY_RESULT_UPDATED_NAME, mCurrentName)
                            bundle.putString(KEY_RESULT_UPDATED_GENDER, mCurrentGender)
                            bundle.putString(KEY_RESULT_UPDATED_RELATIONSHIP, mCurrentRelationship)
                            bundle.putString(KEY_RESULT_UPDATED_BIRTHDAY, concatBirth())
                            intent.putExtras(bundle)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }

                }
            }
        }
    }

    /**
     * An inner class, so it reads and writes the activity's mode, selected position and current
     * relationship directly.
     */
    inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {

        private lateinit var mContext: Context

        /**
         * Chooses the same list as getItemCount, so positions always fall inside the list being
         * shown.
         */
        private fun getItem(position: Int): String {
            return when (mCurrentMode) {
                MODE_ADD, MODE_EDIT -> mNormalRelationShips[position]
                2 -> mRelationShipsContainsSelf[position]
                else -> mSelfRelationShips[position]
            }
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.run {
                binding.root.run {
                    isChecked = mCurrentRelationshipPosition == position
                    text = getItem(position)
                    // A click on a new cell records the position and label, re-checks for changes
                    // in update modes, redraws the previously checked cell so it unchecks, and
                    // checks this view directly without rebinding it.
                    setOnClickListener(LimitClickWrapper(OnLimitClickListener {
                        if (mCurrentRelationshipPosition != position) {
                            val lastPosition = mCurrentRelationshipPosition
                            mCurrentRelationshipPosition = position
                            mCurrentRelationship = getItem(mCurrentRelationshipPosition)
                            if (isUpdateMode()) {
                                mBinding.saveAndGoNextText.isEnabled = isContentChange()
                            }
                            notifyItemChanged(lastPosition)
                            isChecked = true
                        }
                    }))
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            // Inflates without a parent view, so the item layout's own root size settings are not
            // applied against the grid.
            mContext = parent.context
            val inflater: LayoutInflater = LayoutInflater.from(mContext)
            val binding = ItemQuestionerInfoRelationshipBinding.inflate(inflater)
            return Holder(binding)
        }

        /**
         * Returns 12 for MODE_ADD and MODE_EDIT, 13 for mode 2, and 1 for every other mode,
         * matching getItem.
         */
        override fun getItemCount(): Int {
            return when (mCurrentMode) {
                MODE_ADD, MODE_EDIT -> ListUtils.safeSize(mNormalRelationShips)
                2 -> ListUtils.safeSize(mRelationShipsContainsSelf)
                else -> ListUtils.safeSize(mSelfRelationShips)
            }
        }

        inner class Holder(val binding: ItemQuestionerInfoRelationshipBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
