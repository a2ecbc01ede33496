/*
 * Robolectric tests of NewBlessActivity, each run against a server from TestLogin.startServer. The
 * activity is always built from the intent that NewBlessActivity.Companion.startActivity records
 * on the application. The tests cover the merit total after a task is completed, the settings
 * popup's feedback entry, the success dialog reached through an EventBus post, and a recreate that
 * must leave a single child in the fragment container.
 */
package com.bellerio.incense.view;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.activity.WebViewActivityTest;
import com.bellerio.event2.BlessOrderHolder;
import com.bellerio.home.HomeSwitchManager;
import com.bellerio.home.ScreenTaps;
import com.bellerio.http.entity.wish.BlessOrderEntity;
import com.bellerio.task.TestLogin;
import com.bellerio.task.presenter.TaskCenterPresenter;
import com.bellerio.taskgate.TaskGate;
import com.bellerio.utils.preferences.CommonSwitchStore;
import com.bellerio.utils.preferences.TaskPrefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The bless room loads the user's tab from S1 (Bless/Bless) and shows the merit earned elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class NewBlessActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestLogin.startServer();
    }

    @Test
    public void showsTheMeritFromS1() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestLogin.login("13900000038");
        // The three steps run in order, each waiting on the one before. The task list loads, task
        // 5 is found, and it is completed and marked done, all before the room is opened.
        TaskCenterPresenter.Companion.loadTaskCenter(false);
        TestLogin.waitFor(() -> TaskCenterPresenter.Companion.findTaskItem("5") != null);
        TaskGate.INSTANCE.showMessage("5", app); // 看天气, 5 merit on S1
        TestLogin.waitFor(() -> TaskPrefs.INSTANCE.isStatusDone("5"));

        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        NewBlessActivity activity = Robolectric.buildActivity(NewBlessActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        // The merit view is looked up on every poll, because it may not exist until the tab has
        // loaded. The wait ends once it reads exactly 5.
        TestLogin.waitFor(() -> {
            TextView merit = activity.findViewById(R.id.tv_bless_tab_merit_total);
            return merit != null && "5".contentEquals(merit.getText());
        });
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_bless_tab_merit_total)).getText().toString());
    }

    /** The drawer's 我要反馈 opens the feedback page the common switch names. */
    @Test
    public void drawerFeedbackOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeSwitchManager.INSTANCE.loadCommonSwitch(false);
        // Waits for the common switch to hold a non-empty service URL, so the feedback entry has a
        // page to open.
        TestLogin.waitFor(() -> !CommonSwitchStore.INSTANCE.getCustomServiceUrl().isEmpty());
        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        NewBlessActivity activity = Robolectric.buildActivity(NewBlessActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        ScreenTaps.tap(activity.findViewById(R.id.iv_bless_tab_settings));
        // The settings tap opens a PopupWindow, and the feedback row is found in the latest
        // popup's content view.
        ScreenTaps.tap(Shadows.shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_bless_settings_feedback));
        assertEquals("我要反馈（占位）", WebViewActivityTest.nextPageTitle("/m/feedback/"));
    }

    /** An order that needs no payment (payMode 0, as BlessOrderCallback posts it) opens the titled success dialog, whose close can be tapped. */
    @Test
    public void successDialogHasTitleAndClose() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        Robolectric.buildActivity(NewBlessActivity.class, Shadows.shadowOf(app).getNextStartedActivity()).setup();
        // An event posted before the activity subscribes reaches nobody, so the test first waits
        // for a BlessOrderHolder subscriber.
        TestLogin.waitFor(() -> EventBus.getDefault().hasSubscriberForEvent(BlessOrderHolder.class));
        BlessOrderHolder holder = new BlessOrderHolder();
        // The order is posted without any field set.
        holder.order = new BlessOrderEntity();
        EventBus.getDefault().post(holder);
        // No looper idling happens between the post and this read, so the dialog must already be
        // shown while the event is delivered.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("供奉成功", ((TextView) dialog.findViewById(R.id.tv_dialog_wish_title)).getText().toString());
        ScreenTaps.tap(dialog.findViewById(R.id.iv_dialog_wish_close));
        assertFalse(dialog.isShowing());
    }

    /** Turning the phone rebuilds the room with the one bless tab it had, not a second one over it. */
    @Test
    public void recreateKeepsOneTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NewBlessActivity.Companion.startActivity(app, 1, "test", null);
        ActivityController<NewBlessActivity> room = Robolectric.buildActivity(NewBlessActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup();
        // recreate destroys the activity and builds it again from saved state. A child count above
        // 1 would mean a restored tab and a newly added one both sit in the container.
        room.recreate();
        assertEquals(1, ((ViewGroup) room.get().findViewById(R.id.fragment_container)).getChildCount());
    }
}
