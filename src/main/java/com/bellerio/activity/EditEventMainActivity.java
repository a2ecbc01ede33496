/*
 * Hosts four event editors (schedule, birthday, anniversary, count-down day) as swipeable pages in
 * a ViewPager, with a row of four icon tabs kept in step with the visible page. onCreate reads the
 * requested tab and an optional event time, builds the page views and icons in initViews, then
 * attaches the adapter in setupPager. Swipes and tab taps both go through selectTab, which swaps
 * icon drawables and updates currentPosition. The save and back buttons act on the page at
 * currentPosition. Pages call back through EditEventViewInterface, and notifyExit returns an OK
 * result, posts a Strip event and closes the screen.
 */
package com.bellerio.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bellerio.R;
import com.bellerio.event2.Strip;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.notification.NotiPermGuideManager;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.view.CommonDialog;
import com.bellerio.view.EditEventBaseView;
import com.bellerio.view.EditEventBirthdayView;
import com.bellerio.view.EditEventCountDownDayView;
import com.bellerio.view.EditEventMemoriseView;
import com.bellerio.view.EditEventNormalView;
import com.bellerio.view.EditEventViewInterface;
import com.rj.util.ToastUtils;
import com.rj.util.statistic.StatisticHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the callback target for every page (EditEventViewInterface) and as the shared click
 * listener for the four tab icons (OnLimitClickListener, wrapped in LimitClickWrapper).
 */
