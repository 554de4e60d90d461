/*
 * Checks the study board's word-book rows using helpers from WordBookSelectActivityTest. The first
 * test puts books 4 and 30 on the board and marks 30 complete. It expects a WordGroupListActivity
 * for list 4 from row 1, then waits for the completed books' RecyclerView, taps its item 0 and
 * expects list 30. The second test puts only book 4 on the board and removes it from its
 * long-press menu, after which row 1 is no longer a RecyclerView.
 */
package com.mobile.shannon.pax.study.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.study.word.WordBookSelectActivityTest;
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Study > Words (job 166): the board's word book in its row and a completed one open their groups. */
@RunWith(RobolectricTestRunner.class)
public class WordFragmentTest {
  @Test
  public void theBoardsBookAndACompletedBookOpenTheirGroups() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001661");
    PaxApi api = ApiConfig.getContainer().create(PaxApi.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.addStudyBoardRecord(new StudyBoardRequest("word", "4"), c));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.addStudyBoardRecord(new StudyBoardRequest("word", "30"), c));
    // Book 30 is marked complete, so it is expected as item 0 of the completed list read below,
    // and book 4 stays the one row 1 opens.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.setBoardComplete("word", "30", true, c));

    Intent gre = WordBookSelectActivityTest.tapWordsRow(1, "GRE [GRE]", WordGroupListActivity.class);
    // getIntExtra falls back to 0 when the extra is missing, so a missing id fails this check
    // instead of throwing.
    assertEquals(4, gre.getIntExtra("word_list_id", 0));

    // The completed list is looked up as the second-to-last child of the rows layout and appears
    // only after loading, so the test polls until that slot holds a RecyclerView before casting
    // it.
    Backend.await(() -> {
      LinearLayout rows = WordBookSelectActivityTest.rows();
      return rows.getChildAt(rows.getChildCount() - 2) instanceof RecyclerView;
    });
    LinearLayout rows = WordBookSelectActivityTest.rows();
    RecyclerView completed = (RecyclerView) rows.getChildAt(rows.getChildCount() - 2);
    MyWorkFragmentTest.tap(completed, 0, true);
    assertEquals("初中 [JMS]", ((TextView) completed.findViewHolderForAdapterPosition(0).itemView).getText().toString());
    // The tap is on the completed list, but the started intent is read from the activity that
    // WordBookSelectActivityTest.main holds, which hosts those rows.
    Intent jms = Backend.nextStarted(WordBookSelectActivityTest.main.get(), WordGroupListActivity.class);
    assertEquals(30, jms.getIntExtra("word_list_id", 0));
  }

  @Test
  public void aBoardsBookIsTakenOffTheBoardFromItsMenu() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001662");
    PaxApi api = ApiConfig.getContainer().create(PaxApi.class);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> api.addStudyBoardRecord(new StudyBoardRequest("word", "4"), c));
    // tapWordsRow is reused to reach the screen with book 4 in row 1; its returned intent is not
    // needed here.
    WordBookSelectActivityTest.tapWordsRow(1, "GRE [GRE]", WordGroupListActivity.class);

    WordBookSelectActivityTest.row(1).performLongClick();
    MyWorkFragmentTest.pick(1);
    // The removal is judged by the type of row 1's view, not by any text: once the book is off the
    // board, that child is no longer a RecyclerView.
    Backend.await(() -> !(WordBookSelectActivityTest.rows().getChildAt(1) instanceof RecyclerView));
  }
}
