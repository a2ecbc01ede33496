/*
 * Robolectric tests of the weather tab, each run against a fresh StandInServer with the bundled
 * city database copied in. chooseCurrentCity adds a city on the server and stores it as current.
 * openWeatherTab then records an intent, and the activity that intent names is built and polled
 * until text appears. The tests check the weather texts and hour-strip layout, the add-city
 * button, a retry after a load from a stopped server, and that a daily card on a non-current page
 * opens that page's trend. collect gathers the text of every shown TextView in depth-first order.
 */
package com.bellerio.home.weather;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.bean.CommonCity;
import com.bellerio.data.UserLocationStore;
import com.bellerio.database.CityDatabase;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.task.TestLogin;
import com.bellerio.weather.activity.WeatherCityManageActivity;
import com.bellerio.weather.view.WeatherTrendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather tab shows the current city's weather from S1. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointAppApi();
        // The copy must exist before chooseCurrentCity, whose findCityById lookup reads this
        // database.
        CityDatabase.copyBundledDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheCurrentCitysWeather() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        chooseCurrentCity(app);

        TabShellActivity.Companion.openWeatherTab(app, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The started intent may name TabShellActivity or HomeActivity. The test builds whichever
        // class it names, so either route works.
        Class<? extends Activity> screen = opened.getComponent().getClassName().equals(TabShellActivity.class.getName())
                ? TabShellActivity.class : com.bellerio.home.HomeActivity.class;
        Activity activity = Robolectric.buildActivity(screen, opened).setup().get();
        List<String> texts = new ArrayList<>();
        // Each round advances the looper and then rebuilds the text list from scratch. The loop
        // stops once 小雨 is among the shown texts, or after 2400 rounds.
        for (int i = 0; i < 2400 && !texts.contains("小雨"); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        // containsAll checks presence only, not order or count. On failure, the message prints
        // every text collected.
        assertTrue(texts.toString(), texts.containsAll(List.of("上海", "9", "多云", "11/5°", "小雨", "今天", "明天", "日出", "日落")));
        // the hours share one row: an hour is narrower than the strip
        ViewGroup hours = activity.findViewById(R.id.recyclerView);
        // Each hour narrower than half the strip shows that the hours sit side by side. For
        // example, a 1080-pixel strip needs its first hour under 540 pixels. Requiring more than
        // one child rules out an empty or single-item strip.
        assertTrue(hours.getChildCount() > 1 && hours.getChildAt(0).getWidth() < hours.getWidth() / 2);
        // The absence of 重试 means no error view is showing alongside the loaded weather.
        assertFalse(texts.toString(), texts.contains("重试"));
        // the title bar's add-city button is there to tap, and opens city management
        View addCity = activity.findViewById(R.id.iv_add_city);
        // A width and height above zero make sure the icon is laid out at a tappable size, not
        // only marked visible.
        assertTrue(addCity.isShown() && addCity.getWidth() > 0 && addCity.getHeight() > 0);
        addCity.performClick();
        assertEquals(WeatherCityManageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A failed load shows the error with 重试 in reach; a tap on it loads again, here from the server now reachable. */
    @Test
    public void failedLoadRetries() throws Exception {
        // A second server is started, the app is pointed at it, and then it is stopped, so the
        // first load goes to an address where nothing answers. The setUp server keeps running for
        // the retry.
        StandInServer gone = StandInServer.start(0);
        gone.pointAppApi();
        gone.stop();
        Application app = RuntimeEnvironment.getApplication();
        TabShellActivity.Companion.openWeatherTab(app, null);
        Activity activity = Robolectric.buildActivity(TabShellActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View retry = activity.findViewById(R.id.empty_data_retry_button);
        // Waits up to about a minute for the error view's retry button to appear.
        for (int i = 0; i < 2400 && !retry.isShown(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        List<String> texts = new ArrayList<>();
        // Only the retry button's own subtree is collected, so the word must be inside the button
        // itself.
        collect(retry, texts);
        assertTrue(texts.toString(), texts.contains("重试"));
        // Points the app back at the live setUp server before the tap, so the second load can
        // succeed.
        server.pointAppApi();
        ScreenTaps.tap(retry);
        // The test takes the retry button going hidden as the sign that the reload succeeded.
        for (int i = 0; i < 2400 && retry.isShown(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertFalse(retry.isShown());
    }

    /** On a page other than the current city's (the last added), the 15日天气 card opens that page's own trend. */
    @Test
    @Config(qualifiers = "h1200dp") // the daily card is laid out below the hours
    public void dailyCardOpensItsPagesTrend() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Added before chooseCurrentCity, so this city is not the last one added and its page is
        // not the current city's.
        ApiProvider.getApiList().addCity("101280101", 2, "", "", ApiList.Companion.getApiUrl() + "?c=Weather&m=AddCity").execute();
        chooseCurrentCity(app);
        TabShellActivity.Companion.openWeatherTab(app, null);
        Activity activity = Robolectric.buildActivity(TabShellActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View root = activity.getWindow().getDecorView();
        TestLogin.waitFor(() -> HomeScreens.findText(root, "14~23°") != null); // 广州's page, the first
        ScreenTaps.tap(HomeScreens.findText(root, "14~23°"));
        // The trend activity is built from the intent the card's tap started. The range showing
        // there proves it got that page's data.
        Activity trend = Robolectric.buildActivity(WeatherTrendActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(HomeScreens.texts(trend.getWindow().getDecorView()).contains("14~23°"));
    }

    /** The city chosen before (its database copied): added on S1 and kept as current, as the choose-city page does. */
    public static void chooseCurrentCity(Application app) throws Exception {
        // A null result here, such as when the database was not copied, fails on city.getCityId().
        CommonCity city = CityDatabase.findCityById(app, "101020100", "city", false);
        ApiProvider.getApiList().addCity(city.getCityId(), 2, "", "", ApiList.Companion.getApiUrl() + "?c=Weather&m=AddCity").execute();
        // The steps run in order: the city is added on the server, then refreshed and marked
        // current locally before any weather screen is opened.
        UserLocationStore.refreshCityWeather(app, city);
        UserLocationStore.setCurrentCityId(app, city.getCityId());
    }

    private static void collect(View v, List<String> out) {
        // Every ViewGroup is walked, hidden or not, but text is added only from shown TextViews.
        // Anything under a hidden parent reports isShown false and is skipped.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
