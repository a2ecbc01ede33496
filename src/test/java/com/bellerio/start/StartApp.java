/*
 * The program's start (not a test): `mvn -q test-compile exec:exec@start` runs this main, which runs
 * LaunchApp under Robolectric, the app's host here. -Dstart.link=com.bellerio://HOST/android opens that
 * deep link after the launcher instead of stopping at the home screen.
 */
package com.bellerio.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

public final class StartApp {
    private StartApp() {
    }

    public static void main(String[] args) {
        // Runs LaunchApp as a test, so Robolectric hosts the app outside the test suite.
        Result result = JUnitCore.runClasses(LaunchApp.class);
        for (Failure failure : result.getFailures()) {
            System.out.println("Start failed: " + failure.getTrace());
        }
        // Exits with 0 only when the start passed, so a calling script can tell a failed start.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
