/*
 * Exercises the My works tab of the main screen against the test backend, and holds helpers that
 * the package's other tests share. createDoc makes a document through WorkDocManager in a blocking
 * coroutine, tap lays out a RecyclerView and clicks or long-presses one of its rows, pick taps an
 * entry of the newest dialog's type list, and parentOf reads a document's parent from the server
 * store. The tests cover paging, a search limited to the signed-in user, moving a document into a
 * folder, deleting it to the trash box and restoring it, and importing a picked text file.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.collection.FolderChooseDialogFragment;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.trashbox.TrashBoxActivity;
import server.ApiServer;
import testsupport.Backend;

/** My works, tab 3 of the main screen: the user's documents of stubs/server, a page at a time, and a search. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkFragmentTest {

  /**
   * The folder argument is the parent's paxId, with 0 meaning the root. The call blocks until
   * WorkDocManager's suspend createDoc returns.
   */
  public static void createDoc(long folder, String name, String text) throws InterruptedException {
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> WorkDocManager.INSTANCE.createDoc(folder, name, text, null, null, c));
  }

  @Test
  public void listsTheUsersWorksAPageAtATimeAndFindsThemByTheirText() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000101");
    // Creates 21 documents, one more than the 20 rows the first page is expected to show, so the
    // last one needs a second page; only Essay 7's text contains "river".
    for (int i = 1; i <= 21; i++) createDoc(0, "Essay " + i, i == 7 ? "A walk by the river" : "Notes");
    // A second user owns a document whose name and text both contain "river", so a single search
    // hit shows that results are limited to the signed-in user.
    Backend.signIn("13800000102");
    createDoc(0, "Someone else's river", "river");
    Backend.signIn("13800000101");

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    Backend.await(() -> works.getAdapter().getData().size() == 20);
    // The list is newest first, so the last document created, Essay 21, heads it.
    assertEquals("Essay 21", works.getAdapter().getData().get(0).getMetadata().title());
    RecyclerView list = works.requireView().findViewById(R.id.mContentList);
    // Scrolling to the last row and then past it is meant to trigger the request for the next
    // page, which brings the total to 21.
    list.scrollToPosition(19);
    list.scrollBy(0, 5000);
    Backend.await(() -> works.getAdapter().getData().size() == 21);

    EditText search = works.requireView().findViewById(R.id.mSearchEt);
    search.setText("river");
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    PaxDoc found = works.getAdapter().getData().get(0);
    assertEquals("Essay 7", found.getMetadata().title());
    // The matched text shows up as the row's description.
    assertEquals("A walk by the river", found.getMetadata().desc());
  }

  /** Taps the row at position of a list the app shows (laying the list out first). */
  public static void tap(RecyclerView list, int position, boolean longPress) {
    // Exact 1000 by 2000 specs give the list a size, so the rows near the top get view holders; a
    // position that is not laid out has no holder, and the itemView access then throws.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1000, 2000);
    View row = list.findViewHolderForAdapterPosition(position).itemView;
    if (longPress) row.performLongClick(); else row.performClick();
  }

  /** Picks the item at position of the choice sheet shown last. */
  public static void pick(int position) throws InterruptedException {
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    Dialog sheet = ShadowDialog.getLatestDialog();
    // The dialog is taken before the reset, so the next pick waits for a newly shown sheet rather
    // than this one.
    ShadowDialog.reset();
    tap(sheet.findViewById(R.id.mTypeList), position, false);
  }

  /**
   * Returns the parent of the first stored document with that name. When no document has that name
   * it returns Long.MIN_VALUE, a value that none of the waits below compare against.
   */
  static long parentOf(ApiServer server, String name) {
    for (JsonObject doc : server.storeDocs()) if (doc.get("name").getAsString().equals(name)) return doc.get("parent").getAsLong();
    return Long.MIN_VALUE;
  }

  @Test
  public void movesADocumentToAFolderAndDeletesItToTheTrashBoxThatRestoresIt() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000103");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(0, "Letters", c));
    createDoc(0, "Draft", "Dear Ann");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    RecyclerView list = works.requireView().findViewById(R.id.mContentList);
    // The draft sits at row 0 and the folder at row 1, the same order the picker test relies on.
    Backend.await(() -> works.getAdapter().getData().size() == 2);
    long letters = works.getAdapter().getData().get(1).getPaxId();

    ShadowDialog.reset();
    tap(list, 0, true);
    pick(0); // Move to
    Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("CollectionChooseFolderDialogFragment") != null);
    FolderChooseDialogFragment sheet = (FolderChooseDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CollectionChooseFolderDialogFragment");
    // The folder sheet lists only folders, so the draft itself is not offered as a destination.
    Backend.await(() -> sheet.getAdapter().getData().size() == 1); // Letters, the draft aside
    tap(sheet.getRootView().findViewById(R.id.mContentList), 0, false);
    // The back text appearing shows that the sheet has moved into Letters, so Confirm moves the
    // draft there.
    Backend.await(() -> sheet.getRootView().findViewById(R.id.mBackTv).getVisibility() == View.VISIBLE);
    sheet.getRootView().findViewById(R.id.mConfirmBtn).performClick();
    // The move must reach the server, and the root list must drop to just the folder.
    Backend.await(() -> parentOf(server, "Draft") == letters && works.getAdapter().getData().size() == 1);

    tap(list, 0, false); // into Letters
    Backend.await(() -> works.getAdapter().getData().size() == 1
        && works.getAdapter().getData().get(0).getMetadata().title().equals("Draft"));
    tap(list, 0, true);
    pick(1); // Delete
    // The delete is confirmed by the server reporting the draft's parent as -2 and by the folder's
    // list becoming empty.
    Backend.await(() -> parentOf(server, "Draft") == -2 && works.getAdapter().getData().isEmpty());

    TrashBoxActivity trash = Robolectric.buildActivity(TrashBoxActivity.class,
        new Intent(main, TrashBoxActivity.class)).setup().get();
    Backend.await(() -> trash.getAdapter() != null && trash.getAdapter().getData().size() == 1);
    RecyclerView trashList = trash.findViewById(R.id.mList);
    // Tapping a trash row opens a choice sheet; its first entry restores the document.
    tap(trashList, 0, false);
    View row = trashList.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("Draft", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
    pick(0); // Restore
    // Restoring puts the draft back in Letters, not at the root, and empties the trash list.
    Backend.await(() -> parentOf(server, "Draft") == letters && trash.getAdapter() != null && trash.getAdapter().getData().isEmpty());
  }

  @Test
  public void importsAPickedTextFileIntoMyWorks() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000104");
    // The file is written to the app's cache directory so that the picker result can point at it
    // with a file URI.
    java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "Plan.md");
    java.nio.file.Files.write(file.toPath(), "Read a book a week".getBytes("UTF-8"));
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    ShadowDialog.reset();
    works.requireView().findViewById(R.id.mCreateBtn).performClick();
    // The create button's sheet offers import at position 3; picking it starts a GET_CONTENT
    // request for a result.
    pick(3); // Import a txt / md file
    org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(main);
    Intent picker = shadow.getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    // The picker's answer is delivered by hand, with the file URI as the result data.
    shadow.receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    // The title is the file name without its extension (Plan.md gives Plan), and the description
    // is the file's text.
    assertEquals("Plan", works.getAdapter().getData().get(0).getMetadata().title());
    assertEquals("Read a book a week", works.getAdapter().getData().get(0).getMetadata().desc());
  }
}
