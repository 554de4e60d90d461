/*
 * Opens a reading paper through Exams.openList and answers its two questions on their pager pages.
 * It checks that the choices survive reopening the paper. It then submits so the wrong answer is
 * stored as a mistake, and shows the answers.
 */
package com.mobile.shannon.pax.study.examination.readingcomprehension;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;
import testsupport.Exams;
import static testsupport.Exams.mistakesOf;
import static testsupport.Exams.texts;

/** A reading paper taken from Study > Exams: its passage, choices, submitted mistakes and shown answers. */
@RunWith(RobolectricTestRunner.class)
public class ReadingComprehensionActivityTest {
  /** Taps choice `choice` of question `question` on its page. */
  private static void choose(ReadingComprehensionActivity exam, int question, int choice) {
    // The fragment for `question` must already have its view. Choices start at child 1 of the
    // page's first group, so choice 0 taps child 1.
    View page = exam.getMQuestionPagerAdapter().getFragments().get(question).requireView();
    ((ViewGroup) ((ViewGroup) page).getChildAt(0)).getChildAt(choice + 1).performClick();
  }

  @Test
  public void aReadingPaperIsAnsweredAndItsWrongAnswersKeptAsMistakes() throws Exception {
    ExamListActivity list = Exams.openList("13800000951", "cet6", "CET-6", "CET-6 Reading: Passage One");
    list.getBinding().listLayout.getChildAt(texts(list.getBinding().listLayout).indexOf("CET-6 Reading: Passage One")).performClick();

    ReadingComprehensionActivity exam = Robolectric.buildActivity(ReadingComprehensionActivity.class,
        Backend.nextStarted(list, ReadingComprehensionActivity.class)).setup().get();
    View root = exam.getWindow().getDecorView();
    Backend.await(() -> {
      // The decor view is measured and laid out at 1080 by 1920 on every check, so the pager can
      // create its pages while the test waits for two of them.
      root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
      root.layout(0, 0, 1080, 1920);
      return exam.getMQuestionPagerAdapter() != null && exam.getMQuestionPagerAdapter().getFragments().size() == 2;
    });
    assertEquals(View.VISIBLE, exam.getBinding().scrollView.getVisibility());
    assertEquals("Bees visit flowers to collect food. While they do so, they carry pollen from one flower to the next, and the plants can make seeds.",
        exam.getBinding().tvContent.getText().toString());

    // Choice 1 is right for question 0 and choice 0 is wrong for question 1, which gives the
    // mistake list [1].
    choose(exam, 0, 1); // right
    choose(exam, 1, 0); // wrong
    // The paper opened again shows the choices kept.
    ReadingComprehensionActivity again = Robolectric.buildActivity(ReadingComprehensionActivity.class, exam.getIntent()).setup().get();
    Backend.await(() -> again.getMQuestionPagerAdapter() != null);
    // A second activity built from the same intent must load the same input answers the first one
    // holds, before anything is submitted.
    assertEquals(Arrays.asList(exam.getMQuestionPagerAdapter().getInputAnswers()), Arrays.asList(again.getMQuestionPagerAdapter().getInputAnswers()));
    exam.getBinding().btnSubmit.performClick();
    Backend.await(() -> Arrays.asList(1).equals(mistakesOf("rc-cet6-1")));

    exam.getBinding().tvShowAnswer.performClick();
    assertEquals("Hide answers", exam.getBinding().tvShowAnswer.getText().toString());
    // Once answers are shown, question 1, the wrong one, carries the error type in the indicator
    // list.
    assertEquals("QUESTION_INDICATOR_ERROR", exam.mIndicatorInfoList.get(1).getType());
  }
}
