/*
 * Shows one page of fortune cards in a two-column grid, where tab 0 works per day, tab 1 per week
 * and tab 2 per month, judged by how shouldShowAd, loadFortune and refreshData branch. newInstance
 * stores the tab and date in arguments, and initView reads them back and builds the adapter over
 * the items list. On first visible resume, refreshData compares the page's period with server
 * time. For the current period it calls reloadFortune, which reads a page held by
 * FortuneDataManager; for any other period it calls loadFortune, which fetches over HTTP and
 * passes the result to showPage. Both rebuild items in place and then call insertAdIfNeeded.
 * EventBus events arriving between onViewCreated and onDestroyView redraw or reload the page.
 */
package com.bellerio.home.ui.fragment.fortune;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.init.AppContextHolder;

import com.bellerio.event2.Blank;
import com.bellerio.event2.DateEntry;
import com.bellerio.event2.EmptyMarkerC;
import com.bellerio.event2.Filler;
import com.bellerio.event2.NameHolder;
import com.bellerio.event2.Token;
import com.bellerio.R;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.fragment.CalendarBaseFragment;
import com.bellerio.home.base.model.MobInfoAdModel;
import com.bellerio.home.ui.fragment.fortune.comparator.FortunePagerComparator;
import com.bellerio.home.ui.fragment.fortune.adapter.FortuneAdapter;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.tab.fortune.FortunePage;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.preferences.FortunePrefs;
import com.bellerio.view.WrapContentGridLayoutManager;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;
import com.rj.util.runtime.ThreadUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FortunePagerFragment extends CalendarBaseFragment {
    private static final String tabTypeKey = "tabType";
    private static final String yearKey = "bundle_key_year";
    private static final String monthKey = "bundle_key_month";
    private static final String weekKey = "bundle_key_week";
    private static final String dayKey = "bundle_key_day";
    private int tabType;
    /**
     * Created once in initView and handed to the adapter constructor; later rebuilds clear and
     * refill this same list object rather than assigning a new one.
     */
    private List<Object> items;
    private RecyclerView recyclerView;
    private String source;
    private FortuneAdapter adapter;
    /**
     * Set by insertAdIfNeeded and reset only by showPage and reloadFortune, so ads go in at most
     * once per rebuild of items.
     */
    private boolean adsInserted = false;
    /**
     * Index in items where the side ad goes; -1 means none is pending, and it is set back to -1
     * once the ad is added.
     */
    private int sideAdPosition = -1;
    private int bigAdPosition = -1;
    private int pageDown = 0;

    private Integer year;
    private Integer month; // 1-12
    private Integer day; // 1-31
    private Integer week;
    private boolean firstLoaded = false;
    /**
     * The page index is stored under the literal key "page_down", not one of the key constants,
     * and initView reads it back with the same literal.
     */
    public static FortunePagerFragment newInstance(int tabType, int page, int year, int month, int day, int week) {
        FortunePagerFragment fortuneTabFragment = new FortunePagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_down", page);
        bundle.putInt(tabTypeKey, tabType);
        bundle.putInt(yearKey, year);
        bundle.putInt(monthKey, month);
        bundle.putInt(weekKey, week);
        bundle.putInt(dayKey, day);
        fortuneTabFragment.setArguments(bundle);
        return fortuneTabFragment;
    }


    private boolean insertAdIfNeeded() {
        // The flag is set before either ad is checked, so if both preference switches are off,
        // onVisible will not retry until the next rebuild.
        if (adsInserted || ListUtils.safeSize(items) <= 0) {
            return false;
        }
        adsInserted = true;
        boolean inserted = false;

        // side ad
        if (shouldShowAd() && sideAdPosition > 0 && sideAdPosition <= items.size()) {
            // The side position must be above 0 and at most items.size(); List.add accepts index
            // == size and appends. With 6 cards on the day tab, sideAdPosition is 6, so the ad
            // becomes the 7th element.
            boolean show = FortunePrefs.INSTANCE.isAdMobImgTextEnabled();
            if (show) {
                MobInfoAdModel adModel = new MobInfoAdModel();
                adModel.setAdId("");
                adModel.setAdPlacementId("运势页-网盟左图右文广告");
                adModel.setBackground(R.drawable.bg_calendar_main);
                adModel.setStyle(5);

                // The ad id, placement id, background and style set above are fixed values; only
                // the list position differs between the two ads.
                items.add(sideAdPosition, adModel);
                sideAdPosition = -1;
                inserted = true;
            }
        }

        // big ad
        if (shouldShowAd() && bigAdPosition > 0 && bigAdPosition <= items.size()) {
            // bigAdPosition is checked against the size after any side-ad insert. The side ad is
            // appended at the end, so an earlier big-ad index still points at the same card.
            boolean show = FortunePrefs.INSTANCE.isAdMobBigImgEnabled();
            if (show) {
                MobInfoAdModel adModel = new MobInfoAdModel();
                adModel.setAdId("");
                adModel.setAdPlacementId("运势页-网盟大图广告");
                adModel.setBackground(R.drawable.bg_calendar_main);
                adModel.setStyle(5);

                items.add(bigAdPosition, adModel);
                bigAdPosition = -1;
                inserted = true;
            }
        }

        return inserted;
    }

    /**
     * Raw List so it accepts the unlocked day, week and month lists alike; a null list counts as
     * empty.
     */
    private boolean isNonEmpty(List list) {
        return list != null && list.size() > 0;
    }

    /**
     * Called once per ad, and each call reads the unlocked lists and the lock switch afresh.
     */
    private boolean shouldShowAd() {
        boolean shouldShow = true;
        boolean unlocked;
        // The four-field constructor keeps week, which the week tab needs for getYearWeek.
        FortuneDate date = new FortuneDate(year, month, day, week);
        if (tabType == 0) {
            List<String> days = FortuneDataManager.getUnlockedDays();

            if (isNonEmpty(days)) {
                // Unlocked when the comparator returns zero or less, or when this exact date
                // string is listed. Strings are unpadded, so month 3 and day 5 must appear in the
                // list with a -3-5 ending, not -03-05.
                unlocked = FortunePagerComparator.INSTANCE.compareDay(date) <= 0 || days.contains(date.toFullDateString());
            } else {
                unlocked = FortunePagerComparator.INSTANCE.compareDay(date) <= 0;
            }
        } else if (tabType == 1) {
            List<String> weeks = FortuneDataManager.getUnlockedWeeks();

            if (isNonEmpty(weeks)) {
                unlocked = FortunePagerComparator.INSTANCE.compareWeek(date) <= 0 || weeks.contains(date.getYearWeek());
            } else {
                unlocked = FortunePagerComparator.INSTANCE.compareWeek(date) <= 0;
            }
        } else if (tabType == 2) {
            List<String> months = FortuneDataManager.getUnlockedMonths();

            if (isNonEmpty(months)) {
                unlocked = FortunePagerComparator.INSTANCE.compareMonth(date) <= 0 || months.contains(date.getYearMonth());
            } else {
                unlocked = FortunePagerComparator.INSTANCE.compareMonth(date) <= 0;
            }
        } else {
            // Any tabType other than 0, 1 or 2 counts as unlocked.
            unlocked = true;
        }

        // with the lock switch on, ads only go on content the user can already see
        if (FortuneDataManager.isLockSwitchOn()) {
            shouldShow = UserInformationStore.hasVip() || unlocked;
        }

        // With the lock switch off, this is true whatever the unlock state.
        return shouldShow;
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns null when no inflater is given.
        View rootView = null;
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_fortune_pager, container, false);
        }
        return rootView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (adapter != null) {
            // A successful insert changes positions, so the whole list is redrawn; otherwise only
            // the positions reported by getFailedAdPosition8 and getFailedAdPosition9 are rebound,
            // and a negative value skips that rebind.
            if (insertAdIfNeeded()) {
                adapter.notifyDataSetChanged();
            } else {
                int pos = adapter.getFailedAdPosition8();
                if (pos >= 0) {
                    this.adapter.notifyItemChanged(pos);
                }
                int pos2 = adapter.getFailedAdPosition9();
                if (pos2 >= 0) {
                    this.adapter.notifyItemChanged(pos2);
                }
            }
        }
    }

    @Override
    protected void initView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            tabType = bundle.getInt(tabTypeKey, 0);
            pageDown = bundle.getInt("page_down");
            // Arguments are read with a default of 0 and boxed into the Integer fields, which
            // refreshData later compares with plain ints.
            year = bundle.getInt(yearKey, 0);
            month = bundle.getInt(monthKey, 0);
            day = bundle.getInt(dayKey, 0);
            week = bundle.getInt(weekKey, 0);
        }

        items = new ArrayList<>();
        recyclerView = view.findViewById(R.id.fortuneRecyclerView);
        // Two columns per row in vertical order.
        recyclerView.setLayoutManager(new WrapContentGridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // source is whatever setSource stored before this point, so it may be null here; a later
        // setSource forwards the value through setKeyPrefix.
        adapter = new FortuneAdapter(items, tabType, pageDown, source, new FortuneDate(year, month, day, week));
        recyclerView.setAdapter(adapter);

        networkErrorLayout = view.findViewById(R.id.rl_network_error);
        networkErrorText = view.findViewById(R.id.tv_network_error);
        // Tapping the error text hides the error layout and fetches again with the loading dialog.
        networkErrorText.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                networkErrorLayout.setVisibility(View.GONE);
                loadFortune(true);
            }
        }));
    }

    private void loadFortune(boolean showProgress) {
        String passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext());
        UserInformation info;
        // The profile is chosen in three ways: when logged in, getShowFortuneOrRelated of 0 uses
        // the owner's information and any other value the related user; when not logged in, the
        // not-logged-in related user is used.
        if (CalendarUserCenterHelper.isLoggedIn(activity)) {
            if (FortunePrefs.INSTANCE.getShowFortuneOrRelated() == 0) {
                // login, is owner
                info = UserInformationStore.getUserInformation(activity);
            } else {
                // login, show related
                info = UserInformationStore.getRelatedUser(activity);
            }
        } else {
            // not login
            info = UserInformationStore.getNotLoginRelatedUser(activity);
        }


        // Maps tab 0 to API type 1, tab 1 to 2 and tab 2 to 3; any other tab also sends 1.
        int type = 1;
        if (tabType == 1) {
            type = 2;
        } else if (tabType == 2) {
            type = 3;
        }

        if (showProgress) {
            activity.showLoadingDialogDefault(getString(R.string.loading_tip), true);
        }

        // All four date values are sent whatever the tab, along with birth parameters built from
        // the chosen profile.
        ApiProvider.getApiList().fetchFortune(passId, type, year, month, week, day, FortuneDataManager.buildBirthParams(info), ApiList.Companion.getHost() + "?c=Fortune&m=GetFortune").enqueue(new Callback<Response<FortunePage>>() {
            @Override
            public void onResponse(Call<Response<FortunePage>> call, Response<FortunePage> response) {
                // The dialog is hidden only when this call showed it.
                if (showProgress)
                    activity.hideLoadingDialog();
                // A response that reports success but carries no data shows the error layout, the
                // same as a transport failure.
                if (HttpProxyFactory.isSuccess(response) && response.getData() != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    showPage(response.getData());
                } else {
                    networkErrorLayout.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<Response<FortunePage>> call, Throwable t) {
                if (showProgress)
                    activity.hideLoadingDialog();
                networkErrorLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });

    }

    private RelativeLayout networkErrorLayout;
    private TextView networkErrorText;

    public void showPage(FortunePage page) {
        // Returns early when the fragment is not attached, so a late network callback does not
        // touch items.
        if (getActivity() == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        // Cleared so insertAdIfNeeded runs again for the new cards.
        adsInserted = false;
        FortuneDataManager.applyTabType(page, 0);

        // The three-field date leaves week at 0 in the data passed to the page.
        page.setFortuneDateData(new FortuneDate(year, month, day));
        // buildWholeCards returns a pair of the card list and the big-ad index; a null pair leaves
        // items empty and keeps the previous bigAdPosition.
        Pair pair = FortuneDataManager.buildWholeCards(page, tabType);
        if (pair != null) {
            List wholeCards = (List) pair.first;
            bigAdPosition = (Integer) pair.second;
            if (ListUtils.safeSize(wholeCards) > 0) {
                items.addAll(wholeCards);
            }
        }

        // Only tabs other than 1 and 2 get a side ad, appended after the last card.
        if (tabType != 1 && tabType != 2) {
            sideAdPosition = items.size();
        }

        // The return value is ignored because the whole list is redrawn just below anyway.
        insertAdIfNeeded();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // The switch_fortune_owner_success toast appears only when a loading dialog is still
            // open and the fragment is resumed.
            if (isResumed() && activity.isLoadingShowing()) {
                activity.hideLoadingDialog();
                ToastUtils.showResource(R.string.switch_fortune_owner_success);
            }
        }
    }

    public void reloadFortune() {
        if (getActivity() == null) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }

        adsInserted = false;
        // Rebuilds from the page FortuneDataManager holds for this tab instead of fetching; a null
        // page is still passed to buildWholeCards. A tabType outside 0 to 2 leaves items empty.
        if (tabType == 0) {
            FortunePage page = FortuneDataManager.getDayPage();
            if (page != null) {
                page.setFortuneDateData(new FortuneDate(year, month, day));
            }
            Pair pair = FortuneDataManager.buildWholeCards(page, tabType);
            if (pair != null) {
                List wholeCards = (List) pair.first;
                bigAdPosition = (Integer) pair.second;
                if (ListUtils.safeSize(wholeCards) > 0) {
                    items.addAll(wholeCards);
                }
            }
        } else if (tabType == 1) {
            FortunePage page = FortuneDataManager.getWeekPage();
            if (page != null) {
                page.setFortuneDateData(new FortuneDate(year, month, day));
            }

            Pair pair = FortuneDataManager.buildWholeCards(page, tabType);
            if (pair != null) {
                List wholeCards = (List) pair.first;
                bigAdPosition = (Integer) pair.second;
                if (ListUtils.safeSize(wholeCards) > 0) {
                    items.addAll(wholeCards);
                }
            }
        } else if (tabType == 2) {
            FortunePage page = FortuneDataManager.getMonthPage();
            if (page != null) {
                page.setFortuneDateData(new FortuneDate(year, month, day));
            }
            Pair pair = FortuneDataManager.buildWholeCards(page, tabType);
            if (pair != null) {
                List wholeCards = (List) pair.first;
                bigAdPosition = (Integer) pair.second;
                if (ListUtils.safeSize(wholeCards) > 0) {
                    items.addAll(wholeCards);
                }
            }
        }

        if (tabType != 1 && tabType != 2) {
            sideAdPosition = items.size();
        }

        insertAdIfNeeded();

        // The adapter is notified at once, since items is already rebuilt at this point. The
        // loading dialog check runs 2000 ms later on the main thread.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The lambda checks isResumed when it runs, not when it is posted, so the toast is skipped
        // if the user has left the page in the meantime.
        ThreadUtils.runOnMainThreadDelayed(() -> {
            if (adapter != null) {
                if (isResumed() && activity.isLoadingShowing()) {
                    activity.hideLoadingDialog();
                    ToastUtils.showResource(R.string.switch_fortune_owner_success);
                }
            }
        }, 2000L);
    }

    /**
     * Can be called before or after initView; the value is stored either way and forwarded to the
     * adapter only once it exists.
     */
    public void setSource(String source) {
        this.source = source;
        if (adapter != null) {
            adapter.setKeyPrefix(source);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onViewCreated, so subscribers run only while the view
        // exists.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFortuneFragmentSourceFromSet(NameHolder holder) {
        // An event with empty text is ignored, keeping the current source.
        if (holder != null && !TextUtils.isEmpty(holder.getText())) {
            setSource(holder.getText());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFortuneUnlocked(DateEntry event) {
        // The event string is matched in the same unpadded format as the FortuneDate helpers, so
        // only the page whose period matches is redrawn.
        if (event != null && adapter != null) {
            if (tabType == 0) {
                if (TextUtils.equals(event.getDateString(), year + "-" + month + "-" + day)) {
                    adapter.notifyDataSetChanged();
                }

            } else if (tabType == 1) {
                if (TextUtils.equals(event.getDateString(), year + "-" + week)) {
                    adapter.notifyDataSetChanged();
                }
            } else if (tabType == 2) {
                if (TextUtils.equals(event.getDateString(), year + "-" + month)) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFortunePager(Blank marker) {
        // Ignored until onResume has done the first load, so a hidden page that was never shown
        // does not fetch.
        if (firstLoaded) {
            // The adapter's whole card is released only when the page is on screen; the data
            // reload below runs either way, without a progress dialog.
            if (isResumed() && !isHidden()) {
                adapter.releaseWholeCard();
            }
            refreshData(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReplayFortuneIndexAnimation(Token event) {
        if (firstLoaded) {
            if (isResumed() && !isHidden()) {
                adapter.releaseWholeCard();
                // Only position 0 is rebound, so the other cards keep their state.
                adapter.notifyItemChanged(0);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // firstLoaded is set only when the fragment is not hidden, so a hidden fragment tries
        // again on its next resume.
        if (!firstLoaded) {
            if (!isHidden()) {
                refreshData(true);
                firstLoaded = true;
            }
        }
    }

    private void refreshData(boolean showProgress) {
        // Uses server time rather than the device clock to decide whether this page is the current
        // period.
        long serverTimeMillis = FortuneDataManager.getServerTime();
        Calendar currentServerCalendar = Calendar.getInstance();
        currentServerCalendar.setTimeInMillis(serverTimeMillis);
        // WEEK_OF_YEAR depends on the first day of the week, so it is set from the user's
        // week-start setting before the fields are read; the same instant can give a different
        // week number under another setting.
        currentServerCalendar.setFirstDayOfWeek(CalendarUtils.getWeekStartSetting(activity));
        int currentYear = currentServerCalendar.get(Calendar.YEAR);
        int currentMonth = currentServerCalendar.get(Calendar.MONTH) + 1; // 第一个月从 0 开始
        int currentWeek = currentServerCalendar.get(Calendar.WEEK_OF_YEAR);
        int currentDay = currentServerCalendar.get(Calendar.DAY_OF_MONTH);
        if (tabType == 0) {
            // The current period is rebuilt from data already held; any other period goes to the
            // network.
            if (currentYear == year && currentMonth == month && currentDay == day) {
                reloadFortune();
            } else {
                loadFortune(showProgress);
            }
        } else if (tabType == 1) {
            // For the week tab only year and week are compared.
            if (currentYear == year && currentWeek == week) { // 周的tab，不按日期选
                reloadFortune();
            } else {
                loadFortune(showProgress);
            }
        } else {
            // Tab 2 and any other tabType compare year and month.
            if (currentYear == year && currentMonth == month) {
                reloadFortune();
            } else {
                loadFortune(showProgress);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberOpened(Filler event) {
        if (adapter != null) {
            // Rebinds every item without rebuilding items, so ads are not inserted again.
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVipLevelUpdate(EmptyMarkerC event) {
        // Skipped when the fragment is not attached to an activity.
        if (!isAdded()) {
            return;
        }
        refreshData(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and not in onCreate, so registration follows the view's lifetime.
        EventBus.getDefault().register(this);
    }

    /**
     * Plain holder with public mutable fields; constructors that take fewer arguments leave the
     * remaining fields at 0.
     */
    public static class FortuneDate {
        public int year;
        public int month; // 1-12
        public int day; // 1-31
        public int week;

        public boolean isEmpty() {
            // True only when all four fields are 0, as after the no-argument constructor.
            return year == 0 && month == 0 && day == 0 && week == 0;
        }

        public FortuneDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public FortuneDate() {
        }

        public FortuneDate(int year, int month) {
            this.year = year;
            this.month = month;
        }

        public FortuneDate(int year, int month, int day, int week) {
            this.year = year;
            this.month = month;
            this.day = day;
            this.week = week;
        }

        /**
         * The three string helpers join fields with "-" without zero padding, matching the strings
         * compared in shouldShowAd and onFortuneUnlocked.
         */
        public String toFullDateString() {
            return year + "-" + month + "-" + day;
        }

        /**
         * Appends a fixed suffix character after each number; there is no padding or range check.
         */
        public String getChineseMonthDay() {
            return month + "月" + day + "日";
        }

        public String getYearMonth() {
            return year + "-" + month;
        }
        public String getYearWeek() {
            return year + "-" + week;
        }
        public String getChineseMonth() {
            return month + "月";
        }

        /**
         * Reads only week, so a date built without week gives 0 here.
         */
        public String getChineseWeek() {
            return week + "周";
        }
    }
}
