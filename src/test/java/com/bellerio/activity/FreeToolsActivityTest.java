/*
 * Makes the tools page's first load fail, then recovers it. A StandInServer is pointed at and
 * immediately stopped, so the first load fails and shows the network-failure text with a retry
 * button. A second server is then started and pointed at before retry is tapped, and the page is
 * polled until a tool name shows. Finally, tapping that tool must start an activity whose class
 * name contains Dream, and the title back must finish the page.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.bellerio.R;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tools page shows the server's tool categories and their tools (after a retry when the server was down). */
@RunWith(RobolectricTestRunner.class)
public class FreeToolsActivityTest {

    @Test
    public void showsServerTools() throws Exception {
        // Pointing the app at a server and then stopping it leaves the app aimed at a closed port,
        // so its requests fail.
        StandInServer down = StandInServer.start(0);
        down.pointAppApi();
        down.stop();
        Application app = RuntimeEnvironment.getApplication();
        FreeToolsActivity.launch(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(FreeToolsActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // with the server down the page says so and offers a retry, which loads the tools once it is up
        for (int i = 0; i < 1200 && !AllEventsActivityTest.hasText(root, app.getString(R.string.calendar_network_request_failed)); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        // The new server listens on its own free port, so it is pointed at again before retry is
        // tapped.
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        AlmanacScreens.tap(screen, screen.findViewById(R.id.empty_data_retry_button));
        // Polling stops once a tool name is shown, which means both the categories and their tools
        // have been bound.
        for (int i = 0; i < 1200 && !AllEventsActivityTest.hasText(root, "周公解梦"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        server.stop();
        assertTrue(AllEventsActivityTest.hasText(root, "常用工具"));
        assertTrue(AllEventsActivityTest.hasText(root, "周公解梦"));

        // a tap on a tool opens its page (the server's "native" type and deep link)
        View tool = com.bellerio.home.HomeScreens.findText(root, "周公解梦");
        // The matched view is the text inside the tool's item. Climbing parents until one is
        // clickable reaches the view that owns the tap.
        while (!tool.isClickable()) {
            tool = (View) tool.getParent();
        }
        AlmanacScreens.tap(screen, tool);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The intent is passed as the message, so a missing or wrong start shows in the failure.
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().contains("Dream"));
        AlmanacScreens.tap(screen, screen.findViewById(R.id.title_back));
        assertTrue(screen.isFinishing());
    }
}
