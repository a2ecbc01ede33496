/*
 * Keeps a process-wide reference to the running Application so static code can reach a Context. On
 * API 28 and later it also sets the platform's hidden-API warning flag through reflection. The
 * reference is assigned in attachBaseContext, so every static getter returns null until the
 * framework has attached this application.
 */
package app.init;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppContextHolder extends Application {

    /**
     * Assigned in attachBaseContext and shared by all three getters, which return the same
     * instance.
     */
    protected static Application application;

    // On Android P and later, marks the hidden API warning as already shown via reflection.
    private void bypassHiddenApiWarning() {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        }
        // Only looks up and opens the constructor without calling it; a failure here is swallowed,
        // so the second block still runs.
        try {
            Class<?> packageCls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> packageCtor = packageCls.getDeclaredConstructor(String.class);
            packageCtor.setAccessible(true);
        } catch (Throwable ignored) {
        }
        try {
            Class<?> activityThreadCls = Class.forName("android.app.ActivityThread");
            Method currentMethod = activityThreadCls.getDeclaredMethod("currentActivityThread");
            currentMethod.setAccessible(true);
            Object threadObj = currentMethod.invoke(null);
            Field shownField = activityThreadCls.getDeclaredField("mHiddenApiWarningShown");
            shownField.setAccessible(true);
            // If currentActivityThread returned null or the field is absent, the resulting
            // Throwable is ignored.
            shownField.setBoolean(threadObj, true);
        } catch (Throwable ignored) {
        }
    }

    public static Context getAppContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static Application getAppInstance() {
        return application;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set right after the base context is attached, the earliest point this instance can serve
        // as a Context.
        application = this;
        bypassHiddenApiWarning();
    }

}
