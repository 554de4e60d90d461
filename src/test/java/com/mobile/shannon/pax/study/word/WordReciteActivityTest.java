/*
 * Covers reciting the member's own word book from the word-tables screen, and a local query for
 * stored words that have no translation. The first test adds two words on the server and opens the
 * tables with a word count of 2. Tapping the first row starts the recite pager. The test then
 * checks one page per word plus a closing page, the server learn times of both words, and the
 * closing page's restart. The second test writes two untranslated words straight into the Room
 * word table and checks that the pattern query still returns both.
 */
package com.mobile.shannon.pax.study.word;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.Cache;
import com.mobile.shannon.pax.controllers.WordRepository;
import com.mobile.shannon.pax.database.PaxRoomDatabase;
import com.mobile.shannon.pax.entity.dictionary.WordTranslation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.mobile.shannon.pax.study.word.wordrecite.WordTablesActivity;
import com.mobile.shannon.pax.study.word.wordrecite.recite.WordReciteActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** The recite pager (job 199), from the word tables' row of my word book. */
@RunWith(RobolectricTestRunner.class)
public class WordReciteActivityTest {
  @Test
  public void myWordBooksRowRecitesItsWordsPageByPageAndRecordsEachPageReached() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001391");
    for (String word : new String[] {"abate", "laconic"}) {
      // runBlocking calls the suspending addWordRemote once for each word, before the tables
      // screen is built.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.addWordRemote(word, "dictionary", null, c));
    }
    // The my_word_count extra of 2 is what the first row's count text is expected to start with.
    WordTablesActivity tables = Robolectric.buildActivity(WordTablesActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), WordTablesActivity.class).putExtra("my_word_count", 2)).setup().get();
    // The container's first child is taken as the member's own word book row.
    View myWordBook = ((LinearLayout) tables.findViewById(R.id.mContainer)).getChildAt(0);
    assertTrue(((TextView) myWordBook.findViewById(R.id.mCountTv)).getText().toString().startsWith("2 "));
    myWordBook.performClick();

    // The click started the recite screen from the tables activity. nextStarted fetches that
    // intent so the screen is built with its extras.
    WordReciteActivity page = Robolectric.buildActivity(WordReciteActivity.class, Backend.nextStarted(tables, WordReciteActivity.class)).setup().get();
    ViewPager2 pager = page.findViewById(R.id.mReciteViewPager);
    // A page a word and the group's closing page.
    Backend.await(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 3);
    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(0) != null);
    String first = ((TextView) pages.getLayoutManager().findViewByPosition(0).findViewById(R.id.mSingleWordTv)).getText().toString();
    // The word order is not fixed, so either word may come first.
    assertTrue(first.equals("abate") || first.equals("laconic"));
    // Jumping without smooth scroll puts page 1 in place at once. The wait below only covers its
    // layout.
    pager.setCurrentItem(1, false);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(1) != null);

    // Both words reached were recorded as studied on the server.
    Backend.settle();
    // Clearing the cache makes loadVocabulary fetch learn times from the server rather than from
    // memory.
    Cache.INSTANCE.getVocabInfos().clear();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WordRepository.INSTANCE.loadVocabulary(null, c));
    assertTrue(WordRepository.INSTANCE.getWordLearnTime("abate") > 0 && WordRepository.INSTANCE.getWordLearnTime("laconic") > 0);

    // The closing page: again from the first word; my word book has no next group.
    pager.setCurrentItem(2, false);
    Backend.await(() -> pages.getLayoutManager().findViewByPosition(2) != null);
    View closing = pages.getLayoutManager().findViewByPosition(2);
    // The next-group button is hidden because the member's own word book has no next group.
    assertEquals(View.GONE, closing.findViewById(R.id.mNextBtn1).getVisibility());
    closing.findViewById(R.id.mNextBtn).performClick();
    // The restart button returns the pager from the closing page, index 2, to index 0.
    assertEquals(0, pager.getCurrentItem());
  }

  @Test
  public void keptWordsWithNoTranslationAreStillFound() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001489");
    // The two words are inserted with null translation info, bypassing the server.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> PaxRoomDatabase.getInstance().getWordDao()
        .addWords(Arrays.asList(new WordTranslation("zzzq", null), new WordTranslation("zzzr", null)), c));
    @SuppressWarnings("unchecked")
    List<WordTranslation> found = (List<WordTranslation>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        WordRepository.INSTANCE.queryWordsLocalByPattern(new ArrayList<>(Arrays.asList("zzzq", "zzzr")), c));
    // Both inserted words come back even though their info is null, and the first one's info stays
    // null.
    assertEquals(2, found.size());
    assertNull(found.get(0).getInfo());
  }
}
