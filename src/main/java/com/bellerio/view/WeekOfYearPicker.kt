/*
 * Shows a bottom dialog with two wheels: one for a year (the year before, of and after `calendar`)
 * and one for a week inside it. On confirm it hands the chosen pair to an OnDataPickerListener.
 * The constructor only inflates views and builds the dialog. The wheels are filled in the dialog's
 * onCreate, starting at defaultCalendar's year and week. Turning the year wheel rebuilds the week
 * list through calculateWeekRange and getStartEndOfWeek, and lowers the chosen week if the new
 * year ends earlier.
 */
package com.bellerio.view

import android.app.Dialog
import android.content.Context
import android.os.Build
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
import java.text.SimpleDateFormat
import java.util.Calendar

class WeekOfYearPicker(val context: Context,calendar:Calendar?,defaultCalendar:Calendar?):OnLimitClickListener,TinyNumberPicker.OnValueChangeListener<TinyPickerValue>{
    private var onDataPickerListener:OnDataPickerListener? = null
    private var calendar:Calendar = calendar ?: Calendar.getInstance()
    /**
     * When defaultCalendar is null this is the same object as calendar, so the firstDayOfWeek set
     * in onCreate also changes how its WEEK_OF_YEAR is read.
     */
    private var defaultCalendar:Calendar = defaultCalendar ?: this.calendar
    private lateinit var dialogContentView: View
    private lateinit var dialog: Dialog
    private lateinit var titleView:TextView
    private lateinit var confirmView:TextView
    private lateinit var cancelView:TextView
    private lateinit var yearWheelView:TinyNumberPicker<TinyPickerValue>
    private lateinit var weekWheelView:TinyNumberPicker<TinyPickerValue>
    private var selectYear:Int = 0  //选择的年
    private var selectWeek:Int = 0  //选择的周
    /**
     * Filled in the dialog's onCreate by appending, without clearing first.
     */
    private val yearData = ArrayList<TinyPickerValue>()
    private val weekData = ArrayList<TinyPickerValue>()

    init {
        initView()
    }
    /**
     * Rebuilds weekData for `year`. Each entry has the label "第N周" with the week's date range
     * below it, and the week number as its value. Weeks for which getStartEndOfWeek returns null
     * are left out, so weekData can hold fewer entries than the week count.
     */
    private fun calculateWeekRange(year: Int){
        weekData.clear()
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = CalendarUtils.getWeekStartSetting(context)
        cal.set(Calendar.YEAR,year)
        var weekOfYear:Int
        // Below API 24 the week count is read from WEEK_OF_YEAR on 31 December. If that day
        // already falls in next year's week 1, the day one week earlier is read instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            weekOfYear = cal.weeksInWeekYear
        }else{
            cal.set(year,Calendar.DECEMBER,31,23,59)
            weekOfYear = cal.get(Calendar.WEEK_OF_YEAR)
            // Example: if 31 December is counted as week 1 of the next year, the code reads 24
            // December instead, which gives the real last week, such as 52.
            if (weekOfYear == 1){
                cal.add(Calendar.DAY_OF_MONTH,-7)
                weekOfYear = cal.get(Calendar.WEEK_OF_YEAR)
            }
        }

