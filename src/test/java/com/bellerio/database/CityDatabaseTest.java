/*
 * Copies the bundled city.db into place and runs the choose-city queries against it. The queries
 * cover province and municipality lookups, pinyin prefixes, bare LIKE wildcards and the leader
 * listing. The names helper reduces results to their Chinese city names for list comparisons.
 */
package com.bellerio.database;

import android.app.Application;

import com.bellerio.bean.CommonCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The choose-city search rules over the bundled city.db. */
@RunWith(RobolectricTestRunner.class)
public class CityDatabaseTest {

    @Test
    public void searchRules() {
        Application app = RuntimeEnvironment.getApplication();
        // Must run before the queries below, which read the copied database.
        CityDatabase.copyBundledDatabase(app);
        // a province name gives the cities that head their own area
        List<String> guangdong = names(CityDatabase.suggestCities(app, "广东", 0));
        // Exactly three results, so no other entry under this province heads its own area in the
        // bundled data.
        assertEquals(3, guangdong.size());
        assertTrue(guangdong.containsAll(List.of("广州", "深圳", "佛山")));
        // a municipality gives its districts (province = leader), the city itself first
        assertEquals(List.of("北京", "朝阳", "海淀"), names(CityDatabase.suggestCities(app, "北京", 0)));
        // pinyin prefix
        assertEquals(List.of("深圳", "上海"), names(CityDatabase.suggestCities(app, "sh", 0)).subList(0, 2));
        // a bare LIKE wildcard matches nothing
        assertTrue(CityDatabase.suggestCities(app, "%", 0).isEmpty());
        // The underscore is LIKE's single-character wildcard. It must also match nothing, rather
        // than every one-character name.
        assertTrue(CityDatabase.searchCities(app, "_", 0).isEmpty());
        // a district lists under its leader with the leader first
        assertEquals("北京", CityDatabase.getCitiesByLeader(app, "北京").get(0).getCityZh());
    }

    /**
     * Keeps the order of the results, so the list equality checks above also check their order.
     */
    private static List<String> names(List<CommonCity> cities) {
        List<String> out = new ArrayList<>();
        for (CommonCity c : cities) {
            out.add(c.getCityZh());
        }
        return out;
    }
}
