package com.bellerio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bellerio.R;
import com.bellerio.adapter.LuckyDayInquiryAdapter;
import com.bellerio.data.LuckyDayCalculator;
import com.bellerio.home.base.binder.BaseMobAdBinder;
import com.bellerio.home.base.model.MobInfoAdModel;
import com.bellerio.platformTopon.advertise.view.BigImgATView;

import java.util.Arrays;
import java.util.List;

/**
 * One page of the lucky-day inquiry: the activities to look up, as grids of keywords. The "yi"
 * page lists them by category (life, business, building, sacrifice, marriage, work); the "ji"
 * page lists the common taboos. A tap on a keyword goes to the listener; the page's big-image ad
 * loads when the page is shown.
 */
public class LuckyDayInquiryView extends ScrollView {

    public interface KeyWordClickListener {
        void onKeyWordClicked(String keyword, boolean appropriate);
    }

    private static final int NUM_COLUMNS = 4;

    private final boolean appropriate;
    private final FrameLayout mobAdContainer;
    private KeyWordClickListener keyClickedListener;

    public LuckyDayInquiryView(Context context, boolean appropriate) {
        super(context);
        this.appropriate = appropriate;
        // Stretches short content to fill the page's height.
        setFillViewport(true);
        // ScrollView takes a single direct child, so the inflated layout goes inside this column.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(context).inflate(R.layout.view_lucky_day_inquiry, content, true);

        mobAdContainer = findViewById(R.id.fl_mob_ad);
        BigImgATView atView = new BigImgATView(context);
        atView.setCustomAdHorMargin(30f);
        mobAdContainer.addView(atView);
        // Hidden until loadMobAd. The custom ad image below is never shown.
        mobAdContainer.setVisibility(GONE);
        findViewById(R.id.iv_lucky_inquiry_custom_ad).setVisibility(GONE);

        // Everything that belongs only to the yi page; on the ji page all of it is hidden.
        int[] categoryViews = {
                R.id.ll_life, R.id.iv_life, R.id.lucky_inquiry_life_gridview,
                R.id.iv_business, R.id.lucky_inquiry_business_gridview,
                R.id.iv_building, R.id.lucky_inquiry_building_gridview,
                R.id.iv_sacrifice, R.id.lucky_inquiry_sacrifice_gridview,
                R.id.iv_marriage, R.id.lucky_inquiry_marriage_gridview,
                R.id.iv_work, R.id.lucky_inquiry_work_gridview};
        // On the yi page the hot taboo list is hidden and each category gets its own grid.
        if (appropriate) {
            findViewById(R.id.ll_title_inquiry_hot).setVisibility(GONE);
            findViewById(R.id.lucky_inquiry_hot_gridview).setVisibility(GONE);
            bindGrid(R.id.lucky_inquiry_life_gridview, LuckyDayCalculator.luckyActivities);
            bindGrid(R.id.lucky_inquiry_business_gridview, LuckyDayCalculator.businessActivities);
            bindGrid(R.id.lucky_inquiry_building_gridview, LuckyDayCalculator.buildingActivities);
            bindGrid(R.id.lucky_inquiry_sacrifice_gridview, LuckyDayCalculator.funeralActivities);
            bindGrid(R.id.lucky_inquiry_marriage_gridview, LuckyDayCalculator.marriageActivities);
            bindGrid(R.id.lucky_inquiry_work_gridview, LuckyDayCalculator.workActivities);
        } else {
            for (int id : categoryViews) {
                findViewById(id).setVisibility(GONE);
            }
            // The ji page shows only this one grid of taboos.
            bindGrid(R.id.lucky_inquiry_hot_gridview, LuckyDayCalculator.unluckyActivities);
        }
    }

    public void setKeyClickedListener(KeyWordClickListener listener) {
        this.keyClickedListener = listener;
    }

    /**
     * Loads the page's big-image ad into its container; the container hides itself when no ad
     * comes.
     */
    public void loadMobAd() {
        // The container is shown first; the comment above says it hides itself when no ad comes.
        mobAdContainer.setVisibility(VISIBLE);
        MobInfoAdModel adItem = new MobInfoAdModel();
        adItem.setAdId("");
        // The placement name is the only thing that tells the two pages' ads apart.
        adItem.setAdPlacementId(appropriate ? "吉日查询-宜-大图广告" : "吉日查询-忌-大图广告");
        adItem.setBackground(R.drawable.calendar_main_round_bg);
        BaseMobAdBinder.MobInfoAdHolder adHolder = new BaseMobAdBinder.MobInfoAdHolder(mobAdContainer, null);
        adHolder.onBindViewHolder(adItem, null);
    }

    private void bindGrid(int gridId, String[] keywords) {
        GridView gridView = findViewById(gridId);
        // Kept final so the tap handler below looks up the same list the adapter shows.
        final List<String> items = Arrays.asList(keywords);
        gridView.setNumColumns(NUM_COLUMNS);
        gridView.setAdapter(new LuckyDayInquiryAdapter(getContext(), items));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are dropped while no listener is set or when the position falls outside the
                // list.
                if (keyClickedListener != null && position >= 0 && position < items.size()) {
                    keyClickedListener.onKeyWordClicked(items.get(position), appropriate);
                }
            }
        });
    }
}
