/*
 * Tests the comment thread screen against the test backend. Helpers create a comment, page its
 * replies and fetch its detail by running CommentController's suspend calls through runBlocking,
 * and they capture each callback's value in a one-element array. The first test opens the thread
 * from the article reader's comment sheet and replies there. The second posts 21 replies and
 * checks paging both from the server and on screen, then deletes a reply. The third checks the row
 * showing what the comment is on, and that tapping it opens the book preview. Each test signs in
 * with its own phone number.
 */
package com.mobile.shannon.pax.read.comment;

import static org.junit.Assert.assertEquals;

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
import com.mobile.shannon.pax.entity.comment.ReplyListResponse;
import com.mobile.shannon.pax.entity.notification.CommentDetail;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
import com.mobile.shannon.pax.read.newsread.NewsReadActivity;
import com.mobile.shannon.pax.read.newsread.NewsReadCommentsTest;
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
 * A comment in the article reader's list opens its thread; a reply written there is listed under
 * the reply count and kept by the server. The thread's replies come 20 a page; a deleted reply
 * leaves the list and the count. What a comment is on shows in its row and opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

  @Test
  public void aCommentOpensItsThreadWhereItIsAnswered() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001210");
    // rootId is the new comment's id, used later to read its replies straight from the server.
    int rootId = comment("poem", "poem-1", "Which road did you take?");
    Intent intent = new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", "poem").putExtra("READ_ID", "poem-1");
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();
    Backend.await(() -> !reader.getParagraphs().isEmpty());
    reader.getBinding().commentBtn.performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // The comment sheet is the latest showing dialog; a helper from another test finds its list in
    // the dialog's view tree.
    RecyclerView rows = NewsReadCommentsTest.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    Backend.await(() -> rows.getChildCount() > 0);
    // Newest first: the comment just written.
    rows.getChildAt(0).performClick();

    Intent opened = Backend.nextStarted(reader, CommentDetailActivity.class);
    // Robolectric does not launch the started activity, so the intent the reader passed is built
    // into the thread screen here.
    CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class, opened).setup().get();
    RecyclerView list = thread.getBindingLazy().getValue().mMRecyclerView;
    // Before any reply, the thread holds one row, the root comment.
    Backend.await(() -> list.getChildCount() == 1);
    assertEquals("Which road did you take?", text(list.getChildAt(0), R.id.mCommentTv));

    list.getChildAt(0).findViewById(R.id.mReplyTv).performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("The one less travelled");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Three rows after replying: the root, the reply-count row and the reply.
    Backend.await(() -> list.getChildCount() == 3);
    assertEquals("All replies (1)", text(list.getChildAt(1), R.id.mReplyCountTv));
    assertEquals("The one less travelled", text(list.getChildAt(2), R.id.mCommentTv));
    // Page 0, read straight from the server, shows the reply was kept and not only drawn.
    ReplyListResponse kept = replies(rootId, 0);
    assertEquals(1, kept.getCommentCount());
    assertEquals("The one less travelled", kept.getCommentReplyList().get(0).getContent());
  }

  @Test
  public void repliesComeTwentyAPageAndADeletedOneLeaves() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001211");
    int rootId = comment("blog", "blog-1", "A long thread");
    // 21 replies are one more than a page of 20, so page 1 holds exactly one.
    for (int i = 1; i <= 21; i++) {
      String text = "Reply " + i;
      // runBlocking waits for each send before the next starts, so the replies are made in order;
      // the sent-reply callback is ignored.
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
          CommentController.INSTANCE.sendReply(rootId, text, sent -> Unit.INSTANCE, c));
    }
    assertEquals(20, replies(rootId, 0).getCommentReplyList().size());
    // Pages are zero-based: page 1 starts after the first 20, so its first entry is Reply 21.
    assertEquals("Reply 21", replies(rootId, 1).getCommentReplyList().get(0).getContent());

    CommentDetailActivity thread = openThread(app, rootId);
    // The root, the count and the first page; the last row asks for the next page.
    RecyclerView list = thread.getBindingLazy().getValue().mMRecyclerView;
    // 22 items: the root, the count row and the first page of 20 replies.
    Backend.await(() -> thread.getItemList().size() == 22);
    // Scrolling to the last item, position 21, makes the screen fetch page 1, which adds Reply 21
    // for 23 items; the page index is then 2, the next page to ask for.
    list.scrollToPosition(21);
    Backend.await(() -> thread.getItemList().size() == 23);
    assertEquals(2, thread.getPageIndex());

    list.scrollToPosition(0);
    Backend.await(() -> list.getChildCount() > 2);
    // Row 2 is the first reply, under the root and the count row; its delete button asks for
    // confirmation in a MaterialDialog, and the positive button confirms.
    list.getChildAt(2).findViewById(R.id.mDeleteBtn).performClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    Backend.await(() -> thread.getItemList().size() == 22);
    // Item 1 is the count row, and its data is the reply count, 21 down to 20, which the server
    // agrees with.
    assertEquals(20, thread.getItemList().get(1).getData());
    assertEquals(20, replies(rootId, 0).getCommentCount());
  }

  @Test
  public void theThreadShowsWhatTheCommentIsOnAndOpensIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001219");
    // The comment is on book b1, so its row can show that book's details and open its preview.
    int rootId = comment("book", "b1", "Worth a second read");
    CommentDetailActivity thread = openThread(app, rootId);
    RecyclerView list = thread.getBindingLazy().getValue().mMRecyclerView;
    // The book the comment is on comes from discover/contentInfo into the comment's row.
    Backend.await(() -> list.getChildCount() > 0
        && list.getChildAt(0).findViewById(R.id.mOriginContentContainer).getVisibility() == View.VISIBLE);
    // The author line comes from the book's details shown in the comment's row.
    assertEquals("Jane Austen", text(list.getChildAt(0), R.id.mOriginContentAuthorTv));

    list.getChildAt(0).findViewById(R.id.mOriginContentContainer).performClick();
    // The preview intent carries the book's id under book_id.
    Intent opened = Backend.nextStarted(thread, BookPreviewActivity.class);
    assertEquals("b1", opened.getStringExtra("book_id"));
  }

  /** The thread of comment rootId, opened as a notice opens it (comment/detailV2 into the extra). */
  private static CommentDetailActivity openThread(Application app, int rootId) throws InterruptedException {
    // The detail is fetched before the screen is built, because the screen takes it as its
    // comment_detail extra; it stays null if the callback never runs.
    CommentDetail[] detail = {null};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        CommentController.INSTANCE.getCommentDetail(rootId, d -> { detail[0] = d; return Unit.INSTANCE; }, c));
    return Robolectric.buildActivity(CommentDetailActivity.class,
        new Intent(app, CommentDetailActivity.class).putExtra("comment_detail", detail[0])).setup().get();
  }

  static int comment(String type, String id, String text) throws InterruptedException {
    // made stays 0 if the creation callback is never called.
    int[] made = {0};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        CommentController.INSTANCE.createComment(type, id, text, comment -> { made[0] = comment.getId(); return Unit.INSTANCE; }, c));
    return made[0];
  }

  static ReplyListResponse replies(int rootId, int page) throws InterruptedException {
    // page is zero-based, and found stays null if the callback is never called.
    ReplyListResponse[] found = {null};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        CommentController.INSTANCE.loadCommentPage(page, rootId, r -> { found[0] = r; return Unit.INSTANCE; }, c));
    return found[0];
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }
}
