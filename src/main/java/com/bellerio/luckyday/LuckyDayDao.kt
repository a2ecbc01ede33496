/*
 * Saves lucky days in the luckydays table and reads them back as LuckyDayItem objects. Each method
 * opens the database through DatabaseManager. Each returns an empty list, false, -1 or 0 when the
 * context is null, the input is empty, or no database comes back. Exceptions are printed, not
 * thrown. queryAll also fills each item with calendar and almanac details through fillLunarInfo,
 * while queryByYiName returns bare rows.
 */
package com.bellerio.luckyday

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.text.TextUtils
import com.bellerio.R
import com.bellerio.bean.LuckyDayInquiry
import com.bellerio.database.DatabaseManager
import com.bellerio.huang.HuangLiUtils
import com.bellerio.lunar.LunarCalendarHelper
import com.bellerio.utils.AppUtils
import com.bellerio.utils.CalendarUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * 吉日数据访问
 *
 */
object LuckyDayDao {
    /**
     * Column names shared by readItem and the SQL in this object.
     */
    private val COLUMN_ID = "id"
    private val COLUMN_YI_NAME = "yiName"
    private val COLUMN_DATE_STRING = "dateString"

    /**
     * 填充公历、农历以及黄历信息
     *
     * @param item 注意：此参数必需有一个正确的值作为填充的基础
     * @param context
     */
    private fun fillLunarInfo(item: LuckyDayItem, context: Context) {
        try {
            // If the date does not parse, or any step below throws, the exception is swallowed and
            // item.inquiry keeps its earlier value.
            val c = CalendarUtils.parseDate(item.dateString)
            if (c != null) {
                val yearInt = c.get(Calendar.YEAR)
                // Calendar.MONTH is zero-based (January is 0), and the value is passed unchanged
                // to the helpers below.
                val monthInt = c.get(Calendar.MONTH)
                val dayInt = c.get(Calendar.DAY_OF_MONTH)

                val cycleYearIndex = LunarCalendarHelper.getCycleYearIndex(yearInt, monthInt, dayInt)
                val monthIndex = LunarCalendarHelper.getMonthIndex(yearInt, monthInt, dayInt)
                val dayIndex = LunarCalendarHelper.toJulianDayNumber(yearInt, monthInt, dayInt)

                val yearGanzhi = LunarCalendarHelper.getYearGanzhi(cycleYearIndex)
                val monthGanzhi = LunarCalendarHelper.getYearGanzhi(monthIndex)
                val dayGanzhi = LunarCalendarHelper.getYearGanzhi(dayIndex)

                val ganzhi = context.resources.getString(R.string.huangli_format_lunar_extra_3,
                        yearGanzhi, monthGanzhi, dayGanzhi)

                val xingshen = HuangLiUtils.getLuckyDirectionA(monthIndex, dayIndex)

                val shiershenStr = HuangLiUtils.getDayOfficerName(monthIndex, dayIndex) + "日"

                // The helper gets a copy, so c stays unchanged for the later clone stored in the
                // inquiry.
                val chinaCalendar = c.clone() as Calendar
                val xingxiuStr = HuangLiUtils.getTwentyEightMansion(chinaCalendar)

                val inquiry = LuckyDayInquiry()
                // Rows come from the saved table, so the inquiry is marked collected and linked to
                // the row id.
                inquiry.isCollected = 1
                inquiry.collectDBId = item.dbId

                val luckyDayLu = HuangLiUtils.getDayLuck(dayIndex)
                var jiCount = 0
                // Counts "吉" among positions 4 to 9 of the day-luck sequence, six entries in all.
                // With 4 hits jiLevel becomes 1, with 3 it becomes 0, and with 2 it becomes -1.
                // Appending "" to toString() compares text whatever the element type is.
                for (i in 4 until 10) {
                    val `val` = luckyDayLu.get(i)
                    if ("吉" == `val`.toString() + "") {
                        jiCount++
                    }
                }
                if (jiCount > 3) {
                    inquiry.jiLevel = 1
                } else if (jiCount == 3) {
                    inquiry.jiLevel = 0
                } else {
                    inquiry.jiLevel = -1
                }
                val calendar = c.clone() as Calendar
                inquiry.calendar = calendar
                inquiry.ganzhi = ganzhi
                inquiry.xingshen = xingshen
                inquiry.shiershen = shiershenStr
                inquiry.xingxiu = xingxiuStr
                val calendarNow = Calendar.getInstance()
                // Day offset from now to the stored date; a negative offset leaves daysAway at its
                // default.
                val offer = CalendarUtils.daysBetween(calendarNow.timeInMillis, calendar.timeInMillis).toInt()
                if (offer >= 0) {
                    inquiry.daysAway = offer
                }
                item.inquiry = inquiry
            }
        } catch (e: Exception) {
        }
    }


