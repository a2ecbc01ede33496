/*
 * Holds the Context passed in through setContext, so code without a Context of its own can reach
 * one.
 */
package jalvavex.core;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Context 持有
 *
 */

public final class ContextHolder {

    public static Context context;

    public ContextHolder() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static Context getContext() {
        if (context == null) {
            // Throws until setContext has run, so any use before init fails immediately.
            throw new NullPointerException("u should init first");
        }
        return context;
    }

    public static void setContext(@NonNull Context context) {
        ContextHolder.context = context;
    }
}
