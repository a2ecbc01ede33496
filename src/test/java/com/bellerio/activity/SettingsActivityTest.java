/*
 * Robolectric tests that drive the settings screen through real clicks and check what each click
 * leaves behind. They cover the festival switch's stored flag and hint text, the about row and the
 * widget-guide row opening their pages, and a title-bar long press that leads to an env page whose
 * saved choice changes the API host once settings resumes. Each test builds its own
 * SettingsActivity with setup(), so create, start and resume have all run before the first tap.
 * Started screens are read back from the Robolectric shadows rather than actually launched.
 */
package com.bellerio.activity;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.data.CalendarSettings;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.HomeSwitchManager;
import com.bellerio.home.ScreenTaps;
import com.bellerio.http.api.ApiList;
import com.bellerio.task.TestLogin;
import com.bellerio.user.CalendarUserCenterHelper;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.galdetix.env.CoreDataStore;
import com.galdetix.env.framework.FragmentContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The festival switch is stored and its hint changes; "about" opens About. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void festivalSwitchIsSavedAndAboutOpens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Switch festival = activity.findViewById(R.id.settings_festival_switch_button);
        // The switch starts checked and the stored flag agrees, so the click below is known to
        // turn the feature off rather than on.
        assertTrue(festival.isChecked());
        assertTrue(CalendarSettings.isFestivalEnabled(activity));

        // One click both saves the flag and swaps the detail line to the disable hint. Both are
        // asserted right after with no looper idling, so both updates must happen inside the click
        // itself.
        festival.performClick();
        assertFalse(CalendarSettings.isFestivalEnabled(activity));
        assertEquals(activity.getString(R.string.setting_festival_disable_tips),
                ((TextView) activity.findViewById(R.id.settings_festival_detail_view)).getText().toString());

        // getNextStartedActivity removes intents from the queue in launch order, so this sees the
        // about launch because nothing else was started earlier in this test.
        activity.findViewById(R.id.settings_about_us_layout).performClick();
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The rows hold their words: the logout row is hidden while logged out, and a tap on "关于我们" opens About. */
    @Test
    public void rowsHoldTheirLabels() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // isShown also checks every ancestor, so this passes whether the row itself or its
        // container is hidden; no login happens in this test.
        assertFalse(activity.findViewById(R.id.settings_logout).isShown());
        // The row is found by its visible label rather than its id, so the test also fails if that
        // string is missing from the screen.
        ScreenTaps.tap(HomeScreens.findText(activity.getWindow().getDecorView(), activity.getString(R.string.settings_about_us)));
        assertEquals(AboutUsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** With the widget switch on, the add-widget row opens the guide page whose path the common switch gives. */
    @Test
    public void widgetGuideRowOpensItsPage() throws Exception {
        // The common switch loads asynchronously, and the row's target comes from it, so waitFor
        // polls until the guide URL is non-empty before the screen is built.
        TestLogin.startServer();
        HomeSwitchManager.INSTANCE.loadCommonSwitch(false);
        TestLogin.waitFor(() -> !CommonSwitchStore.INSTANCE.getNewAddAppWidgetGuidePageUrl().isEmpty());
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ScreenTaps.tap(activity.findViewById(R.id.rl_app_widget));
        // nextPageTitle skips any non-browser launches and checks the opened URL starts with the
        // app host plus this path before reading the page's title.
        assertEquals("添加小组件（占位）", WebViewActivityTest.nextPageTitle("/m/widget-guide/?brand="));
    }

    /** A long press on the title opens the env page; back from it, the app's API follows the env saved there. */
    @Test
    public void titleLongPressOpensEnvPageAndReturnRepointsApp() {
        Application app = RuntimeEnvironment.getApplication();
        // Without this init the long press has no env page to open.
        CalendarUserCenterHelper.initUserCenter(app); // as the app's start: the env projects register
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // performLongClick returns true only when a listener consumed it, so this also asserts
        // that the title bar has a long-click handler.
        assertTrue(settings.get().findViewById(R.id.activity_title_bar).performLongClick());
        // Read from the application's shadow rather than the activity's, so the intent is found
        // whichever context started it.
        Intent env = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentContainerActivity.class.getName(), env.getComponent().getClassName());
        // Settings is paused before the env page is built, so the later resume is what makes it
        // read the new environment.
        settings.pause();
        Robolectric.buildActivity(FragmentContainerActivity.class, env).setup();
        // Runs the env page's posted work, such as attaching its fragment, before the callback
        // fires.
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the data-change callback directly with the project key and env name that the
        // page's dialog would save.
        CoreDataStore.getCallback().dataChange("calendar2345", "st1"); // the page's dialog saves st1
        // The host is only re-read on resume, so the assert after this line checks that returning
        // to settings repoints ApiList.
        settings.resume();
        assertEquals("http://st1-app.service.example", ApiList.Companion.getHost());
    }
}
