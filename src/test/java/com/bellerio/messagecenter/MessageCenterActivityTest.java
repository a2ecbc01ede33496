package com.bellerio.messagecenter;

import android.view.View;

import com.bellerio.home.HomeScreens;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.messagecenter.view.MessageCenterActivity;
import com.bellerio.task.TestLogin;
import com.bellerio.user.CalendarUserCenterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;

/** Job 52: the message center lists the logged-in user's messages from the server (here the one a sign-in made). */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
        // a login left by an earlier test belongs to an earlier server
        CalendarUserCenterHelper.handleLogout(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void listsTheUsersMessages() throws Exception {
        String passId = TestLogin.login("13800000052");
        ApiProvider.getApiList().sign(passId, null, ApiList.Companion.getApiUrl() + ApiList.URL_SIGN).execute();

        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        for (int i = 0; i < 300 && HomeScreens.findText(root, "签到成功") == null; i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        assertNotNull(HomeScreens.texts(root), HomeScreens.findText(root, "签到成功"));
    }
}
