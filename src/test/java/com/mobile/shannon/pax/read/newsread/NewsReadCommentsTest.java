/*
 * Exercises comments on the article reader against the test backend. One test writes a comment
 * from the comment list dialog, then posts ten more and pages the server's list directly through
 * CommentController. The other sends a comment from the input under the text and finds it at the
 * head of the list dialog's adapter. Both open the reader from an Intent through open, and both
 * reach the dialog's RecyclerView by walking its view tree with findList; clickWrite also relies
 * on findList.
 */
package com.mobile.shannon.pax.read.newsread;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.CommentController;
import com.mobile.shannon.pax.entity.comment.CommentEntity;
import com.mobile.shannon.pax.read.comment.BookCommentListAdapter;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;

/**
 * The article reader's comments: one written in its comment list or under the text is posted on the
 * article and listed first; comment/list pages them ten at a time, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsReadCommentsTest {

  @Test
  public void aCommentWrittenOnTheArticleIsListedAndPaged() throws Exception {
    NewsReadActivity reader = open("13800001205", "poem", "poem-1");
    Backend.await(() -> reader.getParagraphs().size() == 3);

    reader.getBinding().commentBtn.performClick();
    // The comment list dialog appears asynchronously, so the test waits until one is present and
    // showing before casting it.
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
    // clickWrite relies on the write control being the first child of the list's parent layout.
    clickWrite(list);
    ShadowLooper.idleMainLooper();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("A poem about choices");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // The list is found in the dialog that stays open under the input, and one row should appear
    // once the post returns.
    RecyclerView rows = findList(list.getWindow().getDecorView());
    Backend.await(() -> rows.getAdapter().getItemCount() == 1);

    // Comments 2 to 11 are posted straight through the controller, making eleven in all, one more
    // than a page holds.
    for (int i = 2; i <= 11; i++) {
      String text = "Comment " + i;
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
          CommentController.INSTANCE.createComment("poem", "poem-1", text, comment -> Unit.INSTANCE, c));
    }
    List<String> pages = new ArrayList<>();
    // Pages are numbered from 0; at ten per page, newest first, page 0 holds comments 11 down to 2
    // and page 1 holds only the first comment written.
    for (int page = 0; page < 2; page++) {
      // p copies the loop variable because a lambda can capture only an effectively final local.
      int p = page;
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> CommentController.INSTANCE.getComments("poem", "poem-1", p, comments -> {
        StringBuilder b = new StringBuilder();
        // Each page is flattened into content followed by a semicolon, so that its whole order can
        // be compared as one string.
        for (CommentEntity comment : comments) b.append(comment.getContent()).append(';');
        pages.add(b.toString());
        return Unit.INSTANCE;
      }, c));
    }
    assertEquals("Comment 11;Comment 10;Comment 9;Comment 8;Comment 7;Comment 6;Comment 5;Comment 4;Comment 3;Comment 2;", pages.get(0));
    assertEquals("A poem about choices;", pages.get(1));
  }

  /** A comment typed under the article and sent (NewsReadCallback 3: a toast) is listed first. */
  @Test
  public void aCommentSentFromTheReaderIsListed() throws Exception {
    NewsReadActivity reader = open("13800001209", "blog", "blog-1");
    reader.getBinding().commentInput.setText("Slow is fine");
    reader.getBinding().sendBtn.performClick();
    // The add_success toast shows that the send has finished; the list is opened only after it.
    Backend.await(() -> reader.getString(R.string.add_success).equals(ShadowToast.getTextOfLatestToast()));
    reader.getBinding().commentBtn.performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null);
    RecyclerView rows = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    Backend.await(() -> rows.getAdapter().getItemCount() > 0);
    // Element 0 of the adapter's data must be the newest comment.
    assertEquals("Slow is fine", ((BookCommentListAdapter) rows.getAdapter()).getData().get(0).getContent());
  }

  /** The article type/id open in the reader, for the user of phone. */
  private static NewsReadActivity open(String phone, String type, String id) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn(phone);
    return Robolectric.buildActivity(NewsReadActivity.class, new Intent(app, NewsReadActivity.class).putExtra("READ_TYPE", type).putExtra("READ_ID", id)).setup().get();
  }

  private static void clickWrite(AlertDialog list) {
    // The RecyclerView's parent is the dialog's content layout, and its child 0 is clicked as the
    // write control.
    android.view.ViewGroup content = (android.view.ViewGroup) findList(list.getWindow().getDecorView()).getParent();
    content.getChildAt(0).performClick();
  }

  /**
   * A depth-first search of the view tree that returns the first RecyclerView it meets, or null
   * when the subtree holds none.
   */
  public static RecyclerView findList(android.view.View view) {
    if (view instanceof RecyclerView) return (RecyclerView) view;
    if (!(view instanceof android.view.ViewGroup)) return null;
    for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      RecyclerView found = findList(((android.view.ViewGroup) view).getChildAt(i));
      if (found != null) return found;
    }
    return null;
  }
}
