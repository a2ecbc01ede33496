/*
 * Shows the twelve two-hour periods of one day with their almanac details, and can share the
 * selected period as an image. loadCalendarFromIntent picks the day and hour from the launch
 * extra, derives the day number and period indexes, and buildTimeItems fills one HuangLiTimeItem
 * per period for HuangLiTimeAdapter. A per-minute time-tick receiver moves the highlighted period
 * forward while the page exists. Sharing fills an off-screen layout for the selected period,
 * captures it as a bitmap and passes it with a file in the share directory to ShareBitmapTask;
 * onDestroy clears that directory in the background.
 */
package com.bellerio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.adapter.HuangLiTimeAdapter;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.HuangLiTimeItem;
import com.bellerio.huang.HuangLiUtils;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.LocalPushPreferences;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;
import app.init.AppContextHolder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class HuangLiTimeDetailActivity extends CalendarBaseActivity implements OnLimitClickListener {

    /**
     * File name inside the share directory for the captured image; any existing file is deleted
     * before each share.
     */
    private static final String SHARE_FILE_NAME = "HuangLiTimeDetailActivity_Share";
    private static final String SEPARATOR = " ";

    private View shareView;
    private ListView listView;
    private List<HuangLiTimeItem> items;
    private HuangLiTimeAdapter adapter;
    private Calendar calendar;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());

    /**
     * Index of the period holding the present moment, or -1 when the shown day is not today; the
     * adapter highlights it and the time tick moves it forward.
     */
    private int currentHourIndex = -1;
    /**
     * Index of the period for the chosen time; fillShareView always shares this one, even after
     * the time tick has moved currentHourIndex.
     */
    private int selectedHourIndex = -1;

    private TimeTickReceiver timeTickReceiver = new TimeTickReceiver();

    private static final String KEY_TIME_IN_MILLIS = "key_time_in_millis";

    /**
     * A null context or calendar launches nothing; only the calendar's millisecond time travels,
     * as the KEY_TIME_IN_MILLIS extra.
     */
    public static void launch(Context context, Calendar calendar) {
        if (context == null) {
            return;
        }
        if (calendar == null) {
            return;
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put(KEY_TIME_IN_MILLIS, calendar.getTimeInMillis());
        CalendarUtils.startActivity(context, HuangLiTimeDetailActivity.class, map);
    }

    @Override
    public void onClick(View view) {
        // Both buttons are wrapped in LimitClickWrapper in initViews, which forwards clicks here.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                shareTimeDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_huangli_time);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.ll_title_bar));
        loadCalendarFromIntent();
        initViews();
        LocalPushPreferences.INSTANCE.recordUserAction(3);
        registerTimeTickReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterTimeTickReceiver();
        // Deleting the whole share directory runs through ThreadUtils.runInBackground, so the file
        // work stays off the thread running onDestroy.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                AppUtils.deleteRecursively(AppUtils.getShareDirectory().getAbsolutePath());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsReporter.report("TimelyTabooPage_show");
    }

    private void loadCalendarFromIntent() {
        calendar = Calendar.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            // Long.MIN_VALUE marks a missing extra. A time on the same day as now is ignored, so
            // calendar keeps the current time and the selected period is the present one rather
            // than the extra's hour.
            final long time = intent.getLongExtra(KEY_TIME_IN_MILLIS, Long.MIN_VALUE);
            if (time != Long.MIN_VALUE) {
                if (!CalendarUtils.isSameDay(time, System.currentTimeMillis())) {
                    calendar.setTimeInMillis(time);
                }
            }
        }

        // Calendar.MONTH is passed as is, zero-based.
        final int julianDay = LunarCalendarHelper.toJulianDayNumber(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

        // Maps the 24-hour clock to twelve two-hour periods starting at 23:00: hour 23 gives 24 /
        // 2 % 12 = 0, hour 0 gives 0, hours 1 and 2 give 1, hour 13 gives 7.
        int hourIndex = ((calendar.get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12;
        selectedHourIndex = hourIndex;
        // currentHourIndex is set only when the shown day is today; otherwise it stays -1.
        if (CalendarUtils.isSameDay(calendar, Calendar.getInstance())) {
            currentHourIndex = hourIndex;
        }

        items = buildTimeItems(julianDay);
    }

    /**
     * Builds exactly twelve items, period 0 first. dayLuck must hold at least twelve characters,
     * since character i marks period i as good only when it equals 吉.
     */
    private List<HuangLiTimeItem> buildTimeItems(int julianDay) {
        List<HuangLiTimeItem> itemList = new ArrayList<HuangLiTimeItem>();
        final String dayLuck = HuangLiUtils.getDayLuck(julianDay);

        for (int i = 0; i < 12; i++) {
            HuangLiTimeItem item = new HuangLiTimeItem();

            // The cyclical index comes from the day number and the period's starting hour i * 2,
            // and drives the period name, clash text and all four direction fields.
            int cyclicalHourIndex = LunarCalendarHelper.calcSixtyCycleIndex(julianDay, i * 2);
            item.setCyclicalHour(cyclicalHourIndex);
            item.setTimeSection(HuangLiUtils.shiChenHours[i]);
            item.setGoodTime(String.valueOf(dayLuck.charAt(i)).equals("吉"));
            item.setTimeString(LunarCalendarHelper.getYearGanzhi(cyclicalHourIndex) + "时");
            final String chong = HuangLiUtils.getChong(cyclicalHourIndex, false);
            final String chongHour = HuangLiUtils.getHourDirectionByIndex(cyclicalHourIndex);
            item.setChongShaString(chong + chongHour);
            // The yi and ji lookup uses the period index and the day number modulo 60. Empty
            // entries become 无, and a null result or one not of length two leaves both strings
            // unset.
            String yiji[] = HuangliDataLoader.queryHourYiJi(this, i, julianDay % 60);
            if (yiji != null && yiji.length == 2) {
                item.setTimeYiString(TextUtils.isEmpty(yiji[0]) ? "无" : yiji[0]);
                item.setTimeJiString(TextUtils.isEmpty(yiji[1]) ? "无" : yiji[1]);
            }
            item.setDirCaiShen(HuangLiUtils.getStemDirection(cyclicalHourIndex));
            item.setDirFuShen(HuangLiUtils.getCardinalDirection(cyclicalHourIndex));
            item.setDirShengMen(HuangLiUtils.getSixtyDayDirection(cyclicalHourIndex));
            item.setDirXiShen(HuangLiUtils.getStemDirectionByIndex(cyclicalHourIndex));
            item.setOrgan(HuangLiUtils.meridianNames[i]);

            itemList.add(item);
        }
        return itemList;
    }

    private void initViews() {
        TextView tvShareTitle = ((TextView) findViewById(R.id.tv_share_title));
        tvShareTitle.setText(dateFormat.format(calendar.getTime())
                + getString(R.string.huangli_time_yiji));
        findViewById(R.id.iv_back).setOnClickListener(new LimitClickWrapper(this));
        findViewById(R.id.iv_share).setOnClickListener(new LimitClickWrapper(this));
        listView = (ListView) findViewById(R.id.lv_hour_yiji);
        // The adapter receives currentHourIndex for highlighting, and the list scrolls to that
        // row.
        adapter = new HuangLiTimeAdapter(this, items, currentHourIndex);
        listView.setAdapter(adapter);
        listView.setSelection(currentHourIndex);
    }

    /**
     * Inflates a fresh share layout on every call and fills it from selectedHourIndex. With no
     * items only the date line is filled, and a null item stops before the period fields.
     */
    private void fillShareView() {
        final LayoutInflater inflater = LayoutInflater.from(this);
        shareView = inflater.inflate(R.layout.share_hour_yiji_layout, null);
        final TextView tvShareDate = (TextView) shareView.findViewById(R.id.tv_share_hour_yiji_date);
        final TextView tvShiChen = (TextView) shareView.findViewById(R.id.tv_share_hour_yiji_shi_chen);
        final ImageView ivState = (ImageView) shareView.findViewById(R.id.iv_share_hour_yiji_state);
        final TextView tvChongSha = (TextView) shareView.findViewById(R.id.tv_share_hour_yiji_chong_sha);
        final TextView tvGod = (TextView) shareView.findViewById(R.id.tv_share_hour_yiji_god_dir);
        final TextView tvYi = (TextView) shareView.findViewById(R.id.tv_share_hour_yiji_appropriate);
        final TextView tvJi = (TextView) shareView.findViewById(R.id.tv_share_hour_yiji_taboo);

        if (calendar != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy年MM月dd日", Locale.getDefault());
            tvShareDate.setText(dateFormat.format(calendar.getTime()) + SEPARATOR + CalendarUtils.getWeekDayName(calendar));
        }

        if (ListUtils.safeSize(items) > 0) {
            HuangLiTimeItem timeItem = items.get(selectedHourIndex);
            if(null==timeItem){
                 return;
            }
            tvShiChen.setText(timeItem.getTimeString());
            ivState.setImageResource(timeItem.isGoodTime() ? R.drawable.share_huangli_icon_ji :
                    R.drawable.share_huangli_icon_xiong);
            // The period's clock range followed by its clash text.
            tvChongSha.setText(new StringBuilder(timeItem.getTimeSection()).append(timeItem.getChongShaString()));

            // Builds a two-row block of the four god directions: each colored label is followed by
            // a space and its direction, with four tabs between the two entries of a row and a
            // newline between rows.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(AppContextHolder.getAppContext().getString(R.string.caishen),
                    new ForegroundColorSpan(
                            Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(SEPARATOR).append(timeItem.getDirCaiShen());

            builder.append("\t\t\t\t");

            builder.append(AppContextHolder.getAppContext().getString(R.string.fushen),
                    new ForegroundColorSpan(
                            Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(SEPARATOR).append(timeItem.getDirFuShen());

            builder.append("\n");

            builder.append(AppContextHolder.getAppContext().getString(R.string.shengmen),
                    new ForegroundColorSpan(
                            Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(SEPARATOR).append(timeItem.getDirShengMen());

            builder.append("\t\t\t\t");

            builder.append(AppContextHolder.getAppContext().getString(R.string.xishen),
                    new ForegroundColorSpan(
                            Color.parseColor("#BF9D76")), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(SEPARATOR).append(timeItem.getDirXiShen());
            tvGod.setText(builder);
            tvYi.setText(timeItem.getTimeYiString());
            tvJi.setText(timeItem.getTimeJiString());
        }
    }

    /**
     * Reports the click, removes any previous image, fills the share view and lays it out at
     * screen width minus 10 dp. The capture is posted so it runs after the layout call, and the
     * bitmap and target file go to ShareBitmapTask through postToThreadPool. Any exception is
     * swallowed, so a failed share shows nothing.
     */
    private void shareTimeDetail() {
        StatisticHelper.reportEvent("时辰宜忌页-分享-点击");
        try {
            File file = new File(AppUtils.getShareDirectory(), SHARE_FILE_NAME);
            if (file.exists()) {
                file.delete();
            }
            fillShareView();
            DimenUtils.layoutView(shareView, DimenUtils.getScreenWidth() - DimenUtils.dpToPx(10.0F), DimenUtils.getScreenHeight());
            post(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = BitmapUtils.captureView(shareView);
                    postToThreadPool(new ShareBitmapTask(HuangLiTimeDetailActivity.this, bitmap, file));
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * ACTION_TIME_TICK arrives once a minute. Calendar.HOUR is the 12-hour field, so the check
     * passes at minute 0 of each odd hour in both halves of the day, which is when the period from
     * loadCalendarFromIntent's formula changes; the index then wraps from 11 back to 0.
     */
    private class TimeTickReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final Calendar c = Calendar.getInstance();
            final int hours = c.get(Calendar.HOUR);
            final int minuter = c.get(Calendar.MINUTE);
            if (hours % 2 == 1 && minuter == 0) {
                currentHourIndex = (currentHourIndex + 1) % 12;
                adapter.setSelectedPosition(currentHourIndex);
                listView.setSelection(currentHourIndex);
            }
        }
    }

    /**
     * 注册每分钟的时间广播
     */
    private void registerTimeTickReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Registered in onCreate and unregistered in onDestroy, so ticks update the list only
        // while the activity exists.
        registerReceiver(timeTickReceiver, filter);
    }

    /**
     * 取消注册每分钟的时间广播
     */
    private void unregisterTimeTickReceiver() {
        unregisterReceiver(timeTickReceiver);
    }
}
