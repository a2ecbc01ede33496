/*
 * Lists the leader groups of one province in an expandable list and lets the user pick a city from
 * them. launch passes the province name and the caller's current city list as extras. onCreate
 * reads them in initViewModel before building the views and list. A pick arrives through the
 * adapter's OnCitySelectedListener. A city already in the list broadcasts the close action, posts
 * its index and finishes; any other city goes to the view model's addCity, whose observed result
 * drives the rest. The close receiver lives from onCreate to onDestroy, where search history is
 * also saved.
 */
package com.bellerio.activity;

import app.init.AppContextHolder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bellerio.event2.IndexBox;
import com.bellerio.R;
import com.bellerio.adapter.ExpandCityAdapter;
import com.bellerio.app.CalendarBaseActivity;
import com.bellerio.bean.CommonCity;
import com.bellerio.data.SearchHistory;
import com.bellerio.data.UserLocationStore;
import com.bellerio.database.CityDatabase;
import com.bellerio.http.entity.WeatherCityMgrEntity;
import com.bellerio.utils.OnLimitClickListener;
import com.bellerio.utils.LimitClickWrapper;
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
public class ChooseDistrictActivity extends CalendarBaseActivity {

    /**
     * Taken from the "province_name" extra; it selects the leader groups, is handed to the
     * adapter, and is shown as the heading, blank when null.
     */
    private String provinceName;
    private String title;

    private WeatherCityManageViewModel viewModel;
    private ListView provinceList;
    private ExpandCityAdapter expandAdapter;
    /**
     * Taken from the "current_city_list" extra and may be null; then no city matches and every
     * pick goes to addCity.
     */
    private List<WeatherCityMgrEntity.CityInfo> currentCityList;

    /**
     * Finishes this screen on the shared close action that ChooseAreaActivity also listens for, so
     * one broadcast closes both.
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
     * 添加城市
     *
     * @param commonCity 城市对象
     */
    private void selectCity(CommonCity commonCity) {
        if (commonCity == null) {
            return;
        }

        int index = findCityIndex(commonCity);
        // City already present: every choose screen is closed and its position is posted in
        // IndexBox, with no view-model call.
        if (index >= 0) {
            AppContextHolder.getContext().sendBroadcast(new Intent("action_close_choose_city_activity_calendar2345"));
            EventBus.getDefault().post(new IndexBox(index));
            finish();
        } else {
            // New city: the result is delivered later through getHandleData, observed in
            // initViewModel.
            viewModel.addCity(commonCity, false);
        }
    }

    /**
     * Must run before initViews and initProvinceList, which read the title and provinceName set
     * here.
     */
    private void initViewModel(Intent intent) {
        if (intent != null) {
            provinceName = intent.getStringExtra("province_name");
            currentCityList = intent.getParcelableArrayListExtra("current_city_list");
        }
        title = getString(R.string.choose_district);

        viewModel = new ViewModelProvider(this).get(WeatherCityManageViewModel.class);
        // Status 1 means success. Any other status shows the response message as a toast and keeps
        // the screen open.
        viewModel.getHandleData().observe(this, response -> {
            if (response.getStatus() == 1) {
                // On success it records history, posts the response, closes all choose screens,
                // refreshes the city's weather and finishes.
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

        provinceList = findViewById(R.id.choose_district_province_list);

        findViewById(R.id.activity_top_title_back).setOnClickListener(new LimitClickWrapper(new OnLimitClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }));

        TextView provinceNameView = findViewById(R.id.choose_district_province_name_view);
        provinceNameView.setText(provinceName == null ? "" : provinceName);
    }

    private void initProvinceList() {
        // Leader names for provinceName come from CityDatabase; the true flag is passed through as
        // given.
        ArrayList<String> leaderList = CityDatabase.getLeadersByProvince(this, provinceName, true);
        expandAdapter = new ExpandCityAdapter(this, leaderList, provinceName);
        provinceList.setAdapter(expandAdapter);
        // Selections come from the adapter's callback rather than a list item click.
        expandAdapter.setOnCitySelectedListener(new ExpandCityAdapter.OnCitySelectedListener() {
            @Override
            public void onCitySelected(CommonCity city) {
                selectCity(city);
            }
        });
    }

    /**
     * The extra keys here must match those read in initViewModel.
     */
    public static void launch(Context context, String provinceName, List<WeatherCityMgrEntity.CityInfo> cityList) {
        HashMap<String, Object> extras = new HashMap<>();
        extras.put("province_name", provinceName);
        extras.put("current_city_list", cityList);
        CalendarUtils.startActivity(context, ChooseDistrictActivity.class, extras);
    }

    /**
     * 查找城市在城市列表里的位置
     */
    private int findCityIndex(CommonCity commonCity) {
        // Linear scan by city id that returns the first match; for example, ids [A, B, C] with B
        // picked gives 1.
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
        // Exceptions are swallowed, which covers a receiver that was never registered.
        try {
            unregisterReceiver(closeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_district);
        enableTranslucentStatusBar();
        setClipPaddingView(findViewById(R.id.activity_title_bar));

        // Order matters: the extras and title must be read before the views and list use them.
        initViewModel(getIntent());
        initViews(savedInstanceState);
        initProvinceList();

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
