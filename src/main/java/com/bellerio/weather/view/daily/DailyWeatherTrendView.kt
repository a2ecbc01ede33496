/*
 * Draws a row of DailyWeatherTrendItemView children, one per DailyWeather entry, with smooth day
 * and night temperature curves over them. updateDailyWeatherList runs every step in a fixed order.
 * It syncs the children to the list, parses the temperatures and their range, maps each entry to
 * pixel points using each child's lineTopOffset, builds Bezier control points, then invalidates.
 * dispatchDraw turns those points into cubic paths, ringed markers and labels after the children
 * are drawn. When the first entry is dated yesterday, its segment and markers use separate
 * yesterday colors and line width.
 */
package com.bellerio.weather.view.daily

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.bellerio.R
import com.bellerio.http.entity.weather.WeatherDetailEntity
import com.bellerio.utils.CalendarUtils
import com.bellerio.utils.DimenUtils
import com.bellerio.utils.IntParser
import com.bellerio.utils.ListUtils

import java.util.Calendar

import kotlin.math.max
import kotlin.math.min

/**
 * The inner row is added as child 0 in init, which calculateTempPoints relies on when it reads
 * getChildAt(0).
 */
class DailyWeatherTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by the curves and the markers: dispatchDraw sets it to STROKE for paths and FILL for
     * circles on every draw.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
    }
    /**
     * Draws the temperature labels; its color is chosen per entry between the yesterday and normal
     * text colors.
     */
    private val tempPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    /**
     * Main day and night curves, rebuilt from scratch in every dispatchDraw.
     */
    private val dayPath = Path()
    private val nightPath = Path()
    /**
     * Hold only the segment from point 0 to point 1, and are stroked only when that segment
     * belongs to yesterday.
     */
    private val firstDayPath = Path()
    private val firstNightPath = Path()

    private var dayLineColor: Int = 0
    private var nightLineColor: Int = 0
    private var dayCircleColor: Int = 0
    private var nightCircleColor: Int = 0
    private var yesterdayDayLineColor: Int = 0
    private var yesterdayNightLineColor: Int = 0
    private var yesterdayTempTextColor: Int = 0
    private var yesterdayNightCircleColor: Int = 0
    private var yesterdayDayCircleColor: Int = 0
    private var tempTextSize: Int = 0
    private var tempTextColor: Int = 0
    private var tempCircleRadius: Int = 0
    private var tempLineWidth: Int = 0
    private var yesterdayLineWidth: Int = 0
    /**
     * Vertical pixel span between the positions of maxTemp and minTemp inside each item.
     */
    private var weatherLineAreaHeight = 0

    private var dailyWeatherList: List<WeatherDetailEntity.DailyWeather>? = null
    private var weatherItemWidth: Int = 0
    private var dividerWidth: Int = 0
    /**
     * maxTemp is the highest day temperature and minTemp the lowest night temperature;
     * maxTempDiff, their difference, scales temperatures to pixels.
     */
    private var maxTemp: Float = 0f
    private var minTemp: Float = 0f
    private var maxTempDiff = 0f
    /**
     * Set when the first entry is dated yesterday; then index 0 is drawn in the yesterday style.
     */
    private var hasYesterday = false

    /**
     * Parsed (day, night) temperatures, index-aligned with the weather list and with
     * dailyTempPoints.
     */
    private val dailyTempList = ArrayList<Pair<Float, Float>>()
    /**
     * Pixel positions (day point, night point) per entry; both points of an entry share one x.
     */
    private val dailyTempPoints = ArrayList<Pair<PointF, PointF>>()
    /**
     * For n points this holds 2n-2 pairs. The first point gets an outgoing control, each middle
     * point an incoming and an outgoing one, and the last point an incoming one. The segment from
     * point k to k+1 therefore uses entries 2k and 2k+1.
     */
    private val dailyTempControlPoints = ArrayList<Pair<PointF, PointF>>()
    /**
     * Reused bounds buffer for measuring label text.
     */
    private val textRect = Rect()
    /**
     * Row holding one item view per entry, in list order.
     */
    private val rootView = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
    }


    /**
     * setWillNotDraw(false) keeps this ViewGroup's own drawing pass enabled; colors and sizes are
     * loaded before the row is added.
     */
    init {
        setWillNotDraw(false)
        initProperties()
        addView(rootView)
    }

    /**
     * With fewer than two points the list stays empty and dispatchDraw draws no curve. Endpoints
     * get a flat tangent. Each middle point gets a tangent parallel to the chord between its
     * neighbors, so adjacent segments meet without a kink.
     */
    private fun calculateControlPoint() {
        dailyTempControlPoints.clear()
        if (dailyTempPoints.size <= 1) {
            return
        }

        dailyTempPoints.forEachIndexed { index, pair ->
            when (index) {
                // Outgoing control of the first point sits 40% of the way toward the next x, at
                // the point's own height. Night reuses the day x because both points share
                // centerX.
                0 -> {
                    val nextPair = dailyTempPoints[index + 1]
                    val preDayPoint = pair.first
                    val currentDayPoint = nextPair.first
                    val preNightPoint = pair.second
                    val currentNightPoint = nextPair.second

                    val dayControlX = preDayPoint.x + (currentDayPoint.x - preDayPoint.x) * CONTROL_POINT_RATIO
                    val dayControlY = preDayPoint.y
                    val nightControlY = preNightPoint.y

                    dailyTempControlPoints.add(
                        Pair(
                            PointF(dayControlX, dayControlY),
                            PointF(dayControlX, nightControlY)
                        )
                    )
                }

                // Incoming control of the last point, mirrored: 40% back toward the previous x at
                // its own height. With exactly two points, index 1 lands here, giving two pairs in
                // total.
                dailyTempPoints.size - 1 -> {
                    val preDayPoint = pair.first
                    val preNightPoint = pair.second
                    val prePair = dailyTempPoints[index - 1]
                    val preDayPoint2 = prePair.first
                    val preNightPoint2 = prePair.second

                    val dayControlX = preDayPoint.x - (preDayPoint.x - preDayPoint2.x) * CONTROL_POINT_RATIO
                    val dayControlY = preDayPoint.y
                    val nightControlY = preNightPoint.y

                    dailyTempControlPoints.add(
                        Pair(
                            PointF(dayControlX, dayControlY),
                            PointF(dayControlX, nightControlY)
                        )
                    )
                }

                else -> {
                    // Example: neighbors at x 0 and 200 with y 50 and 150, current point at (100,
                    // 80). That gives slope 0.5 and intercept 30, an incoming control at (60, 60)
                    // and an outgoing one at (140, 100), all on one line through the point.
                    val prePair = dailyTempPoints[index - 1]
                    val nextPair = dailyTempPoints[index + 1]

                    val preDayPoint = pair.first
                    val prevDayPoint = prePair.first
                    val nextDayPoint = nextPair.first

                    val preNightPoint = pair.second
                    val prevNightPoint = prePair.second
                    val nextNightPoint = nextPair.second

                    // 前一个点和后一个点连线的斜率
                    val dayPrevK = (nextDayPoint.y - prevDayPoint.y) * 1f / (nextDayPoint.x - prevDayPoint.x)
                    // 以该斜率过当前点的直线的 y 轴截距
                    val dayPrevB = preDayPoint.y - dayPrevK * preDayPoint.x
                    // 前一个控制点再以当前点为中心进行左右缩放
                    val dayPrevControlX = preDayPoint.x - (preDayPoint.x - prevDayPoint.x) * CONTROL_POINT_RATIO
                    val dayControlPrevY = dayPrevK * dayPrevControlX + dayPrevB


                    // Same tangent construction for the night curve.
                    val nightPrevK = (nextNightPoint.y - prevNightPoint.y) * 1f / (nextNightPoint.x - prevNightPoint.x)
                    val nightPrevB = preNightPoint.y - nightPrevK * preNightPoint.x
                    val nightPrevControl = preNightPoint.x - (preNightPoint.x - prevNightPoint.x) * CONTROL_POINT_RATIO
                    val nightControlPrevY = nightPrevK * nightPrevControl + nightPrevB

                    // The incoming control is added before the outgoing one so the pairs stay in
                    // segment order for dispatchDraw.
                    dailyTempControlPoints.add(
                        Pair(
                            PointF(dayPrevControlX, dayControlPrevY),
                            PointF(nightPrevControl, nightControlPrevY)
                        )
                    )

                    // Outgoing controls sit 40% of the way toward the next point, with y taken
                    // from the same tangent line.
                    val dayNextControlX = preDayPoint.x + (nextDayPoint.x - preDayPoint.x) * CONTROL_POINT_RATIO
                    val nightNextControlX = preNightPoint.x + (nextNightPoint.x - preNightPoint.x) * CONTROL_POINT_RATIO

                    dailyTempControlPoints.add(
                        Pair(
                            PointF(dayNextControlX, dayPrevK * dayNextControlX + dayPrevB),
                            PointF(nightNextControlX, nightPrevK * nightNextControlX + nightPrevB)
                        )
                    )
                }

            }
        }
    }

    /**
     * Must run after updateWeatherView and getTempFromWeather, since it reads each child's
     * lineTopOffset and the current range. Child k of the row is cast to
     * DailyWeatherTrendItemView, so the row needs an item child for every dailyTempList entry.
     */
    private fun calculateTempPoints() {
        dailyTempPoints.clear()

        val rootChild = getChildAt(0) as LinearLayout

        dailyTempList.forEachIndexed { index, pair ->
            val childView = rootChild.getChildAt(index) as DailyWeatherTrendItemView

            // Example: item width 120, divider 1 and index 2 give 2 * 121 + 60 = 302, the center
            // of the third slot.
            val centerX = index * (weatherItemWidth + dividerWidth) + weatherItemWidth / 2f
            val dayWeather = pair.first
            val nightWeather = pair.second
            // maxTemp maps to lineTopOffset and minTemp to lineTopOffset + weatherLineAreaHeight.
            // With max 30, min 10 and height 100, a temperature of 20 lands 50 px below the
            // offset.
            val dayY = (maxTemp - dayWeather) * 1f / maxTempDiff * weatherLineAreaHeight + childView.lineTopOffset
            val nightY = (maxTemp - nightWeather) * 1f / maxTempDiff * weatherLineAreaHeight + childView.lineTopOffset
            dailyTempPoints.add(Pair(PointF(centerX, dayY), PointF(centerX, nightY)))
        }
    }

    /**
     * Drops trailing zeros after a point and then a dangling point, so 25.0 becomes 25 and 12.50
     * becomes 12.5. Strings with no point after the first character come back unchanged, keeping
     * the zeros in 100. Null or blank input yields an empty string.
     */
    private fun formatFloat(value: String?): String {
        if (value.isNullOrBlank()) {
            return ""
        }

        if (value.indexOf(".") > 0) {
            return value.replace("0+?$".toRegex(), "").replace("[.]$".toRegex(), "")
        }

        return value
    }

    /**
     * Resolves colors and pixel sizes once at construction; calculateTempPoints and dispatchDraw
     * read these cached values.
     */
    private fun initProperties() {
        dayLineColor = ContextCompat.getColor(context, R.color.day_line_color)
        nightLineColor = ContextCompat.getColor(context, R.color.night_line_color)
        dayCircleColor = ContextCompat.getColor(context, R.color.day_circle_color)
        nightCircleColor = ContextCompat.getColor(context, R.color.night_circle_color)
        yesterdayDayLineColor = ContextCompat.getColor(context, R.color.yesterday_day_line_color)
        yesterdayNightLineColor = ContextCompat.getColor(context, R.color.yesterday_night_line_color)
        yesterdayDayCircleColor = ContextCompat.getColor(context, R.color.yesterday_day_circle_color)
        yesterdayNightCircleColor = ContextCompat.getColor(context, R.color.yesterday_night_circle_color)
        tempTextColor = ContextCompat.getColor(context, R.color.common_text_color)
        yesterdayTempTextColor = ContextCompat.getColor(context, R.color.common_text_color_alpha_cc)

        with(context.resources) {
            tempTextSize = getDimensionPixelSize(R.dimen.temp_text_size)
            tempLineWidth = getDimensionPixelSize(R.dimen.temp_line_width)
            tempCircleRadius = getDimensionPixelSize(R.dimen.temp_circle_radius)
            yesterdayLineWidth = getDimensionPixelSize(R.dimen.yesterday_temp_line_width)
            weatherItemWidth = getDimensionPixelSize(R.dimen.weather_item_width)
            weatherLineAreaHeight = getDimensionPixelSize(R.dimen.weather_line_area_height)
            // Gap between item slots, used in the x formula of calculateTempPoints.
            dividerWidth = DimenUtils.dpToPx(0.5f)
        }

        tempPaint.textSize = tempTextSize.toFloat()
    }

    /**
     * Reconciles the row with the list by index: existing items are rebound, missing ones are
     * created and appended, and surplus ones are removed. A null or empty list hides the view and
     * returns before touching the children.
     */
    private fun updateWeatherView() {
        val size = ListUtils.safeSize(dailyWeatherList)
        if (size <= 0) {
            this.visibility = View.GONE
            return
        }
        this.visibility = View.VISIBLE

        // Running to the larger count visits both new entries and surplus children.
        val viewCount = max(size, rootView.childCount)
        for (index in 0 until viewCount) {
            val weather = ListUtils.safeGet(dailyWeatherList, index)
            val view = rootView.getChildAt(index)
            if (weather != null && view is DailyWeatherTrendItemView) {
                view.bind(weather)
            } else if (weather == null && view != null) {
                // Every child from this index on lies beyond the list, so all of them are removed
                // together.
                rootView.removeViews(index, rootView.childCount - index)
            } else if (weather != null && view == null) {
                // New items are appended in index order, so each item's row position matches its
                // list index.
                val newItemView = DailyWeatherTrendItemView(context)
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.topMargin = DimenUtils.dpToPx(10f)
                layoutParams.bottomMargin = DimenUtils.dpToPx(10f)
                newItemView.layoutParams = layoutParams
                // Only an item created at index 1 receives this background; a reused item keeps
                // the background it already has.
                if (index == 1) {
                    newItemView.setBackgroundResource(R.drawable.item_weather_trend_bg)
                }
                newItemView.bind(weather)
                rootView.addView(newItemView)
            }
        }
    }

    /**
     * The first entry seeds maxTemp and minTemp and decides hasYesterday; later entries only widen
     * the range. Temperatures are parsed with 0f as the fallback.
     */
    private fun getTempFromWeather() {
        if (ListUtils.safeSize(dailyWeatherList) <= 0) {
            return
        }

        dailyTempList.clear()
        // Yesterday is computed from the current date in the default time zone.
        val yesterdayCalendar = Calendar.getInstance()
        yesterdayCalendar.add(Calendar.DAY_OF_MONTH, -1)

        dailyWeatherList?.forEachIndexed { index, dailyWeather ->
            val dayTemp = IntParser.parseFloat(dailyWeather?.dayTemp, 0f)
            val nightTemp = IntParser.parseFloat(dailyWeather?.nightTemp, 0f)

            dailyTempList.add(Pair(dayTemp, nightTemp))

            if (index == 0) {
                maxTemp = dayTemp
                minTemp = nightTemp
                hasYesterday = CalendarUtils.isSameDay(yesterdayCalendar, dailyWeather?.weatherCalendar)
            } else {
                // Example: day temps 20, 25, 22 and night temps 12, 10, 14 give maxTemp 25,
                // minTemp 10 and maxTempDiff 15.
                maxTemp = max(maxTemp, dayTemp)
                minTemp = min(minTemp, nightTemp)
            }
        }

        maxTempDiff = maxTemp - minTemp
    }

    /**
     * Each step reads what the previous one produced. Children must exist before points are
     * placed, temperatures before points, and points before control points.
     */
    fun updateDailyWeatherList(dailyWeatherList: List<WeatherDetailEntity.DailyWeather>?) {
        this.dailyWeatherList = dailyWeatherList
        updateWeatherView()
        getTempFromWeather()
        calculateTempPoints()
        calculateControlPoint()
        invalidate()
    }


    /**
     * Runs after super.dispatchDraw so curves, rings and labels appear on top of the item views.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)

        dayPath.reset()
        nightPath.reset()
        firstDayPath.reset()
        firstNightPath.reset()

        if (dailyTempPoints.size <= 1) {
            return
        }

        // 第一个点的设置
        val firstPair = dailyTempPoints[0]
        firstDayPath.moveTo(firstPair.first.x, firstPair.first.y)
        firstNightPath.moveTo(firstPair.second.x, firstPair.second.y)

        // 第二个点的设置
        val secondPair = dailyTempPoints[1]
        // With a yesterday entry the main curves start at point 1, and segment 0 goes into the
        // first paths instead.
        if (hasYesterday) {
            dayPath.moveTo(secondPair.first.x, secondPair.first.y)
            nightPath.moveTo(secondPair.second.x, secondPair.second.y)
        } else {
            dayPath.moveTo(firstPair.first.x, firstPair.first.y)
            nightPath.moveTo(firstPair.second.x, firstPair.second.y)
        }

        // 控制点的设置
        for (i in 0 until (dailyTempPoints.size * 2 - 2) step 2) {
            val controlPair1 = ListUtils.safeGet(dailyTempControlPoints, i)
            val controlPair2 = ListUtils.safeGet(dailyTempControlPoints, i + 1)
            val endPair = dailyTempPoints[i / 2 + 1]

            // Returning here skips all stroking and markers for this frame.
            if (controlPair1 == null || controlPair2 == null) {
                return
            }
            val dayControlPoint1 = controlPair1.first
            val dayControlPoint2 = controlPair2.first
            val dayEndPoint = endPair.first
            val nightControlPoint1 = controlPair1.second
            val nightControlPoint2 = controlPair2.second
            val nightEndPoint = endPair.second

            if (i == 0 && hasYesterday){
                firstDayPath.cubicTo(
                    dayControlPoint1.x, dayControlPoint1.y,
                    dayControlPoint2.x, dayControlPoint2.y,
                    dayEndPoint.x, dayEndPoint.y
                )
                firstNightPath.cubicTo(
                    nightControlPoint1.x, nightControlPoint1.y,
                    nightControlPoint2.x, nightControlPoint2.y,
                    nightEndPoint.x, nightEndPoint.y
                )
            } else {
                dayPath.cubicTo(
                    dayControlPoint1.x, dayControlPoint1.y,
                    dayControlPoint2.x, dayControlPoint2.y,
                    dayEndPoint.x, dayEndPoint.y
                )
                nightPath.cubicTo(
                    nightControlPoint1.x, nightControlPoint1.y,
                    nightControlPoint2.x, nightControlPoint2.y,
                    nightEndPoint.x, nightEndPoint.y
                )
            }

        }

        paint.style = Paint.Style.STROKE

        // The yesterday segment uses its own width and colors; the main width is set afterwards
        // for the remaining curves.
        if (hasYesterday) {
            paint.strokeWidth = yesterdayLineWidth.toFloat()
            paint.color = yesterdayDayLineColor
            canvas?.drawPath(firstDayPath, paint)
            paint.color = yesterdayNightLineColor
            canvas?.drawPath(firstNightPath, paint)
        }

        paint.strokeWidth = tempLineWidth.toFloat()
        paint.color = dayLineColor
        canvas?.drawPath(dayPath, paint)


        paint.color = nightLineColor
        canvas?.drawPath(nightPath, paint)


        // Each marker is a filled colored circle with a white circle tempLineWidth smaller on top,
        // leaving a ring tempLineWidth wide.
        paint.style = Paint.Style.FILL
        paint.strokeJoin

        dailyTempPoints.forEachIndexed { index, pair ->
            val dayPoint = pair.first
            val nightPoint = pair.second

            // Only point 0 can take the yesterday style, and only when hasYesterday is set;
            // tempPaint's color for this entry's labels is picked here too.
            if (index == 0 && hasYesterday) {
                paint.color = yesterdayDayCircleColor
                canvas?.drawCircle(dayPoint.x, dayPoint.y, tempCircleRadius.toFloat(), paint)

                paint.color = yesterdayNightCircleColor
                canvas?.drawCircle(nightPoint.x, nightPoint.y, tempCircleRadius.toFloat(), paint)

                tempPaint.color = yesterdayTempTextColor
            } else {
                paint.color = dayCircleColor
                canvas?.drawCircle(dayPoint.x, dayPoint.y, tempCircleRadius.toFloat(), paint)

                paint.color = nightCircleColor
                canvas?.drawCircle(nightPoint.x, nightPoint.y, tempCircleRadius.toFloat(), paint)

                tempPaint.color = tempTextColor

            }

            paint.color = Color.WHITE
            canvas?.drawCircle(dayPoint.x, dayPoint.y, (tempCircleRadius - tempLineWidth).toFloat(), paint)
            canvas?.drawCircle(nightPoint.x, nightPoint.y, (tempCircleRadius - tempLineWidth).toFloat(), paint)

            // The day label uses the temperature at the same index as the point, centered
            // horizontally with its baseline half a text height above the point.
            var dayTempText = formatFloat(dailyTempList[index].first.toString())
            dayTempText += "°"
            tempPaint.getTextBounds(dayTempText, 0, dayTempText.length, textRect)
            canvas?.drawText(
                dayTempText,
                0,
                dayTempText.length,
                dayPoint.x - textRect.width() / 2,
                dayPoint.y - textRect.height() / 2f,
                tempPaint
            )

            // The night label's baseline sits one and a half text heights below the point, so the
            // text clears the ring.
            var nightTempText = formatFloat(dailyTempList[index].second.toString())
            nightTempText += "°"
            tempPaint.getTextBounds(nightTempText, 0, nightTempText.length, textRect)
            canvas?.drawText(
                nightTempText,
                0,
                nightTempText.length,
                nightPoint.x - textRect.width() / 2,
                nightPoint.y + textRect.height() * 1.5f,
                tempPaint
            )

        }
    }

    companion object {
        /**
         * Fraction of the horizontal gap to a neighbor at which control points are placed.
         */
        const val CONTROL_POINT_RATIO = 0.4f
    }
}
