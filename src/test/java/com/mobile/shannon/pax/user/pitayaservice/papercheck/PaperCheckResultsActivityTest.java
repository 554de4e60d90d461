/*
 * Checks the reports page and the server's rules for paper checks by driving the API directly:
 * upload creates a work and registers it for checking, check submits it, and reports reads the
 * user's list back. Tests switch signed-in users to show that each user sees only their own
 * reports, and consume the daily free check to show a second one is refused.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.doc.CreateDocResponse;
import com.mobile.shannon.pax.entity.pitayaservice.PaperCheckResultResponse;
import com.mobile.shannon.pax.entity.pitayaservice.ResourceCheckInfo;
import com.mobile.shannon.pax.entity.pitayaservice.SubmitDuplicateCheckingRequest;
import com.mobile.shannon.pax.entity.pitayaservice.UploadDocumentWithResourceCheckResponse;
import com.mobile.shannon.pax.entity.pitayaservice.UploadPaxDocPaperCheckRequest;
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

/** The paper check reports page, and the rules of the checks it lists. */
@RunWith(RobolectricTestRunner.class)
public class PaperCheckResultsActivityTest {
  @Test
  public void listsTheUsersReportsAndDeletesOne() throws Exception {
    // Two users each check one paper; only the second stays signed in, so the page must list just
    // that user's report.
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001172");
    check(upload("Plain notes", "My own words about a quiet walk along the river at dawn."), 1);
    SignedInUser.signIn("13800001173");
    check(upload("Copied", "Regular practice with short daily sessions is more effective for language learners."), 1);

    PaperCheckResultsActivity page = Robolectric.buildActivity(PaperCheckResultsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PaperCheckResultsActivity.class)).setup().get();
    Backend.await(() -> page.adapter != null && page.adapter.getData().size() == 1);
    assertEquals("Copied", page.adapter.getData().get(0).getTitle());
    // The copied text is entirely found in the server's library, so its rate is 100.0%.
    assertEquals("100.0%", page.adapter.getData().get(0).getRepetitive_rate());

    RecyclerView list = page.getBinding().c;
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    // Delete asks for confirmation; the positive button removes the row from the adapter at once,
    // and the server delete is checked after settling.
    list.findViewById(R.id.mDeleteBtn).performClick();
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    assertEquals(0, page.adapter.getData().size());
    Backend.settle();
    assertTrue(reports().isEmpty());
  }

  @Test
  public void theFreeCheckIsOnceADayAndTheMembersCheckStaysClosed() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001174");
    // The first check uses up the day's free check, so the second upload's products report it as
    // closed.
    check(upload("First", "One two three four five six seven."), 1);
    UploadDocumentWithResourceCheckResponse second = upload("Second", "Eight nine ten eleven twelve thirteen.");
    // Product 0 is the free check and product 2 the members' check; for this user neither is
    // available and the members' check is not unlimited.
    ResourceCheckInfo free = second.getAllCheckProducts().get(0), members = second.getAllCheckProducts().get(2);
    assertFalse(free.isAvailable());
    assertEquals(0, free.getTimes_left());
    assertFalse(members.isAvailable());
    assertFalse(members.is_unlimited_times());
    try {
      check(second, 1);
      // AssertionError is an Error, not an Exception, so it escapes the catch below and fails the
      // test when the refused check goes through.
      throw new AssertionError("a second free check was taken");
    } catch (Exception refused) {
      // After the refusal the user still has only the first report.
      assertEquals(1, reports().size());
    }
  }

  private static UploadDocumentWithResourceCheckResponse upload(String name, String text) throws InterruptedException {
    // The one-element array lets the createDoc callback hand its response out of the lambda, since
    // a lambda cannot assign a local variable.
    CreateDocResponse[] doc = new CreateDocResponse[1];
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createDoc(0, name, text,
        r -> { doc[0] = (CreateDocResponse) r; return Unit.INSTANCE; }, null, c));
    // Registers the new work for checking under its pax id and name; the response carries the
    // original doc id and the products for that paper.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        UserSession.INSTANCE.getApi().uploadDocumentWithResourceCheck(new UploadPaxDocPaperCheckRequest(doc[0].getPax_id(), name), c));
  }

  private static void check(UploadDocumentWithResourceCheckResponse paper, int spec) throws InterruptedException {
    // spec is sent as the second field of the submit request, next to the paper's original doc id.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> UserSession.INSTANCE.getApi()
        .submitDuplicateChecking(new SubmitDuplicateCheckingRequest(paper.getOriginal_doc_id(), spec), c));
  }

  private static java.util.List<?> reports() throws InterruptedException {
    PaperCheckResultResponse page = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
        UserSession.INSTANCE.getApi().getPaperReportList(null, 0, 20, c));
    return page.getResult();
  }
}
