/*
 * Runs the settings screen: it loads calendar preferences into switches and a week-start tab
 * selector, saves each user change through CalendarSettings or TaskPrefs, and reports statistics
 * events. onCreate registers with EventBus and then calls initVariables, initViews and bindEvents
 * in that order, because views are filled from fields loaded first and listeners are attached only
 * after the initial states are set. The sign-reminder switch drives a calendar-permission flow: it
 * either requests permission at runtime or sends the user to system settings through a dialog, and
 * the result is rechecked in onResume. The flag ignoreSignReminderEvent lets code flip that switch
 * without re-entering the flow. A long press on the title bar opens environment settings, and the
 * next onResume applies the matching API host overrides.
 */
package com.bellerio.activity

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.bellerio.R
import com.bellerio.analytics.StatisticsReporter
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.CalendarSettings
import com.bellerio.eventbus.LoginStatusChangedEvent
import com.bellerio.feedback.FeedbackLauncher
import com.bellerio.home.CacheHelper
import com.bellerio.home.calendar.view.CustomCalendarActivity
import com.bellerio.http.api.ApiList
import com.bellerio.http.entity.task.TaskCenterEntity
import com.bellerio.messagecenter.MessageCenter
import com.bellerio.notification.NotiPermGuideManager
import com.bellerio.notification.NotificationHelper
import com.bellerio.user.CalendarUserCenterHelper
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.AppPermissionHelper
import com.bellerio.utils.CalendarEventUtils
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.LinkRouter
import com.bellerio.utils.preferences.CommonSwitchStore
import com.bellerio.utils.preferences.SwitchPreferences
import com.bellerio.utils.preferences.TaskPrefs
import com.bellerio.view.CommonDialog
import com.bellerio.view.DeleteEventDialog
import com.bellerio.view.PermissionDialog
import com.bellerio.view.SwitchButton
import com.bellerio.view.TabSelectorView
import com.galdetix.env.JalvaVex
import com.rj.util.statistic.StatisticHelper
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SettingsActivity : CalendarBaseActivity() {

    companion object {

        /**
         * Accepts a nullable context and passes it straight to CalendarUtils.startActivity.
         */
        fun launch(context: Context?) {
            CalendarUtils.startActivity(context, SettingsActivity::class.java)
        }
    }


    //整个系统日历的通知权限引导
    private var notiPermLayout: LinearLayout? = null
    /**
     * The label is refreshed on every onResume, because the user can change notification
     * permission outside the app.
     */
    private var notiPermActionView: TextView? = null
    /**
     * Stays null until the notification guide row is clicked, so the call in onResume is skipped
     * until then.
     */
    private var notiPermGuideManager: NotiPermGuideManager? = null
    /**
     * Set by the title-bar long press and consumed once by the next onResume.
     */
    private var hasOpenEnvSettings = false

    private lateinit var festivalDetailView: TextView
    private lateinit var fortuneDetailView: TextView
    private lateinit var signReminderStatusView: TextView
    private lateinit var weekStartDetailView: TextView
    private lateinit var festivalSwitchButton: SwitchButton
    private lateinit var fortuneSwitchButton: SwitchButton
    private lateinit var signReminderSwitchButton: SwitchButton
    private lateinit var weekStartTabSelector: TabSelectorView
    private lateinit var recommendSwitchButton: SwitchButton
    private lateinit var recommendSwitchDesc: TextView
    private lateinit var logoutLayoutView: LinearLayout
    private lateinit var customCalendarLayout: RelativeLayout
    private lateinit var customCalendarVDivider: View
    private lateinit var customCalendarSDivider: Space

    /**
     * True only between tapping confirm in the system-permission dialog and the next onResume,
     * which then rechecks calendar permission.
     */
    private var toSystemPermissionPage = false
    /**
     * One-shot guard. When code changes the sign-reminder switch, this is set first so the
     * listener updates only the status text, skips persistence and dialogs, and then clears the
     * flag.
     */
    private var ignoreSignReminderEvent = false
    private var festivalEnable = true
    private var fortuneEnable = true
    private var recommendEnable = true
    /**
     * 1 means Sunday and 2 means Monday. These map to tab positions 0 and 1, so any value other
     * than 2 is treated as Sunday.
     */
    private var weekStartValue = 1
    /**
     * Index 0 is Sunday and index 1 is Monday, matching the position checks in initViews and the
     * tab listener.
     */
    private val tabArray = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        enableTranslucentStatusBar()
        setClipPaddingView(findViewById(R.id.activity_title_bar))
        // Registered before the views exist; onLoginStatusChanged guards with
        // ActivityUtils.isAlive, and onDestroy unregisters.
        EventBus.getDefault().register(this)
        // Fields must be loaded before initViews reads them, and bindEvents must come last so
        // setting the initial states fires no listener.
        initVariables()
        initViews()
        bindEvents()

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        notiPermGuideManager?.onResume()
        // Read once here and reused for both the label and the pushStatus statistic.
        val notiPermOpen = NotificationHelper.canShowResidentNotification()
        if (notiPermOpen) {
            notiPermActionView?.setText(R.string.noti_perm_guide_opened)
        } else {
            notiPermActionView?.setText(R.string.noti_perm_guide_setting)
        }

        // The flag is reset first so that only the first resume after the long press applies the
        // overrides.
        if (hasOpenEnvSettings) {
            // 从环境切换页回来，立即更新app的域名
            hasOpenEnvSettings = false

            // Env keys st1 to st9 map to their own test hosts, and any other value falls to the
            // default host. Both overrides must be changed together, because the API URL is the
            // host plus the same path.
            val projectEnv = JalvaVex.getProjectEnv("calendar2345")
            ApiList.setApiUrlOverride(when (projectEnv) {
                "st1" -> "http://st1-app.service.example/api/v2/index"
                "st2" -> "http://st2-app.service.example/api/v2/index"
                "st3" -> "http://st3-app.service.example/api/v2/index"
                "st4" -> "http://st4-app.service.example/api/v2/index"
                "st5" -> "http://st5-app.service.example/api/v2/index"
                "st6" -> "http://st6-app.service.example/api/v2/index"
                "st7" -> "http://st7-app.service.example/api/v2/index"
                "st8" -> "http://st8-app.service.example/api/v2/index"
                "st9" -> "http://st9-app.service.example/api/v2/index"
                else -> "http://app.service.example/api/v2/index"
            })
            ApiList.setHostOverride(when (projectEnv) {
                "st1" -> "http://st1-app.service.example"
                "st2" -> "http://st2-app.service.example"
                "st3" -> "http://st3-app.service.example"
                "st4" -> "http://st4-app.service.example"
                "st5" -> "http://st5-app.service.example"
                "st6" -> "http://st6-app.service.example"
                "st7" -> "http://st7-app.service.example"
                "st8" -> "http://st8-app.service.example"
                "st9" -> "http://st9-app.service.example"
                else -> "http://app.service.example"
            })
        }

        // LinkedHashMap keeps the keys in insertion order. The values come from the fields, so
        // they reflect any toggles made since onCreate; weekStartDay is "monday" only when
        // weekStartValue is 2.
        val properties = LinkedHashMap<String, String>()
        properties["pushStatus"] = if (notiPermOpen) "on" else "off"
        properties["holidayStatus"] = if (festivalEnable) "on" else "off"
        properties["fortuneStatus"] = if (fortuneEnable) "on" else "off"
        properties["checkinStatus"] = if (recommendEnable) "on" else "off"
        properties["weekStartDay"] = if (weekStartValue == 2) "monday" else "sunday"
        StatisticsReporter.trackEvent("settingPage_show", properties)

        // The user returned from the system permission page opened by
        // showToSystemPermissionPageDialog.
        if (toSystemPermissionPage) {
            if (CalendarEventUtils.hasPermission()) {
                addSignReminder()
            } else {
                // Permission is still missing, so the switch is turned off through the guard and
                // -1 is stored, the same steps as revertSignReminderSwitch.
                ignoreSignReminderEvent = true
                signReminderSwitchButton.setChecked(false)
                TaskPrefs.setSignReminderSwitch(-1)
            }
        }
        // Cleared every time so that ordinary resumes never rerun the permission recheck.
        toSystemPermissionPage = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginStatusChanged(event: LoginStatusChangedEvent) {
        // The event can arrive while the activity is finishing, and the lateinit logout view must
        // not be touched then.
        if (!ActivityUtils.isAlive(this)) {
            return
        }
        logoutLayoutView.visibility = if (CalendarUserCenterHelper.isLoggedIn(this)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Matches the request code passed to requestPermissions in the sign-reminder listener.
        if (requestCode == 10001) {
            // 请求被打断时结果为空，视为未授予
            val grant = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            // Both calendar permissions must be granted. A partial grant, for example read only,
            // counts as a denial and turns the switch back off.
            if (grant) {
                addSignReminder()
            } else {
                revertSignReminderSwitch()
            }
        }
    }

    /**
     * Only reads stored preferences and strings, and it fills tabArray, which initViews passes to
     * the tab selector.
     */
    private fun initVariables() {
        festivalEnable = CalendarSettings.isFestivalEnabled(this)
        fortuneEnable = CalendarSettings.isFortuneEnabled(this)
        recommendEnable = CalendarSettings.isRecommendEnabled(this)
        weekStartValue = CalendarSettings.getWeekStart(this)
        tabArray.add(getString(R.string.setting_week_start_sunday))
        tabArray.add(getString(R.string.setting_week_start_monday))
    }

    private fun initViews() {
        notiPermActionView = findViewById(R.id.tv_open_noti_perm_action)
        notiPermLayout = findViewById<LinearLayout>(R.id.ll_noti_perm_guide)?.also {
            it.setOnClickListener(LimitClickWrapper {
                NotificationHelper.openNotificationSettings(this)
                StatisticHelper.reportEvent("设置页-开启推送通知-去开启-点击")

                // The manager is created only after the user leaves for notification settings, so
                // its onResume runs when they come back.
                notiPermGuideManager = NotiPermGuideManager(this, 6, null).apply {
                    setStepOneClicked(true)
                }
            })
        }
        festivalDetailView = findViewById(R.id.settings_festival_detail_view)
        festivalSwitchButton = findViewById(R.id.settings_festival_switch_button)
        fortuneDetailView = findViewById(R.id.settings_fortune_detail_view)
        fortuneSwitchButton = findViewById(R.id.settings_fortune_switch_button)
        signReminderStatusView = findViewById(R.id.tv_sign_reminder_status)
        signReminderSwitchButton = findViewById(R.id.sb_sign_reminder)
        weekStartDetailView = findViewById(R.id.settings_week_start_detail_view)
        weekStartTabSelector = findViewById(R.id.settings_week_start_tab_selector)
        // The tips string is formatted with the day label, for example the Monday label when
        // weekStartValue is 2.
        weekStartDetailView.text = getString(R.string.setting_week_start_tips,
            if (weekStartValue == 2) "周一" else "周日")
        weekStartTabSelector.setTabArray(tabArray)
        if (weekStartValue == 2) {
            weekStartTabSelector.setCurrentPosition(1)
        } else {
            weekStartTabSelector.setCurrentPosition(0)
        }
        logoutLayoutView = findViewById(R.id.settings_logout_layout)
        // Initial states are set without events; the listeners are attached later in bindEvents,
        // so nothing is saved or reported here.
        festivalSwitchButton.setCheckedImmediatelyNoEvent(festivalEnable)
        festivalDetailView.setText(if (festivalEnable) R.string.setting_enable else R.string.setting_festival_disable_tips)
        fortuneSwitchButton.setCheckedImmediatelyNoEvent(fortuneEnable)
        fortuneDetailView.setText(if (fortuneEnable) R.string.setting_enable else R.string.setting_fortune_disable_tips)
        // The sign-reminder state comes from TaskPrefs, not CalendarSettings, unlike the other
        // three switches.
        val on = TaskPrefs.isSignReminderOn()
        signReminderSwitchButton.setCheckedImmediatelyNoEvent(on)
        signReminderStatusView.setText(if (on) R.string.setting_enable else R.string.setting_sign_reminder_disable_tips)
        recommendSwitchButton = findViewById(R.id.settings_recommend_switch_button)
        recommendSwitchButton.setCheckedImmediatelyNoEvent(recommendEnable)
        recommendSwitchDesc = findViewById(R.id.tv_recommend_switch_desc)
        recommendSwitchDesc.setText(if (recommendEnable) getString(R.string.setting_enable)
        else getString(R.string.setting_recommend_disable_tips))
        logoutLayoutView.visibility = if (CalendarUserCenterHelper.isLoggedIn(this)) View.VISIBLE else View.GONE

        val appWidgetLayout = findViewById<RelativeLayout>(R.id.rl_app_widget)
        val appWidgetDivider = findViewById<Space>(R.id.s_app_widget)
        // The widget guide row appears only when a guide page path is configured and the widget
        // switch is on. Otherwise the row and its divider are hidden and get no click listener.
        val isAddAppWidgetGuideNeedShow = !TextUtils.isEmpty(CommonSwitchStore.getNewAddAppWidgetGuidePageUrl()) &&
                SwitchPreferences.isAppWidgetSwitchOn
        appWidgetLayout.visibility = if (isAddAppWidgetGuideNeedShow) View.VISIBLE else View.GONE
        appWidgetDivider.visibility = if (isAddAppWidgetGuideNeedShow) View.VISIBLE else View.GONE
        if (isAddAppWidgetGuideNeedShow) {
            appWidgetLayout.setOnClickListener(LimitClickWrapper {
                // The URL is built at click time as the current host plus the configured path. The
                // brand is then added as a query parameter, using & if the URL already has a ? and
                // ? otherwise. For example, a path ending in ?a=1 becomes ?a=1&brand=….
                var url = ApiList.getHost() + CommonSwitchStore.getNewAddAppWidgetGuidePageUrl()
                // The three MessageCenter checks run in order; a device that matches none of them
                // gets the last brand name.
                val brand = when {
                    MessageCenter.isXiaomi() -> "xiaomi"
                    MessageCenter.isHuawei() -> "huawei"
                    MessageCenter.isOppo() -> "oppo"
                    else -> "vivo"
                }
                if (!TextUtils.isEmpty(url)) {
                    url = if (url.contains("?")) {
                        "$url&brand=$brand"
                    } else {
                        "$url?brand=$brand"
                    }
                }
                LinkRouter.openPage(this, url, "")
            })
        }

        customCalendarLayout = findViewById(R.id.rl_custom_calendar)
        customCalendarVDivider = findViewById(R.id.v_divider_custom_calendar)
        customCalendarSDivider = findViewById(R.id.s_divider_custom_calendar)
        // When the switch is off the row and both dividers are hidden. The click listener in
        // bindEvents is still attached but cannot be reached.
        if (!SwitchPreferences.isCustomCalendarOn) {
            customCalendarLayout.visibility = View.GONE
            customCalendarVDivider.visibility = View.GONE
            customCalendarSDivider.visibility = View.GONE
        }
    }

    private fun bindEvents() {
        findViewById<View>(R.id.title_back).setOnClickListener { finish() }
        // Returning true consumes the long press. The flag set here makes onResume apply the
        // chosen environment on return.
        findViewById<View>(R.id.activity_title_bar).setOnLongClickListener {
            hasOpenEnvSettings = true
            JalvaVex.openEnvSettings()
            true
        }
        findViewById<View>(R.id.rl_custom_calendar).setOnClickListener(LimitClickWrapper {
            CustomCalendarActivity.launch(this, "setting")
        })
        findViewById<View>(R.id.settings_feedback_layout).setOnClickListener {
            FeedbackLauncher.launch(this, "", "")
        }
        findViewById<View>(R.id.settings_about_us_layout).setOnClickListener {
            AboutUsActivity.start(this)
        }
        findViewById<View>(R.id.settings_business_card_ayout).setOnClickListener {
            UserInformationActivity.launchNew(this)
            StatisticHelper.reportEvent("设置_我的名片")
        }
        // Each toggle saves the setting at once, updates the detail text and reports an on or off
        // event.
        festivalSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            festivalEnable = isChecked
            CalendarSettings.setFestivalEnabled(this, isChecked)
            festivalDetailView.setText(if (festivalEnable) R.string.setting_enable else R.string.setting_festival_disable_tips)
            if (isChecked) {
                StatisticHelper.reportEvent("设置_节日节气通知_开")
            } else {
                StatisticHelper.reportEvent("设置_节日节气通知_关")
            }
        }
        // Tab index 1 stores 2 (Monday), and any other index stores 1 (Sunday).
        weekStartTabSelector.setOnTabSelectedListener { index ->
            if (index == 1) {
                StatisticHelper.reportEvent("设置_周首日_周一")
                weekStartValue = 2
            } else {
                StatisticHelper.reportEvent("设置_周首日_周日")
                weekStartValue = 1
            }

            CalendarSettings.setWeekStart(this, weekStartValue)
            weekStartDetailView.text = getString(R.string.setting_week_start_tips,
                if (weekStartValue == 2) "周一" else "周日")

            // A broadcast tells the main calendar view to redraw with the new first day of the
            // week.
            sendBroadcast(Intent("action_refresh_main_view_calendar2345"))
        }
        fortuneSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            fortuneEnable = isChecked
            CalendarSettings.setFortuneEnabled(this, isChecked)
            fortuneDetailView.setText(if (fortuneEnable) R.string.setting_enable else R.string.setting_fortune_disable_tips)
            if (isChecked) {
                StatisticHelper.reportEvent("设置_专属运势通知_开")
            } else {
                StatisticHelper.reportEvent("设置_专属运势通知_关")
            }
        }
        // The status text follows every change, including changes made by code, but storing,
        // permission handling and dialogs run only for user changes.
        signReminderSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            signReminderStatusView.setText(if (isChecked) R.string.setting_enable
                else R.string.setting_sign_reminder_disable_tips)
            if (!ignoreSignReminderEvent) {
                // The stored value is 1 for on and -1 for off, and it is saved before the
                // permission outcome is known.
                TaskPrefs.setSignReminderSwitch(if (isChecked) 1 else -1)
                if (isChecked) {
                    if (CalendarEventUtils.hasPermission()) {
                        addSignReminder()
                    } else {
                        // 权限未授予，若用户已不能再申请，引导用户到系统设置页去授予
                        if (TaskPrefs.getCalendarPermissionRequested() == true && (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            WRITE_CALENDAR) || !ActivityCompat.shouldShowRequestPermissionRationale(this, READ_CALENDAR))) {
                            showToSystemPermissionPageDialog()
                        } else {
                            // Records the request so that the next attempt can detect the
                            // permanent-denial case above.
                            TaskPrefs.setCalendarPermissionRequested()
                            ActivityCompat.requestPermissions(this, arrayOf(READ_CALENDAR, WRITE_CALENDAR),
                                10001)
                        }
                    }
                } else {
                    // Turning the switch off keeps the calendar event until the user decides in
                    // the dialog.
                    showDeleteCalendarEventDialog()
                }
            } else {
                // This callback came from code, so it is skipped and the guard is cleared for the
                // next user change.
                ignoreSignReminderEvent = false
            }
        }
        recommendSwitchButton.setOnCheckedChangeListener { _, isChecked ->
            recommendEnable = isChecked
            CalendarSettings.setRecommendEnabled(this, isChecked)
            recommendSwitchDesc.setText(if (recommendEnable) R.string.setting_enable else R.string.setting_recommend_disable_tips)
            if (isChecked) {
                StatisticHelper.reportEvent("设置_个性化推荐通知_开")
            } else {
                StatisticHelper.reportEvent("设置_个性化推荐通知_关")
            }
        }

        // 设置用户退出登陆
        findViewById<View>(R.id.settings_logout).setOnClickListener {
            StatisticHelper.reportEvent("设置_退出登录_点击")
            showLogoutDialog()
            StatisticsReporter.trackEvent("settingPage_logoutClick")
        }
    }


    /**
     * Builds a reminder event at 09:55:00 today, whatever the current time, with the same start
     * and end. The description gets the cached sign data's openAppUrl after "~ ", or just "~ " if
     * there is no URL. The fixed id 1000000L is the one showDeleteCalendarEventDialog deletes.
     */
    private fun addSignReminder(): Long {
        val signData = CacheHelper.getObject("cache_key_task_center_sign_data", TaskCenterEntity.SignData::class.java)
        val title = getString(R.string.sign)
        val description = getString(R.string.content_write_to_system_calendar, "天天老黄历",
            if (signData != null && !TextUtils.isEmpty(signData.openAppUrl)) "~ ${signData.openAppUrl}" else "~ ")
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 55)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val end = start
        return CalendarEventUtils.addEvent(this, 1000000L, title, description, start, end, 0, true)
    }

    /**
     * The guard is set before setChecked, so the listener does not store a value again or show a
     * dialog, and -1 is stored here directly.
     */
    private fun revertSignReminderSwitch() {
        ignoreSignReminderEvent = true
        signReminderSwitchButton.setChecked(false)
        TaskPrefs.setSignReminderSwitch(-1)
    }

    // 用户主动关闭提醒时，弹出弹窗提示用户删除日历事件，此操作为可选操作，待用户决定
    private fun showDeleteCalendarEventDialog() {
        // tv_cancel dismisses the dialog and deletes the event with the shared id if permission is
        // held. tv_confirm turns the switch back on through the guard and stores 1 without adding
        // an event again.
        val dialog = DeleteEventDialog(this, R.style.PopupDialogNormal, R.layout.dialog_delete_calendar_event)
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
            if (CalendarEventUtils.hasPermission()) {
                CalendarEventUtils.deleteEvent(this, 1000000L)
            }
        })
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
            ignoreSignReminderEvent = true
            signReminderSwitchButton.setChecked(true)
            TaskPrefs.setSignReminderSwitch(1)
        })
        dialog.show()
    }

    /**
     * The confirm button shows the cancel text, and the cancel button shows the logout text. The
     * cancel listener therefore logs out, hides the logout row and closes the screen.
     */
    private fun showLogoutDialog() {
        val dialog = CommonDialog(this)
        dialog.setContent(getString(R.string.dialog_logout_msg))
        dialog.setContentGravity(Gravity.CENTER_HORIZONTAL)
        dialog.setConfirmText(getString(R.string.calendar_cancel))
        dialog.setCancelText(getString(R.string.dialog_logout_confirm))
        dialog.setOnCancelListener { _ ->
            CalendarUserCenterHelper.handleLogout(this)
            logoutLayoutView.visibility = View.GONE
            finish()
        }
        dialog.showAndReport()
    }

    // 拒绝读写日历权限并选择不再提示时，引导用户到系统权限设置页去开启日历权限
    private fun showToSystemPermissionPageDialog() {
        // Both the close icon and cancel turn the switch back off. Confirm sets
        // toSystemPermissionPage and opens app permission settings, and onResume handles the
        // result.
        val dialog = PermissionDialog(this, R.style.PopupDialogNormal, R.layout.dialog_to_system_pemission_page)
        dialog.findViewById<TextView>(R.id.tv_title).text = getString(R.string.title_to_system_permission_page_dialog, "天天老黄历")
        dialog.findViewById<View>(R.id.iv_close).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
            revertSignReminderSwitch()
        })
        dialog.findViewById<View>(R.id.tv_cancel).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
            revertSignReminderSwitch()
        })
        dialog.findViewById<View>(R.id.tv_confirm).setOnClickListener(LimitClickWrapper {
            dialog.dismiss()
            toSystemPermissionPage = true
            AppPermissionHelper.openPermissionSettings(this)
        })
        dialog.show()
    }
}
