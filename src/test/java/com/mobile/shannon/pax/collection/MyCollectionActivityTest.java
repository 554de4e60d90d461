/*
 * Exercises the collection screen against the test backend: folder navigation, the type filter
 * with search, opening a collected PDF, and the title and author of a collected poem. Kotlin
 * suspend calls to WorkDocManager are made from Java through BuildersKt.runBlocking, and each one
 * finishes before the activity is built. The static helpers rows, shownTitle and pick read adapter
 * data, read a laid-out row's title and choose from the filter sheet. Other tests reuse these
 * helpers.
 */
package com.mobile.shannon.pax.collection;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.pdf.LocalPDFActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/** The collection screen lists the collection's files a page at a time; a folder opens in place and Back goes up; filters and search. */
@RunWith(RobolectricTestRunner.class)
public class MyCollectionActivityTest {

  @Test
  public void opensAFolderInPlaceAndGoesBackUp() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000121");
    // A parent of -1 creates the folder at the top of the collection.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(-1, "Reading", c));
    MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    MyCollectionFragment collection = activity.fragment;
    Backend.await(() -> rows(collection).size() == 1);
    long reading = rows(collection).get(0).getPaxId();
    // The document goes inside the folder, so the top level still shows one row.
    MyWorkFragmentTest.createDoc(reading, "Notes on a novel", "Chapter one");
    Backend.settle(); // the list loads again for the file added
    Backend.await(() -> rows(collection).size() == 1);

    RecyclerView list = activity.findViewById(R.id.mContentList);
    assertEquals("Reading", shownTitle(list, 0));
    // A tap on a folder row replaces the list with the folder's contents in the same activity.
    MyWorkFragmentTest.tap(list, 0, false);
    Backend.await(() -> rows(collection).size() == 1
        && rows(collection).get(0).getMetadata().title().equals("Notes on a novel"));
    assertEquals("Notes on a novel", shownTitle(list, 0));
    // Back returns to the parent level instead of closing the screen, which the isFinishing check
    // confirms.
    activity.onBackPressed();
    Backend.await(() -> rows(collection).size() == 1
        && rows(collection).get(0).getPaxId() == reading);
    assertEquals(false, activity.isFinishing());
  }

  /**
   * Returns an empty list while the adapter is not set yet, so awaits can poll before the first
   * page loads.
   */
  static java.util.List<com.mobile.shannon.pax.entity.file.common.PaxDoc> rows(MyCollectionFragment collection) {
    return collection.getMAdapter() == null ? java.util.Collections.emptyList() : collection.getMAdapter().getData();
  }

  /** The title the collection's row at position shows, once laid out. */
  static String shownTitle(RecyclerView list, int position) {
    // Exact measure specs give the list a real 1000 by 2000 size, so the row at position is bound;
    // a row outside that area has no view holder and causes a NullPointerException.
    list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(2000, android.view.View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 2000);
    return ((android.widget.TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
  }

  /** Picks the item at position of the filter sheet shown. */
  static void pick(android.view.View filter, int position) throws InterruptedException {
    // Resetting first makes the await wait for the sheet opened by this click rather than an
    // earlier dialog.
    ShadowDialog.reset();
    filter.performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    MyWorkFragmentTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList), position, false);
  }

  @Test
  public void theTypeFilterListsOnlyFilesOfTheTypesPicked() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000122");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(-1, "Reading", c));
    MyWorkFragmentTest.createDoc(-1, "Notes", "Chapter one");
    MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    MyCollectionFragment collection = activity.fragment;
    Backend.await(() -> rows(collection).size() == 2);

    pick(activity.findViewById(R.id.mTypeFilterTv), 6); // PDF
    // Neither the folder nor the text document is a PDF, so the filtered list is empty.
    Backend.await(() -> rows(collection).isEmpty());
    assertEquals("PDF", collection.getMBinding().typeFilterTv.getText().toString());
    pick(activity.findViewById(R.id.mTypeFilterTv), 0); // all types
    Backend.await(() -> rows(collection).size() == 2);
    android.widget.EditText search = activity.findViewById(R.id.mSearchEt);
    // The lowercase "chapter" matches the document whose body is "Chapter one" while its title is
    // "Notes", so search matches body text regardless of case and leaves the folder out.
    search.setText("chapter");
    // Setting the text alone starts no search; the search key action is what submits it.
    search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> rows(collection).size() == 1 && rows(collection).get(0).getMetadata().title().equals("Notes"));
  }

  @Test
  public void aCollectedPdfIsDownloadedAndOpensInThePdfReader() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000123");
    String url = server.baseUrl() + "reading/pdf/poem-1.pdf";
    // The url points to a PDF served by the test backend, so opening the row downloads it.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.addFileToCollection("Road poem", url, c));
    MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    Backend.await(() -> rows(activity.fragment).size() == 1);
    MyWorkFragmentTest.tap(activity.findViewById(R.id.mContentList), 0, false);

    // The reader is started with a file_path extra that points to the downloaded copy.
    Intent reader = Backend.nextStarted(activity, LocalPDFActivity.class);
    byte[] saved = java.nio.file.Files.readAllBytes(new java.io.File(reader.getStringExtra("file_path")).toPath());
    // ISO-8859-1 maps each byte to one character, so the first four bytes can be compared with
    // "%PDF".
    assertEquals("%PDF", new String(saved, 0, 4, "ISO-8859-1"));
    LocalPDFActivity pdf = Robolectric.buildActivity(LocalPDFActivity.class, reader).setup().get();
    assertEquals("Road poem", ((android.widget.TextView) pdf.findViewById(R.id.mFileNameTv)).getText().toString());
  }

  @Test
  public void aCollectedPoemShowsItsTitleAndAuthor() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000124");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        WorkDocManager.INSTANCE.addCollectionWithSync("poem", "p1", "The Road Not Taken", answer -> kotlin.Unit.INSTANCE, c));
    MyCollectionActivity activity = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class)).setup().get();
    Backend.await(() -> rows(activity.fragment).size() == 1);
    RecyclerView list = activity.findViewById(R.id.mContentList);
    assertEquals("The Road Not Taken", shownTitle(list, 0));
    // The subtitle shows the author that the backend holds for this poem id.
    assertEquals("Robert Frost", ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_sub_title)).getText().toString());
  }
}
