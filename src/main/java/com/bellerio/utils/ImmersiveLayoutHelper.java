/*
 * Keeps an activity's first content view sized to the area the soft keyboard leaves free, for
 * windows that do not resize themselves. Attaching registers a global layout listener, and each
 * layout pass compares the window's visible frame height with the last recorded one. On a change
 * it sets the view's height to the visible height plus the status bar height when the keyboard
 * seems open, or otherwise to the root height minus the navigation bar height. The navigation bar
 * height comes from a system dimension, used only if a bar view is found in the decor view.
 */
package com.bellerio.utils;

import app.init.AppContextHolder;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class ImmersiveLayoutHelper {
    Activity activity;
    //需要进行检测的主视图
    private View contentView;

    private FrameLayout.LayoutParams contentLayoutParams;

    //上一次记录的窗口可见区域高度，用于判断是否发生变化
    private int lastVisibleHeight;

    private ImmersiveLayoutHelper(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // Needs a layout already set on the activity, or there is no child here to watch.
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustContentHeight();
            }
        });
        // The params are held and changed in place by each later adjustment.
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    public static void attach(Activity activity) {
        // The instance is not stored; the registered listener is what keeps it alive.
        new ImmersiveLayoutHelper(activity);
    }

    //获取窗口可见区域高度
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always adjusts; skipping
        // unchanged heights stops requestLayout from looping through this listener.
        if (visibleHeight != lastVisibleHeight) {
            int rootViewHeight = contentView.getRootView().getHeight();
            //高度差大于根视图高度1/4视为弹出输入法
            int heightDiff = rootViewHeight - visibleHeight;
            // With root 2000 and visible 1200, the difference 800 exceeds 500, so the height
            // becomes 1200 plus the status bar; with visible 1900 the difference 100 does not, so
            // it is 2000 minus the navigation bar.
            if (heightDiff > (rootViewHeight / 4)) {
                //根据高度差修改content布局高度，并加上状态栏高度
                contentLayoutParams.height = rootViewHeight-heightDiff + getStatusBarHeight();
            } else {
                contentLayoutParams.height = rootViewHeight - getNavigationBarHeight();
            }
            //按新的布局高度设置底边位置
            contentView.setBottom(contentLayoutParams.height);
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
    public int getNavigationBarHeight() {
        int height = 0;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int usableHeight = metrics.heightPixels;

        boolean hasBar = hasNavigationBar();
        if (hasBar) {
            Resources resources = activity.getResources();
            //获取NavigationBar的高度
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }
        }
        if (height > 0) {
            int realHeight = DimenUtils.getScreenHeight();
            // With real height 2400, screen height 2280 and bar 120, the offset is 0 and the full
            // 120 is kept; a positive offset is taken off the bar height.
            int offset = realHeight + height - usableHeight;
            if ("SAMSUNG".equalsIgnoreCase(Build.MANUFACTURER)) {
                offset += getStatusBarHeight();
            }
            if (offset > 0) {
                height -= offset;
            }
        }
        return height;
    }
    public static int getStatusBarHeight() {
        int result = 0;
        // Uses the application context, so this works without an activity; it returns 0 if the
        // dimension is absent.
        int resourceId = AppContextHolder.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = AppContextHolder.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    public boolean hasNavigationBar() {
        //查找DecorView中是否存在导航栏背景视图
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        boolean hasNavigationBar = false;
        if (null != decorView) {
            // Only direct children of the decor view are searched.
            for (int i = 0; i < decorView.getChildCount(); i++) {
                final View child = decorView.getChildAt(i);
                final String id = child.getContext().getPackageName();
                if (child.getId() != View.NO_ID) {
                    String name = activity.getResources().getResourceEntryName(child.getId());
                    if ("navigationBarBackground".equals(name)) {
                        hasNavigationBar = true;
                        break;
                    }
                }
            }
        }
        return hasNavigationBar;
    }
}
