/*
 * Walks from the main screen's discover tab into the transcripts library, then checks its list,
 * its search and a tap on a result. The titles helper reads the adapter's data rather than
 * on-screen rows, so search results can be compared without layout. The test depends on its order:
 * a blank query must leave search mode off before a real query runs, the tapped row must be that
 * query's only result, and closing the search afterwards must bring both shows back.
 */
package com.mobile.shannon.pax.discover.transcript;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.file.TranscriptSet;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The transcripts library (the Discover tab's "transcript" entry): the server's shows
 * (discover/transcript), a search of their titles (discover/searchTranscript), and a show opens its
 * seasons.
 */
@RunWith(RobolectricTestRunner.class)
public class TranscriptsActivityTest {
  /**
   * Collects the English title of each show in the library adapter's current data, in adapter
   * order, for comparison with expected lists after a load or a search.
   */
  private static List<String> titles(TranscriptsActivity library) {
    List<String> titles = new ArrayList<>();
    for (TranscriptSet show : library.getAdapter().getData()) titles.add(show.getTitleEn());
    return titles;
  }

  @Test
  public void theLibraryListsAndSearchesTheShowsAndOpensASeasonList() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000093");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    RecyclerView entries = main.getDiscoverFragment().requireView().findViewById(R.id.mFunctionList);
    // The discover fragment's function list loads asynchronously; four entries are expected, and
    // the third (index 2) is the transcripts entry, checked by its title before it is tapped.
    Backend.await(() -> entries.getChildCount() == 4);
    assertEquals("剧本", ((TextView) entries.getChildAt(2).findViewById(R.id.mTitleTv)).getText().toString());
    entries.getChildAt(2).performClick();
    Intent started = Backend.nextStarted(main, TranscriptsActivity.class);
    TranscriptsActivity library = Robolectric.buildActivity(TranscriptsActivity.class, started).setup().get();
    // Waits both for the adapter to exist and for its data to reach two shows, since the adapter
    // may still be null before the first load completes.
    Backend.await(() -> library.getAdapter() != null && library.getAdapter().getData().size() == 2);
    assertEquals(java.util.Arrays.asList("Harbour Lights", "Mountain Letters"), titles(library));

    // A blank search asks nothing; a word finds the show whose title holds it.
    library.getBinding().starSearchIv.performClick();
    library.getBinding().searchEt.setText("  ");
    library.getBinding().searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // A whitespace-only query is expected to be ignored, so search mode stays off and no search
    // request is made.
    assertEquals(false, library.isSearchMode());
    library.getBinding().searchEt.setText("mountain");
    library.getBinding().searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // The lower-case "mountain" is expected to match "Mountain Letters", so the search does not
    // depend on case; the other show must drop out of the data.
    Backend.await(() -> titles(library).equals(java.util.Collections.singletonList("Mountain Letters")));

    RecyclerView shows = library.getBinding().mTranscriptsRV;
    Backend.await(() -> shows.getChildCount() == 1);
    shows.getChildAt(0).performClick();
    Intent seasons = Backend.nextStarted(library, TranscriptSeasonListActivity.class);
    // The id t2 belongs to the second show, confirming that the tapped search result, not the
    // first library entry, was passed on as the TRANSCRIPT extra.
    assertEquals("t2", ((TranscriptSet) seasons.getSerializableExtra("TRANSCRIPT")).getId());

    // Closing the search shows the whole library again.
    library.getBinding().closeSearchIv.performClick();
    Backend.await(() -> titles(library).size() == 2);
  }
}
