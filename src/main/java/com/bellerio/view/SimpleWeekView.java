/*
 * Draws one row of seven calendar days onto a Canvas. Each day shows a date number, an optional
 * subtitle with a rounded badge, an optional lower label or event badge, a holiday icon, a corner
 * tag, and frames for today and the selected day. setBitmaps supplies the icons, and setWeekData
 * fills per-day parallel arrays of length seven from caches and preferences. onDraw re-reads
 * preferences and colours, then calls drawBackground before drawDayContent so the frames sit under
 * the text. Columns come from splitting the width, minus weekPadding on each side, into seven
 * equal parts, and heights are measured up from cellHeight.
 */
package com.bellerio.view;

import app.init.AppContextHolder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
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
import android.view.MotionEvent;
import android.view.View;

import com.bellerio.R;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.bean.UserInformation;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.data.CalendarDayCache;
import com.bellerio.data.CalendarItemStyle;
import com.bellerio.data.UserInformationStore;
import com.bellerio.database.entity.AdCalendarBase;
import com.bellerio.database.entity.AdImageEntity;
import com.bellerio.event.DayEventCache;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.holiday.HolidayManager;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.adcorner.AdCornerCache;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.preferences.CalendarPrefs;
import com.bellerio.utils.preferences.NewUserPrefs;

import java.security.InvalidParameterException;
import java.util.Calendar;

/**
 * Has no touch handling of its own; callers turn a tap position into a date with getDateAtX.
 * onSizeChanged must have set viewWidth and setWeekData must have run before the first draw,
 * because drawing indexes the arrays setWeekData creates.
 */
public class SimpleWeekView extends View {
    private static final String TAG = SimpleWeekView.class.getSimpleName();

    /**
     * Base height in dp, scaled to pixels in the constructor. The cellHeight initialiser below
     * copies it before that scaling, so cellHeight holds the unscaled 32 until setWeekData or
     * onMeasure assigns it.
     */
    protected int baseHeight = 32;

    /**
     * Lower bound that setWeekData applies to the item height, in pixels after the constructor
     * scales it.
     */
    protected int minHeight = 10;

    /**
     * Number of columns; setWeekData creates every per-day array with this length.
     */
    protected final int dayCount = 7;
    // 日期与副标题之间的间距
    protected int dateOffset = 3;
    // 高亮Label背景的内边距
    protected int padding = 1;
    protected int smallPadding = 1;
    // 页面宽度
    protected int viewWidth;

    // 标准字号下的日期文字大小
    private final int textSizeMedium = 25;
    // 大字号下的日期文字大小
    private final int textSizeLarge = 28;
    // 标准字号下的副标题文字大小
    private final int textSizeSmall = 11;
    // 大字号下的副标题文字大小
    private final int textSizeTiny = 12;
    // 标签文字大小
    protected int labelSize = 9;
    protected int bottomPadding = 20;
    // 边框大小
    protected float strokeWidth = 1F;
    // 周视图左右内边距
    protected int weekPadding = 0;
    // 角标文字大小
    protected int cornerRadius = 8;
    // 屏幕像素密度
    protected float density = 0;

    // 背景画笔
    protected Paint mainPaint = new Paint();
    // 日期画笔
    protected Paint dayNumberPaint;
    // 标签画笔
    protected Paint lunarPaint;
    // 副标题画笔
    protected Paint subtitlePaint;
    // 高亮背景画笔
    protected Paint highlightPaint;
    // 标签背景画笔
    protected Paint badgePaint;
    /**
     * Paint for the event badge bitmap drawn on days with a festival name; its alpha follows
     * dayInMonth.
     */
    protected Paint iconPaint;
    // 图标画笔
    protected Paint bitmapPaint;
    // 角标画笔
    protected Paint tagPaint;
    // 单元格高度
    protected int cellHeight = baseHeight;
    /**
     * Day-of-month numbers as text, with index 0 being the day passed as weekDate to setWeekData.
     */
    protected String[] dayLabels;
    /**
     * True when that day's Calendar.MONTH equals the month given to setWeekData; false days are
     * drawn with reduced alpha (94 for subtitles, 51 for labels, icons and tags).
     */
    protected boolean[] dayInMonth;
    /**
     * Saturday or Sunday; selects the weekend number colours in drawDayContent.
     */
    protected boolean[] weekend;
    /**
     * Set together with todayIndex when a day matches the current date at the time setWeekData
     * runs.
     */
    protected boolean todayInWeek = false;
    /**
     * Today's frame, recomputed by updateTodayRect on every draw.
     */
    protected Rect todayRect = new Rect();
    /**
     * Reused for the holiday frames and the selected-day stroke, so each use sets all four edges
     * first.
     */
    protected Rect animRect = new Rect();
    protected boolean hasSelectedDay = false;
    /**
     * Subtitle text colour per day, from CalendarItemStyle.getColor2 when labels are shown.
     */
    protected int[] dateColors;
    /**
     * Subtitle badge fill per day; 0 means no badge is drawn.
     */
    protected int[] festivalColors;
    protected String[] subtitles;
    /**
     * Text colour of the lower label.
     */
    protected int[] dateTextColors;
    /**
     * Fill behind the lower label; when 0 and the day has no festival name, no background is
     * drawn.
     */
    protected int[] labelColors;
    /**
     * Highlight type per day; type 11 is drawn with highlightPaint and a gradient shader, others
     * with badgePaint.
     */
    protected int[] labelTypes;
    protected String[] dateLabels;
    /**
     * Holiday status from HolidayManager: 0 draws the today or work icon, 1 the event or rest
     * icon, and -1 allows a corner ad. setWeekData also sets -1 when labels are off.
     */
    protected int[] adTypes;
    /**
     * Corner tag text per day; drawDayBadge draws only names of one or two characters.
     */
    protected String[] adNames;
    /**
     * Filled from HuangliDataLoader.queryDayYi only when specialTag is set; a day whose text
     * contains specialTag gets a frame and special colours.
     */
    protected String[] holidayNames;
    /**
     * Title from DayEventCache per day; a non-null value replaces the lower label with the event
     * badge.
     */
    protected String[] festivalNames;
    /**
     * Column of the selected day, or -1 when the selected date is not in this week.
     */
    protected int selectedIndex = -1;
    protected int todayIndex = -1;
    protected int birthdayIndex = -1;
    /**
     * Copy of the caller's selection, or null; it is not affected by later changes to the caller's
     * object.
     */
    protected Calendar selectedCal;
    /**
     * Copy of the week's first day; column 0 maps to it, and getDateAtX adds whole days to it.
     */
    protected Calendar currentWeekStart;

