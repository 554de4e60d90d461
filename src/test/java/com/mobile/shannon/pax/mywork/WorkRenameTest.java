/*
 * Renames a work through WorkDocManager.renameDoc and checks both sides. The test server's stored
 * doc must take the new name. A device copy, saved beforehand under the local id built from the
 * server id, must take the same name and the server's usn. The callback passed to renameDoc
 * records each value it is handed, and their order is asserted.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.mobile.shannon.pax.controllers.UserSession;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** Renaming a work (WorkDocManager.renameDoc): the server takes the new name, and the work's copy on the device takes it with the server's usn. */
@RunWith(RobolectricTestRunner.class)
public class WorkRenameTest {
  @Test
  public void aRenamedWorkTakesItsNewNameOnTheServerAndOnTheDevice() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800003412");
    MyWorkFragmentTest.createDoc(0, "Draft", "Some text");
    JsonObject draft = null;
    // The server's own JsonObject for Draft is kept and read again after the rename, so the server
    // is expected to update it in place.
    for (JsonObject doc : server.storeDocs()) if (doc.get("name").getAsString().equals("Draft")) draft = doc;
    long id = draft.get("pax_id").getAsLong();
    String localId = WorkDocManager.INSTANCE.buildLocalId(id);
    String uid = String.valueOf(UserSession.INSTANCE.currentUserId());
    // A device copy keyed by buildLocalId of the server id and owned by the current user's id; the
    // rename is expected to find and update it.
    PaxLocalDoc copy = new PaxLocalDoc(localId, id, uid, 0, "Draft", null, "delta", "Some text", 1, 0, 0, 0, 0, 0, null);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.saveLocalDoc(copy, c));

    List<Object> told = new ArrayList<>();
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> WorkDocManager.INSTANCE.renameDoc(id, "Final", null, x -> { told.add(x); return Unit.INSTANCE; }, c));
    assertEquals("Final", draft.get("name").getAsString());
    long usn = draft.get("usn").getAsLong();
    // Kept on the device, the work is told its new name first, then the server's usn.
    assertEquals(Arrays.asList("Final", usn), told);
    // Reads the device copy back through the DAO by the same local id, blocking until the read
    // returns.
    PaxLocalDoc renamed = (PaxLocalDoc) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> WorkDocManager.INSTANCE.getLocalDocDao().getDoc(localId, c));
    assertEquals("Final", renamed.getName());
    assertEquals(usn, renamed.getUsn());
  }
}
