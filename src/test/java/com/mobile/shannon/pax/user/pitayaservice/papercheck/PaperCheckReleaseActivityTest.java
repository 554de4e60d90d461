/*
 * Drives the paper-check order page through Robolectric against the test backend: each test signs
 * in a fresh phone number, prepares a work or file, and opens the page, mostly from the Me page's
 * service entry. The helpers chain in order: openFromMePage builds the main activity and waits for
 * the products, choosePaper and pick walk the choice sheet and the work chooser, and selfBuiltRow
 * lays out the product list so a row can be tapped. The server's state is read back through
 * UserSession's API in runBlocking calls, so assertions cover both what the screen shows and what
 * the server kept.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import api.ApiConfig;
import api.StoreApi;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.PaxRequestHelper;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse;
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltDoc;
import com.mobile.shannon.pax.entity.pitayaservice.SelfBuiltLibraryResponse;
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
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The Me page's paper check: a work of My works is checked and its report listed; the self-built library takes a saved PDF. */
@RunWith(RobolectricTestRunner.class)
public class PaperCheckReleaseActivityTest {
  @Test
  public void aWorkChosenOnTheOrderPageIsCheckedAndItsReportListed() throws Exception {
    // The backend must be connected before signing in, since the sign-in and every later request
    // go through it.
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001171");
    // 7 of its 9 five-word runs are in the server's library.
    MyWorkFragmentTest.createDoc(0, "My essay", "Reading widely in English builds vocabulary faster than memorising word lists, I think.");
    PaperCheckReleaseActivity page = openFromMePage();

    // choosePaper waits until the page holds an original doc id, so the name and products below
    // are already filled in for the chosen work.
    RecyclerView products = choosePaper(page);
    assertEquals("My essay", text(page, R.id.mTvPaperCheckTaskReleaseSelectedDocName));
    // The order page offers four products; the self-built library row used by selfBuiltRow is the
    // one at position 3.
    assertEquals(4, page.getProductAdapter().getData().size());
    MyWorkFragmentTest.tap(products, 0, false); // the daily free check
    // Choosing a product shows the pay bar; clicking its toast area is what submits the check.
    assertEquals(View.VISIBLE, page.findViewById(R.id.mLayoutPaperCheckTaskReleasePay).getVisibility());
    page.findViewById(R.id.mLayoutPaperCheckTaskReleasePayToast).performClick();

    // The results screen is built from the intent the order page started, and the order page
    // finishes itself once it has handed over.
    PaperCheckResultsActivity results = Robolectric.buildActivity(PaperCheckResultsActivity.class,
        Backend.nextStarted(page, PaperCheckResultsActivity.class)).setup().get();
    assertTrue(page.isFinishing());
    // The report arrives asynchronously, so the test waits for exactly one row before reading it.
    Backend.await(() -> results.adapter != null && results.adapter.getData().size() == 1);
    RecyclerView list = results.getBinding().c;
    // A RecyclerView builds no item views until it is measured and laid out, so findViewById on
    // the list would find nothing without these two calls.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    assertEquals("My essay", ((TextView) list.findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals("77.8%", ((TextView) list.findViewById(R.id.mRateTv)).getText().toString());
  }

  @Test
  public void aWordFileChosenOnTheOrderPageIsUploadedForTheCheck() throws Exception {
    // Opens a Word file instead of a work, which makes the page upload the file before the check.
    android.app.Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    SignedInUser.signIn("13800001178");
    // The .docx is built by hand as a zip whose only entry is word/document.xml holding one
    // paragraph, which is enough for the upload to read a body text.
    java.io.File docx = new java.io.File(app.getCacheDir(), "Essay.docx");
    try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(new java.io.FileOutputStream(docx))) {
      zip.putNextEntry(new java.util.zip.ZipEntry("word/document.xml"));
      zip.write("<w:document><w:body><w:p><w:t>My essay about the sea.</w:t></w:p></w:body></w:document>".getBytes("UTF-8"));
    }
    PaperCheckReleaseActivity page = openFromMePage();

