/*
 * Creates a word book named Mine for a fresh user through StudyDataRepository, then opens the word
 * book selection from the Study tab's Words sub-tab and waits until the list shows it. It then
 * runs WordListResetCoroutine on that entry with the loading dialog up, as the book's menu does on
 * a confirmed delete. The test checks both that the entry leaves the list and that the server
 * holds no books for the user.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.controllers.StudyDataRepository;
import com.mobile.shannon.pax.databinding.ActivityWordTablesBinding;
import com.mobile.shannon.pax.entity.word.WordListInfo;
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity;
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectAdapter;
import com.mobile.shannon.pax.study.word.wordrecite.WordListResetCoroutine;
import com.mobile.shannon.pax.util.dialog.DialogHelper;
import java.util.Arrays;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** Deleting the user's own word book from the word book selection (WordListResetCoroutine). */
@RunWith(RobolectricTestRunner.class)
public class CustomWordBookDeleteTest {
  /**
   * Returns null both before an adapter is set and when no entry reads Mine, so the same helper
   * serves the waits for the book to appear and to disappear.
   */
  static WordListInfo mine(RecyclerView list) {
    if (list.getAdapter() == null) return null;
    for (WordListInfo info : ((WordBookSelectAdapter) list.getAdapter()).getData()) {
      if (info.getShowName().equals("Mine")) return info;
    }
    return null;
  }

  @Test
  public void deletesTheUsersWordBookAndListsTheRest() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001314");
    // The book is created through the repository, not the add screen, so two words are enough; the
    // result callback is ignored.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        StudyDataRepository.INSTANCE.createCustomWordBook("Mine", "", Arrays.asList("apple", "pear"), r -> Unit.INSTANCE, c));
    Intent intent = WordBookSelectActivityTest.tapWordsRow(0, "Choose a word book", WordBookSelectActivity.class);
    WordBookSelectActivity select = Robolectric.buildActivity(WordBookSelectActivity.class, intent).setup().get();
    RecyclerView list = ((ActivityWordTablesBinding) select.getViewBinding()).wordBookList;
    Backend.await(() -> mine(list) != null);

    // The delete confirmed in the book's menu (PaxActionLambda 25): the loading dialog, then the coroutine.
    WordListInfo info = mine(list);
    // The loading dialog goes up first, in the same order as the menu's delete path.
    DialogHelper.INSTANCE.showLoading(select);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new WordListResetCoroutine(info).run(scope, c));
    Backend.await(() -> mine(list) == null);
    // The server check confirms that the delete reached the backend, not only that the list
    // refreshed.
    assertTrue(AddCustomWordbookActivityTest.myBooks().isEmpty());
  }
}
