package com.mobile.shannon.pax.discover.qa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.discover.DiscoverMainFragment;
import com.mobile.shannon.pax.read.readmark.ReadMarkDetailActivity;
import com.mobile.shannon.pax.read.readmark.ReadMarkFragmentTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;
import testsupport.SignedInUser;

/**
 * The Discover tab's Q&A page: everyone's open questions under a header row whose button asks one
 * (readmark/createV2, type question, about no text); a question opens its detail, where an answer
 * is written, and the list then shows its answer count.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverQAFragmentTest {

  /** The Q&A page of the Discover tab, selected as the user selects its tab. */
  static DiscoverQAFragment qaPage(MainActivityDomestic main) throws InterruptedException {
    DiscoverMainFragment discover = main.getDiscoverFragment();
    int index = discover.getSubFragments().indexOf(discover.getSubFragments().stream()
        .filter(f -> f.getTagName().equals("问答")).findFirst().get());
    ((ViewPager) discover.requireView().findViewById(R.id.viewPager)).setCurrentItem(index);
    DiscoverQAFragment qa = (DiscoverQAFragment) discover.getSubFragments().get(index);
    Backend.await(() -> qa.getView() != null && qa.getQaAdapter() != null);
    return qa;
  }

  @Test
  public void aQuestionAskedOnTheQAPageIsListedAndTakesAnAnswer() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000091");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverQAFragment qa = qaPage(main);
    RecyclerView list = qa.requireView().findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() > 0);

    list.getChildAt(0).findViewById(R.id.mQuestionBtn).performClick();
    Intent ask = Backend.nextStarted(main, AskQuestionActivity.class);
    AskQuestionActivity asking = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
    asking.getBinding().inputView.setText("Where does the rabbit hole lead?");
    asking.getBinding().submitView.performClick();
    Backend.await(asking::isFinishing);

    // The new question is the newest: the first row under the header.
    Backend.await(() -> list.getChildCount() > 1 && "Where does the rabbit hole lead?".equals(
        ((TextView) list.getChildAt(1).findViewById(R.id.mCommentTv)).getText().toString()));
    list.getChildAt(1).performClick();
    Intent opened = Backend.nextStarted(main, ReadMarkDetailActivity.class);
    ReadMarkDetailActivity detail = Robolectric.buildActivity(ReadMarkDetailActivity.class, opened).setup().get();
    Backend.await(() -> detail.getDetail() != null);
    assertEquals("Where does the rabbit hole lead?", detail.getDetail().getMark_content());
    detail.getBinding().c.performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    ReadMarkFragmentTest.editText(input.getWindow().getDecorView()).setText("To Wonderland");
    input.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    Backend.await(() -> detail.getBinding().g.getChildCount() == 2);

    // A page still on its way (the list's own load of more) lands before the list is shown again;
    // the pager may have made the page's view again meanwhile: its list is looked up anew.
    Backend.settle();
    qa.refresh();
    Backend.await(() -> {
      RecyclerView rows = qa.requireView().findViewById(R.id.mContentList);
      return rows.getChildCount() > 1 && rows.getChildAt(1).findViewById(R.id.mReplyLayout).getVisibility() == View.VISIBLE;
    });
    RecyclerView rows = qa.requireView().findViewById(R.id.mContentList);
    assertTrue(((TextView) rows.getChildAt(1).findViewById(R.id.mReplyCountTv)).getText().toString().startsWith("· 1"));
  }

  @Test
  public void aQuestionsSourceTitleOpensTheTextItIsAbout() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000094");
    Intent ask = new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class)
        .putExtra("read_id", "b1").putExtra("read_type", "book")
        .putExtra("origin_content", "It is a truth universally acknowledged").putExtra("title", "Pride and Prejudice");
    AskQuestionActivity asking = Robolectric.buildActivity(AskQuestionActivity.class, ask).setup().get();
    asking.getBinding().inputView.setText("Who holds this truth?");
    asking.getBinding().submitView.performClick();
    Backend.await(asking::isFinishing);

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    RecyclerView list = qaPage(main).requireView().findViewById(R.id.mContentList);
    Backend.await(() -> list.getChildCount() > 1 && "Who holds this truth?".equals(
        ((TextView) list.getChildAt(1).findViewById(R.id.mCommentTv)).getText().toString()));
    // The title of the text asked about (the seed's book b1) opens it in the reader or its preview.
    list.getChildAt(1).findViewById(R.id.mSourceDiscoverTitleTv).performClick();
    Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
    assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().contains(".read."));
  }
}
