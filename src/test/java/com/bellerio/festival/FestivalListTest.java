/*
 * Opens FestivalActivity the way a tap on a link would: DeepLinkRouter routes the link from a bare
 * activity, and the intent it started is used to build the page. A StandInServer is started and
 * pointed at the app before every test and stopped after it. One test parses the first solar-term
 * row and checks its days-to-go label against today's date. One compares the laid-out positions of
 * the first hot-festival row with a pinned header's height. One checks the official holiday list.
 */
package com.bellerio.festival;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import com.bellerio.R;
import com.bellerio.deeplink.DeepLinkRouter;
import com.bellerio.huang.AlmanacScreens;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The festival page opened by the link com.bellerio://allfestival (type 2) lists the 24 terms with their dates; its hot festivals (type 1) in rows. */
@RunWith(RobolectricTestRunner.class)
public class FestivalListTest {

    /**
     * All 24 term names in one string, two characters each; contains() on it checks that a row's
     * name is one of them.
     */
    private static final String TERMS = "立春雨水惊蛰春分清明谷雨立夏小满芒种夏至小暑大暑立秋处暑白露秋分寒露霜降立冬小雪大雪冬至小寒大寒";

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

    /** The festival page that the link opens through DeepLinkRouter, as a tap on it would. */
    private static Activity open(String link) {
        // The next started activity is read right after routing, so route must start the page
        // synchronously.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        DeepLinkRouter.route(home, Uri.parse(link));
        return Robolectric.buildActivity(FestivalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheSolarTerms() throws Exception {
        LocalDate today = LocalDate.now(); // the page counts the days from the date it opens on
        Activity page = open("com.bellerio://allfestival/android?type=2");

        String shown = AlmanacScreens.waitForText(page, " 农历");
        // The first row is the coming term: its year, name, (moment,) date, lunar date and days to go.
        Matcher row = Pattern.compile("(\\d{4})年\\|([^|]+)\\|(?:交节时刻[^|]*\\|)?(\\d\\d)月(\\d\\d)日 农历[^|]*\\|([^|]*)\\|").matcher(shown);
        // find() takes the first match, which is the first row. For example, '2026年|雨水|02月18日
        // 农历…|3天后|' yields the groups 2026, 雨水, 02, 18 and 3天后; the 交节时刻 field may be present or
        // absent.
        assertTrue(shown, row.find());
        LocalDate date = LocalDate.of(Integer.parseInt(row.group(1)), Integer.parseInt(row.group(3)), Integer.parseInt(row.group(4)));
        long days = ChronoUnit.DAYS.between(today, date);
        // The expected label is 今天 for 0 days, 明天 for 1 day, and otherwise the count followed by
        // 天后, e.g. 12 days gives 12天后.
        assertEquals(days == 0 ? "今天" : days == 1 ? "明天" : days + "天后", row.group(5));
        assertTrue(row.group(2), TERMS.contains(row.group(2)));
    }

    @Test
    public void hotFestivalRowsSitBelowThePinnedHeader() throws Exception {
        Activity page = open("com.bellerio://allfestival/android?type=1");
        View name = null;
        // Polls up to 1200 × 25 ms for the first row's name view to exist; the assignment inside
        // the condition keeps that view for later use.
        for (int i = 0; i < 1200 && (name = page.findViewById(R.id.tv_festival_item_name)) == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        View list = page.findViewById(R.id.lv_hot_festival);
        View pinned = LayoutInflater.from(page).inflate(R.layout.view_festival_sticky_header, null);
        // Measured at the list's exact width with a height spec of 0, which is UNSPECIFIED, so the
        // header takes its natural height.
        pinned.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
        Rect l = new Rect(), n = new Rect(), d = new Rect();
        list.getGlobalVisibleRect(l);
        name.getGlobalVisibleRect(n);
        page.findViewById(R.id.tv_festival_item_date).getGlobalVisibleRect(d);
        assertTrue(n.top < d.bottom && d.top < n.bottom); // the first row's name and date on one line
        assertTrue(d.top - l.top >= pinned.getMeasuredHeight()); // and below the header pinned over the list
    }

    /** The link com.bellerio://holiday opens the official holidays, each row with its days off. */
    @Test
    public void listsTheOfficialHolidays() throws Exception {
        // Waiting for 共1天 means at least one row's count of days off has been drawn.
        String shown = AlmanacScreens.waitForText(open("com.bellerio://holiday/android"), "共1天");
        assertTrue(shown, shown.contains("元旦") && shown.contains("共1天"));
        assertTrue(shown, !shown.contains("暂无节日")); // the empty state's words go with it
    }
}
