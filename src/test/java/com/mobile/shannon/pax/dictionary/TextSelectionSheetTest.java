/*
 * Drives the sentence sheet in the blog reader with two users. openBlog opens the same blog and
 * waits for its three paragraphs, sheetOf taps a word and opens that sentence's sheet, and write
 * fills and confirms the latest input dialog. The first test posts a thought as one user, then
 * checks that a second user sees it without a delete button and can reply to it. The second test
 * highlights a sentence, opens a sheet again from another word, and removes the highlight through
 * the confirm dialog.
 */
package com.mobile.shannon.pax.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.read.newsread.NewsReadActivity;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * A sentence's selection sheet (a word's dialog in the article reader opens it): the user's own
 * thought or highlight on it, and everyone's open thoughts on it, which others answer.
 */
@RunWith(RobolectricTestRunner.class)
public class TextSelectionSheetTest {

  @Test
  public void anotherReadersThoughtOnTheSentenceIsListedAndAnswered() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001230");
    // The second user opens the sheet from later, and that sheet is expected to list the thought
    // written here, so both words must fall in the same sentence.
    Dialog mine = sheetOf(openBlog(), "passages");
    mine.findViewById(R.id.mMarkContentTv).performClick();
    write("Worth coming back to");
    // The thought is posted in the background, so the test waits for the createV2 request before
    // switching users.
    Backend.await(() -> server.requests().contains("POST /api/readmark/createV2"));

    Backend.signIn("13800001231");
    Dialog theirs = sheetOf(openBlog(), "later");
    RecyclerView thoughts = theirs.findViewById(R.id.mThoughtList);
    Backend.await(() -> thoughts.getChildCount() == 1);
    assertEquals("1 thoughts", ((TextView) theirs.findViewById(R.id.mThoughtCountTv)).getText().toString());
    View row = thoughts.getChildAt(0);
    assertEquals("Worth coming back to", ((TextView) row.findViewById(R.id.mCommentTv)).getText().toString());
    // A thought written by another user shows no delete button to this one.
    assertEquals(View.GONE, row.findViewById(R.id.mDeleteBtn).getVisibility());

    row.findViewById(R.id.mReplyTv).performClick();
    write("So do I");
    RecyclerView replies = row.findViewById(R.id.mReplyList);
    Backend.await(() -> replies.getChildCount() == 1);
    assertEquals("So do I", ((TextView) replies.getChildAt(0).findViewById(R.id.mContentTv)).getText().toString());
    // The replies are loaded through openMarkReply, so that request must appear in the log.
    assertTrue(server.requests().contains("GET /api/readmark/openMarkReply"));
  }

  @Test
  public void aHighlightedSentenceOffersToRemoveItsHighlight() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001232");
    NewsReadActivity reader = openBlog();
    sheetOf(reader, "writer").findViewById(R.id.mHighlightBtn).performClick();
    // Waiting for createV2 makes sure the highlight is stored before a sheet is opened again.
    Backend.await(() -> server.requests().contains("POST /api/readmark/createV2"));

    Dialog again = sheetOf(reader, "listening");
    // The highlight icon is expected to become visible once the new sheet has loaded the stored
    // highlight, hence the wait instead of a direct check.
    Backend.await(() -> again.findViewById(R.id.mHighlightIv).getVisibility() == View.VISIBLE);
    again.findViewById(R.id.mHighlightBtn).performClick();
    // Runs the main looper so the confirm dialog opened by the click is shown and ShadowDialog
    // returns it as the latest.
    ShadowLooper.idleMainLooper();
    MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
    DialogActionExtKt.getActionButton(confirm, WhichButton.POSITIVE).performClick();
    Backend.await(() -> server.requests().contains("DELETE /api/readmark/delete"));
    // After the delete request the sheet is expected to close and its highlight icon to be hidden.
    Backend.await(() -> !again.isShowing());
    assertEquals(View.GONE, again.findViewById(R.id.mHighlightIv).getVisibility());
    Backend.await(() -> ShadowToast.showedToast(reader.getString(R.string.delete_success)));
  }

  /**
   * Each call builds a fresh reader on blog-1 and returns only once its three paragraphs are
   * loaded, so tapped words can be found in its text.
   */
  private static NewsReadActivity openBlog() throws InterruptedException {
    Application app = RuntimeEnvironment.getApplication();
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "blog").putExtra("READ_ID", "blog-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    Backend.await(() -> reader.getParagraphs().size() == 3);
    return reader;
  }

  /** The sheet of the sentence word is in: its dialog, then the sentence button. */
  private static Dialog sheetOf(NewsReadActivity reader, String word) throws InterruptedException {
    ReadMarkFragmentTest.tapWord(reader.getBinding().textView, word);
    ReadMarkFragmentTest.markDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    return ReadMarkFragmentTest.sentenceSheet();
  }

  /**
   * Idles the main looper first so the input dialog opened by the preceding click is showing, then
   * types into its edit text and presses its positive button.
   */
  private static void write(String text) {
    ShadowLooper.idleMainLooper();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText(text);
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }
}
