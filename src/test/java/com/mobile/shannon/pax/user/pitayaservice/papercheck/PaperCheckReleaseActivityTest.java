package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse;
import com.mobile.shannon.pax.mywork.MyWorkChooseActivity;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import com.mobile.shannon.pax.user.pitayaservice.ExpertServiceQrCodeActivityTest;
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

/** The Me page's paper check: a work of My works is checked and its report listed. */
@RunWith(RobolectricTestRunner.class)
public class PaperCheckReleaseActivityTest {
  @Test
  public void aWorkChosenOnTheOrderPageIsCheckedAndItsReportListed() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001171");
    // 7 of its 9 five-word runs are in the server's library.
    MyWorkFragmentTest.createDoc(0, "My essay", "Reading widely in English builds vocabulary faster than memorising word lists, I think.");
    PaperCheckReleaseActivity page = openFromMePage();

    RecyclerView products = choosePaper(page);
    assertEquals("My essay", text(page, R.id.mTvPaperCheckTaskReleaseSelectedDocName));
    assertEquals(3, page.getProductAdapter().getData().size());
    MyWorkFragmentTest.tap(products, 0, false); // the daily free check
    assertEquals(View.VISIBLE, page.findViewById(R.id.mLayoutPaperCheckTaskReleasePay).getVisibility());
    page.findViewById(R.id.mLayoutPaperCheckTaskReleasePayToast).performClick();

    PaperCheckResultsActivity results = Robolectric.buildActivity(PaperCheckResultsActivity.class,
        Backend.nextStarted(page, PaperCheckResultsActivity.class)).setup().get();
    assertTrue(page.isFinishing());
    Backend.await(() -> results.adapter != null && results.adapter.getData().size() == 1);
    RecyclerView list = results.getBinding().c;
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    assertEquals("My essay", ((TextView) list.findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("77.8%", ((TextView) list.findViewById(R.id.mRateTv)).getText().toString());
  }

  @Test
  public void aPricedCheckIsPaidFirstAndStaysUnpaid() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001175");
    MyWorkFragmentTest.createDoc(0, "Notes", "A short paper of my own about the sea.");
    PaperCheckReleaseActivity page = Robolectric.buildActivity(PaperCheckReleaseActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PaperCheckReleaseActivity.class)).setup().get();
    Backend.await(() -> page.getProductAdapter() != null);
    MyWorkFragmentTest.tap(choosePaper(page), 1, false); // the standard check: none bought
    assertEquals(page.getString(R.string.pay_now), text(page, R.id.mTvPaperCheckTaskReleasePayToastBtn));
    page.findViewById(R.id.mLayoutPaperCheckTaskReleasePayToast).performClick();
    Backend.settle();
    assertFalse(page.isFinishing());
    PaperCheckResultResponse reports = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        UserSession.INSTANCE.getApi().getPaperReportList(null, 0, 20, c));
    assertTrue(reports.getResult().isEmpty());
  }

  /** Picks the user's only work on the order page; its products come back for it. */
  static RecyclerView choosePaper(PaperCheckReleaseActivity page) throws InterruptedException {
    page.findViewById(R.id.mLayoutPaperCheckTaskSelectPaper).performClick();
    pick(0); // from My works
    MyWorkChooseActivity chooser = Robolectric.buildActivity(MyWorkChooseActivity.class,
        Backend.nextStarted(page, MyWorkChooseActivity.class)).setup().get();
    Backend.await(() -> chooser.getAdapter().getData().size() == 1);
    MyWorkFragmentTest.tap(chooser.findViewById(R.id.mContentList), 0, false);
    Backend.await(() -> page.getOriginalDocId() != null);
    return page.findViewById(R.id.mRvPaperCheckTask);
  }

  static PaperCheckReleaseActivity openFromMePage() throws InterruptedException {
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    ExpertServiceQrCodeActivityTest.openService(main, 0); // "plagiarism check"
    Intent started = Backend.nextStarted(main, PaperCheckReleaseActivity.class);
    PaperCheckReleaseActivity page = Robolectric.buildActivity(PaperCheckReleaseActivity.class, started).setup().get();
    Backend.await(() -> page.getProductAdapter() != null);
    return page;
  }

  /** Picks the item at position of the choice sheet shown last. */
  static void pick(int position) throws InterruptedException {
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog sheet = ShadowDialog.getLatestDialog();
    ShadowDialog.reset();
    MyWorkFragmentTest.tap(sheet.findViewById(R.id.mTypeList), position, false);
  }

  private static String text(PaperCheckReleaseActivity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
