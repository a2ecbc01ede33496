/*
 * Shows the detail page for one reminder event: a schedule, anniversary, birthday or countdown.
 * The event id, a ready-made relative-day label and a history flag arrive as intent extras, and
 * initView reads them before the first bindEvent(false). A broadcast receiver, registered before
 * that first bind and removed in onDestroy, calls bindEvent(true) after an edit. That second bind
 * skips the background and recomputes the relative-day label through handleEditTime. Because the
 * repeat type is stored in bindEvent, both date formatters must run after it is set.
 */
package com.bellerio.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.bellerio.R
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.bean.EventEntry
import com.bellerio.databinding.ActivityReminderEventDetailBinding
import com.bellerio.event.EventStore
import com.bellerio.event.ReminderHelper
import com.bellerio.event.ReminderHelper.ReminderType
import com.bellerio.event.RepeatHelper.RepeatType
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.view.CommonDialog
import com.rj.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

/**
 * 回忆、纪念、倒数、提醒事件详情
 */
class ReminderEventDetailActivity: CalendarBaseActivity() {

    private lateinit var binding: ActivityReminderEventDetailBinding

    private lateinit var activity: ReminderEventDetailActivity

    /**
     * Zero means no event, and bindEvent then binds nothing.
     */
    private var eventId = 0L

    /**
     * Relative-day label such as "今天" or "3天后". It starts as the value passed in and is replaced
     * by handleEditTime after an edit.
     */
    private var diffDay: String? = null

    private var isHistory: Boolean = false

    /**
     * Assigned in bindEvent before any formatter reads it, since the schedule and birthday
     * formatters depend on it.
     */
    private lateinit var repeatType: RepeatType

    private var reminderTypes: List<ReminderType>? = null

    /**
     * Start time seen on the last bind. handleEditTime compares against it to decide whether the
     * label must be recomputed.
     */
    private var originDtstart: Long = 0

    /**
     * Header date with the weekday appended, formatted in the default locale.
     */
    private var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy/MM/ddEE")

    companion object {
        internal const val EXTRA_EVENT_ID = "extra_key_event_id"

        internal const val EXTRA_IS_HISTORY = "extra_key_is_history"

        internal const val EXTRA_DIFF_DAY = "extra_key_diff_day"

        // The map keys match the ones initView reads back as intent extras.
        fun start(context: Context, eventId: Long, diffDay: String, isHistory: Boolean) {
            val map = HashMap<String, Any>().apply {
                put(EXTRA_EVENT_ID, eventId)
                put(EXTRA_DIFF_DAY, diffDay)
                put(EXTRA_IS_HISTORY, isHistory)
            }
            CalendarUtils.startActivity(context, ReminderEventDetailActivity::class.java, map)
        }
    }

