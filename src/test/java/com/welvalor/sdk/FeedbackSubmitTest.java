/*
 * Submits feedback and a problem report through the feedback activities against a StandInServer
 * started for each test, then reads the entries back from the user's own lists. pointLibraries
 * runs before FeedbackLauncher.launch. Requests finish on other threads, so waitFor idles the main
 * looper in a polling loop of up to 60 s until the result is seen as a toast, a finishing page or
 * a filled adapter. The picture test stops the server partway through so that the second upload
 * fails, then checks that only the uploaded picture's id is sent.
 */
package com.welvalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import com.bellerio.feedback.FeedbackLauncher;
import com.welvalor.sdk.activity.FeedbackMainActivity;
import com.welvalor.sdk.activity.FeedbackMineActivity;
import com.welvalor.sdk.activity.ImageSelectBuilder;
import com.welvalor.sdk.activity.ProblemsEditActivity;
import com.welvalor.sdk.activity.ProblemsMainActivity;
import com.welvalor.sdk.activity.ProblemsMineActivity;
import com.welvalor.sdk.model.AppInfo;
import com.welvalor.sdk.feedback.FeedbackRequests;
import com.welvalor.sdk.model.FeedbackRecord;
import com.welvalor.sdk.model.ImageItem;
import com.welvalor.sdk.widget.EditFeedbackView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Submit feedback / a problem report, then see it in the user's own list, against
 * the S3 stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackSubmitTest {

    /**
     * A new server is started for each test with argument 0 and stopped in tearDown.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0);
        server.pointLibraries(); // as the start does
        // the app's own credentials, as its 意见反馈 entry sets them
        FeedbackLauncher.launch(RuntimeEnvironment.getApplication(), "", "");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 60 s deadline is measured by wall clock, and each round idles the main looper, then
        // sleeps 20 ms.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void submitThenListMine() throws Exception {
        FeedbackMainActivity main = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        String text = "日历提醒没有响铃，请帮忙看看";
        // The bundle carries the text, a phone number and three nulls, and the success toast is
        // the only sign that the submission has finished.
        main.onSubmit(FeedbackRequests.buildFeedbackBundle(text, "13812345678", null, null, null));
        String success = main.getString(R.string.feedback_commit_content_success_tips);
        waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));

        FeedbackMineActivity mine = Robolectric.buildActivity(FeedbackMineActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.feedback_content_drop_down_list_view);
        // The wait needs more than one row, and row 0 must then be the text just submitted.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        FeedbackRecord first = (FeedbackRecord) list.getAdapter().getItem(0);
        assertEquals(text, first.getContent());
    }

    @Test
    public void problemReportByType() throws Exception {
        ProblemsMainActivity main = Robolectric.buildActivity(ProblemsMainActivity.class).setup().get();
        ListView types = main.findViewById(R.id.feedback_problem_type_listview);
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() > 1);
        AppInfo type = (AppInfo) types.getAdapter().getItem(0);
        // Counts the rows whose name equals the page's other-type string. A count of exactly one
        // means it is appended once and never repeated in the server's list.
        int others = 0;
        for (int i = 0; i < types.getAdapter().getCount(); i++) {
            others += main.getString(R.string.feedback_problem_other_type).equals(((AppInfo) types.getAdapter().getItem(i)).getName()) ? 1 : 0;
        }
        assertEquals(1, others); // the page appends its own 其他问题 to S3's types

        // The id of the first type is passed under extra_problem_type_id.
        Intent intent = new Intent(main, ProblemsEditActivity.class).putExtra("extra_problem_type_id", type.getId());
        ProblemsEditActivity edit = Robolectric.buildActivity(ProblemsEditActivity.class, intent).setup().get();
        String text = "打开黄历页面时应用闪退了";
        edit.onSubmit(FeedbackRequests.buildFeedbackBundle(text, null, null, null, null));
        // The edit page finishing is the sign that the report went through.
        waitFor(edit::isFinishing);

        ProblemsMineActivity mine = Robolectric.buildActivity(ProblemsMineActivity.class).setup().get();
        ListView list = mine.findViewById(R.id.feedback_content_drop_down_list_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        assertEquals(text, ((FeedbackRecord) list.getAdapter().getItem(0)).getContent());
    }

    /** Of two pictures, one uploaded and one whose upload failed, only the uploaded one's id is sent. */
    @Test
    public void problemReportSendsOnlyUploadedPictures() throws Exception {
        // Type id 1 is given directly, without loading the type list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemsEditActivity.class).putExtra("extra_problem_type_id", 1);
        ProblemsEditActivity edit = Robolectric.buildActivity(ProblemsEditActivity.class, intent).setup().get();
        EditFeedbackView view = edit.findViewById(R.id.feedback_problems_edit_view);
        Bundle[] sent = {null};
        // This callback replaces the view's own, so the submit bundle is captured here and not
        // sent.
        view.setEditFeedbackCallback(new EditFeedbackView.EditFeedbackCallback() {
            public void onOpenPicker(ImageSelectBuilder builder) { }
            public void onSubmit(Bundle bundle) { sent[0] = bundle; }
        });
        File picture = new File(edit.getCacheDir(), "shot.png");
        // A small PNG is written to the cache directory so that the upload has a real file to
        // read.
        Files.write(picture.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR4nGP4zwAE/wEHAAH/4iOeWQAAAABJRU5ErkJggg=="));
        ImageItem uploaded = new ImageItem(picture.getAbsolutePath(), "shot.png", picture.length(), null);
        view.setImages(new ArrayList<>(Arrays.asList(uploaded)));
        // Waits until the item's state goes above 1. The same check is used for the failed item
        // below, so it does not tell success from failure.
        waitFor(() -> uploaded.getState() > 1);

        server.stop(); // the network goes away before the second picture is picked
        // Size 0 is given for the second item, and its file is copied from the first picture after
        // the item is made.
        ImageItem lost = new ImageItem(edit.getCacheDir().getAbsolutePath() + "/shot2.png", "shot2.png", 0, null);
        Files.copy(picture.toPath(), new File(lost.getPath()).toPath());
        // again is a new item for the file that was already uploaded, and the check below compares
        // against uploaded's id.
        ImageItem again = new ImageItem(picture.getAbsolutePath(), "shot.png", picture.length(), null);
        view.setImages(new ArrayList<>(Arrays.asList(again, lost)));
        waitFor(() -> lost.getState() > 1);

        ((EditText) view.findViewById(R.id.feedback_content_edit_text)).setText("打开黄历页面时应用闪退了，重新打开以后还是一样，请帮忙看看是什么原因");
        view.findViewById(R.id.commit_button).performClick();
        // KEY_FEEDBACK_IMGID must hold exactly the first picture's id, with nothing added for the
        // failed upload.
        assertEquals(uploaded.getImgId(), sent[0].getString(FeedbackRequests.KEY_FEEDBACK_IMGID));
    }
}
