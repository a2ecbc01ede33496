package com.bellerio.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.data.UserInformationStore;
import com.bellerio.database.entity.FestivalEntity;
import com.bellerio.festival.FestivalHelper;
import com.bellerio.http.entity.ad.AdBase;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.LinkRouter;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The almanac card of one date: lunar date, gan-zhi and zodiac, week, star sign, how far from
 * today, festival, solar term and the day's yi/ji. The yi/ji and festivals are read off the main
 * thread; a result for a date that is no longer shown is dropped. An ad template, when given,
 * shows as an image that opens its link.
 */
public class HuangLiView extends FrameLayout {

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long MILLIS_PER_DAY = 24L * 60 * 60 * 1000;

    private TextView lunarDateView;
    private TextView lunarExtraView;
    private View lunarExtraLayout;
    private TextView weekView;
    private TextView horoscopeView;
    private TextView dayAfterView;
    private TextView yiJiView;
    private View festivalLayout;
    private TextView festivalView;
    private View jieQiLayout;
    private TextView jieQiView;
    private ImageView templateView;

    private Calendar calendar;

    public HuangLiView(Context context) {
        this(context, null);
    }

    public HuangLiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HuangLiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_huangli, this);
        lunarDateView = findViewById(R.id.huangli_lunar_date_view);
        lunarExtraView = findViewById(R.id.huangli_lunar_extra_view);
        lunarExtraLayout = findViewById(R.id.ll_lunar_extra);
        weekView = findViewById(R.id.tv_card_huangli_week);
        horoscopeView = findViewById(R.id.tv_card_huangli_horoscope);
        dayAfterView = findViewById(R.id.tv_day_after);
        yiJiView = findViewById(R.id.tv_card_huangli_yiji);
        festivalLayout = findViewById(R.id.ll_card_huangli_festival);
        festivalView = findViewById(R.id.tv_festival);
        jieQiLayout = findViewById(R.id.ll_jie_qi);
        jieQiView = findViewById(R.id.tv_jie_qi);
        templateView = findViewById(R.id.iv_huangli_template);
        templateView.setVisibility(GONE);
    }

    /**
     * Shows the given date; null shows today.
     */
    public void setDate(Calendar date) {
        // A fresh Calendar on every call serves as the token for the background result, and
        // copying only the millis keeps later changes to the caller's object out.
        final Calendar shown = Calendar.getInstance();
        if (date != null) {
            shown.setTimeInMillis(date.getTimeInMillis());
        }
        this.calendar = shown;

        int year = shown.get(Calendar.YEAR);
        // Zero-based, as Calendar.MONTH always is, hence month + 1 for the horoscope lookup.
        int month = shown.get(Calendar.MONTH);
        int day = shown.get(Calendar.DAY_OF_MONTH);

        int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);
        lunarDateView.setText(LunarCalendarHelper.formatLunarDateText(lunar));

        final int lunarMonth = LunarCalendarHelper.getMonthIndex(year, month, day);
        final int lunarDay = LunarCalendarHelper.toJulianDayNumber(year, month, day);
        int cycleYear = LunarCalendarHelper.getCycleYearIndex(year, month, day);
        String extra = LunarCalendarHelper.getYearGanzhi(cycleYear) + "年 "
                + LunarCalendarHelper.getYearGanzhi(lunarMonth) + "月 "
                + LunarCalendarHelper.getYearGanzhi(lunarDay) + "日";
        // The zodiac is left out when solarToLunar gives null or an empty array.
        if (lunar != null && lunar.length > 0) {
            extra += " 属" + LunarCalendarHelper.getZodiacAnimal(lunar[0]);
        }
        lunarExtraView.setText(extra);
        lunarExtraLayout.setVisibility(VISIBLE);

        weekView.setText(new SimpleDateFormat("EEEE", Locale.CHINA).format(shown.getTime()));
        String horoscope = UserInformationStore.getHoroscope(month + 1, day);
        horoscopeView.setText(horoscope == null ? "" : horoscope);
        dayAfterView.setText(formatDaysFromToday(shown));

        String solarTerm = LunarCalendarHelper.getSolarTermNameOfDate(shown);
        jieQiView.setText(solarTerm);
        jieQiView.setVisibility(TextUtils.isEmpty(solarTerm) ? GONE : VISIBLE);
        jieQiLayout.setVisibility(TextUtils.isEmpty(solarTerm) ? GONE : VISIBLE);

        // Cleared before the background query, so the previous date's festival and yi/ji never
        // show beside the new date.
        festivalView.setVisibility(GONE);
        festivalLayout.setVisibility(GONE);
        yiJiView.setText("");

        // The worker thread is given only the application context for its lookups.
        final Context appContext = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String festival = queryFestival(shown);
                final String yiJi = queryYiJi(appContext, lunarMonth, lunarDay);
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Reference comparison on the UI thread: a later setDate has replaced
                        // calendar, so this result belongs to a date no longer shown.
                        if (calendar != shown) {
                            return;
                        }
                        // An empty or null festival leaves the row hidden as set above.
                        if (!TextUtils.isEmpty(festival)) {
                            festivalView.setText(festival);
                            festivalView.setVisibility(VISIBLE);
                            festivalLayout.setVisibility(VISIBLE);
                        }
                        yiJiView.setText(yiJi);
                    }
                });
            }
        }).start();
    }

    /**
     * Shows the template's image and opens its link on a tap; no template or no image hides it.
     */
    public void bindAd(AdBase template) {
        if (template == null || TextUtils.isEmpty(template.getImgUrl())) {
            templateView.setVisibility(GONE);
            // The listener is dropped as well, so a hidden image keeps no earlier template's link.
            templateView.setOnClickListener(null);
            return;
        }
        templateView.setVisibility(VISIBLE);
        // Glide ties the load to this view, so the load follows the view's lifecycle.
        Glide.with(templateView).load(template.getImgUrl()).into(templateView);
        templateView.setOnClickListener(new LimitClickWrapper(v ->
                LinkRouter.openByMode(getContext(), template.getUrlType(), template.getUrl(), "", "")));
    }

    private static String formatDaysFromToday(Calendar date) {
        Calendar today = Calendar.getInstance();
        Calendar target = (Calendar) date.clone();
        // Both days are set to noon, so an hour gained or lost to a clock change rounds away. Two
        // days ahead is 172,800,000 ms, giving 2, and a 23-hour day gives 0.96, which rounds to 1.
        for (Calendar c : new Calendar[]{today, target}) {
            c.set(Calendar.HOUR_OF_DAY, 12);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
        }
        long days = Math.round((target.getTimeInMillis() - today.getTimeInMillis()) / (double) MILLIS_PER_DAY);
        if (days == 0) {
            return "今天";
        }
        return days > 0 ? days + "天后" : (-days) + "天前";
    }

    /**
     * The first festival of type 1 or 2: its name when at most 5 characters, else its short name.
     */
    private static String queryFestival(Calendar date) {
        try {
            List<FestivalEntity> festivals = FestivalHelper.queryFestivalsOn(date);
            if (festivals != null) {
                for (FestivalEntity festival : festivals) {
                    // Only the first festival of type 1 or 2 counts, even when its short name is
                    // empty.
                    if (festival != null && (festival.getType() == 1 || festival.getType() == 2)) {
                        if (!TextUtils.isEmpty(festival.getName()) && festival.getName().length() <= 5) {
                            return festival.getName();
                        }
                        return festival.getShortName();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure gives null, which keeps the festival row hidden.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the day's yi/ji with the same keys as the almanac page.
     */
    private static String queryYiJi(Context context, int lunarMonth, int lunarDay) {
        // Kept when the lookup fails, returns fewer than two entries, or an entry is empty.
        String yi = "无";
        String ji = "无";
        try {
            // Example: lunarMonth 5 gives month 3, and lunarDay 2460001 then gives riGan 2459998 %
            // 12 = 10 and riGanDiZhi 2460001 % 60 = 1.
            int month = (lunarMonth - 2) % 12;
            int riGan = (lunarDay - month) % 12;
            int riGanDiZhi = lunarDay % 60;
            String[] huangli = HuangliDataLoader.queryHuangli(context, riGan, riGanDiZhi);
            if (huangli != null && huangli.length >= 2) {
                if (!TextUtils.isEmpty(huangli[0])) {
                    // Whitespace and dots both become single spaces.
                    yi = huangli[0].replaceAll("(?:\\s|\\.)", " ");
                }
                if (!TextUtils.isEmpty(huangli[1])) {
                    ji = huangli[1].replaceAll("(?:\\s|\\.)", " ");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always two lines, yi first and then ji.
        return "宜 " + yi + "\n忌 " + ji;
    }
}
