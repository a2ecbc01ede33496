/*
 * Shows modern-language explanations of almanac terms for one date as eleven swipeable pages with
 * tabs. launch packs the date and a starting page into the intent. onCreate reads them in
 * initData, builds the pager and tabs over an empty shared dataList in initViews, then starts
 * DataLoadTask. The task computes lunar values on the main thread, builds every section in the
 * background from HuangLiUtils and the translation loaders, then on the main thread appends them
 * to dataList, refreshes the adapter and jumps to the requested page. A page-change callback wraps
 * a drag at either end to the other end and reports each selected page's title.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.bellerio.R;
import com.bellerio.advertise.interstitial.HuangliInterstitialController;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.HuangliTrans;
import com.bellerio.bean.JiXiongData;
import com.bellerio.bean.YiJiItem;
import com.bellerio.database.JiXiongDatabaseLoader;
import com.bellerio.database.entity.JiXiongEntity;
import com.bellerio.huang.HuangLiUtils;
import com.bellerio.huang.HuangliDataLoader;
import com.bellerio.huang.HuangliTransAdapter;
import com.bellerio.huang.view.TransTabView;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.OnLimitClickListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 黄历现代文
 */
public class HuangliTransActivity extends CalendarBaseActivity {

    /**
     * Positions of the pages in the order DataLoadTask adds them: 0 Huangdi year, 1 yi/ji, 2
     * chong-sha, 3 five elements, 4 tai shen, 5 Peng Zu taboos, 6 lunar mansion, 7 duty god, 8
     * jian-chu officers, 9 lucky gods, 10 unlucky gods.
     */
    public static final int TRANS_SECTION_0 = 0;

    public static final int TRANS_SECTION_1 = 1;

    public static final int TRANS_SECTION_2 = 2;

    public static final int TRANS_SECTION_3 = 3;

    public static final int TRANS_SECTION_4 = 4;

    public static final int TRANS_SECTION_5 = 5;

    public static final int TRANS_SECTION_6 = 6;

    public static final int TRANS_SECTION_7 = 7;

    public static final int TRANS_SECTION_8 = 8;

    public static final int TRANS_SECTION_9 = 9;

    public static final int TRANS_SECTION_10 = 10;

    /**
     * Intent key for the starting page, written by launch and read by initData.
     */
    public static final String EXTRA_TRANS_POS = "huangli_trans_pos";

    /**
     * Last scroll state seen by pageChangeCallback; onPageScrolled wraps around only while it is
     * DRAGGING, so scrolls the user is not dragging never wrap.
     */
    int scrollState = ViewPager2.SCROLL_STATE_IDLE;

    /**
     * Page shown after loading; comes from EXTRA_TRANS_POS and stays 0 when the extra or the
     * intent is absent.
     */
    private int initialPosition;

    /**
     * Date shown, today unless the intent carries year, month and day; DataLoadTask works on a
     * clone of it.
     */
    private Calendar calendar;

    private ViewPager2 viewPager;

    /**
     * Tab titles indexed by page position; onConfigureTab indexes it without a bounds check, so it
     * needs an entry for each of the eleven pages.
     */
    private String[] titles;

    private HuangliTransAdapter adapter;

    /**
     * Shared with the adapter from initViews onward; it stays empty until onPostExecute appends
     * the loaded sections on the main thread.
     */
    private List<Object> dataList;

