/*
 * Runs WeatherCityManageActivity against a local StandInServer and checks what the page shows.
 * setUp points the app's API at the server and copies the bundled city database before any test
 * runs. Each test adds cities through the same add-city call the app uses, builds the activity,
 * then polls the view tree with waitForText until an expected string appears. tearDown stops the
 * server after each test.
 */
package com.bellerio.weather.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.CommonCity;
import com.bellerio.database.CityDatabase;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.weather.WeatherIconHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The city management page lists the cities followed on S1 with their weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCityManageActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port for each test.
        server = StandInServer.start(0);
        server.pointAppApi();
        // what the Application does after consent: the names come from city.db
        CityDatabase.copyBundledDatabase(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheFollowedCities() throws Exception {
        // two cities added before, as the choose-city page adds them
        for (String id : new String[]{"101010100", "101020100"}) {
            // The add-city calls run before the activity is built, so both cities are already
            // followed when the page asks for its list.
            ApiProvider.getApiList().addCity(id, 2, "", "", ApiList.Companion.getApiUrl() + "?c=Weather&m=AddCity").execute();
        }
        WeatherCityManageActivity activity = Robolectric.buildActivity(WeatherCityManageActivity.class).setup().get();
        // Waits for the last of the expected texts, so both rows have drawn before the whole set
        // is checked.
        List<String> texts = waitForText(activity, "5~11°");
        assertTrue(texts.toString(), texts.containsAll(List.of("北京", "晴", "-4~6°", "上海", "多云", "5~11°")));
        // the edit button says what it does and turns to done
        TextView right = activity.findViewById(R.id.tv_right);
        // The right-hand title button starts on the edit label, and one click switches it to the
        // done label; both are compared against string resources, not literal text.
        assertEquals(activity.getString(R.string.weather_mode_edit), right.getText().toString());
        right.performClick();
        assertEquals(activity.getString(R.string.weather_mode_done), right.getText().toString());
    }

    @Test
    public void listsTheFollowedCitiesWhenTheLocatedCityIsNotFollowed() throws Exception {
        ApiProvider.getApiList().addCity("101010100", 2, "", "", ApiList.Companion.getApiUrl() + "?c=Weather&m=AddCity").execute();
        // The located city gets an id that was never added, so the page must still list the
        // followed city when the selected city is not one of them.
        CommonCity located = new CommonCity();
        located.setCityId("101280101");
        WeatherIconHelper.INSTANCE.setSelectedCity(located);
        try {
            List<String> texts = waitForText(Robolectric.buildActivity(WeatherCityManageActivity.class).setup().get(), "北京");
            assertTrue(texts.toString(), texts.contains("北京"));
        } finally {
            // WeatherIconHelper.INSTANCE is shared by all tests, so the selected city is cleared
            // even when the assertion fails.
            WeatherIconHelper.INSTANCE.setSelectedCity(null);
        }
    }

    /** Runs the page until the given text shows (or about a minute passes) and returns the texts on screen. */
    private static List<String> waitForText(WeatherCityManageActivity activity, String text) throws InterruptedException {
        List<String> texts = new ArrayList<>();
        // Each pass sleeps 25 ms for background work, runs main-looper tasks due within the next
        // 50 ms, then rebuilds the list from scratch so texts that vanished do not linger; the
        // loop ends as soon as the text is present.
        for (int i = 0; i < 2400 && !texts.contains(text); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            texts.clear();
            collect(activity.getWindow().getDecorView(), texts);
        }
        // On timeout the last snapshot comes back without the text, and the caller's assertion
        // prints it.
        return texts;
    }

    private static void collect(View v, List<String> out) {
        // isShown also checks every ancestor's visibility, so text inside a hidden container is
        // left out.
        if (v instanceof TextView && v.isShown()) {
            out.add(((TextView) v).getText().toString());
        }
        // Walks children depth-first in child order, so texts are collected in layout order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
