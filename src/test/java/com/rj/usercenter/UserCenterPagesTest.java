/*
 * Drives the user center pages under Robolectric against the StandInServer returned by
 * TestLogin.startServer. The tests cover phone login through the SMS code page, refusal of a wrong
 * code, account removal, side margins, the consent dialog and the loginByWX failure. The server
 * sits in a static field and is started once for the class, while setUp re-initialises
 * UserCenterSDK before every test. A login is seen through the loggedIn reference that the
 * ILoginCallBack fills, and waitFor idles the main looper between short sleeps until a condition
 * holds or 60 s pass. Taps wait 700 ms first because of the click debounce noted inline.
 */
package com.rj.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import org.robolectric.RuntimeEnvironment;

import com.rj.usercenter.callback.ILoginCallBack;
import com.rj.usercenter.callback.IRemoveAccountCallback;
import com.rj.usercenter.callback.UcInitCallBack;
import com.rj.usercenter.config.UcDefaultConfig;
import com.rj.usercenter.core.UserCenterConfig;
import com.rj.usercenter.core.UserCenterSDK;
import com.rj.usercenter.http.entity.UserInfo;
import com.rj.usercenter.ui.activity.BindPhoneActivity;
import com.rj.usercenter.ui.activity.RemoveAccountActivity;
import com.rj.usercenter.ui.activity.RemoveAccountVerifyActivity;
import com.rj.usercenter.ui.activity.UCLoginActivity;
import com.rj.usercenter.ui.activity.VerifyCodeActivity;
import com.rj.usercenter.ui.dialog.ProtocolDialog;
import com.rj.usercenter.callback.ThirdPartLoginCallback;
import com.rj.usercenter.thirdpart.ThirdLoginHelper;
import com.rj.usercenter.ui.view.PhoneEditView;
import com.rj.usercenter.utils.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.bellerio.task.TestLogin;
import standin.server.StandInServer;

