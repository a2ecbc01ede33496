/*
 * Robolectric tests of the pray flow, run against a server from TestLogin.startServer. The first
 * test checks the scene list's rows and its title bar. The long test logs in, opens home so the
 * god resources load, and invites god 1. It then goes through choosing incense and an offering,
 * burning it, opening the wish and board pages, and playing the board page's part by hand. Waiting
 * uses TestLogin.waitFor, hand-written polling loops and HomeScreens.idle, and dialogTexts reads
 * the text of every dialog still showing.
 */
package com.bellerio.incense.view;

import android.app.Application;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.activity.WebViewActivityTest;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.home.tab.TabType;
import com.bellerio.task.TestLogin;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.wish.data.WishApi;
import com.bellerio.wish.data.WishResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pray-scene list from S1 marks the scene in use and prices the locked ones in merit. */
@RunWith(RobolectricTestRunner.class)
public class PraySceneActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void listsScenesWithTheirState() throws Exception {
        TestLogin.login("13900000039");
        PraySceneActivity activity = Robolectric.buildActivity(PraySceneActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Lays out only after the adapter holds items from the server.
        TestLogin.waitFor(() -> rv.getAdapter().getItemCount() > 0);
        // Exact 1080-by-4000-pixel specs make the list tall enough for every row to be laid out at
        // once, so each row is a child.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // Each row becomes name:status, so the assertion compares names and their states in
            // order.
            rows.add(((TextView) row.findViewById(R.id.tv_scene_name)).getText() + ":"
                    + ((TextView) row.findViewById(R.id.tv_merit_or_status)).getText());
        }
        assertEquals(List.of("（示例）山寺:使用中", "（示例）湖畔:50功德", "（示例）云顶:200功德"), rows);
        // the title bar holds its title and a back arrow that can be tapped
        assertEquals("祈福场景", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        ScreenTaps.tap(activity.findViewById(R.id.iv_back));
        // The back-arrow tap must leave the activity finishing.
        assertTrue(activity.isFinishing());
    }

