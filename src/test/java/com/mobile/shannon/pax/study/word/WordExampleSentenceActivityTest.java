/*
 * Opens the example-sentence recite mode through WordMultipleChoicesActivityTest.open with the
 * words happy and eager, then works the first page. Its sentence must blank the word out. A wrong
 * answer shows the answer view. The right word, typed with a capital letter, moves the pager to
 * page 1 and sets the progress bar to 1.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.word.wordrecite.examplesentence.WordExampleSentenceActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;

/** Reciting by example sentence (job 205), opened as the review-mode chooser opens its mode. */
@RunWith(RobolectricTestRunner.class)
public class WordExampleSentenceActivityTest {
  @Test
  public void eachWordIsAskedInItsSentenceAndTheRightWordGoesOn() throws Exception {
    WordExampleSentenceActivity page = WordMultipleChoicesActivityTest.open("13800001397",
        "word_example_sentence", WordExampleSentenceActivity.class, "happy", "eager");
    RecyclerView pages = (RecyclerView) page.getPager().getChildAt(0);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(0) != null);
    View first = pages.getLayoutManager().findViewByPosition(0);
    String sentence = ((TextView) first.findViewById(R.id.mSentenceTv)).getText().toString();
    // Lowercasing before the check means the word may not appear in the sentence in any case.
    assertTrue(sentence.contains("____") && !sentence.toLowerCase().contains("happy"));

    ((EditText) first.findViewById(R.id.mAnswerEt)).setText("glad");
    first.findViewById(R.id.mCheckBtn).performClick();
    // Checking glad reveals the answer view; the pager position is asserted only after the right
    // answer.
    assertEquals(View.VISIBLE, first.findViewById(R.id.mAnswerTv).getVisibility());
    ((EditText) first.findViewById(R.id.mAnswerEt)).setText("Happy");
    first.findViewById(R.id.mCheckBtn).performClick();
    // Happy with a capital H is accepted for happy, so the check does not fail on that difference
    // in case.
    assertEquals(1, page.getPager().getCurrentItem());
    assertEquals(1, page.getBinding().progressBar.getProgress());
  }
}
