/*
 * Shared helpers and four tests for the multiple-choice recite screens. open signs a member in,
 * asks ReadMarkNavigator to start a recite type on a word list, builds the activity from the
 * intent that call started, and waits until the pager holds one page per word plus a summary.
 * choices waits for the page at a position, lays out its choice list so the rows exist, and pick
 * clicks the row whose text matches. The tests cover right and wrong picks, the English-English
 * definitions, the confirmation shown on leaving early, mastering from the summary, and the daily
 * count saved on leaving.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.PaxPrefs;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoiceAdapter;
import com.mobile.shannon.pax.study.word.wordrecite.base.WordReciteBaseActivity;
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivity;
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForEnToEn;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.SignedInUser;

/** Reciting by cloze and English-English (jobs 200, 201), started as the review-mode chooser starts them for a member. */
@RunWith(RobolectricTestRunner.class)
public class WordMultipleChoicesActivityTest {
  /** Signs in as phone and opens the recite screen of type on words, as openReadMark starts it. */
  static <T extends WordReciteBaseActivity> T open(String phone, String type, Class<T> screen, String... words) throws Exception {
    // Book id 0 stands for the member's own word book. It also sets the last openReadMark argument
    // to -1 in the overload below.
    return open(phone, type, screen, 0, words);
  }

