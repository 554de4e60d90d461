/*
 * Robolectric tests that drive the share-sheet click listener and the text-export suspend function
 * against the local test server. The first test clicks with one URL and file name and action 0, 1
 * and 2 in turn. The file saved by action 0 is then compared with what actions 1 and 2 expose
 * through content URIs, so the three clicks must stay in this order. The second test catches the
 * exported bytes by registering an output stream on the shadow content resolver. An
 * AtomicReference filled by the export's callback tells a finished write from a refused one.
 */
package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.appfunc.ExportContentSuspendKt;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * A picture's sheet: "save" downloads it into the Downloads folder, "download" opens it in a
 * viewer, "share" reports the share and hands it to the system sheet, each through the app's file
 * provider; an export writes a text into the phone's Download folder, and refuses an empty one.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareSheetClickListenerTest {

  @Test
  public void thePicturesSaveDownloadAndShare() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800004101");
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    String url = server.baseUrl() + "media/file/a1.wav";
    View v = new View(page);

    // Action 0 downloads in the background, so the test waits for the toast naming the file before
    // it checks the saved file's length under the app's external Downloads directory.
    new ShareSheetClickListener(page, url, "a1.wav", 0).onClick(v);
    File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "a1.wav");
    Backend.await(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("a1.wav"));
    assertTrue(saved.length() > 44);

    // Action 1 must start an ACTION_VIEW intent. Its data URI is read back through the content
    // resolver, and its length must equal that of the file saved by action 0.
    new ShareSheetClickListener(page, url, "a1.wav", 1).onClick(v);
    Backend.await(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
    Intent viewer = Shadows.shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, viewer.getAction());
    assertEquals(saved.length(), read(page, viewer.getData()).length);

    new ShareSheetClickListener(page, url, "a1.wav", 2).onClick(v);
    Backend.await(() -> Shadows.shadowOf(page).peekNextStartedActivity() != null);
    // Action 2 starts a chooser that wraps the real share intent in EXTRA_INTENT. That intent
    // carries the file's URI in EXTRA_STREAM, which must come from the app's file provider and
    // give back exactly the saved bytes.
    Uri shared = ((Intent) Shadows.shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.mobile.shannon.pax.fileprovider", shared.getAuthority());
    assertTrue(java.util.Arrays.equals(Files.readAllBytes(saved.toPath()), read(page, shared)));
    // The share is also reported: the server must see the daily-task completion POST.
    Backend.await(() -> server.requests().contains("POST /api/daily_task/complete"));
  }

  @Test
  public void anExportIsWrittenToDownloadAndAnEmptyOneRefused() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    // The export writes through whatever stream the resolver returns for the URI its insert
    // produces. This registers the capture stream for the Downloads URI ending in /1, the one
    // expected for the first inserted row.
    Shadows.shadowOf(app.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Downloads.EXTERNAL_CONTENT_URI + "/1"), written);
    AtomicReference<String> where = new AtomicReference<>();

    export("notes.txt", "my notes", where);
    Backend.await(() -> where.get() != null);
    assertEquals("my notes", written.toString(StandardCharsets.UTF_8.name()));
    // The stored display name gets a numeric suffix (for example notes_42.txt from notes.txt), so
    // it is matched by pattern, not compared exactly.
    assertTrue(Shadows.shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues()
        .getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("notes_\\d+\\.txt"));

    where.set(null);
    // The reference is cleared first, so the final assertNull proves the callback never ran for
    // whitespace-only content. The refusal shows up only as the hint toast.
    export("notes.txt", " ", where);
    Backend.await(() -> app.getString(R.string.export_title_content_must_not_empty_hint).equals(ShadowToast.getTextOfLatestToast()));
    assertNull(where.get());
  }

  /**
   * Launches the suspend export on GlobalScope so the test thread is not blocked and can poll for
   * the outcome. The callback stores the reported path and returns Unit because it is a Kotlin
   * function type.
   */
  private static void export(String name, String content, AtomicReference<String> where) {
    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
        (scope, c) -> ExportContentSuspendKt.exportContentSuspend("txt", content, name, true, path -> {
          where.set(path);
          return Unit.INSTANCE;
        }, c));
  }

  /**
   * readBytes drains the whole stream into one array for byte or length comparison.
   */
  private static byte[] read(Activity page, Uri uri) throws Exception {
    // Left open: closing a provider's stream reaches into java.io, which this JDK keeps closed to Robolectric.
    return kotlin.io.ByteStreamsKt.readBytes(page.getContentResolver().openInputStream(uri));
  }
}
