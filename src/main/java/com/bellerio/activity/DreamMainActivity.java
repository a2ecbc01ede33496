/*
 * Hosts the home, search and category screens as fragments in one content container and moves
 * between them with fragment transactions and the back stack. onCreate reads the launch extras,
 * sets up the title bar, shows the home fragment without a back-stack entry and starts an
 * interstitial controller. onDataReceived pushes further screens onto the back stack, and goBack
 * pops them or finishes the activity. Home and search fragments are cached in fields and reused,
 * while a category fragment is built anew on each request. Lifecycle callbacks start and stop the
 * title icon rotation and report statistics tagged with eventSource.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bellerio.analytics.AnalyticsEvents;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.R;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.advertise.interstitial.DreamInterstitialController;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.database.entity.DreamCategoryEntity;
import com.bellerio.dream.DreamFetcher;
import com.bellerio.fragment.DreamCategoryFragment;
import com.bellerio.fragment.DreamHomeFragment;
import com.bellerio.fragment.DreamSearchFragment;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.preferences.LocalPushPreferences;
import com.bellerio.view.OptimizeIconView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 解梦主页Activity
 **/
public class DreamMainActivity extends CalendarBaseActivity {

    /**
     * 解梦-首页
     */
    public static final String TAG_MAIN = "main";
    /**
     * 解梦-搜索
     */
    public static final String TAG_SEARCH = "search";
    /**
     * 解梦-分类
     */
    public static final String TAG_CATEGORY = "category";

    /**
     * Created lazily by createFragment and then reused, so later requests for the same tag get
     * this same instance back.
     */
    private DreamSearchFragment searchFragment;
    private DreamHomeFragment homeFragment;

    /**
     * Rotation is started in onResume, stopped in onPause and paused in onDestroy.
     */
    private OptimizeIconView titleIconAdView;
    // 是否是从任务列表 activity 跳转过来
    private boolean isFromTaskList = false;
    // eventSource 来源标识
    private String eventSource;
    /**
     * Created in onCreate, then reset and cleared in onPageReady or onDestroy, whichever comes
     * first; clearing the field stops the later call from resetting it again.
     */
    private DreamInterstitialController interstitialAd;

    @Override
    public void onBackPressedSupport() {
        // 首页未处理过引导页时拦截返回
        Fragment f = getVisibleFragment();
        // Back is swallowed only while the visible fragment is the home fragment and its guidance
        // is still up; any other visible fragment, or none, falls through to goBack.
        if (f != null
                && f instanceof DreamHomeFragment
                && !((DreamHomeFragment) f).isGuidanceDismissed()) {

            return;
        }

        goBack();
    }