    /**
     * These colours are set in the constructor and set again on every onDraw, using the
     * spring-festival set or the default set depending on springFestival.
     */
    protected int focusedNumberColor;
    protected int otherNumberColor;
    protected int todaySelectedColor;
    protected int selectedSolidColor;
    protected int selectedStrokeColor;
    protected int focusedTodayBgColor;
    protected int unfocusedTodayBgColor;
    protected int weekendNumberColor;
    protected int otherWeekendColor;
    protected int dateInfoColor;
    protected int eventBgColor;
    protected int eventTextColor;
    protected int cornerAdColor;

    /**
     * Icons supplied by setBitmaps; the holiday icons are skipped when null.
     */
    private Bitmap eventIconBitmap;
    private Bitmap restIconBitmap;
    private Bitmap todayIconBitmap;
    private Bitmap workIconBitmap;
    private Bitmap adBitmap;
    private Bitmap tagBitmap;
    private Bitmap tagBitmapSpring;

    /**
     * Cached from adBitmap in setBitmaps; they keep their previous values when a null bitmap is
     * passed.
     */
    private int adHeight;
    private int adWidth;
    /**
     * Taken from the normal tag bitmap only; the spring tag bitmap is drawn into the same box
     * size.
     */
    private int tagHeight;
    private int tagWidth;

    protected Typeface typeface;
    /**
     * Single-line preference, re-read on every onDraw; when true the lower label is hidden unless
     * the day has a festival name.
     */
    private boolean hideLunar;
    /**
     * Mirrors CalendarPrefs.isStandardFontSize; true selects sizes 25/11 and the normal frame
     * height, false selects 28/12 and the large frame height.
     */
    private boolean largeLayout;
    /**
     * Last seen value of the stored festival text with newlines removed; onDraw rebuilds the week
     * data when the stored value differs.
     */
    private String festivalSelectedText;
    private String festivalPriorityText;
    /**
     * Drawn as a bitmap for festival days; its colour is set just before each use.
     */
    private GradientDrawable badgeDrawable;

    /**
     * Date number size in pixels after density scaling; textSizeSmaller is the matching subtitle
     * size.
     */
    protected int textSizeLarger;
    protected int textSizeSmaller;
    /**
     * Font metrics of tagPaint, cached by initPaints to centre corner-tag text; ascent is negative
     * and descent positive.
     */
    private float ascent;
    private float textHeight;
    private float descent;
    /**
     * Image drawn over today's frame by drawAdBadge; null means no ad and no today stroke from
     * drawTodayFrame.
     */
    private Bitmap todayAdBitmap;
    private int todayFrameWidth;
    private int todayFrameHeight;
    private Context context;
    /**
     * Chooses the spring colour set in onDraw and the spring tag bitmap; set through
     * setSpringFestivalStyle.
     */
    private boolean springFestival = false;
    /**
     * Compared against holidayNames. drawBackground checks it only against null, while
     * drawDayContent and setWeekData also treat an empty value or the text "null" as absent.
     */
    private String specialTag = null;
    /**
     * Passed to CalendarDayCache; the value 1 also gives the holiday frames a fixed fill colour in
     * drawBackground.
     */
    private int colorStyle;
    /**
     * Once true, the ad show event is not reported again by this view instance.
     */
    private boolean adShown;
    /**
     * Zero-based Calendar.MONTH value; days whose month differs are treated as outside the month.
     */
    private int month;
    /**
     * Top-right anchor of the current column's frame, written by drawDayContent just before
     * drawDayBadge reads it for the same column.
     */
    private int dayX;
    private int dayY;
    /**
     * Created on first use and reused on later draws.
     */
    private RectF tagRect;
    private RectF adRect;

    /**
     * Builds the view from resources and preferences. It reads colours and padding, reads both
     * festival texts (falling back to raw resources), picks text sizes by font preference, scales
     * the dp fields by screen density once, and then creates the paints. initPaints must run last
     * because it reads the scaled sizes and the colours set here.
     */
    public SimpleWeekView(Context context) {
        super(context);
        this.context = context;
        Resources res = context.getResources();
        focusedNumberColor = res.getColor(R.color.month_focused_day_number);
        otherNumberColor = res.getColor(R.color.month_other_day_number);
        todaySelectedColor = res.getColor(R.color.month_today_selected_number);
        selectedSolidColor = res.getColor(R.color.month_selected_day_solid_color);
        selectedStrokeColor = res.getColor(R.color.month_selected_day_stroke_color);
        focusedTodayBgColor = res.getColor(R.color.month_focused_current_day_bg_color);
        unfocusedTodayBgColor = res.getColor(R.color.month_unfocused_current_day_bg_color);
        weekendNumberColor = res.getColor(R.color.month_weekend_number_color);
        otherWeekendColor = res.getColor(R.color.other_month_weekend_number_color);
        dateInfoColor = res.getColor(R.color.month_date_info_default_text_color);
        eventBgColor = res.getColor(R.color.week_view_day_event_bg_color);
        eventTextColor = res.getColor(R.color.week_view_day_event_text_color);
        cornerAdColor = res.getColor(R.color.week_view_day_corner_ad_color);
        weekPadding = res.getDimensionPixelOffset(R.dimen.month_week_view_padding);
        hideLunar = CalendarPrefs.INSTANCE.isSingleLine();
        largeLayout = CalendarPrefs.INSTANCE.isStandardFontSize();
        String festivalSelected = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_selected");
        // An empty stored value falls back to the bundled raw resource. Newlines are stripped so
        // the comparison in onDraw, which strips them too, matches.
        festivalSelectedText = TextUtils.isEmpty(festivalSelected) ? AppUtils.readRawResource(AppContextHolder.getAppContext(), R.raw.festivalselected) : festivalSelected.replace("\n", "");
        String festivalPriority = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_priority");
        festivalPriorityText = TextUtils.isEmpty(festivalPriority) ? AppUtils.readRawResource(AppContextHolder.getAppContext(), R.raw.festivalpriority) : festivalPriority.replace("\n", "");
        // Standard font size gives 25/11; otherwise 28/12 is used.
        if (largeLayout) {
            textSizeLarger = textSizeMedium;
            textSizeSmaller = textSizeSmall;
        } else {
            textSizeLarger = textSizeLarge;
            textSizeSmaller = textSizeTiny;
        }
        // density starts at 0, so this block runs here. With density 1 the values stay in dp. The
        // int fields truncate after scaling: at density 2.75, labelSize 9 becomes 24 and
        // baseHeight 32 becomes 88.
        if (density == 0) {
            density = res.getDisplayMetrics().density;
            if (density != 1) {
                baseHeight *= density;
                minHeight *= density;
                textSizeLarger *= density;
                smallPadding *= density;
                textSizeSmaller *= density;
                labelSize *= density;
                bottomPadding *= density;
                strokeWidth *= density;
                dateOffset *= density;
                padding *= density;
                cornerRadius *= density;
            }
        }
        // Frame sizes are already in pixels from dimens, so they are not scaled with the dp fields
        // above.
        this.todayFrameWidth = (int)res.getDimension(R.dimen.calendar_main_today_frame_view_width);
        if (largeLayout) {
            this.todayFrameHeight = (int)res.getDimension(R.dimen.calendar_main_today_frame_view_height);
        } else {
            this.todayFrameHeight = (int)res.getDimension(R.dimen.calendar_main_today_frame_view_height_large);
        }
        initPaints();
    }

