/*
 * Each test goes through commentAndReply. It signs in its own phone, opens the article reader for
 * poem-1 and places a ReadCommentFragment on its own cid in the reader's panel. It writes a
 * comment there, replies to it and returns the panel's list. Tests then check the list and the
 * server's request log, or open the replies sheet with repliesSheet to do one of four things:
 * delete the comment, delete the reply, write a second reply or reply to the reply. answer fills
 * in and confirms the text prompt that a reply button opens.
 */
package com.mobile.shannon.pax.read.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.comment.CommentEntity;
import com.mobile.shannon.pax.read.newsread.NewsReadActivity;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/**
 * The comments panel on a content id (no screen of the sources hosts it: here the article reader's
 * panel place does): a comment written there is listed from comment/list, a reply to it counts, and
 * its author deletes it from the sheet of its replies, where a reply is written, answered and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadCommentFragmentTest {

  @Test
  public void aCommentWrittenInThePanelIsListedAndAnswered() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    RecyclerView list = commentAndReply("13800001204", "poem-1-p0");
    // The adapter's first item is the comment just written; the reply made in commentAndReply has
    // set its reply count to 1.
    CommentEntity comment = ((ReadCommentListAdapter) list.getAdapter()).getData().get(0);
    assertEquals("Well put", comment.getContent());
    assertEquals(1, comment.getReplyCount());
    // The request log shows the reply went to the server, not only into the list.
    assertTrue(server.requests().contains("POST /api/comment/reply"));
  }

  @Test
  public void aCommentIsDeletedFromItsRepliesSheet() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    RecyclerView list = commentAndReply("13800001271", "poem-1-p1");
    // With a reply, the row's reply opens the sheet of its replies, where its author may delete it.
    list.getChildAt(0).findViewById(R.id.mReplyTv).performClick();
    // After the tap, the latest dialog is the replies sheet.
    BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.mDeleteBtn).performClick();
    // The delete asks for confirmation in a MaterialDialog, and its positive button confirms.
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    // The sheet closes once the deletion is done; only then is the request log checked for the
    // delete call.
    Backend.await(() -> !sheet.isShowing());
    assertTrue(server.requests().contains("DELETE /api/comment/delete"));
  }

  @Test
  public void aReplyIsDeletedFromTheSheetOfItsComment() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    RecyclerView replies = repliesSheet(commentAndReply("13800001272", "poem-1-p2")).findViewById(R.id.mReplyList);
    // Position 0 is the sheet's only reply, Agreed, which repliesSheet has waited for until it was
    // laid out.
    replies.getLayoutManager().findViewByPosition(0).findViewById(R.id.mDeleteBtn).performClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    // The reply list empties once its only reply is gone.
    Backend.await(() -> ((ReadCommentSubListAdapter) replies.getAdapter()).getData().isEmpty());
    assertTrue(server.requests().contains("DELETE /api/comment/delete"));
  }

  @Test
  public void aReplyWrittenInTheSheetIsListedThere() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    BottomSheetDialog sheet = repliesSheet(commentAndReply("13800001273", "poem-1-p3"));
    // The sheet's own reply button answers the comment and opens the same text prompt as the
    // panel.
    sheet.findViewById(R.id.mReplyTv).performClick();
    answer("Me too");
    RecyclerView replies = sheet.findViewById(R.id.mReplyList);
    // Two replies: Agreed and the new Me too.
    Backend.await(() -> ((ReadCommentSubListAdapter) replies.getAdapter()).getData().size() == 2);
  }

  @Test
  public void aReplyToAReplyShowsTheCountInTheSheet() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    BottomSheetDialog sheet = repliesSheet(commentAndReply("13800001274", "poem-1-p4"));
    RecyclerView replies = sheet.findViewById(R.id.mReplyList);
    // This reply button belongs to the listed reply, so the answer is a reply to a reply.
    replies.getLayoutManager().findViewByPosition(0).findViewById(R.id.mReplyTv).performClick();
    answer("Indeed");
    TextView count = sheet.findViewById(R.id.mReplyCountTv);
    // The thread's two replies ("Agreed", "Indeed"), as comment/list counts them.
    Backend.await(() -> "(2)".equals(count.getText().toString()));
    // The count layout is checked only after the count reads (2).
    assertEquals(View.VISIBLE, sheet.findViewById(R.id.mReplyCountLayout).getVisibility());
  }

  /** The sheet of the first comment's replies, once its reply is listed. */
  private static BottomSheetDialog repliesSheet(RecyclerView list) throws Exception {
    // The first row's reply button opens the replies sheet once the comment has a reply.
    list.getChildAt(0).findViewById(R.id.mReplyTv).performClick();
    BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    RecyclerView replies = sheet.findViewById(R.id.mReplyList);
    // Waits for both the adapter's one reply and its laid-out view, because callers tap into
    // position 0 right away.
    Backend.await(() -> ((ReadCommentSubListAdapter) replies.getAdapter()).getData().size() == 1 && replies.getLayoutManager().findViewByPosition(0) != null);
    return sheet;
  }

  private static void answer(String text) {
    // The prompt is an AlertDialog; a helper from another test finds its text field in the decor
    // view, and the positive button sends.
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText(text);
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }

  /** The user of phone writes "Well put" in the panel on cid and answers it "Agreed": the panel's list. */
  private static RecyclerView commentAndReply(String phone, String cid) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    testsupport.SignedInUser.signIn(phone);
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "poem").putExtra("READ_ID", "poem-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    // The panel gets its content id and the is_en flag as arguments before the reader shows it.
    ReadCommentFragment panel = new ReadCommentFragment();
    Bundle args = new Bundle();
    args.putString("cid", cid);
    args.putBoolean("is_en", true);
    panel.setArguments(args);
    reader.showPanel(panel);
    // panel.getView() is used right after this, so the fragment must have its view by then.
    Backend.settle();

    panel.getView().findViewById(R.id.mAddCommentTv).performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("Well put");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    RecyclerView list = panel.getView().findViewById(R.id.mContentList);
    // Waits for the adapter to exist, hold one comment and lay out its row, because row 0 is
    // tapped next.
    Backend.await(() -> list.getAdapter() != null && ((ReadCommentListAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
    CommentEntity comment = ((ReadCommentListAdapter) list.getAdapter()).getData().get(0);

    list.getChildAt(0).findViewById(R.id.mReplyTv).performClick();
    AlertDialog reply = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(reply.getWindow().getDecorView()).setText("Agreed");
    reply.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The entity was taken before the reply, so this waits for the count to change on that same
    // object.
    Backend.await(() -> comment.getReplyCount() == 1);
    return list;
  }
}
