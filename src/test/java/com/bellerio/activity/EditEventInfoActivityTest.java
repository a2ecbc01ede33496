/*
 * One Robolectric test walks a rename from the screen to storage. It saves a reminder, opens its
 * detail screen, follows the edit button to EditEventInfoActivity, changes the name and saves. The
 * screen finishes at once, while the write happens in EventDealService. The test builds that
 * service from the recorded Intent, runs it by hand, polls for the success toast and then reads
 * the store.
 */
package com.bellerio.activity;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.bellerio.R;
import com.bellerio.bean.EventEntry;
import com.bellerio.database.CalendarDBHelper;
import com.bellerio.event.EventDealService;
import com.bellerio.event.EventStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Renaming (edit from the reminder's detail) a reminder on the edit screen updates the stored one in place. */
@RunWith(RobolectricTestRunner.class)
public class EditEventInfoActivityTest {

    @Before
    public void freshDatabase() {
        CalendarDBHelper.closeInstance(); // the singleton outlives a test; each test opens its own file
    }

    @Test
    public void renamesStoredReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventEntry entry = new EventEntry();
        entry.setTitle("开会");
        // A mask of 0; the id the entry holds after saving is what the detail Intent carries.
        EventStore.saveEvent(app, entry, 0);

        Intent detail = new Intent(app, ReminderEventDetailActivity.class)
                .putExtra(ReminderEventDetailActivity.EXTRA_EVENT_ID, entry.getId());
        Robolectric.buildActivity(ReminderEventDetailActivity.class, detail).setup().get()
                .findViewById(R.id.iv_edit).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        EditEventInfoActivity screen = Robolectric.buildActivity(EditEventInfoActivity.class, open).setup().get();
        // One idle lets the screen fill its fields from the stored reminder before they are read.
        ShadowLooper.idleMainLooper();
        EditText name = screen.findViewById(R.id.edit_event_info_name_normal_edit_view);
        assertEquals("开会", name.getText().toString());
        assertTrue(screen.findViewById(R.id.title_back).isShown() && screen.findViewById(R.id.title_back).getWidth() > 0);
        name.setText("开周会");
        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(screen.isFinishing());

        Intent save = shadowOf(app).getNextStartedService();
        // Other services may have been started first, so the queue is drained until the
        // EventDealService Intent comes up.
        while (!save.getComponent().getClassName().equals(EventDealService.class.getName())) {
            save = shadowOf(app).getNextStartedService();
        }
        // The service is built and given its command here, with flags 0 and start id 1, so the
        // save runs inside the test.
        Robolectric.buildService(EventDealService.class, save).create().startCommand(0, 1);
        for (int i = 0; i < 1200 && !"编辑成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        List<EventEntry> all = EventStore.getAllEvents(app);
        // Exactly one stored entry shows that the edit updated the reminder rather than adding a
        // second one.
        assertEquals(1, all.size());
        assertEquals("开周会", all.get(0).getTitle());
    }
}