    /**
     * Creates each paint from the scaled sizes and current colours. It also caches tagPaint's font
     * metrics, which drawDayBadge uses to place text.
     */
    protected void initPaints() {
        // 主要的画笔
        mainPaint.setFakeBoldText(false);
        mainPaint.setAntiAlias(true);
        mainPaint.setTextSize(textSizeLarger);
        mainPaint.setStyle(Paint.Style.FILL);
        // 日期画笔
        dayNumberPaint = new Paint();
        dayNumberPaint.setFakeBoldText(false);
        dayNumberPaint.setAntiAlias(true);
        dayNumberPaint.setTextSize(textSizeLarger);
        dayNumberPaint.setColor(focusedNumberColor);
        dayNumberPaint.setStyle(Paint.Style.FILL);
        dayNumberPaint.setTextAlign(Paint.Align.CENTER);

        try {
            // createFromAsset throws when the font cannot be loaded; the catch leaves
            // dayNumberPaint with its default typeface.
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/DIN_Medium.otf");
            dayNumberPaint.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 副标题画笔
        subtitlePaint = new Paint();
        subtitlePaint.setFakeBoldText(false);
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setTextSize(textSizeSmaller);
        subtitlePaint.setColor(dateInfoColor);
        subtitlePaint.setStyle(Paint.Style.FILL);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);
        // 标签画笔
        lunarPaint = new Paint();
        lunarPaint.setFakeBoldText(false);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextSize(labelSize);
        lunarPaint.setColor(dateInfoColor);
        lunarPaint.setStyle(Paint.Style.FILL);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        // 背景画笔
        badgePaint = new Paint();
        badgePaint.setAntiAlias(true);
        // 背景高亮显示
        highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        // 图标画笔
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        // 图标画笔
        bitmapPaint = new Paint();
        bitmapPaint.setFakeBoldText(false);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setTextSize(textSizeSmaller);
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);
        // 角标画笔
        tagPaint = new Paint();
        tagPaint.setColor(cornerAdColor);
        tagPaint.setAntiAlias(true);
        // Tag text size reuses cornerRadius, which is 8 dp after scaling.
        tagPaint.setTextSize(cornerRadius);
        tagPaint.setColor(cornerAdColor);
        tagPaint.setStyle(Paint.Style.FILL);
        tagPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = tagPaint.getFontMetrics();
        ascent = fontMetrics.ascent;
        descent = fontMetrics.descent;
        // Example: ascent -20 and descent 5 give textHeight 15, roughly the height of glyphs above
        // the baseline minus what hangs below.
        textHeight = Math.abs(ascent + descent);
    }

    /**
     * Converts with the system display density and adds 0.5 without truncating. For example, 1.5
     * dp at density 3 gives 5.0.
     */
    public float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

    /**
     * Draws frames under the day content in three passes: a filled frame for each day whose
     * holiday text contains specialTag, today's filled frame, and a stroked frame for a selected
     * day that is not today. Column centres are (int)((day + 0.5) * inner / 7) + weekPadding,
     * where inner is the width minus both paddings. Example: width 1080 and padding 30 give inner
     * 1020, and day 2 centres at 364 + 30 = 394.
     */
    protected void drawBackground(Canvas canvas) {
        Resources resources = getResources();
        float radius = resources.getDimension(R.dimen.calendar_main_anim_bg_radius);
        int bottomDays = DimenUtils.dpToPx(9f);
        // With any other colorStyle the holiday frames use whatever colour mainPaint last held.
        if (colorStyle == 1) {
            if (springFestival) {
                mainPaint.setColor(Color.parseColor("#ffe8c8"));
            } else {
                mainPaint.setColor(Color.parseColor("#FFE8E8"));
            }
        }
        mainPaint.setStyle(Paint.Style.FILL);

        for (int day = 0; day < dayCount; day++) {
            // holidayNames entries are null unless setWeekData saw a non-empty specialTag.
            if (specialTag != null && holidayNames[day] != null && holidayNames[day].contains(specialTag)) {
                int left = (int) ((day + 0.5) * (viewWidth - weekPadding * 2) / 7f) + weekPadding;
                // The frame's bottom edge sits 9 dp above the bottom of the cell, and its top is
                // one frame height above that.
                animRect.top = cellHeight - bottomDays - todayFrameHeight;
                animRect.bottom = animRect.top + todayFrameHeight;
                // Each side is moved inward by half the stroke width so a stroke drawn on this
                // rect stays within the frame width. todayFrameWidth / 2 uses integer division.
                animRect.left = (int) (left - todayFrameWidth / 2 + strokeWidth / 2);
                animRect.right = (int) (left + todayFrameWidth / 2 - strokeWidth / 2);
                canvas.drawRoundRect(new RectF(animRect), radius, radius, mainPaint);
            }
        }

        // 当本周包含当天
        if (todayInWeek) {
            boolean selectedToday = CalendarUtils.isSameDay(selectedCal, Calendar.getInstance());
            updateTodayRect();
            int todayColor;
            // A selected today gets the solid selection fill; otherwise it gets the focused today
            // background.
            if (selectedToday) {
                todayColor = selectedSolidColor;
            } else {
                todayColor = focusedTodayBgColor;
            }

            // Today outside the shown month uses the unfocused background, except in spring style,
            // which keeps the focused one.
            if (!dayInMonth[todayIndex]) {
                if (springFestival) {
                    todayColor = focusedTodayBgColor;
                } else {
                    todayColor = unfocusedTodayBgColor;
                }
            }
            mainPaint.setStrokeWidth(strokeWidth);
            mainPaint.setStyle(Paint.Style.FILL);
            mainPaint.setColor(todayColor);

            canvas.drawRoundRect(new RectF(todayRect), radius, radius, mainPaint);
        }

        // 画选中后的样式
        if (hasSelectedDay && !CalendarUtils.isSameDay(selectedCal, Calendar.getInstance())) {
            // Column from the weekday difference, wrapped into 0..6. Example: week starting Monday
            // (2) and selected Sunday (1) give -1 + 7 = 6. hasSelectedDay ensures the selected
            // date lies in this week.
            int selectedDay = selectedCal.get(Calendar.DAY_OF_WEEK) - currentWeekStart.get(Calendar.DAY_OF_WEEK);
            if (selectedDay < 0) {
                selectedDay += 7;
            }
            int left = (int) ((selectedDay + 0.5) * (viewWidth - weekPadding * 2) / 7f) + weekPadding;
            animRect.top = cellHeight - bottomDays - todayFrameHeight;
            animRect.bottom = animRect.top + todayFrameHeight;
            animRect.left = (int) (left - todayFrameWidth / 2 + strokeWidth / 2);
            animRect.right = (int) (left + todayFrameWidth / 2 - strokeWidth / 2);
            mainPaint.setStrokeWidth(strokeWidth);
            mainPaint.setStyle(Paint.Style.STROKE);
            mainPaint.setColor(selectedStrokeColor);
            canvas.drawRoundRect(new RectF(animRect), radius, radius, mainPaint);
        }
    }

    /**
     * Same geometry as the selected-day frame but without the half-stroke inset, because today's
     * frame is only filled.
     */
    private void updateTodayRect() {
        int bottomDays = DimenUtils.dpToPx(9f);
        todayRect.top = cellHeight - bottomDays - todayFrameHeight;
        todayRect.bottom = todayRect.top + todayFrameHeight;
        int left = (int) ((todayIndex + 0.5) * (viewWidth - weekPadding * 2) / 7f) + weekPadding;
        todayRect.left = left - todayFrameWidth / 2;
        todayRect.right = left + todayFrameWidth / 2;
    }

    /**
     * For each column it draws, in order, the date number, subtitle and badge, ad image, lower
     * label or event badge, holiday icon, and corner tag, so later items overlay earlier ones.
     */
    protected void drawDayContent(Canvas canvas) {

        // Baselines are stacked upward from the cell bottom. Example: cellHeight 300, 6 dp as 18
        // px, labelSize 27 and 4 dp as 12 px put labelBottom at 282 and subtitleBottom at 243.
        // Then textSizeSmaller 33 and dateOffset 9 put the number baseline at 201.
        int bottomDays = DimenUtils.dpToPx(6f);
        // 标签文字的基线
        int labelBottom = cellHeight - bottomDays;
        // 副标题文字的基线
        int subtitleBottom = labelBottom - labelSize - DimenUtils.dpToPx(4f);
        // When every type is unset, the subtitle text and normal labels are skipped and the gap
        // above the subtitle is halved.
        boolean allTypesUnset = FestivalHelper.isAllTypesUnset();
        // 日期数字的基线
        int monthTextBottom = (int) (subtitleBottom - (allTypesUnset ? textSizeSmaller / 2f : textSizeSmaller) - dateOffset);

        boolean selected = dayInMonth[0];
        if (selected) {
            dayNumberPaint.setColor(focusedNumberColor);
        } else {
            dayNumberPaint.setColor(otherNumberColor);
        }
        dayNumberPaint.setFakeBoldText(false);
        // Reused across all seven columns; each use sets every edge it needs.
        Rect iconRect = new Rect();
        Rect badgeRect = new Rect();
        Rect bgRect = new Rect();
        for (int i = 0; i < dayCount; i++) {
            int focusedNumColor = focusedNumberColor;
            int otherNumColor = otherNumberColor;
            int lunarColor = weekendNumberColor;
            int otherLunarColor = otherWeekendColor;
            // In spring style with a real specialTag, a day whose holiday text contains the tag
            // gets fixed number colours for both in-month and out-of-month cases.
            if (springFestival && !TextUtils.isEmpty(specialTag) && !"null".equals(specialTag)) {
                if (holidayNames[i] != null && holidayNames[i].contains(specialTag)) {
                    focusedNumColor = Color.parseColor("#e04f4c");
                    otherNumColor = Color.parseColor("#f29795");
                    otherLunarColor = otherNumColor;
                    lunarColor = focusedNumColor;
                }
            }

            // 今天且被选中且属于本月时使用选中颜色
            if (i == todayIndex && i == selectedIndex && dayInMonth[i]) {
                dayNumberPaint.setColor(todaySelectedColor);
            } else if (dayInMonth[i]) {
                if (weekend[i]) {
                    dayNumberPaint.setColor(lunarColor);
                } else {
                    dayNumberPaint.setColor(focusedNumColor);
                }
            } else {
                if (weekend[i]) {
                    dayNumberPaint.setColor(otherLunarColor);
                } else {
                    dayNumberPaint.setColor(otherNumColor);
                }
            }

            // Integer column centre: (2i + 1) * inner / 14 + weekPadding. With inner 1020 and i =
            // 2 this is 5100 / 14 = 364, plus padding, which matches drawBackground's 394.
            int x = (2 * i + 1) * (viewWidth - weekPadding * 2) / (dayCount * 2) + weekPadding;
            canvas.drawText(dayLabels[i], x, monthTextBottom, dayNumberPaint);

            if (subtitles[i] != null) {
                if (i == todayIndex && i == selectedIndex && dayInMonth[i]) {
                    subtitlePaint.setColor(todaySelectedColor);
                    subtitlePaint.setAlpha(255);
                } else {
                    int subColor = dateColors[i];
                    if (springFestival && !TextUtils.isEmpty(specialTag) && !"null".equals(specialTag)) {
                        if (holidayNames[i] != null && holidayNames[i].contains(specialTag)) {
                            subColor = Color.parseColor("#c3272b");
                        }
                    }

                    // The alpha is set after setColor because setColor replaces the alpha with the
                    // colour's own.
                    subtitlePaint.setColor(subColor);
                    if (!dayInMonth[i]) {
                        subtitlePaint.setAlpha(94);
                    } else {
                        subtitlePaint.setAlpha(255);
                    }
                    // Badge width is the text width plus 4 dp, centred on x. Vertically it spans
                    // from the font's top (pushed down 1 dp) to its bottom around the subtitle
                    // baseline.
                    if (festivalColors[i] != 0) {
                        Paint.FontMetrics fmsub = subtitlePaint.getFontMetrics();

                        Rect textBounds = new Rect();
                        subtitlePaint.getTextBounds(subtitles[i], 0, subtitles[i].length(), textBounds);
                        int subW = textBounds.width() + DimenUtils.dpToPx(4f);
                        badgePaint.setColor(festivalColors[i]);
                        // Clears any shader so the flat badge colour is drawn.
                        badgePaint.setShader(null);
                        if (!dayInMonth[i]) {
                            badgePaint.setAlpha(94);
                        } else {
                            badgePaint.setAlpha(255);
                        }
                        bgRect.left = x - subW / 2;
                        bgRect.right = bgRect.left + subW;
                        bgRect.top = (int) (subtitleBottom + fmsub.top) + DimenUtils.dpToPx(1f);
                        bgRect.bottom = (int) (subtitleBottom + fmsub.bottom);
                        float r = dpToPx(1.5f);
                        canvas.drawRoundRect(new RectF(bgRect), r, r, badgePaint);
                    }
                }

                // The subtitle badge above is drawn even when the text is skipped here.
                if (!allTypesUnset) {
                    canvas.drawText(subtitles[i], x, subtitleBottom, subtitlePaint);
                }
            }

            // The ad image goes after the subtitle and before the label, so the label and icons
            // can overlay it.
            drawAdBadge(canvas, i);

            // && binds tighter than ||, so a day with a festival name enters this block even when
            // all types are unset or hideLunar is on.
            if (!allTypesUnset && !hideLunar && !TextUtils.isEmpty(dateLabels[i]) || festivalNames[i] != null) {
                boolean tagFlag = labelTypes[i] == 11;
                boolean isHoliday = festivalNames[i] != null;

                String lunarLabel = dateLabels[i];

                lunarPaint.setColor(dateTextColors[i]);
                if (festivalNames[i] != null) {
                    lunarPaint.setColor(eventTextColor);
                    // Festival names longer than four characters are cut to the first four; for
                    // example, six characters become the first four.
                    if (festivalNames[i].length() > 4) {
                        lunarLabel = festivalNames[i].substring(0, 4);
                    } else {
                        lunarLabel = festivalNames[i];
                    }
                }
                if (!dayInMonth[i]) {
                    lunarPaint.setAlpha(51);
                } else {
                    lunarPaint.setAlpha(255);
                }
                // A background is drawn when the day has a label colour or a festival name.
                // Festival days get the badge bitmap; others get a rounded rect around the label.
                if (labelColors[i] != 0 || isHoliday) {
                    Paint.FontMetrics fontMetrics = lunarPaint.getFontMetrics();
                    int lunarW;
                    Rect textBounds = new Rect();
                    lunarPaint.getTextBounds(lunarLabel, 0, lunarLabel.length(), textBounds);
                    lunarW = textBounds.width() + DimenUtils.dpToPx(4f);
                    if (isHoliday) {
                        iconPaint.setColor(eventBgColor);
                    } else if (tagFlag) {
                        highlightPaint.setColor(labelColors[i]);
                    } else {
                        badgePaint.setColor(labelColors[i]);
                    }
                    // All three paints get the alpha, since only one of them is used below and
                    // which one depends on the day.
                    if (!dayInMonth[i]) {
                        badgePaint.setAlpha(51);
                        highlightPaint.setAlpha(51);
                        iconPaint.setAlpha(51);
                    } else {
                        badgePaint.setAlpha(255);
                        highlightPaint.setAlpha(255);
                        iconPaint.setAlpha(255);
                    }
                    bgRect.left = x - lunarW / 2 - padding;
                    bgRect.right = bgRect.left + lunarW + padding * 2;

                    bgRect.top = (int) (fontMetrics.top + labelBottom) + padding;
                    bgRect.bottom = (int) (labelBottom + fontMetrics.bottom);
                    // badgeDrawable is used here without a null check, so setBitmaps must supply
                    // one before any day with a label colour or festival name is drawn. Its box is
                    // centred on x, 5 dp below the top of the view, at intrinsic size.
                    badgeDrawable.setColor(Color.parseColor("#666666"));
                    badgeRect.left = x - badgeDrawable.getIntrinsicWidth() / 2;
                    badgeRect.top = DimenUtils.dpToPx(5f);
                    badgeRect.right = badgeRect.left + badgeDrawable.getIntrinsicWidth();
                    badgeRect.bottom = badgeRect.top + badgeDrawable.getIntrinsicHeight();
                    if (!isHoliday && tagFlag) {
                        // Vertical gradient over bgRect, using hl_bg_color at both ends. The
                        // shader stays on highlightPaint for later type-11 columns.
                        LinearGradient linearGradient = new LinearGradient(bgRect.left, bgRect.top, bgRect.left, bgRect.bottom, new int[]{AppContextHolder.getAppContext().getResources().getColor(R.color.hl_bg_color), AppContextHolder.getAppContext().getResources().getColor(R.color.hl_bg_color)}, null, Shader.TileMode.CLAMP);
                        highlightPaint.setShader(linearGradient);
                        highlightPaint.setStrokeWidth(DimenUtils.dpToPx(0.5f));
                        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    }
                    // Corner radius is 6 dp for festival days and ordinary labels, and 5 dp for
                    // type 11.
                    float r = dpToPx(isHoliday || !tagFlag ? 6f : 5f);
                    if (isHoliday) {
                        canvas.drawBitmap(BitmapUtils.drawableToBitmap(badgeDrawable), null, badgeRect, iconPaint);
                    } else {
                        canvas.drawRoundRect(new RectF(bgRect), r, r, tagFlag ? highlightPaint : badgePaint);
                    }
                }
                // Festival days show only the badge bitmap, without the label text.
                if (!isHoliday) {
                    canvas.drawText(lunarLabel, x, labelBottom, lunarPaint);
                }
            }

            if (!dayInMonth[i]) {
                bitmapPaint.setAlpha(51);
            } else {
                bitmapPaint.setAlpha(255);
            }
            // dayX/dayY mark the top-right corner of this column's frame. Today's corner is not
            // inset by half the stroke, matching todayRect versus animRect.
            int left = (int) ((i + 0.5) * (viewWidth - weekPadding * 2) / 7f) + weekPadding;
            dayY = cellHeight - DimenUtils.dpToPx(9f) - todayFrameHeight;
            if (todayIndex == i) {
                dayX = left + todayFrameWidth / 2;
            } else {
                dayX = (int) (left + todayFrameWidth / 2 - strokeWidth / 2);
            }

            // The icon's left edge is offset by todayIconBitmap's width, or by nothing when it is
            // not set.
            iconRect.left = dayX - DimenUtils.dpToPx(2f) - (todayIconBitmap != null ? todayIconBitmap.getWidth() : 0);
            // Icons and corner tags hang 2 dp below the frame's top edge.
            iconRect.top = dayY + DimenUtils.dpToPx(2f);
            // Status 0 shows the today icon in today's column and the work icon elsewhere. Status
            // 1 shows the event or rest icon. Other values show no icon.
            if (adTypes[i] == 0) {
                if (todayInWeek && i == todayIndex) {
                    if (todayIconBitmap != null) {
                        iconRect.right = iconRect.left + todayIconBitmap.getWidth();
                        iconRect.bottom = iconRect.top + todayIconBitmap.getHeight();
                        canvas.drawBitmap(todayIconBitmap, null, iconRect, bitmapPaint);
                    }
                } else {
                    if (workIconBitmap != null) {
                        iconRect.right = iconRect.left + workIconBitmap.getWidth();
                        iconRect.bottom = iconRect.top + workIconBitmap.getHeight();
                        canvas.drawBitmap(workIconBitmap, null, iconRect, bitmapPaint);
                    }
                }

            } else if (adTypes[i] == 1) {
                if (todayInWeek && i == todayIndex) {
                    if (eventIconBitmap != null) {
                        iconRect.right = iconRect.left + eventIconBitmap.getWidth();
                        iconRect.bottom = iconRect.top + eventIconBitmap.getHeight();
                        canvas.drawBitmap(eventIconBitmap, null, iconRect, bitmapPaint);
                    }
                } else {
                    if (restIconBitmap != null) {
                        iconRect.right = iconRect.left + restIconBitmap.getWidth();
                        iconRect.bottom = iconRect.top + restIconBitmap.getHeight();
                        canvas.drawBitmap(restIconBitmap, null, iconRect, bitmapPaint);
                    }
                }

            }

            // Alpha is set for this column's tag text before drawDayBadge uses tagPaint.
            if (!dayInMonth[i]) {
                tagPaint.setAlpha(51);
            } else {
                tagPaint.setAlpha(255);
            }
            // Empty or null names draw no tag.
            if (!TextUtils.isEmpty(adNames[i])) {
                drawDayBadge(canvas, adNames[i], i);
            }
        }
    }

    /**
     * Acts only on today's column when an ad image is set. It stretches the image over today's
     * frame, reports the show event at most once per view, and then strokes the frame if today is
     * selected.
     */
    private void drawAdBadge(Canvas canvas, int i) {
        int bottom = DimenUtils.dpToPx(9f);
        if (todayAdBitmap != null && i == todayIndex) {
            int x = (int) ((i + 0.5) * (viewWidth - weekPadding * 2) / 7f) + weekPadding;
            if (adRect == null) {
                adRect = new RectF();
            }
            adRect.top = cellHeight - bottom - todayFrameHeight;
            adRect.bottom = adRect.top + todayFrameHeight;
            adRect.left = x - todayFrameWidth / 2F;
            adRect.right = x + todayFrameWidth / 2F;
            canvas.drawBitmap(todayAdBitmap, null, adRect, null);
            // 广告只上报一次展示
            if (!adShown) {
                // adShown is set before the cache lookup, so the report is attempted once even
                // when the cache holds no entry or no event name.
                adShown = true;
                AdCalendarBase adBase = (AdImageEntity) CacheHelper.getObject("cache_key_calendar_ad_image", AdImageEntity.class);
                if (adBase != null) {
                    String statisticsEvent = adBase.getStatisticEvent();
                    if (!TextUtils.isEmpty(statisticsEvent)) {
                        StatisticsReporter.onEvent("calendarPage_datetAd_show", AnalyticsEvents.buildEventParams(statisticsEvent));
                    }
                }
            }
            drawTodayFrame(canvas);
        }
    }

    /**
     * Strokes the selected frame over the ad image when the selected day is today. The column
     * comes from the same weekday difference as in drawBackground.
     */
    private void drawTodayFrame(Canvas canvas) {
        Resources resources = getResources();
        float radius = resources.getDimension(R.dimen.calendar_main_anim_bg_radius);
        int bottomDays = DimenUtils.dpToPx(9f);
        if (hasSelectedDay && CalendarUtils.isSameDay(selectedCal, Calendar.getInstance())) {
            if (todayAdBitmap == null) {
                return;
            }
            int selectedDay = selectedCal.get(Calendar.DAY_OF_WEEK) - currentWeekStart.get(Calendar.DAY_OF_WEEK);
            if (selectedDay < 0) {
                selectedDay += 7;
            }
            int left = (int) ((selectedDay + 0.5) * (viewWidth - weekPadding * 2) / 7f) + weekPadding;
            animRect.top = cellHeight - bottomDays - todayFrameHeight;
            animRect.bottom = animRect.top + todayFrameHeight;
            animRect.left = (int) (left - todayFrameWidth / 2 + strokeWidth / 2);
            animRect.right = (int) (left + todayFrameWidth / 2 - strokeWidth / 2);
            mainPaint.setStrokeWidth(strokeWidth);
            mainPaint.setStyle(Paint.Style.STROKE);
            mainPaint.setColor(selectedStrokeColor);
            canvas.drawRoundRect(new RectF(animRect), radius, radius, mainPaint);
        }
    }

    /**
     * Maps a horizontal position to a date by scaling x into seven columns and adding that many
     * days to the week start. Positions inside the side paddings return null. Example: width 1080
     * and padding 30 with x = 500 give (470 * 7 / 1020) = 3.2, truncated to 3, so the result is
     * week start plus three days.
     */
    public Calendar getDateAtX(float x) {
        if (x < weekPadding || x > viewWidth - weekPadding) {
            return null;
        }
        Calendar output = Calendar.getInstance();
        output.setTimeInMillis(currentWeekStart.getTimeInMillis());
        output.add(Calendar.DATE, (int) ((x - weekPadding) * 7f / (viewWidth - weekPadding - weekPadding)));
        return output;
    }

    /**
     * Draws the corner tag at the frame's top-right anchor. A one-character name gets the adBitmap
     * box with the character centred. A two-character name gets the tag bitmap with the characters
     * stacked vertically. Longer names draw nothing.
     */
    private void drawDayBadge(Canvas canvas, String name, int i) {
        if (!TextUtils.isEmpty(name)) {
            if (tagRect == null) {
                tagRect = new RectF();
            }
            if (name.length() == 1) {
                // adBitmap is dereferenced here, so one-character names need setBitmaps to have
                // supplied it.
                tagRect.left = dayX - DimenUtils.dpToPx(2f) - adBitmap.getWidth();
                tagRect.top = dayY + DimenUtils.dpToPx(2f);
                tagRect.right = tagRect.left + adBitmap.getWidth();
                tagRect.bottom = tagRect.top + adHeight;
                canvas.drawBitmap(adBitmap, null, tagRect, null);

                // Baseline is the box centre plus half of textHeight; with adHeight 30 and
                // textHeight 15, it sits 22.5 px below the box top.
                canvas.drawText(name, tagRect.left + adWidth / 2f, tagRect.top + adHeight / 2f + textHeight / 2f, tagPaint);
            } else if (name.length() == 2) {
                // 两个字时竖排显示
                if (i == todayIndex) {
                    // Today's tag uses the un-inset anchor; other days move by half the stroke to
                    // follow the inset frame edge.
                    tagRect.top = dayY;
                    tagRect.left = dayX - tagWidth;
                } else {
                    tagRect.top = dayY - strokeWidth / 2;
                    tagRect.left = dayX - tagWidth + strokeWidth / 2;
                }
                tagRect.right = tagRect.left + tagWidth;
                tagRect.bottom = tagRect.top + tagHeight;
                canvas.drawBitmap(springFestival ? tagBitmapSpring : tagBitmap, null, tagRect, null);
                char[] nameList = name.toCharArray();
                // The first character's baseline is the centre minus descent, so it sits just
                // above the middle. The second uses the centre minus ascent (a negative value), so
                // its top starts just below the middle.
                canvas.drawText(String.valueOf(nameList[0]), tagRect.left + tagWidth / 2f, tagRect.top + tagHeight / 2f - descent, tagPaint);
                canvas.drawText(String.valueOf(nameList[1]), tagRect.left + tagWidth / 2f, tagRect.top + tagHeight / 2f - ascent, tagPaint);
            }
        }
    }

    /**
     * Stores the icons and drawable used by the draw methods; sizes are cached only from non-null
     * ad and tag bitmaps. It does not request a redraw.
     */
    public void setBitmaps(Bitmap eventIcon, Bitmap restIcon, Bitmap todayIcon, Bitmap workIcon, Bitmap adBitmap, Bitmap tagNormal, Bitmap tagSpring, GradientDrawable badgeDrawable) {
        this.eventIconBitmap = eventIcon;
        this.restIconBitmap = restIcon;
        this.todayIconBitmap = todayIcon;
        this.workIconBitmap = workIcon;
        this.adBitmap = adBitmap;
        this.badgeDrawable = badgeDrawable;
        if (adBitmap != null) {
            adHeight = adBitmap.getHeight();
            adWidth = this.adBitmap.getWidth();
        }
        this.tagBitmap = tagNormal;
        this.tagBitmapSpring = tagSpring;
        if (tagBitmap != null) {
            tagHeight = tagBitmap.getHeight();
            tagWidth = this.tagBitmap.getWidth();
        }
    }

    /**
     * Rebuilds all per-day state for the week starting at weekDate. It clamps the height, copies
     * the dates, recreates every array, and resets today and selection. It then walks seven
     * consecutive days, collecting month, weekend, selection, labels, holiday status, corner ads
     * and holiday text. A null weekDate throws InvalidParameterException.
     */
    public void setWeekData(DayEventCache cache, Calendar weekDate, Calendar selectedCal, int itemHeight, int month, boolean showLabel, boolean springFestival, String specialTag, Bitmap adBitmap, int colorStyle) {
        if (weekDate == null) {
            throw new InvalidParameterException("You must specify the week number for this view");
        }
        this.colorStyle = colorStyle;
        this.specialTag = specialTag;
        this.todayAdBitmap = adBitmap;
        setSpringFestivalStyle(springFestival);
        cellHeight = itemHeight;
        // Heights below minHeight are raised to it; for example, 5 with minHeight 30 becomes 30.
        if (itemHeight < minHeight) {
            cellHeight = minHeight;
        }
        if (selectedCal != null) {
            this.selectedCal = (Calendar) selectedCal.clone();
        } else {
            this.selectedCal = null;
        }
        // Clone so the week start does not move when the caller changes its object; cal below is a
        // separate working copy that advances one day per loop.
        currentWeekStart = (Calendar) weekDate.clone();

        dayLabels = new String[dayCount];
        dayInMonth = new boolean[dayCount];
        weekend = new boolean[dayCount];
        festivalNames = new String[dayCount];
        dateColors = new int[dayCount];
        festivalColors = new int[dayCount];
        subtitles = new String[dayCount];
        dateTextColors = new int[dayCount];
        labelColors = new int[dayCount];
        labelTypes = new int[dayCount];
        dateLabels = new String[dayCount];
        adTypes = new int[dayCount];
        adNames = new String[dayCount];
        holidayNames = new String[dayCount];
        // 初始化
        todayInWeek = false;
        todayIndex = -1;
        birthdayIndex = -1;
        selectedIndex = -1;
        hasSelectedDay = false;

        Calendar today = Calendar.getInstance();
        Calendar cal = CalendarUtils.copyCalendar(weekDate);
        UserInformation userInformation = UserInformationStore.getUserInformation(getContext());
        // On the first start (start count 1), labels of highlight type 11 are dropped.
        boolean hideLabel = NewUserPrefs.INSTANCE.getStartTimes() == 1;
        this.month = month;
        for (int i = 0; i < dayCount; i++) {
            // month must use Calendar's zero-based numbering for this comparison to hold.
            if (cal.get(Calendar.MONTH) == month) {
                dayInMonth[i] = true;
            } else {
                dayInMonth[i] = false;
            }
            if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                weekend[i] = true;
            } else {
                weekend[i] = false;
            }
            if (cache != null) {
                festivalNames[i] = cache.getTitleForDate(cal);
            }
            // If several days matched, the last one would win; for dates, only one day in the week
            // can match.
            if (this.selectedCal != null && CalendarUtils.isSameDay(cal, this.selectedCal)) {
                hasSelectedDay = true;
                selectedIndex = i;
            }
            if (CalendarUtils.isSameDay(cal, today)) {
                todayInWeek = true;
                todayIndex = i;
            }
            // Records the last day in the week for which the user information reports a birthday.
            if (userInformation != null && userInformation.isBirthday(cal)) {
                birthdayIndex = i;
            }
            int day = cal.get(Calendar.DAY_OF_MONTH);
            dayLabels[i] = Integer.toString(day);
            dateColors[i] = dateInfoColor;
            // Without showLabel the subtitle stays null with a transparent colour.
            dateColors[i] = Color.TRANSPARENT;
            if (showLabel) {
                CalendarItemStyle style = CalendarDayCache.getDayInfo(getContext(), cal, this.colorStyle);
                subtitles[i] = style.getLabel();
                dateColors[i] = style.getColor2(springFestival);
                festivalColors[i] = style.getIndex();
                // When a type-11 label is dropped, its colours and type stay 0, so no label
                // background is drawn for that day.
                if (hideLabel && style.getHighlightType() == 11) {
                    dateLabels[i] = null;
                } else {
                    dateLabels[i] = style.getDescription();
                    dateTextColors[i] = style.getTitleColor();
                    labelColors[i] = style.getHighlightBgColor();
                    labelTypes[i] = style.getHighlightType();
                }
                adTypes[i] = HolidayManager.getHolidayStatus(cal);
                AdCalendarBase corner = AdCornerCache.getCornerByCalendar(cal);
                // A corner ad is shown only on days with no festival name, no type-11 highlight,
                // holiday status -1, and an ad inside its show period.
                if (corner != null && TextUtils.isEmpty(festivalNames[i]) && style.getHighlightType() != 11) {
                    if (adTypes[i] == -1 && corner.isInShowPeriod()) {
                        //显示角标广告
                        this.adNames[i] = corner.getName();
                    }
                }
            } else {
                // Without labels the status is -1, so no holiday icon is drawn.
                adTypes[i] = -1;
            }
            if (!TextUtils.isEmpty(specialTag) && !"null".equals(specialTag)) {
                holidayNames[i] = HuangliDataLoader.queryDayYi(getContext(), cal);
            }
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }
    }

    public final Calendar getWeekStartDay() {
        return currentWeekStart;
    }

    /**
     * Before drawing, it re-reads preferences and colours. If either stored festival text changed,
     * it rebuilds the week data with a null cache, which leaves festival names null after the
     * rebuild. A font-size preference change recomputes the text sizes, frame height and paint
     * sizes.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        hideLunar = CalendarPrefs.INSTANCE.isSingleLine();
        Resources res = getContext().getResources();
        String festivalSelected = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_selected");
        if (!TextUtils.isEmpty(festivalSelected) && !festivalSelected.replace("\n", "").equals(festivalSelectedText)) {
            festivalSelectedText = festivalSelected.replace("\n", "");
            setWeekData(null, currentWeekStart, selectedCal, cellHeight, month, true, springFestival, specialTag, todayAdBitmap, colorStyle);
        }
        String festivalPriority = InfoDiskCache.readString(AppContextHolder.getAppContext(), "key_festival_priority");
        if (!TextUtils.isEmpty(festivalPriority) && !festivalPriority.replace("\n", "").equals(festivalPriorityText)) {
            festivalPriorityText = festivalPriority.replace("\n", "");
            setWeekData(null, currentWeekStart, selectedCal, cellHeight, month, true, springFestival, specialTag, todayAdBitmap, colorStyle);
        }
        if (largeLayout != CalendarPrefs.INSTANCE.isStandardFontSize()) {
            largeLayout = CalendarPrefs.INSTANCE.isStandardFontSize();
            if (largeLayout) {
                textSizeLarger = textSizeMedium;
                textSizeSmaller = textSizeSmall;
            } else {
                textSizeLarger = textSizeLarge;
                textSizeSmaller = textSizeTiny;
            }
            if (largeLayout) {
                todayFrameHeight = (int) res.getDimension(R.dimen.calendar_main_today_frame_view_height);
            } else {
                todayFrameHeight = (int) res.getDimension(R.dimen.calendar_main_today_frame_view_height_large);
            }
            // Only the two text sizes are rescaled here. Example: density 3 and a switch to the
            // large layout give 28 × 3 = 84 px for the number.
            if (density != 1) {
                density = context.getResources().getDisplayMetrics().density;
                textSizeLarger *= density;
                textSizeSmaller *= density;
            }
            mainPaint.setTextSize(textSizeLarger);
            dayNumberPaint.setTextSize(textSizeLarger);
            subtitlePaint.setTextSize(textSizeSmaller);
            bitmapPaint.setTextSize(textSizeSmaller);
        }
        // Both spring branches load the same colours except todaySelectedColor, which depends on
        // whether a real specialTag is set.
        if (springFestival) {
            if (!TextUtils.isEmpty(specialTag) && !"null".equals(specialTag)) {
                focusedNumberColor = res.getColor(R.color.month_focused_day_number_spring_festival);
                otherNumberColor = res.getColor(R.color.month_other_day_number_spring_festival);
                todaySelectedColor = res.getColor(R.color.week_view_day_corner_ad_color_spring_festival);
                selectedSolidColor = res.getColor(R.color.white);
                selectedStrokeColor = res.getColor(R.color.month_selected_day_stroke_color_spring_festival);
                focusedTodayBgColor = res.getColor(R.color.month_focused_current_day_bg_color_spring_festival);
                unfocusedTodayBgColor = res.getColor(R.color.month_unfocused_current_day_bg_color_spring_festival);
                weekendNumberColor = res.getColor(R.color.month_weekend_number_color_spring_festival);
                otherWeekendColor = res.getColor(R.color.other_month_weekend_number_color_spring_festival);
                dateInfoColor = res.getColor(R.color.month_date_info_default_text_color_spring_festival);
                cornerAdColor = res.getColor(R.color.week_view_day_corner_ad_color_spring_festival);
            } else {
                focusedNumberColor = res.getColor(R.color.month_focused_day_number_spring_festival);
                otherNumberColor = res.getColor(R.color.month_other_day_number_spring_festival);
                todaySelectedColor = res.getColor(R.color.month_today_selected_number_spring_festival);
                selectedSolidColor = res.getColor(R.color.white);
                selectedStrokeColor = res.getColor(R.color.month_selected_day_stroke_color_spring_festival);
                focusedTodayBgColor = res.getColor(R.color.month_focused_current_day_bg_color_spring_festival);
                unfocusedTodayBgColor = res.getColor(R.color.month_unfocused_current_day_bg_color_spring_festival);
                weekendNumberColor = res.getColor(R.color.month_weekend_number_color_spring_festival);
                otherWeekendColor = res.getColor(R.color.other_month_weekend_number_color_spring_festival);
                dateInfoColor = res.getColor(R.color.month_date_info_default_text_color_spring_festival);
                cornerAdColor = res.getColor(R.color.week_view_day_corner_ad_color_spring_festival);
            }
        } else {
            focusedNumberColor = res.getColor(R.color.month_focused_day_number);
            otherNumberColor = res.getColor(R.color.month_other_day_number);
            todaySelectedColor = res.getColor(R.color.month_today_selected_number);
            selectedSolidColor = res.getColor(R.color.month_selected_day_solid_color);
            selectedStrokeColor = res.getColor(R.color.month_selected_day_stroke_color);
            focusedTodayBgColor = res.getColor(R.color.month_focused_current_day_bg_color);
            unfocusedTodayBgColor = res.getColor(R.color.month_unfocused_current_day_bg_color);
            weekendNumberColor = res.getColor(R.color.month_weekend_number_color);
            otherWeekendColor = res.getColor(R.color.other_month_weekend_number_color);
            dateInfoColor = res.getColor(R.color.month_date_info_default_text_color);
            cornerAdColor = res.getColor(R.color.week_view_day_corner_ad_color);
        }

        // Background first so the frames sit beneath the numbers, labels and icons.
        drawBackground(canvas);
        drawDayContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the height spec and uses DimenUtils.computeWeekViewHeight. It also overwrites
        // the cellHeight that setWeekData set.
        int totalHeight = DimenUtils.computeWeekViewHeight(context);
        cellHeight = totalHeight;
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), totalHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // All column positions derive from viewWidth, which stays 0 until the first layout.
        viewWidth = w;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Stores the flag only; the matching colours are loaded at the next onDraw.
     */
    public void setSpringFestivalStyle(boolean springStyle) {
        if (springFestival == springStyle) {
            return;
        }
        springFestival = springStyle;
    }


}
