/*
 * Bottom tab bar that builds one HomeTabView per TabEntity from TabManager. It tracks the selected
 * tab by its specific type (the indicator) rather than by its position, and forwards selection
 * changes to an OnTabListener along with click statistics. refresh rebuilds every tab and then
 * resolves the wanted indicator, falling back to the first tab's type when no tab has it. Each
 * selection records a display time in TabDisplayPrefs. Once a start-count threshold is reached and
 * no bubble has shown yet, it schedules showTips, which places a tip bubble above the first other
 * tab whose bubble interval has elapsed and hides it after five seconds.
 */
package com.bellerio.home.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.R;
import com.bellerio.home.tab.TabManager;
import com.bellerio.home.tab.TabDisplayPrefs;
import com.bellerio.home.config.entity.TabEntity;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.DimenUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeTabLayout extends FrameLayout implements OnLimitClickListener {
    private LinearLayout tabContainer;
    private TextView tipsView;
    private View tabBg;
    private OnTabListener tabListener;
    /**
     * Holds a tab's specific type, not its position. It starts from TabManager's current tab type
     * before any tabs exist.
     */
    private int currentIndicator = 0;
    private LinearLayout.LayoutParams childParams;
    /**
     * tabEntities and tabViews are appended together in buildTabs, so position i in each refers to
     * the same tab.
     */
    private List<TabEntity> tabEntities = new ArrayList<>();
    private List<HomeTabView> tabViews = new ArrayList<>();
    /**
     * Set only in showTips and never cleared here, so each layout instance shows at most one
     * bubble.
     */
    private boolean bubbleShown;
    /**
     * Specific type of the tab the bubble points at, or -1 before any bubble.
     */
    private int bubbleIndicator = -1;
    /**
     * The tab whose specific type is 7. If several tabs have that type, the last one built is
     * kept.
     */
    private HomeTabView specialTab;

    private Runnable showTipsRunnable = new Runnable() {
        @Override
        public void run() {
            showTips();
        }
    };

    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            hideTips();
        }
    };

    public HomeTabLayout(Context context) {
        super(context);
        initViews(context);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public HomeTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.home_tab_layout, this);
        tabContainer = findViewById(R.id.home_tab_view_container);
        tipsView = findViewById(R.id.home_tab_tips_view);
        tabBg = findViewById(R.id.view_tab_bg);
        // Width 0 with weight 1 makes all tabs share the container width equally. The same params
        // instance is passed to every tab.
        childParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        childParams.weight = 1f;
        currentIndicator = TabManager.getCurrentTabType();
    }

    /**
     * Passes userAction as false, so the listener sees a programmatic change. If the resolved
     * indicator is already current, only onTabReSelect fires.
     */
    public void setCurrentIndication(int indicator) {
        int finalIndicator = resolveIndicator(indicator);
        updateTabSelection(finalIndicator);
        selectTab(finalIndicator, false);
    }

    public void refresh() {
        refreshTabs(getCurrentIndicator());
    }

    /**
     * The badge shows only when both flags agree there are unread messages; otherwise it is
     * cleared. Nothing happens before a type 7 tab has been built.
     */
    public void updateMessageBadge(boolean hasUnread, int unreadCount) {
        if (specialTab == null) {
            return;
        }
        if (hasUnread && unreadCount > 0) {
            specialTab.showMessageCount(unreadCount);
        } else {
            specialTab.clearMessageCount();
        }
    }


    /**
     * Does not clear existing tabs, so callers must clear first, as refreshTabs does. It stops at
     * the first null or invalid entry, so entries after it are not added.
     */
    private void buildTabs(List<TabEntity> tabEntities) {
        if (tabEntities == null || tabContainer == null) {
            return ;
        }
        int index = 0;
        for (TabEntity tab : tabEntities) {
            if (tab == null || !tab.isValid()) {
                return ;
            }
            HomeTabView tabView = new HomeTabView(getContext());
            tabView.setIndex(index);
            tabView.setTabIndicator(tab.getSpecificType());
            tabView.setTabTitle(tab.getName());
            if (tab.getSpecificType() == 0) {
                tabView.setCornerImage(R.drawable.icon_calendar_switch);
            } else if (tab.getSpecificType() == 7) {
                tabView.setSpecial();
                specialTab = tabView;
            }
            tabView.setCornerStr(tab.getCornerSignText());
            tabView.setOnClickListener(new LimitClickWrapper(this));
            tabContainer.addView(tabView, childParams);
            this.tabEntities.add(tab);
            tabViews.add(tabView);
            index++;
        }
    }


    private void refreshTabs(int expectedIndicator) {
        List<TabEntity> newTabs = TabManager.getTabs();
        // A null or empty list from TabManager leaves the current tabs and selection untouched.
        if (newTabs == null || newTabs.size() <= 0 || tabContainer == null) {
            return;
        }
        tabContainer.removeAllViews();
        tabViews.clear();
        tabEntities.clear();
        buildTabs(newTabs);
        int finalIndicator = resolveIndicator(expectedIndicator);
        updateTabSelection(finalIndicator);
        selectTab(finalIndicator, false);
    }


    public List<TabEntity> getTabEntities() {
        return tabEntities;
    }

    /**
     * For example, with tab types [0, 3, 7], indicator 3 returns 3 and indicator 5 returns 0. With
     * no tabs, the input is returned unchanged.
     */
    private int resolveIndicator(int indicator) {
        if (tabEntities == null) {
            return indicator;
        }
        TabEntity firstTab = null;
        for (TabEntity tab : tabEntities) {
            if (firstTab == null) {
                firstTab = tab;
            }
            if (tab.getSpecificType() == indicator) {
                return indicator;
            }
        }
        return firstTab != null ? firstTab.getSpecificType() : indicator;
    }

    private void updateTabSelection(int indicator) {
        for (HomeTabView tabView : tabViews) {
            tabView.setSelected(tabView.getTabIndicator() == indicator);
        }
    }

    /**
     * When the indicator differs from the current one, the listener gets onTabSelected before
     * onTabUnSelect for the old indicator. Any pending showTips is removed before rescheduling, so
     * rapid selections leave only the last one. The delay is 2000 ms for indicator 0 and 200 ms
     * otherwise, and only after the start count is reached.
     */
    private void selectTab(int indicator, boolean userAction) {
        int lastIndicator = currentIndicator;
        if (lastIndicator == indicator) {
            if (tabListener != null) {
                tabListener.onTabReSelect(indicator, userAction);
            }
        } else {
            currentIndicator = indicator;
            updateTabSelection(indicator);
            if (tabListener != null) {
                tabListener.onTabSelected(indicator, lastIndicator, userAction);
                tabListener.onTabUnSelect(lastIndicator, userAction);
            }
        }
        if (bubbleIndicator == indicator) {
            hideTips();
        }
        TabDisplayPrefs.recordShowTime(getContext(), indicator);
        if (bubbleShown) {
            return;
        }
        removeCallbacks(showTipsRunnable);
        if (TabDisplayPrefs.isStartCountReached(getContext())) {
            if (indicator != 0) {
                postDelayed(showTipsRunnable, 200);
            } else {
                postDelayed(showTipsRunnable, 2000);
            }
        }
    }

    private void reportTabCode(int indicator) {
        TabEntity entity = findEntity(indicator);
        if (entity != null) {
            StatisticHelper.reportEvent(entity.getCode());
        }
    }

    private TabEntity findEntity(int indicator) {
        for (TabEntity tab : tabEntities) {
            if (tab.getSpecificType() == indicator) {
                return tab;
            }
        }
        return null;
    }


    /**
     * Cancels pending show and hide runnables so they do not run after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hideTips();
    }

    public int getCurrentIndicator() {
        return currentIndicator;
    }

    public View getFirstView() {
        return tabContainer.getChildAt(0);
    }

    public int getTotalShowTabCount() {
        return tabEntities != null ? tabEntities.size() : 0;
    }

    public void setTabListener(OnTabListener listener) {
        tabListener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, clicks change nothing and report no statistics.
        if (v == null || tabListener == null) {
            return;
        }
        if (v instanceof HomeTabView) {
            HomeTabView tabView = (HomeTabView) v;
            selectTab(tabView.getTabIndicator(), true);
            reportTabCode(tabView.getTabIndicator());
            trackTabClick(tabView.getIndex());
        }
    }

    /**
     * Maps positions 0 to 4 to event names; a tab at position 5 or later reports no event.
     */
    private void trackTabClick(int index) {
        String event = null;
        switch (index) {
            case 0:
                event = "bottomTab1_Click";
                break;
            case 1:
                event = "bottomTab2_Click";
                break;
            case 2:
                event = "bottomTab3_Click";
                break;
            case 3:
                event = "bottomTab4_Click";
                break;
            case 4:
                event = "bottomTab5_Click";
                break;
        }
        if (!TextUtils.isEmpty(event)) {
            StatisticsReporter.trackEvent(event);
        }
    }

    /**
     * Tabs are checked in order, skipping the current one. The first tab whose interval has
     * elapsed wins even if its bubble text is empty, and in that case nothing is shown.
     */
    private void showTips() {
        if (tabEntities == null || tabEntities.size() <= 0) {
            return;
        }
        int count = tabEntities.size();
        String tipMessage = null;
        int targetIndex = -1;
        int targetIndicator = -1;
        TabEntity targetEntity = null;
        for (int i = 0; i < tabEntities.size(); i++) {
            TabEntity entity = tabEntities.get(i);
            if (entity.getSpecificType() == currentIndicator) {
                continue;
            }
            if (TabDisplayPrefs.isShowIntervalElapsed(getContext(), entity.getSpecificType(), entity.getBubbleInterval())) {
                tipMessage = entity.getBubbleTips();
                targetIndex = i;
                targetIndicator = entity.getSpecificType();
                targetEntity = entity;
                break;
            }
        }
        if (targetIndex == -1 || TextUtils.isEmpty(tipMessage)
                || tipsView == null || bubbleShown) {
            return;
        }
        bubbleShown = true;
        bubbleIndicator = targetIndicator;
        // With a 1080 px screen and 5 tabs, itemWidth is 216. Target 2 is the middle one (5 is odd
        // and 5 / 2 is 2), so the bubble is centred. Target 1 gets a left margin of 216 +
        // widthOffset. Target 4 gets a right margin of 216 × 0 + widthOffset.
        int itemWidth = DimenUtils.getScreenWidth() / count;
        int horizontalPadding = DimenUtils.dpToPx(12);
        // Half a tab width less 30 dp, which shifts the bubble inward from the tab's edge.
        int widthOffset = (itemWidth / 2) - DimenUtils.dpToPx(30);
        // Three 12 dp paddings plus the tip text's width measured at 12 sp.
        int width = horizontalPadding * 3 + DimenUtils.getTextWidth(tipMessage, DimenUtils.spToPx(12));
        tipsView.setText(tipMessage);
        LayoutParams lp = (LayoutParams) tipsView.getLayoutParams();
        if (count % 2 == 1 && count / 2 == targetIndex) {
            tipsView.setBackgroundResource(R.drawable.home_tab_middle_tips_bg);
            if (lp != null) {
                lp.leftMargin = 0;
                lp.rightMargin = 0;
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                lp.width = width;
            }
        } else if (targetIndex < count / 2) {
            tipsView.setBackgroundResource(R.drawable.home_tab_left_tips_bg);
            if (lp != null) {
                lp.leftMargin = itemWidth * targetIndex + widthOffset;
                lp.rightMargin = 0;
                lp.gravity = Gravity.LEFT;
                lp.width = width;
            }
        } else {
            tipsView.setBackgroundResource(R.drawable.home_tab_right_tips_bg);
            if (lp != null) {
                lp.leftMargin = 0;
                lp.rightMargin = itemWidth * (count - targetIndex - 1) + widthOffset;
                lp.gravity = Gravity.RIGHT;
                lp.width = width;
            }
        }
        tipsView.setLayoutParams(lp);
        tipsView.animate()
                .alpha(1)
                .setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        tipsView.setVisibility(VISIBLE);
                        // The hide is posted when the fade-in starts, so the bubble stays for 5
                        // seconds from that moment.
                        postDelayed(hideTipsRunnable, 5000);
                    }
                });
        showGuideBubble(targetEntity);
        // Records a show time for the bubble's target tab so its bubble interval starts again.
        TabDisplayPrefs.recordShowTime(getContext(), targetIndicator);
    }

    private void showGuideBubble(TabEntity targetEntity) {
        if (targetEntity == null) {
            return;
        }
        StatisticHelper.reportEvent(targetEntity.getName() + "tab-引导气泡展示");
    }

    /**
     * Cancels both pending runnables, fades out over 200 ms and then sets GONE. It does not reset
     * bubbleShown.
     */
    private void hideTips() {
        removeCallbacks(showTipsRunnable);
        removeCallbacks(hideTipsRunnable);
        if (tipsView != null) {
            tipsView.animate().alpha(0).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    tipsView.setVisibility(View.GONE);
                }
            });
        }
    }

    public interface OnTabListener {
        void onTabReSelect(int selectedIndicator, boolean isTabClick);

        void onTabUnSelect(int oldIndicator, boolean isTabClick);

        void onTabSelected(int indicator, int lastIndicator, boolean isTabClick);
    }

    /**
     * Returns the position of the first tab with this specific type, or -1 if no tab has it.
     */
    public int indexOfSpecificType(int type) {
        if (tabEntities == null) {
            return -1;
        }
        for (int i = 0; i < tabEntities.size(); i++) {
            TabEntity entity = tabEntities.get(i);
            if (entity != null && entity.getSpecificType() == type) {
                return i;
            }
        }
        return -1 ;
    }
}
