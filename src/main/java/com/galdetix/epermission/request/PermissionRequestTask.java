/*
 * Runs a runtime permission request on top of PermissionRequestBuilder. start calls execute only
 * on API 23 and up once permissions and callback are set, and requestPermission asks the activity
 * with request code 1. dispatchResult posts the outcome to the main thread as granted and denied
 * lists. cancel and onCancelled do nothing.
 */
package com.galdetix.epermission.request;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.galdetix.epermission.base.PermissionRequestBuilder;
import com.galdetix.epermission.log.ThreadUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionRequestTask extends PermissionRequestBuilder<PermissionRequest> {

    public PermissionRequestTask(PermissionRequest request) {
        super(request);
    }

    @Override
    public void start() {
        // Below API 23, or without permissions or callback, nothing runs and the callback is never
        // invoked.
        if (permissions != null && callback != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                execute();
            }
        }
    }

    @Override
    public void dispatchResult(final String[] permissions, final int[] grantResults) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (permissions != null && grantResults != null) {
                    List<String> grantedList = new ArrayList<>();
                    List<String> deniedList = new ArrayList<>();

                    // grantResults is indexed by position in permissions, so it must be at least
                    // as long; an empty permissions array reports an empty granted list.
                    for (int i = 0; i < permissions.length; i++) {
                        String permission = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            grantedList.add(permission);
                        } else {
                            deniedList.add(permission);
                        }
                    }

                    if (deniedList.isEmpty()) {
                        callback.onPermissionsGranted(grantedList);
                    } else {
                        // The denied callback also receives the granted list, so partial grants
                        // are not lost.
                        callback.onPermissionsDenied(deniedList, grantedList);
                    }
                } else {
                    // When either array is null, every requested permission is reported granted.
                    callback.onPermissionsGranted(Arrays.asList(PermissionRequestTask.this.permissions));
                }
            }
        });
    }

    @TargetApi(23)
    @Override
    public void requestPermission(Activity activity) {
        if (activity != null) {
            activity.requestPermissions(permissions, 1);
        }
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onCancelled() {
    }
}
