/*
 * Drives BookReadActivity, the scrolling reader, on book b1 through four scenarios. Parts are
 * loaded lazily as the list scrolls. A bookmark and a note are posted to the server and found in
 * the marks panels. The current part is kept across a reopening. Listen mode starts at the part on
 * screen. open, run, text, panel, has and editText are the shared helpers.
 */
package com.mobile.shannon.pax.read.bookread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.tts.TtsManager;
import com.mobile.shannon.pax.entity.read.ReadMark;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragment;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.Books;

/**
 * The scrolling reader (the page-turn setting's reader for a book from its preview): its parts shown
 * one after another as the list scrolls, bookmarks and notes into the marks panel, the place read
 * kept for the next opening, and listen mode reading the part on screen. Book b1 has six parts.
 */
// Native graphics: the parts' text takes its real height, so that a screen holds only a few.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class BookReadActivityTest {

  /**
   * Opens b1 with 1 as the third argument and waits until the list has more than one child, so
   * callers can read row 1 at once.
   */
  private static BookReadActivity open(String phone) throws InterruptedException {
    BookReadActivity reader = Books.openReader(phone, "b1", 1, false, BookReadActivity.class).get();
    Backend.await(() -> reader.getBinding().recyclerView.getChildCount() > 1);
    return reader;
  }

  /** Runs the clock on until done holds: the parts are added a moment apart. */
  private static void run(java.util.function.BooleanSupplier done) throws InterruptedException {
    Backend.await(() -> {
      // Each poll moves the clock 300 ms, enough for the next delayed part to be added.
      ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
      return done.getAsBoolean();
    });
  }

  private static String text(RecyclerView list, int childIndex) {
    // The index is the child's place on screen, not its adapter position, so it changes as the
    // list scrolls.
    return ((TextView) list.getChildAt(childIndex).findViewById(R.id.mContentTv)).getText().toString();
  }

  @Test
  public void aBookFromItsPreviewShowsItsPartsAndScrollingAddsTheNext() throws Exception {
    BookReadActivity reader = open("13800001410");
    RecyclerView list = reader.getBinding().recyclerView;
    // Row 1 on screen must hold the book's opening line.
    assertTrue(text(list, 1).startsWith("It is a truth universally acknowledged"));
    // The screen fills with the first parts; the others wait for the list to come near them.
    run(() -> !reader.isSwitchingPage() && reader.getReadAdapter().getData().size() > 1);
    // Two more seconds of clock let any part that would load without scrolling arrive before the
    // count is taken.
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    int shown = reader.getReadAdapter().getData().size();
    // Fewer than the six parts must be loaded before any scrolling; the message reports the count
    // seen.
    assertTrue("parts shown at first: " + shown, shown < 6);

    // Each poll scrolls 300 pixels and idles, ending once all six parts are in the adapter.
    run(() -> {
      list.scrollBy(0, 300);
      return reader.getReadAdapter().getData().size() == 6;
    });
    // Scrolling on must bring the last part to the bottom row, whose text starts with "The ladies
    // of Longbourn".
    run(() -> {
      list.scrollBy(0, 300);
      return text(list, list.getChildCount() - 1).startsWith("The ladies of Longbourn");
    });
  }

  @Test
  public void aBookmarkAndANoteAreFoundInTheMarksPanel() throws Exception {
    BookReadActivity reader = open("13800001411");
    ApiServer server = Backend.pointAt(reader);
    // Counts the create requests made so far, so each mark below must add exactly one.
    long before = server.requests().stream().filter("POST /api/readmark/createV2"::equals).count();

    reader.getBinding().includeBottom.mBookmarkBtn.performClick();
    Backend.await(() -> server.requests().stream().filter("POST /api/readmark/createV2"::equals).count() == before + 1);
    reader.getBinding().includeBottom.mWriteThoughtBtn.performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    // The note dialog's first text field takes the note's text.
    editText(input.getWindow().getDecorView()).setText("The famous first line");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Backend.await(() -> server.requests().stream().filter("POST /api/readmark/createV2"::equals).count() == before + 2);

    // The bottom bar's f opens the marks; both ReadMarkFragments are then found by their base_type
    // argument.
    reader.getBinding().includeBottom.f.performClick();
    ReadMarkFragment notes = panel(reader, "thought"), bookmarks = panel(reader, "bookmark");
    // The notes panel turns to the kind of the mark made last: the user picks the thoughts' tab.
    Backend.settle();
    notes.getBinding().mThoughtBtn.performClick();
    // The note must be in the thought panel, and the bookmark panel's adapter must be set and its
    // data non-empty.
    Backend.await(() -> has(notes, "The famous first line") && bookmarks.getAdapter() != null && !bookmarks.getAdapter().getData().isEmpty());
    ReadMark bookmark = bookmarks.getAdapter().getData().get(0);
    assertEquals("bookmark", bookmark.getType());
    // The bookmark keeps the opening sentence of the place it was made on.
    assertEquals("It is a truth universally acknowledged, that a single man in possession of a good fortune, must be in want of a wife.",
        bookmark.getOriginContent());
  }

  @Test
  public void leavingAndReopeningReturnsToTheSamePlace() throws Exception {
    ActivityController<BookReadActivity> first = Books.openReader("13800001412", "b1", 1, false, BookReadActivity.class);
    BookReadActivity reader = first.get();
    Backend.await(() -> reader.getBinding().recyclerView.getChildCount() > 1);
    ((LinearLayoutManager) reader.getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(4, 0);
    // The list is scrolled to adapter position 4, and the reader must report part index 3, one
    // less.
    run(() -> reader.getCurrentPartIndex() == 3);
    first.pause().stop().destroy();
    // Lets any saving started by the destroy finish before the book is opened again.
    Backend.settle();

    BookReadActivity again = open("13800001412");
    run(() -> again.getCurrentPartIndex() == 3);
    // Row 0 of the reopened list must start with part 3's text.
    assertTrue(text(again.getBinding().recyclerView, 0).startsWith("When Jane and Elizabeth were alone"));
  }

  @Test
  public void listenModeReadsThePartOnScreen() throws Exception {
    BookReadActivity reader = open("13800001413");
    // An empty speech token makes listen mode first report that read-aloud is still being
    // prepared.
    TtsManager.INSTANCE.setToken("");
    ((LinearLayoutManager) reader.getBinding().recyclerView.getLayoutManager()).scrollToPositionWithOffset(3, 0);
    // Position 3 gives part index 2, one less, as in the reopening test.
    run(() -> reader.getCurrentPartIndex() == 2);

    // The top bar's d enters listen mode: the play controller's b shows, and the player starts at
    // the part on screen, index 2.
    reader.getBinding().includeTop.d.performClick();
    assertEquals(View.VISIBLE, reader.getBinding().includePlayController.b.getVisibility());
    assertEquals(2, reader.getListenPlayer().getCurrentPartIndex());
    ShadowLooper.idleMainLooper();
    assertEquals("Preparing read-aloud, please try again in a moment", ShadowToast.getTextOfLatestToast());

    // With the speech token come, play reads the part again (the speech stand-in cannot start).
    Backend.await(() -> !TtsManager.INSTANCE.getToken().isEmpty());
    // After two clicks on the controller's e, the player must be playing and the latest toast must
    // report that speech synthesis could not start.
    reader.getBinding().includePlayController.e.performClick();
    reader.getBinding().includePlayController.e.performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Could not start speech synthesis", ShadowToast.getTextOfLatestToast());
    assertTrue(reader.getListenPlayer().isPlaying());

    // The controller's d leaves listen mode, hiding b and stopping playback.
    reader.getBinding().includePlayController.d.performClick();
    assertEquals(View.GONE, reader.getBinding().includePlayController.b.getVisibility());
    assertTrue(!reader.getListenPlayer().isPlaying());
  }

  private static ReadMarkFragment panel(BookReadActivity reader, String type) {
    // Matches on the base_type argument; get throws if no panel of that type exists, which fails
    // the test.
    return (ReadMarkFragment) reader.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ReadMarkFragment && type.equals(f.getArguments().getString("base_type"))).findFirst().get();
  }

  private static boolean has(ReadMarkFragment panel, String content) {
    // Returns false while the panel's adapter is unset, so it can be polled before the panel
    // loads.
    return panel.getAdapter() != null && panel.getAdapter().getData().stream().anyMatch(m -> content.equals(m.getMarkContent()));
  }

  /** The first text field below view. */
  public static EditText editText(View view) {
    // Checks a view before its children, depth first, returning the first EditText met, or null
    // when there is none below view.
    if (view instanceof EditText) return (EditText) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        EditText found = editText(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
