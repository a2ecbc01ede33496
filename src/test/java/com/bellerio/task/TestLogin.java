package com.bellerio.task;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.bellerio.user.CalendarUserCenterHelper;
import com.rj.usercenter.R;
import com.rj.usercenter.callback.UcInitCallBack;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.core.UserCenterSDK;
import com.rj.usercenter.ui.activity.UCLoginActivity;
import com.rj.usercenter.ui.activity.VerifyCodeActivity;
import com.rj.usercenter.ui.view.PhoneEditView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Test helper (bless/task/member tests): the stand-in servers pointed at, and a phone login through the app's
 * own login facade (CalendarUserCenterHelper.login → the user center's login and SMS pages → S2).
 */
public final class TestLogin {
    /**
     * Volatile because login() reads it outside the lock. It is written only inside the
     * synchronized startServer.
     */
    private static volatile StandInServer current;

    private TestLogin() {
    }

    /**
     * One stand-in for the whole run (never stopped; its threads are daemons), pointed at by S1 (ApiList) and the
     * libraries before each test: some app classes keep the API host they saw first (WishApi's invite URL).
     */
    public static synchronized StandInServer startServer() throws IOException {
        if (current == null) {
            current = StandInServer.start(0);
        }
        // Pointed at again on every call, even when reused, because app classes and libraries read
        // the host per test.
        current.pointAppApi();
        current.pointLibraries();
        return current;
    }

    /** Logs in with the phone through the app's facade; returns the stored pass id. */
    public static String login(String phone) throws Exception {
        // Fast verify is off so the login goes through the phone and SMS pages driven below.
        UserCenterSDK.getInstance().init(RuntimeEnvironment.getApplication(),
                new UcDefaultConfig().setFastVerifyEnable(false), new UcInitCallBack() {
                    @Override
                    public void initResult(int code, String msg) {
                    }
                });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // an earlier test of the class may have left its user logged in: wait for this login's pass id
        String before = CalendarUserCenterHelper.isLoggedIn(host) ? CalendarUserCenterHelper.getLoginPassId(host) : null;
        CalendarUserCenterHelper.login(host, "test");
        // The facade only records the login page's start. The page is built by hand from that
        // intent.
        Intent loginIntent = Shadows.shadowOf(host).getNextStartedActivity();
        UCLoginActivity login = Robolectric.buildActivity(UCLoginActivity.class, loginIntent).setup().get();
        ((PhoneEditView) login.findViewById(R.id.et_uc_login_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_uc_login_agree)).setChecked(true);
        Thread.sleep(700); // past the user center's 600 ms click debounce
        login.findViewById(R.id.tv_uc_login_get_code).performClick();
        ShadowLooper.idleMainLooper();
        Intent verifyIntent = Shadows.shadowOf(login).getNextStartedActivity();
        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, verifyIntent).setup().get();
        // Enters the code the server issued for this phone.
        verify.loginByPhone(current.smsCodeFor(phone));
        // A pass id different from the earlier one marks this login as done. A null earlier id
        // never equals the new one.
        waitFor(() -> CalendarUserCenterHelper.isLoggedIn(host) && !CalendarUserCenterHelper.getLoginPassId(host).equals(before));
        return CalendarUserCenterHelper.getLoginPassId(host);
    }

    /** The texts of the latest dialog's views, joined ("" when none is showing). */
    public static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        StringBuilder out = new StringBuilder();
        // Only a dialog that is still showing counts. A dismissed latest dialog gives "".
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    private static void collect(android.view.View v, StringBuilder out) {
        // Each visible TextView's text is followed by '|', so "a|b|" holds two texts. Hidden
        // TextViews add nothing.
        if (v instanceof android.widget.TextView && v.isShown()) {
            out.append(((android.widget.TextView) v).getText()).append('|');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 2400 × 25 ms, about 60 s, running the main looper each pass. It returns when
        // time is up even if the condition never held, so callers must assert afterwards.
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }
}
