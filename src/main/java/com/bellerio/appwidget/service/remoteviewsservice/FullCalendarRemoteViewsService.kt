/*
 * Builds the days of the current month, plus the trailing and leading days of the neighbouring
 * months, as a Sunday-first grid of seven columns, and turns each cell into a widget item view.
 * refreshDays runs on create and on every data change: it clears the shared days list, then
 * fillMonth appends cells row by row and adds lunar text, festival, holiday-work and weekend data
 * to each. getCount and getViewAt then read that list by position. Each item's colours, texts,
 * icons and visibility depend on the cell's weekend, in-current-month, festival and today flags.
 */
package com.bellerio.appwidget.service.remoteviewsservice

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.bellerio.R
import com.bellerio.data.CalendarDayCache
import com.bellerio.data.CalendarItemStyle
import com.bellerio.home.HomeActivity
import com.bellerio.holiday.HolidayManager
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.CalendarUtils
import java.util.Calendar

class FullCalendarRemoteViewsService : RemoteViewsService() {

    /**
     * A new factory is built for each call, with the service itself as the context used for
     * resources and the package name.
     */
    override fun onGetViewFactory(intent: Intent): RemoteViewsService.RemoteViewsFactory {
        return FullCalendarFactory(this)
    }

    private class FullCalendarFactory(context: Context) : RemoteViewsService.RemoteViewsFactory {
        private val mContext: Context = context
        /**
         * Grid cells in display order, seven per row: index 0 is the top-left Sunday. The list is
         * rebuilt in place, so getCount and getViewAt see the latest fill.
         */
        private val days = ArrayList<FullCalendarFactory.CalendarDay>()
        /**
         * Assigned only in refreshDays, which onCreate runs before any other factory method reads
         * it.
         */
        private lateinit var mCurrentCalendar: Calendar//当前日期

        override fun onCreate() {
            refreshDays()
        }

        override fun onDestroy() {

        }


        /**
         * Rebuilding here lets a widget refresh move the grid to a new month or a new today
         * without recreating the factory.
         */
        override fun onDataSetChanged() {
            refreshDays()
        }

        override fun getCount(): Int {
            return days.size
        }

