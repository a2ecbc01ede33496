package com.bellerio.home;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Test helper of the home-screen tests: opens HomeActivity as its launchers do and reads what is shown. */
public final class HomeScreens {
    /**
     * Static helpers only; never instantiated.
     */
    private HomeScreens() {
    }

    /** Opens the home screen on the tab of the indicator, with the intent HomeActivity.launchWithSource builds. */
    public static HomeActivity open(int indicator) {
        Application app = RuntimeEnvironment.getApplication();
        // Launching through launchWithSource gives the intent the same extras real launchers set.
        // The test then takes it from the application.
        HomeActivity.launchWithSource(app, indicator, "test");
        Intent intent = shadowOf(app).getNextStartedActivity();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Lets the tab's posted work run before the caller reads the screen.
        idle();
        return home;
    }

    /** Lets the main looper run the posted work (under a second of clock time each round). */
    public static void idle() {
        // Three rounds of 500 ms of looper clock, 1.5 s in all. Work posted with shorter delays
        // runs here.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /** The visible fragment of the home screen's tab container. */
    public static Fragment shownTab(HomeActivity home) {
        // Returns the first visible fragment in the manager's order, or null when none is visible.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    /** The first shown view whose text is the given one, or null. */
    public static View findText(View view, String text) {
        // A hidden view hides its whole subtree, so the search stops here.
        if (!view.isShown()) {
            return null;
        }
        // Only an exact whole-text match counts. The search goes depth-first in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All shown texts under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped. Each text ends with a newline, so the result is "" when nothing
        // is shown.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
