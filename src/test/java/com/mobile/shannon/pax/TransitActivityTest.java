/*
 * Tests the path a text file shared from another app takes into the app, run against a local API
 * server. The share helper signs a user in, writes a temporary text file and starts
 * TransitActivity with an ACTION_SEND intent that carries the file's URI. It then waits for the
 * choice sheet and taps the option at the given position. Each test notes how many documents the
 * server has stored before the share, so the new document is the one at that index afterwards.
 * Option 0 ends in the writing page, and option 1 ends in the collection and its preview.
 */
package com.mobile.shannon.pax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import com.mobile.shannon.pax.write.WritingWebActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import server.ApiServer;
import testsupport.Backend;

/** A text file shared from another app becomes a document of My works (opened in the writing page) or a file of the collection. */
@RunWith(RobolectricTestRunner.class)
public class TransitActivityTest {

  /** Shares a small text file with the app, as another app's share sheet does, and picks option position. */
  static TransitActivity share(String phone, int position) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn(phone);
    // Both storage permissions are granted before the activity starts, so reading the shared
    // file's URI is not held up by a runtime permission request.
    Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // The file name carries the extension, and the first test expects the stored name without it:
    // "Trip notes.txt" becomes "Trip notes".
    File file = new File(Files.createTempDirectory("shared").toFile(), "Trip notes.txt");
    Files.write(file.toPath(), "We walked to the lake".getBytes("UTF-8"));
    Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        .setClass(app, TransitActivity.class);
    // setup() takes the activity through create, start and resume, so it handles the send intent
    // before the method goes on.
    TransitActivity activity = Robolectric.buildActivity(TransitActivity.class, send).setup().get();
    // The sheet can appear only after the activity's own work, so the helper polls until a dialog
    // exists and is showing rather than reading it at once.
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog sheet = ShadowDialog.getLatestDialog();
    // Taps the row at the given position in the sheet's type list: 0 is the writing-page option
    // and 1 is the collection option in the tests below.
    MyWorkFragmentTest.tap(sheet.findViewById(R.id.mTypeList), position, false);
    return activity;
  }

  @Test
  public void aSharedTextFileBecomesADocumentOpenedInTheWritingPage() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    // The count taken before the share is the index the new document gets in the server's store,
    // and it is read back at that index.
    int before = server.storeDocs().size();
    TransitActivity activity = share("13800000191", 0);
    Intent started = Backend.nextStarted(activity, WritingWebActivity.class);
    JsonObject doc = server.storeDocs().get(before);
    assertEquals("Trip notes", doc.get("name").getAsString());
    // Parent 0 puts the document at the top level of My works, unlike the -1 the collection case
    // expects.
    assertEquals(0L, doc.get("parent").getAsLong());
    assertTrue(doc.get("content").getAsString().contains("We walked to the lake"));
    // The writing page is found through the URL it loads, which must name the new document's
    // pax_id, for example "paxId=" followed by that id.
    assertTrue(started.getStringExtra("WEB_VIEW_URL").contains("paxId=" + doc.get("pax_id").getAsLong()));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void aSharedTextFileCanGoIntoTheCollection() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    int before = server.storeDocs().size();
    TransitActivity activity = share("13800000192", 1);
    // Storing into the collection finishes later, so the test waits for the activity to finish
    // before it reads the store.
    Backend.await(activity::isFinishing);
    JsonObject doc = server.storeDocs().get(before);
    // A parent of -1 marks a collection file, and its type keeps the shared file's extension,
    // "txt".
    assertEquals(-1L, doc.get("parent").getAsLong());
    assertEquals("txt", doc.get("type").getAsString());
    assertTrue(doc.get("content").getAsString().contains("We walked to the lake"));
    // It opens in the reader's preview (a title row, then the text: store/read_txt).
    BookPreviewActivity preview = Robolectric.buildActivity(BookPreviewActivity.class,
        Backend.nextStarted(activity, BookPreviewActivity.class)).setup().visible().get();
    RecyclerView list = preview.getBinding().mList;
    Backend.await(() -> {
      // Each poll scrolls to row 1 and runs the main looper, because the preview fills its rows
      // later. Row 0 is the title and row 1 should be the text.
      list.scrollToPosition(1);
      ShadowLooper.idleMainLooper();
      View row = list.getLayoutManager().findViewByPosition(1);
      return row instanceof TextView && ((TextView) row).getText().toString().startsWith("We walked to the lake");
    });
  }
}