        /**
         * Picks tv_day and tv_festival_1 colours by weekend and by whether the day is in the
         * current month. It then sets the texts, the today background, the second-festival line
         * and the work or rest icon, and attaches the click fill-in intent.
         */
        override fun getViewAt(position: Int): RemoteViews {
            val views = RemoteViews(mContext.packageName, R.layout.full_calendar_app_widget_item)

            try {
                val day = days[position]
                //设置text
                if (day.weekend) {
                    // Current-month cells take colours from resources or from the day's style.
                    // Cells from other months use fixed literal colours instead.
                    if (day.inCurrentMonth) {
                        views.setTextColor(R.id.tv_day, mContext.resources.getColor(R.color.colorMain))
                        if (day.festival) {
                            val oo: CalendarItemStyle? = day.dateInfo
                            if (oo != null) {
                                // getColor2(false) gives festival colours for in-month days. The
                                // same call is repeated in the weekday branch.
                                views.setTextColor(R.id.tv_festival_1, oo.getColor2(false))
                            } else {
                                views.setTextColor(R.id.tv_festival_1, mContext.resources.getColor(R.color.text_gray1))
                            }
                        } else {
                            views.setTextColor(R.id.tv_festival_1, mContext.resources.getColor(R.color.text_gray1))
                        }
                    } else {
                        views.setTextColor(R.id.tv_day, Color.parseColor("#33c3272b"))
                        if (day.festival) {
                            val oo: CalendarItemStyle? = day.dateInfo
                            if (oo != null) {
                                // Only style type 2 gets the first fixed colour. Every other type,
                                // and a null style, gets the second.
                                val o1: CalendarItemStyle? = if (oo.type == 2) oo else null
                                if (o1 != null) {
                                    views.setTextColor(R.id.tv_festival_1, Color.parseColor("#330ca154"))
                                } else {
                                    views.setTextColor(R.id.tv_festival_1, Color.parseColor("#33e04f4c"))
                                }
                            } else {
                                views.setTextColor(R.id.tv_festival_1, Color.parseColor("#33e04f4c"))
                            }
                        } else {
                            views.setTextColor(R.id.tv_festival_1, Color.parseColor("#33000000"))
                        }
                    }
                } else {
                    if (day.inCurrentMonth) {
                        views.setTextColor(R.id.tv_day, mContext.resources.getColor(R.color.text_gray1))
                        if (day.festival) {
                            val oo: CalendarItemStyle? = day.dateInfo
                            if (oo != null) {
                                views.setTextColor(R.id.tv_festival_1, oo.getColor2(false))
                            } else {
                                views.setTextColor(R.id.tv_festival_1, mContext.resources.getColor(R.color.text_gray1))
                            }
                        } else {
                            views.setTextColor(R.id.tv_festival_1, mContext.resources.getColor(R.color.text_gray1))
                        }
                    } else {
                        views.setTextColor(R.id.tv_day, Color.parseColor("#33000000"))
                        if (day.festival) {
                            val oo: CalendarItemStyle? = day.dateInfo
                            if (oo != null) {
                                val o1: CalendarItemStyle? = if (oo.type == 2) oo else null
                                if (o1 != null) {
                                    views.setTextColor(R.id.tv_festival_1, Color.parseColor("#330ca154"))
                                } else {
                                    views.setTextColor(R.id.tv_festival_1, Color.parseColor("#33e04f4c"))
                                }
                            } else {
                                views.setTextColor(R.id.tv_festival_1, Color.parseColor("#33e04f4c"))
                            }
                        } else {
                            views.setTextColor(R.id.tv_festival_1, Color.parseColor("#33000000"))
                        }
                    }
                }

                //日期
                views.setTextViewText(R.id.tv_day, "" + day.day)
                //农历
                if (day.festival) {
                    // tv_festival_1 shows the festival label when there is one and the lunar day
                    // text otherwise, so one line serves both.
                    val oo: CalendarItemStyle? = day.dateInfo
                    views.setTextViewText(R.id.tv_festival_1, oo?.label)
                } else {
                    views.setTextViewText(R.id.tv_festival_1, day.lunarText)
                }

                //设置bg
                if (day.today) {
                    views.setViewVisibility(R.id.rl_bg, View.VISIBLE)
                } else {
                    views.setViewVisibility(R.id.rl_bg, View.GONE)
                }

                //第二个节日
                if (day.secondFestival) {
                    // Two separate views hold the second festival. The other-month view always
                    // gets a fixed colour, while the in-month view uses the style's titleColor.
                    if (day.inCurrentMonth) {
                        views.setViewVisibility(R.id.tv_festival_2, View.VISIBLE)
                        views.setViewVisibility(R.id.tv_festival_2_in_other_month, View.GONE)
                        val o1: CalendarItemStyle? = day.dateInfo
                        if (o1 != null) {
                            views.setTextColor(R.id.tv_festival_2, o1.titleColor)
                            views.setTextViewText(R.id.tv_festival_2, o1.description)
                        }
                    } else {
                        views.setViewVisibility(R.id.tv_festival_2, View.GONE)
                        views.setViewVisibility(R.id.tv_festival_2_in_other_month, View.VISIBLE)
                        views.setTextColor(R.id.tv_festival_2_in_other_month, Color.parseColor("#33e04f4c"))
                        val o1: CalendarItemStyle? = day.dateInfo
                        if (o1 != null) views.setTextViewText(R.id.tv_festival_2_in_other_month, o1.description)
                    }
                } else {
                    views.setViewVisibility(R.id.tv_festival_2, View.GONE)
                    views.setViewVisibility(R.id.tv_festival_2_in_other_month, View.GONE)
                }

                // workStatus comes from HolidayManager. -1 hides the icon, 1 shows the work icon,
                // and any other value shows the rest icon. Out-of-month days use the alpha
                // variants.
                if (day.workStatus == -1) {//没有调休
                    views.setViewVisibility(R.id.iv_work_or_rest, View.GONE)
                } else {
                    views.setViewVisibility(R.id.iv_work_or_rest, View.VISIBLE)
                    if (day.workStatus == 1) {//工作日
                        if (day.inCurrentMonth) {
                            views.setImageViewResource(R.id.iv_work_or_rest, R.drawable.main_icon_work)
                        } else {
                            views.setImageViewResource(R.id.iv_work_or_rest, R.drawable.main_icon_work_with_alpha)
                        }
                    } else {//休息
                        if (day.inCurrentMonth) {
                            views.setImageViewResource(R.id.iv_work_or_rest, R.drawable.main_icon_rest)
                        } else {
                            views.setImageViewResource(R.id.iv_work_or_rest, R.drawable.main_icon_rest_with_alpha)
                        }
                    }
                }

                val intent = Intent()
                intent.setClass(mContext, HomeActivity::class.java)
                intent.putExtras(HomeActivity.createSourceBundle(0, null, "source_from_full_calendar_appwidget", "desktopTool"))

                // A fill-in intent only takes effect when the hosting collection view has a
                // pending intent template set. Every cell sends the same HomeActivity extras.
                views.setOnClickFillInIntent(R.id.rl_container, intent)

            } catch (e : Exception){
            }
            return views
        }