    /**
     * Returns the first visible fragment in the manager's list order, or null when none is
     * visible.
     */
    private Fragment getVisibleFragment() {
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /**
     * Passes no data, so a category fragment made here carries no category id.
     */
    private Fragment getFragment(String targetTag) {
        return createFragment(targetTag, null);
    }

    /**
     * Runs only when the extra is present; removing it afterwards makes a second call on the same
     * intent return early and keep the parsed values. An empty source becomes "anotherWay", e.g.
     * isFromTaskList=true with no eventSource leaves eventSource as "anotherWay".
     */
    private void parseIntent() {
        Intent intent = getIntent();
        if (intent == null || !intent.hasExtra("isFromTaskList")) {
            return;
        }
        isFromTaskList = getIntent().getBooleanExtra("isFromTaskList", false);
        eventSource = getIntent().getStringExtra("eventSource");
        if (TextUtils.isEmpty(eventSource)) {
            eventSource = "anotherWay";
        }
        getIntent().removeExtra("isFromTaskList");
    }

    /**
     * The map keys must match the extra names read back in parseIntent.
     */
    public static void start(Context context, boolean isFromTaskList, String eventSource) {
        HashMap<String, Object> extData = new HashMap<>();
        extData.put("isFromTaskList", isFromTaskList);
        extData.put("eventSource", eventSource);
        CalendarUtils.startActivity(context, DreamMainActivity.class, extData);
    }

    private void initViews() {
        View back = findViewById(R.id.title_back);
        back.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        }));

        titleIconAdView = findViewById(R.id.title_icon_ad_view);
        titleIconAdView.setPosition("2");
        titleIconAdView.setMaxShowCount(1);
        titleIconAdView.setDefaultImageResId(R.drawable.main_icon_tools_default);
        titleIconAdView.setErrorImageResId(R.drawable.main_icon_tools_default);
        titleIconAdView.reload();
    }

    /**
     * A null or unknown tag yields null. The home fragment reads isFromTaskList once, when it is
     * first built, so parseIntent must run before the first TAG_MAIN request, as onCreate does.
     */
    private Fragment createFragment(@Nullable final String tag,
                                    @Nullable Object data) {

        Fragment f = null;
        if (TAG_MAIN.equals(tag)) {
            if (homeFragment == null) {
                homeFragment = DreamHomeFragment.newInstance(isFromTaskList);
                homeFragment.setActivity(this);
            }
            f = homeFragment;

        } else if (TAG_SEARCH.equals(tag)) {
            if (searchFragment == null) {
                searchFragment = new DreamSearchFragment();
                searchFragment.setActivity(this);
            }
            f = searchFragment;

        } else if (TAG_CATEGORY.equals(tag)) {
            DreamCategoryFragment fragment = new DreamCategoryFragment();
            fragment.setActivity(this);

            // 传入分类数据时设置分类id
            if (data != null && data instanceof DreamCategoryEntity) {
                Bundle args = new Bundle();
                args.putInt("category_id", ((DreamCategoryEntity) data).getId());
                fragment.setArguments(args);
            }
            f = fragment;
        }
        return f;
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        if (interstitialAd != null) {
            interstitialAd.reset();
            interstitialAd = null;
        }
    }

    /**
     * With addToStack the fragment is added over the current one and recorded on the back stack;
     * without it the container is replaced and nothing is recorded. executePendingTransactions
     * runs the commit at once, so the fragment is attached when this returns. A null fragment from
     * an unknown tag makes the transaction throw, which is caught and printed.
     */
    @Override
    public void onLoadingShown(@Nullable String targetTag,
                               boolean addToStack,
                               boolean shouldAnimation) {
        try {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            if (addToStack) {
                if (shouldAnimation) {
                    transaction.setCustomAnimations(R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit);
                }
                transaction.add(R.id.dream_main_content, getFragment(targetTag), targetTag);
                transaction.addToBackStack(targetTag);
            } else {
                transaction.replace(R.id.dream_main_content, getFragment(targetTag), targetTag);
            }
            transaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDataReceived(String targetTag, Object target) {
        try {
            Fragment fragment = createFragment(targetTag, target);
            if (fragment == null) {
                return;
            }

            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();

            // A cached home or search fragment that is already added is only shown again when
            // hidden and not being removed, with no new back-stack entry. If it is already
            // visible, nothing happens.
            if (fragment.isAdded()) {
                if (!fragment.isVisible() && !fragment.isRemoving()) {
                    transaction.show(fragment);
                    transaction.commitAllowingStateLoss();
                    supportFragmentManager.executePendingTransactions();
                }
                return;
            }

            // Category fragments are always new and so always reach this path, each push adding
            // one back-stack entry.
            transaction.setCustomAnimations(R.anim.anim_activity_open_enter, R.anim.anim_activity_open_exit);
            transaction.add(R.id.dream_main_content, fragment, targetTag);
            transaction.addToBackStack(targetTag);
            transaction.commitAllowingStateLoss();
            supportFragmentManager.executePendingTransactions();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * popBackStackImmediate returns false when the stack is empty. Home is shown through replace
     * without a stack entry, so going back from home finishes the activity, as does an exception
     * while popping.
     */
    public void goBack() {
        try {
            if (getSupportFragmentManager().popBackStackImmediate()) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_main);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));

        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        DreamFetcher.INSTANCE.fetch();

        // 解析数据
        parseIntent();

        // 初始化视图
        initViews();

        // add首页
        onLoadingShown(TAG_MAIN, false, false);

        // 记录用户行为
        LocalPushPreferences.INSTANCE.recordUserAction(4);

        // Each onCreate builds a fresh controller, which tries to show straight away.
        interstitialAd = new DreamInterstitialController();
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
        if (titleIconAdView != null) {
            titleIconAdView.pauseRotation();
        }
        RewardAdManager.INSTANCE.release();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Any non-empty source is overwritten, so only the first resume reports the launch source.
        // For example, a launch with "taskList" reports "taskList" once, and every later resume
        // reports "anotherWay".
        if (!TextUtils.isEmpty(eventSource)) {
            eventSource = "anotherWay";
        }

        if (titleIconAdView != null) {
            titleIconAdView.stopRotation();
        }
        // 任务通用统计
        TaskHandlerDispatcher.dispatchEvent(this, "30", -1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (titleIconAdView != null) {
            titleIconAdView.startRotation();
        }

        // A launch without the isFromTaskList extra leaves eventSource null, so no page event is
        // sent.
        if (!TextUtils.isEmpty(eventSource)) {
            StatisticsReporter.onEvent("dreamChouPage_show", AnalyticsEvents.sourceParams(eventSource));
        }

        // 任务通用统计
        TaskGate.INSTANCE.showMessage("30", this);
    }
}
