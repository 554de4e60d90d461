/*
 * Exercises the native document editor end to end against the test server. Documents are created
 * through WorkDocManager, opened either from My works or by an intent carrying only a paxId, then
 * edited and saved through the menu sheet. The static helpers read the server's stored document
 * JSON, open the editor once its text has loaded, save through the menu, and read the local copy
 * through a blocking coroutine; other test classes in the package reuse them. The tests cover
 * saving with its version count, the edit history reached from the information drawer, offline
 * saves that stay dirty on the device until the document is opened online, and the refusal of
 * blank text.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc;
import com.mobile.shannon.pax.mywork.eidthistory.WorkEditHistoryActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The native editor: a document of My works edited and saved back, through the local documents and their sync. */
@RunWith(RobolectricTestRunner.class)
public class DocEditActivityTest {

  /**
   * Does a linear search of the server's stored documents by exact name and returns the first
   * match, or null if there is none; callers chain get on the result, so they assume the name
   * exists.
   */
  static JsonObject stored(ApiServer server, String name) {
    for (JsonObject doc : server.storeDocs()) if (doc.get("name").getAsString().equals(name)) return doc;
    return null;
  }

  /**
   * Counts the entries in the stored document's history array, returning 0 when the key is absent;
   * in these tests each save of a created document adds one entry.
   */
  static int versions(ApiServer server, String name) {
    JsonObject doc = stored(server, name);
    return doc.has("history") ? doc.getAsJsonArray("history").size() : 0;
  }

  /**
   * Builds the editor straight from a paxId intent and returns once the content field is
   * non-empty, so this helper expects the document to have text; with empty content the wait would
   * never be met.
   */
  static DocEditActivity open(Context context, long paxId) throws InterruptedException {
    DocEditActivity edit = Robolectric.buildActivity(DocEditActivity.class,
        new Intent(context, DocEditActivity.class).putExtra("paxId", paxId)).setup().get();
    EditText text = edit.findViewById(R.id.mContentEt);
    Backend.await(() -> text.getText().length() > 0);
    return edit;
  }

  /** Types the text and taps Save in the editor's menu. */
  static void save(DocEditActivity edit, String text) throws InterruptedException {
    ((EditText) edit.findViewById(R.id.mContentEt)).setText(text);
    // The reset comes first so that getLatestDialog can only return the sheet opened by the menu
    // tap, not a dialog left over from an earlier step.
    ShadowDialog.reset();
    edit.findViewById(R.id.mMenuBtn).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog sheet = ShadowDialog.getLatestDialog();
    sheet.findViewById(R.id.mSaveBtn).performClick();
  }

