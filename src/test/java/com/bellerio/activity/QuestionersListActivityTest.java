/*
 * Opens the questioners list from an AboutUsActivity host with four empty strings, then adds a
 * person through QuestionersAddOrUpdateActivity. The save button stays disabled until a name is
 * typed, and saving finishes the page and writes the name to the questioners cache. The page's
 * result is then handed back to the list by hand, after which the list must show the name. A
 * second test checks that the self row asks for the user's own details.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.cache.InfoDiskCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A person added from the questioners list is saved and listed. */
@RunWith(RobolectricTestRunner.class)
public class QuestionersListActivityTest {

    @Test
    public void addedPersonIsSavedAndListed() throws Exception {
        // AboutUsActivity only hosts the start, and its shadow records the list's intent.
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        QuestionersListActivity.Companion.start(host, "", "", "", "");
        QuestionersListActivity list = Robolectric.buildActivity(QuestionersListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();

        Thread.sleep(700); // past the click debounce
        assertEquals(list.getString(R.string.add_questioner_info), ((TextView) list.findViewById(R.id.tv_add)).getText().toString());
        list.findViewById(R.id.tv_add).performClick();
        // The add button starts the page for a result. The recorded intent is kept so the page can
        // be built from it and the result fed back below.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        QuestionersAddOrUpdateActivity page = Robolectric.buildActivity(QuestionersAddOrUpdateActivity.class,
                add.intent).setup().get();
        // saving waits for a name
        assertFalse(page.findViewById(R.id.tv_save_and_go_next).isEnabled());
        ((EditText) page.findViewById(R.id.et_name)).setText("李四");
        assertTrue(page.findViewById(R.id.tv_save_and_go_next).isEnabled());
        page.findViewById(R.id.tv_save_and_go_next).performClick();
        assertTrue(page.isFinishing());
        // The cache is read as a raw string, so contains only shows that the name was written, not
        // its place in the list.
        assertTrue(InfoDiskCache.readString(page, "cache_key_questioners_list").contains("李四"));

        // Robolectric does not route results between separately built activities, so the page's
        // result intent is delivered to the list with RESULT_OK. The looper is then drained so the
        // list can redraw.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(QuestionAndAnswerActivityTest.hasText(list.getWindow().getDecorView(), "李四"));
    }

    /** With no details of one's own yet, the self row asks for them. */
    @Test
    public void selfRowAsksToCompleteDetails() throws Exception {
        AboutUsActivity host = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        QuestionersListActivity.Companion.start(host, "", "", "", "");
        QuestionersListActivity list = Robolectric.buildActivity(QuestionersListActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Draining the looper runs work the list posted during setup before the row's text is
        // checked.
        ShadowLooper.idleMainLooper();
        assertTrue(QuestionAndAnswerActivityTest.hasText(list.getWindow().getDecorView(),
                list.getString(R.string.complete_user_info)));
    }
}
