/*
 * select() taps a button, builds the ExamSelectActivity it started, lays out that list inside the
 * wait until rows appear, and taps the first row. In the first test, the first add must finish the
 * selection screen and put the listening resource on the board. A second add must leave the screen
 * open and toast "Added", and the translate button must open the exam list with tag
 * cet4_translate. The second test opens the exam entry, picks CET-4 and checks that it reaches the
 * Exams page and that a new entry screen lists CET-6 first.
 */
package com.mobile.shannon.pax.study.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.home.ExamFragment;
import com.mobile.shannon.pax.study.home.ExerciseFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;
import testsupport.Exams;
import static testsupport.Exams.titles;

/** Study > Exercises opens the exam selection: a listening resource goes on the board once; a translation exam opens its list. */
@RunWith(RobolectricTestRunner.class)
public class ExamSelectActivityTest {
  /** Taps the button, opens the selection it starts and taps its first entry. */
  private static ExamSelectActivity select(MainActivityDomestic main, View button) throws InterruptedException {
    button.performClick();
    ExamSelectActivity select = Robolectric.buildActivity(ExamSelectActivity.class,
        Backend.nextStarted(main, ExamSelectActivity.class)).setup().get();
    RecyclerView list = select.getBinding().mContentList;
    // Rows appear only after the data loads and a layout pass runs, so measure and layout are
    // repeated on each poll.
    Backend.await(() -> {
      list.measure(0, 0);
      list.layout(0, 0, 1080, 2000);
      return list.getChildCount() > 0;
    });
    list.getChildAt(0).performClick();
    return select;
  }

  @Test
  public void aListeningResourceGoesOnTheBoardOnceAndATranslationExamOpensItsList() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000941");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    ExerciseFragment exercises = (ExerciseFragment) Exams.studyPage(main, 2);
    Backend.await(() -> exercises.getBinding() != null);
    // Lets pending loads finish, so a late answer does not overwrite what the taps below change.
    Backend.settle();

    // Selecting a resource that is not yet on the board closes the selection screen.
    assertTrue(select(main, exercises.getBinding().addButton).isFinishing());
    Backend.await(() -> exercises.getListeningAdapter() != null && titles(exercises.getListeningAdapter().getData()).contains("Six-minute English"));
    // Picking the same resource again keeps the screen open and only shows the "Added" toast.
    assertFalse(select(main, exercises.getBinding().addButton).isFinishing());
    Backend.await(() -> "Added".equals(ShadowToast.getTextOfLatestToast()));

    ExamSelectActivity translate = select(main, exercises.getBinding().translateExamBtn);
    Intent list = Backend.nextStarted(translate, ExamListActivity.class);
    assertEquals("cet4_translate", list.getStringExtra("tag"));
  }

  /**
   * Builds a fresh entry screen on each call, so its list reflects the board as it is at that
   * moment.
   */
  private static RecyclerView entryList() throws InterruptedException {
    ExamEntryActivity entry = Robolectric.buildActivity(ExamEntryActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ExamEntryActivity.class)).setup().get();
    RecyclerView list = entry.findViewById(R.id.mExamList);
    Backend.await(() -> {
      list.measure(0, 0);
      list.layout(0, 0, 1080, 2000);
      return list.getChildCount() > 0;
    });
    return list;
  }

  @Test
  public void anExamChosenInTheEntryGoesOnTheExamsTabAndLeavesTheEntry() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000942");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    ExamFragment board = (ExamFragment) Exams.studyPage(main, 1);
    Backend.settle();

    RecyclerView exams = entryList();
    assertEquals("CET-4", ((TextView) exams.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
    exams.getChildAt(0).performClick();
    Backend.await(() -> titles(board.getAdapter().getData()).contains("CET-4"));
    // Once CET-4 is on the board, a new entry screen leads with CET-6.
    assertEquals("CET-6", ((TextView) entryList().getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
  }
}
