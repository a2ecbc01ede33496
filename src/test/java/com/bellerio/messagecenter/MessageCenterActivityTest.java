package com.bellerio.messagecenter;

import android.view.View;
import android.widget.TextView;

import com.bellerio.R;

import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Job 52: the message center lists the logged-in user's messages from the server (here the one a sign-in made) and marks them read. */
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
        View row = HomeScreens.findText(root, "签到成功");
        assertNotNull(HomeScreens.texts(root), row);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        assertTrue("the message lies on the screen", row.getHeight() > 0 && at[1] + row.getHeight() <= root.getHeight());

        // the read step: a tap on the words 全部已读 marks the message read, and the title drops its unread count
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("消息中心(1)", title.getText().toString());
        ScreenTaps.tap(HomeScreens.findText(root, "全部已读"));
        for (int i = 0; i < 300 && !"消息中心".equals(title.getText().toString()); i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        assertEquals("消息中心", title.getText().toString());
    }
}