    private val extraReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_reminder_event_info_changed_calendar2345" == intent.action) {
                // Rebinds with isFromExtra true, so the header background is kept and the
                // relative-day label is recalculated.
                postImmediately {
                    bindEvent(true)
                }
            }
        }
    }

    /**
     * 生成日期字符串
     */
    private fun generateDateString(eventEntry: EventEntry): String {
        val ms = eventEntry.dtstart
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = ms
        return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(calendar.time)
    }

    /**
     * 生成日期字符串
     */
    private fun generateScheduleDateString(eventEntry: EventEntry): String {
        val ms = eventEntry.dtstart
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = ms
        // A non-repeating schedule shows its year, while a repeating one omits it because the date
        // recurs.
        val ret = if (repeatType == RepeatType.REPEAT_TYPE_NO_REPEAT) {
            SimpleDateFormat("yyyy年MM月dd日 EEaHH:mm", Locale.getDefault()).format(calendar.time)
        } else {
            SimpleDateFormat("MM月dd日 EEaHH:mm", Locale.getDefault()).format(calendar.time)
        }
        return ret
    }

    private fun handleEditTime(title: String, dtstart: Long, nextComingDay: Long) {
        // Work is done only when the start time differs from the last one seen; otherwise the
        // header stays as it was.
        if (originDtstart != dtstart) {
            originDtstart = dtstart
            val currentTimeMillis = System.currentTimeMillis()
            //计算是前/后多少天
            var diffDays = CalendarUtils.daysBetween(dtstart, currentTimeMillis)
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = dtstart

            // Moves the date forward one year at a time until it is less than a year back. For
            // example, 400 days back becomes the same day one year later, about 35 days back.
            while (diffDays >= 365) {
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 1)
                diffDays = CalendarUtils.daysBetween(calendar.timeInMillis, currentTimeMillis)
            }

            if (diffDays <= 0) {
                diffDay = when (diffDays) {
                    0L -> "今天"
                    -1L -> "明天"
                    else -> "${-diffDays}天后"
                }

            } else {
                // A past date is shown as elapsed days only for history entries; other entries
                // count forward to the next occurrence instead.
                diffDay = if (isHistory) {
                    when (diffDays) {
                        1L -> "昨天"
                        2L -> "前天"
                        else -> "${diffDays}天前"
                    }
                } else {
                    //重新计算
                    val modifyDiffDays = CalendarUtils.daysBetween(nextComingDay, currentTimeMillis)
                    // For example, a value of -10 yields "10天后".
                    when (modifyDiffDays) {
                        -1L -> "明天"
                        else -> "${-modifyDiffDays}天后"
                    }
                }
            }
            setTitleAndDiffDay("$title")
        }
    }

    private fun bindEvent(isFromExtra: Boolean) {
        // With no valid id, neither the fields nor the delete and edit buttons are bound.
        if (eventId > 0) {
            val eventEntry = EventStore.getEventById(activity, eventId)
            reminderTypes = ReminderHelper.getRemindersForEvent(activity, eventId)

            if (null != eventEntry) {
                // Only the first bind seeds originDtstart, so the later comparison in
                // handleEditTime sees the pre-edit start time.
                if (!isFromExtra) {
                    originDtstart = eventEntry.dtstart
                }
                repeatType = eventEntry.repeatType
                when (eventEntry.type) {
                    //日程提醒
                    0 -> {
                        if (!isFromExtra) {
                            binding.titleLayout.setBackgroundResource(R.drawable.bg_detail_schedule_reminder_event)
                        }
                        binding.timeText.text = generateScheduleDateString(eventEntry)
                        binding.reminderOrRepeatHintText.text = getString(R.string.event_repeat)
                        binding.reminderOrRepeatText.text = repeatType.getName()
                        binding.dividerView.visibility = View.INVISIBLE
                        binding.scheduleTitleLayout.visibility = View.VISIBLE
                        binding.scheduleTitleText.text = eventEntry.title
                    }
                    // 回忆日(纪念日)
                    2 -> {
                        if (!isFromExtra) {
                            binding.titleLayout.setBackgroundResource(R.drawable.bg_detail_anniversary_reminder_event)
                            setTitleAndDiffDay("${eventEntry.title}纪念日")
                        } else {
                            handleEditTime("${eventEntry.title}纪念日", eventEntry.dtstart, eventEntry.nextComingDay)

                        }
                        binding.timeText.text = generateDateString(eventEntry)
                        setReminderAndRemarks(eventEntry.description)
                    }
                    // 生日
                    1, 1001 -> {
                        if (!isFromExtra) {
                            binding.titleLayout.setBackgroundResource(R.drawable.bg_detail_birthday_reminder_event)
                            setTitleAndDiffDay("${eventEntry.title}生日")
                        } else {
                            handleEditTime("${eventEntry.title}生日", eventEntry.dtstart, eventEntry.nextComingDay)
                        }

                        binding.timeText.text = generateBirthDateString(eventEntry)
                        setReminderAndRemarks(eventEntry.description)
                    }
                    // 倒数日
                    else -> {
                        if (!isFromExtra) {
                            binding.titleLayout.setBackgroundResource(R.drawable.bg_detail_count_down_day_reminder_event)
                            setTitleAndDiffDay(eventEntry.title)
                        } else {
                            handleEditTime(eventEntry.title, eventEntry.dtstart, eventEntry.nextComingDay)
                        }
                        binding.timeText.text = generateDateString(eventEntry)
                        setReminderAndRemarks(eventEntry.description)
                    }
                }

                // The listener is reset on every bind and captures the entry loaded in this bind.
                // The page closes only if the delete succeeds.
                binding.deleteImage.setOnClickListener(LimitClickWrapper {
                    val commonDialog = CommonDialog(activity)
                    commonDialog.setContent(getString(R.string.reminder_event_delete_confirm))
                    commonDialog.setContentGravity(Gravity.CENTER)
                    commonDialog.setOnConfirmListener {
                        val isSuccess = EventStore.deleteEvent(activity, eventEntry)
                        if (isSuccess) {
                            ToastUtils.showResource(R.string.event_deleted)
                            finish()
                        }
                    }
                    commonDialog.showAndReport()
                })
            }

            // Set even when the event could not be loaded, as long as the id is positive.
            binding.editImage.setOnClickListener(LimitClickWrapper {
                EditEventInfoActivity.startEditEventHideCursor(activity, eventId)
            })
        }
    }

    /**
     * 生成日期字符串
     */
    private fun generateBirthDateString(eventEntry: EventEntry): String {
        val ms = eventEntry.dtstart
        var calendar = Calendar.getInstance()
        calendar.timeInMillis = ms
        // This also reads repeatType, so it depends on bindEvent having stored it first.
        val ret = if (repeatType == RepeatType.REPEAT_TYPE_NO_REPEAT) {
            SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(calendar.time)
        } else {
            SimpleDateFormat("MM月dd日", Locale.getDefault()).format(calendar.time)

        }
        return ret
    }

    /**
     * 设置标题和距今天数
     */
    private fun setTitleAndDiffDay(title: String) {
        binding.otherTitleLayout.visibility = View.VISIBLE
        binding.currDateText.visibility = View.VISIBLE
        binding.countDownHintText.visibility = View.VISIBLE
        binding.contDownDayText.visibility = View.VISIBLE
        // Shows today's date whether or not a relative-day label exists.
        binding.currDateText.text = dateFormat.format(System.currentTimeMillis())
        // With a null label, only the visibility and date above apply.
        diffDay?.let {
            // Resets the layout to its top-aligned form first, since an earlier bind may have
            // switched it to the centered form below.
            binding.currDateAndHintLayout.minimumHeight = 0
            binding.currDateAndHintLayout.gravity = Gravity.TOP
            val marginLayoutParams = (binding.currDateAndHintLayout.layoutParams as ViewGroup.MarginLayoutParams)
            marginLayoutParams.topMargin = DimenUtils.dpToPx(24.5f)

            // One-word labels become a single sentence, such as "明天是X生日", with the count hidden
            // and the text vertically centered.
            if ("前天" == it || "昨天" == it || "今天" == it || "明天" == it) {
                binding.countDownHintText.text = it + "是" + title
                binding.contDownDayText.visibility = View.GONE
                binding.currDateAndHintLayout.minimumHeight = DimenUtils.dpToPx(173f)
                binding.currDateAndHintLayout.gravity = Gravity.CENTER_VERTICAL
                marginLayoutParams.topMargin = DimenUtils.dpToPx(0f)

            } else {
                // "5天前" becomes the hint "距离…已过去" with the count "5天". A "后" label yields "还有"
                // with its suffix removed in the same way.
                if (it.contains("前")) {
                    binding.countDownHintText.text = "距离" + title + "已过去"
                    binding.contDownDayText.text = it.replace("前", "")
                } else {
                    if (it.contains("后")) {
                        binding.countDownHintText.text = "距离" + title + "还有"
                        binding.contDownDayText.text = it.replace("后", "")
                    }
                }
            }
        }
    }

    private fun setReminderAndRemarks(description: String?) {
        binding.remarksLayout.visibility = View.VISIBLE
        // A null or empty list falls back to the not-remind name. Otherwise the names are joined
        // with full-width commas, for example "A，B".
        reminderTypes?.takeIf { it.isEmpty().not() }?.let {
            val sb = StringBuffer()
            var first = true
            for (rt in it) {
                if (!first) {
                    sb.append("，")
                }
                sb.append(rt.getName())
                first = false
            }
            binding.reminderOrRepeatText?.text = sb
        } ?: run {
            binding.reminderOrRepeatText.text = ReminderType.RT_NOT_REMIND.getName()
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either case shows "无".
        binding.remarksText?.text = if (TextUtils.isEmpty(description)) "无" else description
    }

    private fun registerExtraEvent() {
        // Registration failures are only logged, so the page still opens without live updates.
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction("action_reminder_event_info_changed_calendar2345")
            registerReceiver(extraReceiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unRegisterExtraEvent() {
        // Unregistering a receiver that was never registered throws. That exception is caught here
        // and only logged.
        try {
            unregisterReceiver(extraReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initView() {
        // Registered before the first bind, so an edit broadcast arriving any time after this
        // point triggers a rebind.
        registerExtraEvent()

        intent?.apply {
            eventId = getLongExtra(EXTRA_EVENT_ID, 0L)
            diffDay = getStringExtra(EXTRA_DIFF_DAY)
            isHistory = getBooleanExtra(EXTRA_IS_HISTORY, false)
        }

        binding.titleBackImage.setOnClickListener(LimitClickWrapper {
            finish()
        })
        bindEvent(false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderEventDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Kept so the listener lambdas can pass this activity as a Context.
        activity = this@ReminderEventDetailActivity
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        unRegisterExtraEvent()
    }

}