        (1..weekOfYear).forEach{
            val startEndOfWeek = getStartEndOfWeek(year, it)
            if (startEndOfWeek != null){
                val week = "第${it}周\n\n\n$startEndOfWeek"
                weekData.add(TinyPickerValue(week,it))
            }

        }

    }
    /**
     * Finds a week's first day by clearing the calendar, then setting only the week and the year.
     * With no weekday set, the date falls on the configured first day of the week. Returns a range
     * such as "03.04-03.10", or null for a week that wraps into the next year.
     */
    private fun getStartEndOfWeek(year: Int,week:Int):String?{
        val cal = Calendar.getInstance()
        cal.firstDayOfWeek = CalendarUtils.getWeekStartSetting(context)
        cal.clear()
        cal.set(Calendar.WEEK_OF_YEAR,week)
        cal.set(Calendar.YEAR,year)
        val startMonth = cal.get(Calendar.MONTH)
        val sdf = SimpleDateFormat("MM.dd")
        val startDateTime = sdf.format(cal.time)
        cal.add(Calendar.DAY_OF_MONTH,6)
        val endMonth = cal.get(Calendar.MONTH)
        // Any week except week 1 that starts in December and ends in January is dropped. For
        // example, a range of 12.29-01.04 gives null.
        if (week != 1 && startMonth == Calendar.DECEMBER && endMonth == Calendar.JANUARY){
            return null
        }
        val endDateTime = sdf.format(cal.time)
        return "$startDateTime-$endDateTime"
    }

    /**
     * The maximum comes from the list size. If the old week is past the new year's last week it is
     * lowered: a selected week of 53 becomes 52 when the last entry's value is 52.
     */
    private fun refreshWeekWheelView(year: Int){
        calculateWeekRange(year)
        weekWheelView.setMinValue(1)
        weekWheelView.setMaxValue(weekData.size)
        weekWheelView.setDisplayedValues(weekData)
        val value = weekData.last().value
        if(selectWeek > value){
            weekWheelView.value = value
            selectWeek = value
        }
        weekWheelView.postInvalidate()
    }

    /**
     * Both buttons go through LimitClickWrapper to onClick, and both wheels report to
     * onValueChange.
     */
    private fun initView(){
        val inflater = LayoutInflater.from(context)
        dialogContentView = inflater.inflate(R.layout.dialog_week_of_year_picker,null)
        titleView = dialogContentView.findViewById(R.id.popup_title_text)
        confirmView = dialogContentView.findViewById(R.id.popup_button_confirm)
        confirmView.setOnClickListener(LimitClickWrapper(this))
        cancelView = dialogContentView.findViewById(R.id.popup_button_cancel)
        cancelView.setOnClickListener(LimitClickWrapper(this))
        yearWheelView = dialogContentView.findViewById(R.id.popup_content_wheel_year)
        weekWheelView = dialogContentView.findViewById(R.id.popup_content_wheel_week)
        yearWheelView.setOnValueChangedListener(this)
        weekWheelView.setOnValueChangedListener(this)
        this.dialog = object :Dialog(context,R.style.PopupDialogAlertPick){
            override fun onCreate(savedInstanceState: Bundle?) {
                super.onCreate(savedInstanceState)
                setContentView(dialogContentView)
                window?.setGravity(Gravity.BOTTOM)
                window?.attributes?.width = DimenUtils.getScreenWidth()
                setCanceledOnTouchOutside(true)

                // This affects WEEK_OF_YEAR at 130 only when defaultCalendar is this same object.
                calendar.firstDayOfWeek = CalendarUtils.getWeekStartSetting(context)
                val nowYear = calendar[Calendar.YEAR]

                yearData.add(TinyPickerValue("${nowYear-1}年",nowYear-1))
                yearData.add(TinyPickerValue("${nowYear}年",nowYear))
                yearData.add(TinyPickerValue("${nowYear+1}年",nowYear+1))

                // Local values that shadow the fields. They are copied into the fields at the end,
                // so confirming without turning a wheel returns these defaults.
                val selectYear = defaultCalendar[Calendar.YEAR]
                calculateWeekRange(selectYear)

                val selectWeek = defaultCalendar[Calendar.WEEK_OF_YEAR]
                // The year range comes from `calendar`, while the chosen year and the week list
                // come from defaultCalendar.
                yearWheelView.maxValue = yearData[2].value
                yearWheelView.minValue = yearData[0].value
                yearWheelView.setDisplayedValues(yearData)
                yearWheelView.value = selectYear

                weekWheelView.maxValue = weekData.size
                weekWheelView.minValue = 1
                weekWheelView.setDisplayedValues(weekData)
                weekWheelView.value = selectWeek

                this@WeekOfYearPicker.selectYear = selectYear
                this@WeekOfYearPicker.selectWeek = selectWeek
            }
        }
    }

    fun setOnDataPickerListener(listener: OnDataPickerListener?):WeekOfYearPicker{
        onDataPickerListener = listener
        return this
    }

    /**
     * Any Throwable thrown while showing is caught and ignored, so the dialog may simply not
     * appear.
     */
    fun show(){
        try {
            dialog.show()
        }catch (e: Throwable){
        }
    }

    /**
     * Confirm reports the current fields and then dismisses. Cancel only dismisses.
     */
    override fun onClick(v: View?) {
        if (v == confirmView){
            onDataPickerListener?.onDataPick(this,selectYear,selectWeek)
            dialog.dismiss()
        }else if(v == cancelView){
            dialog.dismiss()
        }
    }

    /**
     * A year change sets the field and rebuilds the week wheel. A week change only stores the new
     * value.
     */
    override fun onValueChange(picker: TinyNumberPicker<*>?, oldVal: TinyPickerValue?, newVal: TinyPickerValue?) {
        if(picker == yearWheelView){
            selectYear = yearWheelView.value
            refreshWeekWheelView(selectYear)
        }else if(picker == weekWheelView){
            selectWeek = weekWheelView.value

        }
    }
    interface OnDataPickerListener{
        fun onDataPick(dialog:WeekOfYearPicker?,selectYear:Int,selectWeek:Int)
    }
}
