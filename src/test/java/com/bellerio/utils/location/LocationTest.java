/*
 * Covers the location helpers without a server. The first test shows the GPS prompt twice. Confirm
 * must start the location settings screen, and close must dismiss the prompt and start nothing. A
 * CityLocator is then resumed and, with no fix available, must call onLocationFailed exactly once.
 * The second test copies the bundled city database and checks that CityMatcher maps province, city
 * and district names to a local city, or returns null when nothing matches.
 */
package com.bellerio.utils.location;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.provider.Settings;

import com.bellerio.R;
import com.bellerio.database.CityDatabase;
import com.bellerio.bean.CommonCity;
import com.bellerio.home.ScreenTaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The GPS prompt opens the location settings or closes; a locate with no fix reports failure; located names match a local city. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Test
    public void gpsPromptAndLocateWithoutFix() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationServiceHelper.showOpenLocationDialog(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(prompt.findViewById(R.id.btn_confirm));
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        // the prompt's close closes it, and opens nothing
        LocationServiceHelper.showOpenLocationDialog(activity);
        prompt = ShadowDialog.getLatestDialog();
        ScreenTaps.tap(prompt.findViewById(R.id.iv_close));
        assertFalse(prompt.isShowing());
        // getNextStartedActivity pops the queue, so the settings intent from the first prompt is
        // already consumed. Null here means the close started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        List<String> heard = new ArrayList<>();
        new CityLocator(activity, new LocationListener() {
            public void onLocationSuccess(CommonCity city) { heard.add(city.getCityZh()); }
            public void onLocationFailed() { heard.add("failed"); }
        }).resume();
        // Runs the locator's posted work so its callback has been delivered before the list is
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals("[failed]", heard.toString()); // the Baidu stand-in never has a fix
    }

    @Test
    public void matchesLocatedNames() {
        Application app = RuntimeEnvironment.getApplication();
        CityDatabase.copyBundledDatabase(app); // as the Application does after consent
        // Names go in with their 省/市/区 suffixes and the match comes back without them, for example
        // 海淀区 → 海淀 and 深圳市 → 深圳.
        assertEquals("海淀", CityMatcher.matchCity(app, "北京市", "北京市", "海淀区", null, null).getCityZh());
        assertEquals("深圳", CityMatcher.matchCity(app, "广东省", "深圳市", "南山区", null, null).getCityZh());
        assertEquals("杭州", CityMatcher.matchCity(app, "浙江省", "杭州市", "西湖区", null, null).getCityZh());
        // A city absent from the bundled database gives null, not some other city.
        assertNull(CityMatcher.matchCity(app, "四川省", "成都市", "武侯区", null, null));
        // Without a district, 深圳市 is not matched, although the same names with 南山区 were. The
        // district therefore takes part in the match.
        assertNull(CityMatcher.matchCity(app, "广东省", "深圳市", null, null, null));
    }
}
