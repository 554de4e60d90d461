/*
 * Checks the link import on the Me page against the test backend: a blank link is refused with a
 * toast and nothing is stored, while a real link becomes one stored document that the collection
 * screen lists. The Me page fragment is found through the child fragment manager of the main
 * fragment at myMainIndex. Its list is laid out with laidOut so that the link button has a view.
 * typeLink then opens the input dialog, fills it and confirms.
 */
package com.mobile.shannon.pax.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.google.gson.JsonObject;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.my.MyFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/** The Me page's link button keeps a web page in the collection (CollectionTextHandler); an empty link is refused. */
@RunWith(RobolectricTestRunner.class)
public class CollectionTextHandlerTest {

  @Test
  public void aLinkTypedOnTheMePageIsKeptInTheCollection() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000131");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().m.performClick();
    MyFragment page = (MyFragment) main.getFragments().get(main.myMainIndex()).getChildFragmentManager()
        .findFragmentById(R.id.mMyFragmentContainer);
    RecyclerView list = page.getBinding().recyclerView;
    Backend.await(() -> laidOut(list).findViewById(R.id.mImportUrlBtn) != null);
    // Counts are taken relative to this value because the backend may already hold documents.
    int before = server.storeDocs().size();

    // Two spaces count as empty, so the link is trimmed before it is checked.
    typeLink(list, "  ");
    Backend.await(() -> ShadowToast.showedToast(main.getString(R.string.link_must_not_empty)));
    // settle lets pending work finish, so the unchanged count is not read before any upload could
    // have happened.
    Backend.settle();
    assertEquals(before, server.storeDocs().size());

    typeLink(list, "https://example.org/news/today/");
    Backend.await(() -> server.storeDocs().size() == before + 1);
    // The new document is appended, so it sits at index before.
    JsonObject page1 = server.storeDocs().get(before);
    assertEquals(-1L, page1.get("parent").getAsLong());
    assertEquals("example.org/news/today", page1.get("name").getAsString());

    MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class,
        new Intent(main, MyCollectionActivity.class)).setup().get();
    Backend.await(() -> MyCollectionActivityTest.rows(collection.fragment).size() == 1);
    assertEquals("example.org/news/today", MyCollectionActivityTest.rows(collection.fragment).get(0).getMetadata().title());
    // showedToast looks at every toast shown so far, so the success toast from the import is still
    // found here.
    assertTrue(ShadowToast.showedToast(main.getString(R.string.import_success)));
  }

  /**
   * Resets the dialog shadow so that the await only sees the dialog opened by this click.
   */
  private static MaterialDialog typeLink(RecyclerView list, String link) throws InterruptedException {
    ShadowDialog.reset();
    laidOut(list).findViewById(R.id.mImportUrlBtn).performClick();
    Backend.await(() -> ShadowDialog.getLatestDialog() != null);
    MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
    DialogInputExtKt.getInputField(dialog).setText(link);
    DialogActionExtKt.getActionButton(dialog, WhichButton.POSITIVE).performClick();
    return dialog;
  }

  /**
   * The tall 4000-pixel height gives the import button a laid-out view even when it sits far down
   * the list.
   */
  private static RecyclerView laidOut(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 4000);
    return list;
  }
}
