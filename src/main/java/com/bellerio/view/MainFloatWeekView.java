/*
 * Renders one week as a row of seven equal columns and reports taps and finished swipes to
 * listeners. bindData fills parallel per-day arrays, indexed 0–6 from the week start, with day
 * numbers, labels, lunar or event text, rest/work status, corner labels and almanac text, and it
 * records which column is today and which is selected. It must run before the first draw, because
 * drawing reads those arrays. onDraw reloads preference-driven colours and font sizes, then paints
 * backgrounds, cells and the divider in that order. onTouch feeds a GestureDetector whose
 * single-tap result is turned into a date by getDateAt.
 */
package com.bellerio.view;

import app.init.AppContextHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.bellerio.R;
import com.bellerio.adapter.SimpleWeeksAdapter;
import com.bellerio.bean.UserInformation;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.data.CalendarDayCache;
import com.bellerio.data.CalendarItemStyle;
import com.bellerio.data.UserInformationStore;
import com.bellerio.database.entity.AdCalendarBase;
import com.bellerio.event.DayEventCache;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.holiday.HolidayManager;
import com.bellerio.home.adcorner.AdCornerCache;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.preferences.CalendarPrefs;
import com.bellerio.utils.preferences.NewUserPrefs;

import java.util.Calendar;

public class MainFloatWeekView extends View implements View.OnTouchListener {

    /**
     * baseCellHeight and minCellHeight start in dp and are multiplied by the display density in
     * initFromResources. minCellHeight is the floor that bindData applies to the height it gets
     * from DimenUtils.
     */
    protected int baseCellHeight = 32;
    protected int minCellHeight = 10;
    protected final int dayCount = 7;
    protected String[] dayNumberTexts; // 日期数字内容（1~31）
    protected String[] lunarTexts; // 农历文本内容
    protected int[] lunarTextColors;  //汉字颜色
    protected String[] subTexts; // 样式文本内容（汉字）
    protected String[] eventTexts; // 事件文本内容
    protected String[] adNames; // 角标
    protected int[] dayStatusTypes; // 休假与工作  -1:无 0:休 1:班
    protected boolean[] inMonthFlags; // 是否在当前月分
    protected boolean[] weekendFlags;// 是否是周末
    /**
     * Highlight type per day, copied from the day's style info. The value 11 selects the gradient
     * highlight tag in drawDayCells and blocks corner labels in bindData.
     */
    protected int[] tagTypes;
    protected int[] tagBgColors; // 农历标签背景
    protected int[] subTextColors; // 文字底部展示文案颜色
    protected int[] eventBgColors; // 日期下方文字背景
    protected String[] almanacTexts; // 宜日活动文本内容
    private String highlightKeyword; // 高亮关键字
    private String priorityFestivalConfig; // 优先展示的节日顺序
    private String selectedFestivalConfig; // 展示的节日顺序
    protected Calendar selectedDate; //被选择的日期
    protected Calendar weekStartCalendar; // 周开始日期
    // 日期数字的字号
    protected int dayNumberTextSize;
    protected int textBaselineGap = 3; //上部文字与下部文字基线之间的距离
    protected int tagPadding = 1; //tag的padding
    protected int cellMargin = 1; //日历单元格
    /**
     * Unscaled font sizes. compactLayout chooses the small pair or the default pair, and density
     * scaling is then applied on top in initFromResources and again in onDraw.
     */
    private final int smallDayNumberTextSize = 25;
    private final int defaultDayNumberTextSize = 28;
    private final int smallSubTextSize = 11;
    private final int defaultSubTextSize = 12;
    private Context context;
    private boolean lunarHidden; // 日历下面说明(月初，元旦)是否隐藏
    private boolean compactLayout; // 是否是紧凑型布局
    /**
     * hasToday and hasSelectedDay are reset and set by bindData. They pair with todayIndex and
     * selectedIndex, which stay -1 whenever the matching flag is false.
     */
    protected boolean hasToday;
    protected boolean hasSelectedDay;
    /**
     * Per-column scratch values written in drawDayCells just before drawCornerText reads them.
     * frameTop is the top of the day frame, and frameCenterX holds the frame's right edge, which
     * is the column centre plus half the frame width.
     */
    private int frameCenterX;
    private int frameTop;
    private Bitmap workIcon;
    private Bitmap workIconSelected;
    private Bitmap restIcon;
    private Bitmap restIconSelected;
    private Bitmap springCornerRectBitmap;
    /**
     * Rectangles created lazily on first use and then reused across draws.
     */
    private RectF todayFrameBounds;
    private RectF cornerBounds;
    // 日期下方文字的字号
    protected int subTextSize;
    /**
     * Besides setting the lunar text size, this value is the vertical gap between the lunar row
     * baseline and the sub text baseline in drawDayCells.
     */
    protected int lunarTextSize = 9;
    // Cell Item Info
    protected Paint dayNumberPaint;
    protected Paint lunarPaint;
    protected Paint subTextPaint;
    protected Paint framePaint;
    protected Paint highlightPaint;
    protected Paint dividerPaint;
    protected Paint tagBgPaint;
    protected Paint tagIconPaint;
    protected Paint iconPaint;
    /**
     * Set only when the DIN asset loads; otherwise it stays null and dayNumberPaint keeps the
     * default typeface.
     */
    protected Typeface dinTypeface;

    protected int focusedDayNumberColor;  // 本月日期数字颜色
    protected int otherMonthDayColor; // 非本月
    protected int todaySelectedNumberColor; //今天被选中
    protected int unfocusedCurrentDayBg;//当前页面非选中
    protected int focusedCurrentDayBg;//当前页面选中
    protected int selectedSolidColor; // 选中时显示背景底色
    protected int selectedStrokeColor; // 选中时的边框颜色
    protected int weekendColor; //周末日期颜色
    protected int otherMonthWeekendColor; //非本月周末日期颜色
    protected int dateInfoTextColor; //文案颜色
    protected int eventBgColor; //事件背景颜色
    protected int eventTextColor; //事件文案颜色
    /**
     * todayRect holds today's frame box. focusRect is reused for the highlight fills and for the
     * selected outlines, so every drawing step overwrites it before use.
     */
    protected Rect todayRect = new Rect();
    protected Rect focusRect = new Rect();
    protected float frameStrokeWidth = 1.0f;
    protected int cornerCircleSize = 20;
    private int cornerCircleWidth;
    private int cornerCircleHeight;
    private int cornerRectHeight;
    private int cornerRectWidth;
    protected float highlightStrokeWidth = 2.5f;
    protected float dividerStrokeWidth = 0.5f;
    protected int bottomPadding = 2; // 视图底部的padding


    // CornerAd Info
    protected Paint cornerAdPaint;
    protected int cornerAdColor;
    protected int adTextSize = 8;
    private Bitmap cornerCircleBitmap;
    private Bitmap cornerRectBitmap;
    /**
     * Zero means sizes have not been scaled yet. initFromResources scales only while this is zero,
     * so the multiplication happens once per instance.
     */
    protected float density = 0;
    protected int viewWidth;
    protected int gridLeftPadding = 0; //左右两侧的留白

    /**
     * Field initializers run before the constructor body, so this starts from the unscaled base
     * value. bindData and onMeasure later replace it with a pixel height from DimenUtils.
     */
    protected int cellHeight = baseCellHeight;
    private Bitmap todayFrameBitmap;
    /**
     * Column indexes 0–6 within the bound week, or -1 when that day is not in the week. bindData
     * recomputes them on every call.
     */
    protected int selectedIndex = -1;
    protected int todayIndex = -1;
    protected int birthdayIndex = -1;
    private int todayFrameWidth;
    private int todayFrameHeight;
    /**
     * Metrics of cornerAdPaint, cached in initPaints. Ascent is negative and descent positive, and
     * drawCornerText uses both to place glyphs around a badge's vertical centre.
     */
    private float fontAscent;
    private float fontDescent;
    private float fontHeight;
    /**
     * Touch tracking for onTouchEvent: the last pointer position and the summed x and y movement
     * since the latest down event.
     */
    private float lastTouchX;
    private float lastTouchY;
    private float scrollX;
    private float scrollY;
    private GestureDetector gestureDetector;
    private OnHorizontalSlidelListener horizontalSlideListener;
    private SimpleWeeksAdapter.OnSelectedDayListener selectedDayListener;
    /**
     * Time of the last horizontal slide callback in milliseconds. Zero means none has fired yet;
     * the value limits callbacks to one per 2000 ms.
     */
    private long lastSlideTime = 0L;
    /**
     * When true, drawDivider paints a line along the bottom edge. setDrawLine changes it.
     */
    protected boolean drawLine;
    private boolean springFestivalStyle = false; // 是否需要展示过年主题
    /**
     * Shape drawable drawn as a marker above event days. It is recoloured on each use and
     * converted to a bitmap before drawing.
     */
    private GradientDrawable cycleNoteDrawable;


