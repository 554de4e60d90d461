/*
 * Opens the card recite mode the way a user does, then checks what the first card shows and how
 * leaving works. openCards puts GRE on the study board through the API and taps its row in Study >
 * Words. It then taps the single group in WordGroupListActivity, presses start in the chooser
 * dialog, and builds WordCardActivity from the intent that started. Each step waits for the
 * asynchronous load before it, and the page is returned only once its pager holds all nine pages.
 * One test reads and masters the first card; the other works the back-press prompt's two buttons.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import api.ApiConfig;
import api.PaxApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.entity.study.StudyBoardRequest;
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity;
import com.mobile.shannon.pax.study.word.wordrecite.card.WordCardActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/** Reciting by word cards (job 203): Study > Words > a word book's group > the chooser's first mode. */
@RunWith(RobolectricTestRunner.class)
public class WordCardActivityTest {
  /** Signs phone in and opens the card mode of GRE's group from Study > Words, once its cards are in. */
  private static WordCardActivity openCards(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    // GRE (id 4, eight words) on the study board.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        ApiConfig.getContainer().create(PaxApi.class).addStudyBoardRecord(new StudyBoardRequest("word", "4"), c));
    // The wait for row 1 to read GRE [GRE] depends on the board record added just above.
    Intent intent = WordBookSelectActivityTest.tapWordsRow(1, "GRE [GRE]", WordGroupListActivity.class);
    WordGroupListActivity groups = Robolectric.buildActivity(WordGroupListActivity.class, intent).setup().get();
    RecyclerView list = groups.getBinding().d;
    Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.isShown());
    // The list is measured and laid out by hand so that it has a child at position 0 to click.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1600);
    list.getChildAt(0).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // Cards are the chooser's default mode.
    ShadowDialog.getLatestDialog().findViewById(R.id.mStartBtn).performClick();

    WordCardActivity page = Robolectric.buildActivity(WordCardActivity.class, Backend.nextStarted(groups, WordCardActivity.class)).setup().get();
    // Eight cards and the summary, the words from the server's lookups.
    Backend.await(() -> page.getPager().getAdapter() != null && page.getPager().getAdapter().getItemCount() == 9);
    return page;
  }

  @Test
  public void theChoosersCardModeShowsTheGroupsWordsOneACardAndMastersOne() throws Exception {
    WordCardActivity page = openCards("13800001381");
    // The pager's first child is cast to the RecyclerView that holds its pages, so cards are found
    // through its layout manager by position.
    RecyclerView cards = (RecyclerView) page.getPager().getChildAt(0);
    Backend.await(() -> cards.getLayoutManager().findViewByPosition(0) != null);
    View first = cards.getLayoutManager().findViewByPosition(0);
    String word = ((TextView) first.findViewById(R.id.mWord1)).getText().toString();
    assertEquals(page.getWords().get(0), word);
    // The index is 1-based out of the group's eight words.
    assertEquals("1/8", ((TextView) first.findViewById(R.id.mIndexTv)).getText().toString());

    // The mastered button (set up once the word's state is read) masters the card's word.
    View mastered = first.findViewById(R.id.mMasteredBtn);
    // A click before the listener is attached would do nothing, so the wait guards it.
    Backend.await(mastered::hasOnClickListeners);
    mastered.performClick();
    Backend.await(() -> WordRepository.INSTANCE.isWordMastered(word));
  }

  @Test
  public void leavingBeforeTheLastCardAsksFirst() throws Exception {
    WordCardActivity page = openCards("13800001382");
    // Resetting drops the chooser dialog from before, so getLatestDialog can only return what back
    // raises.
    ShadowDialog.reset();
    page.onBackPressed();
    Dialog ask = ShadowDialog.getLatestDialog();
    assertTrue(ask.isShowing());
    // Back pressed on a card before the last opens the prompt instead of closing the page.
    assertFalse(page.isFinishing());
    ask.findViewById(R.id.mContinueBtn).performClick();
    // Continue only dismisses the prompt, so the second back press below raises it again, and exit
    // then finishes the page.
    assertFalse(ask.isShowing());
    assertFalse(page.isFinishing());

    page.onBackPressed();
    ShadowDialog.getLatestDialog().findViewById(R.id.mExitBtn).performClick();
    assertTrue(page.isFinishing());
  }
}