public class EditEventMainActivity extends CalendarBaseActivity implements
        EditEventViewInterface, OnLimitClickListener {
    private final static int DEFAULT_TAB = 0;

    /**
     * Tab constants double as indexes into pages and as ViewPager positions, so they must stay
     * 0..3 in the same order the pages are added in initViews.
     */
    public final static int TAB_SCHEDULE = 0;
    public final static int TAB_BIRTHDAY = 1;
    public final static int TAB_ANNIVERSARY = 2;
    public final static int TAB_COUNT_DOWN_DAY = 3;
    /**
     * Upper clamp for the requested starting tab in readIntent.
     */
    private final static int MAX_POSITION = TAB_COUNT_DOWN_DAY;

    private final static String EXTRA_DIRECT_TO_POSITION = "direct_to_position";

    public final static String EXTRA_SHOW_ALARMED_DIALOG = "showAlarmedDialog";

    public final static int REQUEST_CODE = 10001;

    private ViewPager viewPager;
    private EventPagerAdapter pagerAdapter;
    /**
     * Holds the page views themselves; index i is the page for tab constant i, and the adapter
     * hands these exact objects to the ViewPager.
     */
    private List<EditEventBaseView> pages = new ArrayList<>();
    /**
     * Long.MIN_VALUE means no time was supplied; pages receive a time only when the value is
     * greater than that.
     */
    private long eventTime;
    private View saveButton;
    /**
     * Index of the selected tab and page, kept in 0..MAX_POSITION; save, back and icon swapping
     * all read it.
     */
    private int currentPosition;
    private ImageView tabScheduleIcon;
    private ImageView tabBirthdayIcon;
    private ImageView tabAnniversaryIcon;
    private ImageView tabCountDownDayIcon;
    /**
     * Pixel width given to each tab icon, computed in initViews and used to scale icon heights in
     * loadTabIcon.
     */
    private int tabWidth;

    // 通知权限引导弹窗管理器
    private NotiPermGuideManager notiPermGuideManager = null;

    /**
     * Uses the pre-built views in pages instead of inflating per position, so each position maps
     * to one fixed view that is added and removed as the pager needs it.
     */
    private class EventPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages == null ? 0 : pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so plain identity is enough
            // here.
            return view == object;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            if (container != null && pages != null && position >= 0
                    && position < pages.size()) {
                View pageView = (View) pages.get(position);
                container.addView(pageView);

                return pageView;
            }

            // Positions outside pages yield no view and no key.
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            if (container != null && pages != null && position >= 0
                    && position < pages.size()) {
                container.removeView((View) pages.get(position));
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case TAB_BIRTHDAY:
                    return getString(R.string.edit_event_main_birthday_title);

                case TAB_ANNIVERSARY:
                    return getString(R.string.edit_event_main_memorial_title);

                case TAB_COUNT_DOWN_DAY:
                    return getString(R.string.edit_event_main_count_down_day_title);

                // Schedule also serves as the fallback title for any position not listed above.
                case TAB_SCHEDULE:
                default:
                    return getString(R.string.event_schedule);
            }
        }
    }

    /**
     * Reports a tap on a tab icon; called on every tap, even when that tab is already selected.
     * Positions outside the four tabs report nothing.
     */
    private void trackTabClick(int pos) {
        switch (pos) {
            case TAB_SCHEDULE:
                StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u8bb0\u4e8b-\u70b9\u51fb");
                break;
            case TAB_BIRTHDAY:
                StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u751f\u65e5-\u70b9\u51fb");
                break;
            case TAB_ANNIVERSARY:
                StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u7eaa\u5ff5\u65e5-\u70b9\u51fb");
                break;
            case TAB_COUNT_DOWN_DAY:
                StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u5012\u6570\u65e5-\u70b9\u51fb");
                break;
        }
    }

    /**
     * The starting tab comes from the activity's own intent while the event time comes from the
     * intent passed in; onCreate passes getIntent(), so both read the same intent there. Example
     * clamping: an extra of 7 becomes 3 and -2 becomes 0.
     */
    private void readIntent(Intent intent) {
        Intent infoIntent = getIntent();

        this.currentPosition = infoIntent.getIntExtra(
                EXTRA_DIRECT_TO_POSITION, DEFAULT_TAB);
        if (this.currentPosition < 0) {
            this.currentPosition = 0;
        }
        if (this.currentPosition > MAX_POSITION) {
            this.currentPosition = MAX_POSITION;
        }

        // Reset to the sentinel first so a null intent or a missing "event_time" extra leaves
        // pages with their own default time.
        this.eventTime = Long.MIN_VALUE;
        if (intent != null) {
            this.eventTime = intent.getLongExtra("event_time", Long.MIN_VALUE);
        }
    }

    /**
     * Needs viewPager and a filled pages list, so it runs after initViews.
     */
    private void setupPager() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int pos) {
                switch (pos) {
                    case TAB_BIRTHDAY:
                        StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u751f\u65e5-\u6ed1\u52a8");
                        break;
                    case TAB_ANNIVERSARY:
                        StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u7eaa\u5ff5\u65e5-\u6ed1\u52a8");
                        break;
                    case TAB_COUNT_DOWN_DAY:
                        StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u5012\u6570\u65e5-\u6ed1\u52a8");
                        break;
                    case TAB_SCHEDULE:
                        StatisticHelper.reportEvent("\u63d0\u9192-\u6dfb\u52a0-\u65e5\u7a0b-\u6ed1\u52a8");
                        break;
                }

                // Keeps icons and currentPosition in line with the page after a swipe or a
                // programmatic page change.
                selectTab(pos);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pagerAdapter = new EventPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        // Shows the page chosen in readIntent; the adapter must be set before this call.
        viewPager.setCurrentItem(currentPosition);
    }

    /**
     * Treats the soft keyboard as open when the visible frame ends above two-thirds of the window
     * height. Example: decor height 1800 gives a threshold of 1200, so a visible bottom of 1000
     * counts as shown and 1750 does not.
     */
    private boolean isKeyboardShown() {
        int h = getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        if (h * 2 / 3 > rect.bottom) {
            return true;
        }

        return false;
    }

    /**
     * Loads the drawable with Glide and resizes the ImageView to tabWidth wide, keeping the
     * image's aspect ratio.
     */
    private void loadTabIcon(int resId, final ImageView imageView) {
        try {
            Glide.with((Context) this).load(resId).listener(new RequestListener<Drawable>() {

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                               Target<Drawable> target, DataSource dataSource,
                                               boolean isFirstResource) {
                    int width = resource.getIntrinsicWidth();
                    // Example: a 200x100 drawable with tabWidth 270 gives height 100 / 200 * 270 =
                    // 135.
                    int height = (int) (resource.getIntrinsicHeight()
                            / (float) width * tabWidth);

                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    layoutParams.width = tabWidth;
                    layoutParams.height = height;

                    // Returning false lets Glide go on to place the drawable into the ImageView.
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                            Target<Drawable> target, boolean isFirstResource) {
                    // Returning true tells Glide the failure is handled, so the target is not
                    // notified.
                    return true;
                }
            }).into(imageView);
        } catch (Exception e) {
        }
    }

    /**
     * The old tab must be reset before currentPosition is overwritten, because setTabIconNormal
     * reads the old index.
     */
    private void selectTab(int pos) {
        setTabIconNormal(currentPosition);

        currentPosition = pos;
        setTabIconSelected(pos);
    }

    /**
     * Sets a tab's unselected drawable. Any position outside 1..3 falls to the schedule icon.
     */
    private void setTabIconNormal(int pos) {
        int resId;
        ImageView imageView;
        switch (pos) {
            case TAB_BIRTHDAY:
                resId = R.drawable.tab_birthday_reminder_event_default;
                imageView = tabBirthdayIcon;
                break;

            case TAB_ANNIVERSARY:
                resId = R.drawable.tab_anniversary_reminder_event_default;
                imageView = tabAnniversaryIcon;
                break;

            case TAB_COUNT_DOWN_DAY:
                resId = R.drawable.tab_count_down_day_reminder_event_default;
                imageView = tabCountDownDayIcon;
                break;

            case TAB_SCHEDULE:
            default:
                resId = R.drawable.tab_schedule_reminder_event_default;
                imageView = tabScheduleIcon;
                break;
        }

        // The icon fields are null until initViews has looked them up.
        if (imageView != null) {
            loadTabIcon(resId, imageView);
        }
    }

    /**
     * Mirror of setTabIconNormal using the selected drawables, with the same fallback to schedule.
     */
    private void setTabIconSelected(int pos) {
        int resId;
        ImageView imageView;
        switch (pos) {
            case TAB_BIRTHDAY:
                resId = R.drawable.tab_birthday_reminder_event_selected;
                imageView = tabBirthdayIcon;
                break;

            case TAB_ANNIVERSARY:
                resId = R.drawable.tab_anniversary_reminder_event_selected;
                imageView = tabAnniversaryIcon;
                break;

            case TAB_COUNT_DOWN_DAY:
                resId = R.drawable.tab_count_down_day_reminder_event_selected;
                imageView = tabCountDownDayIcon;
                break;

            case TAB_SCHEDULE:
            default:
                resId = R.drawable.tab_schedule_reminder_event_selected;
                imageView = tabScheduleIcon;
                break;
        }

        if (imageView != null) {
            loadTabIcon(resId, imageView);
        }
    }

    /**
     * Wires the title buttons and tab icons, then builds the four pages in tab order. It relies on
     * eventTime from readIntent and must run before setupPager.
     */
    private void initViews() {
        View backButton = findViewById(R.id.title_back);
        // The first back tap only closes the keyboard when it is up; a tap with no keyboard goes
        // through the same exit check as the system back key.
        backButton.setOnClickListener(new LimitClickWrapper(view -> {
            if (isKeyboardShown()) {
                AppUtils.hideKeyboard(EditEventMainActivity.this, backButton);
            } else {
                onBackPressedSupport();
            }
        }));

        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(new LimitClickWrapper(view -> {
            // Save goes to whichever page is showing; nothing happens if no page exists at
            // currentPosition.
            EditEventBaseView currentView = ListUtils.safeGet(pages, currentPosition);

            if (currentView != null) {
                currentView.save();
            }
        }));

        // Four tabs share the screen width minus 20dp. Example: 1080px wide at density 3 gives
        // (1080 - 60) / 4 = 255px.
        tabWidth = (DimenUtils.getScreenWidth() - DimenUtils.dpToPx(20.0F)) / 4;
        tabScheduleIcon = (ImageView) findViewById(R.id.iv_tab_schedule);
        tabBirthdayIcon = (ImageView) findViewById(R.id.iv_tab_birthday);
        tabAnniversaryIcon = (ImageView) findViewById(R.id.iv_tab_anniversary);
        tabCountDownDayIcon = (ImageView) findViewById(R.id.iv_tab_count_down_day);

        tabScheduleIcon.setOnClickListener(new LimitClickWrapper(this));
        tabBirthdayIcon.setOnClickListener(new LimitClickWrapper(this));
        tabAnniversaryIcon.setOnClickListener(new LimitClickWrapper(this));
        tabCountDownDayIcon.setOnClickListener(new LimitClickWrapper(this));

        // Icons start with schedule selected whatever tab readIntent chose.
        setTabIconSelected(TAB_SCHEDULE);
        setTabIconNormal(TAB_BIRTHDAY);
        setTabIconNormal(TAB_ANNIVERSARY);
        setTabIconNormal(TAB_COUNT_DOWN_DAY);

        EditEventNormalView normalView = new EditEventNormalView(this);
        normalView.setEditEventViewInterface(this);

        if (eventTime > Long.MIN_VALUE) {
            normalView.setEventTime(eventTime);
        }

        pages.add(normalView);

        // The birthday page is the only one never given eventTime.
        EditEventBirthdayView birthdayView = new EditEventBirthdayView(this);
        birthdayView.setEditEventViewInterface(this);
        pages.add(birthdayView);

        EditEventMemoriseView memoriseView = new EditEventMemoriseView(this);
        memoriseView.setEditEventViewInterface(this);
        if (eventTime > Long.MIN_VALUE) {
            memoriseView.setEventTime(eventTime);
        }

        pages.add(memoriseView);

        EditEventCountDownDayView countDownDayView = new EditEventCountDownDayView(this);
        countDownDayView.setEditEventViewInterface(this);

        if (eventTime > Long.MIN_VALUE) {
            countDownDayView.setEventTime(eventTime);
        }

        pages.add(countDownDayView);

        // Looked up here but configured later in setupPager.
        viewPager = (ViewPager) findViewById(R.id.edit_event_main_view_pager);
        findViewById(R.id.edit_event_tips).setOnClickListener(new LimitClickWrapper(view -> showNotiPermGuide()));
    }

    /**
     * Puts the time under "event_time", the key readIntent reads; no starting tab is passed, so
     * the screen opens on DEFAULT_TAB.
     */
    public static void start(Context context, long eventTime) {
        HashMap<String, Object> intentExtras = new HashMap<>();
        intentExtras.put("event_time", eventTime);

        CalendarUtils.startActivity(context, EditEventMainActivity.class,
                intentExtras);
    }

    /**
     * Kept in a field so onResume can forward resume events to the guide while it exists.
     */
    private void showNotiPermGuide() {
        notiPermGuideManager = NotiPermGuideManager.Companion.create(this, 5, false, null);
    }

    public static void startDefault(Context context) {
        start(context, System.currentTimeMillis());
    }

    /**
     * Leaves only if the user confirms; otherwise the screen stays open.
     */
    public void showConfirmExitDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent(getString(R.string.confirm_to_back));
        dialog.setOnConfirmListener(d -> finish());
        dialog.showAndReport();
    }

    @Override
    public void notifyExit() {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_SHOW_ALARMED_DIALOG, true);

        setResult(RESULT_OK, intent);
        EventBus.getDefault().post(new Strip());
        TaskGate.INSTANCE.showMessage("7", this);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_event_main);

        // Must run before initViews, which hands eventTime to the pages.
        readIntent(getIntent());

        initViews();
        setupPager();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (notiPermGuideManager != null) {
            notiPermGuideManager.onResume();
        }
    }

    @Override
    public void notifyToast(String toast) {
        ToastUtils.show(toast);
    }

    @Override
    public void onBackPressedSupport() {
        EditEventBaseView currentView = ListUtils.safeGet(pages, currentPosition);

        if (currentView != null) {
            if (currentView.canExitDirectly()) {
                super.onBackPressedSupport();
            } else {
                showConfirmExitDialog();
            }
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        int pos = -1;
        if (id == R.id.iv_tab_schedule) {
            pos = TAB_SCHEDULE;
        } else if (id == R.id.iv_tab_birthday) {
            pos = TAB_BIRTHDAY;
        } else if (id == R.id.iv_tab_anniversary) {
            pos = TAB_ANNIVERSARY;
        } else if (id == R.id.iv_tab_count_down_day) {
            pos = TAB_COUNT_DOWN_DAY;
        }

        if (pos != -1) {
            trackTabClick(pos);

            // A tap on the tab already shown is tracked but changes nothing; otherwise icons and
            // currentPosition update first, then the pager follows.
            if (currentPosition != pos) {
                selectTab(pos);
                viewPager.setCurrentItem(currentPosition);
            }
        }
    }
}
