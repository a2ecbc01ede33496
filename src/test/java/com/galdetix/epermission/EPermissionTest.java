/*
 * Covers four EPermission paths in Robolectric: agreeing to the privacy dialog, a runtime camera
 * grant, the camera hint dialog shown by PermissionHelper, and the notification settings guide.
 * Requests are carried out by a separate PermissionActivity. The tests capture the intent for it,
 * build it by hand, deliver the system's answer to it directly, and then idle the main looper so
 * the callbacks run.
 */
package com.galdetix.epermission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bellerio.permission.PermissionHelper;
import com.galdetix.epermission.callback.PermissionCallback;
import com.galdetix.epermission.callback.SinglePermissionCallback;
import com.galdetix.permissionsdk.bean.PrivacyConfig;
import com.galdetix.permissionsdk.listener.OnPrivacyCallback;
import com.galdetix.permissionsdk.ui.dialog.PmsPrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import permission.sdk.internal.config.ui.PrivacyUiConfig;

@RunWith(RobolectricTestRunner.class)
public class EPermissionTest {

    /**
     * EPermission.init is given the application before every test, because each test works on a
     * newly built activity.
     */
    private FragmentActivity startActivity() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EPermission.init(activity.getApplication());
        return activity;
    }

    /** Agreeing in the privacy dialog reports consent and stops asking. */
    @Test
    public void privacyDialogAgree() {
        FragmentActivity activity = startActivity();
        PrivacyConfig config = new PrivacyConfig();
        // forceShow makes the dialog appear even if consent was already recorded by an earlier
        // test.
        config.forceShow = true;
        config.privacyUIConfig = new PrivacyUiConfig();
        final boolean[] agreed = {false};
        EPermission.checkAndShowPrivacyDialogIfNeed(activity, config, new OnPrivacyCallback() {
            public void onPrivacyPolicyClick() { }
            public void onUserProtocolClick() { }
            public void onAgreeClick() { }
            public void onDisagreeClick() { }
            public void onPrivacyAndProtocolAgreed() { agreed[0] = true; }
            public void onError() { }
        });
        // The dialog is a fragment, and its transaction is only committed once the main looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        PmsPrivacyDialog dialog = (PmsPrivacyDialog) activity.getSupportFragmentManager().findFragmentByTag("PmsPrivacyDialog");
        assertNotNull(dialog);
        dialog.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(agreed[0]);
        // After agreeing, the check reports that no dialog is needed any more.
        assertFalse(EPermission.checkPrivacyDialogIfNeed(activity, config));
    }

    /** A runtime request goes through PermissionActivity and reports the user's grant. */
    @Test
    public void runtimeRequestGranted() {
        FragmentActivity activity = startActivity();
        final List<String> granted = new ArrayList<>();
        EPermission.runtime(activity, Manifest.permission.CAMERA).request(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(List<String> grantedList) {
                granted.addAll(grantedList);
            }

            @Override
            public void onPermissionsDenied(List<String> allDeniedList, List<String> deniedForeverList) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // The request does not ask the system itself. It starts PermissionActivity, whose intent
        // is taken here and built by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(permissionActivity).getLastRequestedPermission().requestedPermissions[0]);

        // The grant is also recorded in the shadow application, so any later permission check
        // agrees with the result delivered below.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric shows no system prompt, so the activity's result handler is called directly
        // with a granted result.
        permissionActivity.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Runs main-looper tasks due within 600 ms of virtual time. This covers a report that is
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, granted.size());
        assertEquals(Manifest.permission.CAMERA, granted.get(0));
    }

    /** While the system asks for the camera (the compass's request), the hint over it says what for. */
    @Test
    public void cameraHintShowsTheRequestsWords() {
        FragmentActivity activity = startActivity();
        // The callback is empty because only the hint shown during the request is checked.
        PermissionHelper.INSTANCE.requestCameraPermission(activity, (granted, denied, fromSettings) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tv_pms_hint_content);
        // The expected text is built from the same format string with the app name passed as its
        // argument.
        assertEquals(activity.getString(com.bellerio.R.string.permission_desc_camera, "天天老黄历"), hint.getText().toString());
    }

    /** With notifications off, the guide opens the app's notification settings and reports the change. */
    @Test
    public void notificationGuideOpensSettings() {
        FragmentActivity activity = startActivity();
        NotificationManager nm = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off so the request takes the settings-guide path instead of
        // reporting a grant at once.
        shadowOf(nm).setNotificationsEnabled(false);
        final boolean[] granted = {false};
        EPermission.notification(activity).request(new SinglePermissionCallback() {
            @Override
            public void onGranted() {
                granted[0] = true;
            }

            @Override
            public void onDenied() {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        PermissionActivity permissionActivity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // PermissionActivity opens the settings screen for a result, so that intent is read from
        // its shadow.
        Intent settings = shadowOf(permissionActivity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());

        // Notifications are turned back on before the result arrives, standing in for the user's
        // change in settings.
        shadowOf(nm).setNotificationsEnabled(true);
        // A resultCode of 0 is RESULT_CANCELED and there is no data, yet onGranted is expected.
        // The outcome therefore rests on the notification state read after returning.
        permissionActivity.onActivityResult(1, 0, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(granted[0]);
    }
}
