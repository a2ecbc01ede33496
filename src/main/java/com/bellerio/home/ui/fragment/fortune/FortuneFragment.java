/*
 * Hosts a screen with three tabs (day, week, month) whose child fragments are added once, on the
 * first resume while the fragment is visible, and are then switched by hiding one and showing
 * another. Tab clicks pass through onClick to selectTab, which restyles the labels and indicators
 * and updates currentTab. That index is shared by the click handlers, the delayed sub-tab check
 * and selectTab itself. A title-bar control shows whose fortune is displayed and opens a popup of
 * related users, read from a cache chosen by login state. EventBus carries messages both ways: the
 * fragment registers in onCreate, unregisters in onDestroy and handles its subscriptions on the
 * main thread.
 */
package com.bellerio.home.ui.fragment.fortune;

import app.init.AppContextHolder;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.bellerio.event2.Divider;
import com.bellerio.event2.Blank;
import com.bellerio.event2.IntBox;
import com.bellerio.event2.NameHolder;
import com.bellerio.event2.Token;
import com.bellerio.R;
import com.bellerio.activity.OpenRelatedFortuneActivity;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.UserInformationStore;
import com.bellerio.fragment.CalendarBaseFragment;
import com.bellerio.home.CacheHelper;
import com.bellerio.home.ui.fragment.fortune.view.FortuneUserPopBuilder;
import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.preferences.FortunePrefs;
import com.bellerio.utils.preferences.LocalPushPreferences;
import com.bellerio.utils.ActivityUtils;
import com.bellerio.utils.ListUtils;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FortuneFragment extends CalendarBaseFragment implements OnLimitClickListener {
    /**
     * Tab indexes used by tabAt, indicatorAt and fragmentAt; those helpers send any value other
     * than TAB_DAY or TAB_WEEK, TAB_INVALID included, to the month views.
     */
    public static final int TAB_INVALID = -1;
    public static final int TAB_DAY = 0;
    public static final int TAB_WEEK = 1;
    public static final int TAB_MONTH = 2;
    public static final int DEFAULT_TAB = TAB_DAY;
    public static final String SUB_TAB_KEY = "fortuneSubTab";
    public static final String TODAY_VALUE = "today";
    public static final String WEEK_VALUE = "week";
    /**
     * Passed to LocalPushPreferences.recordUserAction when the host activity is created.
     */
    public static final int FORTUNE_PAGE_TYPE = 1;

    private View titleBar;
    private TextView dayTab;
    private TextView weekTab;
    private TextView monthTab;
    private View dayIndicator;
    private View weekIndicator;
    private View monthIndicator;
    private View shadowView;
    private FortuneDayFragment dayFragment;
    private FortuneWeekFragment weekFragment;
    private FortuneMonthFragment monthFragment;
    /**
     * Set once the child fragments have been added, so onResume adds them only one time.
     */
    private boolean fragmentsAdded;
    /**
     * Both colours are resolved from the application context when the fragment is constructed, not
     * from the hosting activity.
     */
    private final int mainColor = AppContextHolder.getContext().getResources().getColor(R.color.colorMain);
    private final int textColor = AppContextHolder.getContext().getResources().getColor(R.color.common_text_color);
    /**
     * Starts at the day tab to match addFragments, which shows only the day fragment.
     */
    private int currentTab = DEFAULT_TAB;
    private TextView ownerText;
    private LinearLayout ownerSwitchLayout;
    private FortuneUserPopBuilder userPopBuilder;
    private List<UserInformation> relatedUsers;
    private String pendingSubTab = null;

    /**
     * For example, index 2 or -1 both return monthIndicator, because the last branch catches every
     * other value.
     */
    private View indicatorAt(int index) {
        if (index == TAB_DAY) {
            return dayIndicator;
        } else if (index == TAB_WEEK) {
            return weekIndicator;
        } else {
            return monthIndicator;
        }
    }

    private Fragment fragmentAt(int index) {
        if (index == TAB_DAY) {
            return dayFragment;
        } else if (index == TAB_WEEK) {
            return weekFragment;
        } else {
            return monthFragment;
        }
    }

    private TextView tabAt(int index) {
        if (index == TAB_DAY) {
            return dayTab;
        } else if (index == TAB_WEEK) {
            return weekTab;
        } else {
            return monthTab;
        }
    }

    private void postRefreshEvent() {
        EventBus.getDefault().post(new Token());
    }

    /**
     * The new tab is styled before the old one is reset, so index must differ from currentTab:
     * otherwise the reset would undo the bold style and hide the indicator just shown. The click
     * handlers check this before calling. The hidden fragment is capped at STARTED so only the
     * visible one is RESUMED. currentTab is assigned last, so any exception caught here leaves it
     * unchanged.
     */
    private void selectTab(int index) {
        try {
            TextView tab = tabAt(index);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setTextColor(mainColor);
            indicatorAt(index).setVisibility(View.VISIBLE);
            TextView lastTab = tabAt(currentTab);
            lastTab.setTypeface(Typeface.DEFAULT);
            lastTab.setTextColor(textColor);
            indicatorAt(currentTab).setVisibility(View.GONE);
            lastTab.setCompoundDrawables(null, null, null, null);
            Fragment nextTabFragment = fragmentAt(index);
            Fragment lastTabFragment = fragmentAt(currentTab);
            getChildFragmentManager().beginTransaction()
                    .hide(lastTabFragment).setMaxLifecycle(lastTabFragment, Lifecycle.State.STARTED)
                    .show(nextTabFragment).setMaxLifecycle(nextTabFragment, Lifecycle.State.RESUMED)
                    .commitAllowingStateLoss();
            currentTab = index;
        } catch (Exception e) {
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A null inflater yields no view; the layout is not attached to container, which the
        // fragment machinery attaches itself.
        return inflater == null ? null : inflater.inflate(R.layout.fragment_fortune, container, false);
    }

    @Override
    protected void initView(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        dayTab = view.findViewById(R.id.tv_day);
        // Each clickable view is wrapped around this fragment, so every click ends up in onClick
        // and is dispatched by view id.
        dayTab.setOnClickListener(new LimitClickWrapper(this));
        weekTab = view.findViewById(R.id.tv_week);
        weekTab.setOnClickListener(new LimitClickWrapper(this));
        monthTab = view.findViewById(R.id.tv_month);
        monthTab.setOnClickListener(new LimitClickWrapper(this));
        dayIndicator = view.findViewById(R.id.v_day_indicator);
        weekIndicator = view.findViewById(R.id.v_week_indicator);
        monthIndicator = view.findViewById(R.id.v_month_indicator);
        shadowView = view.findViewById(R.id.v_shadow);
        // Status-bar and title-bar padding setup needs the host activity and is skipped when it is
        // absent.
        if (activity != null) {
            activity.enableTranslucentStatusBar(true);
            activity.setClipPaddingView(titleBar);
        }
        ownerSwitchLayout = view.findViewById(R.id.ll_switch_fortune_owner);
        ownerSwitchLayout.setOnClickListener(new LimitClickWrapper(this));
        ownerText = view.findViewById(R.id.tv_owner);
        view.findViewById(R.id.iv_back).setOnClickListener(new LimitClickWrapper(this));
        // Runs last because it writes to ownerText, which must already be looked up.
        updateOwnerName();
    }

    /**
     * All three fragments go into the same container in one transaction. Week and month are added
     * hidden and capped at STARTED, so only the day fragment starts RESUMED. This matches the
     * initial value of currentTab.
     */
    protected void addFragments() {
        this.dayFragment = new FortuneDayFragment();
        this.weekFragment = new FortuneWeekFragment();
        this.monthFragment = new FortuneMonthFragment();
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_fragment_container, dayFragment).setMaxLifecycle(dayFragment, Lifecycle.State.RESUMED)
                .add(R.id.fl_fragment_container, weekFragment).setMaxLifecycle(weekFragment, Lifecycle.State.STARTED)
                .add(R.id.fl_fragment_container, monthFragment).setMaxLifecycle(monthFragment, Lifecycle.State.STARTED)
                .hide(weekFragment).hide(monthFragment).show(dayFragment)
                .commitAllowingStateLoss();
    }

    public void postFortuneRefresh() {
        EventBus.getDefault().post(new Blank());
    }

    /**
     * Chooses whose name to show. When logged in, a FortunePrefs value of 0 selects the user's own
     * information; any other value selects the stored related user. When logged out, it uses the
     * related user stored for that state. A missing record shows an empty label.
     */
    public void updateOwnerName() {
        if (CalendarUserCenterHelper.isLoggedIn(activity)) {
            UserInformation information = UserInformationStore.getRelatedUser(activity);
            if (FortunePrefs.INSTANCE.getShowFortuneOrRelated() == 0) {
                information = UserInformationStore.getUserInformation(activity);
                if (information != null) {
                    ownerText.setText(information.getName());
                } else {
                    ownerText.setText("");
                }
            } else {
                if (information != null) {
                    ownerText.setText(information.getName());
                } else {
                    ownerText.setText("");
                }
            }
        } else {
            UserInformation information = UserInformationStore.getNotLoginRelatedUser(activity);
            if (information != null) {
                ownerText.setText(information.getName());
            } else {
                ownerText.setText("");
            }
        }
    }

    /**
     * Stores the request and checks it 500 ms later. If the stored value is empty, or the day tab
     * is already selected, nothing happens; otherwise the day tab is selected.
     */
    public void scheduleSubTab(String subTab) {
        pendingSubTab = subTab;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(pendingSubTab)) {
                    return;
                }
                if (currentTab == TAB_DAY) {
                    return;
                }
                selectTab(TAB_DAY);
            }
        }, 500L);
    }

    public void postRelatedOwner(String name) {
        EventBus.getDefault().post(new NameHolder(name));
    }

    /**
     * Runs on the main thread. It checks that the activity is alive, then after a 500 ms delay
     * hides the loading dialog, shows the success toast and posts a refresh event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAbortFetchFortune(Divider marker) {
        CalendarBaseActivity currentActivity = activity;
        if (currentActivity != null && ActivityUtils.INSTANCE.isActivityAlive(currentActivity)) {
            // The delayed block reads the activity field again rather than the local copy checked
            // above.
            ThreadUtils.runOnMainThreadDelayed(() -> {
                activity.hideLoadingDialog();
                ToastUtils.showResource(R.string.switch_fortune_owner_success);
                postRefreshEvent();
            }, 500L);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LocalPushPreferences.INSTANCE.recordUserAction(FORTUNE_PAGE_TYPE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_switch_fortune_owner) {
            // The cache key depends on login state. A non-empty list opens the user popup below
            // the title bar with the shadow shown; an empty or null list opens the related-fortune
            // activity instead.
            StatisticHelper.reportEvent("运势-用户切换-点击");
            if (CalendarUserCenterHelper.isLoggedIn(activity)) {
                relatedUsers = CacheHelper.getList("cache_key_related_info", UserInformation.class);
            } else {
                relatedUsers = CacheHelper.getList("cache_not_login_key_related_info", UserInformation.class);
            }
            if (ListUtils.safeSize(relatedUsers) > 0) {
                shadowView.setVisibility(View.VISIBLE);
                userPopBuilder = new FortuneUserPopBuilder(activity, relatedUsers, "fortuneDetail");
                // The listener keeps the owner label in step with the popup choice and hides the
                // shadow again when the popup closes.
                userPopBuilder.showAsDropDown(titleBar, new FortuneUserPopBuilder.OnFortuneUserPopListener() {
                    @Override
                    public void onChanged(String name) {
                        ownerText.setText(name);
                    }

                    @Override
                    public void onDismiss() {
                        shadowView.setVisibility(View.GONE);
                    }
                });
            } else {
                if (activity != null) {
                    // Guarded by the activity check because the launch needs a context.
                    OpenRelatedFortuneActivity.Companion.startActivity(activity, 0, "fortuneDetail");
                    StatisticHelper.reportEvent("运势tab页-关联运势添加-点击");
                }
            }
        } else if (id == R.id.iv_back) {
            if (activity != null) {
                activity.finish();
            }
        } else if (id == R.id.tv_day) {
            // Analytics are reported even when the tapped tab is already selected; only the switch
            // is skipped, which also keeps selectTab from receiving the current index.
            StatisticHelper.reportEvent("运势-日运tab-点击");
            StatisticsReporter.onEvent("fortunePage_detail_tabClick", AnalyticsEvents.tabNameParams("日运"));
            if (currentTab == TAB_DAY) {
                return;
            }
            selectTab(TAB_DAY);
        } else if (id == R.id.tv_week) {
            StatisticHelper.reportEvent("运势-周运tab-点击");
            StatisticsReporter.onEvent("fortunePage_detail_tabClick", AnalyticsEvents.tabNameParams("周运"));
            if (currentTab == TAB_WEEK) {
                return;
            }
            selectTab(TAB_WEEK);
        } else if (id == R.id.tv_month) {
            StatisticHelper.reportEvent("运势-月运tab-点击");
            StatisticsReporter.onEvent("fortunePage_detail_tabClick", AnalyticsEvents.tabNameParams("月运"));
            if (currentTab == TAB_MONTH) {
                return;
            }
            selectTab(TAB_MONTH);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so that events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatisticHelper.reportEvent("运势首页-曝光");
        // Adding is deferred until the first resume while not hidden. The flag blocks a second set
        // of fragments on later resumes.
        if (!fragmentsAdded && !isHidden()) {
            addFragments();
            fragmentsAdded = true;
        }
        RewardAdManager.INSTANCE.release();
    }

    // -1 is ignored, -2 closes the popup, any other value is passed on to the popup
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRelatedInfo(IntBox message) {
        // For example, value 3 asks an open popup to delete related user 3, and -2 dismisses it.
        // Both then refresh the owner label, while null and -1 return before that refresh.
        if (message == null) {
            return;
        }
        if (message.getValue() == -1) {
            return;
        }
        if (message.getValue() == -2) {
            // The popup exists only after the switch control was tapped with a non-empty user
            // list, hence the null checks.
            if (userPopBuilder != null) {
                userPopBuilder.dismiss();
            }
        } else if (userPopBuilder != null) {
            userPopBuilder.deleteRelatedUser(message.getValue());
        }
        updateOwnerName();
    }
}