    /**
     * getColumnIndex gives -1 for a missing column, and the read that follows then throws into the
     * caller's catch.
     */
    private fun readItem(cursor: Cursor?): LuckyDayItem? {
        if (cursor != null) {
            val item = LuckyDayItem()
            item.dbId = cursor.getInt(cursor.getColumnIndex(COLUMN_ID))
            item.yiName = cursor.getString(cursor.getColumnIndex(COLUMN_YI_NAME))
            item.dateString = cursor.getString(cursor.getColumnIndex(COLUMN_DATE_STRING))
            return item
        }
        return null
    }

    fun queryAll(context: Context?): List<LuckyDayItem> {
        val result = ArrayList<LuckyDayItem>()
        if (context != null) {
            val db = DatabaseManager.openWritableDatabase(context)
                    ?: return result
            var cursor: Cursor? = null
            try {
                // Newest rows come first, since ids are ordered descending.
                val sql = "select * from luckydays order by " + COLUMN_ID + " desc"
                cursor = db.rawQuery(sql, null)
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val item = readItem(cursor)
                        if (item != null) {
                            fillLunarInfo(item, context)
                            result.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cursor is closed in finally, even after an exception.
                AppUtils.closeCursor(cursor)
            }
        }
        return result
    }

    /**
     * Matches the yi name with a bound parameter; the order is unspecified and inquiry stays null
     * because fillLunarInfo is not called.
     */
    fun queryByYiName(context: Context?, yiName: String?): List<LuckyDayItem> {
        val result = ArrayList<LuckyDayItem>()
        if (context != null && !TextUtils.isEmpty(yiName)) {
            val db = DatabaseManager.openWritableDatabase(context)
                    ?: return result
            var cursor: Cursor? = null
            try {
                val sql = "select * from luckydays where " + COLUMN_YI_NAME + "=?"
                cursor = db.rawQuery(sql, arrayOf(yiName))
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        val item = readItem(cursor)
                        if (item != null) {
                            result.add(item)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                AppUtils.closeCursor(cursor)
            }
        }
        return result
    }

    /**
     * Returns true only if at least one row was removed; an unknown id gives false.
     */
    fun delete(context: Context?, id: Int): Boolean {
        if (context != null) {
            val db = DatabaseManager.openWritableDatabase(context) ?: return false
            try {
                val rows = db.delete("luckydays", "$COLUMN_ID=?", arrayOf(id.toString()))
                if (rows > 0) {
                    return true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, narrowed to Int; that call gives -1 on
     * failure. An empty name or date returns -1 without touching the database.
     */
    fun insert(context: Context?, yiName: String?, dateString: String?): Int {
        if (context != null && !TextUtils.isEmpty(yiName) && !TextUtils.isEmpty(dateString)) {
            val db = DatabaseManager.openWritableDatabase(context) ?: return -1
            try {
                val values = ContentValues()
                values.put(COLUMN_YI_NAME, yiName)
                values.put(COLUMN_DATE_STRING, dateString)
                return db.insert("luckydays", null, values).toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return -1
    }

    /**
     * All deletes run in one transaction. Without setTransactionSuccessful, endTransaction rolls
     * them back together. A repeated id removes nothing the second time, so it adds 0; an empty
     * list returns 0.
     */
    fun delete(context: Context?, ids: List<Int>): Int {
        var sum = 0
        if (context != null) {
            val db = DatabaseManager.openWritableDatabase(context) ?: return 0
            try {
                db.beginTransaction()
                sum = 0
                for (i in ids) {
                    sum += db.delete("luckydays", "$COLUMN_ID=?", arrayOf(i.toString()))
                }
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                db.endTransaction()
            }
        }
        return sum
    }

}
