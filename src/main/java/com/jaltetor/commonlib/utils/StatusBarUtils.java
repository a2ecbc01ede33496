package com.jaltetor.commonlib.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    public static void initStatusBar(Activity activity, int color, boolean translucent) {
        Window window = activity.getWindow();
        // setStatusBarColor takes effect only with this flag. When translucent is set, the bar is
        // painted 0, fully transparent.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(translucent ? 0 : color);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean dark) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // dark means dark icons, since LIGHT_STATUS_BAR is meant for light bar colors. All other
        // flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Keeps the page's content below the translucent status bar. */
    public static void setStatusTranslucent(View view) {
        if (view != null) {
            view.setFitsSystemWindows(true);
        }
    }
}
