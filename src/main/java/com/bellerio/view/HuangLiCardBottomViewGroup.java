/*
 * Fills the bottom strip of an almanac card with four items: current weather, a dress icon and
 * color for the date, a fortune score, and a check-in merit badge. Weather is the involved path.
 * initView asks the shared view model for the city list. Its observer either uses the saved city
 * when the list contains it or calls requestLocation. Location success, failure and denial all end
 * in updateCity, which either starts one presenter fetch or redraws from cache through
 * refreshWeather. The presenter answers through onFetchSuccess or onFetchFailed, and timer ticks
 * arriving in update force a refetch once enough time has passed.
 */
package com.bellerio.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.bellerio.R;
import com.bellerio.analytics.ActionReporter;
import com.bellerio.analytics.StatisticsReporter;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.appwidget.MixAppWidget;
import com.bellerio.appwidget.WeatherAppWidget;
import com.bellerio.bean.CommonCity;
import com.bellerio.data.UserLocationStore;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.OnlineTimer;
import com.bellerio.home.huangli.view.HuangLiTabFragment;
import com.bellerio.home.weather.view.WeatherTabFragment;
import com.bellerio.http.entity.WeatherCityMgrEntity;
import com.bellerio.http.entity.tab.CalendarTabEntity;
import com.bellerio.http.entity.tab.fortune.FortunePage;
import com.bellerio.http.entity.weather.WeatherDetailEntity;
import com.bellerio.lunar.LunarCalendarHelper;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.task.view.TaskCenterActivity;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ListUtils;
import com.bellerio.utils.NetworkUtils;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.location.LocationListener;
import com.bellerio.utils.location.LocationServiceHelper;
import com.bellerio.utils.location.CityLocator;
import com.bellerio.utils.preferences.CalendarPrefs;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.bellerio.weather.IWeatherView;
import com.bellerio.weather.WeatherIconHelper;
import com.bellerio.weather.presenter.WeatherPresenter;
import com.bellerio.weather.model.BaseWeatherViewModel;
import com.bellerio.weather.model.WeatherViewModel;
import com.rj.util.EventLogger.StatisticHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as the view for WeatherPresenter, as an Observer of OnlineTimer ticks, and as the
 * rate-limited click target for the weather, fortune and sign items.
 */
public class HuangLiCardBottomViewGroup extends LinearLayout implements IWeatherView, Observer, OnLimitClickListener {
    private static final String FEATURE_INDEX_DRESS = "wuxingchuanyi";
    private static final String FROM_CALENDAR_CARD = "calendarCard";
    /**
     * Sentinel id used when no usable city is known; onFetchSuccess recognises it and swaps in the
     * city that the weather response reports.
     */
    private static final String LOCATION_CITY_ID_DEFAULT = "-1";
    /**
     * Compared in update with the difference between two successive timer arguments; a difference
     * larger than this forces a refresh.
     */
    private static final int LOCATION_INTERVAL_SECONDS = 600;

    private Context context;
    private View weatherLayout;
    private ImageView weatherIcon;
    private TextView weatherText;

    private View dressLayout;
    private ImageView dressIcon;
    private TextView dressText;

    private View fortuneLayout;
    private TextView fortuneValue;
    private TextView fortuneTitleView;

    private View signLayout;
    private TextView signMeritText;

    /**
     * Captured once at construction and never advanced; refreshWeather looks up cached daily
     * weather for this date, and the day label shows its day of month.
     */
    private Calendar calendar;

    /**
     * City of the last weather request that was started; updateCity compares against it to skip
     * repeat fetches.
     */
    private CommonCity currentCity;
    private WeatherPresenter presenter;
    private CityLocator locationHelper;
    /**
     * True while CityLocator is running; refreshCurrentCity won't start another location while it
     * is set.
     */
    private boolean locating;
    /**
     * Stays false until the first city-list emission, so loadCityOrDefault and refreshCurrentCity
     * do nothing before then.
     */
    private boolean dataLoaded;
    /**
     * Allows at most one presenter request at a time; cleared by both presenter callbacks.
     */
    private boolean fetching;
    /**
     * Set when a permission check starts; requestLocation skips new checks while it is set unless
     * forceRefresh is on.
     */
    private volatile boolean requesting;
    private BaseWeatherViewModel weatherViewModel;
    private WeatherCityMgrEntity.ManagerInfo cityManagerInfo;
    /**
     * Zero means the next timer tick only records a baseline; updateCity resets it to zero
     * whenever a fetch starts.
     */
    private long lastUpdateTime = 0;
    /**
     * Set by update when the interval is exceeded; makes updateCity refetch even a cached city and
     * lets requestLocation bypass the requesting guard, then is cleared once a fetch starts.
     */
    private boolean forceRefresh = false;