        /**
         * Returning null lets the host show its default loading view.
         */
        override fun getLoadingView(): RemoteViews? {
            return null;
        }

        /**
         * Every position inflates the same layout, so one view type is enough.
         */
        override fun getViewTypeCount(): Int {
            return 1;
        }

        /**
         * Ids are positions, so a cell keeps its id across refreshes even when its date changes.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun hasStableIds(): Boolean {
            return true
        }

        /**
         * Rolling day 1 back by one wraps within the same month to its last day, so dayCount is
         * the month's length. For example, a 30-day month gives 30.
         */
        private fun refreshDays() {
            days.clear()
            mCurrentCalendar = Calendar.getInstance()
            val lastDayInCurrentMonth = CalendarUtils.copyCalendar(mCurrentCalendar)
            lastDayInCurrentMonth.set(Calendar.DAY_OF_MONTH, 1)
            lastDayInCurrentMonth.roll(Calendar.DAY_OF_MONTH, -1)//set为当月最后一天

            //今天的日历
            val todayCal = CalendarUtils.copyCalendar(mCurrentCalendar)
            val dayCount = lastDayInCurrentMonth.get(Calendar.DAY_OF_MONTH)
            val currentDay = mCurrentCalendar.get(Calendar.DAY_OF_MONTH)
            fillMonth(dayCount, currentDay, todayCal)
        }


