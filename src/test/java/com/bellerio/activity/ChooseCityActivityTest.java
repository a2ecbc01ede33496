/*
 * Robolectric tests of the city chooser, each run with a fresh StandInServer and the bundled city
 * database copied into place. The first test reads the hot and province grids through their
 * adapters and walks from a province into ChooseDistrictActivity and back. It then checks that
 * search text hides the grids and reports no match, and finally taps a hot city and waits for the
 * chooser to finish and store it. The second test seeds the search history with a city the
 * database lacks and checks that tapping it removes it from the hot grid.
 */
package com.bellerio.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.bean.CommonCity;
import com.bellerio.bean.SearchCityEntity;
import com.bellerio.cache.InfoDiskCache;
import com.bellerio.data.SearchHistory;
import com.bellerio.data.UserLocationStore;
import com.bellerio.database.CityDatabase;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The hot cities and provinces come from the bundled city.db; a province opens its cities; a tap adds the city on S1. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCityActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // A new server per test, stopped in tearDown, so no server state carries over between
        // tests.
        server = StandInServer.start(0);
        server.pointAppApi();
        // what the Application does after consent
        CityDatabase.copyBundledDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsHotCitiesAndAddsTheTappedOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<ChooseCityActivity> controller =
                Robolectric.buildActivity(ChooseCityActivity.class).setup();
        ChooseCityActivity activity = controller.get();

        GridView hot = activity.findViewById(R.id.choose_city_popular_grid);
        List<String> hotNames = names(hot);
        // containsAll checks membership only, so order and extra hot cities don't matter; the list
        // is printed if the check fails.
        assertTrue(hotNames.toString(), hotNames.containsAll(List.of("北京", "上海", "广州", "深圳")));
        GridView provinces = activity.findViewById(R.id.choose_city_province_grid);
        assertTrue(names(provinces).toString(), names(provinces).contains("广东"));

        // a province opens its cities: a tap on one opens its districts under it, and back closes that page
        int gd = names(provinces).indexOf("广东");
        // The position doubles as the item id, and no item view is passed.
        provinces.performItemClick(null, gd, gd);
        Intent next = shadowOf(activity).getNextStartedActivity();
        ChooseDistrictActivity page = Robolectric.buildActivity(ChooseDistrictActivity.class, next).setup().get();
        ScreenTaps.tap(HomeScreens.findText(page.getWindow().getDecorView(), "广州"));
        assertTrue(page.findViewById(R.id.expand_city_item_container).isShown());
        ScreenTaps.tap(page.findViewById(R.id.activity_top_title_back));
        assertTrue(page.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // past the chooser's fast-click guard

        // typing hides the hot and province grids; a name that is no city says so
        EditText search = activity.findViewById(R.id.choose_search_edit_view);
        // Text that names no city; setText fires the search listener at once, so the hot grid is
        // already hidden on the next line.
        search.setText("鱍鱍");
        assertFalse(hot.isShown());
        String none = activity.getString(R.string.choose_city_no_result);
        assertTrue(AlmanacScreens.waitForText(activity, none).contains(none));
        search.setText("");
        assertTrue(hot.isShown());

        int pos = hotNames.indexOf("广州");
        hot.performItemClick(null, pos, pos);
        // Polls up to 2400 rounds of 25 ms, about 60 seconds, for the chooser to finish after the
        // tap; if it never does, the latest toast text becomes the failure message.
        for (int i = 0; i < 2400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), activity.isFinishing());
        // The stored id must be the one the Guangzhou entry carries.
        assertEquals("101280101", UserLocationStore.getCurrentCityId(app));
    }

    @Test
    public void removedHistoryCityStaysGone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a searched city that city.db no longer knows is the only one in the stored history
        CommonCity old = new CommonCity();
        old.setCityId("101999999");
        old.setCityZh("旧城");
        // The history is written as a one-element JSON array under the cache key and then loaded,
        // so the chooser shows that city among the hot cities when it is created.
        InfoDiskCache.putString(app, "lru_search_history_data_key", new JSONArray().put(old.toJSONObject()).toString());
        SearchHistory.loadHistory(app);
        ChooseCityActivity activity = Robolectric.buildActivity(ChooseCityActivity.class).setup().get();
        GridView hot = activity.findViewById(R.id.choose_city_popular_grid);
        int pos = names(hot).indexOf("旧城");
        assertTrue(names(hot).toString(), pos >= 0);

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // past the chooser's fast-click guard
        hot.performItemClick(null, pos, pos); // not in city.db: it is taken out of the history
        // The grid is read again after the click, so this checks that the adapter's data changed.
        assertFalse(names(hot).toString(), names(hot).contains("旧城"));
    }

    private static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        // Every adapter item is assumed to be a SearchCityEntity; any other type would fail the
        // cast.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((SearchCityEntity) grid.getAdapter().getItem(i)).getCityName());
        }
        return out;
    }
}
