/*
 * Lays a dimmed, tap-to-close layer over an activity's decor view and places a bitmap copy of one
 * target view at the target's own spot, so that only the target appears lit. It also has small
 * helpers that pick out certain task IDs and add the isFromTaskList flag to a task link. The
 * caller's one-element showing array is the only shared state: it is set before the layer is
 * posted, cleared if the post gives up, and cleared again on dismiss. The callback runs after
 * that.
 */
package com.bellerio.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Novice guide for pages opened from the task centre: a dim layer over the page that leaves the
 * target view visible (a snapshot of it at its place); a tap anywhere closes it and calls back.
 * Task URLs get isFromTaskList=1, which DeepLinkRouter hands to the pages that show the guide.
 */
public class NoviceGuidanceUtil {

    /**
     * ARGB colour with alpha 0xB3 (179 of 255, about 70% opaque) over black.
     */
    private static final int MASK_COLOR = 0xB3000000;

    public interface CallBack {
        void onDismiss();
    }

    /**
     * Tasks that are done outside the app (follow the WeChat account or Douyin, add the WeCom
     * contact): the app cannot see them finish, so their guide hint stays.
     */
    public static boolean isSpecialTask(String taskId) {
        // The constant is the receiver of equals, so a null taskId gives false.
        return "25".equals(taskId) || "26".equals(taskId) || "27".equals(taskId);
    }

    /** The task's native link with isFromTaskList=1, or null when there is no link. */
    public static String buildTaskUrl(String actionNative, String taskId) {
        if (TextUtils.isEmpty(actionNative)) {
            return null;
        }
        if (Uri.parse(actionNative).getQueryParameter("isFromTaskList") != null) {
            return actionNative;
        }
        return actionNative + (actionNative.contains("?") ? "&" : "?") + "isFromTaskList=1";
    }

    /**
     * Passes every argument unchanged to showGuide.
     */
    public static void showGuidance(boolean[] showing, boolean enabled, String key, Activity activity,
                                    View target, CallBack callBack) {
        showGuide(showing, enabled, key, activity, target, callBack);
    }

    /**
     * Shows the guide once the target is laid out, when enabled; showing[0] is true while it is
     * up (the callers block the back key then).
     */
    public static void showGuide(boolean[] showing, boolean enabled, String key, Activity activity,
                                 View target, CallBack callBack) {
        if (!enabled || activity == null || target == null) {
            return;
        }
        // The flag goes up before the post, so the back key is already blocked while the layer
        // waits for layout. A null or empty array is allowed and simply not written.
        if (showing != null && showing.length > 0) {
            showing[0] = true;
        }
        target.post(() -> {
            // A zero size means the target has not been laid out or is gone. The flag is reset and
            // nothing is shown.
            if (activity.isFinishing() || target.getWidth() <= 0 || target.getHeight() <= 0) {
                if (showing != null && showing.length > 0) {
                    showing[0] = false;
                }
                return;
            }
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            FrameLayout mask = new FrameLayout(activity);
            mask.setBackgroundColor(MASK_COLOR);
            // Being clickable lets the layer take every tap, so views beneath it get none while it
            // is up.
            mask.setClickable(true);

            Bitmap snapshot = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            // The copy is taken once and does not follow later changes to the target.
            target.draw(new Canvas(snapshot));
            ImageView copy = new ImageView(activity);
            copy.setImageBitmap(snapshot);
            int[] targetPos = new int[2];
            int[] decorPos = new int[2];
            target.getLocationInWindow(targetPos);
            decor.getLocationInWindow(decorPos);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(target.getWidth(), target.getHeight());
            // The margins are the target's offset from the decor view. Example: target at (40,
            // 300) and decor at (0, 0) gives margins 40 and 300.
            params.leftMargin = targetPos[0] - decorPos[0];
            params.topMargin = targetPos[1] - decorPos[1];
            // The white fill keeps transparent parts of the target from showing the dim colour
            // through the copy.
            copy.setBackgroundColor(Color.WHITE);
            mask.addView(copy, params);

            mask.setOnClickListener(v -> {
                // The layer is removed and the flag cleared before the callback, so the callback
                // already sees showing[0] as false.
                decor.removeView(mask);
                if (showing != null && showing.length > 0) {
                    showing[0] = false;
                }
                if (callBack != null) {
                    callBack.onDismiss();
                }
            });
            decor.addView(mask, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }
}
