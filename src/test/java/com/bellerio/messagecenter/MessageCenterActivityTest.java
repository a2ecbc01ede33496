/*
 * Logs a user in against a StandInServer and triggers a sign-in so the server holds one message.
 * It then checks the mine tab's unread badge, the message center list, and the mark-all-read
 * action. The test waits in polling loops that sleep and idle, because replies arrive on other
 * threads and their UI updates run only when the looper is idled. Each test starts its own server
 * and logs out any earlier login before running.
 */
package com.bellerio.messagecenter;

import android.view.View;
import android.widget.TextView;

import com.bellerio.R;

import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.home.tab.TabType;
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
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The message center lists the logged-in user's messages from the server (here the one a sign-in made), counted on the mine tab, and marks them read. */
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
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn
    public void listsTheUsersMessages() throws Exception {
        String passId = TestLogin.login("13800000052");
        // The sign call runs synchronously through execute(), so its message exists on the server
        // before any screen asks for it.
        ApiProvider.getApiList().sign(passId, null, ApiList.Companion.getApiUrl() + ApiList.URL_SIGN).execute();
        // the home screen's mine tab counts it on a small badge that leaves the tab's word 我的 whole
        View tabs = HomeScreens.open(TabType.MINE).findViewById(R.id.home_activity_tab_layout);
        MessageCenter.INSTANCE.fetchSwitchAndUnread(); // as the tab asks on a visit (its first answer may beat the tab bar's rebuild)
        TextView[] word = new TextView[1];
        // The one-element array lets the lambda keep the found tab word for use after the wait.
        // The condition needs both the word and a visible badge in the same parent view.
        TestLogin.waitFor(() -> (word[0] = (TextView) HomeScreens.findText(tabs, "我的")) != null
                && ((View) word[0].getParent()).findViewById(R.id.home_tab_view_sign_text).isShown());
        HomeScreens.idle(); // its layout
        TextView badge = ((View) word[0].getParent()).findViewById(R.id.home_tab_view_sign_text);
        assertEquals("1", badge.getText().toString());
        // Makes two layout checks. The tab word must be at least one line tall, so it is not
        // clipped, and the badge's bottom must be at or above the word's top, so it does not
        // overlap the word.
        assertTrue(word[0].getHeight() >= word[0].getLineHeight() && badge.getBottom() <= word[0].getTop());

        MessageCenterActivity page = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View root = page.getWindow().getDecorView();
        // Polls up to 300 rounds of 200 ms, about a minute, for the fetched list to show the
        // sign-in message.
        for (int i = 0; i < 300 && HomeScreens.findText(root, "签到成功") == null; i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        View row = HomeScreens.findText(root, "签到成功");
        assertNotNull(HomeScreens.texts(root), row);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // at[1] is the row's top in window coordinates, and that top plus the row's height must
        // fit within the decor view's height for the row to count as on screen.
        assertTrue("the message lies on the screen", row.getHeight() > 0 && at[1] + row.getHeight() <= root.getHeight());

        // the read step: a tap on the words 全部已读 marks the message read, and the title drops its unread count
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals("消息中心(1)", title.getText().toString());
        ScreenTaps.tap(HomeScreens.findText(root, "全部已读"));
        // Uses the same one-minute poll, which ends once the title has lost its count in brackets.
        for (int i = 0; i < 300 && !"消息中心".equals(title.getText().toString()); i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        assertEquals("消息中心", title.getText().toString());
    }
}