    /**
     * With a god invited, the bless room shows the incense step, whose tiles can be tapped to choose one, and
     * burns it; 许愿 opens the wish page; 禄位 then opens its page, and once the page got a board, the board with the
     * user's name and time left.
     */
    @Test
    public void incenseTileCanBeTapped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.login("13900000138");
        // as a user comes there: the app starts on the home screen, which preloads the gods' resources
        HomeScreens.open(TabType.MINE);
        // Polls until the home screen's preload yields a resource file for god 1.
        TestLogin.waitFor(() -> WishResourceManager.getGodResourceFile("1") != null);
        // A one-element array lets the anonymous callback flag success. onFailure leaves the flag
        // false, so the next wait never sees it set.
        boolean[] invited = {false};
        WishApi.sendInvite(app, "1", new com.rj.http.Callback<com.rj.http.bean.Response<java.util.Objects>>() {
            @Override
            public void onResponse(com.rj.http.Call<com.rj.http.bean.Response<java.util.Objects>> call,
                                   com.rj.http.bean.Response<java.util.Objects> response) {
                invited[0] = true;
            }

            @Override
            public void onFailure(com.rj.http.Call<com.rj.http.bean.Response<java.util.Objects>> call, Throwable e) {
            }
        });
        TestLogin.waitFor(() -> invited[0]);

        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        NewBlessActivity activity = Robolectric.buildActivity(NewBlessActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // the invited god's room opens on the incense step; its pages are laid out as the clock runs
        GridView grid = null;
        // Up to 600 rounds of 50 ms plus HomeScreens.idle. The grid is looked up each round
        // because it exists only once the incense step is built. The loop needs at least two tiles
        // because tile 1 is tapped.
        for (int i = 0; i < 600 && (grid == null || !grid.isShown() || grid.getChildCount() < 2); i++) {
            Thread.sleep(50);
            HomeScreens.idle();
            grid = activity.findViewById(R.id.gv_pray_select_incense);
        }
        View tile = grid.getChildAt(1);
        assertTrue(tile.getHeight() > 0);
        ScreenTaps.tap(tile);
        HomeScreens.idle();
        // Position 1 checked means the tap on the second tile selected it.
        assertEquals(1, grid.getCheckedItemPosition());

        // 下一步 to the offerings, one chosen, 下一步 to the bill, then 点香: the confirm tells the burn, and the room shows it burning
        ScreenTaps.tap(activity.findViewById(R.id.tv_pray_room_single_next));
        GridView offerings = activity.findViewById(R.id.gv_pray_select_offerings);
        TestLogin.waitFor(() -> offerings.isShown() && offerings.getChildCount() > 0);
        ScreenTaps.tap(offerings.getChildAt(0));
        HomeScreens.idle();
        ScreenTaps.tap(activity.findViewById(R.id.tv_pray_room_next));
        TextView price = activity.findViewById(R.id.tv_pray_order_price);
        // length() is the price text's length, so any text at all means the bill is filled before
        // the next tap.
        TestLogin.waitFor(() -> price.length() > 0);
        HomeScreens.idle();
        ScreenTaps.tap(activity.findViewById(R.id.tv_pray_room_next));
        // The wait only sees that some dialog mentions 功德. The assertion then demands the exact
        // amount and prints all dialog text on failure.
        TestLogin.waitFor(() -> dialogTexts().contains("功德"));
        assertTrue(dialogTexts(), dialogTexts().contains("获得70功德"));
        // the burn reloads the room (正在加载...), whose new page shows the incense: look it up anew until it burns
        TestLogin.waitFor(() -> activity.findViewById(R.id.iv_pray_room_incense) != null
                && "高香".equals(activity.findViewById(R.id.iv_pray_room_incense).getTag()));
        View incense = activity.findViewById(R.id.iv_pray_room_incense);
        assertEquals("高香", incense.getTag());
        // the burning incense stands on the screen, above the pray and visit row
        assertTrue(incense.getGlobalVisibleRect(new android.graphics.Rect()));
        // 许愿 in the burning room opens the god's wish page, the common switch's path and the god's id
        TestLogin.waitFor(() -> !CommonSwitchStore.INSTANCE.getWishDetailPageUrl().isEmpty());
        ScreenTaps.tap(activity.findViewById(R.id.iv_pray_room_board_wish));
        assertEquals("心愿详情（占位）", WebViewActivityTest.nextPageTitle("/m/wish-detail/?godId=1"));

        // 禄位 opens its page for the god, under the page's title
        ScreenTaps.tap(activity.findViewById(R.id.iv_pray_room_board_pray));
        // The cookie is read for the full page URL on the test server.
        String url = server.baseUrl() + "/m/salary-rank/?godId=1";
        WebViewActivity web = WebViewActivityTest.nextPage("/m/salary-rank/?godId=1");
        assertEquals("禄位（占位）", ((TextView) web.findViewById(R.id.title_text)).getText().toString());
        // the page's part (Robolectric runs no page script): its request for a board with the pass id of its cookie,
        // then the bridge's call
        String passId = CookieManager.getInstance().getCookie(url).replaceAll(".*wnl_passid=([^;]*).*", "$1");
        // Opening and closing the stream sends the GET the page would send, asking for a board for
        // god 1 under that pass id.
        new java.net.URL(server.baseUrl() + "/api/bless/getBlessBoard?godId=1&passid=" + passId).openStream().close();
        // The bridge is the object the web view registered under the JavaScript name activity.
        Object bridge = Shadows.shadowOf((WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("activity");
        java.lang.reflect.Method notify = bridge.getClass().getMethod("notifyGetBlessBoardSuccess", String.class);
        notify.setAccessible(true); // the bridge's class is private to ActivityWebBridge; the page reaches it as "activity"
        // Passes the JSON the page would pass, naming god 1.
        notify.invoke(bridge, "{\"godId\":1}");
        // the room is fetched anew and lights 禄位; tapped, it shows the board
        TestLogin.waitFor(() -> activity.findViewById(R.id.iv_pray_room_board_pray) != null && Shadows.shadowOf(((ImageView)
                activity.findViewById(R.id.iv_pray_room_board_pray)).getDrawable()).getCreatedFromResId() == R.drawable.pray_room_board_pray_light);
        ScreenTaps.tap(activity.findViewById(R.id.iv_pray_room_board_pray));
        // The dialog text is read once, right after the tap, so the board must show without
        // further waiting.
        String texts = dialogTexts();
        // The user's name is written one character per line. In the time check that follows, (?s)
        // lets dots cross newlines. Zero seconds gone reads as 7 days left, and one second or more
        // reads as 6 days 23 hours left.
        assertTrue(texts, texts.contains("用\n户\n0\n1\n3\n8"));
        // the board's own time left: its 7 days less the seconds gone since its request, as the dialog writes them
        assertTrue(texts, texts.contains("已祈请0秒，剩余7天") || texts.matches("(?s).*已祈请[1-9][^，]*，剩余6天23小时.*"));
    }

    /** The texts of the dialogs showing (the room's loading dialog comes and goes over the confirm). */
    private static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        // getShownDialogs lists every dialog shown during the test, including dismissed ones, so
        // each is checked with isShowing.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            out.append(d.isShowing() ? HomeScreens.texts(d.getWindow().getDecorView()) : "");
        }
        return out.toString();
    }
}
