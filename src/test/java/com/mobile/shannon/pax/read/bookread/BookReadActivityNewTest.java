/*
 * Holds four checks of BookReadActivityNew. The first opens b1 and notes how many pages it was
 * laid out into, then destroys the reader. It resets BookReadUserInfoListener.currentBook to an
 * empty Book and reopens b1 from BooksActivity. The page count must match and the read_book
 * request count must not grow. The others check the drawer's debug page, deleting a bookmark from
 * its icon on the page, and the title page's author text. awaitIcon and bookmarkIcon poll the
 * pager's views for a shown bookmark icon.
 */
package com.mobile.shannon.pax.read.bookread;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.discover.book.BooksActivity;
import com.mobile.shannon.pax.entity.file.common.Book;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.ApiServer;
import testsupport.Backend;
import testsupport.Books;

/**
 * The paged reader lays a book out in pages once and keeps them on the device with the layout they
 * fit: opened again later, from the library, it shows them without loading the text again, at the
 * page where the user left it.
 */
@RunWith(RobolectricTestRunner.class)
public class BookReadActivityNewTest {

  @Test
  public void aBookLaidOutOnceOpensAgainFromThePagesKeptOnTheDevice() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<BookReadActivityNew> first = Books.openReader("13800001216", "b1", 0, false, BookReadActivityNew.class);
    // A set pager adapter is the sign that layout is done; only then is the page count read from
    // the shared current book.
    Backend.await(() -> first.get().getPagerAdapter() != null);
    int pages = BookReadUserInfoListener.currentBook.getPages().size();
    // Takes the first reader through pause, stop and destroy, as when the user leaves it.
    first.pause().stop().destroy();

    // The app starts anew: no book is current. The library's row is the book without its text.
    BookReadUserInfoListener.currentBook = new Book();
    ApiServer server = Backend.pointAt(app);
    // Counts read_book requests so far; reopening must add none, showing the text did not load
    // again.
    int loads = Collections.frequency(server.requests(), "GET /api/discover/read_book");
    BooksActivity books = Robolectric.buildActivity(BooksActivity.class, new Intent(app, BooksActivity.class)).setup().get();
    RecyclerView list = books.findViewById(R.id.mContentList);
    // Waits until the library list shows three rows before tapping the first.
    Backend.await(() -> list.getChildCount() == 3);
    list.getChildAt(0).performClick();
    // The click only records the intent under Robolectric, so the reader is built from the intent
    // the library started.
    BookReadActivityNew again = Robolectric.buildActivity(BookReadActivityNew.class,
        Backend.nextStarted(books, BookReadActivityNew.class)).setup().visible().get();

    Backend.await(() -> again.getPagerAdapter() != null);
    assertEquals(pages, BookReadUserInfoListener.currentBook.getPages().size());
    assertEquals(loads, Collections.frequency(server.requests(), "GET /api/discover/read_book"));
    // The binding's p must be at item 1, the place kept from the first reading.
    assertEquals(1, again.getBinding().p.getCurrentItem());
  }

  @Test
  public void theDebugPanelIsTheDrawersLastPageInADebuggableBuild() throws Exception {
    BookReadActivityNew reader = Books.openPagedReader("13800001217", "b3");
    // Clicking the binding's i opens the drawer, whose pager must hold four pages, with the debug
    // panel the last, at index 3.
    reader.getBinding().i.performClick();
    androidx.viewpager.widget.ViewPager pages = reader.getDrawerViewPager();
    assertEquals(4, pages.getAdapter().getCount());
    pages.setCurrentItem(3);
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    DebugInfoFragment panel = reader.getDebugInfoFragment();
    // The panel the activity holds must be the very object the pager adapter returns for page 3,
    // attached directly under that pager.
    assertEquals(panel, ((androidx.fragment.app.FragmentPagerAdapter) pages.getAdapter()).getItem(3));
    assertEquals(android.view.View.VISIBLE, panel.getBinding().mBtn0.getVisibility());
    assertEquals(pages, panel.getView().getParent());
  }

  @Test
  public void aPagesBookmarkIsDeletedFromItsIconOnThePage() throws Exception {
    BookReadActivityNew reader = Books.openPagedReader("13800001218", "b1");
    ApiServer server = Backend.pointAt(reader);
    Backend.await(() -> reader.getPagerAdapter() != null);
    // Adds a bookmark on the current page. Its icon appears only after the page's marks load
    // again, so the wait polls.
    reader.getBinding().b.mBookmarkBtn.performClick();
    // The page shows its bookmark's icon once its marks load again.
    awaitIcon(reader, true);

    bookmarkIcon(reader).performClick();
    // Confirms the delete with the latest MaterialDialog's positive button.
    com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(
        (com.afollestad.materialdialogs.MaterialDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog(),
        com.afollestad.materialdialogs.WhichButton.POSITIVE).performClick();

    // The server must receive the filter delete before the icon is expected to vanish.
    Backend.await(() -> server.requests().contains("DELETE /api/readmark/deleteByFilter"));
    awaitIcon(reader, false);
  }

  @Test
  public void theFirstPageShowsTheBooksInfoFromTheServer() throws Exception {
    BookReadActivityNew reader = Books.openPagedReader("13800003281", "b1");
    Backend.await(() -> reader.getPagerAdapter() != null);
    reader.getBinding().p.setCurrentItem(0, false);
    // Finds the title page in the binding's p by id. Its top padding must equal 24dp in pixels,
    // and its first child's text must contain the author.
    Backend.await(() -> {
      android.view.View page = reader.getBinding().p.findViewById(R.id.mTitlePageContainer);
      return page != null && page.getPaddingTop() == com.blankj.utilcode.util.SizeUtils.dp2px(24f)
          && ((android.widget.TextView) ((android.view.ViewGroup) page).getChildAt(0)).getText().toString().contains("Jane Austen");
    });
  }

  private static void awaitIcon(BookReadActivityNew reader, boolean shown) throws InterruptedException {
    // Advances the main looper by 50 ms on each poll so posted updates run, until whether an icon
    // is shown equals shown.
    Backend.await(() -> {
      org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
      return (bookmarkIcon(reader) != null) == shown;
    });
  }

  /** The bookmark icon shown on a page of the reader, or null. */
  private static android.view.View bookmarkIcon(BookReadActivityNew reader) {
    // Walks breadth first from the binding's p, so an icon nearer the top of the tree is found
    // first; icons that are not shown are passed over.
    java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
    views.add(reader.getBinding().p);
    while (!views.isEmpty()) {
      android.view.View v = views.poll();
      if (v.getId() == R.id.mBookMarkIv && v.isShown()) return v;
      if (v instanceof android.view.ViewGroup) {
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views.add(((android.view.ViewGroup) v).getChildAt(i));
      }
    }
    return null;
  }
}
