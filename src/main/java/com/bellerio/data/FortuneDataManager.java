/*
 * Holds one process-wide static snapshot of fortune data for the person currently shown, and
 * refreshes it from the server. fetchFortune downloads a FortuneEntity, stamps tab and sub-index
 * positions on its ad entries and stores it in CacheHelper under the person's fortune key. It then
 * records the fetch time and calls loadUserFortuneData. That method chooses the person from login
 * state and preferences, then copies the cached pages, unlock lists, server time and lock switch
 * into the static fields the getters return. The related-person calls save or clear those people
 * and announce the change over EventBus. Before loadUserFortuneData first runs, the page and
 * unlock-list getters return null.
 */
package com.bellerio.data;

import app.init.AppContextHolder;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.bellerio.cache.InfoDiskCache;
import com.bellerio.event2.Counter;
import com.bellerio.event2.Divider;
import com.bellerio.event2.IntBox;
import com.bellerio.event2.Ribbon;
import com.bellerio.R;
import com.bellerio.bean.UserInformation;
import com.bellerio.bean.fortune.WholeFortuneCard;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.http.entity.card.CardCommon;
import com.bellerio.http.entity.tab.FortuneEntity;
import com.bellerio.http.entity.tab.fortune.FortuneAdTeletext;
import com.bellerio.http.entity.tab.fortune.FortuneIndex;
import com.bellerio.http.entity.tab.fortune.FortunePage;
import com.bellerio.http.entity.tab.fortune.FortuneWeekIndex;
import com.bellerio.http.entity.tab.fortune.FortuneWhole;
import com.bellerio.http.entity.tab.fortune.SubIndex;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.DimenUtils;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.PrefsUtils;
import com.bellerio.utils.preferences.FortunePrefs;
import com.bellerio.utils.preferences.PackedCounter;
import com.rj.http.Call;
import com.rj.http.Callback;
import com.rj.http.HttpProxyFactory;
import com.rj.http.SimpleCallback;
import com.rj.http.bean.Response;
import com.rj.util.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * 运势数据
 */
public class FortuneDataManager {

    /**
     * Preference key holding the millis of the last fortune toast, written by saveToastTime and
     * compared by calendar day in shouldShowToast.
     */
    private static final String LRU_FORTUNE_TOAST_TIME_KEY_NAME = "lru_fortune_toast_time_key";

    /**
     * Preference key holding the millis of the last successful fetch, written by saveDataTime and
     * read by isFortuneDataStale.
     */
    private static final String LRU_FORTUNE_DATA_KEY_NAME = "lru_fortune_data_key";

    /**
     * Filled by loadUserFortuneData. getBazi(user) reads the cache itself and does not use this
     * field.
     */
    private static FortuneEntity.Bazi bazi;

    private static FortunePage demoPage;

    /**
     * Set by every loadUserFortuneData call and non-null afterwards, because a missing person is
     * replaced by an empty UserInformation.
     */
    private static UserInformation currentUser;

    private static FortunePage dayPage;

    private static FortunePage weekPage;

    private static FortunePage monthPage;

    /**
     * Each unlock list holds the toString form of the cached entries. Once created, the same
     * instance is cleared and refilled on every load, so a reference obtained earlier sees the new
     * contents.
     */
    private static List<String> unlockedDays;

    private static List<String> unlockedWeeks;

    private static List<String> unlockedMonths;

    private static CardCommon.CardItem adBottom;

    /**
     * Starts at 1 (LOCK_SWITCH_ON) and changes only when a cached entity carries a value that
     * PackedCounter.isSwitchValue accepts. loadUserFortuneData does not reset it, so the value
     * carries over when the person changes.
     */
    private static int lockSwitch = 1;

    /**
     * Milliseconds. It is 0 until a cached entity is loaded; then it is the server's seconds times
     * 1000, or the device clock when the server sent 0.
     */
    private static long serverTime;

    public static final int LOCK_SWITCH_ON = 1;

    public static final int LOCK_SWITCH_OFF = 2;