    private HuangliInterstitialController interstitialAd;

    ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {

        @Override
        public void onPageScrollStateChanged(int state) {
            super.onPageScrollStateChanged(state);
            scrollState = state;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            // 拖动到首尾页时循环切换
            if (scrollState == ViewPager2.SCROLL_STATE_DRAGGING) {
                // When a drag reports page 0 with no offset the pager jumps, without animation, to
                // index 10, and page 10 likewise jumps to 0; the hard-coded 10 assumes exactly
                // eleven pages.
                if (position == 0 && positionOffset == 0f) {
                    viewPager.setCurrentItem(10, false);
                } else if (position == 10 && positionOffset == 0f) {
                    viewPager.setCurrentItem(0, false);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);

            // Guards the titles lookup; for page 3 with title T the reported event name is the
            // template with ## replaced by T.
            if (position >= 0 && position < titles.length) {
                String eventName = "黄历现代文-##-点击";
                eventName = eventName.replace("##", titles[position]);
                StatisticHelper.reportEvent(eventName);
            }
        }
    };

    /**
     * A null context does nothing and a null date means today. Month is passed 0-based as
     * Calendar.MONTH stores it, matching how initData feeds the values back into Calendar.set.
     */
    public static void launch(Context context, Calendar date, int pos) {
        if (null != context) {
            if (null == date) {
                date = Calendar.getInstance();
            }
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("year", date.get(Calendar.YEAR));
            extras.put("month", date.get(Calendar.MONTH));
            extras.put("day", date.get(Calendar.DATE));
            extras.put(EXTRA_TRANS_POS, pos);
            CalendarUtils.startActivity(context, HuangliTransActivity.class, extras);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huangli_trans);
        enableTranslucentStatusBar();

        setClipPaddingView(findViewById(R.id.activity_title_bar));

        // initData must run before initViews, which hands dataList to the adapter and reads
        // titles, and initViews before loadData, whose onPostExecute needs viewPager and adapter.
        initData();
        initViews();
        loadData();

        StatisticHelper.reportEvent("黄历现代文页-进入");

        StatisticsReporter.reportEvent("almanac_definition_show");
        ActionReporter.INSTANCE.reportAction(4, null);
    }

    @Override
    public void onPageReady() {
        // Resets the interstitial controller started in initData; after onDestroy the field is
        // null and nothing happens.
        if (null != interstitialAd) {
            interstitialAd.reset();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes the callback registered in initViews so the pager no longer calls back into this
        // activity.
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);

        if (null != interstitialAd) {
            interstitialAd.reset();
            interstitialAd = null;
        }
    }

    private void loadData() {
        // The task's constructor clones the calendar; execute() runs onPreExecute right here on
        // the main thread before the background work starts.
        new DataLoadTask(calendar).execute();
    }

    private void initViews() {

        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));

        TabLayout tab = findViewById(R.id.htv_trans_type);
        viewPager = findViewById(R.id.vp_trans_pager);

        // The adapter gets the same list object onPostExecute later fills, so at this point it has
        // no pages.
        adapter = new HuangliTransAdapter(dataList);
        viewPager.setAdapter(adapter);

        // TabLayoutMediator makes one tab per adapter item and, with its default auto-refresh,
        // rebuilds the tabs when the adapter reports changes, so tabs appear after
        // notifyDataSetChanged in onPostExecute.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tab, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

                TransTabView transTabView = new TransTabView(HuangliTransActivity.this);
                transTabView.setText(titles[position]);

