/*
 * Opens a translation paper from its exam list and writes one part's answer through its dialog.
 * After submitting, it checks the reference shown for comparison, the stored mistake and the
 * completion mark. A second test checks that starting over hides the reference again. openPaper is
 * the shared setup, and completed reads the completion flag back through the exam list API, so the
 * server's state is checked rather than the screen.
 */
package com.mobile.shannon.pax.study.examination.translate;

import static org.junit.Assert.assertEquals;
import static com.mobile.shannon.pax.read.bookread.BookReadActivityTest.editText;
import static testsupport.Exams.api;
import static testsupport.Exams.mistakesOf;
import static testsupport.Exams.texts;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
import com.mobile.shannon.pax.entity.exam.ExamInfo;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import testsupport.Backend;

/** A translation paper opened from its exam list: a part answered, the answers shown as a diff, the wrong part kept as a mistake, the paper marked done. */
@RunWith(RobolectricTestRunner.class)
public class TranslateExamActivityTest {
  @Test
  public void aTranslationIsAnsweredAndShownAgainstItsReference() throws Exception {
    // Each test signs in with its own number.
    TranslateExamActivity exam = openPaper("13800000961");
    RecyclerView parts = exam.mBinding().mList;
    assertEquals(TITLE, exam.mBinding().mTitleTv.getText().toString());
    assertEquals("春节是中国最重要的节日。", ((TextView) parts.getChildAt(0).findViewById(R.id.mQuestionTv)).getText().toString());

    // Tapping a part's answer area opens a dialog. The answer is typed into its edit text and
    // confirmed with the positive button.
    parts.getChildAt(0).findViewById(R.id.mAnswerLayout).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    editText(dialog.getWindow().getDecorView()).setText("The Spring Festival is the most important holiday in China.");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Runs the tasks queued on the main looper so the confirmed answer is applied before
    // submitting.
    ShadowLooper.idleMainLooper();

    // Submitting shows the answers at once: the label turns to "Hide answers" and the answer
    // container appears.
    exam.mBinding().mSubmitBtn.performClick();
    assertEquals("Hide answers", exam.mBinding().mShowAnswerTv.getText().toString());
    assertEquals(View.VISIBLE, exam.mBinding().mAnswerContainer.getVisibility());
    // Only part 0, whose answer differs from its reference, is expected in the mistake list, even
    // though part 1 was left unanswered.
    Backend.await(() -> Arrays.asList(0).equals(mistakesOf("tr-cet4-1")));
    // The list is laid out again before reading, so that part 0's row is attached with the answer
    // it now shows.
    parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
    parts.layout(0, 0, 1080, 2000);
    // The shown text is the reference, with "holiday festival", not the typed answer.
    assertEquals("The Spring Festival is the most important holiday festival in China.",
        ((TextView) parts.getChildAt(0).findViewById(R.id.mAnswerTv)).getText().toString());

    // The completion mark tapped: the paper is kept as done.
    exam.mBinding().mCompletionIv.performClick();
    // Checked on the server through completed, polled until the flag for tr-cet4-1 under
    // cet4_translate is set.
    Backend.await(() -> completed("cet4_translate", "tr-cet4-1"));
  }

  @Test
  public void startingOverHidesTheReferenceAnswersAndKeepsTheShowAnswersButton() throws Exception {
    TranslateExamActivity exam = openPaper("13800000963");
    exam.mBinding().mList.getChildAt(0).findViewById(R.id.mAnswerLayout).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    editText(dialog.getWindow().getDecorView()).setText("The Spring Festival is the most important holiday in China.");
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    exam.mBinding().mSubmitBtn.performClick();
    assertEquals(View.VISIBLE, exam.mBinding().mAnswerContainer.getVisibility());

    // After starting over, the answers are hidden, the label reads "Show answers" again and the
    // submit button is offered once more.
    exam.mBinding().mAnswerBtn.performClick(); // start over
    assertEquals(View.GONE, exam.mBinding().mAnswerContainer.getVisibility());
    assertEquals("Show answers", exam.mBinding().mShowAnswerTv.getText().toString());
    assertEquals(View.VISIBLE, exam.mBinding().mSubmitBtn.getVisibility());
  }

  private static final String TITLE = "CET-4 Translation: The Spring Festival";

  /** Signs phone in and opens the CET-4 translation paper from its exam list, its two parts laid out. */
  private static TranslateExamActivity openPaper(String phone) throws InterruptedException {
    // Connects and signs in before any activity is built, since the list is created right after
    // with setup.
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    // The intent ExamSelectActivity's translation row builds.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
        .putExtra("tag", "cet4_translate").putExtra("title", "CET-4 translation").putExtra("type", "English");
    ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, intent).setup().get();
    // The paper's row is matched by TITLE, so its position in the list does not matter.
    Backend.await(() -> texts(list.getBinding().listLayout).contains(TITLE));
    list.getBinding().listLayout.getChildAt(texts(list.getBinding().listLayout).indexOf(TITLE)).performClick();

    TranslateExamActivity exam = Robolectric.buildActivity(TranslateExamActivity.class,
        Backend.nextStarted(list, TranslateExamActivity.class)).setup().get();
    RecyclerView parts = exam.mBinding().mList;
    Backend.await(() -> {
      // On every check, width is set exactly to 1080 with an unspecified height and the list is
      // laid out 2000 tall, until both parts are attached as rows.
      parts.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
      parts.layout(0, 0, 1080, 2000);
      return parts.getChildCount() == 2;
    });
    return exam;
  }

  /** Whether the exam list of tag shows exam id as completed. */
  static boolean completed(String tag, String id) {
    try {
      @SuppressWarnings("unchecked")
      List<ExamInfo> list = (List<ExamInfo>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, c) -> api().getExamList(tag, 0, 100, null, null, c));
      for (ExamInfo e : list) if (e.getId().equals(id)) return e.isCompleted();
      return false;
    } catch (InterruptedException e) {
      return false;
    }
  }
}
