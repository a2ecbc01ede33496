/*
 * Runs the weather city picker screen, where the user can search cities by keyword, tap a hot or
 * recent city, use the current location, or drill into a province. initData builds the adapters
 * and observes the view model, and initViews then binds them to the grids and search list. Typed
 * text starts a background SearchTask whose results go back to the list only if it is still the
 * newest search. Every path ends in selectCity. A city already in the passed-in list is announced
 * by its index over EventBus. Any other city goes through the view model's handle data, whose
 * observer stores it, posts the response and closes the screen.
 */
package com.bellerio.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bellerio.event2.IndexBox;
import com.bellerio.R;
import com.bellerio.adapter.SearchCityAdapter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.CommonCity;
import com.bellerio.bean.SearchCityEntity;
import com.bellerio.data.SearchHistory;
import com.bellerio.data.UserLocationStore;
import com.bellerio.database.CityDatabase;
import com.bellerio.http.entity.HandleWeatherCityResponse;
import com.bellerio.http.entity.WeatherCityMgrEntity;
import com.bellerio.http.entity.weather.WeatherDetailEntity;
import com.bellerio.notification.NotificationHelper;
import com.bellerio.permission.PermissionHelper;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.location.LocationListener;
import com.bellerio.utils.location.LocationServiceHelper;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.preferences.PermissionPreferences;
import com.bellerio.utils.AppUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.utils.location.CityLocator;
import com.bellerio.weather.IWeatherView;
import com.bellerio.weather.WeatherIconHelper;
import com.bellerio.weather.model.WeatherCityManageViewModel;
import com.galdetix.permissionsdk.bean.PermissionRequest;
import com.galdetix.permissionsdk.callback.IPermissionCallback;
import com.galdetix.permissionsdk.callback.IPermissionCheckCallback;
import com.rj.util.ToastUtils;
import com.rj.util.EventLogger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择城市界面
 */
public class ChooseCityActivity extends CalendarBaseActivity implements IWeatherView {

    /**
     * 省份
     */
    private GridView provinceGrid;
    /**
     * 热门
     */
    private GridView popularGrid;
    /**
     * 搜索结果列表
     */
    private ListView searchResultList;
    /**
     * Each tap on the clear view empties this field, and the text watcher then swaps back from
     * search results to the main layout.
     */
    private EditText searchEditText;
    private View searchClearView;
    private View mainLayout;
    private View noResultLayout;
    private SearchCityAdapter provinceAdapter;
    private SearchCityAdapter popularAdapter;
    private CityLocator locationHelper;
    private SearchResultAdapter searchResultAdapter;
    /**
     * Only the most recent search thread is kept, so a new keystroke can cancel the one before it.
     */
    private SearchTask searchTask;
    /**
     * Hot cities looked up from DEFAULT_CITIES, kept in that array's order, and used to fill the
     * popular grid after recent searches.
     */
    private List<CommonCity> allCities;
    /**
     * Time of the last real keyboard hide, used by hideKeyboard to drop calls that come within 150
     * ms of it.
     */
    private long lastHideKeyboardTime;
    /**
     * Label of the placeholder entry shown when no located city is known; tapping an entry with
     * this exact name starts the location permission flow instead of a city lookup.
     */
    private static final String LOCATION_ITEM_NAME = "定位";
    /**
     * Shared monitor for SearchTask threads, so only one of them builds result rows at a time.
     */
    private static final String LOCK_TAG = "lock_tag";
    private static final String EXTRA_CURRENT_CITY_LIST = "current_city_list"; // 当前在用的城市列表
    /**
     * Cities the user already has, read from the launching intent; null when the screen is opened
     * without that extra, as open() does.
     */
    private List<WeatherCityMgrEntity.CityInfo> currentCityList;
    /**
     * Caps the total entries in the popular grid (location entry, recent searches and hot cities
     * together) at 8.
     */
    private static final int MAX_SEARCH_RESULTS = 8;
    /**
     * Set by each new SearchTask's constructor; a task whose own timestamp no longer equals this
     * value discards its results.
     */
    private long latestSearchTimestamp; // 最后一次搜索的时间
    private static String DEFAULT_CITIES[] = { // 热门城市
            "北京", "上海", "广州", "深圳", "杭州", "南京", "武汉"
    };
    private WeatherCityManageViewModel viewModel;

