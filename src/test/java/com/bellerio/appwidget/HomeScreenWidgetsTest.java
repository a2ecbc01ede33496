/*
 * Exercises home-screen widgets through Robolectric's ShadowAppWidgetManager. Widgets are created
 * from their provider class and layout, and their rendered views are polled until background work
 * has filled them in. The month grid is read straight from its RemoteViewsFactory. The pin request
 * is tried under two manufacturer values. The almanac widget offer is opened through HomeScreens
 * against a StandInServer, with the start counter preset through MmkvUtils.
 */
package com.bellerio.appwidget;

import android.app.Application;
import android.app.Dialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.appwidget.service.remoteviewsservice.FullCalendarRemoteViewsService;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.ScreenTaps;
import com.bellerio.home.tab.TabType;
import com.bellerio.utils.preferences.AppWidgetPrefs;
import com.rj.util.MmkvUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The month, mix and weather widgets as a new user sees them, and the pin request. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenWidgetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Shared by all tests. The shadow records the widgets created here and the views their
     * providers push.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    /** Waits for the view of widget id to show text in view textId (festival lookups run off the main thread). */
    private View waitFor(int id, int textId, String text) throws InterruptedException {
        View view = null;
        // Up to 2000 rounds of 30 ms, about 60 s. On timeout the last view is still returned, so
        // the caller's assertion reports the text actually shown.
        for (int i = 0; i < 2000; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            view = widgets.getViewFor(id);
            if (text.equals(((TextView) view.findViewById(textId)).getText().toString())) break;
        }
        return view;
    }

    /** The month grid has whole weeks and the 1st sits in its weekday's column. */
    @Test
    public void monthWidgetGrid() {
        FullCalendarRemoteViewsService service = Robolectric.setupService(FullCalendarRemoteViewsService.class);
        RemoteViewsService.RemoteViewsFactory grid =
                service.onGetViewFactory(new Intent(app, FullCalendarRemoteViewsService.class));
        grid.onCreate();
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Column is 0 for Sunday through 6 for Saturday. A month starting on a Wednesday puts its
        // 1st at index 3 (DAY_OF_WEEK 4 minus SUNDAY 1). The check expects the grid to begin on
        // the Sunday of the 1st's week.
        int column = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // The cell count must be a multiple of 7, such as 35 or 42, never a partial row.
        assertEquals(0, grid.getCount() % 7);
        // apply inflates the RemoteViews into a real view, so its text can be read.
        View cell = grid.getViewAt(column).apply(app, new FrameLayout(app));
        assertEquals("1", ((TextView) cell.findViewById(R.id.tv_day)).getText().toString());
    }

    /** With no profile the mix widget invites the user to open their fortune. */
    @Test
    public void mixWidgetWithoutProfile() throws Exception {
        int id = widgets.createWidget(MixAppWidget.class, R.layout.appwidget_layout_mix);
        String hint = app.getString(R.string.click_to_open_your_fortune);
        View view = waitFor(id, R.id.tv_fortune_hint, hint);
        // Asserted again because waitFor returns its last view even when the text never appeared.
        assertEquals(hint, ((TextView) view.findViewById(R.id.tv_fortune_hint)).getText().toString());
    }

    /** With no city the weather widget shows its no-data line, which opens city choice. */
    @Test
    public void weatherWidgetWithoutCity() throws Exception {
        int id = widgets.createWidget(WeatherAppWidget.class, R.layout.appwidget_layout_weather);
        View noData = null;
        for (int i = 0; i < 2000; i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            noData = widgets.getViewFor(id).findViewById(R.id.tv_no_data);
            // the layout shows the line before the update: wait for the update (its date line)
            if (((TextView) widgets.getViewFor(id).findViewById(R.id.tv_mix_date)).length() > 0) break;
        }
        // noData comes from the last poll round. If the date line never filled in, this checks the
        // layout as it was before the update.
        assertEquals(View.VISIBLE, noData.getVisibility());
        assertEquals(app.getString(R.string.appwidget_weather_choose_city), ((TextView) noData).getText().toString());
        // Clicking the view built from RemoteViews fires its pending intent, which Robolectric
        // records as a started activity.
        noData.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getExtras().toString(), opened.getExtras().toString().contains("chooseCity"));
    }

    /** The add-widget buttons ask the launcher to pin on Huawei/Samsung only (others show the guide). */
    @Test
    public void pinRequest() {
        widgets.setRequestPinAppWidgetSupported(true);
        // Only the manufacturer changes between the two calls, and pinning stays reported as
        // supported. So the false result comes from the manufacturer check.
        ShadowBuild.setManufacturer("Xiaomi");
        assertFalse(AddAppWidgetHelper.INSTANCE.requestPinAppWidget(WeatherAppWidget.class, AddAppWidgetHelper.ACTION_ADD_WEATHER_WIDGET));
        ShadowBuild.setManufacturer("HUAWEI");
        // The helper must return true here and leave behind the broadcast callback for the
        // add-weather action.
        assertTrue(AddAppWidgetHelper.INSTANCE.requestPinAppWidget(WeatherAppWidget.class, AddAppWidgetHelper.ACTION_ADD_WEATHER_WIDGET));
        // its callback is immutable, as SDK 31+ requires
        assertNotNull(PendingIntent.getBroadcast(RuntimeEnvironment.getApplication(), 0,
                new Intent(AddAppWidgetHelper.ACTION_ADD_WEATHER_WIDGET), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
    }

    /** On the second start the almanac tab offers its widget in a dialog that says what it adds and closes. */
    @Test
    public void huangliWidgetOffer() throws Exception {
        // Port 0 lets the server pick a free port. pointAppApi directs the app's API calls at it.
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        // A stored count of 1 makes this open count as the second start, the one that offers the
        // widget.
        MmkvUtils.setValue(AppWidgetPrefs.preferencesName, AppWidgetPrefs.keyHuangli, 1); // the first start's count
        HomeScreens.open(TabType.HUANGLI);
        // The offer must already be showing when open returns, with no further looper draining.
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("添加黄历小组件", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
        ScreenTaps.tap(offer.findViewById(R.id.iv_close));
        assertFalse(offer.isShowing());
        server.stop();
    }
}
