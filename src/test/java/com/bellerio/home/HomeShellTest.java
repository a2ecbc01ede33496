/*
 * Opens HomeActivity on the HUANGLI tab through HomeScreens, with a StandInServer pointed at the
 * app. It finds the bottom label 我的 and clicks that label's parent. It then checks which tab
 * fragment HomeScreens reports as shown.
 */
package com.bellerio.home;

import android.view.View;

import com.bellerio.home.huangli.view.HuangLiTabFragment;
import com.bellerio.home.mine.view.MineTabFragment;
import com.bellerio.home.tab.TabType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home screen opens on the tab its launcher names, and a tap on another tab shows that tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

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
    public void opensNamedTabAndSwitchesOnTap() {
        HomeActivity home = HomeScreens.open(TabType.HUANGLI);
        // The failure message is the shown tab's string form, so a failure names the fragment that
        // was actually shown.
        assertTrue(String.valueOf(HomeScreens.shownTab(home)), HomeScreens.shownTab(home) instanceof HuangLiTabFragment);

        View mine = HomeScreens.findText(home.getWindow().getDecorView(), "我的");
        assertNotNull(mine);
        ((View) mine.getParent()).performClick();
        // Idling lets the fragment switch that the tap queued complete before the shown tab is
        // read.
        HomeScreens.idle();

        assertTrue(String.valueOf(HomeScreens.shownTab(home)), HomeScreens.shownTab(home) instanceof MineTabFragment);
    }
}
