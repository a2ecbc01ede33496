/*
 * Drives a phone-number login with the home screen open on the mine tab, using a StandInServer,
 * and then checks two effects. First, the server recorded a lamp sync request carrying the pass id
 * that the login returned. Second, the stored user information later holds that same pass id. The
 * second wait keeps advancing the main looper's clock, so that delayed work posted by the sync
 * reply gets to run.
 */
package com.bellerio.lamp;

import com.bellerio.bean.UserInformation;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.tab.TabType;
import com.bellerio.task.TestLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** A login on the home screen syncs the device's lamps to the account (S1 /api/lamp/sync); the reply
 * refreshes the stored user info 10 s later. */
@RunWith(RobolectricTestRunner.class)
public class LampSyncTest {

    @Test
    public void loginSyncsLampsAndRefreshesUserInfo() throws Exception {
        StandInServer server = TestLogin.startServer();
        HomeScreens.open(TabType.MINE);
        String passId = TestLogin.login("13800000044");

        // Polls until the server has logged the sync, because the request goes out asynchronously
        // after login and an immediate assertion could race it.
        TestLogin.waitFor(() -> lampSync(server) != null);
        assertNotNull(lampSync(server));
        assertEquals(passId, lampSync(server).get("passid"));

        // the reply, which may still be on its way, posts the refresh 10 s ahead on the main looper's clock
        TestLogin.waitFor(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return UserInformationStore.getUserInformation(RuntimeEnvironment.getApplication()) != null;
        });
        UserInformation info = UserInformationStore.getUserInformation(RuntimeEnvironment.getApplication());
        assertNotNull(info);
        assertEquals(passId, info.getPassId());
    }

    /** The stand-in's record of the app's lamp sync, or null. */
    private static Map<String, String> lampSync(StandInServer server) {
        // Scans the server's recorded requests in order and returns the first whose _route field
        // matches, so a later duplicate sync would be ignored.
        for (Map<String, String> r : server.reports()) {
            if ("/api/lamp/sync".equals(r.get("_route"))) {
                return r;
            }
        }
        return null;
    }
}
