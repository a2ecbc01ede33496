/*
 * Hosts the lucky-day inquiry screen: a two-page ViewPager of LuckyDayInquiryView pages (宜 at
 * index 0, 忌 at index 1) with two title tabs kept in step with the selected page. onCreate reads
 * the launch extras, shows a loading dialog and calls LuckyDayController.fetch. Either fetch
 * callback then builds the pages, selects page 0 and, when launched from the lucky card, opens a
 * result for the passed keyword. Keyword clicks and that auto-open go through openResult, which
 * either starts LuckyDayInquiryResultActivity directly or first shows the unlock dialog. A paid
 * unlock comes back as an EventBus PayOrder event carrying the query as JSON; the subscription is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.adapter.CalendarPagerAdapter;
import com.bellerio.advertise.interstitial.LuckyDayInterstitialController;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.advertise.video.view.VideoUnlockDialogBuilder;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.PayExtra;
import com.bellerio.data.LuckyDayCalculator;
import com.bellerio.event2.PayOrder;
import com.bellerio.http.entity.LuckDayInquiryEntity;
import com.bellerio.luckyday.ILuckyDayView;
import com.bellerio.luckyday.LuckyDayController;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.LuckDayPrefs;
import com.bellerio.view.LuckyDayInquiryView;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LuckyDayInquiryActivity extends CalendarBaseActivity implements ILuckyDayView,
        OnLimitClickListener, ViewPager.OnPageChangeListener,
        LuckyDayInquiryView.KeyWordClickListener {
    /**
     * Intent extra keys read once in onCreate and then removed; the KEY_WORD_EXTRA value is the
     * keyword auto-opened when FROM_LUCKY_CARD_EXTRA is true.
     */
    public final static String KEY_WORD_EXTRA = "lucky_day_key_word";
    public final static String FROM_LUCKY_CARD_EXTRA = "is_from_lucky_card";

    private TextView appropriateTab;
    private TextView tabooTab;
    private ViewPager viewPager;
    /**
     * The adapter holds this same list, so its index order (appropriate first, taboo second) is
     * both the page order and the index used by onClick and onPageSelected.
     */
    private List<LuckyDayInquiryView> pageViews = new ArrayList<>(2);

    private String keyWord;
    /**
     * Source tag for the chooseDatePage_show report; it defaults to "anotherWay" when the intent
     * gives none. onPause replaces any non-empty value with "anotherWay", so only the first resume
     * reports the original source.
     */
    private String eventSource;
    private boolean fromLuckyCard;

    private LuckyDayInterstitialController interstitialAd;
    private LuckyDayInquiryView appropriateView;
    private LuckyDayInquiryView tabooView;

    /**
     * Each click listener is wrapped in LimitClickWrapper, which forwards to onClick below.
     */
    private void initView() {
        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(this));
        appropriateTab = findViewById(R.id.lucky_day_title_appropriate);
        appropriateTab.setOnClickListener(new LimitClickWrapper(this));
        tabooTab = findViewById(R.id.lucky_day_title_taboo);
        tabooTab.setOnClickListener(new LimitClickWrapper(this));

        viewPager = findViewById(R.id.all_important_view_pager);
        viewPager.addOnPageChangeListener(this);
    }

    private void initData() {
        // Fills the calculator's cache on a background thread so the UI thread is not blocked
        // while the page loads.
        ThreadUtils.runInBackground(() -> LuckyDayCalculator.initActivityCache(LuckyDayInquiryActivity.this));
        TaskGate.INSTANCE.showMessage("11", this);
    }

    /**
     * Called from both fetch callbacks, so the pages appear whether the fetch succeeds or fails.
     * The true/false constructor argument marks the appropriate and the taboo page, and the
     * loading dialog shown in onCreate is dismissed here.
     */
    private void setupPages() {
        appropriateView = new LuckyDayInquiryView(this, true);
        appropriateView.setKeyClickedListener(this);
        tabooView = new LuckyDayInquiryView(this, false);
        tabooView.setKeyClickedListener(this);
        pageViews.add(appropriateView);
        pageViews.add(tabooView);
        CalendarPagerAdapter<LuckyDayInquiryView> pagerAdapter = new CalendarPagerAdapter<>(pageViews);
        viewPager.setAdapter(pagerAdapter);
        hideLoadingDialog();
    }

    /**
     * 打开推算结果请求分发.
     * @param context    上下文.
     * @param word       关键字.
     * @param appropriate    宜/忌.
     */
    public static void openResult(Activity context, String word, boolean appropriate) {
        // Records whether the caller is this activity; the value is passed to the result screen
        // and also packed into the pay JSON.
        boolean inquiryMain = context instanceof LuckyDayInquiryActivity;
        // When isSearchTimesLeft() is true, the result is gated behind the unlock dialog;
        // otherwise the search count is cleared and the result opens at once.
        if (LuckDayPrefs.INSTANCE.isSearchTimesLeft()) {
            VideoUnlockDialogBuilder.INSTANCE.show(context,
                    6,
                    LuckDayPrefs.INSTANCE.getUnlockVideoFrom(),
                    LuckDayPrefs.INSTANCE.getUnlockVideoUrl(),
                    LuckDayPrefs.INSTANCE.isSupportPayUnlock(), new VideoUnlockDialogBuilder.UnlockCallback() {
                        @Override
                        public void payUnlock() {
                            // Packs the query into JSON that becomes the pay order's custom extra;
                            // onPayResultEvent parses the same three keys back, so the key names
                            // must match in both places.
                            JSONObject obj = new JSONObject();
                            try {
                                obj.put("inquiry_key", word);
                                obj.put("inquiry_appropriate_flag", appropriate);
                                obj.put("from_inquiry_main", inquiryMain);
                                VideoUnlockDialogBuilder.INSTANCE.showPayPlatformDialog(context,
                                        6,
                                        obj.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void videoUnlock() {
                            // The count is cleared before opening the result, the same step taken
                            // on the direct path and after payment.
                            LuckDayPrefs.INSTANCE.clearSearchTimes();
                            LuckyDayInquiryResultActivity.start(context, word, appropriate, inquiryMain);
                        }
                    });
        } else {
            LuckDayPrefs.INSTANCE.clearSearchTimes();
            LuckyDayInquiryResultActivity.start(context, word, appropriate, inquiryMain);
        }
    }

    /**
     * Exactly one tab gets the selected color and background: for true the left tab is highlighted
     * and the right one plain, and the reverse for false.
     */
    private void updateTitleTabs(boolean appropriate) {
        int titleTab = getResources().getColor(R.color.lucky_day_title_tab);
        int titleTabSelected = getResources().getColor(R.color.lucky_day_title_tab_selected);
        appropriateTab.setTextColor(appropriate ? titleTabSelected : titleTab);
        appropriateTab.setBackgroundResource(appropriate ? R.drawable.luckyday_bg_title_left_selected
                : R.drawable.luckyday_bg_title_left);
        tabooTab.setTextColor(appropriate ? titleTab : titleTabSelected);
        tabooTab.setBackgroundResource(appropriate ? R.drawable.luckyday_bg_title_right
                : R.drawable.luckyday_bg_title_right_selected);
    }

    /**
     * Runs only after the pages are built, so a lucky-card launch opens the passed keyword on the
     * appropriate side; keyWord stays null if that extra was absent.
     */
    private void autoOpenResult() {
        if (fromLuckyCard) {
            openResult(this, keyWord, true);
        }
    }

    /**
     * The source is passed under "eventSource", the same extra key onCreate reads.
     */
    public static void start(Context context, String eventSource) {
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("eventSource", eventSource);
        CalendarUtils.startActivity(context, LuckyDayInquiryActivity.class, paramsMap);
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // The controller is created late in onCreate and nulled in onDestroy, hence the null
        // check.
        if (interstitialAd != null) {
            interstitialAd.reset();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luckyday_inquiry);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // The flag is read, then removed so a later getIntent() does not supply it again.
            if (intent.hasExtra(FROM_LUCKY_CARD_EXTRA)) {
                fromLuckyCard = intent.getBooleanExtra(FROM_LUCKY_CARD_EXTRA, false);
                intent.removeExtra(FROM_LUCKY_CARD_EXTRA);
                intent.removeExtra("isFromTaskList");
            }
            if (intent.hasExtra(KEY_WORD_EXTRA)) {
                keyWord = intent.getStringExtra(KEY_WORD_EXTRA);
                intent.removeExtra(KEY_WORD_EXTRA);
            }
            eventSource = intent.getStringExtra("eventSource");
            if (TextUtils.isEmpty(eventSource)) {
                eventSource = "anotherWay";
            }
        }
        initView();
        initData();
        // The dialog is not cancelable and stays until setupPages runs from a fetch callback.
        showLoadingDialogDefault(getString(R.string.loading_tip), false);
        LuckyDayController.Companion.fetch(LuckyDayInquiryActivity.this);
        // Created after the fetch starts; onPageReady and onDestroy both reset it.
        interstitialAd = new LuckyDayInterstitialController();
        interstitialAd.tryShow(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (interstitialAd != null) {
            interstitialAd.reset();
            interstitialAd = null;
        }
        EventBus.getDefault().unregister(this);
        RewardAdManager.INSTANCE.release();
        // Pairs with the TaskGate.showMessage("11", ...) call in initData, passing -1 for the same
        // "11".
        TaskHandlerDispatcher.dispatchEvent(this,
                "11", -1);
    }

    @Override
    public void onFetchSuccess(LuckDayInquiryEntity entity) {
        setupPages();
        // The pager does not call onPageSelected for its initial page, so it is called by hand to
        // color the tabs, report the display event and call loadMobAd on page 0.
        onPageSelected(0);
        autoOpenResult();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.title_back) {
            finish();
        } else if (vId == R.id.lucky_day_title_appropriate) {
            // onPageSelected fires only if the page actually changes, so the tabs are also updated
            // here directly.
            viewPager.setCurrentItem(0, false);
            updateTitleTabs(true);
            StatisticHelper.reportEvent("择吉日-宜tab-点击");
        } else if (vId == R.id.lucky_day_title_taboo) {
            viewPager.setCurrentItem(1, false);
            updateTitleTabs(false);
            StatisticHelper.reportEvent("择吉日-忌tab-点击");
        }
    }

    @Override
    public void onFetchFailed() {
        setupPages();
        onPageSelected(0);
        autoOpenResult();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            updateTitleTabs(true);
            StatisticHelper.reportEvent("吉日查询-宜-展示");
        } else {
            updateTitleTabs(false);
            StatisticHelper.reportEvent("吉日查询-忌-展示");
        }
        // A null result from safeGet is skipped, so an index with no page view changes nothing
        // beyond the tabs.
        LuckyDayInquiryView pageView = ListUtils.safeGet(pageViews, i);
        if (pageView != null) {
            pageView.loadMobAd();
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onKeyWordClicked(String keyword, boolean appropriate) {
        openResult(this, keyword, appropriate);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(eventSource)) {
            eventSource = "anotherWay";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(eventSource)) {
            StatisticsReporter.reportEvent("chooseDatePage_show",
                    AnalyticsEvents.sourceParams(eventSource));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayOrder payOrder) {
        PayExtra payExtra = payOrder.getExtra();
        if (payExtra != null) {
            int pageDown = payExtra.getPageDown();
            // Only orders with page value 6 (the value openResult passes to showPayPlatformDialog)
            // and an amount of 0 are handled; all other orders are ignored.
            if (pageDown == 6) {
                if (payOrder.getAmount() == 0) {
                    String customExtra = payExtra.getCustomExtra();
                    if (customExtra != null) {
                        try {
                            // Rebuilds the query packed in payUnlock. A missing key or a wrong
                            // type throws JSONException, which is only printed, and no result
                            // opens.
                            JSONObject obj = new JSONObject(customExtra);
                            String inquiryKey = obj.getString("inquiry_key");
                            boolean inquiryFlag = obj.getBoolean("inquiry_appropriate_flag");
                            boolean fromInquiryMain = obj.getBoolean("from_inquiry_main");
                            LuckDayPrefs.INSTANCE.clearSearchTimes();
                            // The result always starts from this activity; whether the query came
                            // from this screen travels as fromInquiryMain.
                            LuckyDayInquiryResultActivity.start(LuckyDayInquiryActivity.this,
                                    inquiryKey, inquiryFlag, fromInquiryMain);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
