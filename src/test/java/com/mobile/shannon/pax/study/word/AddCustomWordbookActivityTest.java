/*
 * Drives the add-word-book screen the way a user reaches it, then checks the server's list of the
 * user's word books. The test connects to the test backend and signs in. It clicks addBtn on
 * WordBookSelectActivity and builds AddCustomWordbookActivity from the intent that click started.
 * Word parsing is checked first, then two saves that are refused with toasts, then one accepted
 * save. The order matters: the refused saves must leave the server list empty, so that the
 * accepted one shows exactly one book.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.databinding.ActivityWordTablesBinding;
import com.mobile.shannon.pax.entity.word.CustomWordBook;
import com.mobile.shannon.pax.entity.word.CustomWordBookResponse;
import com.mobile.shannon.pax.study.word.wordbook.AddCustomWordbookActivity;
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity;
import java.util.Arrays;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import testsupport.Backend;

/** Adding a custom word book from the word book selection. */
@RunWith(RobolectricTestRunner.class)
public class AddCustomWordbookActivityTest {
  /**
   * Blocks the test thread on the suspending getVocabBookList call inside runBlocking, so the
   * books are read straight from the server and not from screen state; CustomWordBookDeleteTest
   * reuses it.
   */
  static List<CustomWordBook> myBooks() throws InterruptedException {
    CustomWordBookResponse response = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).getVocabBookList(c));
    return response.getList();
  }

  /**
   * Builds n distinct words with alternating separators, a line break after even indexes and a
   * comma and space after odd ones: words(3) gives "word0\nword1, word2\n", so none is dropped as
   * a repeat.
   */
  static String words(int n) {
    StringBuilder b = new StringBuilder();
    for (int i = 0; i < n; i++) b.append("word").append(i).append(i % 2 == 0 ? "\n" : ", ");
    return b.toString();
  }

  @Test
  public void keepsACustomWordBookAndRefusesAnEmptyNameOrTooFewWords() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    testsupport.SignedInUser.signIn("13800001312");
    WordBookSelectActivity select = Robolectric.buildActivity(WordBookSelectActivity.class).setup().get();
    ((ActivityWordTablesBinding) select.getViewBinding()).addBtn.performClick();
    // The add screen is built from the exact intent the selection screen started, so it gets
    // whatever extras that screen passed.
    Intent intent = Backend.nextStarted(select, AddCustomWordbookActivity.class);
    AddCustomWordbookActivity add = Robolectric.buildActivity(AddCustomWordbookActivity.class, intent).setup().get();

    // Commas (either form) and line breaks split words; blanks and repeats are dropped.
    add.getBinding().h.setText("apple， pear\r\n\napple,");
    // Copying through toArray compares only contents and order, whatever collection getParsedWords
    // returns; the second apple and the empty line between \r\n and \n drop out.
    assertEquals(Arrays.asList("apple", "pear"), Arrays.asList(add.getParsedWords().toArray()));

    add.getBinding().h.setText(words(30));
    add.getBinding().c.performClick();
    ShadowLooper.idleMainLooper();
    // Thirty words are given but no name yet, so the name check is what refuses; idling the main
    // looper lets the toast post.
    assertEquals("Please give the word book a name", ShadowToast.getTextOfLatestToast());

    add.getBinding().f.setText("Mine");
    add.getBinding().h.setText(words(29));
    add.getBinding().c.performClick();
    ShadowLooper.idleMainLooper();
    // A name is set now, but 29 words is one under the minimum; 30, used below, is the first count
    // that passes.
    assertEquals("A word book needs at least 30 words", ShadowToast.getTextOfLatestToast());
    assertTrue(myBooks().isEmpty());

    add.getBinding().h.setText(words(30));
    add.getBinding().c.performClick();
    ShadowLooper.idleMainLooper();
    // The save runs asynchronously; the add screen finishing marks it done before the server list
    // is read.
    Backend.await(add::isFinishing);
    List<CustomWordBook> books = myBooks();
    assertEquals(1, books.size());
    assertEquals("Mine", books.get(0).getName());
    assertEquals(Long.valueOf(30), books.get(0).getWord_count());
    assertTrue(select.isFinishing());
  }
}