/**
 * Phone login through the SMS code page, and account removal, against the S2
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterPagesTest {


    /** One server for the class: the user center's OkHttp client is a process-wide singleton. */
    private static StandInServer server;
    /**
     * Set only by onLoginSuccess, and empty at the start of every test because JUnit makes a new
     * test object for each test method.
     */
    private final AtomicReference<UserInfo> loggedIn = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        if (server == null) {
            // the user center's client is process-wide: one redirect for every test class (TestLogin's)
            server = TestLogin.startServer();
        }
        Application app = RuntimeEnvironment.getApplication();
        // Runs before every test with fast verification turned off, and the init result is
        // ignored.
        UserCenterSDK.getInstance().init(app, new UcDefaultConfig().setFastVerifyEnable(false), new UcInitCallBack() {
            @Override
            public void initResult(int code, String msg) {
            }
        });
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 60 s deadline is measured by wall clock. Each round idles the main looper so posted
        // work runs, then sleeps 20 ms so work on other threads can move on.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // The condition is checked again after the loop, so a timeout fails here with "timed out"
        // instead of letting the test go on.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Only success is recorded, and failures and link clicks are ignored, so a failed login shows
     * as loggedIn staying null.
     */
    private ILoginCallBack loginCallback() {
        return new ILoginCallBack() {
            @Override
            public void onLoginSuccess(UserInfo info) {
                loggedIn.set(info);
            }

            @Override
            public void onLoginFailure(int code, String msg) {
            }

            @Override
            public void onProtocolClick(String url) {
            }

            @Override
            public void onPrivacyClick(String url) {
            }

            @Override
            public void onOperatorProtocolClick(String operator, String url) {
            }
        };
    }

    private void login(String phone) throws InterruptedException {
        // toLoginActivity gets a set-up host activity, and the intent it starts is taken from the
        // host's shadow instead of being launched.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserCenterSDK.getInstance().toLoginActivity(host, true, "test", loginCallback());
        Intent loginIntent = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(UCLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        // The login page is built from the captured intent, so the extras that toLoginActivity put
        // in it reach the activity.
        UCLoginActivity login = Robolectric.buildActivity(UCLoginActivity.class, loginIntent).setup().get();
        ((PhoneEditView) login.findViewById(R.id.et_uc_login_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.cb_uc_login_agree)).setChecked(true);
        Thread.sleep(700); // past UcClickFastListener's 600 ms debounce, shared by all taps
        // With the agreement box ticked, the get-code tap goes straight to VerifyCodeActivity
        // instead of opening the consent dialog.
        login.findViewById(R.id.tv_uc_login_get_code).performClick();
        ShadowLooper.idleMainLooper();
        Intent verifyIntent = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), verifyIntent.getComponent().getClassName());

        VerifyCodeActivity verify = Robolectric.buildActivity(VerifyCodeActivity.class, verifyIntent).setup().get();
        // Uses the code the server holds for this phone, so this login attempt is meant to
        // succeed.
        verify.loginByPhone(server.smsCodeFor(phone));
        waitFor(() -> loggedIn.get() != null);
        // The code page finishes itself once the login has succeeded.
        assertTrue(verify.isFinishing());
    }

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        login("13812345678");
        assertEquals("13812345678", loggedIn.get().getPhone());
        // A login leaves a non-empty pass_id in DataUtil's storage.
        assertFalse(DataUtil.getString(RuntimeEnvironment.getApplication(), "pass_id", "").isEmpty());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        String PHONE = "13812345679";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyCodeActivity.class)
                .putExtra(VerifyCodeActivity.KEY_INTENT_BUNDLE_PHONE, PHONE);
        ActivityController<VerifyCodeActivity> controller = Robolectric.buildActivity(VerifyCodeActivity.class, intent).setup();
        // A login callback is registered through toLoginActivity, so a code that was wrongly
        // accepted would show up in loggedIn.
        UserCenterSDK.getInstance().toLoginActivity(Robolectric.buildActivity(Activity.class).setup().get(), true, "", loginCallback());
        server.smsCodeFor(PHONE);
        // The chosen code always differs from the one smsCodeFor returns: 111111 when the server's
        // code is 000000, and 000000 in every other case.
        controller.get().loginByPhone("000000".equals(server.smsCodeFor(PHONE)) ? "111111" : "000000");
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the loading dialog goes with S2's answer
        assertEquals(null, loggedIn.get());
        // The page stays open after a refused code.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void removeAccount() throws Exception {
        String PHONE = "13812345670";
        login(PHONE);
        // Read after the login so that the removal page gets the current pass id.
        String passId = DataUtil.getString(RuntimeEnvironment.getApplication(), "pass_id", "");
        AtomicBoolean removed = new AtomicBoolean();
        UserCenterSDK.getInstance().setAccountCallback(new IRemoveAccountCallback() {
            @Override
            public void onRemoved() {
                removed.set(true);
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoveAccountVerifyActivity.class)
                .putExtra(RemoveAccountVerifyActivity.KEY_INTENT_BUNDLE_PASS_ID, passId)
                .putExtra(RemoveAccountVerifyActivity.KEY_INTENT_BUNDLE_PHONE, PHONE);
        // the app's button background (CalendarUserCenterImpl's): 确认注销 enabled looks apart from disabled, white reads on it
        UserCenterConfig.uiOptions = new UcDefaultConfig.UiOption().setButtonBgResId(com.bellerio.R.drawable.bg_login_btn);
        RemoveAccountVerifyActivity verify = Robolectric.buildActivity(RemoveAccountVerifyActivity.class, intent).setup().get();
        TextView confirm = verify.findViewById(R.id.tv_uc_remove_account_risk);
        // getCurrent picks the GradientDrawable for the button's current state, and it is read
        // once before and once after the code is typed.
        int disabled = ((GradientDrawable) confirm.getBackground().getCurrent()).getColor().getDefaultColor();
        ((EditText) verify.findViewById(R.id.et_uc_verify_code_input)).setText(server.smsCodeFor(PHONE));
        int enabled = ((GradientDrawable) confirm.getBackground().getCurrent()).getColor().getDefaultColor();
        // The enabled and disabled colors must differ, and the text on the enabled background must
        // reach a contrast ratio of at least 4.5.
        assertTrue(disabled != enabled && ColorUtils.calculateContrast(confirm.getCurrentTextColor(), enabled) >= 4.5);
        Thread.sleep(700); // past UcClickFastListener's 600 ms debounce
        confirm.performClick();
        // removed is set only by the account callback's onRemoved.
        waitFor(removed::get);
        assertTrue(verify.isFinishing());
        // pass_id is cleared to empty after removal, while passId still holds the value captured
        // after the login.
        assertEquals("", DataUtil.getString(RuntimeEnvironment.getApplication(), "pass_id", ""));
        assertNotNull(passId);
    }

    /** Under the see-through status bar each page keeps its 24dp side margin before 返回 and its title. */
    @Test
    public void pagesKeepTheirSideMargin() {
        // Each page is built with no intent extras.
        for (Class<? extends Activity> page : List.of(UCLoginActivity.class, BindPhoneActivity.class,
                RemoveAccountActivity.class, RemoveAccountVerifyActivity.class)) {
            Activity activity = Robolectric.buildActivity(page).setup().get();
            ShadowLooper.idleMainLooper();
            View back = activity.findViewById(R.id.backView);
            ViewGroup column = (ViewGroup) back.getParent();
            int[] at = new int[2];
            // Checks the back view and the view right after it in the same parent. At density 2,
            // for example, both must start at x of 48 px or more.
            for (View view : new View[]{back, column.getChildAt(column.indexOfChild(back) + 1)}) {
                view.getLocationOnScreen(at);
                assertTrue(page.getSimpleName(), at[0] >= 24 * activity.getResources().getDisplayMetrics().density);
            }
        }
    }

    /** Without the agreement ticked, getting a code first asks for consent. */
    @Test
    public void consentDialogBeforeSmsCode() throws Exception {
        UCLoginActivity login = Robolectric.buildActivity(UCLoginActivity.class).setup().get();
        ((PhoneEditView) login.findViewById(R.id.et_uc_login_phone)).setText("13812345671");
        Thread.sleep(700); // past UcClickFastListener's 600 ms debounce
        login.findViewById(R.id.tv_uc_login_get_code).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProtocolDialog);
        // No page has been started while the dialog is showing.
        assertEquals(null, Shadows.shadowOf(login).getNextStartedActivity());

        // Agreeing ticks the box and goes on to the code page without a second tap.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_uc_dialog_protocol_agree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) login.findViewById(R.id.cb_uc_login_agree)).isChecked());
        Intent verifyIntent = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(VerifyCodeActivity.class.getName(), verifyIntent.getComponent().getClassName());
    }

    /** Without the WeChat app the login stops at once with code 5101 ("请安装微信"). */
    @Test
    public void wechatLoginNeedsWechatApp() throws Exception {
        AtomicReference<Integer> failed = new AtomicReference<>();
        ThirdPartLoginCallback callback = new ThirdPartLoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo user) {
            }

            @Override
            public void onBindPhone() {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailed(int reason) {
                failed.set(reason);
            }

            @Override
            public void onCancel() {
            }
        };
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The assertion follows at once with no looper idle, so onFailed must be called during
        // loginByWX itself.
        ThirdLoginHelper.INSTANCE.loginByWX(host, callback);
        assertEquals(Integer.valueOf(5101), failed.get());
    }
}
