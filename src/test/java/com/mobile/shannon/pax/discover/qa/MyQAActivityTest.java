/*
 * Asks questions through AskQuestionActivity, started the same way AppHelper.startAskQuestion
 * starts it, then opens MyQAActivity and checks its questions page. askAndOpenMyQA performs both
 * steps and returns that page's QAFragment, so each test only signs in before calling it. The
 * delete test asks a second question after deleting the first, to check what the reloaded list
 * holds.
 */
package com.mobile.shannon.pax.discover.qa;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.helper.AppHelper;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/**
 * A question asked about a passage (AskQuestionActivity, as AppHelper.startAskQuestion opens it)
 * is a read mark of type question (readmark/createV2), listed first in My Q&A's questions
 * (readmark/queryMarkList, filter my); the answers page lists the user's replies. A question
 * pressed long can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class MyQAActivityTest {
  @Test
  public void aQuestionAskedShowsInMyQA() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000086");
    // Exactly one row is expected, because this account asks only this one question.
    RecyclerView questions = askAndOpenMyQA("Who acknowledges it?").requireView().findViewById(R.id.mContentList);
    Backend.await(() -> questions.getChildCount() == 1);
    assertEquals("Who acknowledges it?", ((TextView) questions.getChildAt(0).findViewById(R.id.mCommentTv)).getText().toString());
    // The source title is the title passed to startAskQuestion, wrapped in 《》.
    assertEquals("《Pride and Prejudice》", ((TextView) questions.getChildAt(0).findViewById(R.id.mSourceDiscoverTitleTv)).getText().toString());
  }

  /** A question pressed long, "delete" picked and confirmed, is deleted (readmark/delete) and leaves the list. */
  @Test
  public void aQuestionDeletedLeavesMyQA() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000087");
    QAFragment page = askAndOpenMyQA("Who is single?");
    RecyclerView questions = page.requireView().findViewById(R.id.mContentList);
    Backend.await(() -> questions.getChildCount() == 1);
    // A long press opens a menu dialog whose item 0 is delete. The menu is laid out by hand so
    // that the view holder at position 0 exists, and the positive button of the MaterialDialog
    // that follows confirms the delete.
    questions.getChildAt(0).performLongClick();
    RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.mTypeList);
    menu.measure(0, 0);
    menu.layout(0, 0, 1080, 1000);
    menu.findViewHolderForAdapterPosition(0).itemView.performClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    // After the delete, the fragment is back at page 1 and its adapter is empty.
    Backend.await(() -> page.getPage() == 1 && page.getQaAdapter().getData().isEmpty());
    // The new list holds only the second question, so the deleted one did not come back with the
    // reload.
    RecyclerView again = askAndOpenMyQA("Who is rich?").requireView().findViewById(R.id.mContentList);
    Backend.await(() -> again.getChildCount() == 1);
    assertEquals("Who is rich?", ((TextView) again.getChildAt(0).findViewById(R.id.mCommentTv)).getText().toString());
  }

  private static QAFragment askAndOpenMyQA(String question) throws Exception {
    // A plain Activity is the caller; Robolectric records the intent it starts, and
    // AskQuestionActivity is then built from that intent.
    Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
    // The quoted text "It is a truth universally acknowledged" is 38 characters long, which equals
    // the 38 passed after the title.
    AppHelper.Companion.startAskQuestion(reader, "b1", "book", "It is a truth universally acknowledged", "Pride and Prejudice", 0, 38, 0);
    Intent started = shadowOf(reader).getNextStartedActivity();
    AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, started).setup().get();
    ask.getBinding().inputView.setText(question);
    ask.getBinding().submitView.performClick();
    // My Q&A is opened only after the ask screen is finishing, so the submission has completed
    // before the list loads.
    Backend.await(ask::isFinishing);
    MyQAActivity myQA = Robolectric.buildActivity(MyQAActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyQAActivity.class)).setup().get();
    // Fragment 0 is the questions page; the answers page is not checked here.
    return (QAFragment) myQA.getFragments().get(0);
  }
}
