/*
 * Opens a listening paper from its exam list and answers its two questions. It checks that showing
 * answers stores the wrong one as a mistake, switches the button to "Hide answers" and reveals the
 * transcript. The Robolectric media player is given a fixed duration up front, so the player's
 * progress bar has a known maximum to wait for.
 */
package com.mobile.shannon.pax.study.examination.listening;

import static org.junit.Assert.assertEquals;
import static testsupport.Exams.mistakesOf;
import static testsupport.Exams.texts;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.examination.ExamListActivity;
import com.mobile.shannon.pax.widget.RoundCheckBox;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import testsupport.Backend;

/** A listening exam opened from its exam list: its audio loaded, its questions answered, the wrong one kept as a mistake. */
@RunWith(RobolectricTestRunner.class)
public class ListeningActivityTest {
  @Test
  public void aListeningExamIsAnsweredAndItsMistakesKept() throws Exception {
    // Every media source reports a 7000 ms duration with no preparation delay. Awaiting a progress
    // bar max of 7000 later ties the bar to this duration.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(7000, 0));
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000971");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamListActivity.class)
        .putExtra("tag", "cet4_listen").putExtra("title", "CET-4 listening").putExtra("type", "English");
    ExamListActivity list = Robolectric.buildActivity(ExamListActivity.class, intent).setup().get();
    String title = "CET-4 Listening: Why We Need Sleep";
    Backend.await(() -> texts(list.getBinding().listLayout).contains(title));
    // The row is found by title rather than by position, so other papers under the tag may be
    // listed in any order.
    list.getBinding().listLayout.getChildAt(texts(list.getBinding().listLayout).indexOf(title)).performClick();

    ListeningActivity exam = Robolectric.buildActivity(ListeningActivity.class,
        Backend.nextStarted(list, ListeningActivity.class)).setup().get();
    RecyclerView questions = exam.getBinding().recyclerView;
    // Waits for both question rows and the player's progress maximum together before any answer is
    // picked.
    Backend.await(() -> questions.getChildCount() == 2 && exam.getBinding().playerLayout.progressBar.getMax() == 7000);
    assertEquals(title, exam.getBinding().titleTv.getText().toString());

    // Choice 0 is right for question 0 and wrong for question 1, so the mistake list is expected
    // to be [1].
    choose(questions, 0, 0); // right
    choose(questions, 1, 0); // wrong
    exam.getBinding().showAnswerBtn.performClick();
    Backend.await(() -> Arrays.asList(1).equals(mistakesOf("ls-cet4-1")));
    assertEquals("Hide answers", exam.getBinding().showAnswerBtn.getText().toString());
    assertEquals(View.VISIBLE, exam.getBinding().transcriptTv.getVisibility());
    assertEquals("Hello and welcome to Six-minute English. Today we talk about sleep and why we need it.",
        exam.getBinding().transcriptTv.getText().toString());
  }

  /** Checks choice `choice` of question `question`. */
  private static void choose(RecyclerView questions, int question, int choice) {
    // Each question row holds its own RecyclerView of choices. getChildAt returns only attached
    // views, so the row and the choice must already be laid out.
    RecyclerView choices = ((ViewGroup) questions.getChildAt(question)).findViewById(R.id.mItemList);
    ((RoundCheckBox) choices.getChildAt(choice).findViewById(R.id.mRoundCheckBox)).performClick();
  }
}
