/*
 * Shows one dream-interpretation entry picked by an id in the launching intent. The entry is read
 * from the local database, and a network request is used only when the row is missing or has no
 * content. The result switches the screen among four layouts: loading, error, empty-content and
 * the content scroll view. An overlay can lock the entry until a reward video grants a reward and
 * then closes. The screen also hosts a big-image ad whose exposure is reported as it scrolls into
 * view, a share flow that renders an offscreen view to a JPEG file, and a task timer that
 * dispatches "dream" events with -2 on create, 0 after the stay time and -1 on destroy.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.adapter.SimilarDreamAdapter;
import com.bellerio.advertise.MobAdCallback;
import com.bellerio.advertise.reward.RewardAdManager;
import com.bellerio.advertise.reward.RewardAdTracker;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.data.DreamApiHelper;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.database.entity.DreamEntity;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.dream.DreamResponse;
import com.bellerio.http.entity.task.TaskItem;
import com.bellerio.platformTopon.advertise.view.BigImgATView;
import com.bellerio.share.ShareHelper;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.taskgate.TaskHandlerDispatcher;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.BitmapUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.DreamUnlockStore;
import com.bellerio.utils.preferences.LocalPushPreferences;
import com.bellerio.view.CustomScrollView;
import com.bellerio.view.MeasureGridView;
import com.bellerio.view.OptimizeIconView;
import com.rj.http.Call;
import com.rj.http.SimpleCallback;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DreamDetailActivity extends CalendarBaseActivity implements AdapterView.OnItemClickListener, OnLimitClickListener {

    /**
     * Intent extra key for the dream id; handleIntent leaves the page when this extra is absent.
     */
    public static final String EXTRA_DREAM_ID = "dream_id";
    /**
     * An int extra; a value of 1 makes exitPage open the dream main screen before finishing, and
     * startWithId passes -1.
     */
    private static final String EXTRA_BACK_TO_DREAM_MAIN = "back_to_dream_main";
    /**
     * Fixed name inside the share directory, so each share replaces the previous image file
     * instead of adding a new one.
     */
    private final String shareFileName = "DreamDetailActivity_Share";
    private OptimizeIconView titleIconAdView;
    private FrameLayout mobAdContainer;
    private View adDividerView;
    /**
     * Created once on the first exposure check and then reused; getLocalVisibleRect writes its
     * result into this same object.
     */
    private Rect adHitRect;
    /**
     * Set only by the ad callbacks; while false, checkAdExposure returns at once and nothing is
     * reported.
     */
    private boolean mobAdLoaded;
    /**
     * True while the ad is on screen, so the exposure event fires once each time the ad enters
     * view and can fire again after it leaves and returns.
     */
    private boolean adExposed;
    private CustomScrollView scrollView;
    private View shareButton;
    private View loadingLayout;
    private View emptyLayout;
    private View nullLayout;
    private TextView keyView;
    private TextView contentView;
    private View similarContainer;
    private MeasureGridView similarGridView;
    /**
     * Inflated with no parent and never attached; fillShareView fills and lays it out so that
     * BitmapUtils can capture it.
     */
    private View shareView;
    private TextView shareKeyView;
    private TextView shareContentView;
    private SimilarDreamAdapter dreamAdapter;
    private String dreamName;
    private String dreamContent;
    private String comeFrom;
    /**
     * handleIntent gives the adapter a fresh empty list, and showDreamEntity later replaces this
     * field with the list from the database.
     */
    private List<DreamEntity> similarDreams;
    private int dreamId;// 来源于上一页的周公解梦id值
    /**
     * Holds 1 when leaving should reopen the dream main screen; it is -1 when the extra is
     * missing.
     */
    private int backToDreamMain;
    private View titleBarView;
    /**
     * Overlay over the content while the entry is locked; updateLockedState and a granted reward
     * hide it.
     */
    private View lockedLayout;

    /**
     * A backToDreamMain of 1 makes leaving this page open the dream main screen; any other value
     * only finishes the page.
     */
    public static void start(Context context, int dreamId, int backToDreamMain) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(EXTRA_BACK_TO_DREAM_MAIN, backToDreamMain);
        extras.put(EXTRA_DREAM_ID, dreamId);

        CalendarUtils.startActivity(context, DreamDetailActivity.class, extras);
    }

    /**
     * Tags the launch with comeFrom "guide", which makes startStayTimer use a 2-second stay; no
     * back flag is set, so backToDreamMain reads -1.
     */
    public static void startFromGuide(Context context, int dreamId) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put(EXTRA_DREAM_ID, dreamId);
        extras.put("comeFrom", "guide");

        CalendarUtils.startActivity(context, DreamDetailActivity.class, extras);
    }

    /**
     * Used for taps on similar dreams; -1 means leaving the page only finishes it.
     */
    public static void startWithId(Context context, int dreamId) {
        start(context, dreamId, -1);
    }

    /**
     * Must run after initView, which assigns shareButton and similarGridView; both click listeners
     * route through LimitClickWrapper into onClick.
     */
    private void bindListeners() {
        findViewById(R.id.title_back).setOnClickListener(new LimitClickWrapper(this));
        //点击了分享
        shareButton.setOnClickListener(new LimitClickWrapper(this));

        similarGridView.setOnItemClickListener(this);
    }

    private void exitPage() {
        if (backToDreamMain == 1) {
            DreamMainActivity.start(this, false, null);
        }
        finish();
    }

    /**
     * When the switch is off this returns early, so mobAdLoaded stays false and no exposure is
     * ever reported. The container is shown before the load result arrives, and a failure or a
     * close hides it again together with the divider.
     */
    private void loadMobAd() {
        if (!DreamUnlockStore.INSTANCE.isAdMobBigImgSwitchOn()) {
            return;
        }
        if (mobAdContainer != null) {
            //创建广告自渲染控件
            BigImgATView atView = new BigImgATView(this);
            atView.setCustomAdHorMargin(30.0F);
            mobAdContainer.removeAllViews();
            mobAdContainer.addView(atView);
            mobAdContainer.setVisibility(View.VISIBLE);
            // A successful load only records the state and shows the divider; the exposure event
            // waits for a scroll to reach checkAdExposure.
            atView.loadMobAdBySelf("", "周公解梦-商业化", null, new MobAdCallback() {
                @Override
                public void onShowStart() {

                }

                @Override
                public void onMobAdClosed() {
                    //广告关闭
                    mobAdLoaded = false;
                    if (adDividerView != null) {
                        adDividerView.setVisibility(View.GONE);
                    }
                    mobAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onMobAdFailed() {
                    //广告加载失败
                    mobAdLoaded = false;
                    if (adDividerView != null) {
                        adDividerView.setVisibility(View.GONE);
                    }
                    mobAdContainer.setVisibility(View.GONE);
                }

                @Override
                public void onMobAdSuccess() {
                    //广告加载成功
                    mobAdLoaded = true;
                    if (adDividerView != null) {
                        adDividerView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Ids of zero or less are ignored, which leaves the loading layout that initData has just
     * shown. A null response also leaves the screen in loading; a non-null one is converted and
     * displayed through postImmediately.
     */
    private void loadDreamDetail(int dreamId) {
        if (dreamId <= 0) {
            return;
        }
        showLoading();
        String url = DreamApiHelper.buildDreamUrl(this, dreamId, null);
        ApiProvider.getApiList().getDreamDetail(url).enqueue(new SimpleCallback<DreamResponse>() {
            @Override
            public void onResponse(Call<DreamResponse> call, DreamResponse response) {
                if (response != null) {
                    DreamDetailActivity.this.postImmediately(() -> {
                        DreamEntity dream = DreamApiHelper.toDreamEntity(response.getData());
                        showDreamEntity(dream);
                    });
                }
            }

            @Override
            public void onFailure(Call<DreamResponse> call, Throwable t) {
                // With the network up, a failure means the request itself failed; with it down,
                // the no-network image and the retry text are shown.
                if (NetworkUtils.isNetworkAvailable()) {
                    showEmpty(false);
                } else {
                    showEmpty(true);
                }
            }
        });
    }

    /**
     * Needs dreamAdapter from handleIntent and the views from initView. The network is used only
     * when the row is missing or its content is empty, for example a row that holds a name but no
     * text.
     */
    private void initData() {
        similarGridView.setAdapter(dreamAdapter);

        showLoading();
        DreamEntity dream = DreamDatabaseHelper.getDreamById(dreamId);
        if (dream == null || TextUtils.isEmpty(dream.getContent())) {
            loadDreamDetail(dreamId);
        } else {
            showDreamEntity(dream);
        }
    }

    /**
     * A missing intent or id extra calls exitPage and reads nothing else. On onNewIntent,
     * backToDreamMain keeps its earlier value until it is overwritten here.
     */
    private void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_DREAM_ID)) {
            exitPage();
            return;
        }
        dreamId = intent.getIntExtra(EXTRA_DREAM_ID, -1);
        backToDreamMain = intent.getIntExtra(EXTRA_BACK_TO_DREAM_MAIN, -1);
        // A new list and a new adapter are made on every call, so after onNewIntent the old
        // similar list is discarded and initData attaches the new adapter.
        similarDreams = new ArrayList<>();
        dreamAdapter = new SimilarDreamAdapter(this, similarDreams);
        comeFrom = intent.getStringExtra("comeFrom");
        // comeFrom is read once into the field and then removed from the intent, so later reads of
        // this intent no longer see the guide tag.
        intent.removeExtra("comeFrom");
    }

    private void initView() {
        shareButton = findViewById(R.id.share_btn);
        scrollView = findViewById(R.id.dream_detail_scroll);
        loadingLayout = findViewById(R.id.dream_detail_loading_layout);
        emptyLayout = findViewById(R.id.dream_detail_empty_layout);
        nullLayout = findViewById(R.id.dream_detail_null_layout);
        keyView = findViewById(R.id.dream_detail_key);
        contentView = findViewById(R.id.dream_detail_content);
        similarContainer = findViewById(R.id.dream_similar_container);
        similarGridView = findViewById(R.id.dream_similar_gridView);
        titleIconAdView = findViewById(R.id.title_icon_ad_view);
        titleIconAdView.setPosition("2");
        titleIconAdView.setMaxShowCount(1);
        titleIconAdView.setDefaultImageResId(R.drawable.main_icon_tools_default);
        titleIconAdView.setErrorImageResId(R.drawable.main_icon_tools_default);
        titleIconAdView.reload();
        mobAdContainer = findViewById(R.id.mob_ad_view);
        adDividerView = findViewById(R.id.ad_divider_view);

        // The share content area gets a fixed height of two-thirds of the screen height; on a
        // 1920-pixel-high screen that is 1920 * 2 / 3 = 1280.
        shareView = LayoutInflater.from(this).inflate(R.layout.share_dream_layout, null);
        shareKeyView = shareView.findViewById(R.id.dream_detail_key);
        shareContentView = shareView.findViewById(R.id.dream_detail_content);
        RelativeLayout.LayoutParams shareContentParams = (RelativeLayout.LayoutParams) shareContentView.getLayoutParams();
        shareContentParams.height = DimenUtils.getScreenHeight() * 2 / 3;
        shareContentView.setLayoutParams(shareContentParams);

        // Each scroll change rechecks whether the ad is visible, which drives the exposure
        // reporting.
        scrollView.setScrollListener(new CustomScrollView.ScrollListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                checkAdExposure();
            }
        });

        lockedLayout = findViewById(R.id.fl_dream_detail_locked);
        // 拦截锁定层的点击
        lockedLayout.setOnClickListener(v -> {

        });

        findViewById(R.id.tv_dream_detail_unlock).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                RewardAdManager.INSTANCE.showRewardAd(DreamDetailActivity.this,
                        8,
                        DreamUnlockStore.INSTANCE.getUnlockVideoFrom(),
                        DreamUnlockStore.INSTANCE.getUnlockVideoUrl(),
                        new RewardAdTracker("周公解梦") {
                            // Reward granting and closing are separate callbacks, and this flag
                            // bridges them: the entry is unlocked only when a reward was granted
                            // before the close. The flag is then reset for the next video.
                            boolean rewardGranted = false;

                            @Override
                            public void reportRewardGranted(int timeSliceIndex) {
                                super.reportRewardGranted(timeSliceIndex);
                                rewardGranted = true;
                            }

                            @Override
                            public void reportPlayEndClose(int timeSliceIndex) {
                                super.reportPlayEndClose(timeSliceIndex);
                                if (rewardGranted) {
                                    //功能已解锁
                                    DreamUnlockStore.INSTANCE.clearUnlockedId(dreamId);
                                    DreamUnlockStore.INSTANCE.resetLockedCount();
                                    lockedLayout.setVisibility(View.GONE);
                                    shareButton.setVisibility(View.VISIBLE);
                                    rewardGranted = false;
                                }
                            }
                        }
                );
            }
        }));
    }

    /**
     * A null entry shows the error layout chosen by network state, and empty content shows the
     * empty-content layout. Both cases return before any field is set, so dreamName and
     * dreamContent keep their previous values.
     */
    private void showDreamEntity(DreamEntity dream) {
        if (dream == null) {
            if (NetworkUtils.isNetworkAvailable()) {
                showEmpty(false);
            } else {
                showEmpty(true);
            }
            return;
        } else {
            if (TextUtils.isEmpty(dream.getContent())) {
                //下了无数据
                showNullLayout();
                return;
            }
            showContent();
        }

        dreamName = dream.getName();
        if (TextUtils.isEmpty(dreamName)) {
            keyView.setText("");
        } else {
            keyView.setText(dreamName);
        }

        dreamContent = dream.getContent();
        if (TextUtils.isEmpty(dreamContent)) {
            keyView.setText("");
        } else {
            try {
                // Content is treated as HTML; any exception from parsing or setting it is printed
                // and the view keeps its old text.
                contentView.setText(Html.fromHtml(dreamContent));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The id string is passed to the database with a limit of 10 entries; an empty string or
        // an empty result hides the similar section.
        String dreamLike = dream.getDreamLikeId();
        if (TextUtils.isEmpty(dreamLike)) {
            similarContainer.setVisibility(View.GONE);
        } else {
            similarDreams.clear();
            similarDreams = DreamDatabaseHelper.getDreamsByIds(dreamLike, 10);
            if (similarDreams == null || similarDreams.size() == 0) {
                similarContainer.setVisibility(View.GONE);
            } else {
                similarContainer.setVisibility(View.VISIBLE);
                dreamAdapter.setDreams(similarDreams);
            }
        }
    }

    /**
     * getLocalVisibleRect returns true when any part of the ad container is visible on screen,
     * which counts as an exposure.
     */
    private void checkAdExposure() {
        if (scrollView == null || mobAdContainer == null || !mobAdLoaded) {
            return;
        }
        if (adHitRect == null) {
            adHitRect = new Rect();
            scrollView.getHitRect(adHitRect);
        }
        if (mobAdContainer.getLocalVisibleRect(adHitRect)) {
            //可见
            if (!adExposed) {
                adExposed = true;
                StatisticHelper.reportEvent("周公解梦-商业化-曝光");
            }
        } else {
            adExposed = false;
        }
    }

    /**
     * Lays the view out at the full screen size so that it has real dimensions before the capture.
     */
    private void fillShareView() {
        shareKeyView.setText(dreamName);
        shareContentView.setText(Html.fromHtml(dreamContent));
        DimenUtils.layoutView(shareView, DimenUtils.getScreenWidth(), DimenUtils.getScreenHeight());
    }

    private void showLoading() {
        scrollView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        nullLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A fresh retry listener is set on every call and replaces the old one; retrying calls
     * loadDreamDetail, which shows loading again.
     */
    private void showEmpty(boolean noNetwork) {
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        nullLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        ImageView iconImageView = emptyLayout.findViewById(R.id.empty_data_image_view);
        TextView detailTextView = emptyLayout.findViewById(R.id.empty_data_detail_text_view);
        View retryButton = emptyLayout.findViewById(R.id.empty_data_retry_button);
        if (retryButton != null) {
            retryButton.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
                @Override
                public void onClick(View v) {
                    DreamDetailActivity.this.loadDreamDetail(DreamDetailActivity.this.dreamId);
                }
            }));
        }
        if (noNetwork) {
            if (iconImageView != null) {
                iconImageView.setImageResource(R.drawable.holidays_img_nonetwork);
            }
            if (detailTextView != null) {
                detailTextView.setText(R.string.calendar_networking_retry);
            }
        } else {
            if (iconImageView != null) {
                iconImageView.setImageResource(R.drawable.holidays_img_error);
            }
            if (detailTextView != null) {
                detailTextView.setText(R.string.calendar_network_request_failed);
            }
        }
    }

    /**
     * The old file is deleted before the empty check, so an entry with no name or content leaves
     * no stale image behind. The view is captured on the calling thread, the JPEG is written on
     * the thread pool, and the result comes back through postImmediately to open ShareActivity or
     * show a toast.
     */
    private void shareDream() {
        try {
            StatisticHelper.reportEvent("周公解梦_分享_点击");
            File file = new File(AppUtils.getShareDirectory(), shareFileName);
            //分享文本
            String shareContent = ShareHelper.buildShareText(dreamName, dreamContent);
            if (file.exists()) {
                file.delete();
            }
            if (TextUtils.isEmpty(dreamName) || TextUtils.isEmpty(dreamContent)) {
                return;
            }
            fillShareView();
            Bitmap bitmap = BitmapUtils.captureView(shareView);
            postToThreadPool(() -> {
                boolean saveResult = BitmapUtils.saveBitmapAsJpeg(bitmap, file);
                postImmediately(() -> {
                    if (saveResult) {
                        ShareActivity.Companion.start(DreamDetailActivity.this,
                                shareContent,
                                false,
                                file.getAbsolutePath()
                        );
                    } else {
                        ToastUtils.showResource(R.string.share_init_fail);
                    }
                });
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Event -2 is sent on entry, before the task lookup, so it is sent even when no task exists.
     * The stay time in seconds comes from the task config, and a guide launch overrides it with 2.
     * A negative value gives no delay; for example, 15 gives a delay of 15000 ms before event 0.
     */
    private void startStayTimer() {
        TaskHandlerDispatcher.dispatchEvent(this, "dream", -2);
        TaskItem dreamTask = TaskCenterPresenter.Companion.findTaskItem("dream");
        if (dreamTask == null) {
            return;
        }
        long stayTime = 0;
        if (dreamTask.getExtraConfig() != null) {
            stayTime = dreamTask.getExtraConfig().getStayInPageTime();
        }
        if (TextUtils.equals(comeFrom, "guide")) {
            stayTime = 2;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                TaskHandlerDispatcher.dispatchEvent(DreamDetailActivity.this, "dream", 0);
            }
        }, stayTime >= 0 ? stayTime * 1000L : 0);
    }

    private void showNullLayout() {
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        nullLayout.setVisibility(View.VISIBLE);
    }

    private void showContent() {
        loadingLayout.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        nullLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * 判断用户是否解锁此梦境
     */
    private void updateLockedState() {
        // When locked, the share button is hidden so that the entry can't be shared before it is
        // unlocked.
        if (DreamUnlockStore.INSTANCE.shouldLockDream(dreamId)) {
            shareButton.setVisibility(View.GONE);
            lockedLayout.setVisibility(View.VISIBLE);
        } else {
            lockedLayout.setVisibility(View.GONE);
            shareButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back presses take the same path as the title back button, so the backToDreamMain flag is
     * honoured either way.
     */
    @Override
    public void onBackPressedSupport() {
        exitPage();
    }

    /**
     * Handles only title_back and share_btn; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            exitPage();
        } else if (id == R.id.share_btn) {
            shareDream();
        }
    }

    /**
     * The order matters: handleIntent sets the id and the adapter, initView finds the views,
     * bindListeners and initData use both, and updateLockedState needs the views and the id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_detail);
        enableTranslucentStatusBar();
        titleBarView = findViewById(R.id.activity_title_bar);
        setClipPaddingView(titleBarView);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        handleIntent(getIntent());
        initView();
        bindListeners();
        initData();
        startStayTimer();
        loadMobAd();
        updateLockedState();
        StatisticHelper.reportEvent("周公解梦结果页-进入");

        ActionReporter.INSTANCE.reportAction(3, null);
        LocalPushPreferences.INSTANCE.recordUserAction(4);
    }

    /**
     * Sends -1 to end the dream task, then deletes the whole share directory on the thread pool,
     * not only this page's share file.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        TaskHandlerDispatcher.dispatchEvent(this, "dream", -1);
        if (titleIconAdView != null) {
            titleIconAdView.pauseRotation();
        }
        //删除分享图片
        postToThreadPool(new Runnable() {
            @Override
            public void run() {
                AppUtils.deleteRecursively(AppUtils.getShareDirectory().getAbsolutePath());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rapid taps are dropped; otherwise the tapped similar entry opens through startWithId
        // with a back flag of -1.
        if (ClickUtils.isFastClick()) {
            return;
        }
        DreamEntity item = dreamAdapter.getItem(position);
        if (item != null) {
            startWithId(this, item.getId());
        }
    }

    /**
     * Reloads the page for the new id and scrolls to the top. The stay timer and the ad are not
     * restarted here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        scrollView.scrollTo(0, 0);
        initData();
        updateLockedState();
    }

    /**
     * The icon ad's rotation stops while the page is paused and starts again in onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (titleIconAdView != null) {
            titleIconAdView.stopRotation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (titleIconAdView != null) {
            titleIconAdView.startRotation();
        }
    }
}
