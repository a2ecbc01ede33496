/*
 * Shows a bottom-anchored dialog with two wheels for choosing a year and a month, and reports the
 * confirmed pair to a listener. The wheels are filled inside the Dialog's onCreate, which Android
 * runs on the first show, not at construction. The year wheel offers the reference calendar's year
 * plus or minus one, and the month wheel offers 1 to 12. Both start at the default calendar's year
 * and month. onValueChange keeps selectYear and selectMonth current, and the confirm button passes
 * them to OnDataPickerListener before dismissing.
 */
package com.bellerio.view

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bellerio.R
import com.bellerio.bean.TinyPickerValue
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.LimitClickWrapper
import com.bellerio.utils.OnLimitClickListener
import java.util.Calendar

/**
 * 类描述：月份选择器（仅年、月）
 *
 */
class MonthOfYearPicker(val context: Context, calendar: Calendar?, defaultCalendar: Calendar?) : OnLimitClickListener, TinyNumberPicker.OnValueChangeListener<TinyPickerValue> {
    private lateinit var dialog : Dialog
    private lateinit var dialogContentView : View
    private lateinit var titleView : TextView
    private lateinit var cancelView : TextView
    private lateinit var confirmView : TextView
    private lateinit var yearWheelView : TinyNumberPicker<TinyPickerValue>
    private lateinit var monthWheelView : TinyNumberPicker<TinyPickerValue>
    private val calendar: Calendar
    private val defaultCalendar: Calendar
    private var onDataPickerListener : OnDataPickerListener? = null
    private var selectYear = 0
    private  var selectMonth = 0
    private val yearData = arrayListOf<TinyPickerValue>()
    private val monthData = arrayListOf<TinyPickerValue>()

    init {
        this.calendar = calendar ?: Calendar.getInstance()
        // With no default given, the initial selection is the reference date itself.
        this.defaultCalendar = defaultCalendar ?: this.calendar
        initView()
    }

    private fun initView() {
        dialogContentView = LayoutInflater.from(context).inflate(R.layout.dialog_two_wheel_picker, null)
        titleView = dialogContentView.findViewById(R.id.popup_title_text)
        titleView.setText(context.getString(R.string.picker_month_select))

        confirmView = dialogContentView.findViewById(R.id.popup_button_confirm)
        confirmView.setOnClickListener(LimitClickWrapper(this))

        cancelView = dialogContentView.findViewById(R.id.popup_button_cancel)
        cancelView.setOnClickListener(LimitClickWrapper(this))

        yearWheelView = dialogContentView.findViewById(R.id.popup_content_wheel1)
        monthWheelView = dialogContentView.findViewById(R.id.popup_content_wheel2)

        yearWheelView.setOnValueChangedListener(this)
        monthWheelView.setOnValueChangedListener(this)

        dialog = object : Dialog(context, R.style.PopupDialogAlertPick) {
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(dialogContentView)
                var window = window
                window?.setGravity(Gravity.BOTTOM)
                var attributes = window?.attributes
                attributes?.width = DimenUtils.getScreenWidth()
                setCanceledOnTouchOutside(true)


                // 初始化
                calendar.firstDayOfWeek = CalendarUtils.getWeekStartSetting(context)
                // For reference year Y the entries are Y-1, Y and Y+1, each labelled with the year
                // suffix.
                val year = calendar.get(Calendar.YEAR)
                yearData.add(TinyPickerValue("${year - 1}年", year - 1))
                yearData.add(TinyPickerValue("${year}年", year))
                yearData.add(TinyPickerValue("${year + 1}年", year + 1))

                val selectYear = defaultCalendar.get(Calendar.YEAR)
                for (i in 1 .. 12) {
                    monthData.add(TinyPickerValue("${i}月", i))
                }
                // Calendar.MONTH is zero-based, so adding 1 makes it match the 1..12 values in
                // monthData.
                val selectMonth = defaultCalendar.get(Calendar.MONTH) + 1

                // The year wheel's values are the years themselves rather than list indexes, so a
                // default year of Y+1 selects the third entry.
                yearWheelView.maxValue = yearData[2].value
                yearWheelView.minValue = yearData[0].value
                yearWheelView.displayedValues = yearData
                yearWheelView.value = selectYear

                monthWheelView.maxValue = monthData.size
                monthWheelView.minValue = 1
                monthWheelView.displayedValues = monthData
                monthWheelView.value = selectMonth

                // The local vals shadow the fields, so the qualified names are needed to store
                // them. This lets confirming without scrolling report the default year and month.
                this@MonthOfYearPicker.selectYear = selectYear
                this@MonthOfYearPicker.selectMonth = selectMonth
            }
        }
    }

    /**
     * 设置监听器
     */
    fun setOnDataPickerListener(listener: OnDataPickerListener?) : MonthOfYearPicker {
        onDataPickerListener = listener
        return this
    }

    /**
     * 显示
     */
    fun show() {
        var year = calendar.get(Calendar.YEAR)
        var defaultYear = defaultCalendar.get(Calendar.YEAR)
        // The year wheel holds only three years, so a default year outside that range cannot be
        // selected and the dialog is not shown at all.
        if (defaultYear >= year - 1 && defaultYear <= year + 1) {
            try {
                dialog.show()
            } catch (ex :Throwable) {
            }
        }
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View?) {
        // The reported values come from the fields that onValueChange updates, not from the wheels
        // at click time.
        if (view == confirmView) {
            // 回调
            onDataPickerListener?.onDataPick(this, selectYear, selectMonth)
            dialog.dismiss()

        } else if (view == cancelView) {
            dialog.dismiss()
        }
    }

    /**
     * Which field to update is chosen by comparing the picker with the two wheels. The value is
     * read from the wheel rather than from newVal.
     */
    override fun onValueChange(picker: TinyNumberPicker<*>?, oldVal: TinyPickerValue?, newVal: TinyPickerValue?) {
        when(picker) {
            yearWheelView -> selectYear = yearWheelView.value
            monthWheelView -> selectMonth = monthWheelView.value
        }
    }

    /**
     * 监听器
     */
    interface OnDataPickerListener {
        /**
         * selectMonth is 1-based (1 to 12), unlike Calendar.MONTH.
         */
        fun onDataPick(dialog: MonthOfYearPicker?, selectYear: Int, selectMonth: Int)
    }
}
