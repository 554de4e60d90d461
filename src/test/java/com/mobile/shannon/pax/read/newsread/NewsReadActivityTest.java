/*
 * Drives the article reader under Robolectric against the local test backend. Each test connects
 * the backend to the application and signs a user in. It then opens NewsReadActivity, either
 * through ReadHelper from a plain activity (openBlog) or straight from an Intent carrying
 * READ_TYPE and READ_ID, and waits with Backend.await until the paragraphs have loaded. The
 * assertions read the activity's binding views, the toasts Robolectric records, the server's
 * request log, and data read back through BookRepository. openBlog serves four of the tests, and
 * myThought finds a user's own mark among the text's background spans.
 */
package com.mobile.shannon.pax.read.newsread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import api.ApiConfig;
import com.mobile.shannon.pax.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.robolectric.shadows.ShadowToast;
import com.mobile.shannon.pax.controllers.BookRepository;
import com.mobile.shannon.pax.entity.read.ReadResponse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.entity.file.common.Blog;
import com.mobile.shannon.pax.read.ReadHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.ApiServer;
import testsupport.Backend;

/** A blog opened through ReadHelper shows the server's article (GET discover/read), paragraph by paragraph. */
@RunWith(RobolectricTestRunner.class)
public class NewsReadActivityTest {

  @Test
  public void aBlogOpensInTheArticleReaderWithTheServersText() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The returned server is kept only for its request log, which is checked at the end.
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001201");

    NewsReadActivity reader = openBlog().get();

