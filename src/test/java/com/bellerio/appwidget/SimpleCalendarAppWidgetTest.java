/*
 * Creates a simple calendar widget through the shadow widget manager and polls its pushed view
 * until the day field shows today's day of month. Each poll round drains the main looper after 30
 * ms, for up to 2000 rounds. The final assertion repeats the check, so a timeout fails with the
 * last text seen.
 */
package com.bellerio.appwidget;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import com.bellerio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The simple calendar widget on the home screen shows today's date. */
@RunWith(RobolectricTestRunner.class)
public class SimpleCalendarAppWidgetTest {

    @Test
    public void showsToday() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(SimpleCalendarAppWidget.class, R.layout.appwidget_layout_simple_calendar);
        // The day of month is not padded, for example "5" rather than "05", so the widget must
        // print it the same way.
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        TextView dayView = null;
        for (int i = 0; i < 2000; i++) { // the festival lookup runs off the main thread first
            Thread.sleep(30);
            ShadowLooper.idleMainLooper();
            View view = widgets.getViewFor(id);
            dayView = view.findViewById(R.id.tv_day);
            if (day.equals(dayView.getText().toString())) break;
        }
        assertEquals(day, dayView.getText().toString());
    }
}
