package com.mobile.shannon.pax.read.readmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.dictionary.ThoughtMarkAddCoroutine;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.read.bookread.bookpreview.BookPreviewActivity;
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
 * A thought's detail (readmark/readmarkInfo) shows what was written on which passage; a tap on the
 * like counts the user's like on the mark, and a reply written below is listed under it and kept
 * by the server, and deleted by its author, as the mark is. A blank reply is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadMarkDetailActivityTest {

  @Test
  public void aThoughtTakesALikeAndAReply() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001203");
    ReadMarkDetailActivity detail = openNewThought(app);
    Backend.await(() -> detail.getBinding().g.getChildCount() == 2);
    assertEquals("Choices stay with us", ((TextView) detail.getBinding().g.getChildAt(0).findViewById(R.id.mThoughtTv)).getText().toString());
    assertEquals("Two roads diverged in a yellow wood,", ((TextView) detail.getBinding().g.getChildAt(0).findViewById(R.id.mSourceTv)).getText().toString());

    detail.getBinding().g.getChildAt(0).findViewById(R.id.mLikeTv).performClick();
    reply(detail, "   ");
    reply(detail, "Frost knew");
    Backend.await(() -> detail.getBinding().g.getChildCount() == 2
        && detail.getBinding().g.getChildAt(1).findViewById(R.id.mContentTv) != null);
    assertEquals("Frost knew", ((TextView) detail.getBinding().g.getChildAt(1).findViewById(R.id.mContentTv)).getText().toString());

    detail.setDetail(null);
    BuildersKt.launch(detail, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
        (scope, c) -> new LoadReadMarkDetailCoroutine(detail).invoke(c));
    Backend.await(() -> detail.getDetail() != null);
    assertEquals(1, detail.getDetail().getLike_count());
    assertTrue(detail.getDetail().is_like());
    assertEquals(1, detail.getDetail().getReply_count());
    assertEquals("Frost knew", detail.getDetail().getReply_list().get(0).getContent());

    // The user's own reply is deleted from its long-press menu; the placeholder takes its row.
    MyWorkFragmentTest.tap(detail.getBinding().g, 1, true);
    MyWorkFragmentTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList), 0, false);
    Backend.await(() -> detail.getBinding().g.getChildCount() == 2 && detail.getBinding().g.getChildAt(1).findViewById(R.id.mEmptyTv) != null);
    assertEquals(0, detail.getDetail().getReply_count());

    // Its author deletes the mark itself (readMarkDetailDeleteCoroutine): the screen closes.
    detail.getBinding().i.performClick();
    Backend.await(detail::isFinishing);
  }

  /** A tapped reply is answered (replyContentUpdateCoroutine): the answer quotes it, first under the mark. */
  @Test
  public void aTappedReplyIsAnsweredQuotingIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    String name = SignedInUser.signIn("13800001284").getShowName();
    ReadMarkDetailActivity detail = openNewThought(app);
    Backend.await(() -> detail.getBinding().g.getChildCount() == 2);
    reply(detail, "Frost knew");
    Backend.await(() -> detail.getBinding().g.getChildAt(1).findViewById(R.id.mContentTv) != null);

    detail.getBinding().g.getChildAt(1).performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("He did");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Backend.await(() -> detail.getBinding().g.getChildCount() == 3);
    assertEquals("He did //@" + name + ":Frost knew",
        ((TextView) detail.getBinding().g.getChildAt(1).findViewById(R.id.mContentTv)).getText().toString());

    detail.setDetail(null);
    BuildersKt.launch(detail, EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
        (scope, c) -> new LoadReadMarkDetailCoroutine(detail).invoke(c));
    Backend.await(() -> detail.getDetail() != null);
    assertEquals(2, detail.getDetail().getReply_count());
  }

  /** A tap on the marked passage opens what it is in (readMarkDiscoverCoroutine): here the book's preview. */
  @Test
  public void theMarkedPassageOpensTheBookItIsIn() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001285");
    ReadMarkDetailActivity detail = openNewThought(app, "b1", "book");
    Backend.await(() -> detail.getBinding().g.getChildCount() == 2);

    detail.getBinding().g.getChildAt(0).findViewById(R.id.mSourceTv).performClick();
    Intent opened = Backend.nextStarted(detail, BookPreviewActivity.class);
    assertEquals("b1", opened.getStringExtra("book_id"));
  }

  private static ReadMarkDetailActivity openNewThought(Application app) throws InterruptedException {
    return openNewThought(app, "poem-1", "poem");
  }

  /** A thought the signed-in user just left on a text (a poem), its detail opened as the list opens it. */
  private static ReadMarkDetailActivity openNewThought(Application app, String readId, String readType) throws InterruptedException {
    int[] markId = {0};
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new ThoughtMarkAddCoroutine(readId, readType,
        "Choices stay with us", "Two roads diverged in a yellow wood,", 0, 0, 35, "The Road Not Taken", id -> {
          markId[0] = id;
          return Unit.INSTANCE;
        }).invoke(c));
    Intent intent = new Intent(app, ReadMarkDetailActivity.class).putExtra("read_mark_id", markId[0]);
    return Robolectric.buildActivity(ReadMarkDetailActivity.class, intent).setup().get();
  }

  private static void reply(ReadMarkDetailActivity detail, String text) throws InterruptedException {
    detail.getBinding().c.performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText(text);
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
  }
}
