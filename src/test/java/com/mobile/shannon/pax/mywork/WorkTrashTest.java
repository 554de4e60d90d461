/*
 * Covers WorkDocManager's delete and move paths against the test server. The first test saves a
 * device copy of a work and deletes the work into the trash box. It then deletes the work for good
 * from TrashBoxActivity and expects both the server doc and the device copy to be gone. The second
 * test expects moveDocs, given id 0, to report need_sync and return null. serverDoc and deviceCopy
 * are the lookups polled inside Backend.await.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc;
import com.mobile.shannon.pax.trashbox.TrashBoxActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** The document store's moves and deletes (WorkDocManager, the first document store's bodies). */
@RunWith(RobolectricTestRunner.class)
public class WorkTrashTest {
  /**
   * Returns the first stored doc with that name, or null once the server no longer has one; the
   * final delete is detected by that null.
   */
  static JsonObject serverDoc(ApiServer server, String name) {
    for (JsonObject doc : server.storeDocs()) if (doc.get("name").getAsString().equals(name)) return doc;
    return null;
  }

  /**
   * Reads the device copy by local id and blocks until the read returns. runBlocking's checked
   * InterruptedException is rethrown as AssertionError so the helper can be called inside an await
   * lambda.
   */
  static Object deviceCopy(String localId) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.getLocalDocDao().getDoc(localId, c));
    } catch (InterruptedException e) {
      throw new AssertionError(e);
    }
  }

  @Test
  public void aWorkDeletedForGoodFromTheTrashBoxLeavesNoCopyOnTheDevice() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800003413");
    MyWorkFragmentTest.createDoc(0, "Draft", "Dear Ann");
    long id = serverDoc(server, "Draft").get("pax_id").getAsLong();
    String localId = WorkDocManager.INSTANCE.buildLocalId(id);
    PaxLocalDoc copy = new PaxLocalDoc(localId, id, String.valueOf(UserSession.INSTANCE.currentUserId()), 0, "Draft", null, "delta", "Dear Ann", 1, 0, 0, 0, 0, 0, null);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.saveLocalDoc(copy, c));
    // deleteDocs is launched on the main dispatcher without waiting for it; the await below
    // follows its effect on the server instead.
    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT,
        (scope, c) -> WorkDocManager.INSTANCE.deleteDocs(Collections.singletonList(id), "ignore_local", null, (kotlin.coroutines.Continuation) c));
    // After this first delete the doc is still on the server, and the test waits for its parent to
    // become -2.
    Backend.await(() -> serverDoc(server, "Draft").get("parent").getAsLong() == -2);

    TrashBoxActivity trash = Robolectric.buildActivity(TrashBoxActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), TrashBoxActivity.class)).setup().get();
    // The trash box's adapter is null until its list loads, so it is checked before its size.
    Backend.await(() -> trash.getAdapter() != null && trash.getAdapter().getData().size() == 1);
    MyWorkFragmentTest.tap(trash.findViewById(R.id.mList), 0, false);
    MyWorkFragmentTest.pick(1); // Delete for good
    // The server doc must be gone and the trash list empty; the adapter is checked for null again
    // because the list may be reloading.
    Backend.await(() -> serverDoc(server, "Draft") == null && trash.getAdapter() != null && trash.getAdapter().getData().isEmpty());
    // The device copy is checked in its own wait, so its removal may come after the server's.
    Backend.await(() -> deviceCopy(localId) == null);
  }

  @Test
  public void aWorkNotYetOnTheServerIsNotMoved() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800003414");
    List<String> told = new ArrayList<>();
    // For id 0, moveDocs must call the callback with need_sync and return null without moving
    // anything into folder 5.
    Object result = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.moveDocs(
        Collections.singletonList(0L), 5L, "BIZ_TYPE_WORK", why -> { told.add(why); return Unit.INSTANCE; }, null, c));
    assertNull(result);
    assertEquals(Collections.singletonList("need_sync"), told);
  }
}
