/*
 * Checks the mine tab of the home screen against the server shared by TestLogin: what a logged-in
 * user sees, the level-up dialog, the tools entry and the logged-out login prompt. Each test logs
 * out first in setUp, then logs in through TestLogin if it needs a user. Answers come in
 * asynchronously, so the tests poll by sleeping and running HomeScreens.idle() until the view they
 * wait for is shown, for at most 300 × 200 ms = 60 s. Layout checks compare window positions from
 * getLocationInWindow.
 */
package com.bellerio.home.mine;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.WebViewActivityTest;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.HomeSwitchManager;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.home.tab.TabType;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.task.TestLogin;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.preferences.CommonSwitchStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** For a logged-in user the mine tab shows the login phone and the property card the server sends, and a level-up. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Before
    public void setUp() throws Exception {
        TestLogin.startServer(); // one for the run, never stopped (TestLogin)
        // a login left by an earlier test belongs to an earlier server
        CalendarUserCenterHelper.handleLogout(RuntimeEnvironment.getApplication());
    }

    /**
     * isShown is true only when the view and all its ancestors are visible and attached, so a
     * hidden card or an unbuilt tab both count as not shown.
     */
    private static boolean coinCardShown(View root) {
        View coin = root.findViewById(R.id.tv_coin);
        return coin != null && coin.isShown();
    }

    @Test
    public void showsUserAndPropertyCard() throws Exception {
        TestLogin.login("13800000051");
        HomeActivity home = HomeScreens.open(TabType.MINE);
        View root = home.getWindow().getDecorView();
        // Each round sleeps so the network reply can arrive, then idles so the main thread can
        // apply it to the views.
        for (int i = 0; i < 300 && !coinCardShown(root); i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        assertNotNull(HomeScreens.findText(root, "13800000051"));
        assertTrue(coinCardShown(root));
        // the server's coin balance (a new user has none)
        assertEquals("0", ((TextView) root.findViewById(R.id.tv_coin)).getText().toString());

        // The member card is polled on its own because its reply may come later than the coin
        // card's.
        for (int i = 0; i < 300 && !shown(root.findViewById(R.id.rl_not_vip)); i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        // the server's member card for a user who is no member yet offers membership
        assertTrue(shown(root.findViewById(R.id.rl_not_vip)));
        // the header's line 天天老黄历… stays above the cards that the tab pulls up under the header
        int[] line = new int[2], cards = new int[2];
        View days = root.findViewById(R.id.tv_use_app_days);
        days.getLocationInWindow(line);
        root.findViewById(R.id.rv_minetab).getLocationInWindow(cards);
        // Index 1 is the y coordinate, so the bottom of the days line (its top plus its height)
        // must not lie below the top of the list.
        assertTrue(line[1] + days.getHeight() <= cards[1]);
        // the merit centre card tells the user's merit
        for (int i = 0; i < 300 && !HomeScreens.texts(root).matches("(?s).*我的功德 \\d+.*"); i++) {
            Thread.sleep(200);
            HomeScreens.idle();
        }
        assertTrue(HomeScreens.texts(root), HomeScreens.texts(root).matches("(?s).*我的功德 \\d+.*"));
        // its rows start inside the card, their first character whole
        View entry = HomeScreens.findText(root, "（示例）做任务得功德");
        entry.getLocationInWindow(line);
        ((View) entry.getParent()).getLocationInWindow(cards);
        // Index 0 is x: the row's text must start to the right of its parent's left edge, not at
        // it or before it.
        assertTrue(line[0] > cards[0]);
        // the member card's words start no nearer the card's edge than those rows
        for (String words : new String[]{"天天老黄历会员", "开通会员，免广告、解锁运势"}) {
            View text = HomeScreens.findText(root, words);
            // The cards array is reused here for the text's own position, while line still holds
            // the row's x from above.
            text.getLocationInWindow(cards);
            // The left padding is added because the visible words start inside the view's padding,
            // not at the view's own edge.
            assertTrue(words, cards[0] + text.getPaddingLeft() >= line[0]);
        }
    }

    /**
     * Opens the mine tab; the member guide that a first visit shows over the tab once the member card is cached
     * (here as soon as an earlier test's reply or this one's comes) takes the first tap, so it is tapped away first.
     */
    private static HomeActivity openMineTab() {
        HomeActivity home = HomeScreens.open(TabType.MINE);
        View guide = home.findViewById(R.id.ll_mine_member_guide);
        // The guide is tapped only when it is shown, since on a later visit or without a cached
        // card it is not there to take the tap.
        if (guide.isShown()) {
            ScreenTaps.tap(guide);
        }
        return home;
    }

    /**
     * Null counts as not shown, so polling loops can call this before the view is inflated.
     */
    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    /** After a sign-in lifts the user a level, the mine tab shows the level-up dialog with the level's name. */
    @Test
    public void levelUpDialogNamesTheLevel() throws Exception {
        String passId = TestLogin.login("13800000050");
        // day 1's sign-in merit lifts a new user to the stand-in's level 2, 善信
        ApiProvider.getApiList().sign(passId, null, ApiList.Companion.getHost() + "?c=Sign&m=Sign").execute();
        HomeActivity home = HomeScreens.open(TabType.MINE);
        // A one-element array lets the lambda below store the fragment it finds, since a lambda
        // can only capture effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        TestLogin.waitFor(() -> (dialog[0] = (DialogFragment) home.getFragmentManager().findFragmentByTag("UserUpgradeInfo")) != null);
        // The fragment can be found before its dialog is laid out; idling first lets its views be
        // filled before they are read.
        HomeScreens.idle();
        assertTrue(dialog[0] != null && dialog[0].isAdded());
        assertEquals("善信", ((TextView) dialog[0].getDialog().findViewById(R.id.tv_level_name)).getText().toString());
    }

    /** 工具合集 opens the tools page whose path the server's common switch gives. */
    @Test
    public void toolsEntranceOpensItsPage() throws Exception {
        HomeSwitchManager.INSTANCE.loadCommonSwitch(false);
        // The tab would take the tools path when it is tapped, so the test waits until the loaded
        // switch holds a non-empty one.
        TestLogin.waitFor(() -> !CommonSwitchStore.INSTANCE.getToolsCollectionPageUrl().isEmpty());
        HomeActivity home = openMineTab();
        ScreenTaps.tap(home.findViewById(R.id.ll_tools_collection));
        assertEquals("工具合集（占位）", WebViewActivityTest.nextPageTitle("/m/tools/"));
    }

    /** Logged out, a tap on the header's "登录" opens the user center's login. */
    @Test
    public void loginPromptOpensLogin() throws Exception {
        HomeActivity home = openMineTab();
        String prompt = home.getString(R.string.mine_login);
        // The empty loop drains every activity the home screen has started so far, so the next one
        // read is the one the tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home screen opened by itself
        }
        ScreenTaps.tap(HomeScreens.findText(home.getWindow().getDecorView(), prompt));
        HomeScreens.idle();
        android.content.Intent login = shadowOf(home).getNextStartedActivity();
        // the update offer opens after two server replies, which on a slow machine can come after the drain above
        while (login != null && login.getComponent().getClassName().startsWith("com.jaltetor.upgradecore")) {
            login = shadowOf(home).getNextStartedActivity();
        }
        assertNotNull(login);
        // The class name is the assertion message, so a wrong activity is named in the failure.
        assertTrue(login.getComponent().getClassName(), login.getComponent().getClassName().startsWith("com.rj.usercenter"));
    }
}
