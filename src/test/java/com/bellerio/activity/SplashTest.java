/*
 * Starts the launcher CalendarActivity against a local server and checks the consent flow. The
 * launcher must first start PrivacyActivity for a result. Feeding RESULT_OK back must store the
 * agreement, start HomeActivity and finish the launcher. The server is started before and stopped
 * after each test.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.content.Intent;

import com.bellerio.home.HomeActivity;
import com.bellerio.utils.preferences.SwitchPreferences;
import com.galdetix.permissionsdk.ui.activity.PrivacyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher asks for consent first; once the user agrees it stores the consent and opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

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
    public void consentThenHome() {
        CalendarActivity splash = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Returns the launch made with startActivityForResult together with its request code,
        // which receiveResult needs.
        ShadowActivity.IntentForResult privacy = shadow.getNextStartedActivityForResult();
        assertEquals(PrivacyActivity.class.getName(), privacy.intent.getComponent().getClassName());

        // receiveResult finds the request code recorded for this intent and delivers
        // onActivityResult as if the privacy page had returned OK.
        shadow.receiveResult(privacy.intent, Activity.RESULT_OK, new Intent());

        assertTrue(SwitchPreferences.INSTANCE.isPrivacyAgreed());
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // isFinishing is true once finish() was called, so the launcher does not stay behind the
        // home screen.
        assertTrue(splash.isFinishing());
    }
}
