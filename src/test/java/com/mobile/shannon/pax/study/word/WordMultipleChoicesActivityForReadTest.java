/*
 * Opens the reading-origin variant of multiple-choice reciting on the words "happy" and "eager",
 * using the shared helpers of WordMultipleChoicesActivityTest. The test checks that the first
 * question is a sentence with a blank and that a right pick moves the pager on. It then reloads
 * the vocabulary from the server and checks that a learn time was stored for "happy".
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.Cache;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.study.word.wordrecite.multiplechoices.WordMultipleChoicesActivityForRead;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;

/** Reciting by choice from reading (job 202), opened by its mode as openReadMark opens the recite modes. */
@RunWith(RobolectricTestRunner.class)
public class WordMultipleChoicesActivityForReadTest {
  @Test
  public void itsModeOpensTheClozeQuestionsOfTheWordsAndARightPickGoesOn() throws Exception {
    // The pager holds one page for each word plus a summary page, so the helper returns once it
    // reports three items.
    WordMultipleChoicesActivityForRead page = WordMultipleChoicesActivityTest.open("13800001396",
        "word_multiple_choices_with_origin_sentence", WordMultipleChoicesActivityForRead.class, "happy", "eager");
    RecyclerView first = WordMultipleChoicesActivityTest.choices(page, 0);
    TextView question = (TextView) ((View) first.getParent()).findViewById(R.id.mQuestionTv);
    // The blank is written as four underscores in the question text.
    assertTrue(question.getText().toString().contains("____"));
    WordMultipleChoicesActivityTest.pick(first, "happy");
    // A right pick moves straight to page 1, with no extra confirmation.
    assertEquals(1, page.getPager().getCurrentItem());

    // The page reached was recorded as studied on the server.
    Backend.settle();
    // The cache is emptied so that the reload below fetches learn times from the server, not from
    // memory.
    Cache.INSTANCE.getVocabInfos().clear();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.loadVocabulary(null, c));
    assertTrue(WordRepository.INSTANCE.getWordLearnTime("happy") > 0);
  }
}
