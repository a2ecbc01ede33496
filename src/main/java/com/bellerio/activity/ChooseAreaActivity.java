/*
 * Lists the cities under one leader name in a grid and lets the user pick one. launch puts the
 * leader name and the caller's current city list into extras. onCreate reads them in initViewModel
 * before building the views and grid, which depend on them. Picking a city already in that list
 * broadcasts the close action, posts the city's index and finishes. Any other city goes to the
 * view model's addCity, and the observed result drives the rest. The close receiver is registered
 * in onCreate and removed in onDestroy, where search history is also saved.
 */
package com.bellerio.activity;

import app.init.AppContextHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bellerio.event2.IndexBox;
import com.bellerio.R;
import com.bellerio.adapter.CityAdapter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.CommonCity;
import com.bellerio.data.SearchHistory;
import com.bellerio.data.UserLocationStore;
import com.bellerio.database.CityDatabase;
import com.bellerio.http.entity.WeatherCityMgrEntity;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
import com.bellerio.utils.ClickUtils;
import com.bellerio.utils.CalendarUtils;
import com.bellerio.weather.model.WeatherCityManageViewModel;
import com.rj.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地区
 */
public class ChooseAreaActivity extends CalendarBaseActivity {

    /**
     * Taken from the "leader_name" extra; it selects the cities loaded into the grid and is shown
     * as the heading, blank when null.
     */
    private String leaderName;
    private String title;

    private WeatherCityManageViewModel viewModel;
    private GridView cityGrid;
    private CityAdapter cityAdapter;
    /**
     * Taken from the "current_city_list" extra and may be null; then findCityIndex returns -1 for
     * every city, so each pick is sent to addCity.
     */
    private List<WeatherCityMgrEntity.CityInfo> currentCityList;

    /**
     * Finishes this screen when the shared close action arrives. ChooseDistrictActivity listens
     * for the same action, so one broadcast closes every open choose screen.
     */
    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("action_close_choose_city_activity_calendar2345".equals(intent.getAction())) {
                finish();
            }
        }
    };

    /**
     * 查找城市在城市列表里的位置
     */
    private int findCityIndex(CommonCity commonCity) {
        // Linear scan by city id that returns the first match, so with duplicate ids the lowest
        // index wins. For example, with ids [A, B, C], picking B returns 1.
        if (currentCityList != null && currentCityList.size() > 0) {
            for (int i = 0; i < currentCityList.size(); i++) {
                WeatherCityMgrEntity.CityInfo cityInfo = currentCityList.get(i);
                if (commonCity.getCityId().equals(cityInfo.getCityId())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * 添加城市
     *
     * @param commonCity 城市对象
     */
    private void selectCity(CommonCity commonCity) {
        if (commonCity == null) {
            return;
        }

        int index = findCityIndex(commonCity);
        // City already present: nothing is added. Every choose screen is closed, and the city's
        // position is posted wrapped in IndexBox for an EventBus subscriber.
        if (index >= 0) {
            AppContextHolder.getContext().sendBroadcast(new Intent("action_close_choose_city_activity_calendar2345"));
            EventBus.getDefault().post(new IndexBox(index));
            finish();
        } else {
            // New city: the outcome comes back later through getHandleData, observed in
            // initViewModel, not from this call.
            viewModel.addCity(commonCity, false);
        }
    }

    /**
     * Must run before initViews and initCityGrid, because they read the title and leaderName set
     * here.
     */
    private void initViewModel(Intent intent) {
        if (intent != null) {
            this.leaderName = intent.getStringExtra("leader_name");
            this.currentCityList = intent.getParcelableArrayListExtra("current_city_list");
        }
        this.title = getString(R.string.choose_district);

        viewModel = new ViewModelProvider(this).get(WeatherCityManageViewModel.class);
        // The observer is tied to this activity's lifecycle. Status 1 takes the success path; any
        // other status shows the response message as a toast and leaves the screen open so the
        // user can pick again.
        viewModel.getHandleData().observe(this, response -> {
            if (response.getStatus() == 1) {
                // On success it records history, posts the response, broadcasts close and
                // refreshes the city's weather, then finishes this screen too.
                SearchHistory.addHistory(this, response.getCity());
                EventBus.getDefault().post(response);
                AppContextHolder.getContext().sendBroadcast(new Intent("action_close_choose_city_activity_calendar2345"));
                UserLocationStore.refreshCityWeather(this, response.getCity());
                finish();
            } else {
                ToastUtils.show(response.getMsg());
            }
        });
    }

    private void initViews(Bundle savedInstanceState) {
        TextView titleView = findViewById(R.id.activity_top_title_main);
        titleView.setText(title);

        cityGrid = findViewById(R.id.choose_district_area_grid);

        findViewById(R.id.activity_top_title_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

        TextView provinceNameView = findViewById(R.id.choose_district_area_name_view);
        provinceNameView.setText(leaderName == null ? "" : leaderName);
    }

    private void initCityGrid() {
        // The grid is filled from CityDatabase for leaderName, which may be null if the extra was
        // missing.
        ArrayList<CommonCity> cityInfoArrayList = CityDatabase.getCitiesByLeader(this, leaderName);
        cityAdapter = new CityAdapter(this, cityInfoArrayList);
        cityGrid.setAdapter(cityAdapter);
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps that ClickUtils reports as too fast are dropped, so a double tap does not
                // call selectCity twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                CommonCity city = cityAdapter.getItem(position);
                if (city != null) {
                    selectCity(city);
                }
            }
        });
    }

    /**
     * The extra keys here must match those read in initViewModel.
     */
    public static void launch(Context context, String leaderName, List<WeatherCityMgrEntity.CityInfo> cityList) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("leader_name", leaderName);
        extras.put("current_city_list", cityList);
        CalendarUtils.startActivity(context, ChooseAreaActivity.class, extras);
    }

    protected void registerCloseReceiver() {
        // A registration failure is printed and swallowed so onCreate still completes.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("action_close_choose_city_activity_calendar2345");
            registerReceiver(closeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void unregisterCloseReceiver() {
        // Exceptions are swallowed, which covers unregistering a receiver whose registration had
        // failed.
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_area);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));

        // Order matters: the extras and title must be read before the views and grid use them.
        initViewModel(getIntent());
        initViews(savedInstanceState);
        initCityGrid();

        registerCloseReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterCloseReceiver();
        // Persists the entries collected by addHistory during this screen's life.
        SearchHistory.saveHistory(this);
    }
}
