package com.bellerio.home.ui.fragment.fortune;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.bellerio.R;
import com.bellerio.activity.FortuneActivity;
import com.bellerio.activity.TabShellActivity;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.FortuneDataManager;
import com.bellerio.data.UserInformationStore;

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

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 18: with a person, the fortune page shows that person's fortune of today from S1; the fortune tab lists the bless card. */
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
        String summary = "\u201c" + FortuneDataManager.getDayPage().getWhole().getSummary() + "\u201d";
        assertTrue(summary.startsWith("\u201c（示例日运）"));
        assertTrue(FortuneSampleFragmentTest.waitForText(root, summary));
        assertTrue(FortuneSampleFragmentTest.hasText(root, "张三"));
        // both rows of the day's luck tips are filled: the second starts with the lucky stone
        assertTrue(FortuneSampleFragmentTest.hasText(root, FortuneDataManager.getDayPage().getTips().getStone().getValue()));
        assertFalse(FortuneSampleFragmentTest.hasText(root, FortuneSampleFragmentTest.SAMPLE));
        // with the fortune there, the network error's retry stays hidden
        assertFalse(FortuneSampleFragmentTest.hasText(root, "重试"));
    }

    @Test
    public void fortuneTabShowsTheRowsBelowTheCircle() throws Exception {
        openWithPerson();
        Application app = RuntimeEnvironment.getApplication();
        TabShellActivity.Companion.openFortuneTab(app, null); // as the link com.bellerio://fortune does
        View root = Robolectric.buildActivity(TabShellActivity.class, shadowOf(app).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        ShadowLooper.idleMainLooper();
        // the index rows, the analysis and the list under the card are on the 320x470 screen
        for (int id : new int[]{R.id.tv_card_fortune_value_work, R.id.tv_card_fortune_whole_desc, R.id.rv_fortune_tab}) {
            assertTrue(root.findViewById(id).getGlobalVisibleRect(new Rect()));
        }
        assertFalse(FortuneSampleFragmentTest.hasText(root, "跳过")); // the hidden guide keeps its skip
        // the list under the card holds the server's bless card: its title row and its three pictures
        assertTrue(FortuneSampleFragmentTest.waitForText(root, "祈福"));
        assertTrue(root.findViewById(R.id.iv_right_bottom_item).isShown());
    }

    /** A person added before, their fortune fetched as the Home does on start (UserInfoLoader); then the page opened. */
    static FortuneActivity openWithPerson() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInformation person = new UserInformation();
        person.setName("张三");
        person.setRelatedId(7);
        person.setBornYear(1990);
        person.setBornMonth(5);
        person.setBornDay(20);
        UserInformationStore.saveNotLoginRelatedUser(app, person);
        AtomicBoolean fetched = new AtomicBoolean();
        FortuneDataManager.fetchFortune(app, person, true, 0, false, true, new FortuneDataManager.EmptyFetchFortuneListener() {
            @Override
            public void onSuccess() {
                fetched.set(true);
            }
        });
        for (int i = 0; i < 2400 && !fetched.get(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        return Robolectric.buildActivity(FortuneActivity.class,
                new Intent().putExtra("fortuneSubTab", "").putExtra("sourceFrom", "")).setup().get();
    }
}