  static PaxLocalDoc local(long paxId) throws InterruptedException {
    // runBlocking bridges into WorkDocManager's suspend lookup: the lambda receives the
    // continuation c and passes it on, with the local id derived from the paxId by buildLocalId.
    return (PaxLocalDoc) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> WorkDocManager.INSTANCE.findLocalDocContent(WorkDocManager.INSTANCE.buildLocalId(paxId), c));
  }

  @Test
  public void editsADocumentOfMyWorksAndSavesItToTheServer() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000105");
    // The document is created at the root, folder 0, before the main screen opens, so the first
    // page of the list already holds it.
    MyWorkFragmentTest.createDoc(0, "Letter", "Dear Ann");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    // The reset happens before the long press, so that pick waits for the action sheet that the
    // press opens.
    ShadowDialog.reset();
    MyWorkFragmentTest.tap(works.requireView().findViewById(R.id.mContentList), 0, true);
    MyWorkFragmentTest.pick(2); // Edit

    Intent started = Backend.nextStarted(main, DocEditActivity.class);
    DocEditActivity edit = Robolectric.buildActivity(DocEditActivity.class, started).setup().get();
    EditText text = edit.findViewById(R.id.mContentEt);
    // The editor loads its content asynchronously, so the test waits for the created text before
    // checking the title field.
    Backend.await(() -> text.getText().toString().equals("Dear Ann"));
    assertEquals("Letter", ((EditText) edit.findViewById(R.id.mTitleEt)).getText().toString());

    save(edit, "Dear Ann,\nSee you soon");
    // The server's content field is a string that is expected to contain the saved text once the
    // upload lands.
    Backend.await(() -> stored(server, "Letter").get("content").getAsString().contains("See you soon"));
    // A single save of a freshly created document leaves exactly one history entry.
    assertEquals(1, versions(server, "Letter"));
    long paxId = stored(server, "Letter").get("pax_id").getAsLong();
    // The local copy's dirty flag clears once the sync has gone through. An interrupted lookup
    // counts as not yet synced, so the wait simply tries again.
    Backend.await(() -> { try { return !local(paxId).isDirty(); } catch (InterruptedException e) { return false; } });
  }

  @Test
  public void theInformationDrawerOpensTheEditHistoryNewestFirst() throws Exception {
    // The rows must read the later entry ("Once upon") before the earlier one ("Once").
    RecyclerView list = historyOfTwoSaves("13800000108", "Story").findViewById(R.id.mContentList);
    // Row 0 is the list's header.
    assertEquals("Once upon", ((android.widget.TextView) list.getChildAt(1).findViewById(R.id.mDescriptionTv)).getText().toString());
    assertEquals("Once", ((android.widget.TextView) list.getChildAt(2).findViewById(R.id.mDescriptionTv)).getText().toString());
  }

  @Test
  public void aVersionTappedInTheEditHistoryIsPreviewedAndApplied() throws Exception {
    WorkEditHistoryActivity history = historyOfTwoSaves("13800000109", "Memo");
    // The writing page's answer 1001 to the history's save: its message, the button its source.
    new com.mobile.shannon.pax.PaxCallback(26, history, new android.widget.FrameLayout(history)).invoke(new com.google.gson.Gson().fromJson(
        "{\"code\":\"1001\",\"msg\":\"Members only\",\"source\":\"Join\"}", com.mobile.shannon.pax.entity.doc.H5CallbackResponse.class));
    assertEquals("Join", com.afollestad.materialdialogs.actions.DialogActionExtKt.getActionButton(
        (com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog(), com.afollestad.materialdialogs.WhichButton.POSITIVE).getText().toString());
    RecyclerView list = history.findViewById(R.id.mContentList);
    ShadowDialog.reset();
    // Row 1 is the first entry below the header, which is the newest of the two versions.
    list.getChildAt(1).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    android.webkit.WebView preview = ShadowDialog.getLatestDialog().findViewById(R.id.mWebView);
    // With two saves, the newest version's preview URL ends with history_id=2.
    assertTrue(Shadows.shadowOf(preview).getLastLoadedUrl().endsWith("&history_id=2"));
    ShadowDialog.getLatestDialog().findViewById(R.id.mApplyBtn).performClick();
    // Applying a version finishes the history screen and returns the chosen history_id as its
    // result.
    assertTrue(history.isFinishing());
    assertEquals(2L, Shadows.shadowOf(history).getResultIntent().getLongExtra("history_id", 0));
  }

  /** A document saved twice, its edit history opened from the editor's information drawer. */
  static WorkEditHistoryActivity historyOfTwoSaves(String phone, String name) throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn(phone);
    MyWorkFragmentTest.createDoc(0, name, "Once");
    // The paxId is read back from the server record, because createDoc's result is not kept.
    long paxId = stored(server, name).get("pax_id").getAsLong();
    DocEditActivity edit = open(RuntimeEnvironment.getApplication(), paxId);
    save(edit, "Once upon");
    // Each save is awaited until the server has counted its version, so the history count steps
    // from 1 to 2 before the list is opened.
    Backend.await(() -> versions(server, name) == 1);
    save(edit, "Once upon a time");
    Backend.await(() -> versions(server, name) == 2);

    ShadowDialog.reset();
    edit.findViewById(R.id.mMenuBtn).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    ShadowDialog.getLatestDialog().findViewById(R.id.mDocInfoBtn).performClick();
    // "Once upon a time" has 4 words, so this text shows that the drawer is reporting the latest
    // saved content.
    Backend.await(() -> ((android.widget.TextView) edit.findViewById(R.id.mDocInfoTv)).getText().toString().contains("4 words"));
    edit.findViewById(R.id.mEditHistoryBtn).performClick();
    WorkEditHistoryActivity history = Robolectric.buildActivity(WorkEditHistoryActivity.class,
        Backend.nextStarted(edit, WorkEditHistoryActivity.class)).setup().get();
    RecyclerView list = history.findViewById(R.id.mContentList);
    // The list holds 3 items: the header plus the two versions.
    Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
    // The list is measured and laid out by hand so that getChildAt returns its rows; measure(0, 0)
    // passes unspecified size specs.
    list.measure(0, 0);
    list.layout(0, 0, 1000, 2000);
    return history;
  }

  @Test
  public void aDocumentWrittenOfflineStaysOnTheDeviceAndIsSyncedWhenOpenedOnline() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000106");
    MyWorkFragmentTest.createDoc(0, "Diary", "Monday");
    long paxId = stored(server, "Diary").get("pax_id").getAsLong();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    // The current network info is kept so that it can be restored later; setting the active
    // network to null is what makes the app see itself as offline.
    android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
    // The editor is opened while still online, so its first load is not affected by the network
    // change.
    DocEditActivity edit = open(RuntimeEnvironment.getApplication(), paxId);
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
    save(edit, "Monday\nTuesday");
    // The offline save is expected to land only in the local copy, which is marked dirty.
    Backend.await(() -> { try { PaxLocalDoc doc = local(paxId); return doc != null && doc.isDirty(); } catch (InterruptedException e) { return false; } });
    // The 300 ms pause gives any upload time to reach the server before the test checks that the
    // new text is still absent.
    Thread.sleep(300);
    assertFalse(stored(server, "Diary").get("content").getAsString().contains("Tuesday"));
    // Opened again, the editor shows the copy on the device.
    DocEditActivity again = open(RuntimeEnvironment.getApplication(), paxId);
    assertEquals("Monday\nTuesday", ((EditText) again.findViewById(R.id.mContentEt)).getText().toString());

    // Opening the editor while offline must not push the copy either, so the server check is
    // repeated after the same pause.
    Thread.sleep(300);
    assertFalse(stored(server, "Diary").get("content").getAsString().contains("Tuesday"));

    // Online again, opening it syncs the copy.
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);
    // Only this open, made with the network restored, is expected to upload the dirty copy and
    // then clear its flag.
    open(RuntimeEnvironment.getApplication(), paxId);
    Backend.await(() -> stored(server, "Diary").get("content").getAsString().contains("Tuesday"));
    Backend.await(() -> { try { return !local(paxId).isDirty(); } catch (InterruptedException e) { return false; } });
  }

  @Test
  public void aBlankTextIsRefused() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000107");
    MyWorkFragmentTest.createDoc(0, "Poem", "Roses");
    DocEditActivity edit = open(RuntimeEnvironment.getApplication(), stored(server, "Poem").get("pax_id").getAsLong());
    // The text is three spaces, which counts as blank and is expected to be refused with a toast.
    save(edit, "   ");
    Backend.await(() -> "The document has no text".equals(ShadowToast.getTextOfLatestToast()));
    Thread.sleep(300);
    // The stored content is a string holding JSON; the regex captures the value of its "text"
    // field, so content containing "text":"Roses" reduces to Roses and shows the document was left
    // unchanged.
    assertEquals("Roses", stored(server, "Poem").get("content").getAsString().replaceAll(".*\"text\":\"([^\"]*)\".*", "$1"));
  }
}