    public HuangLiCardBottomViewGroup(Context context) {
        this(context, null);

    }

    public HuangLiCardBottomViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor chains here, so initView runs exactly once per instance.
     */
    public HuangLiCardBottomViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Uses the saved city when the list contains it, otherwise falls back to the first listed city
     * through chooseCityFromList. A saved id of "_" or empty counts as no saved city. With no list
     * it returns without changing anything.
     */
    private void ensureCityLoaded() {
        if (context == null || cityManagerInfo == null || ListUtils.safeSize(cityManagerInfo.getItems()) < 1) {
            return;
        }
        boolean isNeedRequest = true;
        String currentCityId = UserLocationStore.getCurrentCityId(context);
        if (!"_".equals(currentCityId) && !TextUtils.isEmpty(currentCityId)) {
            for (WeatherCityMgrEntity.CityInfo cityInfo : cityManagerInfo.getItems()) {
                if (cityInfo != null && currentCityId.equals(cityInfo.getCityId())) {
                    isNeedRequest = false;
                    break;
                }
            }
            if (!isNeedRequest) {
                updateCity(UserLocationStore.getCityById(context, currentCityId));
            }
        }
        if (isNeedRequest) {
            chooseCityFromList();
        }
    }

    /**
     * Redraws weather from cached data without touching the network. With no current city it shows
     * the placeholder icon and "--". If there is no cached daily entry for the stored calendar
     * date, it returns early, leaving the views and widgets untouched.
     */
    private void refreshWeather() {
        CommonCity city = UserLocationStore.getCurrentCity(getContext());
        if (city == null) {
            weatherIcon.setImageResource(WeatherIconHelper.INSTANCE.getWeatherIconId("null", 0));
            weatherText.setText("--");
            return;
        }

        int todayInt = CalendarUtils.toDateInt(calendar);
        WeatherDetailEntity.DailyWeather todayWeather = WeatherIconHelper.INSTANCE.getCachedDailyWeatherFor(city, todayInt);
        if (todayWeather == null) {
            return;
        }

        // 通知桌面小部件刷新
        Intent intent = new Intent(context, WeatherAppWidget.class);
        intent.setAction("com.bellerio.weather.appwidget.intentservice.REFRESH");
        context.sendBroadcast(intent);
        intent = new Intent(context, MixAppWidget.class);
        intent.setAction("com.bellerio.mix.appwidget.intentservice.REFRESH");
        context.sendBroadcast(intent);

        // Stays null when no weather info is cached, and then the icon and text keep their
        // previous values.
        WeatherDetailEntity.Weather now = null;
        WeatherDetailEntity.WeatherInfo weatherInfo = WeatherIconHelper.INSTANCE.getWeatherInfo(city);
        if (weatherInfo != null) {
            now = weatherInfo.getNow();
            String newCityId = city.getCityId();
            CommonCity oldCity = WeatherIconHelper.INSTANCE.getSelectedCity();
            // Only when the displayed city is also the helper's selected city does it build a
            // CityInfo snapshot of current conditions, with order 0, and store it as the selected
            // city info.
            if (now != null && oldCity != null) {
                String oldCityId = oldCity.getCityId();
                if (oldCityId != null && oldCityId.equals(newCityId)) {
                    WeatherCityMgrEntity.CityInfo cityInfo = new WeatherCityMgrEntity.CityInfo();
                    cityInfo.setCityName(oldCity.getCityZh());
                    cityInfo.setCityId(oldCityId);
                    cityInfo.setWeather(now.getWeather());
                    cityInfo.setCurrTemp(now.getTemp());
                    cityInfo.setLowTemp(now.getLowTemp());
                    cityInfo.setHighTemp(now.getHighTemp());
                    cityInfo.setImgCode(now.getWeatherIcon());
                    cityInfo.setOrder(0);
                    WeatherIconHelper.INSTANCE.setSelectedCityInfo(cityInfo);
                }
            }
        }
        if (now != null) {
            weatherIcon.setImageResource(WeatherIconHelper.INSTANCE.getWeatherIconId(now.getWeatherIcon(), 0));
            if (weatherText != null) {
                // Concatenates temperature, degree sign and condition; for example temp "23" and
                // weather "Cloudy" give "23°Cloudy", and a condition alone shows without a degree
                // sign.
                StringBuilder stringBuilder = new StringBuilder();
                if (now.getTemp() != null) {
                    stringBuilder.append(now.getTemp()).append("°");
                }
                if (now.getWeather() != null) {
                    stringBuilder.append(now.getWeather());
                }
                if (stringBuilder.length() > 0) {
                    weatherText.setText(stringBuilder);
                } else {
                    weatherText.setText("--");
                }
            }
        }
    }

