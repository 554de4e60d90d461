/*
 * Drives BooksActivity from the Discover tab of MainActivityDomestic against the test Backend,
 * with seeded books b1, b2 and b3. openEntry signs in, taps one of the Discover tab's four
 * function entries and builds BooksActivity from the intent that tap started, so each test sees
 * the activity as that entry sets it up. ids reads the adapter's book ids in order for comparison.
 * Each test signs in with a different account string.
 */
package com.mobile.shannon.pax.discover.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.file.common.Book;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import java.util.ArrayList;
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
 * The book library, opened from the Discover tab's function entries: the server's books
 * (discover/books), those with audio for the listening entry, or those of the typed words; a book
 * not read yet opens its preview.
 */
@RunWith(RobolectricTestRunner.class)
public class BooksActivityTest {
  /**
   * entry is a position in the Discover tab's function list: 0 opens the library and 1 the
   * listening entry. The click waits for all 4 rows to exist, because getChildAt on a row not yet
   * bound returns null.
   */
  private static BooksActivity openEntry(int entry, String phone) throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn(phone);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    RecyclerView entries = main.getDiscoverFragment().requireView().findViewById(R.id.mFunctionList);
    Backend.await(() -> entries.getChildCount() == 4);
    entries.getChildAt(entry).performClick();
    // Robolectric records a started activity instead of launching it, so BooksActivity is built
    // here from the recorded intent.
    Intent started = Backend.nextStarted(main, BooksActivity.class);
    return Robolectric.buildActivity(BooksActivity.class, started).setup().get();
  }

  /**
   * Reads ids in adapter order, not screen order, so it also covers items whose rows are not laid
   * out.
   */
  private static List<String> ids(BooksActivity books) {
    List<String> ids = new ArrayList<>();
    for (Book book : books.getBooksAdapter().getData()) ids.add(book.getBookId());
    return ids;
  }

  @Test
  public void aBookFromTheLibraryOpensItsPreview() throws Exception {
    BooksActivity books = openEntry(0, "13800000084");
    RecyclerView list = books.findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() == 3);
    list.getChildAt(0).performClick();
    Intent preview = Backend.nextStarted(books, BookPreviewActivity.class);
    // Row 0 maps to adapter item 0, and the preview receives its id under book_id. In the seeded
    // order that id is b1.
    assertEquals(ids(books).get(0), preview.getStringExtra("book_id"));
    assertEquals("b1", preview.getStringExtra("book_id"));
  }

  @Test
  public void typedWordsListTheBooksWhoseTitleOrAuthorHoldsThem() throws Exception {
    BooksActivity books = openEntry(0, "13800000087");
    RecyclerView list = books.findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() == 3);
    EditText search = books.findViewById(R.id.mSearchEt);
    // Setting the text does not search by itself; the IME search action does. The result replaces
    // the list rather than being added to it, so only b2 remains.
    search.setText("hemingway");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> Arrays.asList("b2").equals(ids(books)) && list.getChildCount() == 1);
  }

  @Test
  public void theListeningEntryListsTheBooksWithAudio() throws Exception {
    BooksActivity books = openEntry(1, "13800000085");
    RecyclerView list = books.findViewById(R.id.mContentList);
    // The listening entry shows only the seeded books with audio, b1 and b3, in that order.
    Backend.await(() -> list.getChildCount() == 2);
    assertEquals(Arrays.asList("b1", "b3"), ids(books));
  }

  @Test
  public void theSortSheetOrdersTheBooksAndTheFilterSheetNarrowsThem() throws Exception {
    BooksActivity books = openEntry(0, "13800000088");
    RecyclerView list = books.findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() == 3);
    books.findViewById(R.id.mSortTv).performClick();
    // The sort sheet is the latest dialog. Its type list is laid out by hand so that row 1 exists
    // to be clicked. Row 1 is the ascending-difficulty sort, as the sort label then shows, and it
    // orders the books b3, b2, b1.
    RecyclerView sorts = ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList);
    sorts.measure(0, 0);
    sorts.layout(0, 0, 1080, 1000);
    sorts.getChildAt(1).performClick();
    Backend.await(() -> Arrays.asList("b3", "b2", "b1").equals(ids(books)));
    assertEquals(books.getString(R.string.difficulty_ascend), ((TextView) books.findViewById(R.id.mSortTv)).getText().toString());

    books.findViewById(R.id.mFilterBtn).performClick();
    // mDifficultyBtn3 in the filter sheet narrows the list to b1 alone, and the filter button
    // stays selected afterwards.
    ShadowDialog.getLatestDialog().findViewById(R.id.mDifficultyBtn3).performClick();
    Backend.await(() -> Arrays.asList("b1").equals(ids(books)));
    assertTrue(books.findViewById(R.id.mFilterBtn).isSelected());
  }
}
