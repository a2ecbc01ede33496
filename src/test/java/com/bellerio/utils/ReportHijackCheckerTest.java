/*
 * Writes the cached hijack-report switch before the checker runs. The switch gives a 1000 ms
 * timeout, "/m/pay" in the check list and "trusted.example" in the white list. The test then feeds
 * URLs to ReportHijackChecker and counts the reports the local server receives. waitForReport
 * polls the server's list and returns the latest report. The main looper is advanced by hand so
 * the delayed check fires without a real one-second wait.
 */
package com.bellerio.utils;

import android.os.Looper;

import com.bellerio.home.CacheHelper;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The hijack report's rules with the switch S1 sends (timeout, check list, white list, cached as the
 * switch fetch stores it): a page on another host is reported at once unless white-listed; a checked page on the
 * app's own host is reported only when it is still open after the timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportHijackCheckerTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointAppApi();
        // Stored under the key the switch fetch uses, before any checkHijacked call, so the
        // checker reads these rules.
        CacheHelper.putCache("cache_key_report_hijack_switch", JsonParser.parseString(
                "{\"ver\":\"2\",\"data\":{\"timeout\":1000,\"checkList\":[\"/m/pay\"],\"whiteList\":[\"trusted.example\"],\"switch\":1}}"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportsByHostListsAndTimeout() throws Exception {
        ReportHijackChecker checker = new ReportHijackChecker();
        // A white-listed host produces no report, which the count of 1 below confirms.
        checker.checkHijacked("http://trusted.example/a");
        checker.checkHijacked("http://evil.example/b");
        assertEquals("http://evil.example/b", waitForReport(1).get("currentPageUrl"));

        String pay = server.baseUrl() + "/m/pay/index.html";
        checker.checkHijacked(pay);
        // The sleep gives any immediate send time to arrive. Still having one report shows the
        // checked page on the app's own host was not reported at once.
        Thread.sleep(300);
        assertEquals(1, server.reports().size());
        // Advancing the looper by one second reaches the 1000 ms timeout, so the delayed check
        // runs with the pay page still current and sends its report.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Map<String, String> late = waitForReport(2);
        assertEquals(pay, late.get("currentPageUrl"));
        // lastPageUrl is the URL checked just before the pay page, which here is the evil.example
        // page.
        assertEquals("http://evil.example/b", late.get("lastPageUrl"));
    }

    private Map<String, String> waitForReport(int count) throws Exception {
        // Polls for up to 1200 × 50 ms, about 60 s, and stops as soon as count reports exist.
        for (int i = 0; i < 1200 && server.reports().size() < count; i++) {
            Thread.sleep(50);
        }
        // Equality also fails the test if more reports than expected arrived.
        assertEquals(count, server.reports().size());
        return server.reports().get(count - 1);
    }
}
