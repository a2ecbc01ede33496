/*
 * Draws a one-row header of seven weekday names, rotated to start at the week-start setting and
 * colored by weekend and week-start rules. init loads the colors, the text size, the start day and
 * localized names. onDraw resyncs the text size with the font preference and lays the names out in
 * equal columns. Spring festival mode swaps the colors and background; refreshWeekStart rereads
 * the start day. The view consumes every touch.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bellerio.R;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DeviceUtils;
import com.bellerio.utils.preferences.CalendarPrefs;
import com.rj.util.runtime.ThreadUtils;

public class WeekHeaderView extends View {

    private Context context;
    private Paint textPaint = new Paint();
    private int saturdayColor;
    private int sundayColor;
    private int workdayColor;
    private float textSize = 20;
    /**
     * The names are filled in init: index 0 holds Saturday and indexes 1–6 hold Sunday to Friday.
     */
    private String[] dayNames = new String[7];

    private int weekStart;

    private boolean smallText;
    private boolean springFestival = false;
    private boolean unused = false;

    public WeekHeaderView(Context context) {
        super(context);
        init(context);
    }

    public WeekHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        saturdayColor = resources.getColor(R.color.week_day_saturday_name_color);
        sundayColor = resources.getColor(R.color.week_day_sunday_name_color);
        workdayColor = resources.getColor(R.color.week_day_workday_name_color);
        // smallText still holds its default false during construction, so the large size is used
        // until onDraw syncs it with the preference.
        if (smallText) {
            textSize = resources.getDimension(R.dimen.week_day_name_text_size);
        } else {
            textSize = resources.getDimension(R.dimen.week_day_name_text_large_size);
        }
        weekStart = CalendarUtils.getWeekStartSetting(context);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
        textPaint.setTypeface(Typeface.DEFAULT);

        int formatFlag = DateUtils.LENGTH_MEDIUM;
        if (DeviceUtils.prefersShortestDayNames()) {
            formatFlag = DateUtils.LENGTH_SHORTEST;
        }
        // getDayOfWeekString takes Calendar day constants (Sunday 1 to Saturday 7), so Saturday
        // goes first to line up with the offsets in onDraw.
        dayNames[0] = DateUtils.getDayOfWeekString(7, formatFlag).toUpperCase();
        for (int i = 1; i < dayNames.length; i++) {
            dayNames[i] = DateUtils.getDayOfWeekString(i, formatFlag).toUpperCase();
        }
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Call after the week-start setting changes; the new start is applied on the next draw.
     */
    public void refreshWeekStart() {
        weekStart = CalendarUtils.getWeekStartSetting(getContext());
        invalidate();
    }

    /**
     * Returns early when the mode is unchanged. Entering the mode recolors at once, while leaving
     * it restores the normal colors and the white background 1000 ms later. The flag itself flips
     * immediately.
     */
    public void setSpringFestivalMode(boolean springFestivalMode, boolean isAnimation) {
        if (springFestival == springFestivalMode) {
            return;
        }
        springFestival = springFestivalMode;
        if (springFestivalMode) {
            saturdayColor = getContext().getResources().getColor(R.color.week_day_saturday_name_color_spring_festival);
            sundayColor = getContext().getResources().getColor(R.color.week_day_sunday_name_color_spring_festival);
            workdayColor = getContext().getResources().getColor(R.color.week_day_workday_name_color_spring_festival);
            setBackgroundColor(Color.parseColor("#e72925"));
            postInvalidate();
        } else {
            ThreadUtils.runOnMainThreadDelayed(() -> {
                saturdayColor = getContext().getResources().getColor(R.color.week_day_saturday_name_color);
                sundayColor = getContext().getResources().getColor(R.color.week_day_sunday_name_color);
                workdayColor = getContext().getResources().getColor(R.color.week_day_workday_name_color);
                setBackgroundColor(Color.WHITE);
                postInvalidate();
            }, 1000);

        }
    }

    /**
     * Splits the padded width into seven columns. Multiplying before dividing spreads the integer
     * remainder, so with a width of 700 and no padding, column 3 starts at 300.
     */
    private int getColumnX(int column) {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) * column / 7 + getPaddingLeft();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The font preference is rechecked on every draw, but the paint is resized only when it
        // has changed.
        if (smallText != CalendarPrefs.INSTANCE.isStandardFontSize().booleanValue()) {
            smallText = CalendarPrefs.INSTANCE.isStandardFontSize().booleanValue();
            Resources resources = this.context.getResources();
            if (smallText) {
                textSize = resources.getDimension(R.dimen.week_day_name_text_size);
            } else {
                textSize = resources.getDimension(R.dimen.week_day_name_text_large_size);
            }
            textPaint.setTextSize(textSize);
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float bottom = fontMetrics.bottom;
        float top = fontMetrics.top;
        float height = (float) getHeight();
        // baseline that centers the text vertically
        float y = height - bottom - (height - (bottom - top)) / 2.0F;
        // Maps the Calendar week-start value to an index in dayNames: Monday (2) maps to 2,
        // Saturday (7) to 0, and any other value to Sunday at 1.
        int dayOffset = 0;
        if (weekStart == 2) {
            dayOffset = 2;
        } else if (weekStart == 7) {
            dayOffset = 0;
        } else {
            dayOffset = 1;
        }
        for (int i = 0; i < 7; i++) {
            // Column i shows dayNames[(offset + i) mod 7]; with a Monday start, column 5 gives 7 −
            // 7 = 0, which is Saturday.
            int position = dayOffset + i;
            if (position >= 7) {
                position -= 7;
            }
            // Colors are chosen by column index, not by day name: the week-end test wins over the
            // week-start test, and every other column gets the workday color.
            if (CalendarUtils.isWeekEndDay(i, weekStart)) {
                textPaint.setColor(saturdayColor);
            } else if (CalendarUtils.isWeekStartDay(i, weekStart)) {
                textPaint.setColor(sundayColor);
            } else {
                textPaint.setColor(workdayColor);
            }
            int dayStartX = getColumnX(i);
            int cellWidth = getColumnX(i + 1) - dayStartX;
            // The x position is the column's center, because the paint uses center alignment.
            canvas.drawText(dayNames[position],  (cellWidth / 2) + dayStartX, y, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        // Returning true consumes every touch, so no touch passes through the header.
        return true;
    }
}
