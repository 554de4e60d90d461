/*
 * Opens the spelling recite mode on "happy" and "eager" through the shared multiple-choice helper.
 * The test types a wrong spelling, then a right one with different case and surrounding spaces. A
 * wrong spelling keeps the first page and reveals the word. The right one moves on, and the word
 * of the page reached is then among the studied words.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.word.wordrecite.spell.WordSpellActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;

/** Reciting by spelling (job 204), started as the review-mode chooser starts it ("拼写"). */
@RunWith(RobolectricTestRunner.class)
public class WordSpellActivityTest {
  @Test
  public void aWrongSpellingShowsTheWordARightOneGoesOn() throws Exception {
    WordSpellActivity page = WordMultipleChoicesActivityTest.open("13800001361", "word_spell", WordSpellActivity.class, "happy", "eager");
    RecyclerView pages = (RecyclerView) page.getPager().getChildAt(0);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(0) != null);
    View first = pages.getLayoutManager().findViewByPosition(0);
    // The index text reads position over total, so 1 of 2 words.
    assertEquals("1/2", ((TextView) first.findViewById(R.id.mIndexTv)).getText().toString());
    // The translation is shown, not the word.
    String shown = ((TextView) first.findViewById(R.id.mTranslationTv)).getText().toString();
    assertFalse(shown.isEmpty());
    TextView answer = first.findViewById(R.id.mAnswerTv);
    EditText input = first.findViewById(R.id.mSpellEt);

    // One letter missing counts as wrong; the pager stays on page 0.
    input.setText("hapy");
    first.findViewById(R.id.mCheckBtn).performClick();
    assertEquals(0, page.getPager().getCurrentItem());
    assertEquals(View.VISIBLE, answer.getVisibility());
    assertEquals("happy", answer.getText().toString());

    // Surrounding spaces and a capital letter are still accepted, so the check must compare
    // trimmed text without regard to case.
    input.setText(" Happy ");
    first.findViewById(R.id.mCheckBtn).performClick();
    assertEquals(1, page.getPager().getCurrentItem());
    // Reaching page 1 adds its word, "eager", to the studied words.
    assertTrue(page.getStudiedWords().contains("eager"));
  }
}
