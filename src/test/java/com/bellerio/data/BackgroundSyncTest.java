/*
 * Starts a StandInServer before each test and stops it after. The test runs the startup switch
 * load and CalendarSyncManager.fetchAll, then polls the main looper until both the custom calendar
 * switch and the user-center update number are stored. The asserted values match what the server
 * replies with.
 */
package com.bellerio.data;

import android.app.Application;
import android.os.Looper;

import com.bellerio.home.HomeSwitchManager;
import com.bellerio.utils.preferences.SwitchPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The startup sync stores the server's switches and the day data's user-center update number. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointAppApi();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storesSwitchesAndDayData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The switch must start off, so finding it on afterwards shows that the sync wrote it.
        assertFalse(SwitchPreferences.INSTANCE.isCustomCalendarOn());

        HomeSwitchManager.INSTANCE.loadStartupSwitch(false);
        CalendarSyncManager.fetchAll(app);
        // The two results are stored by separate requests, so the loop waits for both. 1200 rounds
        // of at least 50 ms is about a minute.
        for (int i = 0; i < 1200 && (UserInformationStore.getUcUpdateNum(app) == 0 || !SwitchPreferences.INSTANCE.isCustomCalendarOn()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        // the stand-in's StartSwitch: customCalendarSwitch 1; GetCalendarDayNew: updateNum 1, config ver "1"
        assertTrue(SwitchPreferences.INSTANCE.isCustomCalendarOn());
        assertEquals(1, UserInformationStore.getUcUpdateNum(app));
        assertEquals("1", AppConfigStore.getMainConfig(app));
    }
}