        /**
         * Fills whole weeks. The first row starts with previous-month days up to the weekday of
         * the 1st, and the last row ends with next-month days after the last day's weekday. All
         * other cells count up from 1.
         */
        private fun fillMonth(dayCount: Int, currentDay: Int, todayCal: Calendar) {

            val firstDayInCurrentMonth = CalendarUtils.copyCalendar(todayCal)
            firstDayInCurrentMonth.set(Calendar.DAY_OF_MONTH, 1)

            val lastDayInCurrentMonth = CalendarUtils.copyCalendar(todayCal)
            lastDayInCurrentMonth.set(Calendar.DAY_OF_MONTH, 1)
            lastDayInCurrentMonth.roll(Calendar.DAY_OF_MONTH, -1)//set为当月最后一天
            // The row count always covers full weeks. For a 30-day month starting on Wednesday
            // (index 3) and ending on Thursday (index 4), it is (30 + 3 + 2) / 7 = 5.
            val correctingWeekRows = getWeekRowCount(firstDayInCurrentMonth, lastDayInCurrentMonth, dayCount)
            // Row of today: with the 1st on Wednesday, the 5th falls in row 1 and the 4th in row
            // 0.
            val weekRow = getWeekRow(firstDayInCurrentMonth, currentDay)
            val currentMonth = todayCal.get(Calendar.MONTH)
            val currentYear = todayCal.get(Calendar.YEAR)

            val currentDayInWeek = getWeekdayIndex(todayCal)
            val firstDayWeek = getWeekdayIndex(firstDayInCurrentMonth)
            val lastDayInWeek = getWeekdayIndex(lastDayInCurrentMonth)

            //第一行中上月日期占到的最后一列
            val needPrevDayValue = if (firstDayWeek == 0) -1 else firstDayWeek - 1

            //上月最后几天
            var monthValue = -1
            // These stay -1 when the month starts on Sunday, because the first row then needs no
            // previous-month cells.
            var dayValue = -1
            var yearValue = -1
            if (needPrevDayValue != -1) {
                val tempDay = CalendarUtils.copyCalendar(firstDayInCurrentMonth)
                for (i in 0 until firstDayWeek) {
                    // Steps back firstDayWeek days from the 1st to reach the date in column 0. For
                    // a Wednesday 1st that is three days back, to the Sunday.
                    tempDay.timeInMillis -= 24 * 60 * 60 * 1000.toLong()
                }
                monthValue = tempDay.get(Calendar.MONTH)
                yearValue = tempDay.get(Calendar.YEAR)
                dayValue = tempDay.get(Calendar.DAY_OF_MONTH)
            }

            //最后一行中下月日期开始的列
            val NeedNextDayValue = if (lastDayInWeek == 6) -1 else lastDayInWeek + 1
            // These stay -1 when the month ends on Saturday, because the last row then needs no
            // next-month cells.
            var nextMonthValue = -1
            var nextDayValue = -1
            var nextYearValue = -1
            if (lastDayInWeek != 6) {
                val tempDay = CalendarUtils.copyCalendar(lastDayInCurrentMonth)
                // The next-month run starts the day after the last day, and nextDayValue then
                // counts up across the rest of the row.
                tempDay.timeInMillis += 24 * 60 * 60 * 1000.toLong()
                nextMonthValue = tempDay.get(Calendar.MONTH)
                nextYearValue = tempDay.get(Calendar.YEAR)
                nextDayValue = tempDay.get(Calendar.DAY_OF_MONTH)
            }

            val totalWeekDayCount = 7
            // Advanced once for each current-month cell, so it reaches dayCount after the final
            // in-month cell.
            var weekDayCurrentValue = 1//当月日期,从1日开始
            for (week in 0 until correctingWeekRows) {
                for (h in 0 until totalWeekDayCount) {
                    if (week == 0) {
                        //第一行,上月日期
                        if (h < 1 + needPrevDayValue && needPrevDayValue != -1) {
                            // This branch fires for columns 0 to firstDayWeek - 1, each time
                            // adding one day to the previous-month date.
                            val day = CalendarDay(yearValue, monthValue, dayValue)
                            day.inCurrentMonth = false
                            days.add(day)
                            dayValue += 1
                            continue
                        }
                    }

                    // Columns after lastDayInWeek in the final row take next-month dates, so the
                    // current-month counter never goes past dayCount.
                    if (week == correctingWeekRows - 1) {
                        //最后一行,下月日期
                        if ((h > NeedNextDayValue - 1 && NeedNextDayValue != -1)) {
                            val day = CalendarDay(nextYearValue, nextMonthValue, nextDayValue)
                            day.inCurrentMonth = false
                            days.add(day)
                            nextDayValue += 1
                            continue
                        }
                    }

                    // Today is matched by row and column, not by date. The cell still takes the
                    // next counter value.
                    if (week == weekRow && currentDayInWeek == h) {
                        val day = CalendarDay(currentYear, currentMonth, weekDayCurrentValue)
                        weekDayCurrentValue++
                        day.today = true
                        days.add(day)
                    } else {
                        val day = CalendarDay(currentYear, currentMonth, weekDayCurrentValue)
                        weekDayCurrentValue++
                        days.add(day)
                    }
                }
            }

            //处理农历
            val count = days.size
            // Each cell's lunar text, style, festival flags, work status and weekend flag are set
            // only after the whole grid is built.
            for (i in 0 until count) {
                val day = days[i]
                day.lunarText = getLunarDateText(day)
                // getInstance starts from the current moment, and only year, month and day are
                // then replaced to look up that date.
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, day.year)
                calendar.set(Calendar.MONTH, day.month)
                calendar.set(Calendar.DAY_OF_MONTH, day.day)
                val oo: CalendarItemStyle = getDateInfo2(calendar)
                // A cell counts as a festival only with a non-empty label and a style type other
                // than 0. The style is still stored either way.
                if (!TextUtils.isEmpty(oo.label) && oo.type != 0) day.festival = true
                // The second-festival line depends only on a non-empty description, separate from
                // the festival flag.
                if (!TextUtils.isEmpty(oo.description)) day.secondFestival = true
                day.dateInfo = oo
                day.workStatus = getHolidayStatus(calendar)

                // Columns 0 and 6 are Sunday and Saturday in this Sunday-first grid. This holds
                // because every row adds exactly seven cells.
                if (i.rem(7) == 0 || i.rem(7) == 6) {//判断周六日
                    day.weekend = true
                }
            }
        }


