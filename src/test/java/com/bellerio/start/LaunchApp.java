/*
 * The program's start under Robolectric (run by StartApp, not by the test suite): starts the stand-in
 * servers and points the app at them, opens the manifest's launcher and goes on as a user would (agrees
 * to the privacy dialog, follows each screen the app opens), prints the texts on the last screen and
 * saves a PNG of it. With -Dstart.link it then opens that deep link the way a tap on it would. A login
 * screen on the way is filled in with a phone (start.phone, a placeholder number) and the stand-in's SMS code.
 */
package com.bellerio.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdetix.permissionsdk.ui.dialog.BasePmsDialog;
import com.rj.usercenter.ui.activity.UCLoginActivity;
import com.rj.usercenter.ui.activity.VerifyCodeActivity;
import com.rj.usercenter.ui.view.VerifyCodeEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics make the screenshot draw real pixels. The flipper shadow keeps an empty flipper
 * from dividing by zero.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowFlipperNoChildren.class)
public class LaunchApp {
    /**
     * This phone is used on any login screen, and -Dstart.phone overrides it.
     */
    private static final String PHONE = System.getProperty("start.phone", "13800138000");
    private static StandInServer server;
    /**
     * Set once a code is requested, so a return to the login screen asks for no second code. It is
     * static, so it holds across both follow() runs.
     */
    private static boolean codeAskedFor;

    @Test
    public void start() throws Exception {
        // Port 0 lets the server pick a free port. The app's API and the libraries are then
        // pointed at it.
        server = StandInServer.start(0);
        server.pointAppApi();
        server.pointLibraries();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName() + " on SDK " + Build.VERSION.SDK_INT
                + ", arch " + System.getProperty("os.arch") + ", stand-in servers at " + server.baseUrl());

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = follow(launch);
        String link = System.getProperty("start.link", "");
        if (!link.isEmpty()) {
            // The intent is restricted to this package and resolved to an explicit component,
            // because open() needs the class name.
            Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
            tap.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            tap.setComponent(tap.resolveActivity(app.getPackageManager()));
            shown = follow(tap);
        }
        printTexts(shown);
        screenshot(shown, System.getProperty("start.screenshot", "screenshot.png"));
        server.stop();
    }

    /** Opens the intent's screen and each screen that it opens in turn; returns the one left on top. */
    private static Activity follow(Intent first) throws Exception {
        Deque<Activity> stack = new ArrayDeque<>();
        // Runs parallel to stack and records whether each screen was started for a result, so that
        // result can be handed back when the screen finishes.
        Deque<Boolean> forResult = new ArrayDeque<>();
        stack.push(open(first));
        forResult.push(false);
        // Capped at 20 steps, so screens that keep opening each other can't loop forever.
        for (int step = 0; step < 20 && !stack.isEmpty(); step++) {
            Activity top = stack.peek();
            idle();
            agreeToPrivacy(top);
            logIn(top);
            ShadowActivity shadow = shadowOf(top);
            // Plain starts come back here too, with a negative requestCode, and that is what
            // forResult records.
            ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
            // Implicit intents without a component are not followed.
            if (next != null && next.intent.getComponent() != null) {
                System.out.println("Opens " + next.intent.getComponent().getClassName());
                stack.push(open(next.intent));
                forResult.push(next.requestCode >= 0);
            } else if (top.isFinishing()) {
                stack.pop();
                if (forResult.pop() && !stack.isEmpty()) {
                    shadowOf(stack.peek()).receiveResult(top.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
                }
            } else {
                // The screen neither opened another nor finished, so it is where a user would
                // stay.
                break;
            }
        }
        // Screens that finished on the last step are dropped. null means no screen is left.
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            stack.pop();
        }
        return stack.isEmpty() ? null : stack.peek();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component. An intent without one would fail here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Shown " + cls.getName());
        return activity;
    }

    /** Clicks the positive button of the privacy dialog when one is shown, as a user agreeing would. */
    private static void agreeToPrivacy(Activity activity) {
        // The privacy dialog is a support fragment, so only a FragmentActivity can host it.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BasePmsDialog && fragment.isAdded()) {
                View agree = ((BasePmsDialog) fragment).getPositiveButton();
                if (agree != null) {
                    System.out.println("Privacy dialog: agrees");
                    agree.performClick();
                    // Idles after the click so the dismissal and what it triggers run before the
                    // next step.
                    idle();
                }
            }
        }
    }

    /** On the user center's login screen, enters the phone and asks for a code; on the code screen, enters S2's code. */
    private static void logIn(Activity activity) throws InterruptedException {
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof UCLoginActivity && !codeAskedFor) {
            codeAskedFor = true;
            System.out.println("Login: phone " + PHONE);
            ((TextView) activity.findViewById(com.rj.usercenter.R.id.et_uc_login_phone)).setText(PHONE);
            ((CheckBox) activity.findViewById(com.rj.usercenter.R.id.cb_uc_login_agree)).setChecked(true);
            Thread.sleep(700); // past the login screen's click debounce
            activity.findViewById(com.rj.usercenter.R.id.tv_uc_login_get_code).performClick();
            idle();
        } else if (activity instanceof VerifyCodeActivity) {
            // The server returns the code it issued for PHONE.
            String code = server.smsCodeFor(PHONE);
            System.out.println("Login: SMS code " + code);
            ((VerifyCodeEditView) activity.findViewById(com.rj.usercenter.R.id.et_uc_verify_code_input)).setCodeText(code);
            // Waits up to 600 × 50 ms, about 30 s, for the code screen to finish after login.
            for (int i = 0; i < 600 && !activity.isFinishing(); i++) {
                Thread.sleep(50);
                idle();
            }
            System.out.println(activity.isFinishing() ? "Login: logged in" : "Login: not logged in");
        }
    }

    /**
     * Advances the main looper 5 s in 1 s steps, running each task that falls due.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
    }

    private static void printTexts(Activity activity) {
        if (activity == null) {
            System.out.println("No screen is left open");
            return;
        }
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Hidden views and their children are skipped, so only what a user sees is printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                System.out.println("  " + text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void screenshot(Activity activity, String path) throws Exception {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // A decor not yet laid out has zero size. 320×470 is used then, because createBitmap needs
        // positive dimensions.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(path);
        // A bare file name has no parent, so directories are made only for a path that has them.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath() + " (" + width + "x" + height + ")");
    }
}