    /**
     * Period codes 1 to 3. applyAllTabTypes stamps ads with its own indices, 0 to 2, rather than
     * these values.
     */
    public static final int FORTUNE_PERIOD_DAY = 1;

    public static final int FORTUNE_PERIOD_WEEK = 2;

    public static final int FORTUNE_PERIOD_MONTH = 3;

    /**
     * 财运
     */
    public static final int SUB_TYPE_MONEY = 0;

    /**
     * 健康
     */
    public static final int SUB_TYPE_HEALTH = 1;

    /**
     * 事业运
     */
    public static final int SUB_TYPE_WORK = 2;

    /**
     * 感情运
     */
    public static final int SUB_TYPE_LOVE = 3;

    /**
     * 用户切换（取消关联，添加关联，切换至关联）
     */
    public static final int UNLOCK_CHANGE_TYPE = -2;

    public static CardCommon.CardItem getAdBottom() {
        return adBottom;
    }

    /**
     * Reads the person's cached FortuneEntity afresh on every call, so the result follows the
     * cache rather than the loaded snapshot. Returns null when the person or the cached entity is
     * missing.
     */
    public static FortuneEntity.Bazi getBazi(UserInformation user) {
        if (user == null) {
            return null;
        }
        FortuneEntity fortuneEntity = CacheHelper.getObject(user.getFortuneKey(), FortuneEntity.class);
        if (fortuneEntity == null) {
            return null;
        }
        return fortuneEntity.getBazi();
    }

    public static FortunePage getDemoPage() {
        return demoPage;
    }

    /**
     * Returns an empty string, not null, when no person has been loaded.
     */
    public static String getCurrentUserName() {
        UserInformation user = currentUser;
        return user != null ? user.getName() : "";
    }

    /**
     * Builds the card list for one page: a WholeFortuneCard when the page has a whole section,
     * then a FortuneWeekIndex when it has an index. The Integer is the number of items placed
     * before the index card, so 0 or 1. For example, a page with both sections gives two items and
     * 1, and a page with only an index gives one item and 0. A null page returns null.
     */
    public static Pair<List<Object>, Integer> buildWholeCards(FortunePage page, int tabType) {
        if (page == null) {
            return null;
        }
        ArrayList<Object> items = new ArrayList<>();
        FortuneWhole whole = page.getWhole();
        if (whole != null) {
            WholeFortuneCard wholeFortuneCard = new WholeFortuneCard();
            wholeFortuneCard.setWholeIndex(whole);
            wholeFortuneCard.setSubIndex(page.getIndex());
            wholeFortuneCard.setTips(page.getTips());
            wholeFortuneCard.setFortuneDateData(page.getFortuneDateData());
            items.add(wholeFortuneCard);
        }
        // Read before addWeekIndex appends its card, so only the whole card is counted.
        int height = items.size();
        addWeekIndex(page.getIndex(), items);
        return new Pair<>(items, height);
    }

    public static FortunePage getMonthPage() {
        return monthPage;
    }

    public static long getServerTime() {
        return serverTime;
    }

    public static FortunePage getDayPage() {
        if (dayPage == null) {
            return null;
        }
        // Returns null when no person is loaded, even if dayPage is set; hasDayPage checks the
        // page alone.
        if (currentUser == null) {
            return null;
        }
        return dayPage;
    }

    public static List<String> getUnlockedMonths() {
        return unlockedMonths;
    }

    public static List<String> getUnlockedDays() {
        return unlockedDays;
    }

    public static List<String> getUnlockedWeeks() {
        return unlockedWeeks;
    }

    /**
     * Reads a string stored on disk under the person's fortune key. loadUserFortuneData only tests
     * whether it is empty.
     */
    private static String getFortuneCacheKey(UserInformation user) {
        if (user == null) {
            return null;
        }
        return InfoDiskCache.readString(AppContextHolder.getContext(), user.getFortuneKey());
    }

