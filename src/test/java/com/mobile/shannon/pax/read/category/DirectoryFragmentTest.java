/*
 * Drives the catalogue drawer of the paged reader for book b3. The first test opens the drawer and
 * waits for the three chapter rows. It taps the third and waits until the current page reaches
 * that chapter. It then runs a full-text search, then clears the box. The second test sends an
 * error report from the drawer through ReportErrorActivity. It then reads the feedback list back
 * from the API to check the report's title and content.
 */
package com.mobile.shannon.pax.read.category;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew;
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.user.FeedbackHistory;
import com.mobile.shannon.pax.user.feedback.ReportErrorActivity;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testsupport.Backend;
import testsupport.Books;

/**
 * A book opened from its preview shows, in the paged reader's drawer, its catalogue
 * (discover/bookCatalogue): a tapped chapter turns the reader to it. The full-text search lists the
 * places of the typed words in the book's text; a cleared box shows the catalogue again.
 */
@RunWith(RobolectricTestRunner.class)
public class DirectoryFragmentTest {

  @Test
  public void theCatalogueTurnsTheReaderToAChapterAndTheSearchFindsText() throws Exception {
    BookReadActivityNew reader = Books.openPagedReader("13800001212", "b3");

    reader.findViewById(R.id.mCatalogueBtn).performClick();
    // The drawer's fragment is found by type among the activity's fragments; get() throws if none
    // is there, which fails the test.
    DirectoryFragment catalogue = (DirectoryFragment) reader.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof DirectoryFragment).findFirst().get();
    RecyclerView chapters = catalogue.getBinding().mCategoryList;
    Backend.await(() -> chapters.getChildCount() == 3);
    assertEquals("Chapter II. The Pool of Tears", ((TextView) chapters.getChildAt(1).findViewById(R.id.title)).getText().toString());
    chapters.getChildAt(2).performClick();
    // Parts are zero-based, so part 2 is the third chapter; its start offset is the mark that the
    // current page must reach.
    int third = BookReadUserInfoListener.currentBook.getParts().get(2).getPartStart();
    // A current page that ends at or past the chapter start means the pager has turned at least as
    // far as the page that holds it.
    Backend.await(() -> BookReadUserInfoListener.currentBook.getPages().get(reader.getBinding().p.getCurrentItem()).getEnd() >= third);

    catalogue.getBinding().mSearchFullTextEt.setText("curiouser");
    // Calling onEditorAction with the search action runs the search as the keyboard's search key
    // would.
    catalogue.getBinding().mSearchFullTextEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView results = catalogue.getBinding().mSearchResultList;
    Backend.await(() -> results.getChildCount() == 2);
    String shown = ((TextView) results.getChildAt(0).findViewById(R.id.mSuggestWordTv)).getText().toString();
    // The query is lowercase, but the snippet holds the match as it is written in the book and
    // starts with an ellipsis; the snippet itself is the failure message.
    assertTrue(shown, shown.startsWith("...") && shown.contains("Curiouser and curiouser"));

    // Only clearing the text, with no search action, has to swap the result list back for the
    // catalogue.
    catalogue.getBinding().mSearchFullTextEt.setText("");
    assertEquals(View.GONE, catalogue.getBinding().mSearchResultContainer.getVisibility());
    assertEquals(View.VISIBLE, catalogue.getBinding().mDirectoryContainer.getVisibility());
  }

  @Test
  @SuppressWarnings("unchecked")
  public void theReportButtonSendsAnErrorReportOnTheBookRead() throws Exception {
    BookReadActivityNew reader = Books.openPagedReader("13800001213", "b3");
    reader.findViewById(R.id.mCatalogueBtn).performClick();
    DirectoryFragment catalogue = (DirectoryFragment) reader.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof DirectoryFragment).findFirst().get();
    Backend.await(() -> catalogue.getBinding().mCategoryList.getChildCount() == 3);

    catalogue.getBinding().mReportErrorBtn.performClick();
    // Robolectric does not launch a started activity, so the intent the reader started is built
    // into a ReportErrorActivity here.
    Intent intent = Backend.nextStarted(reader, ReportErrorActivity.class);
    ReportErrorActivity report = Robolectric.buildActivity(ReportErrorActivity.class, intent).setup().get();
    report.getBinding().b.setText("A word is wrong");
    report.findViewById(R.id.mSendBtn).performClick();
    Backend.await(report::isFinishing);

    // runBlocking with an empty context calls the suspend API from the test thread, and the
    // lambda's second argument is the continuation. The result comes back as Object, so the cast
    // is unchecked, hence the suppression.
    List<FeedbackHistory> threads = (List<FeedbackHistory>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> UserSession.INSTANCE.getApi().getFeedbackSupports(c));
    // The first feedback thread is taken to be the report just sent; its title ends with the
    // current book's title.
    assertTrue(threads.get(0).getTitle().endsWith(BookReadUserInfoListener.currentBook.title()));
    // The content begins with the typed text, followed by a line that names the book by its id.
    assertTrue(threads.get(0).getContent(), threads.get(0).getContent().startsWith("A word is wrong\nbook b3\n"));
  }
}
