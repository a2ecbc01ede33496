/*
 * Runs one invite flow end to end. A room is opened that already holds god 2, and god 1 is picked
 * on the category list. Inviting it from the detail page relaunches the room, which must then show
 * three pages and select the new one. A posted bless order must raise exactly one dialog. Finally
 * a freshly built list must mark the god as invited. The steps must run in this order, because
 * each later one reads server state that the earlier ones wrote.
 */
package com.bellerio.wish;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bellerio.R;
import com.bellerio.event2.BlessOrderHolder;
import com.bellerio.home.ScreenTaps;
import com.bellerio.http.entity.wish.BlessOrderEntity;
import com.bellerio.incense.view.NewBlessActivity;
import com.bellerio.task.TestLogin;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 恭请神明 lists the gods by category; inviting one on its detail page is stored on S1 and opens the bless room on its page. */
@RunWith(RobolectricTestRunner.class)
public class WishPrayGodActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void invitesAGodFromTheList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The returned passid is what the direct HTTP call below sends as the user.
        String passId = TestLogin.login("13900000043");
        // the room below holds 观音菩萨 already
        new java.net.URL(server.baseUrl() + "/api/wish/inviteGod?godIdList=2&passid=" + passId).openStream().close();
        ActivityController<NewBlessActivity> room = Robolectric.buildActivity(NewBlessActivity.class,
                new Intent(app, NewBlessActivity.class)).setup();
        ViewPager2 pages = room.get().findViewById(R.id.vp_fragment_bless);
        // Waits for the room's two pages to load before the list is opened, so the later count of
        // 3 can only come from the new invite.
        TestLogin.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 2);
        // Tab "1" is the page that firstRow searches for 财神.
        WishPrayGodActivity.launch("test", app, "1");
        WishPrayGodActivity list = Robolectric.buildActivity(WishPrayGodActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        View row = firstRow(list);
        TextView name = row.findViewById(R.id.wish_pray_god_item_name1);
        assertEquals("财神", name.getText().toString());
        // The invited marker must start hidden, so that its later visibility proves the invite was
        // stored.
        assertEquals(View.GONE, row.findViewById(R.id.wish_pray_god_item_invited1).getVisibility());

        name.performClick();
        Intent detailIntent = Shadows.shadowOf(app).getNextStartedActivity();
        WishGodDetailActivity detail = Robolectric.buildActivity(WishGodDetailActivity.class, detailIntent).setup().get();
        Thread.sleep(700); // past the click debounce
        detail.findViewById(R.id.wish_pray_god_detail_button).performClick();
        // The detail page finishes only after the invite completes, so waiting on isFinishing also
        // waits for the server's answer.
        TestLogin.waitFor(detail::isFinishing);
        // The room intent is started from the detail activity, so it is read from that activity's
        // shadow and not from the application's.
        Intent bless = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(NewBlessActivity.class.getName(), bless.getComponent().getClassName());
        // Robolectric keeps no task: the manifest's launch mode takes the relaunch to the room below, as the system would
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(bless.getComponent(), 0).launchMode);
        // Delivers the intent to the existing room instead of building a new one, as the
        // singleTask launch mode asserted above requires.
        room.newIntent(bless);
        // Both conditions are awaited together because the page count and the selected page can
        // update on separate passes.
        TestLogin.waitFor(() -> pages.getAdapter().getItemCount() == 3 && pages.getCurrentItem() == 1);
        assertEquals(1, pages.getCurrentItem()); // 财神, after 观音菩萨
        // a burn there shows 供奉成功 once
        int shown = ShadowDialog.getShownDialogs().size();
        BlessOrderHolder holder = new BlessOrderHolder();
        holder.order = new BlessOrderEntity();
        // The room reacts to a BlessOrderHolder on the default EventBus. Here the order is a new,
        // empty BlessOrderEntity.
        EventBus.getDefault().post(holder);
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertEquals("供奉成功", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_wish_title)).getText().toString());

        // back on the list, S1's invite state marks the god
        WishPrayGodActivity again = Robolectric.buildActivity(WishPrayGodActivity.class,
                new Intent(app, WishPrayGodActivity.class).putExtra("tab", "1")).setup().get();
        // The invite state arrives asynchronously, so the row is rebuilt and checked on each poll.
        TestLogin.waitFor(() -> firstRow(again).findViewById(R.id.wish_pray_god_item_invited1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, firstRow(again).findViewById(R.id.wish_pray_god_item_invited1).getVisibility());
        // the title bar's back arrow can be tapped
        ScreenTaps.tap(again.findViewById(R.id.activity_title_bar_back));
        assertTrue(again.isFinishing());
    }

    /** The first row of the 道教 page (the page open with tab "1"). */
    private static View firstRow(WishPrayGodActivity activity) {
        // Walks the pager's current child pages, builds row 0 of each through its adapter, and
        // returns the first row whose name is 财神. If no page matches, it throws an AssertionError.
        ViewPager pager = activity.findViewById(R.id.wish_pray_god_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView page = (ListView) pager.getChildAt(i);
            // getView with a null convertView builds a new row, so the real adapter data is
            // checked rather than any view on screen. An empty page gives null and is skipped.
            View row = page.getAdapter().getCount() > 0 ? page.getAdapter().getView(0, null, page) : null;
            // contentEquals is used because getText returns a CharSequence, not a String.
            if (row != null && "财神".contentEquals(((TextView) row.findViewById(R.id.wish_pray_god_item_name1)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no 道教 page with 财神");
    }
}