    /**
     * A new map on every call, so a caller may add entries without affecting other requests.
     */
    public static HashMap<String, String> getAdParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("verAdPicture", "0");
        map.put("verAdScene", "0");
        map.put("verAdInfoFlow", "0");
        return map;
    }

    public static HashMap<String, String> buildBirthParams(UserInformation user) {
        if (user == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        // Locale.US keeps the digits ASCII and each part is zero-padded; for example, year 1990,
        // month 3, day 7 gives "19900307".
        String date = String.format(Locale.US, "%04d%02d%02d", user.getBornYear(), user.getBornMonth(), user.getBornDay());
        map.put("name", user.getName());
        map.put("gender", user.getGender());
        map.put("bir", date);
        map.put("profession", user.getProfession());
        map.put("marriage", user.getMarriageState());
        return map;
    }

    public static FortunePage getWeekPage() {
        return weekPage;
    }

    /**
     * True when either the demo page or the day page is loaded.
     */
    public static boolean hasFortuneData() {
        return demoPage != null || dayPage != null;
    }

    /**
     * Stamps the tab index on the ad entries of the page's whole section and index section. A null
     * page or a null section is skipped.
     */
    public static void applyTabType(FortunePage page, int tabType) {
        if (page == null) {
            return;
        }
        applyWholeTabType(page.getWhole(), tabType);
        applyIndexTabType(page.getIndex(), tabType);
    }

    private static void applyAllTabTypes(FortuneEntity fortuneEntity) {
        if (fortuneEntity == null) {
            return;
        }
        // Day, week and month receive tab indices 0, 1 and 2, and the demo page receives -1.
        applyTabType(fortuneEntity.getDay(), 0);
        applyTabType(fortuneEntity.getWeek(), 1);
        applyTabType(fortuneEntity.getMonth(), 2);
        applyTabType(fortuneEntity.getDemo(), -1);
    }

    //设置子项运势类型，设置广告点击位置
    private static void applyIndexTabType(FortuneIndex index, int tabType) {
        if (index == null) {
            return;
        }

        // Each present sub-index is tagged with its SUB_TYPE value. Its ad, when present, gets the
        // same value as its sub-index, plus the tab index.
        SubIndex money = index.getMoney();
        if (money != null) {
            money.setTag(SUB_TYPE_MONEY);
            FortuneAdTeletext adver = money.getAdver();
            if (adver != null) {
                adver.setTabType(tabType);
                adver.setSubIndex(SUB_TYPE_MONEY);
            }
        }

        SubIndex health = index.getHealth();
        if (health != null) {
            health.setTag(SUB_TYPE_HEALTH);
            FortuneAdTeletext adver = health.getAdver();
            if (adver != null) {
                adver.setTabType(tabType);
                adver.setSubIndex(SUB_TYPE_HEALTH);
            }
        }

        SubIndex love = index.getLove();
        if (love != null) {
            love.setTag(SUB_TYPE_LOVE);
            FortuneAdTeletext adver = love.getAdver();
            if (adver != null) {
                adver.setTabType(tabType);
                adver.setSubIndex(SUB_TYPE_LOVE);
            }
        }

        SubIndex work = index.getWork();
        if (work != null) {
            work.setTag(SUB_TYPE_WORK);
            FortuneAdTeletext adver = work.getAdver();
            if (adver != null) {
                adver.setTabType(tabType);
                adver.setSubIndex(SUB_TYPE_WORK);
            }
        }
    }

    //设置总运广告位的位置(4)和上边距
    private static void applyWholeTabType(FortuneWhole whole, int tabType) {
        if (whole == null) {
            return;
        }
        FortuneAdTeletext adver = whole.getAdver();
        if (adver != null) {
            adver.setTabType(tabType);
            // Sub-index 4 comes after the four SUB_TYPE values 0 to 3, so the whole-section ad
            // never shares a position value with a sub-index ad.
            adver.setSubIndex(4);
            adver.setTopMargin(DimenUtils.dpToPx(6.0F));
        }
    }

    public static boolean hasDayPage() {
        return dayPage != null;
    }

    /**
     * True only for 1, the value of LOCK_SWITCH_ON; any other stored value reads as off.
     */
    public static boolean isLockSwitchOn() {
        return lockSwitch == 1;
    }

    /**
     * Copies the title and the four sub-indices into a new FortuneWeekIndex with a 15dp bottom
     * margin and shadow type 1, then appends it. Nothing is added if either argument is null.
     */
    public static void addWeekIndex(FortuneIndex weekIndex, ArrayList<Object> list) {
        if (weekIndex == null || list == null) {
            return;
        }
        FortuneWeekIndex fortuneWeekIndex = new FortuneWeekIndex();
        fortuneWeekIndex.setTitle(weekIndex.getTitle());
        fortuneWeekIndex.setMoney(weekIndex.getMoney());
        fortuneWeekIndex.setHealth(weekIndex.getHealth());
        fortuneWeekIndex.setWork(weekIndex.getWork());
        fortuneWeekIndex.setLove(weekIndex.getLove());
        fortuneWeekIndex.setBottomMargin(DimenUtils.dpToPx(15.0F));
        fortuneWeekIndex.setShadowType(1);
        list.add(fortuneWeekIndex);
    }

    /**
     * Sends the person's fields from buildUserParams with the login pass id. On success it stores
     * the returned person for the current login state, posts the change events and calls
     * onSuccess. It never calls onStart or onAbort.
     */
    public static void openRelatedFortune2(Context context, UserInformation information, final FetchFortuneListener fetchFortuneListener) {
        String passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext());
        String entityUrl = ApiList.Companion.getHost() + "?c=OpenRelatedFortune&m=OpenRelatedFortune";

        ApiProvider.getApiList().openRelatedFortune(passId, buildUserParams(information), entityUrl).enqueue(new SimpleCallback<Response<UserInformation>>() {
            @Override
            public void onResponse(Call<Response<UserInformation>> call, Response<UserInformation> response) {
                // A failed reply shows the server's message as a toast before onFailed.
                if (!HttpProxyFactory.isSuccess(response)) {
                    ToastUtils.showCenter(response.getMsg());
                    if (fetchFortuneListener != null) {
                        fetchFortuneListener.onFailed();
                    }
                } else {
                    UserInformation user = response.getData();
                    // A successful reply without a person ends here, with no listener callback and
                    // no events.
                    if (user == null) {
                        return;
                    }

                    // When logged in, the person is saved as the related user and the preference
                    // is set to 1. The next loadUserFortuneData therefore picks this related
                    // person over the account holder.
                    if (CalendarUserCenterHelper.isLoggedIn(context)) {
                        UserInformationStore.saveRelatedUser(context, user);

                        FortunePrefs.INSTANCE.setShowFortuneOrRelated(1);
                    } else {
                        UserInformationStore.saveNotLoginRelatedUser(context, user);
                    }

                    //通知更新
                    Counter counter = new Counter();
                    // The Counter carries UNLOCK_CHANGE_TYPE, -2, and is posted before the Ribbon
                    // event. Both are posted before the listener hears of success.
                    counter.setCount(UNLOCK_CHANGE_TYPE);
                    EventBus.getDefault().post(counter);

                    EventBus.getDefault().post(new Ribbon());

                    if (fetchFortuneListener != null) {
                        fetchFortuneListener.onSuccess();
                    }
                }
            }
        });
    }

    /**
     * 查询所有的关联用户
     */
    public static void queryRelatedUsers(final Context context, final int changeType) {
        // A failed request, or an exception while building it, is swallowed and posts nothing.
        // Only a successful reply posts an IntBox carrying changeType.
        try {
            String passId = CalendarUserCenterHelper.getLoginPassId(AppContextHolder.getContext());
            String entityUrl = ApiList.Companion.getHost() + "?c=QueryRelatedUser&m=QueryRelatedUser";

            ApiProvider.getApiList().queryRelatedUser(passId, entityUrl).enqueue(new Callback<Response<List<UserInformation>>>() {
                @Override
                public void onResponse(Call<Response<List<UserInformation>>> call, Response<List<UserInformation>> response) {
                    if (HttpProxyFactory.isSuccess(response)) {
                        // A returned list replaces the cached related people for the current login
                        // state. A missing list clears both the stored related person and that
                        // cache entry.
                        if (response.getData() != null) {
                            List<UserInformation> infos = response.getData();

                            if (CalendarUserCenterHelper.isLoggedIn(context)) {
                                CacheHelper.putCache("cache_key_related_info", infos);
                            } else {
                                CacheHelper.putCache("cache_not_login_key_related_info", infos);
                            }
                        } else {
                            if (CalendarUserCenterHelper.isLoggedIn(context)) {
                                UserInformationStore.clearRelatedUser(context);
                                CacheHelper.removeCache("cache_key_related_info");
                            } else {
                                UserInformationStore.clearNotLoginRelatedUser(context);
                                CacheHelper.removeCache("cache_not_login_key_related_info");
                            }
                        }

                        IntBox intBox = new IntBox();
                        intBox.setValue(changeType);
                        EventBus.getDefault().post(intBox);
                    }
                }

                @Override
                public void onFailure(Call<Response<List<UserInformation>>> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    private static long getLastToastTime(Context context) {
        return PrefsUtils.getLong(context, LRU_FORTUNE_TOAST_TIME_KEY_NAME, 0L);
    }

    public static void saveToastTime(Context context) {
        PrefsUtils.putLong(context, LRU_FORTUNE_TOAST_TIME_KEY_NAME, System.currentTimeMillis());
    }

    /**
     * Unlike buildBirthParams, a null person yields an empty map rather than null. String.valueOf
     * turns a null name or gender into the text "null".
     */
    private static Map<String, String> buildUserParams(UserInformation user) {
        HashMap<String, String> map = new HashMap<>();

        if (user != null) {
            map.put("relatedId", String.valueOf(user.getRelatedId()));
            map.put("name", String.valueOf(user.getName()));
            map.put("gender", String.valueOf(user.getGender()));
            map.put("bornYear", String.valueOf(user.getBornYear()));
            map.put("bornMonth", String.valueOf(user.getBornMonth()));
            map.put("bornDay", String.valueOf(user.getBornDay()));
            map.put("isOpen", String.valueOf(user.getIsOpen()));
        }
        return map;
    }

    /**
     * Chooses the person to show, clears all snapshot fields except lockSwitch, and refills them
     * from that person's cached FortuneEntity. fetchFortune calls it on an io thread after caching
     * a new entity.
     */
    public static void loadUserFortuneData(Context context) {
        if (context == null) {
            return;
        }

        UserInformation user;
        //登录 主用户
        if (CalendarUserCenterHelper.isLoggedIn(context)) {
            // Preference value 0 selects the account holder; any other value selects the logged-in
            // related person.
            if (FortunePrefs.INSTANCE.getShowFortuneOrRelated() == 0) {
                user = UserInformationStore.getUserInformation(context);
            } else {//登录的关联人
                user = UserInformationStore.getRelatedUser(context);
            }
        } else {//没有登录 关联人
            user = UserInformationStore.getNotLoginRelatedUser(context);
        }

        if (user == null) {
            user = new UserInformation();
        }

        currentUser = user;
        // Everything is cleared before reading. A person with no cache therefore ends with empty
        // state, not the previous person's pages.
        serverTime = 0;
        dayPage = null;
        weekPage = null;
        monthPage = null;
        bazi = null;
        demoPage = null;

        if (unlockedDays == null) {
            unlockedDays = new ArrayList<>();
        } else {
            unlockedDays.clear();
        }

        if (unlockedWeeks == null) {
            unlockedWeeks = new ArrayList<>();
        } else {
            unlockedWeeks.clear();
        }

        if (unlockedMonths == null) {
            unlockedMonths = new ArrayList<>();
        } else {
            unlockedMonths.clear();
        }

        adBottom = null;
        // The disk string only signals whether a cache exists; when it is empty, the cleared state
        // stands. The entity itself is read from CacheHelper under the same fortune key.
        String key = getFortuneCacheKey(user);
        //如果读取本地缓存为""，表示无缓存
        if (TextUtils.isEmpty(key)) {
            return;
        }

        FortuneEntity fortuneEntity = CacheHelper.getObject(user.getFortuneKey(), FortuneEntity.class);
        if (fortuneEntity != null) {
            dayPage = fortuneEntity.getDay();
            weekPage = fortuneEntity.getWeek();
            monthPage = fortuneEntity.getMonth();
            bazi = fortuneEntity.getBazi();
            demoPage = fortuneEntity.getDemo();
            // The server sends seconds; for example, 1,000 becomes 1,000,000 ms.
            serverTime = fortuneEntity.getServerTime() * 1000L;
            if (serverTime == 0) {
                serverTime = System.currentTimeMillis();
            }

            // Null entries are skipped, and each kept entry is stored as its toString.
            if (fortuneEntity.getUnlockedDays() != null) {
                for (FortuneEntity.Day item : fortuneEntity.getUnlockedDays()) {
                    if (item != null) {
                        unlockedDays.add(item.toString());
                    }
                }
            }

            if (fortuneEntity.getUnlockedWeeks() != null) {
                for (FortuneEntity.Week item : fortuneEntity.getUnlockedWeeks()) {
                    if (item != null) {
                        unlockedWeeks.add(item.toString());
                    }
                }
            }

            if (fortuneEntity.getUnlockedMonths() != null) {
                for (FortuneEntity.Month item : fortuneEntity.getUnlockedMonths()) {
                    if (item != null) {
                        unlockedMonths.add(item.toString());
                    }
                }
            }

            adBottom = fortuneEntity.getAdBottom();
            int lockSwitch = fortuneEntity.getLockSwitch();
            // A value PackedCounter rejects leaves the previous switch in place.
            if (PackedCounter.isSwitchValue(lockSwitch)) {
                FortuneDataManager.lockSwitch = lockSwitch;
            }
        }
    }

    /**
     * Sends the six unlocked dates with the login pass id. The reply and any failure are ignored,
     * and no local state changes.
     */
    public static void reportUnlockedDate(Context context, Integer daySolar, Integer weekSolar, Integer monthSolar, Integer dayLunar, Integer weekLunar, Integer monthLunar) {
        if (context == null) {
            return;
        }

        String passId = CalendarUserCenterHelper.getLoginPassId(context);
        String entityUrl = ApiList.Companion.getHost() + "?c=Fortune&m=ReportUnlockedDate";

        ApiProvider.getApiList().reportUnlockedFortuneDate(passId, daySolar, weekSolar, monthSolar, dayLunar, weekLunar, monthLunar, entityUrl).enqueue(new Callback<Response<Unit>>() {
            @Override
            public void onResponse(Call<Response<Unit>> call, Response<Unit> response) {
            }

            @Override
            public void onFailure(Call<Response<Unit>> call, Throwable t) {
            }
        });
    }

    /**
     * Checks run in order: null context, no network, then a recent fetch when checkFlag is false.
     * Each of these ends with onAbort alone; checkFlag true skips the recency test. Otherwise
     * onStart runs, followed on the main thread by exactly one of onSuccess or onFailed.
     */
    public static void fetchFortune(final Context context, final UserInformation user, final boolean checkFlag, final int productType, boolean showToast, final boolean showMsgOnError, final FetchFortuneListener listener) {
        if (context == null) {
            if (listener != null) {
                listener.onAbort();
            }
            return;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showNetworkError();
            if (listener != null) {
                listener.onAbort();
            }
            return;

        } else if (!checkFlag && !isFortuneDataStale(context)) {
            if (listener != null) {
                listener.onAbort();
            }
            // Posted only when the fetch is skipped because the data is still recent.
            EventBus.getDefault().post(new Divider());

            return;
        } else {
            if (showToast) {
                ToastUtils.showResource(R.string.fetch_fortune);
            }
        }

        if (listener != null) {
            listener.onStart();
        }

        // Wraps the enqueue callback in an Observable. Success with data emits the entity and
        // completes; a failed or empty reply emits a bare Exception, and a transport failure emits
        // its Throwable.
        Observable<FortuneEntity> observable = Observable.create(emitter -> ApiProvider.getApiList().fetchFortuneIndexData(CalendarUserCenterHelper.getLoginPassId(context), String.valueOf(productType), getAdParams(), buildBirthParams(user), ApiList.Companion.getHost() + "?c=Fortune&m=Fortune").enqueue(new Callback<Response<FortuneEntity>>() {
            @Override
            public void onResponse(Call<Response<FortuneEntity>> call, Response<FortuneEntity> response) {
                if (HttpProxyFactory.isSuccess(response) && response.getData() != null) {
                    emitter.onNext(response.getData());
                    emitter.onComplete();
                } else {
                    emitter.onError(new Exception());
                }
            }

            @Override
            public void onFailure(Call<Response<FortuneEntity>> call, Throwable t) {
                emitter.onError(t);
            }
        }));

        // Caching, the fetch time, the extra config and the reload all run on an io thread before
        // the main-thread observer sees the entity. onSuccess therefore sees refreshed static
        // state, and an exception here reaches onError and onFailed.
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).doOnNext(entity -> {
            UserInformation currentUser;
            // A null user is cached under the fortune key of an empty UserInformation.
            if (user == null) {
                currentUser = new UserInformation();
            } else {
                currentUser = user;
            }

            cacheFortuneEntity(context, currentUser, entity);
            saveDataTime(context);
            FortunePrefs.INSTANCE.saveExtraConfig(entity.getExtraConfig());
            // Reloads whichever person login state and preferences select, which may differ from
            // the user passed in.
            loadUserFortuneData(context);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FortuneEntity>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FortuneEntity fortuneEntity) {
                // The broadcast goes out before the listener hears of success.
                context.sendBroadcast(new Intent("action_update_fortune_calendar2345"));
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (showMsgOnError) {
                    ToastUtils.showResource(R.string.fetch_fortune_failed);
                }
                if (listener != null) {
                    listener.onFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private static void saveDataTime(Context context) {
        PrefsUtils.putLong(context, LRU_FORTUNE_DATA_KEY_NAME, System.currentTimeMillis());
    }

    private static long getLastDataTime(Context context) {
        return PrefsUtils.getLong(context, LRU_FORTUNE_DATA_KEY_NAME, 0L);
    }

    private static void cacheFortuneEntity(Context context, UserInformation user, FortuneEntity fortuneEntity) {
        if (context == null || fortuneEntity == null || user == null) {
            return;
        }
        // Ad positions are stamped before caching, so pages read back from the cache already carry
        // them.
        applyAllTabTypes(fortuneEntity);
        CacheHelper.putCache(user.getFortuneKey(), fortuneEntity);
    }

    /**
     * Stale when the last fetch is more than 600,000 ms (10 minutes) away in either direction. For
     * example, a fetch 540,000 ms ago is fresh and one 660,000 ms ago is stale. With no saved time
     * the stored value is 0, so any current clock reads as stale; an exception yields false.
     */
    public static boolean isFortuneDataStale(Context context) {
        try {
            long lastTime = getLastDataTime(context);
            long currentTime = System.currentTimeMillis();
            long delta = Math.abs(currentTime - lastTime);
            long threshold = 10 * 60 * 1000;

            return delta > threshold;

        } catch (Exception ignored) {
        }

        return false;
    }

    /**
     * True when the saved toast time falls on a different calendar day from now; the saved time is
     * 0 when no toast was recorded.
     */
    public static boolean shouldShowToast(Context context) {
        return !CalendarUtils.isSameDay(getLastToastTime(context), System.currentTimeMillis());
    }

    /**
     * Callbacks for a fortune request. fetchFortune calls either onAbort alone, or onStart
     * followed by onSuccess or onFailed.
     */
    public interface FetchFortuneListener {

        void onStart();

        void onSuccess();

        void onFailed();

        void onAbort();
    }

    /**
     * No-op listener, so a subclass overrides only the callbacks it needs.
     */
    public static class EmptyFetchFortuneListener implements FetchFortuneListener {

        public EmptyFetchFortuneListener() {
        }

        public void onStart() {

        }

        public void onSuccess() {

        }

        public void onFailed() {

        }

        public void onAbort() {

        }
    }
}