    /**
     * Picks the first entry with a non-empty id. If no entry qualifies, it uses the sentinel city,
     * so the fetch runs with "-1" and onFetchSuccess adopts whichever city the server reports. If
     * getCityById returns null, updateCity only redraws from cache.
     */
    private void chooseCityFromList() {
        if (context == null || cityManagerInfo == null || ListUtils.safeSize(cityManagerInfo.getItems()) < 1) {
            return;
        }

        String cityId = null;
        for (WeatherCityMgrEntity.CityInfo cityInfo : cityManagerInfo.getItems()) {
            if (cityInfo != null && !TextUtils.isEmpty(cityInfo.getCityId())) {
                cityId = cityInfo.getCityId();
                break;
            }
        }

        CommonCity city;
        if (cityId != null) {
            city = UserLocationStore.getCityById(context, cityId);
        } else {
            city = new CommonCity();
            city.setCityId(LOCATION_CITY_ID_DEFAULT);
        }

        updateCity(city);
    }

    private String formatTempRange(WeatherDetailEntity.DailyWeather weather) {
        if (weather == null) {
            return null;
        }

        String dayTemp = weather.getDayTemp(); // 最高温度
        String nightTemp = weather.getNightTemp(); // 最低温度
        String tempRange = null;
        if (!TextUtils.isEmpty(dayTemp) && !TextUtils.isEmpty(nightTemp)) {
            tempRange = nightTemp + "~" + dayTemp + "°";
        }

        return tempRange;
    }

    /**
     * Fallback used when GPS is off, permission is denied, or location fails or yields no city. A
     * non-empty list goes through ensureCityLoaded; an empty or missing list sends the sentinel
     * city.
     */
    private void loadCityOrDefault() {
        if (dataLoaded) {
            if (cityManagerInfo != null && ListUtils.safeSize(cityManagerInfo.getItems()) > 0) {
                ensureCityLoaded();
            } else {
                CommonCity city = new CommonCity();
                city.setCityId(LOCATION_CITY_ID_DEFAULT);
                updateCity(city);
            }
        }
    }

    /**
     * Inflates the layout into this view and binds the child views. Weather, fortune and sign
     * share this view's rate-limited onClick, while the dress item gets its own listener in
     * setWuXingChuanYi.
     */
    private void initView(Context context) {
        this.context = context;
        calendar = Calendar.getInstance();

        View contentView = LayoutInflater.from(context).inflate(R.layout.view_huangli_card_bottom, this);

        weatherLayout = findViewById(R.id.ll_card_huangli_weather);
        weatherLayout.setOnClickListener(new LimitClickWrapper(this));
        weatherIcon = findViewById(R.id.iv_card_huangli_weather);
        weatherText = findViewById(R.id.tv_card_huangli_weather);

        dressLayout = findViewById(R.id.ll_card_huangli_dress);
        dressIcon = findViewById(R.id.iv_card_huangli_dress);
        dressText = findViewById(R.id.tv_card_huangli_dress);

        fortuneLayout = findViewById(R.id.ll_card_huangli_fortune);
        fortuneLayout.setOnClickListener(new LimitClickWrapper(this));
        fortuneValue = findViewById(R.id.tv_card_huangli_fortune_value);
        fortuneTitleView = findViewById(R.id.tv_card_huangli_fortune);

        signLayout = findViewById(R.id.rl_card_huangli_sign);
        signLayout.setOnClickListener(new LimitClickWrapper(this));
        TextView day = contentView.findViewById(R.id.tv_card_huangli_date);
        signMeritText = contentView.findViewById(R.id.tv_card_huangli_sign_merit);

        presenter = new WeatherPresenter(this);
        // The constructor context is cast to ViewModelStoreOwner here and to LifecycleOwner below,
        // so the view must be created with a host that implements both, or construction throws
        // ClassCastException.
        WeatherIconHelper.INSTANCE.setWeatherViewModel(new ViewModelProvider((ViewModelStoreOwner) this.context).get(WeatherViewModel.class));
        weatherViewModel = WeatherIconHelper.INSTANCE.getWeatherViewModel();
        weatherViewModel.fetchCityManageList(-1);
        // Runs on every emission. A null entity or data state 0 leaves cityManagerInfo unchanged
        // and falls through to a location request.
        weatherViewModel.getMCityManageData().observe((LifecycleOwner) this.context, entity -> {
            boolean isNeedRequest = true;
            if (entity != null && entity.getDataState() != 0) {
                cityManagerInfo = entity.getCities();
                if (cityManagerInfo != null && ListUtils.safeSize(cityManagerInfo.getItems()) > 0) {
                    String currentCityId = UserLocationStore.getCurrentCityId(context);
                    if ("_".equals(currentCityId) || TextUtils.isEmpty(currentCityId)) {
                        isNeedRequest = true;
                    } else {
                        for (WeatherCityMgrEntity.CityInfo cityInfo : cityManagerInfo.getItems()) {
                            if (cityInfo != null && TextUtils.equals(currentCityId, cityInfo.getCityId())) {
                                isNeedRequest = false;
                                break;
                            }
                        }
                        if (!isNeedRequest) {
                            updateCity(UserLocationStore.getCityById(context, currentCityId));
                        }
                    }
                }
            }
            // This is set before the location request, so a fallback to the saved or default city
            // already uses this list; loadCityOrDefault and refreshCurrentCity do nothing until
            // the first city list arrives.
            dataLoaded = true;
            if (isNeedRequest) {
                requestLocation();
            }
        });
        // Set once from the construction-time calendar; nothing else in this class updates this
        // label.
        day.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
    }