    page.findViewById(R.id.mLayoutPaperCheckTaskSelectPaper).performClick();
    // Position 1 of the source sheet starts a file picker; its result is then faked below.
    pick(1); // a Word file
    org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(page);
    // receiveResult answers the picker's started intent as if it returned RESULT_OK with the
    // file's URI, which starts the upload.
    shadow.receiveResult(shadow.getNextStartedActivity(), android.app.Activity.RESULT_OK,
        new Intent().setData(android.net.Uri.fromFile(docx)));
    // The doc id is set only after the server has taken the upload, and the shown name drops the
    // .docx extension.
    Backend.await(() -> page.getOriginalDocId() != null);
    assertEquals("Essay", text(page, R.id.mTvPaperCheckTaskReleaseSelectedDocName));
  }

  @Test
  public void aPricedCheckIsPaidFirstAndStaysUnpaid() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001175");
    MyWorkFragmentTest.createDoc(0, "Notes", "A short paper of my own about the sea.");
    // Unlike the other tests, the page is opened straight from its own intent rather than through
    // the Me page.
    PaperCheckReleaseActivity page = Robolectric.buildActivity(PaperCheckReleaseActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PaperCheckReleaseActivity.class)).setup().get();
    Backend.await(() -> page.getProductAdapter() != null);
    MyWorkFragmentTest.tap(choosePaper(page), 1, false); // the standard check: none bought
    // With no standard checks bought, the pay bar offers "pay now" instead of submitting.
    assertEquals(page.getString(R.string.pay_now), text(page, R.id.mTvPaperCheckTaskReleasePayToastBtn));
    page.findViewById(R.id.mLayoutPaperCheckTaskReleasePayToast).performClick();
    // After the click settles, the page must still be open and the server must list no report, so
    // nothing was checked without payment.
    Backend.settle();
    assertFalse(page.isFinishing());
    // Reads the first page of reports (offset 0, 20 items) for the signed-in user.
    PaperCheckResultResponse reports = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        UserSession.INSTANCE.getApi().getPaperReportList(null, 0, 20, c));
    assertTrue(reports.getResult().isEmpty());
  }

  @Test
  public void aSavedPdfGoesIntoTheSelfBuiltLibraryAndIsDeletedFromIt() throws Exception {
    android.app.Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    SignedInUser.signIn("13800001176");
    java.io.File pdf = new java.io.File(app.getCacheDir(), "Sources.pdf");
    // The file holds only a PDF header line and the end-of-file marker, enough to be stored as a
    // PDF.
    java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes("ISO-8859-1"));
    java.util.Map<String, okhttp3.RequestBody> parts = new java.util.HashMap<>();
    // A parent_id of -1 and type "pdf" are the form parts sent along with the file part, as in the
    // collection's import.
    parts.put("parent_id", PaxRequestHelper.Companion.createTextBody("-1"));
    parts.put("type", PaxRequestHelper.Companion.createTextBody("pdf"));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> ApiConfig.getContainer().create(StoreApi.class)
        .uploadPax(PaxRequestHelper.Companion.createFilePart("file", pdf), parts, c)); // as the collection's import does
    PaperCheckReleaseActivity page = openFromMePage();

    View row = selfBuiltRow(page);
    row.findViewById(R.id.mUploadPdfLayout).performClick();
    pick(1); // from my saved
    // The sheet of saved PDFs is a dialog that opens after a load, so the test waits for it to
    // show, then waits for its single entry.
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog sheet = ShadowDialog.getLatestDialog();
    RecyclerView pdfs = sheet.findViewById(R.id.mContentList);
    Backend.await(() -> pdfs.getAdapter() != null && pdfs.getAdapter().getItemCount() == 1);
    MyWorkFragmentTest.tap(pdfs, 0, false);
    sheet.findViewById(R.id.mConfirmBtn).performClick();
    // Both the server's library and the row's count must reach one, since the page updates its
    // count after the server has stored the file.
    Backend.await(() -> library().size() == 1 && page.getProductAdapter().getPaperCount() == 1);
    assertEquals("Sources", library().get(0).getPax_name());
    // selfBuiltRow is called again each time because the adapter may rebind, and an earlier
    // itemView may no longer be the row shown.
    TextView name = selfBuiltRow(page).findViewById(R.id.mRefDocTv);
    assertEquals("Sources", name.getText().toString());

    selfBuiltRow(page).findViewById(R.id.mRefDocDeleteBtn).performClick();
    Backend.await(() -> library().isEmpty());
    assertEquals(0, page.getProductAdapter().getPaperCount());

    // Shared, the library's rows turn to their shared state, and the server keeps it.
    View shareRow = selfBuiltRow(page);
    // The share controls start hidden; tapping the first share button flips the row's visibilities
    // at once, and the server request follows.
    assertEquals(View.GONE, shareRow.findViewById(R.id.mShareLayout).getVisibility());
    shareRow.findViewById(R.id.mShareBtn1).performClick();
    assertEquals(View.VISIBLE, shareRow.findViewById(R.id.mShareLayout).getVisibility());
    assertEquals(View.GONE, shareRow.findViewById(R.id.mShareLayout1).getVisibility());
    assertEquals(View.VISIBLE, shareRow.findViewById(R.id.mShareBtnIv).getVisibility());
    Backend.await(() -> server.requests().contains("POST /api/duplicate_checking/user_share/operation"));
  }

  @Test
  public void theCheckAndRewriteBundleIsOfferedAndItsPurchaseStaysUnpaid() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001177");
    PaperCheckReleaseActivity page = openFromMePage();

    ViewGroup bundles = page.findViewById(R.id.mCheckBundleContainer);
    Backend.await(() -> bundles.getChildCount() == 1);
    assertEquals("Check and rewrite bundle", ((TextView) bundles.findViewById(R.id.mCheckBundleTitle0)).getText().toString());
    // The price text is the number with the app's currency string appended, e.g. "29.9" + yuan.
    assertEquals("29.9" + page.getString(R.string.yuan), ((TextView) bundles.findViewById(R.id.mCheckBundleCurrentPriceTv0)).getText().toString());
    bundles.findViewById(R.id.mCheckBundlePurchaseBtn0).performClick();
    // After a purchase click the page stays open and still shows the same single bundle, since no
    // payment completes.
    Backend.settle();
    assertFalse(page.isFinishing());
    assertEquals(1, bundles.getChildCount());
  }

  /** The self-built library's row (the last product), laid out once its references have loaded. */
  private static View selfBuiltRow(PaperCheckReleaseActivity page) throws InterruptedException {
    // Lays out the product list twice with a settle before each pass: the first pass binds the
    // rows, which starts loading the library's references, and the second shows them; with one
    // pass the row could still show its empty state.
    RecyclerView products = page.findViewById(R.id.mRvPaperCheckTask);
    Backend.settle();
    products.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    products.layout(0, 0, 1000, 4000);
    Backend.settle();
    products.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    products.layout(0, 0, 1000, 4000);
    // Position 3 is the fourth product; findViewHolderForAdapterPosition returns null for a row
    // that was not laid out, which the fixed 1000×4000 size is there to prevent.
    return products.findViewHolderForAdapterPosition(3).itemView;
  }

  /** The signed-in user's self-built library on the server. */
  private static java.util.List<SelfBuiltDoc> library() {
    // The InterruptedException from runBlocking is rethrown unchecked so library() can be called
    // inside the conditions passed to Backend.await.
    try {
      SelfBuiltLibraryResponse r = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
          UserSession.INSTANCE.getApi().getSelfBuiltLibraryFiles(c));
      return r.getResult();
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Picks the user's only work on the order page; its products come back for it. */
  static RecyclerView choosePaper(PaperCheckReleaseActivity page) throws InterruptedException {
    // Only valid when the user has exactly one work, because the wait below counts on a single
    // entry.
    page.findViewById(R.id.mLayoutPaperCheckTaskSelectPaper).performClick();
    pick(0); // from My works
    // The chooser activity is built from the intent the order page started, so its result is
    // delivered back to the page by the tap.
    MyWorkChooseActivity chooser = Robolectric.buildActivity(MyWorkChooseActivity.class,
        Backend.nextStarted(page, MyWorkChooseActivity.class)).setup().get();
    Backend.await(() -> chooser.getAdapter().getData().size() == 1);
    MyWorkFragmentTest.tap(chooser.findViewById(R.id.mContentList), 0, false);
    // The page's original doc id is the signal that the chosen work came back and its products
    // were requested.
    Backend.await(() -> page.getOriginalDocId() != null);
    return page.findViewById(R.id.mRvPaperCheckTask);
  }

  static PaperCheckReleaseActivity openFromMePage() throws InterruptedException {
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // Service 0 on the Me page is the plagiarism check, which starts the order page.
    ExpertServiceQrCodeActivityTest.openService(main, 0); // "plagiarism check"
    Intent started = Backend.nextStarted(main, PaperCheckReleaseActivity.class);
    PaperCheckReleaseActivity page = Robolectric.buildActivity(PaperCheckReleaseActivity.class, started).setup().get();
    // The product adapter is created after the products have loaded, so callers can use it as soon
    // as this returns.
    Backend.await(() -> page.getProductAdapter() != null);
    return page;
  }

  /** Picks the item at position of the choice sheet shown last. */
  static void pick(int position) throws InterruptedException {
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    // The sheet is captured before ShadowDialog.reset(), so the next wait for a latest dialog sees
    // only a newly shown one instead of matching this sheet again.
    Dialog sheet = ShadowDialog.getLatestDialog();
    ShadowDialog.reset();
    MyWorkFragmentTest.tap(sheet.findViewById(R.id.mTypeList), position, false);
  }

  private static String text(PaperCheckReleaseActivity page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }
}
