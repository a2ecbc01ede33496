/*
 * Saves a user's name, gender, birth date and lunar flag, then opens the web activity through
 * LinkRouter. It checks that the JavaScript interface registered on the WebView as "h5light"
 * returns those saved values and finishes the activity on notifyWebClose. A fresh StandInServer is
 * started and pointed at by the app before each test, and stopped after it.
 */
package com.bellerio.lamp;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.bellerio.R;
import com.bellerio.activity.WebViewActivity;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.UserInformationStore;
import com.bellerio.utils.LinkRouter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lamp page reads the saved birth data through the "h5light" bridge and closes through it. */
@RunWith(RobolectricTestRunner.class)
public class LampWebBridgeTest {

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

    /**
     * Calls a public no-argument method by name through reflection, because the bridge is only
     * known here as the Object the WebView holds. Primitive results come back boxed, which is why
     * the int and boolean assertions compare against boxed values.
     */
    private static Object call(Object bridge, String name) throws Exception {
        return bridge.getClass().getMethod(name).invoke(bridge);
    }

    @Test
    public void pageReadsBirthDataAndCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInformation info = new UserInformation();
        info.setName("张三");
        info.setGender("1");
        info.setBornYear(1990);
        info.setBornMonth(5);
        info.setBornDay(20);
        info.setLunarType(true);
        // Stored before the page opens, so the bridge's getters have saved data to return.
        UserInformationStore.saveUserInformation(app, info);

        LinkRouter.openWebActivity(app, "点灯", "https://example.org/m/lamp/", false, "", "", "", false, "test");
        // openWebActivity only starts an intent, which Robolectric records instead of launching,
        // so the test takes it and builds the activity from it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("h5light");

        assertEquals("张三", call(bridge, "getUserName"));
        assertEquals("1", call(bridge, "getUserGender"));
        assertEquals(1990, call(bridge, "getUserBornYear"));
        assertEquals(5, call(bridge, "getUserBornMonth"));
        assertEquals(20, call(bridge, "getUserBornDay"));
        assertEquals(true, call(bridge, "isUserLunarType"));
        // This test never logs in, so the pass id getter is expected to give an empty string
        // rather than null.
        assertEquals("", call(bridge, "getPassid")); // not logged in

        // isFinishing is checked right after the invoke, with no looper idling, so the close is
        // expected to happen synchronously.
        bridge.getClass().getMethod("notifyWebClose").invoke(bridge);
        assertTrue(activity.isFinishing());
    }
}