    /**
     * All three constructors funnel into initFromResources, so any setup added there applies
     * however the view is created.
     */
    public MainFloatWeekView(Context context) {
        super(context);
        initFromResources(context);
    }

    public MainFloatWeekView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initFromResources(context);
    }

    public MainFloatWeekView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromResources(context);
    }

    /**
     * Draws a corner label at the top-right of the current column's frame, using the frameCenterX
     * and frameTop values left by drawDayCells. One character gets the circle badge with the glyph
     * centred. Two characters get the rectangular badge, or its festival variant, with the glyphs
     * stacked vertically. Empty text, or text of any other length, draws nothing.
     */
    private void drawCornerText(Canvas canvas, String text, int index) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (cornerBounds == null) {
            cornerBounds = new RectF();
        }
        // The circle sits 2dp in from the frame's right edge and 2dp below its top.
        if (text.length() == 1) {
            // 圆形
            cornerBounds.left = frameCenterX - DimenUtils.dpToPx(2f) - cornerCircleBitmap.getWidth();
            cornerBounds.top = frameTop + DimenUtils.dpToPx(2f);
            cornerBounds.right = cornerBounds.left + cornerCircleBitmap.getWidth();
            cornerBounds.bottom = cornerBounds.top + cornerCircleHeight;
            canvas.drawBitmap(cornerCircleBitmap, null, cornerBounds, null);
            // Putting the baseline at the badge centre plus half of |ascent + descent| centres the
            // glyph vertically. For example, with centre 30, ascent -20 and descent 5, fontHeight
            // is 15 and the baseline is 37.5.
            canvas.drawText(text, cornerBounds.left + cornerCircleWidth / 2f, cornerBounds.top + cornerCircleHeight / 2f + fontHeight / 2f, cornerAdPaint);
        } else if (text.length() == 2) {
            // 角标
            if (index == todayIndex) {
                // Today's frame is filled with no outline, so the badge aligns to its edge. Other
                // columns shift by half the stroke width to match the half-stroke inset used for
                // outlined frames.
                cornerBounds.top = frameTop;
                cornerBounds.left = frameCenterX - cornerRectWidth;
            } else {
                cornerBounds.top = frameTop - frameStrokeWidth / 2f;
                cornerBounds.left = frameCenterX - cornerRectWidth + frameStrokeWidth / 2f;
            }
            cornerBounds.right = cornerBounds.left + cornerRectWidth;
            cornerBounds.bottom = cornerBounds.top + cornerRectHeight;
            canvas.drawBitmap(springFestivalStyle ? springCornerRectBitmap : cornerRectBitmap, null, cornerBounds, null);
            char[] adNameChars = text.toCharArray();
            float centerX = cornerBounds.left + cornerRectWidth / 2f;
            // A baseline at centre minus descent puts the first character just above the centre. A
            // baseline at centre minus ascent (ascent is negative) puts the second character just
            // below it, which stacks the two vertically.
            canvas.drawText(String.valueOf(adNameChars[0]), centerX, cornerBounds.top + cornerRectHeight / 2f - fontDescent, cornerAdPaint);
            canvas.drawText(String.valueOf(adNameChars[1]), centerX, cornerBounds.top + cornerRectHeight / 2f - fontAscent, cornerAdPaint);
        }
    }

    /**
     * 绘制今日图片
     */
    private void drawTodayBitmap(Canvas canvas, int index) {
        int bottomMargin = DimenUtils.dpToPx(9f);
        // Only the today column draws, and only when bindData received a bitmap. drawDayCells
        // calls this for each column after drawing the number and sub text, so the bitmap lies
        // above those and below the tag, icons and corner label. It is stretched into the same
        // frame box as the today background, with its bottom 9dp above the cell bottom. The
        // selected outline is then drawn over it.
        if (todayFrameBitmap != null && index == todayIndex) {
            int left = gridLeftPadding;
            int rowWidth = (viewWidth - left * 2);
            // Centre of a column: (index + 0.5) sevenths of the inner row, plus the left padding.
            // With row width 700, padding 10 and index 2, this is 2.5 * 100 + 10 = 260.
            int dayCenterX = (int) (((double) index + 0.5) * rowWidth / dayCount) + left;
            if (todayFrameBounds == null) {
                todayFrameBounds = new RectF();
            }
            todayFrameBounds.top = cellHeight - bottomMargin - todayFrameHeight;
            todayFrameBounds.bottom = todayFrameBounds.top + todayFrameHeight;
            todayFrameBounds.left = dayCenterX - (float) todayFrameWidth / 2;
            todayFrameBounds.right = dayCenterX + (float) todayFrameWidth / 2;
            canvas.drawBitmap(todayFrameBitmap, null, todayFrameBounds, null);
            drawSelectedFrame(canvas);
        }
    }

    /**
     * Outlines the selected day only when it is today. drawDayBackgrounds returns before outlining
     * in that case, so the outline is drawn here instead, after the today bitmap, and stays
     * visible above it.
     */
    private void drawSelectedFrame(Canvas canvas) {
        float cornerRadius = getResources().getDimension(R.dimen.calendar_main_anim_bg_radius);
        int bottomMargin = DimenUtils.dpToPx(9f);
        boolean isTodaySelected = hasSelectedDay && CalendarUtils.isSameDay(selectedDate, Calendar.getInstance());
        if (isTodaySelected) {
            if (todayFrameBitmap == null) {
                return;
            }
            // The column comes from the weekday difference taken modulo 7. With a week starting on
            // Monday (2) and Sunday (1) selected, diff is -1, which gives index 6.
            int diff = (selectedDate.get(Calendar.DAY_OF_WEEK) - weekStartCalendar.get(Calendar.DAY_OF_WEEK));
            int index = diff < 0 ? (diff + 7) : diff;
            int left = gridLeftPadding;
            int width = (viewWidth - left * 2);
            int dayCenterX = (int) (((double) index + 0.5) * width / dayCount) + left;
            focusRect.top = cellHeight - bottomMargin - todayFrameHeight;
            focusRect.bottom = focusRect.top + todayFrameHeight;
            // Strokes are centred on the rectangle edge, so insetting by half the stroke width
            // keeps the whole stroke inside the frame box.
            focusRect.left = (int) (dayCenterX - todayFrameWidth / 2 + frameStrokeWidth / 2f);
            focusRect.right = (int) (dayCenterX + todayFrameWidth / 2 - frameStrokeWidth / 2f);
            framePaint.setStrokeWidth(frameStrokeWidth);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(selectedStrokeColor);
            canvas.drawRoundRect(new RectF(focusRect), cornerRadius, cornerRadius, framePaint);
        }
    }

    private void drawDivider(Canvas canvas) {
        if (!drawLine) {
            return;
        }
        // The line runs along the last pixel row of the measured height, cellHeight +
        // bottomPadding - 1.
        canvas.drawLine(0, (float) cellHeight + bottomPadding - 1, viewWidth, (float) cellHeight + bottomPadding - 1, dividerPaint);
    }

    /**
     * Sets todayRect to today's frame box: the frame width centred on todayIndex's column, with
     * its bottom 9dp above cellHeight. todayIndex must be in 0–6; drawDayBackgrounds ensures this
     * by calling it only when hasToday is set.
     */
    private void updateTodayRect() {
        //与日期底部的间距
        int bottomMargin = DimenUtils.dpToPx(9f);
        todayRect.top = cellHeight - bottomMargin - todayFrameHeight;
        todayRect.bottom = todayRect.top + todayFrameHeight;
        int centerX = (int) (((double) todayIndex + 0.5) * (viewWidth - gridLeftPadding * 2) / dayCount) + gridLeftPadding;
        todayRect.left = centerX - todayFrameWidth / 2;
        todayRect.right = centerX + todayFrameWidth / 2;
    }

    /**
     * Each bitmap is decoded only while still null, so repeated calls reuse images already loaded.
     * The corner badge sizes are taken from the decoded bitmaps and used by drawCornerText to size
     * its boxes.
     */
    private void loadIcons(Context context) {
        if (workIcon == null) {
            workIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.main_icon_work);
        }
        if (workIconSelected == null) {
            workIconSelected = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.main_icon_work);
        }
        if (restIcon == null) {
            restIcon = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.main_icon_rest);
        }
        if (restIconSelected == null) {
            restIconSelected = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.main_icon_rest);
        }
        if (cornerCircleBitmap == null) {
            cornerCircleBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.calendar_corner_bg_circle);
            cornerCircleHeight = cornerCircleBitmap.getHeight();
            cornerCircleWidth = cornerCircleBitmap.getWidth();
        }
        if (cornerRectBitmap == null) {
            cornerRectBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.calendar_corner_bg_rect);
            cornerRectHeight = cornerRectBitmap.getHeight();
            cornerRectWidth = cornerRectBitmap.getWidth();
        }
        if (springCornerRectBitmap == null) {
            springCornerRectBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.calendar_corner_bg_rect_spring_festival);
        }
        if (cycleNoteDrawable == null) {
            // The cast requires the bg_cycle_notes resource to inflate to a GradientDrawable,
            // because drawDayCells calls setColor on it.
            cycleNoteDrawable = (GradientDrawable) ResourcesCompat.getDrawable(context.getResources(), R.drawable.bg_cycle_notes, context.getTheme());
        }
    }

    /**
     * Runs from each constructor. It loads the base colours, festival settings and layout
     * preferences, scales sizes for the screen density, and then creates the gesture detector,
     * bitmaps and paints. Paints are built after scaling so they receive pixel sizes.
     */
    private void initFromResources(Context context) {
        this.context = context;
        Resources res = context.getResources();

        focusedDayNumberColor = res.getColor(R.color.month_focused_day_number);
        otherMonthDayColor = res.getColor(R.color.month_other_day_number);
        todaySelectedNumberColor = res.getColor(R.color.month_today_selected_number);
        selectedSolidColor = res.getColor(R.color.month_selected_day_solid_color);
        selectedStrokeColor = res.getColor(R.color.month_selected_day_stroke_color);
        focusedCurrentDayBg = res.getColor(R.color.month_focused_current_day_bg_color);
        unfocusedCurrentDayBg = res.getColor(R.color.month_unfocused_current_day_bg_color);

        weekendColor = res.getColor(R.color.month_weekend_number_color);
        otherMonthWeekendColor = res.getColor(R.color.other_month_weekend_number_color);
        dateInfoTextColor = res.getColor(R.color.month_date_info_default_text_color);
        eventBgColor = res.getColor(R.color.week_view_day_event_bg_color);
        eventTextColor = res.getColor(R.color.week_view_day_event_text_color);
        cornerAdColor = res.getColor(R.color.week_view_day_corner_ad_color);
        gridLeftPadding = DimenUtils.dpToPx(9f);
        lunarHidden = CalendarPrefs.INSTANCE.isSingleLine();
        compactLayout = CalendarPrefs.INSTANCE.isStandardFontSize();
        // Each festival string comes from the disk cache with newlines removed, or from a raw
        // resource when the cache entry is empty. onDraw compares later cache reads with these
        // stored values to detect a change and rebind.
        String selectedFestival = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_selected");
        if (TextUtils.isEmpty(selectedFestival)) {
            selectedFestivalConfig = AppUtils.readRawResource(AppContextHolder.getAppContext(), R.raw.festivalselected);
        } else {
            selectedFestivalConfig = selectedFestival.replace("\n", "");
        }
        String priorityFestival = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_priority");
        if (TextUtils.isEmpty(priorityFestival)) {
            priorityFestivalConfig = AppUtils.readRawResource(AppContextHolder.getAppContext(), R.raw.festivalpriority);
        } else {
            priorityFestivalConfig = priorityFestival.replace("\n", "");
        }

        // compactLayout picks the small pair of sizes; onDraw repeats this choice whenever the
        // preference changes.
        if (compactLayout) {
            dayNumberTextSize = smallDayNumberTextSize;
            subTextSize = smallSubTextSize;
        } else {
            dayNumberTextSize = defaultDayNumberTextSize;
            subTextSize = defaultSubTextSize;
        }
        // Example at density 3: baseCellHeight 32 becomes 96, dayNumberTextSize 28 becomes 84, and
        // frameStrokeWidth 1 becomes 3. At density 1 every value already equals its pixel size, so
        // the scaling block is skipped.
        if (density == 0) {
            DisplayMetrics dm = res.getDisplayMetrics();
            density = dm.density;

            if (density != 1.0f) {
                //高度需要根据屏幕像素点密度进行调整
                baseCellHeight = (int) (baseCellHeight * density);
                minCellHeight = (int) (minCellHeight * density);
                dayNumberTextSize = (int) (dayNumberTextSize * density);
                cellMargin = (int) (cellMargin * density);
                subTextSize = (int) (subTextSize * density);
                lunarTextSize = (int) (lunarTextSize * density);
                cornerCircleSize = (int) (cornerCircleSize * density);
                frameStrokeWidth = frameStrokeWidth * density;
                textBaselineGap = (int) (textBaselineGap * density);
                tagPadding = (int) (tagPadding * density);
                adTextSize = (int) (adTextSize * density);
                highlightStrokeWidth = highlightStrokeWidth * density;
                // This value is rounded rather than truncated: 0.5 at density 3 gives 1.5 + 0.5 =
                // 2.
                dividerStrokeWidth = (int) (dividerStrokeWidth * density + 0.5f);
                bottomPadding = (int) (bottomPadding * density);
            }
        }

        // Frame sizes are read as dimensions, which Resources returns in pixels, so they are not
        // multiplied by density.
        todayFrameWidth = (int) res.getDimension(R.dimen.calendar_main_today_frame_view_width);
        if (compactLayout) {
            todayFrameHeight = (int) res.getDimension(R.dimen.calendar_main_today_frame_view_height);
        } else {
            todayFrameHeight = (int) res.getDimension(R.dimen.calendar_main_today_frame_view_height_large);
        }

        gestureDetector = new GestureDetector(context, new TapGestureListener());
        loadIcons(context);
        initPaints();
        // The view is its own touch listener, so onTouch sees each event before onTouchEvent. The
        // detector must already exist at this point.
        this.setOnTouchListener(this);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Maps an x position to a day of the bound week. An x outside the padded row returns null.
     * Otherwise the column is floor((x - padding) * 7 / inner width), and the result is a copy of
     * weekStartCalendar advanced by that many days. With width 720, padding 20 and x 370: 350 * 7
     * / 680 = 3.6, so column 3. Requires viewWidth to be set and bindData to have run.
     */
    public Calendar getDateAt(float x) {
        if ((x < gridLeftPadding)
                || (x > (viewWidth - gridLeftPadding))) {
            return null;
        } else {
            int xDay = (int) ((x - gridLeftPadding) * 7 / (viewWidth - gridLeftPadding - gridLeftPadding));
            Calendar day = (Calendar) weekStartCalendar.clone();
            day.add(Calendar.DATE, xDay);
            return day;
        }
    }

    /**
     * Uses the system display density. For 1.5dp at density 3 this returns 5.0; the added 0.5
     * remains because the float result is not truncated.
     */
    public float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Paints what sits behind the cell text, in this order: almanac-highlight fills in calendar
     * mode 1, today's filled frame, then the outline of a selected day that is not today. It runs
     * before drawDayCells so that text and icons land on top.
     */
    protected void drawDayBackgrounds(Canvas canvas) {
        float cornerRadius = getResources().getDimension(R.dimen.calendar_main_anim_bg_radius);
        int bottomMargin = DimenUtils.dpToPx(9f);
        // Mode 1 fills every column whose almanac text contains highlightKeyword. almanacTexts is
        // filled only when the keyword is non-empty and not "null", so contains() is reached only
        // with a usable keyword.
        if (1 == CalendarPrefs.INSTANCE.getCalendarMode()) {
            if (springFestivalStyle) {
                framePaint.setColor(Color.parseColor("#ffe8c8"));
            } else {
                framePaint.setColor(Color.parseColor("#ffe8e8"));
            }
            framePaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < 7; i++) {
                boolean isHighlightDay = almanacTexts[i] != null && almanacTexts[i].contains(highlightKeyword);
                if (isHighlightDay) {
                    int left = gridLeftPadding;
                    int rowWidth = (viewWidth - left * 2);
                    int dayCenterX = (int) (((double) i + 0.5) * rowWidth / dayCount) + left;
                    focusRect.top = cellHeight - bottomMargin - todayFrameHeight;
                    focusRect.bottom = focusRect.top + todayFrameHeight;
                    focusRect.left = (int) (dayCenterX - todayFrameWidth / 2 + frameStrokeWidth / 2f);
                    focusRect.right = (int) (dayCenterX + todayFrameWidth / 2 - frameStrokeWidth / 2f);
                    canvas.drawRoundRect(new RectF(focusRect), cornerRadius, cornerRadius, framePaint);
                }
            }
        }
        boolean isTodaySelected = CalendarUtils.isSameDay(selectedDate, Calendar.getInstance());
        if (hasToday) {
            updateTodayRect();
            // Today's fill uses the selected colour when today is selected and the current-day
            // colour otherwise. When today falls outside the bound month, the unfocused colour is
            // used instead, or the focused one in the festival style.
            int color = isTodaySelected ? selectedSolidColor : focusedCurrentDayBg;
            if (!inMonthFlags[todayIndex]) {
                color = springFestivalStyle ? focusedCurrentDayBg : unfocusedCurrentDayBg;
            }
            framePaint.setStrokeWidth(frameStrokeWidth);
            framePaint.setStyle(Paint.Style.FILL);
            framePaint.setColor(color);
            canvas.drawRoundRect(new RectF(todayRect), cornerRadius, cornerRadius, framePaint);
        }
        // Nothing more is drawn when no day in this week is selected, or when the selected day is
        // today; drawSelectedFrame outlines that case instead.
        if (!hasSelectedDay || CalendarUtils.isSameDay(selectedDate, Calendar.getInstance())) {
            return;
        }
        // Uses the same column and inset geometry as drawSelectedFrame, outlined with the selected
        // stroke colour.
        int diff = (selectedDate.get(Calendar.DAY_OF_WEEK) - weekStartCalendar.get(Calendar.DAY_OF_WEEK));
        int index = diff < 0 ? (diff + 7) : diff;
        int left = gridLeftPadding;
        int width = (viewWidth - left * 2);
        int dayCenterX = (int) (((double) index + 0.5) * width / dayCount) + left;
        focusRect.top = (int) (cellHeight - bottomMargin - todayFrameHeight);
        focusRect.bottom = focusRect.top + todayFrameHeight;
        focusRect.left = (int) (dayCenterX - todayFrameWidth / 2 + frameStrokeWidth / 2f);
        focusRect.right = (int) (dayCenterX + todayFrameWidth / 2 - frameStrokeWidth / 2f);
        framePaint.setStrokeWidth(frameStrokeWidth);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(selectedStrokeColor);
        canvas.drawRoundRect(new RectF(focusRect), cornerRadius, cornerRadius, framePaint);
    }

    /**
     * 绘制一周的日期单元格
     */
    protected void drawDayCells(Canvas canvas) {
        int bottomMargin = DimenUtils.dpToPx(6f); //文字跟圆角矩形的距离
        // Rows are laid out from the bottom up. The lunar/event row baseline sits 6dp above
        // cellHeight, the sub text baseline sits lunarTextSize plus 4dp above that, and the day
        // number sits above the sub text. Assuming 6dp = 18px and 4dp = 12px at density 3, with
        // cellHeight 150 and lunarTextSize 27, bottomLinePosition is 132 and subTextY is 93.
        int bottomLinePosition = cellHeight - bottomMargin;
        // 日期下方文字的y坐标
        int subTextY = bottomLinePosition - lunarTextSize - DimenUtils.dpToPx(4f);
        //修复日期数字上下的偏移问题，是否有节假日的偏移值
        boolean holidayEmpty = FestivalHelper.isAllTypesUnset();
        // 日期数字的y坐标
        int dayNumberY = (int) (subTextY - (holidayEmpty ? (float) subTextSize / 2 : (float) subTextSize) - textBaselineGap);
        // A starting colour taken from the first column; the loop sets each column's own colour
        // before drawing its number.
        boolean isInMonthWeek = inMonthFlags[0];
        dayNumberPaint.setColor(isInMonthWeek ? focusedDayNumberColor : otherMonthDayColor);
        dayNumberPaint.setFakeBoldText(false);
        // Scratch rectangles shared by all seven columns and refilled before each use.
        Rect cornerIconRect = new Rect();
        Rect cycleNoteRect = new Rect();
        Rect lunarBgRect = new Rect(); //农历背景框大小
        for (int i = 0; i < dayCount; i++) {
            // Per-column copies, so a keyword highlight changes only this column's colours and
            // leaves the fields alone.
            int focusedDayNumberColor1 = focusedDayNumberColor;
            int otherMonthDayColor1 = otherMonthDayColor;
            int weekendColor1 = weekendColor;
            int otherMonthWeekendColor1 = otherMonthWeekendColor;
            // Colour priority: today-and-selected inside the month comes first, then in-month
            // weekend or weekday, then out-of-month weekend or weekday.
            int dayColor;
            //是否需要高亮关键词
            if (springFestivalStyle && !TextUtils.isEmpty(highlightKeyword) && !"null".equals(highlightKeyword)) {
                // In the festival style, a column whose almanac text contains the keyword gets
                // fixed highlight colours for both in-month and out-of-month numbers, on weekdays
                // and weekends alike.
                boolean isHighlightDay = almanacTexts[i] != null && almanacTexts[i].contains(highlightKeyword);
                if (isHighlightDay) {
                    focusedDayNumberColor1 = Color.parseColor("#e04f4c");
                    otherMonthDayColor1 = Color.parseColor("#f29795");
                    weekendColor1 = focusedDayNumberColor1;
                    otherMonthWeekendColor1 = otherMonthDayColor1;
                }
            }
            //选中的是今天且在本月
            if ((i == todayIndex) && (i == selectedIndex) && inMonthFlags[i]) {
                dayColor = todaySelectedNumberColor;
            } else if (inMonthFlags[i]) {
                if (weekendFlags[i]) { //周六周日
                    dayColor = weekendColor1;
                } else {
                    dayColor = focusedDayNumberColor1;
                }
            } else {
                if (weekendFlags[i]) {
                    dayColor = otherMonthWeekendColor1;
                } else {
                    dayColor = otherMonthDayColor1;
                }
            }
            dayNumberPaint.setColor(dayColor);
            //等分将宽度计算平均值，按图形顺序，第一列的中心点位置为1/14，第二列为3/14，第三列为5/14...
            int dayCenterX = (viewWidth - gridLeftPadding * 2) * (2 * i + 1) / 14 + gridLeftPadding;
            String dayText = dayNumberTexts[i];
            //绘制日期
            canvas.drawText(dayText, dayCenterX, dayNumberY, dayNumberPaint);
            //若日期下的文字存在，绘制文字
            if (subTexts[i] != null) {

                // Today-and-selected uses the selected number colour at full opacity. Other days
                // take their style colour, which becomes a fixed highlight colour for keyword days
                // in the festival style. The text itself is drawn only when some holiday type is
                // set.
                if (i == todayIndex && i == selectedIndex && inMonthFlags[i]) {
                    subTextPaint.setColor(todaySelectedNumberColor);
                    subTextPaint.setAlpha(255);
                } else {
                    //设置文字颜色和透明度
                    int subTextColor = subTextColors[i];
                    if (springFestivalStyle && !TextUtils.isEmpty(highlightKeyword) && !"null".equals(highlightKeyword)) {
                        boolean isHighlightDay = almanacTexts[i] != null && almanacTexts[i].contains(highlightKeyword);
                        if (isHighlightDay) {
                            subTextColor = Color.parseColor("#c3272b");
                        }
                    }
                    subTextPaint.setColor(subTextColor);
                    // Out-of-month days use alpha 94 of 255 for both the label and its background.
                    if (!inMonthFlags[i]) {
                        subTextPaint.setAlpha(94);
                    } else {
                        subTextPaint.setAlpha(255);
                    }
                    // A non-zero value draws a rounded background behind the label. It is 4dp
                    // wider than the text and spans the font's top to bottom around subTextY,
                    // trimmed by 1dp at the top.
                    if (eventBgColors[i] != 0) {
                        Paint.FontMetrics fontMetrics = subTextPaint.getFontMetrics();
                        Rect textBound = new Rect();
                        subTextPaint.getTextBounds(subTexts[i], 0, subTexts[i].length(), textBound);
                        int textWidth = textBound.width();
                        int rectWidth = textWidth + DimenUtils.dpToPx(4f);
                        tagBgPaint.setColor(eventBgColors[i]);
                        tagBgPaint.setShader(null);
                        if (!inMonthFlags[i]) {
                            tagBgPaint.setAlpha(94);
                        } else {
                            tagBgPaint.setAlpha(255);
                        }
                        lunarBgRect.left = dayCenterX - rectWidth / 2;
                        lunarBgRect.right = lunarBgRect.left + rectWidth;
                        lunarBgRect.top = (int) (subTextY + fontMetrics.top) + DimenUtils.dpToPx(1f);
                        lunarBgRect.bottom = (int) (subTextY + fontMetrics.bottom);
                        float radius = dpToPx(1.5f);
                        canvas.drawRoundRect(new RectF(lunarBgRect), radius, radius, tagBgPaint);
                    }
                }
                if (!holidayEmpty) {
                    canvas.drawText(subTexts[i], dayCenterX, subTextY, subTextPaint);
                }
            }
            //绘制今日图片
            drawTodayBitmap(canvas, i);

            int padding = tagPadding;
            //若存在事件，则绘制事件，否则绘制农历
            if ((!holidayEmpty && !lunarHidden && !TextUtils.isEmpty(lunarTexts[i])) || eventTexts[i] != null) {
                // An event title replaces the lunar text, cut to its first four characters, and
                // marks the day as an event day. Lunar text is shown only when holiday types are
                // set and the single-line preference is off. Type 11 selects the gradient
                // highlight tag.
                boolean highhlightDay = tagTypes[i] == 11;
                boolean eventDay = eventTexts[i] != null;
                String lunarText = lunarTexts[i];
                if (eventTexts[i] != null) {
                    lunarPaint.setColor(eventTextColor);
                    if (eventTexts[i].length() > 4) {
                        lunarText = eventTexts[i].substring(0, 4);
                    } else {
                        lunarText = eventTexts[i];
                    }
                } else {
                    lunarPaint.setColor(lunarTextColors[i]);
                }
                // Out-of-month text drops to alpha 51.
                if (!inMonthFlags[i]) {
                    lunarPaint.setAlpha(51);
                } else {
                    lunarPaint.setAlpha(255);
                }
                //农历背景框绘制
                if (tagBgColors[i] != 0 || eventDay) {
                    // A tag is drawn when the style gives a non-zero background or the day has an
                    // event. Its box is the text width plus 4dp, widened by tagPadding on each
                    // side, placed around the bottom baseline.
                    int tagWidth;  //农历背景框宽度
                    Paint.FontMetrics fontMetrics = lunarPaint.getFontMetrics();
                    //获取农历文字宽度
                    Rect textBound = new Rect();
                    lunarPaint.getTextBounds(lunarText, 0, lunarText.length(), textBound);
                    int textWidth = textBound.width();
                    // Each branch sets the colour on the paint that will draw this tag: the icon
                    // paint for events, the highlight paint for type 11, and the tag paint
                    // otherwise.
                    if (eventDay) {
                        tagWidth = (int) textWidth + DimenUtils.dpToPx(4f);
                        tagIconPaint.setColor(eventBgColor);
                    } else if (highhlightDay) {
                        tagWidth = (int) textWidth + DimenUtils.dpToPx(4f);
                        highlightPaint.setColor(tagBgColors[i]);
                    } else {
                        tagWidth = (int) textWidth + DimenUtils.dpToPx(4f);
                        tagBgPaint.setColor(tagBgColors[i]);
                    }
                    // All three paints get the same alpha, so whichever one draws matches the
                    // column's month state.
                    if (!inMonthFlags[i]) {
                        tagBgPaint.setAlpha(51);
                        highlightPaint.setAlpha(51);
                        tagIconPaint.setAlpha(51);
                    } else {
                        tagBgPaint.setAlpha(255);
                        highlightPaint.setAlpha(255);
                        tagIconPaint.setAlpha(255);
                    }
                    lunarBgRect.left = (int) (dayCenterX - tagWidth / 2 - padding);
                    lunarBgRect.right = lunarBgRect.left + tagWidth + padding * 2;
                    lunarBgRect.top = (int) (bottomLinePosition + fontMetrics.top) + padding;
                    lunarBgRect.bottom = (int) (bottomLinePosition + fontMetrics.bottom);

                    // The event marker is recoloured with a fixed colour, centred on the column
                    // 5dp below the view top, and drawn at its intrinsic size.
                    cycleNoteDrawable.setColor(Color.parseColor("#666666"));
                    cycleNoteRect.left = dayCenterX - cycleNoteDrawable.getIntrinsicWidth() / 2;
                    cycleNoteRect.top = DimenUtils.dpToPx(5f);
                    cycleNoteRect.right = cycleNoteRect.left + cycleNoteDrawable.getIntrinsicWidth();
                    cycleNoteRect.bottom = cycleNoteRect.top + cycleNoteDrawable.getIntrinsicHeight();
                    if (!eventDay && highhlightDay) {
                        // Both gradient stops use the same colour, so the highlight fills as a
                        // solid colour. FILL_AND_STROKE with a 0.5dp stroke grows it slightly past
                        // the box.
                        Shader shader = new LinearGradient(lunarBgRect.left, lunarBgRect.top, lunarBgRect.left, lunarBgRect.bottom,
                                new int[]{AppContextHolder.getAppContext().getResources().getColor(R.color.hl_bg_color),
                                        AppContextHolder.getAppContext().getResources().getColor(R.color.hl_bg_color)}, null, Shader.TileMode.CLAMP);
                        highlightPaint.setShader(shader);
                        highlightPaint.setStrokeWidth(DimenUtils.dpToPx(0.5f));
                        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }
                    // Highlight tags use a 5dp corner radius; all other tags use 6dp.
                    float radius = !eventDay && highhlightDay ? dpToPx(5) : dpToPx(6);
                    // Event days draw only the marker above the cell; their truncated title is not
                    // drawn as text in the bottom row.
                    if (eventDay) {
                        canvas.drawBitmap(BitmapUtils.drawableToBitmap(cycleNoteDrawable), null, cycleNoteRect, tagIconPaint);
                    } else {
                        canvas.drawRoundRect(new RectF(lunarBgRect), radius, radius, highhlightDay ? highlightPaint : tagBgPaint);
                    }
                }
                if (!eventDay) {
                    canvas.drawText(lunarText, dayCenterX, bottomLinePosition, lunarPaint);
                }
            }

            //角标icon按照是否是本月修改透明度
            if (!inMonthFlags[i]) {
                // Rest and work icons get alpha 51 outside the bound month.
                iconPaint.setAlpha(51);
            } else {
                iconPaint.setAlpha(255);
            }
            //角标icon坐标的计算（dayCenterX计算方式和圆角的矩阵一样）
            dayCenterX = (int) (((double) i + 0.5) * (viewWidth - gridLeftPadding * 2) / 7.0) + gridLeftPadding;
            //纵向坐标
            frameTop = cellHeight - DimenUtils.dpToPx(9f) - todayFrameHeight;
            // The column centre is recomputed in the same form used for the frames in
            // drawDayBackgrounds. frameTop and frameCenterX are then stored in fields because
            // drawCornerText reads them for this column. Today's frame is filled, so its right
            // edge is used as is; other columns pull in by half the stroke width to match the
            // inset outline.
            if (i == todayIndex) {
                frameCenterX = dayCenterX + todayFrameWidth / 2;
            } else {
                frameCenterX = (int) (dayCenterX + todayFrameWidth / 2 - frameStrokeWidth / 2f);
            }
            // Icons sit 2dp in from the frame's right edge and 2dp below its top. The left edge is
            // computed from restIconSelected's width for both rest and work icons.
            cornerIconRect.left = frameCenterX - DimenUtils.dpToPx(2f) - restIconSelected.getWidth();
            cornerIconRect.top = frameTop + DimenUtils.dpToPx(2f);
            //dayStatusTypes[dayStatusTypes.lenght][休假] -1:无  0:休  1:班
            if (dayStatusTypes[i] == 0) { //休
                if (hasToday && i == todayIndex) {
                    if (restIconSelected != null) {
                        cornerIconRect.right = cornerIconRect.left + restIconSelected.getWidth();
                        cornerIconRect.bottom = cornerIconRect.top + restIconSelected.getHeight();
                        canvas.drawBitmap(restIconSelected, null, cornerIconRect, iconPaint);
                    }
                } else {
                    if (restIcon != null) {
                        cornerIconRect.right = cornerIconRect.left + restIcon.getWidth();
                        cornerIconRect.bottom = cornerIconRect.top + restIcon.getHeight();
                        canvas.drawBitmap(restIcon, null, cornerIconRect, iconPaint);
                    }
                }
            } else if (dayStatusTypes[i] == 1) { //班
                if (hasToday && i == todayIndex) {
                    if (workIconSelected != null) {
                        cornerIconRect.right = cornerIconRect.left + workIconSelected.getWidth();
                        cornerIconRect.bottom = cornerIconRect.top + workIconSelected.getHeight();
                        canvas.drawBitmap(workIconSelected, null, cornerIconRect, iconPaint);
                    }
                } else {
                    if (workIcon != null) {
                        cornerIconRect.right = cornerIconRect.left + workIcon.getWidth();
                        cornerIconRect.bottom = cornerIconRect.top + workIcon.getHeight();
                        canvas.drawBitmap(workIcon, null, cornerIconRect, iconPaint);
                    }
                }
            }
            //绘制角标
            if (!inMonthFlags[i]) {
                // Corner labels get alpha 51 outside the bound month.
                cornerAdPaint.setAlpha(51);
            } else {
                cornerAdPaint.setAlpha(255);
            }
            // bindData sets adNames only for days with no event, no type-11 highlight and no
            // rest/work status, so a label never shares the corner with a rest or work icon.
            if (!TextUtils.isEmpty(adNames[i])) {
                drawCornerText(canvas, adNames[i], i);
            }
        }
    }

    /**
     * Creates every paint from the current sizes and colours, so it must run after density
     * scaling. Afterwards, onDraw updates only text sizes, and the drawing code changes colours
     * and alpha per column.
     */
    protected void initPaints() {
        framePaint = new Paint();
        framePaint.setFakeBoldText(false);
        framePaint.setAntiAlias(true);
        framePaint.setTextSize(dayNumberTextSize);
        framePaint.setStyle(Paint.Style.FILL);

        dayNumberPaint = new Paint();
        dayNumberPaint.setFakeBoldText(true);
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setTextSize(dayNumberTextSize);
        dayNumberPaint.setColor(focusedDayNumberColor);
        dayNumberPaint.setStyle(Paint.Style.FILL);
        dayNumberPaint.setTextAlign(Paint.Align.CENTER);
        // If the font asset fails to load, the exception is printed and the default typeface
        // remains.
        try {
            dinTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Medium.otf");
            dayNumberPaint.setTypeface(dinTypeface);
        } catch (Exception e) {
            e.printStackTrace();
        }

        subTextPaint = new Paint();
        subTextPaint.setFakeBoldText(false);
        subTextPaint.setAntiAlias(true);
        subTextPaint.setTextSize(subTextSize);
        subTextPaint.setColor(dateInfoTextColor);
        subTextPaint.setStyle(Paint.Style.FILL);
        subTextPaint.setTextAlign(Paint.Align.CENTER);

        lunarPaint = new Paint();
        lunarPaint.setFakeBoldText(false);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(lunarTextSize);
        lunarPaint.setColor(dateInfoTextColor);
        lunarPaint.setStyle(Paint.Style.FILL);
        lunarPaint.setTextAlign(Paint.Align.CENTER);

        tagBgPaint = new Paint();
        tagBgPaint.setAntiAlias(true);

        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);

        tagIconPaint = new Paint();
        tagIconPaint.setAntiAlias(true);

        iconPaint = new Paint();
        iconPaint.setFakeBoldText(false);
        iconPaint.setAntiAlias(true);
        iconPaint.setTextSize(subTextSize);
        iconPaint.setStyle(Paint.Style.FILL);
        iconPaint.setTextAlign(Paint.Align.CENTER);


        cornerAdPaint = new Paint();
        cornerAdPaint.setAntiAlias(true);
        cornerAdPaint.setTextSize(adTextSize);
        cornerAdPaint.setColor(cornerAdColor);
        cornerAdPaint.setStyle(Paint.Style.FILL);
        cornerAdPaint.setTextAlign(Paint.Align.CENTER);
        // Metrics are cached once here. adTextSize does not change after this point, so the values
        // stay valid for drawCornerText.
        Paint.FontMetrics fontMetrics = cornerAdPaint.getFontMetrics();
        fontAscent = fontMetrics.ascent;
        fontDescent = fontMetrics.descent;
        fontHeight = Math.abs(fontAscent + fontDescent);

        dividerPaint = new Paint();
        dividerPaint.setStrokeWidth(dividerStrokeWidth);
        dividerPaint.setColor(Color.parseColor("#e8ecef"));
    }

    /**
     * Binds the week containing expectedDay, or the current time when expectedDay is null. The
     * week start follows the user's week-start setting. Every per-day array is reallocated and
     * every index reset, so nothing from a previous week survives. The method ends by scheduling a
     * redraw.
     */
    public void bindData(DayEventCache dayEventCache, Calendar expectedDay, boolean holidayEnable, boolean isSpringFestival, String highlight, Bitmap todayFrameBitmap) {
        setSpringFestivalStyle(isSpringFestival);
        highlightKeyword = highlight;
        this.todayFrameBitmap = todayFrameBitmap;
        Calendar weekFirstDay = CalendarUtils.getWeekStartCalendar(expectedDay == null
                ? System.currentTimeMillis() : expectedDay.getTimeInMillis(), CalendarUtils.getWeekStartSetting(getContext()));
        // Only the month number is kept, so inMonthFlags compares months without years. For a week
        // whose first three days fall in the month before expectedDay's, the flags are false,
        // false, false, true, true, true, true.
        int currentBoxMonth = expectedDay == null ? Calendar.getInstance().get(Calendar.MONTH) : expectedDay.get(Calendar.MONTH);
        //根据屏幕密度判断需要取的高度
        cellHeight = DimenUtils.getWeekViewHeight(getContext());
        // The height is clamped to minCellHeight. onMeasure later sets cellHeight again from
        // DimenUtils.computeWeekViewHeight.
        if (cellHeight < minCellHeight) {
            cellHeight = minCellHeight;
        }
        if (null != expectedDay) {
            // A clone, so later changes to the caller's Calendar do not move the selection.
            selectedDate = (Calendar) expectedDay.clone();
        } else {
            selectedDate = null;
        }
        this.weekStartCalendar = (Calendar) weekFirstDay.clone();

        dayNumberTexts = new String[dayCount];
        inMonthFlags = new boolean[dayCount];
        weekendFlags = new boolean[dayCount];
        eventTexts = new String[dayCount];
        subTextColors = new int[dayCount];
        eventBgColors = new int[dayCount];
        subTexts = new String[dayCount];
        lunarTextColors = new int[dayCount];
        tagBgColors = new int[dayCount];
        tagTypes = new int[dayCount];
        lunarTexts = new String[dayCount];
        dayStatusTypes = new int[dayCount];
        adNames = new String[dayCount];
        almanacTexts = new String[dayCount];

        hasToday = false;
        todayIndex = -1;
        birthdayIndex = -1;
        selectedIndex = -1;
        hasSelectedDay = false;

        Calendar today = Calendar.getInstance();
        Calendar cursor = (Calendar) weekStartCalendar.clone();
        UserInformation myInfo = UserInformationStore.getUserInformation(getContext());
        // True only on the first app start; on that start, type-11 days get no lunar text.
        boolean isNewUserFirst = NewUserPrefs.INSTANCE.getStartTimes() == 1; //新用户第一次启动应用
        // 开始展示一周
        for (int i = 0; i < dayCount; i++) {
            if (cursor.get(Calendar.MONTH) == currentBoxMonth) {
                inMonthFlags[i] = true;
            } else {
                inMonthFlags[i] = false;
            }
            if ((cursor.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                    || (cursor.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY)) {
                weekendFlags[i] = true;
            } else {
                weekendFlags[i] = false;
            }
            // Without a cache, event titles stay null. This is the case when onDraw rebinds after
            // a festival setting changes.
            if (dayEventCache != null) {
                eventTexts[i] = dayEventCache.getTitleForDate(cursor);
            }

            if (selectedDate != null) {
                // 选中日期是否在当前周/月
                if (CalendarUtils.isSameDay(cursor, selectedDate)) {
                    hasSelectedDay = true;
                    selectedIndex = i;
                }
            }
            // 是否是今天所在的周/月
            if (CalendarUtils.isSameDay(cursor, today)) {
                // Today is matched against the real current day, independent of expectedDay.
                hasToday = true;
                todayIndex = i;
            }
            // 是否是生日
            if (myInfo != null && myInfo.isBirthday(cursor)) {
                birthdayIndex = i;
            }
            int todayNumber = cursor.get(Calendar.DAY_OF_MONTH);
            //设置日期数字
            dayNumberTexts[i] = Integer.toString(todayNumber);
            subTextColors[i] = dateInfoTextColor;
            subTextColors[i] = 0;
            // When holidays are disabled, only day numbers, flags and event titles are filled. Sub
            // texts and lunar texts stay null and the status is -1, so drawDayCells draws no
            // labels or rest/work icons for those days.
            if (holidayEnable) {
                CalendarItemStyle info = CalendarDayCache.getDayInfo(getContext(), cursor, CalendarPrefs.INSTANCE.getCalendarMode());
                //保存底部文案、颜色
                subTexts[i] = info.getLabel();
                subTextColors[i] = info.getColor2(isSpringFestival);
                // eventBgColors takes the style's index value, and drawDayCells treats any
                // non-zero value as a background colour for the sub text.
                eventBgColors[i] = info.getIndex();
                //设置农历日期
                //新用户启动需要屏蔽掉节气样式
                if (isNewUserFirst && info.getHighlightType() == 11) {
                    // Taking this branch leaves lunarTextColors, tagBgColors and tagTypes at 0, so
                    // no tag is drawn for that day.
                    lunarTexts[i] = null;
                } else {
                    lunarTexts[i] = info.getDescription();
                    lunarTextColors[i] = info.getTitleColor();
                    //设置高亮标签的背景色，处理需要特殊表现的item。
                    tagBgColors[i] = info.getHighlightBgColor();
                    tagTypes[i] = info.getHighlightType();
                }
                dayStatusTypes[i] = HolidayManager.getHolidayStatus(cursor);
                AdCalendarBase adCalendarBase = AdCornerCache.getCornerByCalendar(cursor); //角标
                // A corner label needs all of the following: a cached corner for the day, no event
                // title, a highlight type other than 11, no rest/work status, and a current show
                // period.
                if (adCalendarBase != null &&
                        TextUtils.isEmpty(eventTexts[i]) && info.getHighlightType() != 11
                        && dayStatusTypes[i] == -1
                ) {
                    if (adCalendarBase.isInShowPeriod()) {
                        adNames[i] = adCalendarBase.getName();
                    }
                }
            } else {
                dayStatusTypes[i] = -1;
            }
            // Almanac text is looked up only when the keyword is usable. drawDayBackgrounds and
            // drawDayCells rely on it being null otherwise.
            if (!TextUtils.isEmpty(highlightKeyword) && !"null".equals(highlightKeyword)) {
                almanacTexts[i] = HuangliDataLoader.queryDayYi(getContext(), cursor);
            }
            // Advances the shared cursor by one day, so every per-day lookup above must happen
            // before this step.
            cursor.add(Calendar.DATE, 1);
        }

        // postInvalidate schedules the redraw and, unlike invalidate, can be called from a non-UI
        // thread.
        postInvalidate();
    }

    /**
     * Called with the day from getDateAt, which is a fresh copy of the week start, so the time
     * fields copied from the current selection change only that copy. The listener receives the
     * day tagged as a FLOAT action; without a listener, nothing happens.
     */
    protected void notifySelectedDay(Calendar day) {
        if (day == null) {
            return;
        }
        // 时分秒
        if (selectedDate != null) {
            day.set(Calendar.HOUR_OF_DAY, selectedDate.get(Calendar.HOUR_OF_DAY));
            day.set(Calendar.MINUTE, selectedDate.get(Calendar.MINUTE));
            day.set(Calendar.SECOND, selectedDate.get(Calendar.SECOND));
        }
        if (selectedDayListener != null) {
            selectedDayListener.onSelectedDayChanged(day, SimpleWeeksAdapter.ActionType.FLOAT);
        }
    }

    /**
     * Equals the height that onMeasure sets.
     */
    public int getFloatWeekViewHeight() {
        return cellHeight + bottomPadding;
    }

    /**
     * Returns the stored Calendar itself, so a caller that changes it also changes the week used
     * by getDateAt and by drawing.
     */
    public final Calendar getWeekStartDay() {
        return weekStartCalendar;
    }

    /**
     * Before painting, this re-reads settings that may have changed since binding: the single-line
     * flag, both festival strings, the font-size preference and the theme colours. A changed
     * festival string triggers a full bindData with no event cache, reusing the current selection,
     * style, keyword and bitmap. The rest of this pass then draws from the rebuilt arrays.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        lunarHidden = CalendarPrefs.INSTANCE.isSingleLine();
        Resources resources = getContext().getResources();
        String selectedFestival = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_selected");
        if (!TextUtils.isEmpty(selectedFestival)) {
            // The comparison is made after stripping newlines, the same way initFromResources
            // stores the value, so line breaks alone do not trigger a rebind.
            if (!selectedFestival.replace("\n", "").equals(selectedFestivalConfig)) {  //data change
                selectedFestivalConfig = selectedFestival.replace("\n", "");
                bindData(null, selectedDate, true, springFestivalStyle, highlightKeyword, todayFrameBitmap);
            }
        }
        String priorityFestival = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_priority");
        if (!TextUtils.isEmpty(priorityFestival)) {
            if (!priorityFestival.replace("\n", "").equals(priorityFestivalConfig)) {
                priorityFestivalConfig = priorityFestival.replace("\n", "");
                bindData(null, selectedDate, true, springFestivalStyle, highlightKeyword, todayFrameBitmap);
            }
        }
        //字体大小设置变化
        if (compactLayout != CalendarPrefs.INSTANCE.isStandardFontSize()) {
            // Font sizes are reset from the unscaled constants and scaled again, using the stored
            // density only when it is not 1, as initFromResources does. The today frame height is
            // reloaded for the new layout.
            compactLayout = CalendarPrefs.INSTANCE.isStandardFontSize();
            if (compactLayout) {
                dayNumberTextSize = smallDayNumberTextSize;
                subTextSize = smallSubTextSize;
            } else {
                dayNumberTextSize = defaultDayNumberTextSize;
                subTextSize = defaultSubTextSize;
            }
            if (compactLayout) {
                todayFrameHeight = (int) resources.getDimension(R.dimen.calendar_main_today_frame_view_height);
            } else {
                todayFrameHeight = (int) resources.getDimension(R.dimen.calendar_main_today_frame_view_height_large);
            }
            if (density != 1.0f) {
                DisplayMetrics dm = resources.getDisplayMetrics();
                density = dm.density;
                dayNumberTextSize = (int) (dayNumberTextSize * density);
                subTextSize = (int) (subTextSize * density);
            }

            // The paints must pick up the new sizes here, because initPaints is not rerun.
            framePaint.setTextSize(dayNumberTextSize);
            dayNumberPaint.setTextSize(dayNumberTextSize);
            subTextPaint.setTextSize(subTextSize);
            iconPaint.setTextSize(subTextSize);
        }
        // Colours are reassigned on every draw, so a style change from setSpringFestivalStyle or
        // bindData shows on the next frame. In the festival style the two branches differ only in
        // todaySelectedNumberColor, which depends on whether a highlight keyword is set.
        if (springFestivalStyle) {
            if (!TextUtils.isEmpty(highlightKeyword) && !"null".equals(highlightKeyword)) {
                focusedDayNumberColor = resources.getColor(R.color.month_focused_day_number_spring_festival);
                otherMonthDayColor = resources.getColor(R.color.month_other_day_number_spring_festival);
                todaySelectedNumberColor = resources.getColor(R.color.week_view_day_corner_ad_color_spring_festival);
                selectedSolidColor = resources.getColor(R.color.white);
                selectedStrokeColor = resources.getColor(R.color.month_selected_day_stroke_color_spring_festival);
                focusedCurrentDayBg = resources.getColor(R.color.month_focused_current_day_bg_color_spring_festival);
                unfocusedCurrentDayBg = resources.getColor(R.color.month_unfocused_current_day_bg_color_spring_festival);

                weekendColor = resources.getColor(R.color.month_weekend_number_color_spring_festival);
                otherMonthWeekendColor = resources.getColor(R.color.other_month_weekend_number_color_spring_festival);
                dateInfoTextColor = resources.getColor(R.color.month_date_info_default_text_color_spring_festival);
                cornerAdColor = resources.getColor(R.color.week_view_day_corner_ad_color_spring_festival);
            } else {
                focusedDayNumberColor = resources.getColor(R.color.month_focused_day_number_spring_festival);
                otherMonthDayColor = resources.getColor(R.color.month_other_day_number_spring_festival);
                todaySelectedNumberColor = resources.getColor(R.color.month_today_selected_number_spring_festival);
                selectedSolidColor = resources.getColor(R.color.white);
                selectedStrokeColor = resources.getColor(R.color.month_selected_day_stroke_color_spring_festival);
                focusedCurrentDayBg = resources.getColor(R.color.month_focused_current_day_bg_color_spring_festival);
                unfocusedCurrentDayBg = resources.getColor(R.color.month_unfocused_current_day_bg_color_spring_festival);

                weekendColor = resources.getColor(R.color.month_weekend_number_color_spring_festival);
                otherMonthWeekendColor = resources.getColor(R.color.other_month_weekend_number_color_spring_festival);
                dateInfoTextColor = resources.getColor(R.color.month_date_info_default_text_color_spring_festival);
                cornerAdColor = resources.getColor(R.color.week_view_day_corner_ad_color_spring_festival);
            }
        } else {
            focusedDayNumberColor = resources.getColor(R.color.month_focused_day_number);
            otherMonthDayColor = resources.getColor(R.color.month_other_day_number);
            todaySelectedNumberColor = resources.getColor(R.color.month_today_selected_number);
            selectedSolidColor = resources.getColor(R.color.month_selected_day_solid_color);
            selectedStrokeColor = resources.getColor(R.color.month_selected_day_stroke_color);
            focusedCurrentDayBg = resources.getColor(R.color.month_focused_current_day_bg_color);
            unfocusedCurrentDayBg = resources.getColor(R.color.month_unfocused_current_day_bg_color);

            weekendColor = resources.getColor(R.color.month_weekend_number_color);
            otherMonthWeekendColor = resources.getColor(R.color.other_month_weekend_number_color);
            dateInfoTextColor = resources.getColor(R.color.month_date_info_default_text_color);
            cornerAdColor = resources.getColor(R.color.week_view_day_corner_ad_color);
        }
        // Backgrounds are drawn first, then cell content, then the divider, so each later layer
        // covers the earlier ones.
        drawDayBackgrounds(canvas);
        drawDayCells(canvas);
        drawDivider(canvas);
    }

    /**
     * The height spec is not consulted: the height is always the computed week height plus
     * bottomPadding, and the width is the width spec's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        cellHeight = DimenUtils.computeWeekViewHeight(context);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), cellHeight + bottomPadding);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // viewWidth feeds every column calculation and is 0 until the first layout.
        viewWidth = w;
    }

    /**
     * The detector's listener returns true only from onSingleTapUp, so this handles only the up
     * event of a tap and selects the tapped day. Returning true there makes Android skip
     * onTouchEvent for that event; every other event returns false here and reaches onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (gestureDetector.onTouchEvent(event)) {
            // The cast relies on this listener being attached to a MainFloatWeekView;
            // initFromResources attaches the view to itself.
            Calendar day = ((MainFloatWeekView) v).getDateAt(event.getX());
            if (day != null) {
                notifySelectedDay(day);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tracks finger movement and fires the horizontal slide listener when a gesture ends.
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    scrollX = 0;
                    scrollY = 0;
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // On up or cancel, the listener fires if it is set and no earlier call
                    // happened within the last 2000 ms. The movement totals are then cleared.
                    if (Math.abs(scrollX) >= 0) {
                        if (horizontalSlideListener != null) {
                            if (lastSlideTime == 0 || (System.currentTimeMillis() - lastSlideTime) > 2000) {
                                horizontalSlideListener.horizontalSlide();
                                lastSlideTime = System.currentTimeMillis();
                            }
                        }
                    }
                    scrollX = 0;
                    scrollY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Movement is summed incrementally from the previous pointer position.
                    scrollX += (event.getX() - lastTouchX);
                    scrollY += (event.getY() - lastTouchY);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    break;
                default:
                    break;
            }
        }
        // The event is still passed on to View's default handling.
        return super.onTouchEvent(event);
    }

    public void setDrawLine(boolean drawLine) {
        // The divider is not toggled while the festival style is on; otherwise a change in value
        // triggers a redraw.
        if (springFestivalStyle) {
            return;
        }
        if (this.drawLine != drawLine) {
            this.drawLine = drawLine;
            invalidate();
        }
    }

    public void setOnHorizontalSlidelListener(OnHorizontalSlidelListener horizontalSlideListener) {
        this.horizontalSlideListener = horizontalSlideListener;
    }

    public void setOnSelectedDayListener(SimpleWeeksAdapter.OnSelectedDayListener listener) {
        this.selectedDayListener = listener;
    }

    /**
     * Only the background colour changes here; the other colours follow on the next onDraw.
     * Passing the current value does nothing.
     */
    public void setSpringFestivalStyle(boolean springFestivalStyle) {
        if (this.springFestivalStyle == springFestivalStyle) {
            return;
        }
        this.springFestivalStyle = springFestivalStyle;
        if (springFestivalStyle) {
            setBackgroundColor(Color.parseColor("#e72925"));
        } else {
            setBackgroundColor(Color.WHITE);
        }
    }

    /**
     * Callback run when a touch gesture ends or is cancelled without being handled as a tap, at
     * most once per 2000 ms.
     */
    public interface OnHorizontalSlidelListener {
        void horizontalSlide();
    }

    /**
     * Reports only completed single taps as handled; every other callback returns false or does
     * nothing. The GestureDetector result therefore tells onTouch whether a tap has just ended.
     */
    private class TapGestureListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    }

}
