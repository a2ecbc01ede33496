/*
 * Each test gets its own StandInServer, started on a free port and pointed at in setUp, then
 * stopped in tearDown. The first test types a name on the open-fortune page, taps save and waits
 * for the page to finish. It then reads the stored related user from UserInformationStore and
 * checks its name and a positive relatedId. The second test logs in, asks FortuneDataManager for
 * related users, waits for the cached list, and logs out before asserting so the other test runs
 * logged out.
 */
package com.bellerio.activity;

import android.app.Application;
import android.widget.EditText;

import com.bellerio.R;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.CacheHelper;
import com.bellerio.task.TestLogin;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.home.HomeScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A person's name typed on the open-fortune page is sent to S1 and kept as the fortune's person. */
@RunWith(RobolectricTestRunner.class)
public class OpenRelatedFortuneActivityTest {

    /**
     * Assigned in setUp and stopped in tearDown, so no test sees another's server.
     */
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
    public void savesThePersonTheServerOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        OpenRelatedFortuneActivity activity = Robolectric.buildActivity(OpenRelatedFortuneActivity.class).setup().get();
        // the name field's row says what it takes
        assertNotNull(HomeScreens.findText(activity.getWindow().getDecorView(), app.getString(R.string.questioner_name_label)));
        ((EditText) activity.findViewById(R.id.related_user_information_name_edit_view)).setText("张三");
        activity.findViewById(R.id.tv_related_user_info_save).performClick();
        // 2400 rounds of 25 ms cap the wait at about a minute. The page finishing marks that the
        // save reply has been handled.
        for (int i = 0; i < 2400 && !activity.isFinishing(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(activity.isFinishing());
        // The success toast checks that the page finished because the add succeeded.
        assertEquals(app.getString(R.string.related_user_add_success), ShadowToast.getTextOfLatestToast());
        UserInformation person = UserInformationStore.getNotLoginRelatedUser(app);
        assertEquals("张三", person.getName());
        // The next test expects relatedId 0 for the owner, so a positive id marks a related person
        // rather than the owner.
        assertTrue(person.getRelatedId() > 0);
    }

    /** Logged in, the switcher's list holds the owner as relatedId 0, so the user can switch back to their own fortune. */
    @Test
    public void ownerHeadsTheRelatedUsers() throws Exception {
        TestLogin.startServer();
        TestLogin.login("13800000022");
        FortuneDataManager.queryRelatedUsers(RuntimeEnvironment.getApplication(), -1);
        // The cached list stays null until the query's reply is stored, so waiting on null avoids
        // reading before the reply arrives.
        TestLogin.waitFor(() -> CacheHelper.getList("cache_key_related_info", UserInformation.class) != null);
        int first = CacheHelper.getList("cache_key_related_info", UserInformation.class).get(0).getRelatedId();
        // Logout happens before the assert, so a failing assert still leaves no stored login
        // behind.
        CalendarUserCenterHelper.handleLogout(RuntimeEnvironment.getApplication()); // the other test runs logged out
        assertEquals(0, first);
    }
}
