package com.bellerio.home.calendar.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.bellerio.app.CalendarBaseActivity
import com.bellerio.data.CalendarSettings
import com.bellerio.databinding.ActivityCustomCalendarBinding
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.preferences.CalendarPrefs
import java.util.Calendar

/**
 * 自定义日历: how the month view looks — one or two text lines per day, standard or large text,
 * weeks starting on Sunday or Monday. The choices apply on save, which also tells the calendar tab
 * to redraw.
 */
class CustomCalendarActivity : CalendarBaseActivity() {

    private lateinit var viewBinding: ActivityCustomCalendarBinding
    private var singleLine = false
    private var standardFontSize = true
    private var weekStart = Calendar.SUNDAY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCustomCalendarBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Unset preferences fall back to two lines and standard text.
        singleLine = CalendarPrefs.isSingleLine() ?: false
        standardFontSize = CalendarPrefs.isStandardFontSize() ?: true
        weekStart = CalendarSettings.getWeekStart(this)

        viewBinding.ivBack.setOnClickListener(LimitClickWrapper { finish() })
        viewBinding.tvSave.setOnClickListener(LimitClickWrapper { save() })
        // Choices stay in these fields until save. Back leaves the stored settings as they were.
        viewBinding.tvSingleLine.setOnClickListener { singleLine = true; refreshOptions() }
        viewBinding.tvDoubleLines.setOnClickListener { singleLine = false; refreshOptions() }
        viewBinding.tvStandard.setOnClickListener { standardFontSize = true; refreshOptions() }
        viewBinding.tvLarge.setOnClickListener { standardFontSize = false; refreshOptions() }
        viewBinding.tvSunday.setOnClickListener { weekStart = Calendar.SUNDAY; refreshOptions() }
        viewBinding.tvMonday.setOnClickListener { weekStart = Calendar.MONDAY; refreshOptions() }
        refreshOptions()
    }

    private fun refreshOptions() {
        markOption(viewBinding.tvSingleLine, singleLine)
        markOption(viewBinding.tvDoubleLines, !singleLine)
        markOption(viewBinding.tvStandard, standardFontSize)
        markOption(viewBinding.tvLarge, !standardFontSize)
        // Any week start other than Monday marks Sunday, and save writes the value back unchanged.
        markOption(viewBinding.tvSunday, weekStart != Calendar.MONDAY)
        markOption(viewBinding.tvMonday, weekStart == Calendar.MONDAY)
    }

    private fun markOption(view: TextView, selected: Boolean) {
        view.isSelected = selected
        // Marks the selected option by color alone: white text on red, or dark text on no
        // background.
        view.setTextColor(if (selected) Color.WHITE else Color.parseColor("#333333"))
        view.setBackgroundColor(if (selected) Color.parseColor("#c3272b") else Color.TRANSPARENT)
    }

    private fun save() {
        CalendarPrefs.setSingleLine(singleLine)
        CalendarPrefs.setStandardFontSize(standardFontSize)
        CalendarSettings.setWeekStart(this, weekStart)
        // setPackage limits the broadcast to this app. The receivers listen for
        // ACTION_REFRESH_MAIN_VIEW.
        sendBroadcast(Intent(ACTION_REFRESH_MAIN_VIEW).setPackage(packageName))
        finish()
    }

    companion object {
        /**
         * Must match the action the receivers register for.
         */
        private const val ACTION_REFRESH_MAIN_VIEW = "action_refresh_main_view_calendar2345"
        private const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun start(context: Context?, source: String?) {
            // A null context does nothing.
            context ?: return
            val intent = Intent(context, CustomCalendarActivity::class.java)
            intent.putExtra(EXTRA_SOURCE, source)
            // Starting from a context that is not an Activity needs a new task, or startActivity
            // throws.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context?, source: String?) = start(context, source)
    }
}