        /**
         * 获取该天所在的行
         */
        private fun getWeekRow(firstDay: Calendar, currentMonthDayOfMonth: Int): Int {
            val weekdayIndex = firstDay.get(Calendar.DAY_OF_WEEK) - 1//0-6
            // Both branches add the weekday index, so today's offset counts from the grid's first
            // cell.
            val dayValue = currentMonthDayOfMonth - (if (weekdayIndex == 0) 0 else -weekdayIndex)
            // Ceiling of dayValue/7, minus one, gives a zero-based row. For example, 7 gives 0 and
            // 8 gives 1.
            return dayValue / 7 + (if (dayValue.rem(7) == 0) 0 else 1) - 1
        }

        /**
         * Turns DAY_OF_WEEK (Sunday is 1) into a 0 to 6 column, with Sunday as 0.
         */
        private fun getWeekdayIndex(calendar: Calendar): Int {
            return calendar.get(Calendar.DAY_OF_WEEK) - 1//0-6
        }

        /**
         * 获取当月需要显示的行数
         */
        private fun getWeekRowCount(firstDay: Calendar, lastDay: Calendar, currentMonthDayOfMonth: Int): Int {
            val firstWeekdayIndex = firstDay.get(Calendar.DAY_OF_WEEK) - 1//0-6
            val lastWeekdayIndex = lastDay.get(Calendar.DAY_OF_WEEK) - 1//0-6
            // Adds leading cells before the 1st, equal to its weekday index.
            var newDayValue = currentMonthDayOfMonth - (if (firstWeekdayIndex == 0) 0 else -firstWeekdayIndex)
            // Subtracting lastWeekdayIndex - 6 adds the 6 - lastWeekdayIndex trailing cells, so
            // the total divides evenly by 7.
            newDayValue = newDayValue - if (lastWeekdayIndex == 6) 0 else lastWeekdayIndex - 6
            return (newDayValue / 7)
        }

        private fun getHolidayStatus(calendar: Calendar): Int {
            return HolidayManager.getHolidayStatus(calendar)
        }

        private fun getDateInfo2(calendar: Calendar): CalendarItemStyle {
            // Every grid date is looked up with a fixed third argument of 0.
            return CalendarDayCache.getDayInfo(mContext, calendar, 0);
        }

        /**
         * 阳历-》阴历
         */
        private fun getLunarDateText(calendarDay: CalendarDay): String {
            // The month passed here is the zero-based Calendar.MONTH value stored in the cell.
            val lunarDate = LunarCalendarHelper.solarToLunar(calendarDay.year, calendarDay.month, calendarDay.day)
            return LunarCalendarHelper.formatLunarDayPart(lunarDate)
        }


        /**
         * year-month-day
         */
        private class CalendarDay constructor(
            var year: Int,
            var month: Int,
            var day: Int
        ) {
            /**
             * The lunar day text is filled in after the grid is built, and it stays null until
             * then.
             */
            var lunarText: String? = null
            var festival: Boolean = false
            var secondFestival: Boolean = false//第二个节日
            /**
             * This holds the style for every cell, even when neither festival flag is set.
             */
            var dateInfo: CalendarItemStyle? = null
            var weekend: Boolean = false//周六日
            var today: Boolean = false//今天
            /**
             * This defaults to true. fillMonth clears it only for cells borrowed from neighbouring
             * months.
             */
            var inCurrentMonth: Boolean = true//是否在当前月份
            var workStatus: Int = -1//调休 -1-无 1-要补的班 其他-要放的假

        }

    }

}
