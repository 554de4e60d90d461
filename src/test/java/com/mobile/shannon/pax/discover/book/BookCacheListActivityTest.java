/*
 * Reads a book from its preview so the app keeps it in its Room database, then checks the cache
 * list screen and removing the book. The rows helper counts query results with raw SQL on the
 * database, so the test sees what is stored on the device. After the read button, one book row and
 * at least one part row must exist for the book. The cache list must show that one book, with the
 * edit button visible. Picking menu entry 1 for it must then empty the list and delete both the
 * book and its parts.
 */
package com.mobile.shannon.pax.discover.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.database.PaxRoomDatabase;
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * A book read from its preview is loaded whole and kept on the device (book_table of the app's
 * database, its parts' texts in book_part_content_table): the Me page's "cached books" lists it;
 * removed from its menu, it is gone from the list and from the device, with its parts.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCacheListActivityTest {
  private static int rows(String sql, String arg) {
    // arg binds to the query's single placeholder, and try-with-resources closes each cursor,
    // which matters because the helper is polled repeatedly.
    try (Cursor rows = PaxRoomDatabase.getInstance().getOpenHelper().getReadableDatabase()
        .query(sql, new Object[] {arg})) {
      return rows.getCount();
    }
  }

  @Test
  public void aBookReadIsListedAndRemovedFromTheCache() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800000088");
    BookPreviewActivity preview = Robolectric.buildActivity(BookPreviewActivity.class,
        new Intent(app, BookPreviewActivity.class).putExtra("book_id", "b3").putExtra("book_type", "book")).setup().get();
    // The read button is pressed only after the preview has set b3 as the current book.
    Backend.await(() -> "b3".equals(BookReadUserInfoListener.currentBook.id()));
    preview.getBinding().mReadBookBtn.performClick();
    Backend.await(() -> rows("SELECT bookId FROM book_table WHERE bookId = ?", "b3") == 1);
    // Part ids begin with the book id, so the pattern's % suffix counts every part stored for b3.
    String parts = "SELECT id FROM book_part_content_table WHERE id LIKE ?";
    assertTrue(rows(parts, "b3_%") > 0);

    BookCacheListActivity cache = Robolectric.buildActivity(BookCacheListActivity.class,
        new Intent(app, BookCacheListActivity.class)).setup().get();
    RecyclerView list = cache.getBinding().mContentList;
    Backend.await(() -> list.getChildCount() == 1);
    assertEquals("b3", ((com.mobile.shannon.pax.entity.file.common.Book) cache.getBooksAdapter().getData().get(0)).getBookId());
    assertEquals(android.view.View.VISIBLE, cache.getBinding().mEditBtn.getVisibility());

    // Index 1 is the menu entry this test uses for removal.
    cache.onBookMenuPicked((com.mobile.shannon.pax.entity.file.common.Book) cache.getBooksAdapter().getData().get(0), 1);
    // The list and both tables may empty at different moments, so all three conditions are awaited
    // together.
    Backend.await(() -> cache.getBooksAdapter().getData().isEmpty()
        && rows("SELECT bookId FROM book_table WHERE bookId = ?", "b3") == 0 && rows(parts, "b3_%") == 0);
  }
}
