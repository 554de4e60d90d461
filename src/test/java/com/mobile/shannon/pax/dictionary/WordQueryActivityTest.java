package com.mobile.shannon.pax.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/**
 * The word lookup screen: typed text brings WordNet's words of that beginning (dict/autocomplete),
 * a chosen one is looked up (dict/youdao/v2) and kept in the search history, which the screen shows
 * next time, a row at a time deletable or cleared as a whole.
 */
@RunWith(RobolectricTestRunner.class)
public class WordQueryActivityTest {

  @Test
  public void aChosenSuggestionIsLookedUpAndKeptInHistory() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001205");
    WordQueryActivity screen = Robolectric.buildActivity(WordQueryActivity.class).setup().get();
    assertEquals(View.GONE, screen.getBinding().mWordHistoryListContainer.getVisibility());

    screen.getBinding().mWordConsultEt.setText("surprise");
    RecyclerView suggestions = screen.getBinding().mInputSuggestionList;
    Backend.await(() -> suggestions.getAdapter().getItemCount() > 0 && row(suggestions, 0) != null);
    assertEquals(View.VISIBLE, screen.getBinding().mInputSuggestionContainer.getVisibility());
    assertEquals("surprise", ((TextView) row(suggestions, 0)).getText().toString());

    row(suggestions, 0).performClick();
    assertLookupShows("使惊讶");
    assertEquals(Arrays.asList("surprise"), WordSearchHistoryConfig.instance.historyItems());
  }

  @Test
  public void historyRowsAreDeletedOneByOneOrClearedTogether() throws Exception {
    signInWithNoHistory("13800001206");
    WordQueryActivity first = Robolectric.buildActivity(WordQueryActivity.class).setup().get();
    for (String word : Arrays.asList("apple", "river", "apple", "stone")) {
      first.getBinding().mWordConsultEt.setText(word);
      first.getBinding().mWordConsultEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
    // A repeat moves to the end rather than standing twice; blank text is not kept.
    first.queryWord("  ");
    assertEquals(Arrays.asList("river", "apple", "stone"), WordSearchHistoryConfig.instance.historyItems());

    WordQueryActivity screen = Robolectric.buildActivity(WordQueryActivity.class).setup().get();
    RecyclerView history = screen.getBinding().mWordHistoryList;
    assertEquals(View.VISIBLE, screen.getBinding().mWordHistoryListContainer.getVisibility());
    Backend.await(() -> row(history, 1) != null);
    ((View) row(history, 1).getParent()).findViewById(com.mobile.shannon.pax.R.id.mDeleteBtn).performClick();
    assertEquals(Arrays.asList("river", "stone"), WordSearchHistoryConfig.instance.historyItems());
    assertEquals(2, history.getAdapter().getItemCount());

    screen.getBinding().mClearHistoryBtn.performClick();
    assertEquals(java.util.Collections.emptyList(), WordSearchHistoryConfig.instance.historyItems());
    assertEquals(0, history.getAdapter().getItemCount());
    assertEquals(View.GONE, screen.getBinding().mWordHistoryListContainer.getVisibility());
  }

  @Test
  public void aTappedHistoryRowIsLookedUpAgainAndMovesToTheEnd() throws Exception {
    signInWithNoHistory("13800001207");
    WordSearchHistoryConfig.instance.addHistory("surprise");
    WordSearchHistoryConfig.instance.addHistory("stone");
    WordQueryActivity screen = Robolectric.buildActivity(WordQueryActivity.class).setup().get();
    RecyclerView history = screen.getBinding().mWordHistoryList;
    Backend.await(() -> row(history, 0) != null);

    row(history, 0).performClick();
    assertEquals("surprise", screen.getBinding().mWordConsultEt.getText().toString());
    assertLookupShows("使惊讶");
    assertEquals(Arrays.asList("stone", "surprise"), WordSearchHistoryConfig.instance.historyItems());
    // The store is one per process; the other tests start from an empty history.
    WordSearchHistoryConfig.instance.clearHistory();
  }

  /** Signs the phone's user in, with an empty search history. */
  private static void signInWithNoHistory(String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    // The store is one per process; the other tests' words may stand in it.
    WordSearchHistoryConfig.instance.clearHistory();
  }

  /** The lookup dialog is up, its meaning beginning with meaningStart. */
  private static void assertLookupShows(String meaningStart) throws Exception {
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    TextView meaning = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
    assertTrue(meaning.getText().toString(), meaning.getText().toString().startsWith(meaningStart));
  }

  /** The word view of a list's row, once laid out. */
  private static View row(RecyclerView list, int position) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
    return holder == null ? null : holder.itemView.findViewById(com.mobile.shannon.pax.R.id.mWordTv);
  }
}