    /**
     * Chooses a season icon from the lunar month and day, encoded as month*100+day, and sets the
     * dress text from the color returned for the Julian day number. For example, month 3 day 15
     * gives 315, which is spring because 106 <= 315 < 406. Values from 406 to 707 give summer, 708
     * to 1007 give autumn, and anything below 106 or from 1008 up keeps winter.
     */
    private void setWuXingChuanYi(Calendar calendar) {
        if (calendar != null) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The month is passed exactly as Calendar.MONTH returns it, and the second and third
            // entries of the result form the encoded date.
            int[] lunar = LunarCalendarHelper.solarToLunar(year, month, day);
            int date = lunar[1] * 100 + lunar[2];

            // 按农历月日选择季节图标
            int res = R.drawable.icon_card_huangli_dress_winter;
            if (date >= 106) {
                if (date < 406) {
                    res = R.drawable.icon_card_huangli_dress_spring;
                } else if (date < 708) {
                    res = R.drawable.icon_card_huangli_dress_summer;
                } else if (date < 1008) {
                    res = R.drawable.icon_card_huangli_dress_autumn;
                }
            }
            dressIcon.setImageResource(res);

            int julianDay = LunarCalendarHelper.toJulianDayNumber(year, month, day);
            String branchColor = LunarCalendarHelper.getBranchColor(julianDay);
            dressText.setText(branchColor);

            // Rebuilt on every call so that a click opens the almanac tab at the calendar most
            // recently passed in.
            dressLayout.setOnClickListener(new LimitClickWrapper(v -> {
                HuangLiTabFragment.launchWithSource(context, calendar, FEATURE_INDEX_DRESS, "dressColor");
                StatisticsReporter.reportEvent("home_dressColor_click");
            }));
        }
    }

    /**
     * Starts a fetch when the city id differs from currentCity, when today's daily weather is not
     * cached, or when forceRefresh is set; otherwise it only redraws. For example, the same id
     * with today cached and no force goes straight to refreshWeather. While another fetch is
     * running, the new city is dropped without a redraw. A null city just redraws.
     */
    public void updateCity(CommonCity city) {
        if (city != null) {
            if (currentCity == null || !currentCity.getCityId().equals(city.getCityId()) ||
                    WeatherIconHelper.INSTANCE.getCachedDailyWeatherFor(city, CalendarUtils.toDateInt(Calendar.getInstance())) == null ||
                    forceRefresh) {
                if (!fetching) {
                    fetching = true;
                    currentCity = city;
                    presenter.requestWeather(city, true, false);
                    forceRefresh = false;
                    // Restarts the timer baseline so the interval in update counts from the next
                    // tick after this fetch.
                    lastUpdateTime = 0;
                }
                return;
            }
        }
        refreshWeather();
    }

    /**
     * With GPS off it falls back immediately. Otherwise it checks permission only if
     * SwitchPreferences reports permission was already requested and no check is pending or a
     * refresh is forced; if not, it does nothing. Full grant starts location, and anything else
     * falls back.
     */
    public synchronized void requestLocation() {
        if (!LocationServiceHelper.isGpsEnabled()) {
            // GPS未开启时，直接使用已保存的城市或默认城市
            loadCityOrDefault();
        } else {
            if ((forceRefresh || !requesting) && SwitchPreferences.INSTANCE.isPermissionRequested()) {
                requesting = true;

                Context context = getContext();
                PermissionHelper.INSTANCE.checkLocationPermission(context, (grantedPermissions, deniedPermissions) -> {
                    // Any denied permission counts as failure, even if other permissions were
                    // granted.
                    if (grantedPermissions == null || grantedPermissions.length <= 0 || (deniedPermissions != null && deniedPermissions.length > 0)) {
                        loadCityOrDefault();
                    } else {
                        startLocation();
                    }
                });
            }
        }
    }

    /**
     * Re-resolves the city; it does nothing until the first list arrives. It prefers the saved
     * city when the list contains it, then the helper's selected city. With no selected city it
     * locates, unless location is already running; in that case it calls updateCity(null), which
     * only redraws from cache.
     */
    public void refreshCurrentCity() {
        if (dataLoaded) {
            boolean needused = false;
            if (cityManagerInfo != null && ListUtils.safeSize(cityManagerInfo.getItems()) > 0) {
                String currentCityId = UserLocationStore.getCurrentCityId(context);
                if (!"_".equals(currentCityId) && !TextUtils.isEmpty(currentCityId)) {
                    for (WeatherCityMgrEntity.CityInfo cityInfo : cityManagerInfo.getItems()) {
                        if (cityInfo != null && currentCityId.equals(cityInfo.getCityId())) {
                            needused = true;
                            break;
                        }
                    }
                }

                if (needused) {
                    updateCity(UserLocationStore.getCityById(context, currentCityId));
                }
            }
            if (!needused) {
                CommonCity currentCity = WeatherIconHelper.INSTANCE.getSelectedCity();
                if (currentCity == null && !locating) {
                    requestLocation();
                } else {
                    updateCity(currentCity);
                }
            }
        }
    }

    /**
     * Clears fetching first so the redraw and any later updateCity can start a new fetch. For the
     * sentinel city it adopts the response's city id, storing it as selected and current; if that
     * lookup returns null, currentCity becomes null. Any other city has its id persisted as
     * current.
     */
    @Override
    public void onFetchSuccess(Pair<WeatherDetailEntity, List<?>> result) {
        synchronized (this) {
            fetching = false;
            if (currentCity != null) {
                if (LOCATION_CITY_ID_DEFAULT.equals(currentCity.getCityId())) {
                    if (result != null && result.first != null && result.first.getWeatherInfo() != null && !TextUtils.isEmpty(result.first.getWeatherInfo().getCityId())) {
                        currentCity = UserLocationStore.getCityById(context, result.first.getWeatherInfo().getCityId());
                        if (currentCity != null) {
                            WeatherIconHelper.INSTANCE.setSelectedCity(currentCity);
                            UserLocationStore.setCurrentCityId(context, currentCity.getCityId());
                        }
                    }
                } else {
                    UserLocationStore.setCurrentCityId(context, currentCity.getCityId());
                }
            }
            refreshWeather();
        }
    }

    /**
     * A null argument falls back to the construction-time calendar.
     */
    public void updateCalendar(Calendar calendar) {
        if (calendar != null) {
            setWuXingChuanYi(calendar);
        } else {
            setWuXingChuanYi(this.calendar);
        }
    }

    public void setListening(boolean listening) {
        if (listening) {
            OnlineTimer.INSTANCE.removeObserver(this);
        } else {
            OnlineTimer.INSTANCE.addObserver(this);
        }
    }

    /**
     * Uses the real daily page when the user's information is valid and the demo page otherwise; a
     * null page leaves both views unchanged.
     */
    public void refreshFortune() {
        FortunePage page;
        if (UserInformationStore.isUserInformationValid(app.init.AppContextHolder.getContext())) {
            page = FortuneDataManager.getDayPage();
        } else {
            page = FortuneDataManager.getDemoPage();
        }
        if (page != null) {
            fortuneValue.setText(String.valueOf(page.getFortuneTotalIndex()));
            fortuneTitleView.setText(page.getFortuneTotalEvaluation());
        }
    }

    /**
     * Without network it returns silently, with no fallback and no change to locating. The
     * CityLocator and its listener are created once and reused. Success selects the city, fetches
     * its weather and refreshes the stored weather for it; a null city or a failure takes the
     * fallback.
     */
    public void startLocation() {
        if (!NetworkUtils.isNetworkAvailable()) {
            return;
        }

        locating = true;
        if (locationHelper == null) {
            locationHelper = new CityLocator(context, new LocationListener() {
                @Override
                public void onLocationFailed() {
                    locating = false;
                    loadCityOrDefault();
                }

                @Override
                public void onLocationSuccess(CommonCity city) {
                    locating = false;
                    if (city != null) {
                        WeatherIconHelper.INSTANCE.setSelectedCity(city);
                        updateCity(city);
                        UserLocationStore.refreshCityWeather(context, city);
                    } else {
                        loadCityOrDefault();
                    }
                }
            });
        }
        locationHelper.requestPermissionAndLocate(context);
    }

    /**
     * Shows the merit total only when CalendarPrefs reports today and the total is positive;
     * otherwise the badge is hidden.
     */
    public void refreshBadge() {
        int totalMerit = CalendarPrefs.INSTANCE.getTaskTotalMerit();
        if (CalendarPrefs.INSTANCE.isToday() && totalMerit > 0) {
            String merit = CalendarUtils.formatThousand(totalMerit, 1);
            signMeritText.setText(merit);
            signMeritText.setVisibility(View.VISIBLE);
        } else {
            signMeritText.setVisibility(View.GONE);
        }
    }

    /**
     * Dispatches by view id for the three items wired in initView; other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_card_huangli_weather) {
            WeatherTabFragment.Factory.start(context, FROM_CALENDAR_CARD);
            StatisticHelper.reportEvent("首页-黄历卡片-天气-点击");
            StatisticsReporter.reportEvent("home_weather_click");
        } else if (id == R.id.ll_card_huangli_fortune) {
            TabShellActivity.Companion.openFortuneTab(context, FROM_CALENDAR_CARD);
            StatisticsReporter.reportEvent("home_fortune_click");
            ActionReporter.INSTANCE.reportAction(39, null);
        } else if (id == R.id.rl_card_huangli_sign) {
            TaskCenterActivity.startWithEventSource(context, FROM_CALENDAR_CARD);
            StatisticsReporter.reportEvent("home_checkin_click");
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the flag so a later refreshCurrentCity can locate again; the CityLocator and its
        // listener are kept.
        locating = false;
    }

    /**
     * Clears the guard so the next updateCity can retry, then shows whatever is cached.
     */
    @Override
    public void onFetchFailed() {
        fetching = false;
        refreshWeather();
    }

    /**
     * A flag of 1 shows an item; any other value hides it. A null entity leaves visibility
     * unchanged.
     */
    public void setItemsVisible(CalendarTabEntity.CardHuangLi cardHuangLi) {
        if (cardHuangLi == null) {
            return;
        }

        weatherLayout.setVisibility(cardHuangLi.getWeatherEnable() == 1 ? View.VISIBLE : View.GONE);
        dressLayout.setVisibility(cardHuangLi.getDressEnable() == 1 ? View.VISIBLE : View.GONE);
        fortuneLayout.setVisibility(cardHuangLi.getFortuneEnable() == 1 ? View.VISIBLE : View.GONE);
        signLayout.setVisibility(cardHuangLi.getSignEnable() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The argument is cast to long, so it must be a non-null Long. The first tick only records a
     * baseline. With baseline 1000, tick 1601 refreshes because 601 > 600, while tick 1600 does
     * nothing. If the selected city matches the saved id it relocates; otherwise it refetches the
     * saved city, and forceRefresh is already set for both paths.
     */
    @Override
    public void update(Observable o, Object arg) {
        long now = (long) arg;
        if (lastUpdateTime == 0) {
            lastUpdateTime = now;
        } else if (lastUpdateTime > 0 && now - lastUpdateTime > LOCATION_INTERVAL_SECONDS) {
            lastUpdateTime = now;
            forceRefresh = true;
            String currentCityId = UserLocationStore.getCurrentCityId(context);
            CommonCity currentCity = WeatherIconHelper.INSTANCE.getSelectedCity();
            if (currentCity != null && TextUtils.equals(currentCity.getCityId(), currentCityId)) {
                requestLocation();
            } else if (!TextUtils.isEmpty(currentCityId)) {
                updateCity(UserLocationStore.getCityById(context, currentCityId));
            }
        }
    }
}
