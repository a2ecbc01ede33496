package com.bellerio.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: the tools page shows the server's tool categories and their tools. */
@RunWith(RobolectricTestRunner.class)
public class FreeToolsActivityTest {

    @Test
    public void showsServerTools() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        Application app = RuntimeEnvironment.getApplication();
        FreeToolsActivity.launch(app);
        Intent open = shadowOf(app).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(FreeToolsActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 1200 && !AllEventsActivityTest.hasText(root, "周公解梦"); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        server.stop();
        assertTrue(AllEventsActivityTest.hasText(root, "常用工具"));
        assertTrue(AllEventsActivityTest.hasText(root, "周公解梦"));

        // a tap on a tool opens its page (the server's "native" type and deep link)
        View tool = com.bellerio.home.HomeScreens.findText(root, "周公解梦");
        while (!tool.isClickable()) {
            tool = (View) tool.getParent();
        }
        tool.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().contains("Dream"));
    }
}
