package com.mobile.shannon.pax.discover.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * The quotes library (nothing in the sources starts it): the server's quotes (discover/quotes), a
 * search by words (discover/quotes/byKeyword), grid or list, the choice kept for the next visit.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotesActivityTest {
  private static QuotesActivity open() {
    Backend.connect(RuntimeEnvironment.getApplication());
    return Robolectric.buildActivity(QuotesActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), QuotesActivity.class)).setup().get();
  }

  @Test
  public void theQuotesShowAndASearchFindsTheOnesHoldingTheWords() throws Exception {
    QuotesActivity quotes = open();
    RecyclerView list = quotes.findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() == 3);
    // The first page's load-more (page 2, empty) counts the page up when it answers: let it end
    // before the search resets the page, or the search asks for its second page.
    Backend.settle();
    assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.mQuoteTextTv)).getText().toString().contains("简·奥斯汀"));

    quotes.findViewById(R.id.mSearchBtn).performClick();
    EditText search = quotes.findViewById(R.id.mSearchEt);
    // An empty text asks nothing, and the next page asked for is still the one after the shown.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals(3, quotes.getAdapter().getData().size());
    quotes.queryContent();
    Backend.settle();
    assertEquals(3, quotes.getAdapter().getData().size());
    search.setText("courage");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> quotes.getAdapter().getData().size() == 1);
    list.measure(1080, 1920);
    list.layout(0, 0, 1080, 1920);
    assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.mQuoteTextTv)).getText().toString().contains("海明威"));
    // An empty search over the results keeps their words for the next page.
    Backend.settle();
    search.setText("");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    quotes.queryContent();
    Backend.settle();
    assertEquals(1, quotes.getAdapter().getData().size());
  }

  @Test
  public void theListStyleChosenIsKeptForTheNextVisit() throws Exception {
    QuotesActivity quotes = open();
    RecyclerView list = quotes.findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() == 3);
    quotes.findViewById(R.id.mChangeListStyleBtn).performClick();
    assertEquals(1, quotes.getListShowType());
    RecyclerView again = open().findViewById(R.id.mContentList);
    assertTrue(!(again.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager));
    assertTrue(again.getLayoutManager() instanceof LinearLayoutManager);
  }
}
