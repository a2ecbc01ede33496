/*
 * A base FragmentActivity that applies the theme from FeedbackSettings, then finishes itself when
 * the "action_finish_all_feedback_activity" broadcast arrives. It also runs delayed work and
 * toasts on a Handler whose messages go to onHandleMessage. The status bar helpers make the bar
 * translucent or transparent, set icon colour, and pad a header view by the measured status bar
 * height. The receiver is registered in onCreate and unregistered in onDestroy, where pending
 * handler work is also dropped.
 */
package com.welvalor.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.welvalor.sdk.FeedbackSettings;
import com.welvalor.sdk.util.CommonUtil2;
import com.welvalor.sdk.util.StatusBarUtil;

import java.lang.ref.SoftReference;
import java.lang.reflect.Field;

public class BaseActivity extends FragmentActivity {
    
    protected ActivityHandler handler;
    protected SystemBarTintManager tintManager;

    private BroadcastReceiver finishReceiver;
    
    public BaseActivity() {
        getClass().getName();
        // A Handler built without an explicit Looper binds to the Looper of the thread that
        // constructs the activity.
        this.handler = new ActivityHandler(this);
        this.finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent != null) {
                    String action = intent.getAction();
                    if(TextUtils.equals(action, "action_finish_all_feedback_activity")) {
                        finish();
                    }
                }
            }
        };
    }

    /**
     * The visible frame's top is tried first. If it is 0, the height comes from the internal
     * R$dimen field through reflection. If that fails, it falls back to a getIdentifier lookup.
     * When every step fails it returns 0.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusHeight = frame.top;
        if(statusHeight == 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object object = clazz.newInstance();
                Field statusField = clazz.getField("status_bar_height");
                String height = statusField.get(object).toString();
                int statusBarSize = CommonUtil2.parseIntOrDefault(height, 0);
                statusHeight = getResources().getDimensionPixelSize(statusBarSize);
            } catch (Exception e1) {
                try {
                    Resources resources = getResources();
                    int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                    if (identifier > 0) {
                        statusHeight = resources.getDimensionPixelSize(identifier);
                    }
                } catch (Throwable e2) {; }
            }
        }
        return statusHeight;
    }

    /**
     * Registration and unregistration failures are only printed. unregisterReceiver throws if the
     * receiver was never registered, and that exception is caught here.
     */
    private void registerFinishReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_finish_all_feedback_activity");
            registerReceiver(finishReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void unregisterFinishReceiver() {
        try {
            unregisterReceiver(finishReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * light=true leaves out SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, giving light icons, while false adds
     * it for dark icons. setSystemUiVisibility replaces the whole flag set, so LAYOUT_STABLE from
     * setupTranslucentStatusBar is not kept.
     */
    public void setLightStatusBar(boolean light) {
        boolean dark = !light;
        StatusBarUtil.setMiuiStatusBarDarkMode(this, dark);
        StatusBarUtil.setMeizuStatusBarDarkMode(this, dark);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow() == null ? null : getWindow().getDecorView();
            if(decorView != null) {
                int lightIcons = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                int darkIcons = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decorView.setSystemUiVisibility(light ? lightIcons : darkIcons);
            }
        }
    }

    protected void postDelayedTask(Runnable task, long delayTime) {
        if(task == null) {
            return;
        }
        // A delay of zero or less posts the task to run as soon as possible instead of scheduling
        // it.
        if(delayTime > 0) {
            handler.postDelayed(task, delayTime);
        } else {
            handler.post(task);
        }
    }

    /**
     * This hook is empty by default. Subclasses override it to receive messages dispatched through
     * ActivityHandler.
     */
    protected void onHandleMessage(Message msg) {

    }

    protected void showToast(final String message) {
        showToastDelayed(message, 0);
    }

    protected void showToastDelayed(final String message, long delayTime) {
        if(TextUtils.isEmpty(message)) {
            return;
        }
        // With no delay, the toast is shown at once on the calling thread.
        if(delayTime > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }, delayTime);
        } else {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On API 21 and above, the bar is made fully transparent and the method returns. On 19 and 20,
     * it sets the translucent flag and adds a transparent tint view. Below 19 nothing changes, and
     * tintManager stays null.
     */
    protected void setupTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setAttributes(winParams);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that it applies to the window and to any
        // views inflated afterwards.
        int theme = FeedbackSettings.getInstance().getTheme();
        setTheme(theme);
        super.onCreate(savedInstanceState);
        registerFinishReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, so delayed toasts and tasks
        // never run after destroy.
        handler.removeCallbacksAndMessages(null);
        unregisterFinishReceiver();
    }

    public void setClipPaddingView(View view) {
        if(view == null) {
            return;
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int status = getStatusBarHeight();
            if(status > 0) {
                // Top padding is replaced by the status bar height, not added to it. A fixed
                // height grows by the same amount: 48px plus a 24px bar gives 72px. The view must
                // already have layout params.
                view.setPadding(view.getPaddingLeft(), status, view.getPaddingRight(), view.getPaddingBottom());
                if(view.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT &&
                        view.getLayoutParams().height != ViewGroup.LayoutParams.MATCH_PARENT) {
                    view.getLayoutParams().height = view.getLayoutParams().height + status;
                }
            }
        }
    }

    /**
     * The static class holds the activity only through a SoftReference. Messages that arrive after
     * the activity is reclaimed are dropped.
     */
    private static class ActivityHandler extends Handler {
        private final SoftReference<BaseActivity> activityRef;
        ActivityHandler(BaseActivity activity) {
            this.activityRef = new SoftReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityRef.get();
            if(activity != null) {
                activity.onHandleMessage(msg);
            }
        }
    }

}
