package com.bellerio.feedback;

import android.app.Application;
import android.content.Context;

import com.bellerio.user.CalendarUserCenterHelper;
import com.welvalor.sdk.FeedbackBuilder;
import com.welvalor.sdk.FeedbackManager;

/**
 * Opens the feedback pages of the feedback SDK, which needs the app's credentials and the
 * logged-in user before its first page.
 */
public class FeedbackLauncher {

    /** The app's feedback credentials (placeholders: the real ones are issued with the service). */
    private static final String APP_ID = "FEEDBACK_APP_ID";
    private static final String SECRET_KEY = "FEEDBACK_SECRET_KEY";

    /**
     * Set only after init has run. With no Application context, init is tried again on the next
     * launch.
     */
    private static boolean initialized;

    public static void launch(Context context, String extraFrom, String extraMemo) {
        // Without a context nothing opens.
        if (context == null) {
            return;
        }
        if (!initialized && context.getApplicationContext() instanceof Application) {
            FeedbackManager.init((Application) context.getApplicationContext(), false);
            initialized = true;
        }
        // Set on every launch, so the pass id of whoever is logged in now is used.
        FeedbackBuilder.getInstance()
                .withCredentials(APP_ID, SECRET_KEY)
                .withPassId(CalendarUserCenterHelper.getLoginPassId(context));
        FeedbackManager.startFeedback(context, extraFrom, extraMemo);
    }
}
