/*
 * Drives the exam survey and exams screens in Robolectric against the test API server, signed in
 * as the demo user before each test. survey() opens a survey for one exam id; the tests answer,
 * skip or abandon questions, then check the result lists the activity keeps and the counts and
 * scores the exams screen shows for the same exam. assertQuestion fixes how a question screen must
 * look: its text, its "n of total" label, a progress of 100 * n / total, and the background of
 * each option. An exam's row in the list sits at its id minus one, so exam 3 is position 2.
 */
package com.mobile.serotonin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.serotonin.Activity.ExamActivity;
import com.mobile.serotonin.Activity.SurveyDetailActivity;
import com.mobile.serotonin.Activity.UpdateProfileActivity;
import com.mobile.serotonin.Adapters.ExamAdapter;
import com.mobile.serotonin.Models.Exam;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import apiserver.ApiServer;

/** The survey of an exam and the exams list. */
public class SurveyTest extends AppTest {

    /**
     * Each test needs a session token, because the survey and exams screens load their data as the
     * signed-in user.
     */
    @Before
    public void signInDemo() {
        signIn(DEMO_MAIL, DEMO_PASSWORD);
    }

    /**
     * The exam id travels as a String extra named "examId", which is what the exams screen is
     * checked to send in the last test. setup() runs the activity through create, start and
     * resume, so its question request is already sent on return.
     */
    static SurveyDetailActivity survey(String examId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyDetailActivity.class).putExtra("examId", examId);
        return Robolectric.buildActivity(SurveyDetailActivity.class, intent).setup().get();
    }

    /** Checks the shown question of the exam's total and which option looks chosen (0 none, 1..4 A..D). */
    static void assertQuestion(SurveyDetailActivity survey, int number, int total, String question, int chosen) {
        // Progress is integer division: question 2 of 3 gives 66, question 2 of 4 gives 50. The
        // option check compares the drawables' constant states because each getDrawable call
        // returns a new Drawable object.
        assertEquals(question, text(survey.getWindow().getDecorView(), R.id.questionTxt));
        assertEquals(number + " of " + total, text(survey.getWindow().getDecorView(), R.id.totalQuestionTxt));
        assertEquals(100 * number / total, ((ProgressBar) survey.findViewById(R.id.progressBar)).getProgress());
        int[] options = {R.id.selectABtn, R.id.selectBBtn, R.id.selectCBtn, R.id.selectDBtn};
        for (int i = 0; i < 4; i++) {
            int background = i + 1 == chosen ? R.drawable.survey_active_bg : R.drawable.survey_passive_bg;
            assertTrue(survey.findViewById(options[i]).getBackground().getConstantState()
                    .equals(survey.getResources().getDrawable(background).getConstantState()));
        }
    }

    /** The exams screen with its rows laid out. */
    static ExamActivity exams() {
        // Waiting for three laid-out children, rather than only the adapter count, is what lets
        // examRow find views by position: before layout, findViewByPosition returns null.
        ExamActivity activity = Robolectric.buildActivity(ExamActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 3);
        return activity;
    }

    static Exam exam(ExamActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Reads the adapter's own dataList, so the counts checked are those parsed from the server
        // answer, not the text of a row.
        return (Exam) ((ExamAdapter) list.getAdapter()).dataList.get(position);
    }

    static View examRow(ExamActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutManager().findViewByPosition(position);
    }

    static void waitClosed(SurveyDetailActivity survey) {
        assertEquals("Sınav Tamamlandı. Tebrikler", message());
        // The activity finishes on a delayed post after showing the message; advancing the main
        // looper by 1.5 seconds of virtual time must be enough for that post to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(survey.isFinishing());
    }

    @Test
    public void questionsOneByOneSendTheirNumbersAndFinishTheExam() {
        // Exam 3 (answers a, b, c): question 1 answered wrong, 2 skipped, 3 answered right.
        SurveyDetailActivity survey = survey("3");
        waitFor(() -> text(survey.getWindow().getDecorView(), R.id.questionTxt).startsWith("Kas"));
        assertQuestion(survey, 1, 3, "Kas onarımında en önemli besin öğesi hangisidir?", 0);
        assertEquals("A - Protein", text(survey.getWindow().getDecorView(), R.id.selectABtn));
        assertEquals("D - Vitamin C", text(survey.getWindow().getDecorView(), R.id.selectDBtn));
        // Clicking A and then B must leave only B chosen, so a later click replaces an earlier
        // one.
        click(survey.findViewById(R.id.selectABtn));
        click(survey.findViewById(R.id.selectBBtn));
        assertQuestion(survey, 1, 3, "Kas onarımında en önemli besin öğesi hangisidir?", 2);
        assertEquals("SONRAKİ", text(survey.getWindow().getDecorView(), R.id.nextBtn));
        click(survey.findViewById(R.id.nextBtn));

        assertQuestion(survey, 2, 3, "Antrenmandan önce hangisi tercih edilmelidir?", 0);
        click(survey.findViewById(R.id.nextBtn));

        assertQuestion(survey, 3, 3, "Günlük su ihtiyacı neye göre artar?", 0);
        assertEquals("TAMAMLA", text(survey.getWindow().getDecorView(), R.id.nextBtn));
        click(survey.findViewById(R.id.selectCBtn));
        click(survey.findViewById(R.id.nextBtn));
        // The three lists hold question numbers in exam order: B was wrong for question 1,
        // question 2 had no choice, and C matched question 3.
        assertEquals("[1]", ReflectionHelpers.getField(survey, "incorrectIds").toString());
        assertEquals("[2]", ReflectionHelpers.getField(survey, "emptyIds").toString());
        assertEquals("[3]", ReflectionHelpers.getField(survey, "correctIds").toString());
        waitClosed(survey);

        ExamActivity exams = exams();
        // Once a result exists, userStatus is false and the row shows correct/total with a score
        // of 100 * 1 / 3 = 33.
        assertFalse(exam(exams, 2).getUserStatus());
        assertEquals(1, (int) exam(exams, 2).getCorrectCount());
        assertEquals(1, (int) exam(exams, 2).getIncorrectCount());
        assertEquals(1, (int) exam(exams, 2).getEmptyCount());
        assertEquals("1/3 - 33 Puan", text(examRow(exams, 2), R.id.examResultTxt));
        // A finished exam's survey closes at once.
        SurveyDetailActivity again = survey("3");
        // A second survey of the finished exam closes before any question text is set, so the
        // question view stays empty.
        waitFor(again::isFinishing);
        assertEquals("", text(again.getWindow().getDecorView(), R.id.questionTxt));
    }

    @Test
    public void nextBeforeTheQuestionsArriveDoesNothing() {
        SurveyDetailActivity survey;
        // Holding the lock keeps the question answer back, so the option and next clicks reach the
        // activity while it has no questions yet.
        synchronized (ApiServer.class) { // the server answers only after this block
            survey = survey("3");
            click(survey.findViewById(R.id.selectABtn));
            click(survey.findViewById(R.id.nextBtn));
        }
        waitFor(() -> text(survey.getWindow().getDecorView(), R.id.questionTxt).startsWith("Kas"));
        assertQuestion(survey, 1, 3, "Kas onarımında en önemli besin öğesi hangisidir?", 0);
        // A null correctIds shows that next built no result lists while there were no questions.
        assertNull(ReflectionHelpers.getField(survey, "correctIds"));
    }

    @Test
    public void backAsksFirstAndLeavingSendsOnlyTheAnsweredQuestions() {
        // Exam 2 has four questions. C answers question 1 correctly, and A is then chosen on
        // question 2 but never confirmed with next.
        SurveyDetailActivity survey = survey("2");
        waitFor(() -> text(survey.getWindow().getDecorView(), R.id.questionTxt).startsWith("Çekül"));
        click(survey.findViewById(R.id.selectCBtn));
        click(survey.findViewById(R.id.nextBtn));
        click(survey.findViewById(R.id.selectABtn));

        // The system back key must only ask: cancel closes the dialog and leaves the survey on
        // question 2 with A still chosen.
        survey.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        click(ask.findViewById(R.id.cancelBtn));
        assertFalse(ask.isShowing());
        assertFalse(survey.isFinishing());
        assertQuestion(survey, 2, 4, "Artmış sırt eğriliğine ne denir?", 1);

        // The screen's own back button opens a second, separate dialog, and confirming it sends
        // results and closes like a finished exam.
        click(survey.findViewById(R.id.backBtn));
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave != ask && leave.isShowing());
        click(leave.findViewById(R.id.selectBtn));
        waitClosed(survey);

        // Only question 1 was answered when leaving: 1 correct, nothing else.
        ExamActivity exams = exams();
        // The A chosen on question 2 appears in no list, so 1 correct of 4 gives 100 * 1 / 4 = 25.
        assertEquals(1, (int) exam(exams, 1).getCorrectCount());
        assertEquals(0, exam(exams, 1).getIncorrectCount() + exam(exams, 1).getEmptyCount());
        assertEquals("1/4 - 25 Puan", text(examRow(exams, 1), R.id.examResultTxt));
    }

    @Test
    public void examsFromUpdateProfileShowScoresAndOpenTheOpenOnes() {
        // Grants storage access before the profile screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        click(profile.findViewById(R.id.examBtn));
        opened(ExamActivity.class);
        ExamActivity exams = exams();

        // Seed: demo finished exam 1 (3 questions) with 2 correct: 100 * 2 / 3 = 66.
        View finished = examRow(exams, 0);
        assertEquals("Pilates Temelleri Sınavı", text(finished, R.id.examTitleTxt));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.examResultTxt).getVisibility());
        assertEquals("2/3 - 66 Puan", text(finished, R.id.examResultTxt));
        View open = examRow(exams, 1);
        assertEquals("Postür Değerlendirme Sınavı", text(open, R.id.examTitleTxt));
        assertEquals(View.GONE, open.findViewById(R.id.examResultTxt).getVisibility());

        RecyclerView list = exams.findViewById(R.id.recyclerView);
        // Tapping the finished first row starts nothing; only a row without a result opens its
        // survey.
        tap(list, 0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        tap(list, 2);
        assertEquals("3", opened(SurveyDetailActivity.class).getStringExtra("examId"));
    }
}