    // The article arrives asynchronously, so every view check waits until the reader holds exactly
    // the three paragraphs the backend serves for blog-1.
    Backend.await(() -> reader.getParagraphs().size() == 3);
    String text = reader.getBinding().textView.getText().toString();
    // Passing text as the assertion message prints the whole shown text when the check fails; only
    // the opening and closing sentences are compared, so the join between paragraphs does not
    // matter.
    assertTrue(text, text.startsWith("Reading slowly is not a failure of speed."));
    assertTrue(text, text.endsWith("come back to them later."));
    assertEquals("Why We Read Slowly", reader.getBinding().titleView.getText().toString());
    // The log records entries as method plus path, so this shows that the reader fetched the
    // article from the server.
    assertTrue(server.requests().contains("GET /api/discover/read"));
  }

  /** A text kept on the device (BookRepository's copy) shows though the server has it no more. */
  @Test
  public void aKeptCopyShowsWhenTheServerHasNone() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001203");
    // The copy is built from JSON with a single node, so the reader should end with one paragraph
    // under the title Kept.
    ReadResponse kept = ApiConfig.Companion.getGson().fromJson("{localId: 'kept-1', localName: 'Kept', nodes: [{content: 'A kept paragraph.'}]}", ReadResponse.class);
    // runBlocking reaches the suspend save from Java: the lambda gets the scope and the
    // continuation c, passes c on as the suspend function's last argument, and the test goes on
    // only once the save has returned.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> BookRepository.INSTANCE.saveReadResponse(kept, c));
    // The test takes kept-1 to be an id the server lacks, so the text can come only from the saved
    // copy.
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "blog").putExtra("READ_ID", "kept-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    Backend.await(() -> reader.getParagraphs().size() == 1);
    assertEquals("A kept paragraph.", reader.getBinding().textView.getText().toString());
    assertEquals("Kept", reader.getBinding().titleView.getText().toString());
  }

  /** The bookmark keeps the passage read, the paragraph at the top (readmark/createV2, NewsReadCallback 5). */
  @Test
  public void theBookmarkKeepsThePassageRead() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001208");
    NewsReadActivity reader = openBlog().get();
    Backend.await(() -> reader.getParagraphs().size() == 3);
    reader.getBinding().bookmarkBtn.performClick();
    // The add_success toast marks the end of the bookmark upload; reading the marks before it
    // could find none.
    Backend.await(() -> app.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
    List<String> kept = new ArrayList<>();
    // The bookmark is read back through BookRepository with every optional filter null, and the
    // callback gathers each mark's origin content into kept.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> BookRepository.INSTANCE.requestReadUpload("blog-1", "blog", "bookmark",
        null, null, null, null, null, null, null, r -> { r.getMarks().forEach(m -> kept.add(m.getOriginContent())); return Unit.INSTANCE; }, c));
    // subList(0, 1) of the three paragraphs is the one-element list [first paragraph], the
    // paragraph at the top of an unscrolled reader.
    assertEquals(reader.getParagraphs().subList(0, 1), kept);
  }

  /** The user opens a blog from a list (ReadHelper): the article reader starts. */
  private static ActivityController<NewsReadActivity> openBlog() throws Exception {
    // A plain FragmentActivity is the context that ReadHelper starts the reader from.
    FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // Under Robolectric, startActivity launches nothing, so Backend.nextStarted hands back the
    // Intent that ReadHelper sent, and the reader is built from it with its extras.
    ReadHelper.INSTANCE.openReadableFile(list, new Blog("blog-1", "Why We Read Slowly"));
    // setup() runs create, start and resume; the controller is returned instead of the activity so
    // that a caller can drive later lifecycle steps.
    return Robolectric.buildActivity(NewsReadActivity.class, Backend.nextStarted(list, NewsReadActivity.class)).setup();
  }

  /** Leaving the article reports the time read (ReadBaseActivity, learning/record/read). */
  @Test
  public void leavingTheArticleReportsTheTimeRead() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001202");
    ActivityController<NewsReadActivity> reader = openBlog();
    Backend.await(() -> reader.get().getParagraphs().size() == 3);
    // Only pause is driven, not stop or destroy, so the time-read report has to go out on pause.
    reader.pause();
    Backend.await(() -> server.requests().contains("POST /api/learning/record/read"));
  }

  /** A thought on a sentence of the third paragraph is shown there when the article opens again (readmark/queryMarkClauses). */
  @Test
  public void theMarksOnTheTextShowWhereTheirPassagesStand() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    testsupport.SignedInUser.signIn("13800001205");
    NewsReadActivity reader = openBlog().get();
    Backend.await(() -> reader.getParagraphs().size() == 3);
    // The word come lies in the last sentence, so the thought lands on the third paragraph's
    // closing passage.
    com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest.tapWord(reader.getBinding().textView, "come");
    // The word dialog's neutral button opens the sentence sheet, and its mark-content entry asks
    // for a thought.
    com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest.markDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
    com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest.sentenceSheet().findViewById(com.mobile.shannon.pax.R.id.mMarkContentTv).performClick();
    // Idling the main looper lets the input dialog show before getLatestDialog is read.
    org.robolectric.shadows.ShadowLooper.idleMainLooper();
    androidx.appcompat.app.AlertDialog input = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
    com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("Again and again");
    input.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    // settle lets the thought's upload finish before the article opens again, so the new reader's
    // mark query can find it.
    Backend.settle();

    NewsReadActivity again = openBlog().get();
    String text = reader.getBinding().textView.getText().toString();
    // at is where the marked passage begins; the span is expected to run from there to the end of
    // the text.
    int at = text.indexOf("Mark the passages");
    // The user's own thought: the text's background there (GetWordTextView's mark colour).
    Backend.await(() -> myThought(again) != null);
    android.text.Spanned shown = (android.text.Spanned) again.getBinding().textView.getText();
    Object mark = myThought(again);
    assertEquals(at, shown.getSpanStart(mark));
    assertEquals(text.length(), shown.getSpanEnd(mark));
  }

  /**
   * Returns the first background span in the reader's text that has the colour this code matches,
   * or null while none is shown, which is what the await above polls on.
   */
  private static Object myThought(NewsReadActivity reader) {
    android.text.Spanned shown = (android.text.Spanned) reader.getBinding().textView.getText();
    for (android.text.style.BackgroundColorSpan span : shown.getSpans(0, shown.length(), android.text.style.BackgroundColorSpan.class)) {
      if (span.getBackgroundColor() == android.graphics.Color.parseColor("#33FF9800")) return span;
    }
    return null;
  }
}
