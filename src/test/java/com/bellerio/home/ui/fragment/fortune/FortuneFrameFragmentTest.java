/*
 * Checks the fortune page and the fortune tab against a server started fresh for each test, mostly
 * for a person saved without login. openWithPerson saves that person, waits for the fortune fetch
 * and opens the page, so the other tests find the day's data already in FortuneDataManager. The
 * switching test logs in instead, saves its own owner and a relative, and changes the card's owner
 * through the tab's popup. Expected texts are taken from FortuneDataManager, so the checks follow
 * whatever the server sent.
 */
package com.bellerio.home.ui.fragment.fortune;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellerio.R;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;
import com.bellerio.home.CacheHelper;
import com.bellerio.http.api.ApiList;
import com.bellerio.http.api.ApiProvider;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.home.tab.TabType;
import com.bellerio.task.TestLogin;
import com.bellerio.user.CalendarUserCenterHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** With a person, the fortune page shows that person's fortune of today from S1; the fortune tab lists the bless card. */
@RunWith(RobolectricTestRunner.class)
public class FortuneFrameFragmentTest {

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
    public void showsThePersonsFortuneOfToday() throws Exception {
        View root = openWithPerson().getWindow().getDecorView();
        // The page shows the summary inside curly quotes, so the quotes are added to match the
        // shown text as a whole.
        String summary = "\u201c" + FortuneDataManager.getDayPage().getWhole().getSummary() + "\u201d";
        // Checks that the data comes from the server's sample day before looking for it on the
        // page.
        assertTrue(summary.startsWith("\u201c（示例日运）"));
        assertTrue(FortuneSampleFragmentTest.waitForText(root, summary));
        assertTrue(FortuneSampleFragmentTest.hasText(root, "张三"));
        // both rows of the day's luck tips are filled: the second starts with the lucky stone
        assertTrue(FortuneSampleFragmentTest.hasText(root, FortuneDataManager.getDayPage().getTips().getStone().getValue()));
        // The page must show the fetched person's fortune and not the sample text shared with
        // FortuneSampleFragmentTest.
        assertFalse(FortuneSampleFragmentTest.hasText(root, FortuneSampleFragmentTest.SAMPLE));
        // with the fortune there, the network error's retry stays hidden
        assertFalse(FortuneSampleFragmentTest.hasText(root, "重试"));
    }

