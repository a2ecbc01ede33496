package com.bellerio.huang;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.database.DatabaseManager;
import com.bellerio.database.DreamDatabaseHelper;
import com.bellerio.activity.HuangLiActivity;
import com.bellerio.database.JiXiongDatabaseLoader;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the almanac tests: the app's own data imports, and the texts a screen shows. */
public final class AlmanacScreens {

    private AlmanacScreens() {
    }

    /** Imports the almanac data and opens the almanac page on 2026-10-18, an 乙丑 day, once its gods show. */
    public static Activity openAlmanacPage(Application app) throws InterruptedException {
        importAlmanacData(app);
        HuangLiActivity.Companion.start(app, "2026-10-18");
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(HuangLiActivity.class, intent).setup().get();
        // The page appears before its data does; waiting for this text makes sure the imports have
        // been read.
        waitForText(page, "不将 敬安");
        return page;
    }

    /** The imports the application runs after consent (CalendarApplication.initModules), on a background thread as there. */
    public static void importAlmanacData(Application app) throws InterruptedException {
        // DatabaseManager.initializeData runs first because the loaders after it write into its
        // database.
        Thread imports = new Thread(() -> {
            DatabaseManager.initializeData(app);
            HuangliDataLoader.importHuangliData(app, DatabaseManager.openWritableDatabase(app));
            HuangliDataLoader.importHourData(app, DatabaseManager.openWritableDatabase(app));
            HuangliDataLoader.importTransData(app, DatabaseManager.openWritableDatabase(app));
            DreamDatabaseHelper.initDatabase(app);
            JiXiongDatabaseLoader.copyJiXiongDatabaseIfMissing(app);
        });
        imports.start();
        // Blocks until every import has finished, so the page never opens on partial data.
        imports.join();
    }

    /** Runs the main looper until the screen shows the text (background tasks post back to it); returns all shown texts. */
    public static String waitForText(Activity activity, String text) throws InterruptedException {
        String all = "";
        // At most 1200 rounds with a 50 ms sleep, about 60 s; on timeout it returns the last
        // texts, so callers must check them.
        for (int i = 0; i < 1200 && !all.contains(text); i++) {
            ShadowLooper.idleMainLooper();
            all = texts(activity.getWindow().getDecorView());
            // No sleep once the text is found.
            if (!all.contains(text)) {
                Thread.sleep(50);
            }
        }
        return all;
    }

    /** Taps the middle of the view as a finger would: through the window, so an empty or covered view takes no tap. */
    public static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Only the nearest RecyclerView ancestor scrolls; the walk stops there.
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) { // once the list rests, scroll the view up into the window
                RecyclerView list = (RecyclerView) v.getParent();
                list.stopScroll();
                // Math.max keeps the list from scrolling backwards when the view already sits
                // within 200 px of the window top.
                list.scrollBy(0, Math.max(0, at[1] - 200));
                ShadowLooper.idleMainLooper(); // the frame after the scroll lays the list out
                // The scroll moved the view, so its position is read again.
                view.getLocationInWindow(at);
                break;
            }
        }
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View decor = activity.getWindow().getDecorView();
        // Both events share the down time t; an up 50 ms later reads as a tap, not a long press.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers posted by the touch.
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown TextViews under the view, each followed by '|'. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            // The '|' keeps adjacent texts from joining into a false match.
            sb.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
