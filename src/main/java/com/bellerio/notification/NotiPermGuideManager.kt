/*
 * Runs a one- or two-dialog flow that asks the user to turn on app notifications and then the
 * notification channel, opening system settings from each dialog. create builds a manager and at
 * once tries to show the first dialog, unless canShowNotificationGuide, a dead activity or a
 * failed show forbids it. The host must call onResume when it comes back from settings. onResume
 * compares live notification and channel state with the click flags and the state captured at
 * construction, then shows step two, ends the flow, or shows a success toast.
 * notiPermGuideFinished is set by every ending path and stops all later onResume work, and the
 * listener hears about cancel, forbidden and finished outcomes.
 */
package com.bellerio.notification

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntRange
import com.bellerio.R
import com.bellerio.utils.ActivityUtils
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.ImageLoader2
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.NewUserPrefs
import com.bellerio.utils.preferences.SwitchPreferences
import com.rj.util.ToastUtils
import com.rj.util.statistic.StatisticHelper

/**
 * activity may be null or a non-Activity context, which makes the guide report forbidden; from
 * picks the title, content text, statistic events and whether cancel and interval limits apply.
 */
class NotiPermGuideManager(
        private val activity: Context?,
        private val from: Int,
        private val listener: NotiPermGuideListener?
) {

    companion object {
        const val FROM_GENERAL = 1
        const val FROM_FORTUNE = 2
        const val FROM_EVENT_LIST = 4
        const val FROM_EVENT_ADD = 5
        const val FROM_SETTINGS = 6

        /**
         * @param includeResidentNotification if true, the guide is not shown while the resident notification can be shown
         */
        fun create(
                activity: Context?,
                @IntRange(from = FROM_GENERAL.toLong(), to = FROM_EVENT_ADD.toLong()) from: Int,
                includeResidentNotification: Boolean,
                listener: NotiPermGuideListener?
        ): NotiPermGuideManager {
            // Because showing happens inside create, onDialogForbidden can already have fired by
            // the time create returns.
            val manager = NotiPermGuideManager(activity, from, listener)
            manager.showNotiPermGuideDialog(includeResidentNotification)
            return manager
        }
    }

    /**
     * The app-level state is captured once here, so onResume can tell whether a trip to settings
     * from step one changed it.
     */
    private var notificationPermissionGranted: Boolean = false
    private var channelPermissionGranted: Boolean = false
    private var stepOneDialog: Dialog? = null
    private var stepTwoDialog: Dialog? = null
    /**
     * The two click flags are set by the confirm buttons and cleared at the end of each onResume
     * that does not end the flow, so a resume only reacts to a click made since the previous
     * resume.
     */
    private var stepOneOpenClicked: Boolean = false
    private var stepTwoOpenClicked: Boolean = false
    /**
     * Once true, onResume returns at once and no further dialog is shown.
     */
    private var notiPermGuideFinished: Boolean = false

    init {
        notificationPermissionGranted = NotificationHelper.areNotificationsEnabled2()
        channelPermissionGranted = NotificationHelper.isChannelEnabled()
    }

    interface NotiPermGuideListener {
        fun onCancelClicked()
        /**
         * called when the dialog can not be shown
         */
        fun onDialogForbidden()
        /**
         * current push guide process is finished
         */
        fun onNotiPermGuideFinished()
    }

    /**
     * No-op base, so callers override only the callbacks they need.
     */
    open class SimpleNotiPermGuideListener : NotiPermGuideListener {
        override fun onCancelClicked() {}
        override fun onDialogForbidden() {}
        override fun onNotiPermGuideFinished() {}
    }

    /**
     * Lets the host mark step one as clicked when it opened settings some other way, so the next
     * onResume treats the return as a step-one result.
     */
    fun setStepOneClicked(stepOneClicked: Boolean) {
        stepOneOpenClicked = stepOneClicked
    }

    /**
     * Trace: both switches off at construction, user taps step-one confirm and returns with
     * notifications on but the channel off, so step two appears; returning with both on instead
     * ends the flow with a toast.
     */
    fun onResume() {
        if (notiPermGuideFinished) {
            return
        }
        if (!NotificationHelper.areNotificationsEnabled2() || !NotificationHelper.isChannelEnabled()) {
            // Step two is only offered when step one flipped the app-level switch from off to on
            // while the channel stayed off.
            if (stepOneOpenClicked
                    && !notificationPermissionGranted
                    && NotificationHelper.areNotificationsEnabled2()
                    && !NotificationHelper.isChannelEnabled()) {
                showStepTwoDialog()
            }
            // After step two there is no third step, so a return that is still missing a
            // permission ends the flow silently.
            if (stepTwoOpenClicked) {
                dismissAll()
            }
        } else {
            dismissAll()
            // The toast and success event appear only if a confirm button was used, not when
            // permissions were already on for another reason.
            if (stepOneOpenClicked || stepTwoOpenClicked) {
                // Step one or two has been clicked
                ToastUtils.showResource(getOpenSuccessToast())
                val event = getOpenSuccessEvent()
                if (event.isNotBlank()) {
                    StatisticHelper.reportEvent(event)
                }
            }
            return
        }
        stepOneOpenClicked = false
        stepTwoOpenClicked = false
    }

    /**
     * Checks run in order and the first failing one wins: first the resident notification, then,
     * for FROM_GENERAL only, the cancel limit, the quiet days after first home entry, and the
     * minimum interval. Example: with an interval of 7 and the last show 7 days ago, the result is
     * true; with 3 quiet days and a first entry 2 days ago, it is false.
     */
    private fun canShowNotificationGuide(includeResidentNotification: Boolean): Boolean {
        if (includeResidentNotification
                && NotificationHelper.canShowResidentNotification()) {
            return false
        }
        // only forbid dialog for FROM_GENERAL
        if (from != FROM_GENERAL) {
            return true
        }
        // close notification permission guide forever if total cancel times reach limit
        if (SwitchPreferences.notiPermGuideCancelTimes >= SwitchPreferences.notiPermGuideCancelTimesForbidShow) {
            return false
        }
        // do not show the guide within the given days after first entering the home screen
        val firstEntryHomeTime = NewUserPrefs.getFirstEntryHomeTime()
        val daysNotShowAfterActivate = SwitchPreferences.notiPermGuideDaysNotShowAfterActivate
        if (CalendarUtils.daysBetween(firstEntryHomeTime, System.currentTimeMillis()) < daysNotShowAfterActivate) {
            return false
        }
        // minimum days between two shows of the guide
        val showTimeStamp = SwitchPreferences.notiPermGuideShowTimeStamp
        val showInterval = SwitchPreferences.notiPermGuideShowInterval
        return CalendarUtils.daysBetween(showTimeStamp, System.currentTimeMillis()) >= showInterval
    }

    private fun createDialog(context: Context, contentView: View): Dialog {
        return NotiPermGuideDialog(context, contentView)
    }

    /**
     * Neither the back key nor a tap outside can close the dialog, so it ends only through its
     * buttons or the dismiss helpers.
     */
    private class NotiPermGuideDialog internal constructor(
            context: Context,
            private val contentView: View
    ) : Dialog(context, R.style.PopupDialogNormal) {

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            setContentView(contentView)
            val window = window
            if (window != null) {
                val windowParams = window.attributes
                // The width is the full screen width minus a 30dp margin on each side.
                val guideLayoutWidth = DimenUtils.getScreenWidth() - 2 * DimenUtils.dpToPx(30f)
                windowParams.width = guideLayoutWidth
                window.attributes = windowParams
            }
            setCanceledOnTouchOutside(false)
            setCancelable(false) // disable click back key
        }
    }

    /**
     * @param includeResidentNotification if true, the guide is not shown while the resident notification can be shown
     */
    private fun showNotiPermGuideDialog(includeResidentNotification: Boolean) {
        // A forbidden start also marks the flow finished, so a later onResume does nothing.
        if (activity == null || !ActivityUtils.isActivityAlive(activity as? Activity) || !canShowNotificationGuide(includeResidentNotification)) {
            notiPermGuideFinished = true
            listener?.onDialogForbidden()
            return
        }

        // Only general shows store the timestamp that the interval check in
        // canShowNotificationGuide reads.
        if (from == FROM_GENERAL) {
            // record guide show time
            SwitchPreferences.recordNotiPermGuideShowTime()
        }

        val inflater = LayoutInflater.from(activity)
        val contentView = inflater.inflate(R.layout.dialog_noti_perm_guide, null)
        val tvTitle: TextView = contentView.findViewById(R.id.tv_noti_perm_guide_title)
        val tvContent: TextView = contentView.findViewById(R.id.tv_noti_perm_guide_content)
        val flGuideImage: View = contentView.findViewById(R.id.fl_noti_pms_guide)
        val ivGuideImage: ImageView = contentView.findViewById(R.id.iv_noti_perm_guide)
        val tvCancel: TextView = contentView.findViewById(R.id.tv_noti_perm_guide_cancel)
        val tvConfirm: TextView = contentView.findViewById(R.id.tv_noti_perm_guide_confirm)
        val viewDivider: View = contentView.findViewById(R.id.view_noti_perm_guide_action_divider)

        // When adding an event while a resident notification can be shown, the dialog turns into a
        // single acknowledge button with no image and no settings action.
        if (NotificationHelper.canShowResidentNotification() && from == FROM_EVENT_ADD) {
            tvConfirm.visibility = View.GONE
            viewDivider.visibility = View.GONE
            flGuideImage.visibility = View.GONE
            tvCancel.setText(R.string.noti_perm_guide_know)
        } else {
            tvConfirm.visibility = View.VISIBLE
            viewDivider.visibility = View.VISIBLE
            flGuideImage.visibility = View.VISIBLE
            tvCancel.setText(R.string.noti_perm_guide_cancel)

            ImageLoader2.load(
                    activity,
                    "file:///android_asset/notification_pms_guide_step_one.gif",
                    ivGuideImage,
                    null
            )
        }

        val title = if (from == FROM_EVENT_LIST) {
            R.string.noti_perm_guide_title_event_list
        } else if (from == FROM_EVENT_ADD) {
            R.string.noti_perm_guide_title_event_add
        } else {
            R.string.noti_perm_guide_title
        }

        val content = when (from) {
            FROM_EVENT_LIST -> {
                val appName = "天天老黄历"
                activity.getString(R.string.notification_open_tips, appName)
            }
            FROM_EVENT_ADD -> {
                val appName = "天天老黄历"
                activity.getString(R.string.edit_event_main_tips, appName)
            }
            FROM_FORTUNE -> {
                activity.getString(R.string.noti_perm_guide_content_fortune)
            }
            else -> {
                activity.getString(R.string.noti_perm_guide_content_main)
            }
        }

        tvTitle.setText(title)
        tvContent.setText(content)

        // Cancel ends the whole flow; for FROM_GENERAL it also raises the count that can block the
        // guide for good.
        tvCancel.setOnClickListener(LimitClickWrapper {
            notiPermGuideFinished = true
            listener?.onCancelClicked()
            dismissStepOneDialog()
            if (from == FROM_GENERAL) {
                StatisticHelper.reportEvent("开启推送通知弹窗（通用）-取消-点击")
                SwitchPreferences.incrementNotiPermGuideCancelTimes()
            }
        })

        tvConfirm.setOnClickListener(LimitClickWrapper {
            stepOneOpenClicked = true
            NotificationHelper.openNotificationSettings(activity)
            // For FROM_GENERAL, step one stays on screen while settings is open, so onResume can
            // replace it with step two or close it; other sources close it right away.
            if (from != FROM_GENERAL) {
                dismissStepOneDialog()
            }
            val event = when (from) {
                FROM_EVENT_LIST -> {
                    "记事提醒-重要提示弹窗-去开启-点击"
                }
                FROM_EVENT_ADD -> {
                    "记事提醒-提示弹窗-去开启-点击"
                }
                FROM_FORTUNE -> {
                    "开启推送通知弹窗（运势）-去开启-点击"
                }
                else -> {
                    "开启推送通知弹窗（通用）-去开启-点击"
                }
            }
            StatisticHelper.reportEvent(event)
        })

        stepOneDialog = createDialog(activity, contentView)
        // show can throw, for example if the window is no longer valid; that case is handled like
        // a forbidden guide.
        try {
            stepOneDialog?.show()
            val event = when (from) {
                FROM_EVENT_LIST -> {
                    "记事提醒-重要提示弹窗-曝光"
                }
                FROM_EVENT_ADD -> {
                    "记事提醒-提示弹窗-曝光"
                }
                // An empty name means no exposure event is reported for FROM_FORTUNE.
                FROM_FORTUNE -> ""
                else -> {
                    "开启推送通知弹窗（通用）-曝光"
                }
            }
            if (event.isNotBlank()) {
                StatisticHelper.reportEvent(event)
            }
        } catch (t: Throwable) {
            notiPermGuideFinished = true
            listener?.onDialogForbidden()
        }
    }

    private fun showStepTwoDialog() {
        // Only liveness is checked here; the preference limits were already passed when step one
        // was shown.
        if (activity == null || !ActivityUtils.isActivityAlive(activity as? Activity)) {
            notiPermGuideFinished = true
            listener?.onDialogForbidden()
            return
        }
        val inflater = LayoutInflater.from(activity)
        val contentView = inflater.inflate(R.layout.dialog_noti_perm_guide_step_two, null)
        val ivGuideImage: ImageView = contentView.findViewById(R.id.iv_noti_perm_guide)
        val tvCancel: TextView = contentView.findViewById(R.id.tv_noti_perm_guide_cancel)
        val tvConfirm: TextView = contentView.findViewById(R.id.tv_noti_perm_guide_confirm)

        ImageLoader2.load(
                activity,
                "file:///android_asset/notification_pms_guide_step_two.gif",
                ivGuideImage,
                null
        )

        tvCancel.setOnClickListener(LimitClickWrapper {
            notiPermGuideFinished = true
            listener?.onCancelClicked()
            dismissStepTwoDialog()
        })

        tvConfirm.setOnClickListener(LimitClickWrapper {
            stepTwoOpenClicked = true
            NotificationHelper.openNotificationSettings(activity)
            if (from != FROM_GENERAL) {
                dismissStepTwoDialog()
            }
            StatisticHelper.reportEvent("开启推送弹窗-第二层级-去开启-点击")
        })

        stepTwoDialog = createDialog(activity, contentView)
        // Step one is closed before step two is shown, so only one guide dialog is visible at a
        // time.
        dismissStepOneDialog()
        try {
            stepTwoDialog?.show()
            StatisticHelper.reportEvent("开启推送弹窗-第二层级-曝光")
        } catch (t: Throwable) {
            notiPermGuideFinished = true
            listener?.onDialogForbidden()
        }
    }

    /**
     * The finished flag and the listener callback come before the dismiss calls, so the listener
     * is notified even if a dismiss throws.
     */
    private fun dismissAll() {
        try {
            notiPermGuideFinished = true
            listener?.onNotiPermGuideFinished()
            val dialog1 = stepOneDialog
            if (dialog1 != null && dialog1.isShowing) {
                dialog1.dismiss()
            }
            val dialog2 = stepTwoDialog
            if (dialog2 != null && dialog2.isShowing) {
                dialog2.dismiss()
            }
        } catch (t: Throwable) {}
    }

    /**
     * Errors from dismissing, such as a detached window, are swallowed so that button handlers do
     * not crash.
     */
    private fun dismissStepOneDialog() {
        try {
            stepOneDialog?.dismiss()
        } catch (t: Throwable) {}
    }

    private fun dismissStepTwoDialog() {
        try {
            stepTwoDialog?.dismiss()
        } catch (t: Throwable) {}
    }

    /**
     * FROM_FORTUNE gets its own subscribe-success text; every other source shares a generic opened
     * message.
     */
    private fun getOpenSuccessToast(): Int {
        return when (from) {
            FROM_FORTUNE -> R.string.noti_perm_guide_subscribe_fortune_success
            else -> R.string.noti_perm_guide_opened_toast
        }
    }

    /**
     * An unknown from gives an empty name, which onResume skips instead of reporting.
     */
    private fun getOpenSuccessEvent(): String {
        return when (from) {
            FROM_EVENT_LIST, FROM_EVENT_ADD -> "记事提醒-开启推送成功"
            FROM_FORTUNE -> "运势页-开启推送成功"
            FROM_SETTINGS -> "设置页-开启推送成功"
            FROM_GENERAL -> "开启推送通知弹窗（通用）-开启推送成功"
            else -> ""
        }
    }

}
