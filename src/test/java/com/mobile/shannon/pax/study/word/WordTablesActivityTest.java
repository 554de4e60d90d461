/*
 * Checks that the word-tables screen leaves out any book already on the member's study board, and
 * that a table opens its group list. GRE, id 4, is put on the board through the API, and the board
 * items are reloaded before the screen is built so the filter sees them. Rows are collected by
 * their WordListInfo tags. The CET4 row's click is then checked for the intent extras it carries
 * and for the group screen it opens.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.StudyDataRepository;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.entity.word.WordListInfo;
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity;
import com.mobile.shannon.pax.study.word.wordrecite.WordTablesActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The word tables (job 196): started by their intent; a table opens its groups. */
@RunWith(RobolectricTestRunner.class)
public class WordTablesActivityTest {
  @Test
  public void theTablesLeaveOutTheBooksOnTheBoardAndATableOpensItsGroups() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001392");
    // GRE (id 4) on the study board: the tables leave it out.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).addStudyBoardRecord(new StudyBoardRequest("word", "4"), c));
    // The tables read the board from StudyDataRepository, so after the direct API call the
    // repository must be reloaded, or GRE would still be listed.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> StudyDataRepository.INSTANCE.loadStudyBoardItems(null, c));

    WordTablesActivity tables = Robolectric.buildActivity(WordTablesActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WordTablesActivity.class)).setup().get();
    LinearLayout rows = tables.findViewById(R.id.mContainer);
    List<WordListInfo> shown = new ArrayList<>();
    View cet4 = null;
    for (int i = 0; i < rows.getChildCount(); i++) {
      // Only rows tagged with a WordListInfo count as tables; other children of the container are
      // skipped.
      if (rows.getChildAt(i).getTag() instanceof WordListInfo) {
        WordListInfo info = (WordListInfo) rows.getChildAt(i).getTag();
        shown.add(info);
        // Id 18 is the CET4 table, as the title asserted further down confirms.
        if (info.getId() == 18) cet4 = rows.getChildAt(i);
      }
    }
    // My word book first, then the built-in books but GRE.
    assertEquals(0, shown.get(0).getId());
    // With GRE left out, 17 tables remain, counting the member's own word book with id 0.
    assertEquals(17, shown.size());
    assertFalse(shown.stream().anyMatch(info -> info.getId() == 4));

    cet4.performClick();
    Intent groups = Backend.nextStarted(tables, WordGroupListActivity.class);
    // The group screen receives the table's id and title as intent extras.
    assertEquals(18, groups.getIntExtra("word_list_id", 0));
    assertEquals("四级词汇 [CET4]", groups.getStringExtra("word_list_title"));
    WordGroupListActivity page = Robolectric.buildActivity(WordGroupListActivity.class, groups).setup().get();
    Backend.await(() -> page.getBinding().I.getText().toString().equals(String.valueOf(groups.getIntExtra("word_list_count", -1))));
  }
}
