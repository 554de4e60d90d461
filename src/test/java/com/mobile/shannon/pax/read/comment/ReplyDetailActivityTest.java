/*
 * Builds ReplyDetailActivity from a SystemNotificationCommentData made out of a comment's server
 * detail, as a notice would carry it. In the first test one user comments and another replies,
 * then the commenter opens the screen with notice type reply and answers there. In the second test
 * a user opens a like notice on their own comment and deletes it. Server state is read back
 * through CommentController calls run with runBlocking.
 */
package com.mobile.shannon.pax.read.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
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
import com.mobile.shannon.pax.controllers.CommentController;
import com.mobile.shannon.pax.entity.comment.CommentReplyEntity;
import com.mobile.shannon.pax.entity.comment.ReplyListResponse;
import com.mobile.shannon.pax.entity.notification.CommentDetail;
import com.mobile.shannon.pax.entity.notification.SystemNotificationCommentData;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * A notice's comment (extra "comment_data"): the comment, the reply the notice is about and the
 * comment's replies from the server; a reply written there is kept by the server. The author of
 * a liked comment deletes it there, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyDetailActivityTest {

  @Test
  public void aRepliedCommentShowsItsRepliesAndIsAnsweredThere() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001281");
    // The second user replies; switching back to the first opens the screen as the comment's
    // author.
    int rootId = CommentDetailActivityTest.comment("poem", "poem-1", "Which road?");
    SignedInUser.signIn("13800001282");
    int[] replyId = {0};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        CommentController.INSTANCE.sendReply(rootId, "The other one", sent -> { replyId[0] = sent.getId(); return Unit.INSTANCE; }, c));
    SignedInUser.signIn("13800001281");

    // The reply's detail supplies the root and reply comments that fill the notice data.
    ReplyDetailActivity screen = open(app, "reply", detail(replyId[0]));
    assertEquals("Which road?", text(screen.findViewById(R.id.mLzCommentTv)));
    assertEquals("The other one", text(screen.findViewById(R.id.mReplyArea).findViewById(R.id.mCommentTv)));
    RecyclerView list = screen.findViewById(R.id.mAllReplyList);
    // Only one reply exists yet, The other one, so the list holds one row.
    Backend.await(() -> rows(list) == 1);
    assertEquals(View.VISIBLE, screen.findViewById(R.id.mAllReplyTitleLayout).getVisibility());

    list.getChildAt(0).findViewById(R.id.mReplyTv).performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("Thanks");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Backend.await(() -> rows(list) == 2);
    // The new reply comes first, above The other one.
    assertEquals("Thanks", text(list.getChildAt(0).findViewById(R.id.mCommentTv)));
    ReplyListResponse kept = CommentDetailActivityTest.replies(rootId, 0);
    // The server now counts two replies on the comment.
    assertEquals(2, kept.getCommentCount());
    boolean found = false;
    // Any entry with this text counts, so the server's order does not matter.
    for (CommentReplyEntity reply : kept.getCommentReplyList()) found |= "Thanks".equals(reply.getContent());
    assertTrue(found);
  }

  @Test
  public void aLikeNoticeShowsNoReplyAndItsAuthorDeletesTheComment() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001283");
    int rootId = CommentDetailActivityTest.comment("poem", "poem-1", "Two roads");

    // A like notice on the comment's own detail has no reply, so the reply area is gone.
    ReplyDetailActivity screen = open(app, "like", detail(rootId));
    assertEquals(View.GONE, screen.findViewById(R.id.mReplyArea).getVisibility());
    screen.findViewById(R.id.mLzDeleteBtn).performClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    // Deleting closes the screen; page 0 of poem-1's comments is then listed to check that rootId
    // is gone.
    Backend.await(screen::isFinishing);
    // left starts true, so if the callback never runs the check below fails.
    boolean[] left = {true};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CommentController.INSTANCE.getComments("poem", "poem-1", 0,
        l -> { left[0] = l.stream().anyMatch(kept -> kept.getId() == rootId); return Unit.INSTANCE; }, c));
    assertFalse(left[0]);
  }

  private static ReplyDetailActivity open(Application app, String notifyType, CommentDetail d) {
    // Arguments in constructor order: the notice type, the detail's source type, 0, its discover
    // type, null, then the parent, reply and root comments.
    SystemNotificationCommentData data = new SystemNotificationCommentData(notifyType, d.getSourceType(),
        0, d.getDiscoverType(), null, d.getParentComment(), d.getReplyComment(), d.getRootComment());
    return Robolectric.buildActivity(ReplyDetailActivity.class,
        new Intent(app, ReplyDetailActivity.class).putExtra("comment_data", data)).setup().get();
  }

  private static CommentDetail detail(int id) throws InterruptedException {
    CommentDetail[] found = {null};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        CommentController.INSTANCE.getCommentDetail(id, d -> { found[0] = d; return Unit.INSTANCE; }, c));
    return found[0];
  }

  private static int rows(RecyclerView list) {
    // Measuring and laying the list out at 1080 by 2000 makes it bind its rows, so the child count
    // reflects the adapter's data while the rows fit.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    return list.getChildCount();
  }

  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }
}