                tab.setCustomView(transTabView);
            }
        });
        tabLayoutMediator.attach();

        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void initData() {
        calendar = Calendar.getInstance();

        interstitialAd = new HuangliInterstitialController();
        // tryShow is called before the intent is read; onPageReady and onDestroy reset this
        // controller.
        interstitialAd.tryShow(this);

        Intent intent = getIntent();
        if (null != intent) {

            // -1 marks a missing extra; the date is applied only when all three are present,
            // otherwise the calendar stays at now.
            int year = intent.getIntExtra("year", -1);
            int month = intent.getIntExtra("month", -1);
            int day = intent.getIntExtra("day", -1);

            if (-1 != year && -1 != month && -1 != day) {
                // Only year, month and day change; the time of day from getInstance is kept.
                calendar.set(year, month, day);
            }

            initialPosition = intent.getIntExtra(EXTRA_TRANS_POS, 0);
        }

        titles = getResources().getStringArray(R.array.huangli_trans_item);

        dataList = new ArrayList<>();
    }

    /**
     * Adds one item per space-separated token of detail that has a non-empty translation; tokens
     * without one are dropped and no type is set. A null or empty detail, or one containing a
     * hyphen, adds nothing; e.g. "A B" with only A translated adds one item titled A.
     */
    private void addYiJiItems(String detail, List<YiJiItem> items) {
        if (!TextUtils.isEmpty(detail) && !detail.contains("-")) {
            final String[] details = detail.split(" ");
            for (String item : details) {
                String itemDesc = HuangliDataLoader.queryTranslation(getApplicationContext(), item);
                if (!TextUtils.isEmpty(itemDesc)) {
                    YiJiItem yiJiItem = new YiJiItem();
                    yiJiItem.setTitle(item);
                    yiJiItem.setDesc(itemDesc);
                    items.add(yiJiItem);
                }
            }
        }
    }

    /**
     * Builds all eleven sections off the main thread into a new list, which onPostExecute appends
     * to the dataList the adapter was built with before notifying the adapter. The order of the
     * add calls sets the page order and must match the titles array and the
     * TRANS_SECTION_0..TRANS_SECTION_10 indices.
     */
    private class DataLoadTask extends AsyncTask<Calendar, Void, List<Object>> {

        private Calendar calendar;
        private int[] lunarInfo;
        private int monthGanzhi;
        private int dayGanzhi;

        DataLoadTask(Calendar calendar) {
            // The clone keeps the background work on a date that later changes to the activity's
            // calendar cannot alter.
            this.calendar = (Calendar) calendar.clone();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Calendar date = calendar;
            if (null == date) {
                cancel(true);
            } else {
                int year = date.get(Calendar.YEAR);
                int month = date.get(Calendar.MONTH);
                int day = date.get(Calendar.DATE);

                // Computed on the main thread in onPreExecute and read by doInBackground;
                // lunarInfo's first two elements are used below.
                lunarInfo = LunarCalendarHelper.solarToLunar(year, month, day);

                monthGanzhi = LunarCalendarHelper.getMonthIndex(year, month, day);
                // dayGanzhi holds the Julian day number, the base of every day-dependent lookup in
                // doInBackground.
                dayGanzhi = LunarCalendarHelper.toJulianDayNumber(year, month, day);
            }
        }

        @Override
        protected List<Object> doInBackground(Calendar... params) {
            // Set when onPreExecute cancelled; AsyncTask then calls onCancelled instead of
            // onPostExecute, so this null is never appended.
            if (isCancelled()) {
                return null;
            }

            List<Object> dataList = new ArrayList<>();

            // 黄帝纪年
            HuangliTrans huangdiSection = new HuangliTrans();
            huangdiSection.setTitle(getString(R.string.huangli_trans_title_huangdi));
            // The year shown is lunarInfo[0] plus 2697, e.g. 2024 gives 4721; the month is shown
            // 1-based.
            huangdiSection.setTransTitle1(getString(R.string.huangli_trans_section_title_huangdi,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), lunarInfo[0] + 2697));
            huangdiSection.setTransContent1(getString(R.string.huangli_trans_section_content_huangdi));
            dataList.add(huangdiSection);

            // 宜忌
            List<YiJiItem> yiJiList = new ArrayList<>();

            final int month = monthGanzhi;
            // Example: monthGanzhi 5 and Julian day 2460000 give monthIdx 3, dayIdx (2460000 - 3)
            // % 12 = 9 and idx60 0. monthIdx and idx60 are reused for the JiXiong query at the
            // end.
            int monthIdx = (month - 2) % 12;
            final int day = dayGanzhi;
            int dayIdx = (day - monthIdx) % 12;
            int idx60 = day % 60;
            String[] huangdaoYiJiDetail = HuangliDataLoader.queryHuangli(getApplicationContext(), dayIdx, idx60);
            // Index 0 holds space-separated yi terms and index 1 ji terms; with fewer than two
            // entries the list stays empty.
            if (null != huangdaoYiJiDetail && huangdaoYiJiDetail.length >= 2) {
                String[] yis = null;
                String[] jis = null;

                if (!TextUtils.isEmpty(huangdaoYiJiDetail[0])) {
                    yis = huangdaoYiJiDetail[0].split(" ");
                }

                if (!TextUtils.isEmpty(huangdaoYiJiDetail[1])) {
                    jis = huangdaoYiJiDetail[1].split(" ");
                }

                if (null != yis) {
                    // Unlike addYiJiItems, every token is kept even when its translation is empty,
                    // and each item is tagged with its type.
                    for (String yi : yis) {
                        YiJiItem yiJiItem = new YiJiItem();
                        yiJiItem.setTitle(yi);
                        yiJiItem.setDesc(HuangliDataLoader.queryTranslation(getApplicationContext(), yi));
                        yiJiItem.setType("yi");
                        yiJiList.add(yiJiItem);
                    }
                }

                if (null != jis) {
                    for (String ji : jis) {
                        YiJiItem yiJiItem = new YiJiItem();
                        yiJiItem.setTitle(ji);
                        yiJiItem.setDesc(HuangliDataLoader.queryTranslation(getApplicationContext(), ji));
                        yiJiItem.setType("ji");
                        yiJiList.add(yiJiItem);
                    }
                }
            }
            // Added even when empty so the later pages keep their positions.
            dataList.add(yiJiList);


            // 冲煞白话
            HuangliTrans chongShaBaiHua = new HuangliTrans();
            chongShaBaiHua.setTitle(getString(R.string.huangli_chongsha));

            // Joins the clash description with the hour direction; the substrings below need at
            // least 6 characters, otherwise the section is added with only its title.
            String chongDescription = HuangLiUtils.getChongDescription(day)
                    + HuangLiUtils.getHourDirectionByIndex(day);
            if (!TextUtils.isEmpty(chongDescription) && chongDescription.length() >= 6) {
                // Recomputes the Julian day of the same date, equal to day, to get the earthly
                // branch for the format string.
                String dizhi = LunarCalendarHelper.getEarthlyBranch(LunarCalendarHelper.toJulianDayNumber(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DATE))
                );

                // Example: joined text "ABCDEF" gives chong "A", sha1 "D" and sha2 "F"; sha1 and
                // sha2 are each passed twice after the branch and chong.
                String chong = chongDescription.substring(0, 1);

                String sha1 = chongDescription.substring(3, 4);
                String sha2 = chongDescription.substring(chongDescription.length() - 1, chongDescription.length());
                String simplifyDescription = getApplication().getString(R.string.huangli_format_chongsha, dizhi, chong, sha1, sha1, sha2, sha2);

                chongShaBaiHua.setTransTitle1(chongDescription);
                chongShaBaiHua.setTransContent1(simplifyDescription);
            }
            dataList.add(chongShaBaiHua);


            // 五行
            HuangliTrans wuXingSection = new HuangliTrans();
            wuXingSection.setTitle(getString(R.string.huangli_wuxing));
            wuXingSection.setTitleDesc(getString(R.string.huangli_wuxing_desc));

            // The second element of lunarInfo and the Julian day pick the term; its text is both
            // the title and the translation key.
            String nayin = HuangLiUtils.getHourPillarByDay(lunarInfo[1], day);
            if (!TextUtils.isEmpty(nayin)) {
                String detail = HuangliDataLoader.queryTranslation(getApplicationContext(), nayin);
                wuXingSection.setTransTitle1(nayin);
                wuXingSection.setTransContent1(detail);
            }
            dataList.add(wuXingSection);

            // 胎神
            HuangliTrans taiShenSection = new HuangliTrans();
            taiShenSection.setTitle(getString(R.string.huangli_taishen));
            taiShenSection.setTitleDesc(getString(R.string.huangli_taishen_desc));

            String taishen = HuangLiUtils.getDayInfo(day);
            if (!TextUtils.isEmpty(taishen)) {
                // Removes line breaks and all whitespace so the text matches the translation key;
                // the \s* pattern also matches empty runs, which become nothing.
                taishen = taishen.replace("\n", "").replaceAll("\\s*", "");
                String detail = HuangliDataLoader.queryTranslation(getApplicationContext(), taishen);
                taiShenSection.setTransTitle1(taishen);
                taiShenSection.setTransContent1(detail);
            }
            dataList.add(taiShenSection);

            // 彭祖百忌
            HuangliTrans baijiSection = new HuangliTrans();
            baijiSection.setTitle(getString(R.string.huangli_pengzu_baiji));
            baijiSection.setTitleDesc(getString(R.string.huangli_peizu_desc));

            String baiji = HuangLiUtils.getTabooSummary(day);
            if (!TextUtils.isEmpty(baiji)) {
                // Expects exactly two lines, translated separately into the two title/content
                // pairs; any other count leaves the section with only its title and description.
                String[] baijiArr = baiji.split("\n");
                if (null != baijiArr && baijiArr.length == 2) {
                    baijiSection.setTransTitle1(baijiArr[0]);
                    String detail = HuangliDataLoader.queryTranslation(getApplicationContext(), baijiArr[0]);
                    baijiSection.setTransContent1(detail);
                    baijiSection.setTransTitle2(baijiArr[1]);
                    detail = HuangliDataLoader.queryTranslation(getApplicationContext(), baijiArr[1]);
                    baijiSection.setTransContent2(detail);
                }
            }
            dataList.add(baijiSection);

            // 星宿
            HuangliTrans twentyEightSection = new HuangliTrans();
            twentyEightSection.setTitle(getString(R.string.huangli_constellation));
            twentyEightSection.setTitleDesc(getString(R.string.huangli_xingxiu_desc));

            String xingxiu = HuangLiUtils.getTwentyEightMansion(calendar);
            // Hyphens are removed before measuring; with at least 6 characters left, characters 2
            // to 4 plus 宿星 form the lookup key, e.g. "ABCDEF" gives "CDE宿星", while the title keeps
            // the whole hyphen-free text.
            xingxiu = xingxiu.replace("-", "");
            if (!TextUtils.isEmpty(xingxiu) && xingxiu.length() >= 6) {
                String item = xingxiu.substring(2, 5);
                item += "宿星";
                String detail = HuangliDataLoader.queryTranslation(getApplicationContext(), item);
                twentyEightSection.setTransTitle1(xingxiu);
                twentyEightSection.setTransContent1(detail);
            }
            dataList.add(twentyEightSection);

            // 值神
            String hourXinshen = HuangLiUtils.getLuckyDirectionA(monthGanzhi, day);


            HuangliTrans xinshenSection = new HuangliTrans();
            xinshenSection.setTitle(getString(R.string.huangli_zhishen));
            xinshenSection.setTitleDesc(getString(R.string.huangli_huangdaojiri_desc));
            // The duty-god text from the month index and Julian day is both the title and the
            // lookup key.
            if (!TextUtils.isEmpty(hourXinshen)) {
                xinshenSection.setTransTitle1(hourXinshen);
                String detail = HuangliDataLoader.queryTranslation(getApplicationContext(), hourXinshen);
                xinshenSection.setTransContent1(detail);
            }

            dataList.add(xinshenSection);


            // 建除十二神
            String jianchu = HuangLiUtils.getDayOfficerName(monthGanzhi, day);

            HuangliTrans jianchuSection = new HuangliTrans();
            jianchuSection.setTitle(getString(R.string.huangli_jianchu_shiershen));
            jianchuSection.setTitleDesc(getString(R.string.huangli_jianchu_desc));
            if (!TextUtils.isEmpty(jianchu)) {
                // 日 is appended to both the shown title and the lookup key, so they stay
                // identical.
                jianchuSection.setTransTitle1(jianchu + "日");
                String jianchuDetail = HuangliDataLoader.queryTranslation(getApplicationContext(), jianchu + "日");
                jianchuSection.setTransContent1(jianchuDetail);
            }

            dataList.add(jianchuSection);

            // 吉神宜趋、凶神宜忌
            JiXiongEntity jiXiongEntity = JiXiongDatabaseLoader.queryJiXiong2(monthIdx, idx60);

            List<YiJiItem> jiItems = new ArrayList<>();
            List<YiJiItem> xiongItems = new ArrayList<>();

            // When no row is found both pages are still added with empty lists, keeping eleven
            // pages.
            if (null != jiXiongEntity) {

                addYiJiItems(jiXiongEntity.getJs(), jiItems);
                addYiJiItems(jiXiongEntity.getXs(), xiongItems);
            }

            JiXiongData jiShenYiQu = new JiXiongData(getString(R.string.huagnli_jishenyiqu)
                    , getString(R.string.huangli_jishen_desc)
                    , jiItems);
            JiXiongData xiongShenYiJi = new JiXiongData(getString(R.string.huangli_xiongshenyiji)
                    , getString(R.string.huangli_xiongshen_desc)
                    , xiongItems);

            dataList.add(jiShenYiQu);
            dataList.add(xiongShenYiJi);

            // Eleven entries in all, matching positions 0 to 10.
            return dataList;
        }

        @Override
        protected void onPostExecute(List<Object> result) {
            // Both are set in initViews before the task starts; result is the list from
            // doInBackground since a cancelled task never reaches here.
            if (null != viewPager && null != adapter) {
                // The adapter already holds dataList, so appending the loaded sections on the main
                // thread and notifying is enough to show them. The initial page is selected only
                // afterwards, once the pages exist.
                dataList.addAll(result);
                adapter.notifyDataSetChanged();

                // ViewPager2 clamps the index to the item range, so an out-of-range
                // initialPosition lands on the nearest end page.
                viewPager.setCurrentItem(initialPosition, false);
            }
        }
    }
}
