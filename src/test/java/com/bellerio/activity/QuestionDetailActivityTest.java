/*
 * Logs a user in through TestLogin's server, saves the user's own birth details, and walks the
 * free-question flow. The question page fills in the asker's name, and submitting shows a success
 * view that leads to my questions, whose row opens the question's detail. The test then opens that
 * detail by id and checks the asker, the question and the in-progress title. It also opens an id
 * with no question to check the error view, the retry text and the back arrow.
 */
package com.bellerio.activity;

import android.app.Activity;
import android.widget.TextView;

import com.bellerio.R;
import com.bellerio.bean.UserInformation;
import com.bellerio.data.UserInformationStore;
import com.bellerio.huang.AlmanacScreens;
import com.bellerio.task.TestLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A signed-in user asks the free question for himself; it then shows in his questions and his question's detail. */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server returned by TestLogin.startServer is kept so tearDown can stop it.
        server = TestLogin.startServer();
        // the stored login outlives a test in this process
        com.bellerio.user.CalendarUserCenterHelper.handleLogout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void asksFreeQuestionAndSeesItInMyQuestion() throws Exception {
        TestLogin.login("13800000096");
        // A bare Activity serves as the context for saving details and starting each page, and its
        // shadow records the start intents read below.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UserInformation me = new UserInformation();
        me.setName("张三");
        me.setGender("male");
        me.setBornYear(1990);
        me.setBornMonth(5);
        me.setBornDay(6);
        me.setBornHour(8);
        me.setBornMinute(30);
        // The details are stored before the question page is built, so they are in place when the
        // page loads its asker.
        UserInformationStore.saveUserInformation(host, me);

        // Id 2 is opened again below on MyQuestionDetailActivity, so both pages refer to the same
        // question.
        QuestionDetailActivity.Companion.start(host, 2, "test");
        QuestionDetailActivity ask = Robolectric.buildActivity(QuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView submit = ask.findViewById(R.id.tv_submit_question);
        // the layout's own text is 立即提问 before any reply: wait until the coins reply has set the asker
        TestLogin.waitFor(() -> "张三".contentEquals(((TextView) ask.findViewById(R.id.tv_name)).getText()));
        assertEquals(ask.getString(R.string.submit_question_now), submit.getText().toString());
        assertEquals("（示例）近期适合投资吗？", ((TextView) ask.findViewById(R.id.tv_question)).getText().toString());
        submit.performClick();
        // waitFor returns once the success view is shown, and the following assert repeats the
        // check so a timeout fails here.
        TestLogin.waitFor(() -> ask.findViewById(R.id.rl_submit_success).isShown());
        assertEquals(true, ask.findViewById(R.id.rl_submit_success).isShown());
        // the success view takes the form's place and leads on to my questions
        assertFalse(submit.isShown());
        assertTrue(QuestionAndAnswerActivityTest.hasText(ask.getWindow().getDecorView(),
                ask.getString(R.string.question_to_my_questions)));
        // The success view's link is clicked, and its start intent is read from the question
        // page's own shadow.
        ask.findViewById(R.id.tv_to_my_questions_page).performClick();
        android.content.Intent toMine = shadowOf(ask).getNextStartedActivity();
        assertEquals(MyQuestionsActivity.class.getName(), toMine.getComponent().getClassName());
        // my questions lists it; a tap on its row opens its detail, back leaves the list
        MyQuestionsActivity list = Robolectric.buildActivity(MyQuestionsActivity.class, toMine).setup().get();
        TestLogin.waitFor(() -> QuestionAndAnswerActivityTest.hasText(list.getWindow().getDecorView(), "（示例）近期适合投资吗？"));
        // tapTarget climbs from the question's text to the row that owns the click listener.
        AlmanacScreens.tap(list, QuestionAndAnswerActivityTest.tapTarget(list.getWindow().getDecorView(), "（示例）近期适合投资吗？"));
        assertEquals(MyQuestionDetailActivity.class.getName(),
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        AlmanacScreens.tap(list, list.findViewById(R.id.iv_back));
        assertTrue(list.isFinishing());

        // The asked question's own page (the router's questionandanswer link)
        MyQuestionDetailActivity.Companion.start(host, 2);
        MyQuestionDetailActivity mine = Robolectric.buildActivity(MyQuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = mine.findViewById(R.id.tv_name);
        TestLogin.waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals("张三", name.getText().toString());
        assertEquals("（示例）近期适合投资吗？", ((TextView) mine.findViewById(R.id.tv_question)).getText().toString());
        assertEquals("解答中", ((TextView) mine.findViewById(R.id.tv_answerering_title)).getText().toString());

        // a question S1 doesn't know: the error offers a retry, and the back arrow leaves
        MyQuestionDetailActivity.Companion.start(host, 9999);
        MyQuestionDetailActivity missing = Robolectric.buildActivity(MyQuestionDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // A GONE view lays out at zero height, so a positive height means the error view is laid
        // out and showing.
        TestLogin.waitFor(() -> missing.findViewById(R.id.rl_network_error).getHeight() > 0);
        assertTrue(QuestionAndAnswerActivityTest.hasText(missing.getWindow().getDecorView(), missing.getString(R.string.question_retry)));
        // A positive width shows the back arrow is laid out on the error screen, so the back click
        // below reaches a visible view.
        assertTrue(missing.findViewById(R.id.iv_back).getWidth() > 0);
        missing.findViewById(R.id.iv_back).performClick();
        assertTrue(missing.isFinishing());
    }
}