    @Test
    public void fortuneTabShowsTheRowsBelowTheCircle() throws Exception {
        // Only the fetch and the saved person matter here; the returned page is left alone and the
        // tab is opened on its own.
        openWithPerson();
        Application app = RuntimeEnvironment.getApplication();
        TabShellActivity.Companion.openFortuneTab(app, null); // as the link com.bellerio://fortune does
        // The tab is built from the intent openFortuneTab fired, the same way a link would reach
        // it.
        View root = Robolectric.buildActivity(TabShellActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        // the index rows, the analysis and the list under the card are on the 320x470 screen
        for (int id : new int[]{R.id.tv_card_fortune_value_work, R.id.tv_card_fortune_whole_desc, R.id.rv_fortune_tab}) {
            // getGlobalVisibleRect is true only if some part of the view lies on the screen, so a
            // row pushed below the fold fails.
            assertTrue(root.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        assertFalse(FortuneSampleFragmentTest.hasText(root, "跳过")); // the hidden guide keeps its skip
        // the list under the card holds the server's bless card: its title row and its three pictures
        assertTrue(FortuneSampleFragmentTest.waitForText(root, "祈福"));
        // The bless card's picture is checked once the title has shown, so the card's rows have
        // been bound by then.
        assertTrue(root.findViewById(R.id.iv_right_bottom_item).isShown());
    }

    /** Logged in with a relative shown, choosing oneself in the tab's popup shows one's own fortune on the card. */
    @Test
    public void fortuneTabSwitchesTheOwnerFromItsPopup() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This test needs a login, so it uses TestLogin's shared server as well as the one from
        // setUp.
        TestLogin.startServer();
        String passId = TestLogin.login("13800000023");
        UserInformation me = new UserInformation();
        me.setName("李四");
        me.setBornYear(1985);
        me.setBornMonth(3);
        me.setBornDay(8);
        // execute() saves the owner on the server before the relative is added, so the owner is
        // known when the people are queried.
        ApiProvider.getApiList().saveBasicInfo(passId, UserInformationStore.toParamMap(me),
                ApiList.Companion.getApiUrl() + "?c=savePersonInfo&m=savePersonInfo").execute(); // as the information page saves it
        // The owner is also stored locally, as the information page would after its save.
        UserInformationStore.saveUserInformation(app, me);
        UserInformation relative = new UserInformation();
        relative.setName("张三");
        relative.setBornYear(1990);
        relative.setBornMonth(5);
        relative.setBornDay(20);
        AtomicBoolean added = new AtomicBoolean();
        FortuneDataManager.openRelatedFortune2(app, relative, new FortuneDataManager.EmptyFetchFortuneListener() {
            @Override
            public void onSuccess() {
                added.set(true);
            }
        }); // as the open-fortune page adds a relative
        TestLogin.waitFor(added::get); // the home queries the people only after that reply (its Counter event)
        FortuneDataManager.queryRelatedUsers(app, -1);
        // The list must hold both the owner and the relative before the tab opens, or the popup
        // would have only one row.
        TestLogin.waitFor(() -> CacheHelper.getList("cache_key_related_info", UserInformation.class) != null
                && CacheHelper.getList("cache_key_related_info", UserInformation.class).size() == 2);
        HomeScreens.open(TabType.CALENDAR); // the home screen beneath, which reloads the fortune on a switch
        TabShellActivity.Companion.openFortuneTab(app, null);
        TabShellActivity tab = Robolectric.buildActivity(TabShellActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get();
        TextView desc = tab.findViewById(R.id.tv_card_fortune_whole_desc);
        // Waits until the relative's fortune is on the card, so that the switch below is seen as a
        // change and not as the first load.
        TestLogin.waitFor(() -> "张三".equals(FortuneDataManager.getCurrentUserName()) && FortuneDataManager.getDayPage() != null
                && desc.getText().toString().equals(FortuneDataManager.getDayPage().getWhole().getAnalysis()));

        // Tapping the owner's name opens the people popup, which is read back through the shadow's
        // latest popup window.
        ScreenTaps.tap(tab.findViewById(R.id.tv_card_fortune_user_name));
        RecyclerView people = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rv);
        ScreenTaps.tap(people.getChildAt(0)); // the owner heads the list
        // Waits both for the owner's name and for the loading view to go, so the card is read only
        // after the switch has fully ended.
        TestLogin.waitFor(() -> "李四".equals(FortuneDataManager.getCurrentUserName()) && !tab.isLoadingShowing());
        CalendarUserCenterHelper.handleLogout(app); // the other tests run logged out
        assertFalse(tab.isLoadingShowing()); // 正在切换… has ended
        assertEquals("李四", ((TextView) tab.findViewById(R.id.tv_card_fortune_user_name)).getText().toString());
        // The description must now be the analysis of the owner's day page, which the switch
        // reloaded.
        assertEquals(FortuneDataManager.getDayPage().getWhole().getAnalysis(), desc.getText().toString());
    }

    /** A person added before, their fortune fetched as the Home does on start (UserInfoLoader); then the page opened. */
    static FortuneActivity openWithPerson() throws Exception {
        // Used by both page tests, so it makes and fetches the person the same way each time.
        Application app = RuntimeEnvironment.getApplication();
        UserInformation person = new UserInformation();
        person.setName("张三");
        person.setRelatedId(7);
        person.setBornYear(1990);
        person.setBornMonth(5);
        person.setBornDay(20);
        // The person is saved as a not-logged-in relative, which is the case these tests cover.
        UserInformationStore.saveNotLoginRelatedUser(app, person);
        AtomicBoolean fetched = new AtomicBoolean();
        FortuneDataManager.fetchFortune(app, person, true, 0, false, true, new FortuneDataManager.EmptyFetchFortuneListener() {
            @Override
            public void onSuccess() {
                fetched.set(true);
            }
        });
        // Polls for at most 2400 × 25 ms = 60 s, idling the main looper each time so the fetch's
        // callback can run and set the flag.
        for (int i = 0; i < 2400 && !fetched.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        // The activity is built directly from an explicit intent rather than from one the app
        // started.
        return Robolectric.buildActivity(FortuneActivity.class,
                new Intent().putExtra("fortuneSubTab", "").putExtra("sourceFrom", "")).setup().get();
    }
}
