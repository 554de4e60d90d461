/*
 * Signs a member in against the test backend, adds two words to their word book on the server, and
 * opens the card-swipe screen with a plain intent. The test checks that the top card shows a word
 * with a non-empty meaning and that the right button advances the stack. It then confirms on the
 * server that the word was mastered, and that undo brings the card back. Mastery is read after
 * clearing the vocabulary cache and reloading it, so the assertion reflects server state rather
 * than what the screen set locally.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.Cache;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.study.word.wordbook.WordListCardSwipeActivity;
import com.mobile.shannon.pax.widget.swipeablecardstack.cardstack.CardStack;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** My word book as a stack of word cards (job 192), started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class WordListCardSwipeActivityTest {
  @Test
  public void theWordBooksWordsAreCardsAndTheRightButtonMastersTheTopOne() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001393");
    for (String word : new String[] {"abate", "laconic"}) {
      // runBlocking lets Java call the suspending addWordRemote. Both words are stored before the
      // activity is built, so its first load already sees them.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.addWordRemote(word, "dictionary", null, c));
    }
    WordListCardSwipeActivity page = Robolectric.buildActivity(WordListCardSwipeActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WordListCardSwipeActivity.class)).setup().get();
    CardStack stack = page.findViewById(R.id.mCardStack);
    // The adapter is filled asynchronously after setup, so the test waits until it exists and
    // holds exactly the two added words.
    Backend.await(() -> page.getCardAdapter() != null && page.getCardAdapter().getCount() == 2);
    // The top card is taken as the stack's last child, the one drawn over the others.
    View top = stack.getChildAt(stack.getChildCount() - 1);
    String word = ((TextView) top.findViewById(R.id.mWordTv)).getText().toString();
    assertTrue(((TextView) top.findViewById(R.id.mMeaningTv)).getText().length() > 0);

    top.findViewById(R.id.mRightBtn).performClick();
    // One right-button press moves the top index from 0 to 1.
    assertEquals(1, stack.getTopIndex());
    // Settling lets the pending mastery request reach the server before the vocabulary is read
    // back.
    Backend.settle();
    // Without clearing the cache, loadVocabulary and isWordMastered could answer from the entries
    // already held in memory.
    Cache.INSTANCE.getVocabInfos().clear();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.loadVocabulary(null, c));
    assertTrue(WordRepository.INSTANCE.isWordMastered(word));

    // Undo is a view on the page itself, not on the card, and takes the top index back from 1 to
    // 0.
    page.findViewById(R.id.action_undo).performClick();
    assertEquals(0, stack.getTopIndex());
  }
}
