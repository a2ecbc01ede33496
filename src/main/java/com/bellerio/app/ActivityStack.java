/*
 * Keeps one process-wide, ordered list of live activities, oldest at index 0 and newest at the
 * end, which activities join through pushActivity. The finish methods call finish() on the entries
 * they match, unless those entries are already finishing, and then drop them from the list.
 * removeActivity, discardActivity and release only drop entries without finishing them. The list
 * is created on the first push and set back to null by release, so every reader checks for null.
 * Most methods catch and print exceptions instead of throwing.
 */
package com.bellerio.app;

import android.app.Activity;

import com.bellerio.home.HomeActivity;
import com.bellerio.wish.WishGodDetailActivity;
import com.bellerio.wish.WishPrayGodActivity;
import com.bellerio.wish.WriteWishActivity;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final ActivityStack instance = new ActivityStack();
    /**
     * Null until the first pushActivity and again after release; duplicates are allowed, since
     * push does not check for them.
     */
    private Stack<Activity> activityStack;

    private ActivityStack() {
    }

    /**
     * Takes the oldest entry and removes it until getBottomActivity returns null for an empty or
     * absent list; the activities are dropped but never finished here.
     */
    private void finishAll() {
        try {
            Activity activity;
            while ((activity = getBottomActivity()) != null) {
                removeActivity(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * After this the list is null, so the next pushActivity starts a new Stack.
     */
    public static void release() {
        try {
            if (instance != null) {
                instance.finishAll();
                if (instance.activityStack != null) {
                    instance.activityStack.clear();
                    instance.activityStack = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from the newest entry down and stops at the first exact class match, so with two open
     * instances of cls only the newer is finished and removed; subclasses do not match because
     * getClass().equals is used.
     */
    public void finishActivity(Class<?> cls) {
        try {
            if (activityStack != null && !activityStack.isEmpty()) {
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    if (activityStack.get(i).getClass().equals(cls)) {
                        if (!activityStack.get(i).isFinishing()) {
                            activityStack.get(i).finish();
                        }
                        // The entry is removed even when the activity was already finishing.
                        activityStack.remove(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the newest entry, or null when the list is absent or empty.
     */
    public Activity getTopActivity() {
        try {
            if (activityStack == null) {
                return null;
            }
            return activityStack.empty() ? null : activityStack
                    .lastElement();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the oldest entry, or null when the list is absent or empty.
     */
    public Activity getBottomActivity() {
        try {
            if (activityStack == null) {
                return null;
            }
            return activityStack.empty() ? null : activityStack
                    .firstElement();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Removes the first entry equal to activity without finishing it; nothing happens if it is not
     * in the list.
     */
    public void removeActivity(Activity activity) {
        try {
            if (activity != null && activityStack != null) {
                activityStack.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares exact classes, so a subclass of activityClass gives false, as do an absent or empty
     * list.
     */
    public boolean hasActivity(Class<? extends Activity> activityClass) {
        if (activityStack != null && activityStack.size() > 0) {
            for (Activity aActivityStack : activityStack) {
                if (aActivityStack != null && aActivityStack.getClass() == activityClass) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finds the newest HomeActivity and finishes everything above it, meaning every newer
     * activity. It walks downward so that removing index i never shifts the indexes still to be
     * visited. The activities below Home are left alone, and nothing happens when there is no
     * Home.
     */
    public void finishActivitiesAboveHome() {
        try {
            if (activityStack != null && !activityStack.isEmpty()) {
                // Holds the index of the newest HomeActivity, or -1 when there is none.
                int result = -1;
                for (int i = activityStack.size() - 1; i >= 0; i--) {
                    if (activityStack.get(i).getClass().equals(HomeActivity.class)) {
                        result = i;
                        break;
                    }
                }
                if (result != -1) {
                    // With five entries and Home at index 2, indexes 4 and 3 are finished and
                    // removed, leaving 0 to 2.
                    for (int i = activityStack.size() - 1; i > result; i--) {
                        if (!activityStack.get(i).isFinishing()) {
                            activityStack.get(i).finish();
                        }
                        activityStack.remove(i);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has the same effect as removeActivity: it drops the entry and does not finish it.
     */
    public void discardActivity(Activity activity) {
        try {
            if (activity != null && activityStack != null) {
                activityStack.remove(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike finishActivity, this matches with instanceof, so subclasses count, and it handles
     * every match rather than only the newest; it has no try/catch.
     */
    public void finishWishActivities() {
        if (activityStack != null && !activityStack.isEmpty()) {
            Iterator<Activity> it = activityStack.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity instanceof WishGodDetailActivity ||
                        activity instanceof WriteWishActivity ||
                        activity instanceof WishPrayGodActivity) {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                    // Removing through the iterator keeps the scan valid, whereas calling
                    // activityStack.remove inside the loop would throw
                    // ConcurrentModificationException.
                    it.remove();
                }
            }
        }
    }

    /**
     * A null activity is ignored; the list is created here on first use.
     */
    public void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            if (activityStack == null) {
                activityStack = new Stack<>();
            }
            activityStack.push(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
