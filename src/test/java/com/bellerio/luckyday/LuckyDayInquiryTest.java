/*
 * Contains two UI checks of the lucky-day inquiry screen, each run against a StandInServer. The
 * first builds the inquiry activity from the intent its start helper fires and waits for the
 * keyword text. It then finds the life grid on the page that has an adapter, taps its third item,
 * and checks that the result activity is requested with that keyword and the appropriate flag set.
 * The second imports almanac data, opens the home screen on the huangli tab, and checks that the
 * query icon starts the inquiry activity.
 */
package com.bellerio.luckyday;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.bellerio.R;
import com.bellerio.activity.LuckyDayInquiryActivity;
import com.bellerio.activity.LuckyDayInquiryResultActivity;
import com.bellerio.home.HomeActivity;
import com.bellerio.home.HomeScreens;
import com.bellerio.home.tab.TabType;
import com.bellerio.huang.AlmanacScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The inquiry lists the activities to look up under their headings; a tap on one asks for its lucky days; the huangli tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class LuckyDayInquiryTest {

    @Test
    public void tappedKeywordOpensItsResult() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        try {
            Application app = RuntimeEnvironment.getApplication();
            LuckyDayInquiryActivity.start(app, "test");
            Intent intent = shadowOf(app).getNextStartedActivity();
            Activity inquiry = Robolectric.buildActivity(LuckyDayInquiryActivity.class, intent).setup().get();

            // The returned text is matched for neighbouring words joined by '|', so the assertions
            // check order as well as presence.
            String shown = AlmanacScreens.waitForText(inquiry, "安床");
            assertTrue(shown, shown.contains("生活|安床|会亲友|出行")); // under its category's heading
            assertTrue(shown, shown.contains("宜|忌|")); // the two tabs say which list they open
            // Both pages inflate the same grids; the "yi" page is the one whose life grid has keywords.
            ViewPager pager = inquiry.findViewById(R.id.all_important_view_pager);
            GridView life = null;
            // The last page whose grid has an adapter wins. If none has one, life stays null and
            // the click below throws a NullPointerException.
            for (int i = 0; i < pager.getChildCount(); i++) {
                GridView grid = pager.getChildAt(i).findViewById(R.id.lucky_inquiry_life_gridview);
                if (grid.getAdapter() != null) {
                    life = grid;
                }
            }
            // Position 2 is the third keyword in the life grid, so given the order checked above
            // (生活|安床|会亲友|出行), the tapped keyword is expected to be 出行.
            life.performItemClick(life.getChildAt(2), 2, 2);

            Intent result = shadowOf(inquiry).getNextStartedActivity();
            assertEquals(LuckyDayInquiryResultActivity.class.getName(), result.getComponent().getClassName());
            assertEquals("出行", result.getStringExtra("inquiry_key"));
            // With a default of false, a missing extra fails this check, so the flag must be set
            // to true explicitly.
            assertTrue(result.getBooleanExtra("inquiry_appropriate_flag", false));
        } finally {
            server.stop();
        }
    }

    @Test
    public void huangliTabOpensTheInquiry() throws Exception {
        StandInServer server = StandInServer.start(0);
        server.pointAppApi();
        // Imported before the tab opens, so the almanac page has data from which to show the 时辰宜忌
        // text waited for next.
        AlmanacScreens.importAlmanacData(RuntimeEnvironment.getApplication());
        HomeActivity home = HomeScreens.open(TabType.HUANGLI);
        AlmanacScreens.waitForText(home, "时辰宜忌");
        AlmanacScreens.tap(home, home.findViewById(R.id.iv_query_lucky_day));
        server.stop();
        Intent next = shadowOf(home).getNextStartedActivity();
        // A null intent is mapped to a null class name, so a missing launch fails the equality
        // with a message instead of a NullPointerException.
        assertEquals(LuckyDayInquiryActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }
}
