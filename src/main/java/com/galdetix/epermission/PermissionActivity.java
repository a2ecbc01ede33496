/*
 * Runs one runtime permission request through a 1×1 pixel activity the user cannot see. A caller
 * puts a RequestListener in the static pendingListener and launches the activity. onCreate moves
 * that listener into an instance field and lets it issue the request against this activity. The
 * system result is stored and the activity finishes. The stored arrays then reach the listener at
 * most once: either 500 ms after finish or in onDestroy, whichever comes first. Only one request
 * waits at a time, and a newer request ends an older waiting one with null results.
 */
package com.galdetix.epermission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.galdetix.epermission.callback.RequestListener;
import com.galdetix.epermission.log.Logger;
import com.galdetix.epermission.log.PermissionStatLogger;
import com.galdetix.epermission.log.ThreadUtils;

import java.util.Arrays;

/**
 * 权限透明界面，用于发起运行时权限请求。
 */
public class PermissionActivity extends Activity {

    /**
     * A static hand-off slot between requestPermissions and the next onCreate; it is cleared as
     * soon as an activity takes the listener.
     */
    public static RequestListener pendingListener;
    private boolean hasResumed;
    private boolean isStopped;
    private RequestListener listener;
    private String[] permissions;
    private int[] grantResults;
    private Runnable finishRunnable;

    /**
     * 唤起当前界面，请求授权
     */
    private void startRequest() {
        // The listener is copied into the instance field before the static slot is cleared, so a
        // later requestPermissions call cannot take it away from this activity.
        if (null != (listener = pendingListener)) {
            Logger.warn("startRequest");
            PermissionStatLogger.logStartPermissionActivity(PermissionActivity.this);
            listener.requestPermission(PermissionActivity.this);
        } else {
            PermissionStatLogger.logActivityBackDestroy(PermissionActivity.this);
            // With no pending listener there is nothing to ask, so the activity closes at once.
            finish();
        }
        pendingListener = null;
    }

    public static void requestPermissions(Context context, RequestListener pendingListener) {
        if (null == context || null == pendingListener) {
            return;
        }

        try {
            //首先给上一个pendingListener一个回调null数据
            if (PermissionActivity.pendingListener != null) {
                // An earlier listener whose activity has not yet picked it up gets null results,
                // so it is not left waiting.
                PermissionActivity.pendingListener.dispatchResult(null, null);
            }

            //保存新的pendingListener并启动界面
            PermissionActivity.pendingListener = pendingListener;
            Intent intent = new Intent(context, PermissionActivity.class);
            // Required because context may be an Application or Service rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            PermissionStatLogger.logStartPermissionFailed(context);
            // When the launch fails, the slot is cleared and the new listener gets null results
            // instead of a callback that would never come.
            PermissionActivity.pendingListener = null;
            if (null != pendingListener) {
                pendingListener.dispatchResult(null, null);
            }
        }
    }

    @Override
    public void finish() {
        // The isFinishing check means the delayed dispatch is scheduled only on the first finish.
        if (!isFinishing()) {
            super.finish();
            if (null == finishRunnable) {
                finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PermissionStatLogger.logDestroyOvertime(PermissionActivity.this);
                        if (null != listener) {
                            // permissions and grantResults stay null when finish came from
                            // startRequest or onActivityResult, and the listener then gets nulls.
                            listener.dispatchResult(permissions, grantResults);
                            listener = null;
                        }
                    }
                };
            }
            // 延时500ms回调结果
            ThreadUtils.runOnMainThreadDelayed(finishRunnable, 500L);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Logged when a result arrives while the activity was never stopped.
        if (!isStopped) {
            PermissionStatLogger.logActivityNotStop(PermissionActivity.this);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 将窗口缩为1像素，使界面不可见
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.height = 1;
        params.width = 1;
        window.setAttributes(params);
        // The request starts only after the window is shrunk, so the system dialog appears over a
        // window the user cannot see.
        startRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops the delayed runnable from dispatching a second time. If that
        // runnable already ran, listener is null and nothing is sent again.
        ThreadUtils.cancelOnMainThread(finishRunnable);
        if (null != listener) {
            listener.dispatchResult(permissions, grantResults);
            listener = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed, so the user cannot close the activity before a result is stored.
            return true;
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.permissions = permissions;
        this.grantResults = grantResults;
        Logger.info("onRequestPermissionsResult:" + Arrays.toString(grantResults));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A second onResume is only logged; it does not change the flow.
        if (hasResumed) {
            PermissionStatLogger.logOnPermissionResumeTwice(this);
        }
        hasResumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStopped = true;
    }

}