  /** The same, on the word book bookId (the chooser's wordTableId). */
  static <T extends WordReciteBaseActivity> T open(String phone, String type, Class<T> screen, int bookId, String... words) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    // A plain Activity serves only as the context that openReadMark starts from; the intent it
    // fires is read back from it below.
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    // With bookId 0 the last argument is -1; with any other book it is 0. For example, book 4
    // passes 4 and 0.
    ReadMarkNavigator.openReadMark(type, from, Arrays.asList(words), bookId, bookId == 0 ? -1 : 0);
    // nextStarted returns the intent that was started from `from` for the given screen class. The
    // recite screen is built from that intent, with the same extras openReadMark put on it.
    T page = Robolectric.buildActivity(screen, Backend.nextStarted(from, screen)).setup().get();
    // Three words give four items: three question pages and the closing summary.
    Backend.await(() -> page.getPager().getAdapter() != null && page.getPager().getAdapter().getItemCount() == words.length + 1);
    return page;
  }

  /** The choice rows of the page at position. */
  static RecyclerView choices(WordReciteBaseActivity page, int position) throws InterruptedException {
    // ViewPager2 keeps its pages in an internal RecyclerView, which is its first child. That is
    // why pages are looked up through its layout manager.
    RecyclerView pages = (RecyclerView) page.getPager().getChildAt(0);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(position) != null);
    RecyclerView list = pages.getLayoutManager().findViewByPosition(position).findViewById(R.id.mChoiceList);
    // The list is measured and laid out at a fixed 1080x1600. Without this, getChildCount can stay
    // 0 and pick would find no rows.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1600);
    return list;
  }

  /**
   * Clicks every row whose text equals the choice exactly. If nothing matches, nothing is clicked,
   * and the mistake only shows in the next assertion.
   */
  static void pick(RecyclerView list, String choice) {
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      if (choice.equals(((TextView) row.findViewById(R.id.mChoiceTv)).getText().toString())) row.performClick();
    }
  }

  @Test
  public void aRightPickGoesOnAWrongOneShowsTheAnswerAndStudiedWordsReachTheServer() throws Exception {
    WordMultipleChoicesActivity page = open("13800001351", "word_multiple_choices", WordMultipleChoicesActivity.class, "happy", "eager", "bright");

    // Each word's question is one of its example sentences with the word blanked.
    RecyclerView first = choices(page, 0);
    TextView question = (TextView) ((View) first.getParent()).findViewById(R.id.mQuestionTv);
    assertTrue(question.getText().toString().contains("____"));
    // Each question offers three choices, matching the three words opened.
    assertEquals(3, first.getChildCount());
    pick(first, "happy");
    assertEquals(1, page.getPager().getCurrentItem());

    RecyclerView second = choices(page, 1);
    // "bright" is a wrong pick for the second page. The answer is revealed and the pager stays on
    // page 1 instead of moving on.
    pick(second, "bright");
    WordMultipleChoiceAdapter answered = (WordMultipleChoiceAdapter) second.getAdapter();
    assertTrue(answered.getAnswerRevealed() && !answered.isAnsweredCorrectly());
    assertEquals(1, page.getPager().getCurrentItem());

    // The word of the page reached was recorded as studied on the server.
    Backend.await(() -> {
      // The condition lambda cannot throw the checked InterruptedException from reload, so it is
      // rethrown unchecked. Reload runs on every poll until the server reports a learn time.
      try {
        WordListActivityTest.reload();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      return WordRepository.INSTANCE.getWordLearnTime("eager") > 0;
    });
  }

  @Test
  public void englishEnglishAsksByDefinitionAndLeavingEarlyAsksFirst() throws Exception {
    WordMultipleChoicesActivityForEnToEn page = open("13800001352", "word_multiple_choices_en_to_en", WordMultipleChoicesActivityForEnToEn.class, "happy", "eager", "bright");

    RecyclerView first = choices(page, 0);
    TextView question = (TextView) ((View) first.getParent()).findViewById(R.id.mQuestionTv);
    // In English-English mode the question is a dictionary definition of the word rather than a
    // blanked sentence.
    assertEquals("enjoying or showing or marked by joy or pleasure", question.getText().toString());
    pick(first, "happy");
    assertEquals(1, page.getPager().getCurrentItem());

    // Before the last page, back asks first; leaving then closes the screen.
    page.onBackPressed();
    // The exit confirmation opens asynchronously, so the test waits until the latest dialog is
    // both present and showing.
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.mExitBtn).performClick();
    assertTrue(page.isFinishing());
  }

  @Test
  public void theSummaryListsTheWordsAndATapMastersOne() throws Exception {
    WordMultipleChoicesActivity page = open("13800001353", "word_multiple_choices", WordMultipleChoicesActivity.class, "happy", "eager");
    pick(choices(page, 0), "happy");
    pick(choices(page, 1), "eager");
    // Two right picks on two words reach index 2, the summary page.
    assertEquals(2, page.getPager().getCurrentItem());

    RecyclerView pages = (RecyclerView) page.getPager().getChildAt(0);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(2) != null);
    View summary = pages.getLayoutManager().findViewByPosition(2);
    // The button is clicked before the description and the tags are read.
    summary.findViewById(R.id.mOKBtn1).performClick();
    // The expected text is whatever e.h picks from the Chinese and English forms, so the assertion
    // does not depend on the test's locale.
    assertEquals(com.bumptech.glide.e.h("回顾生词 共2词", "WordBook 2 words reviewed"), ((TextView) summary.findViewById(R.id.mDescTv0)).getText().toString());
    ViewGroup tags = summary.findViewById(R.id.mWordListTagFlowLayout);
    // There is one tag for each reviewed word, two here.
    assertEquals(2, tags.getChildCount());
    // Tapping the first tag is expected to master "happy", the first word opened.
    tags.getChildAt(0).findViewById(R.id.mWordText).performClick();
    assertTrue(WordRepository.INSTANCE.isWordMastered("happy"));
  }

  @Test
  public void leavingTheSummaryCountsTheDaysReciteOnTheStartedWordBook() throws Exception {
    // GRE (id 4), group 1, as the chooser starts it from the book's groups.
    WordMultipleChoicesActivity page = open("13800001354", "word_multiple_choices", WordMultipleChoicesActivity.class, 4, "happy", "eager");
    pick(choices(page, 0), "happy");
    pick(choices(page, 1), "eager");
    assertEquals(2, page.getPager().getCurrentItem());
    // Back on the summary page, which is the last page, finishes the screen without the
    // confirmation dialog.
    page.onBackPressed();
    assertTrue(page.isFinishing());
    // The progress key ends with the book id. Book 4 gets a count of 1, and the default book 0
    // stays at 0, which shows the count is kept under the book the recite was started on.
    assertEquals(1, PaxPrefs.INSTANCE.getDailyCount("WORD_LEARN_PROGRESS_word_multiple_choices_4"));
    assertEquals(0, PaxPrefs.INSTANCE.getDailyCount("WORD_LEARN_PROGRESS_word_multiple_choices_0"));
  }
}
