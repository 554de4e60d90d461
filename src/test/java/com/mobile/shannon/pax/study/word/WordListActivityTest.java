/*
 * Tests the user's own word book screen with three words, zeal, apple and meadow. open signs in,
 * adds the three words on the server through WordRepository, reloads the local vocabulary cache
 * and waits until the first adapter lists all three. sheet waits for the latest dialog to be
 * showing before it finds a view in it, and every step that opens a sheet goes through it. The
 * tests cover sorting, starting a recite, deleting a selected word, the filter sheet's counts and
 * preview, and the picture export, which opens the upgrade screen for these users.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.Cache;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.databinding.ActivityWordListBinding;
import com.mobile.shannon.pax.study.word.wordbook.WordListActivity;
import com.mobile.shannon.pax.study.word.wordbook.WordListExportActivity;
import com.mobile.shannon.pax.user.membership.MembershipUpgradeActivity;
import java.util.Arrays;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;
import testsupport.SignedInUser;

/** My word book, opened by the Me tab's word list (MyAdapter.openWordList's intent). */
@RunWith(RobolectricTestRunner.class)
public class WordListActivityTest {
  /**
   * Clears the cached vocabulary before loading it again, so later reads reflect the server and
   * not entries held from before.
   */
  static void reload() throws InterruptedException {
    Cache.INSTANCE.getVocabInfos().clear();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.loadVocabulary(null, c));
  }

  /** A user with zeal, apple and meadow in the word book, on the word book page. */
  static WordListActivity open(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    for (String word : new String[] {"zeal", "apple", "meadow"}) {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.addWordRemote(word, "test", null, c));
    }
    reload();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordListActivity.class);
    WordListActivity page = Robolectric.buildActivity(WordListActivity.class, intent).setup().get();
    // Waiting for exactly three rows makes sure the page's load has finished before any test acts
    // on it.
    Backend.await(() -> page.getAdapters().get(0).getData().size() == 3);
    return page;
  }

  /**
   * Used after each tap that opens a dialog; looking the id up before the new dialog shows would
   * find nothing or the previous dialog's view.
   */
  static View sheet(int id) throws InterruptedException {
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog().findViewById(id);
  }

  @Test
  public void sortsStartsAReciteAndRemovesAWord() throws Exception {
    WordListActivity page = open("13800001321");
    ActivityWordListBinding b = page.getBinding();
    b.mSortBtn.performClick();
    // A-Z turns zeal, apple, meadow into apple, meadow, zeal.
    sheet(R.id.mAZBtn).performClick();
    assertEquals(Arrays.asList("apple", "meadow", "zeal"), page.getAdapters().get(0).getData());
    // The sort sheet is closed so the next sheet found is the one START opens.
    ShadowDialog.getLatestDialog().dismiss();

    // START offers the review modes; the first, cards, opens the word cards.
    b.mStartBtn.performClick();
    sheet(R.id.mStartBtn).performClick();
    // The call only checks that the cards screen started; its intent is not used.
    Backend.nextStarted(page, com.mobile.shannon.pax.study.word.wordrecite.card.WordCardActivity.class);

    // A long press selects a word; delete, once confirmed, takes it out of the word book.
    b.mAllRv.measure(0, 0);
    b.mAllRv.layout(0, 0, 1080, 1600);
    // After the A-Z sort, position 0 is apple, which is the word deleted below.
    b.mAllRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mWordItem).performLongClick();
    // With a word selected, mYoudaoExportBtn opens the confirm dialog, and its positive button
    // carries out the delete.
    b.mYoudaoExportBtn.performClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    // isWordAdded turning false marks the local delete; reloading afterwards checks that the
    // server dropped apple too.
    Backend.await(() -> !WordRepository.INSTANCE.isWordAdded("apple"));
    reload();
    assertEquals(Arrays.asList("meadow", "zeal"), WordRepository.INSTANCE.getSortedAddedWords());
  }

  @Test
  public void theFilterPicksTheWordsToRecite() throws Exception {
    WordListActivity page = open("13800001322");
    // Each row looks its word up and shows what it means.
    page.getBinding().mAllRv.measure(0, 0);
    page.getBinding().mAllRv.layout(0, 0, 1080, 1600);
    TextView meaning = page.getBinding().mAllRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.word_translation);
    // Row 0's meaning arrives by lookup after the row is bound, so the test waits for any text at
    // all.
    Backend.await(() -> meaning.getText().length() > 0);
    page.getBinding().mFilterBtn.performClick();
    TextView desc = (TextView) sheet(R.id.mDescTv);
    // With the default filter all three words are picked.
    assertEquals("已筛选出 3 个生词", desc.getText().toString());
    // The first row is the read state: all, to review, mastered. No word is mastered yet.
    ViewGroup states = (ViewGroup) ((ViewGroup) sheet(R.id.mFilterRootView)).getChildAt(0);
    // Child 2 is the mastered state; no word is mastered yet, so the count falls to 0 and START
    // then only shows a toast.
    states.getChildAt(2).performClick();
    assertEquals("已筛选出 0 个生词", desc.getText().toString());
    sheet(R.id.mStartBtn).performClick();
    Backend.await(() -> "请挑选一些单词".equals(ShadowToast.getTextOfLatestToast()));

    // Child 0 is all again, restoring the three words before START.
    states.getChildAt(0).performClick();
    sheet(R.id.mStartBtn).performClick();
    // The review modes open on the three words.
    TextView count = (TextView) sheet(R.id.mSizeTv);
    assertEquals("3", count.getText().toString());
    // The filter's hint previews the words it picked.
    desc.performClick();
    String preview = ((TextView) sheet(R.id.mWordTv)).getText().toString();
    assertTrue(preview.contains("zeal") && preview.contains("apple") && preview.contains("meadow"));
  }

  @Test
  public void exportAsPicturesIsForMembers() throws Exception {
    WordListActivity page = open("13800001323");
    page.getBinding().mSortBtn.performClick();
    sheet(R.id.mExportTv).performClick();
    Intent intent = Backend.nextStarted(page, WordListExportActivity.class);
    WordListExportActivity export = Robolectric.buildActivity(WordListExportActivity.class, intent).setup().get();
    Backend.await(() -> export.getAllWords() != null);
    // All three words reach the export list.
    assertEquals(3, export.getExportAdapter().getData().size());
    // The member badge is shown, and pressing export below starts the upgrade screen instead of
    // exporting.
    assertTrue(export.getBinding().mVipIv.isShown());

    export.getBinding().mExportBtn.performClick();
    Intent upgrade = Backend.nextStarted(export, MembershipUpgradeActivity.class);
    // toUri(0) turns the intent and its extras into a string, so the check finds word_book_export
    // in it; the export page stays open behind the upgrade screen.
    assertTrue(upgrade.toUri(0).contains("word_book_export"));
    assertFalse(export.isFinishing());
  }
}
