/*
 * open() builds a multiple-choice activity and waits until its content is visible and at least one
 * question row exists. choose() taps a choice's RoundCheckBox. One test takes an exam from the
 * Exams list and checks the stored mistakes. Another reopens only the stored mistakes and checks
 * which remain. A third checks that a non-member's answers stay locked, and the last that the
 * reading guide opens only on the first exam.
 */
package com.mobile.shannon.pax.study.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import com.mobile.shannon.pax.read.guide.ReadGuideActivity;
import com.mobile.shannon.pax.study.examination.multiplechoice.MultipleChoiceActivity;
import com.mobile.shannon.pax.widget.RoundCheckBox;
import java.util.ArrayList;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.Exams;
import testsupport.SignedInUser;
import static testsupport.Exams.mistakesOf;
import static testsupport.Exams.texts;

/** Taking a multiple-choice exam from Study > Exams; mistakes kept; the membership lock. */
@RunWith(RobolectricTestRunner.class)
public class MultipleChoiceActivityTest {
  /**
   * Both conditions are needed: visibility alone could pass before the questions are bound.
   */
  private static MultipleChoiceActivity open(Intent intent) throws InterruptedException {
    MultipleChoiceActivity exam = Robolectric.buildActivity(MultipleChoiceActivity.class, intent).setup().get();
    Backend.await(() -> exam.getBinding().contentLayout.getVisibility() == View.VISIBLE
        && exam.getBinding().recyclerView.getChildCount() > 0);
    return exam;
  }

  /** Checks choice `choice` of question `question`. */
  private static void choose(MultipleChoiceActivity exam, int question, int choice) {
    // Both indices are child positions, of visible question rows and of that question's choice
    // list, not adapter positions.
    RecyclerView choices = ((ViewGroup) exam.getBinding().recyclerView.getChildAt(question)).findViewById(R.id.mItemList);
    ((RoundCheckBox) choices.getChildAt(choice).findViewById(R.id.mRoundCheckBox)).performClick();
  }

  @Test
  public void anExamFromTheExamsTabIsTakenAndItsMistakesKept() throws Exception {
    ExamListActivity list = Exams.openList("13800000911", "cet4", "CET-4", "CET-4 Reading: Section C");
    // The list shows the three CET-4 papers in this order, so child 0 is Section C.
    assertEquals(Arrays.asList("CET-4 Reading: Section C", "CET-4 Reading: Section B", "CET-4 Banked cloze"), texts(list.getBinding().listLayout));
    list.getBinding().listLayout.getChildAt(0).performClick();

    MultipleChoiceActivity exam = open(Backend.nextStarted(list, MultipleChoiceActivity.class));
    assertEquals("CET-4 Reading: Section C", exam.getBinding().titleTv.getText().toString());
    choose(exam, 0, 0); // right
    choose(exam, 1, 0); // wrong
    exam.getBinding().showAnswerBtn.performClick();
    assertEquals("Hide answers", exam.getBinding().showAnswerBtn.getText().toString());
    // Picking the right answer for question 0 and a wrong one for question 1, then showing
    // answers, leaves the stored mistakes as exactly [1].
    Backend.await(() -> Arrays.asList(1).equals(mistakesOf("mc-cet4-1")));
  }

  @Test
  public void redoingTheMistakesShowsOnlyThemAndClearsThoseAnsweredRight() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000912");
    // Mistakes [1, 2] are stored on the server before the activity opens.
    ExamInfo info = new ExamInfo("mc-cet4-1", "cet4", "CET-4 Reading: Section C", null, null, 0L, null, false, false, "multiple_choice");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        Exams.api().setExamMistake(new com.mobile.shannon.pax.entity.exam.SetMistakeRequest("mc-cet4-1", Arrays.asList(1, 2)), c));

    // PARAM_WORD_LIST [1, 2] limits the exam to those two questions, hence two items in the
    // adapter.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleChoiceActivity.class)
        .putExtra(ExamBaseActivity.PARAM_EXAM_INFO, info)
        .putExtra(ExamBaseActivity.PARAM_WORD_LIST, new ArrayList<>(Arrays.asList(1, 2)));
    MultipleChoiceActivity exam = open(intent);
    assertEquals(2, exam.getQuestionAdapter().getData().size());
    // Question 1 is answered right and drops out; question 2 stays unanswered and remains, so the
    // stored list becomes [2].
    choose(exam, 0, 1); // question 1, right; question 2 left unanswered
    exam.getBinding().showAnswerBtn.performClick();
    Backend.await(() -> Arrays.asList(2).equals(mistakesOf("mc-cet4-1")));
  }

  @Test
  public void aMembersExamKeepsItsAnswersLockedForANonMember() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000913");
    // Apart from id, exam type and title, this ExamInfo differs from the one above only in its
    // ninth argument, true. With it, showing answers opens a dialog instead.
    ExamInfo info = new ExamInfo("mc-cet6-1", "cet6", "CET-6 Reading: Section C", null, null, 0L, null, false, true, "multiple_choice");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultipleChoiceActivity.class)
        .putExtra(ExamBaseActivity.PARAM_EXAM_INFO, info);
    MultipleChoiceActivity exam = open(intent);
    choose(exam, 0, 0);
    exam.getBinding().showAnswerBtn.performClick();

    // The answers stay hidden: the button label is unchanged and showAnswer is false. No mistakes
    // are stored at all, so the result is null rather than an empty list.
    assertNotNull(ShadowDialog.getLatestDialog());
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertEquals("Show answers", exam.getBinding().showAnswerBtn.getText().toString());
    assertFalse(exam.getQuestionAdapter().getShowAnswer());
    assertEquals(null, mistakesOf("mc-cet6-1"));
  }

  @Test
  public void theFirstExamOpensTheReadingGuideOnceAndATapClosesIt() throws Exception {
    ExamListActivity list = Exams.openList("13800000914", "cet4", "CET-4", "CET-4 Reading: Section C");
    list.getBinding().listLayout.getChildAt(0).performClick();
    MultipleChoiceActivity exam = open(Backend.nextStarted(list, MultipleChoiceActivity.class));
    ReadGuideActivity guide = Robolectric.buildActivity(ReadGuideActivity.class,
        Backend.nextStarted(exam, ReadGuideActivity.class)).setup().get();
    // The guide's content root holds the hint TextView as its first child, and tapping it finishes
    // the guide.
    TextView hint = (TextView) ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(guide.getString(R.string.read_guide_hint), hint.getText().toString());
    hint.performClick();
    assertTrue(guide.isFinishing());

    list.getBinding().listLayout.getChildAt(0).performClick();
    MultipleChoiceActivity again = open(Backend.nextStarted(list, MultipleChoiceActivity.class));
    // On the second opening for the same user, nothing is started, so the guide is not shown
    // again.
    assertNull(Shadows.shadowOf(again).getNextStartedActivity());
  }
}
