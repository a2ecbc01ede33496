/*
 * Logs in through TestLogin and checks what CalendarUserCenterHelper then reads back. It must
 * report the user as logged in, with the phone number used for the login. handleLogout must then
 * clear both the logged-in state and the stored pass id. setUp runs handleLogout before each test,
 * so every test begins logged out.
 */
package com.bellerio.user;

import android.app.Application;

import com.bellerio.task.TestLogin;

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

/** Login through the facade (user center pages → S2) stores the pass id and phone; logout clears them. */
@RunWith(RobolectricTestRunner.class)
public class CalendarUserCenterHelperTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
        // the stored login outlives a test in this process
        CalendarUserCenterHelper.handleLogout(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginStoresUserAndLogoutClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String passId = TestLogin.login("13800000053");
        // login returns the pass id the server issued. An empty value would mean no login was
        // stored.
        assertFalse(passId.isEmpty());
        assertTrue(CalendarUserCenterHelper.isLoggedIn(app));
        assertEquals("13800000053", CalendarUserCenterHelper.getLoginPhone(app));

        CalendarUserCenterHelper.handleLogout(app);
        assertFalse(CalendarUserCenterHelper.isLoggedIn(app));
        // After logout the pass id reads back as the empty string, not null.
        assertEquals("", CalendarUserCenterHelper.getLoginPassId(app));
    }
}