    /**
     * Must run after initData, because it hands provinceAdapter and popularAdapter to the grids;
     * in the other order the grids would get null adapters.
     */
    private void initViews() {
        findViewById(R.id.choose_top_title_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        // 搜索之外的主界面布局
        mainLayout = findViewById(R.id.choose_city_main_layout);
        // Drags or scrolls over the main layout hide the keyboard; returning false leaves the
        // event to the child views, so the grids still scroll and take taps.
        mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_SCROLL) {
                    hideKeyboard();
                }
                return false;
            }
        });
        searchEditText = (EditText) findViewById(R.id.choose_search_edit_view);
        searchClearView = findViewById(R.id.choose_search_edit_clear_view);
        searchClearView.setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setText("");
            }
        }));
        // 搜索界面布局
        searchResultList = (ListView) findViewById(R.id.choose_city_search_result_list);
        noResultLayout = findViewById(R.id.choose_city_search_no_result_layout);
        // 搜索列表数据适配器
        searchResultAdapter = new SearchResultAdapter();
        searchResultList.setAdapter(searchResultAdapter);
        // The adapter's getItem returns the CommonCity, so the instanceof check passes for any
        // real row. Exceptions are caught and printed so a bad row cannot crash the screen.
        searchResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (ClickUtils.isFastClick()) {
                        return;
                    }
                    Object object = parent.getItemAtPosition(position);
                    if (object != null && object instanceof CommonCity) {
                        CommonCity city = (CommonCity) object;
                        selectCity(city, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        searchResultList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only a finger-driven scroll clears focus and hides the keyboard; fling and idle
                // states leave them alone.
                if (AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState) {
                    View currentFocusView = getCurrentFocus();
                    if (currentFocusView != null) {
                        currentFocusView.clearFocus();
                    }
                    hideKeyboard();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                    int totalItemCount) {

            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field, not just the changed span, so each change searches the
                // full current text.
                List<ResultItem> data = new ArrayList<>();
                String keyword = searchEditText.getText().toString();
                // An empty query restores the main layout and hands an empty list to the adapter,
                // so old results do not show up again on the next search.
                if (TextUtils.isEmpty(keyword)) {
                    searchResultList.setVisibility(View.GONE);
                    searchClearView.setVisibility(View.GONE);
                    mainLayout.setVisibility(View.VISIBLE);
                    noResultLayout.setVisibility(View.GONE);
                    data.clear();
                    if (searchResultAdapter != null) {
                        searchResultAdapter.setItems(data);
                    }
                } else {
                    noResultLayout.setVisibility(View.GONE);
                    searchClearView.setVisibility(View.VISIBLE);
                    searchResultList.setVisibility(View.VISIBLE);
                    mainLayout.setVisibility(View.GONE);

                    // Cancelling the old task and creating the new one, whose constructor updates
                    // latestSearchTimestamp, makes sure a slow earlier query cannot overwrite
                    // newer results.
                    if (searchTask != null) {
                        searchTask.cancel();
                    }
                    searchTask = new SearchTask(System.currentTimeMillis(), keyword);
                    searchTask.start();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        popularGrid = (GridView) findViewById(R.id.choose_city_popular_grid);
        popularGrid.setAdapter(popularAdapter);
        popularGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Entries are looked up by display name, so a located city shown under its own
                // name is resolved through the city database like any other.
                String cityName = popularAdapter.getItem(position).getCityName();
                if (TextUtils.isEmpty(cityName)) {
                    return;
                }
                if (LOCATION_ITEM_NAME.equals(cityName)) {
                    checkLocationPermission();
                } else {
                    CommonCity city = CityDatabase.findCityByName(
                            ChooseCityActivity.this, cityName, false);
                    if (city != null) {
                        selectCity(city, false);
                    } else {
                        ToastUtils.showResource(R.string.choose_city_not_exist_tips);
                        SearchHistory.removeHistory(ChooseCityActivity.this, cityName);
                        loadCityChoices();
                    }
                }
            }
        });
        provinceGrid = (GridView) findViewById(R.id.choose_city_province_grid);
        provinceGrid.setAdapter(provinceAdapter);
        // 省份点击
        provinceGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Province grid entries are province names; openProvince decides which screen
                // lists their cities.
                String cityName = provinceAdapter.getItem(position).getCityName();
                if (TextUtils.isEmpty(cityName)) {
                    return;
                }
                openProvince(cityName);
            }
        });
    }

    /**
     * The loading dialog is shown on every call, and each callback hides it. The CityLocator is
     * built only once and reused, and resume() is called on each attempt; onDestroy pauses it.
     */
    private void startLocating() {
        showLoadingDialogDefault(getString(R.string.location_city), true);
        // 定位
        if (locationHelper == null) {
            locationHelper = new CityLocator(this, new LocationListener() {
                @Override
                public void onLocationSuccess(CommonCity city) {
                    hideLoadingDialog();
                    // A success callback with a null city only hides the dialog and selects
                    // nothing.
                    if (city != null) {
                        // The located city is stored as the selected city before selection, so
                        // loadCityChoices shows it in place of the placeholder next time.
                        WeatherIconHelper.INSTANCE.setSelectedCity(city); // 定位成功
                        selectCity(city, true);
                    }
                }

                @Override
                public void onLocationFailed() {
                    hideLoadingDialog();
                    ToastUtils.showResource(R.string.location_city_failed);
                }
            });
        }
        locationHelper.resume();
    }

    /**
     * The list is copied into an ArrayList because the parcelable extra needs that type; a null
     * list adds no extra and initData then reads null.
     */
    public static void launchWithCities(Context context, List<WeatherCityMgrEntity.CityInfo> currentCityList) {
        Intent intent = new Intent(context, ChooseCityActivity.class);
        if (currentCityList != null) {
            intent.putParcelableArrayListExtra(EXTRA_CURRENT_CITY_LIST, new ArrayList<>(currentCityList));
        }
        context.startActivity(intent);
    }

    /**
     * 获取指定城市在当前城市列表中的下标，如果不存在则返回-1
     */
    private int findCityIndex(CommonCity city) {
        if (currentCityList != null && currentCityList.size() > 0) {
            for (int i = 0; i < currentCityList.size(); i++) {
                WeatherCityMgrEntity.CityInfo info = currentCityList.get(i);
                if (city.getCityId().equals(info.getCityId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Looks for an entry whose display name equals the city's Chinese name. If found, that entry
     * takes the city's checked flag, and true tells the caller to skip adding a duplicate. The
     * location entry can be overwritten this way too.
     */
    private boolean markCheckedEntity(final List<SearchCityEntity> data, CommonCity historyCity) {
        for (SearchCityEntity entity : data) {
            if (entity.getCityName().equals(historyCity.getCityZh())) {
                entity.setCheck(historyCity.isChecked());
                return true; // 已添加过
            }
        }
        return false;
    }

    /**
     * 按默认城市数组的顺序，从给定列表中筛选出默认城市
     */
    private List<CommonCity> filterDefaultCities(List<CommonCity> cities) {
        List<CommonCity> result = new ArrayList<>();
        for (String cityName : DEFAULT_CITIES) {
            for (CommonCity city : cities) {
                if (cityName.equals(city.getCityZh())) {
                    result.add(city);
                }
            }
        }
        return result;
    }

    /**
     * 转换成对象类型
     */
    private List<SearchCityEntity> toSearchEntities(List<String> names) {
        // Each name becomes an entry that is neither checked nor a location.
        List<SearchCityEntity> entities = new ArrayList<>();
        for (String name : names) {
            entities.add(new SearchCityEntity(name, false, false));
        }
        return entities;
    }

    private boolean isCurrentCity(CommonCity city) {
        if (city != null && currentCityList != null && currentCityList.size() > 0) {
            for (WeatherCityMgrEntity.CityInfo info : currentCityList) {
                if (city.getCityId().equals(info.getCityId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With GPS off, only the dialog asking to turn on location is shown. Locating starts only when
     * at least one permission is granted and none is denied; any other result goes to
     * requestLocationPermission.
     */
    private void checkLocationPermission() {
        if (!LocationServiceHelper.isGpsEnabled()) {
            LocationServiceHelper.showOpenLocationDialog(this);
            return;
        }
        PermissionHelper.INSTANCE.checkLocationPermission(this, new IPermissionCheckCallback() {
            @Override
            public void onCheckResult(String[] permittedPermissions, String[] unPermittedPermissions) {
                if (permittedPermissions != null && permittedPermissions.length > 0
                        && (unPermittedPermissions == null || unPermittedPermissions.length <= 0)) {
                    startLocating();
                } else {
                    requestLocationPermission();
                }
            }
        });
    }

    /**
     * 选择指定城市，跳转到当前城市下标，若不存在则添加后再跳
     * 
     * @param city 指定城市
     */
    private void selectCity(CommonCity city, boolean isLocation) {
        // Three outcomes. A city already in currentCityList posts an IndexBox with its index and
        // closes. A located city is pushed straight into the view model's handle data as a status
        // 1 response. Any other city goes to viewModel.addCity.
        if (city == null) {
            return;
        }
        int index = findCityIndex(city);
        if (index >= 0) {
            // 选中城市已在当前列表，更新列表页面的下标
            EventBus.getDefault().post(new IndexBox(index));
            finish();
        } else {
            if (isLocation) {
                // This builds the same status 1 response the observer in initData treats as
                // success. That observer refreshes the city's weather, sets it as current, adds it
                // to history, posts the response and finishes.
                HandleWeatherCityResponse response = new HandleWeatherCityResponse();
                response.setStatus(1);
                response.setCity(city);
                response.setLocation(true);
                viewModel.getHandleData().setValue(response);
            } else {
                // In this branch isLocation is always false.
                viewModel.addCity(city, isLocation); // 加到列表中
            }
        }
    }

    /**
     * 搜索结果项
     */
    private class ResultItem {
        // 搜索出的城市
        private CommonCity city;
        // 市+省名称
        private String text;

        CommonCity getCity() {
            return city;
        }

        String getText() {
            return text;
        }

        void setCity(CommonCity city) {
            this.city = city;
        }

        void setText(String text) {
            this.text = text;
        }
    }

    private class ViewHolder {
        TextView nameView;
    }

    /**
     * 搜索结果列表adapter
     */
    private class SearchResultAdapter extends BaseAdapter {
        /**
         * Replaced whole by setItems, never changed in place; getView reads from it by position.
         */
        private List<ResultItem> items = new ArrayList<>();

        @Override
        public CommonCity getItem(int position) {
            // Returns null for out-of-range positions instead of throwing, which the click
            // handler's instanceof check tolerates.
            if (items != null && position >= 0 && position < items.size()) {
                return items.get(position).getCity();
            }
            return null;
        }

        void setItems(List<ResultItem> items) {
            // A null list is ignored and the old rows stay; pass an empty list to clear them.
            if (items == null) {
                return;
            }
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Rows are inflated once and reused through the ViewHolder tag, so findViewById
                // runs only for new rows.
                convertView = getLayoutInflater().inflate(R.layout.item_city_list, null);
                TextView nameView = (TextView) convertView.findViewById(R.id.choose_city_list_item_name_view);
                viewHolder = new ViewHolder();
                viewHolder.nameView = nameView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            String textContent = items.get(position).getText();
            if (!TextUtils.isEmpty(textContent)) {
                // The text holds font color tags from highlightMatch, so it goes through
                // Html.fromHtml. Text is set only when non-empty.
                viewHolder.nameView.setText(Html.fromHtml(textContent));
            }
            return convertView;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventLogger.StatisticHelper.reportEvent("天气-搜索页-曝光");
    }

    /**
     * One background query per keystroke. run() fetches up to 50 suggestions, builds highlighted
     * rows under LOCK_TAG, and posts them to the list. Results are dropped if the task was
     * cancelled or a newer task has replaced latestSearchTimestamp.
     */
    private class SearchTask extends Thread {
        /**
         * Set by cancel() from the text watcher and checked before building rows, after building,
         * and again inside the posted runnable.
         */
        private boolean cancelled;
        private long timestamp;
        private List<CommonCity> results;
        private String keyword;

        SearchTask(long timestamp, String keyword) {
            this.timestamp = timestamp;
            this.keyword = keyword;
            // Creating a task marks it as the newest search, which makes every earlier task stale
            // even before it is cancelled.
            latestSearchTimestamp = timestamp;
        }

        /**
         * 根据用户输入的，加深搜索关键字
         */
        private String highlightMatch(CommonCity city) {
            // Builds "Chinese name (romanised name)  - province" when the pinyin, or failing that
            // the English name, starts with the keyword, and "Chinese name - province" otherwise.
            // It then colours the first match of the keyword #333333 and the rest #999999.
            if (city == null) {
                return "";
            }
            String enCityName = city.getCityPy();
            // Uses the task's keyword, so the highlight matches the query these rows were built
            // for.
            String inputText = "" + keyword;
            inputText = inputText.toLowerCase();
            String enName = city.getCityEn();
            // Only a prefix match puts a romanised name in the text. With keyword "ab", a pinyin
            // starting "ab" is used, and a pinyin containing "ab" only in the middle falls back to
            // the English name or to none.
            if (inputText.equals("") || inputText.equals("null")) {
                enCityName = "";
            } else if (enCityName == null || !enCityName.startsWith(inputText)) {
                if (enName != null && !TextUtils.isEmpty(enName) && enName.startsWith(inputText)) {
                    enCityName = enName;
                } else {
                    enCityName = "";
                }
            }

            String cnCityName = city.getCityZh();
            String infoText;
            if (!enCityName.equals("")) {
                infoText = cnCityName + " (" + enCityName + ")  - " + city.getProvinceZh();
            } else {
                infoText = cnCityName + " - " + city.getProvinceZh();
            }

            // Only the first occurrence is highlighted. If the keyword is not in the text at all,
            // the string comes back without font tags and shows in the TextView's own colour.
            if (infoText.contains(inputText)) {
                int beginIdx = infoText.indexOf(inputText);
                int endIdx = infoText.indexOf(inputText) + inputText.length();
                // A match at the start needs two spans: dark match, then grey rest. Otherwise
                // there are three. For keyword "ab" at index 4 of a 20 character text, 0 to 4 is
                // grey, 4 to 6 dark and 6 to 20 grey.
                if (beginIdx == 0) {
                    infoText = "<font color='#333333'>" + infoText.substring(beginIdx, endIdx) +
                            "</font><font color='#999999'>" + infoText.substring(endIdx, infoText.length()) +
                            "</font>";
                } else {
                    infoText = "<font color='#999999'>" + infoText.substring(0, beginIdx) +
                            "</font><font color='#333333'>" + infoText.substring(beginIdx, endIdx) +
                            "</font><font color='#999999'>" + infoText.substring(endIdx, infoText.length()) +
                            "</font>";
                }
            }
            return infoText;
        }

        private List<ResultItem > buildResultItems(List<CommonCity> matchCity) {
            // Works on a copy of the list, so the loop is not affected by later changes to the
            // caller's list. An empty input gives an empty, non-null list.
            List<CommonCity> matchCities = new ArrayList<>(matchCity);
            List<ResultItem> matchCitiesInfo = new ArrayList<>();
            if (matchCities.size() > 0) {
                List<ResultItem> result = new ArrayList<>();
                for (CommonCity city : matchCities) {
                    ResultItem cityInfo = new ResultItem();
                    cityInfo.setCity(city);
                    cityInfo.setText(highlightMatch(city));
                    result.add(cityInfo);
                }
                return result;
            } else {
                matchCitiesInfo.clear();
                return matchCitiesInfo;
            }
        }

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // The database query runs on this worker thread, limited to 50 suggestions; a null
            // result is treated as no matches.
            results = CityDatabase.suggestCities(ChooseCityActivity.this, keyword, 50);
            if (results == null) {
                results = new ArrayList<>();
            }
            // This first stale check skips the lock entirely for searches already replaced.
            if (!cancelled && searchResultList != null && latestSearchTimestamp == timestamp) {
                synchronized (LOCK_TAG) {
                    final List<ResultItem> items = buildResultItems(results);
                    // Checked again after building, since another keystroke may have come in while
                    // the rows were being built.
                    if (cancelled || latestSearchTimestamp != timestamp) {
                        return;
                    }
                    // All view work happens inside this runnable, not on the worker thread;
                    // cancelled is checked once more because a newer keystroke can come in before
                    // it runs.
                    postImmediately(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelled) {
                                return;
                            }
                            // The no-result layout appears only while the field still has text, so
                            // clearing the field after a miss does not leave it showing.
                            if (items == null || items.size() == 0) {
                                String inputText = "" + searchEditText.getText();
                                if (!inputText.equals("")) {
                                    noResultLayout.setVisibility(View.VISIBLE);
                                } else {
                                    noResultLayout.setVisibility(View.GONE);
                                }
                            }
                            // Empty lists are passed too, so the previous results are cleared when
                            // nothing matches.
                            searchResultAdapter.setItems(items);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets up the layout, status bar and title bar padding first. initData then builds
        // adapters and the view model, initViews binds them, and the close receiver is registered
        // last.
        setContentView(R.layout.activity_choose_city);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));
        initData();
        initViews();
        registerCloseReceiver();
    }

    private void openProvince(String provinceName) {
        // Municipalities open ChooseAreaActivity and other provinces open ChooseDistrictActivity.
        // Both get currentCityList so they can tell which cities the user already has.
        if (CityDatabase.isMunicipality(provinceName)) {
            ChooseAreaActivity.launch(this, provinceName, currentCityList);
        } else {
            ChooseDistrictActivity.launch(this, provinceName, currentCityList);
        }
    }

    /**
     * Starts the screen with no current city list, so findCityIndex always returns -1 and every
     * pick goes through the view model.
     */
    public static void open(Context context) {
        CalendarUtils.startActivity(context, ChooseCityActivity.class);
    }

    /**
     * 加载热门城市(及最近搜索的城市)
     */
    private void loadCityChoices() {
        // Order in the grid: the location entry first (the placeholder if nothing is located yet,
        // otherwise the located city, checked), then recent searches, then hot cities. It stops at
        // 8 entries.
        List<SearchCityEntity> cities = new ArrayList<>();
        CommonCity location = WeatherIconHelper.INSTANCE.getSelectedCity(); // 先加定位城市
        if (location == null) {
            cities.add(new SearchCityEntity(LOCATION_ITEM_NAME, false, false));
        } else {
            cities.add(new SearchCityEntity(location.getCityZh(), true, true));
        }
        List<CommonCity> squareCities = SearchHistory.getHistory(ChooseCityActivity.this);
        // Marks each history city checked if it is in currentCityList. With a null or empty list,
        // update returns early and leaves the stored flags as they were.
        update(currentCityList, squareCities); // 匹配当前城市列表，查看是否添加
        // 第二先添加最近搜索城市列表，最多加为 MAX_SEARCH_RESULTS (8) 个
        for (CommonCity historyCity : squareCities) {
            if (markCheckedEntity(cities, historyCity)) {
                continue;
            }
            cities.add(new SearchCityEntity(
                    historyCity.getCityZh(), historyCity.isChecked(), historyCity.isLocation()));
            if (cities.size() >= MAX_SEARCH_RESULTS) {
                break;
            }
        }
        if (cities.size() >= MAX_SEARCH_RESULTS) {
            popularAdapter.setCities(cities);
            return;
        }
        // 再添加默认热门城市列表，补齐到8个
        if (allCities != null && allCities.size() > 0) {
            for (CommonCity defCity : allCities) {
                if (markCheckedEntity(cities, defCity)) {
                    continue;
                }
                cities.add(new SearchCityEntity(
                        defCity.getCityZh(), defCity.isChecked(), defCity.isLocation()));
                if (cities.size() >= MAX_SEARCH_RESULTS) {
                    break;
                }
            }
        }
        popularAdapter.setCities(cities);
    }

    /**
     * Lets other screens close this one by broadcasting the action below; registered in onCreate
     * and unregistered in onDestroy.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if ("action_close_choose_city_activity_calendar2345".equals(action)) {
                finish();
            }
        }
    };

    private void initData() {
        // Null when the intent carries no list; the rest of the screen checks for null before
        // using it.
        currentCityList = getIntent().getParcelableArrayListExtra(EXTRA_CURRENT_CITY_LIST);

        ArrayList<String> provinces = CityDatabase.getProvinces(this, true);
        provinceAdapter = new SearchCityAdapter(this, toSearchEntities(provinces));
        popularAdapter = new SearchCityAdapter(this, null);
        // 默认的热门城市
        List<CommonCity> cities = CityDatabase.getCitiesByNames(this, DEFAULT_CITIES);
        allCities = filterDefaultCities(cities);
        if (currentCityList != null) {
            update(currentCityList, allCities);
        }
        loadCityChoices();

        searchResultAdapter = new SearchResultAdapter();
        viewModel = new ViewModelProvider(this).get(WeatherCityManageViewModel.class);
        // Status 1 means the city was accepted. Its weather is refreshed, it becomes the current
        // city, it is added to history, and the response is posted on EventBus before the screen
        // closes. Any other status only shows the response message as a toast.
        viewModel.getHandleData().observe(this, response -> {
            if (response.getStatus() == 1) {
                UserLocationStore.refreshCityWeather(this, response.getCity());
                UserLocationStore.setCurrentCityId(this, response.getCity().getCityId());
                SearchHistory.addHistory(this, response.getCity());
                EventBus.getDefault().post(response);
                finish();
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
    }

    /**
     * 请求定位权限
     */
    private void requestLocationPermission() {
        // After the preference records an earlier request, this returns without asking again, so
        // the user sees no prompt and locating does not start.
        if (PermissionPreferences.INSTANCE.isLocationRequested()) {
            return;
        }
        PermissionHelper.INSTANCE.requestLocationPermission(this, new IPermissionCallback() {
            @Override
            public void onRequestPermissionResult(final PermissionRequest[] allowedPermissions, PermissionRequest[] deniedPermissions,
                                                  boolean alreadyDeniedOnce) {
                // Full grant starts locating. Any denial is reported and refreshes the resident
                // notification. A result with neither allowed nor denied entries does nothing.
                if (allowedPermissions != null && allowedPermissions.length > 0
                        && (deniedPermissions == null || deniedPermissions.length <= 0)) {
                    // 定位权限-允许
                    EventLogger.StatisticHelper.reportEvent("定位权限允许");
                    startLocating();
                } else if (deniedPermissions != null && deniedPermissions.length > 0) {
                    // 定位权限-拒绝
                    EventLogger.StatisticHelper.reportEvent("定位权限拒绝");
                    // 刷新常驻通知
                    NotificationHelper.refreshResidentNotification(ChooseCityActivity.this);
                }
            }
        }, false);
    }

    /**
     * Resets every non-null candidate to unchecked, then checks it if its city id equals any id in
     * cityList. The candidate id must be non-null because equals is called on it. Null or empty
     * lists leave all flags as they were.
     */
    private void update(List<WeatherCityMgrEntity.CityInfo> cityList, List<CommonCity> candidateList) {
        if (cityList == null || candidateList == null || cityList.isEmpty() || candidateList.isEmpty()) {
            return;
        }

        for (CommonCity candidate : candidateList) {
            if (candidate == null) {
                continue;
            }

            candidate.setChecked(false);
            for (WeatherCityMgrEntity.CityInfo userCity : cityList) {
                if (userCity == null) {
                    continue;
                }
                if (candidate.getCityId().equals(userCity.getCityId())) {
                    candidate.setChecked(true);
                    break;
                }
            }
        }
    }

    protected void unregisterCloseReceiver() {
        // Unregistering a receiver that was never registered throws, so the exception is caught
        // and printed instead of crashing onDestroy.
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void registerCloseReceiver() {
        // Registration errors are caught and printed; the screen then works without the close
        // broadcast.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_close_choose_city_activity_calendar2345");
            registerReceiver(closeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideKeyboard() {
        try {
            long currentTime = System.currentTimeMillis();
            // Scroll and move events arrive in bursts. With calls at 0, 100 and 200 ms after a
            // hide, the 100 ms call is dropped and the 200 ms call hides again.
            if (currentTime - lastHideKeyboardTime > 150) {
                lastHideKeyboardTime = currentTime;
                AppUtils.hideKeyboard(this, getCurrentFocus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is removed and the locator paused so neither calls back into a destroyed
        // activity. Search history is saved last, after any history added during this visit.
        unregisterCloseReceiver();
        if (locationHelper != null) {
            locationHelper.pause();
        }
        SearchHistory.saveHistory(this);
    }

    @Override
    public void onFetchSuccess(Pair<WeatherDetailEntity, List<?>> pair) {
    }

    @Override
    public void onFetchFailed() {
    }
}
