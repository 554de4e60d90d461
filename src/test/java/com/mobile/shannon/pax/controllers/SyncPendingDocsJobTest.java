/*
 * Saves one document locally and queues two sync entries, then runs syncPendingDocsJob once. One
 * entry carries that document's id and the other an id with no saved document. Afterwards the
 * server must hold a document with the same name and content, and the first entry's success
 * callback must have run exactly once. The second entry's failure callback must have received the
 * no_local_doc_hint text. The callbacks only append to lists, so the checks read what each
 * callback was given.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.mobile.shannon.pax.entity.doc.PaxLocalDoc;
import com.mobile.shannon.pax.entity.doc.SyncLocalIdEntity;
import java.util.ArrayList;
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

/** The pending local documents' sync: a document written on the device reaches the server; an entry whose document is gone is told so. */
@RunWith(RobolectricTestRunner.class)
public class SyncPendingDocsJobTest {

  @Test
  public void syncsADocumentWrittenOnTheDeviceAndTellsAnEntryWithoutOne() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000121");
    // The id local-note is what ties this document to the first sync entry below.
    PaxLocalDoc doc = new PaxLocalDoc("local-note", 0, null, 0, "Train notes", null, "delta", "Written offline", 0, 1, 1, 0, 0, 0, null);
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.saveLocalDoc(doc, c));
    List<Object> synced = new ArrayList<>();
    List<String> failures = new ArrayList<>();
    WorkDocManager.INSTANCE.getSyncEntries().add(new SyncLocalIdEntity("local-note", null, null, data -> { synced.add(data); return Unit.INSTANCE; }, null));
    // No document is saved under local-gone, so this entry is expected to end in its failure
    // callback instead of a sync.
    WorkDocManager.INSTANCE.getSyncEntries().add(new SyncLocalIdEntity("local-gone", null, null, null, message -> { failures.add(message); return Unit.INSTANCE; }));

    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> SyncPendingDocsJobKt.syncPendingDocsJob(true, c));

    boolean found = false;
    // One stored document that matches both the name and the offline text is enough; found is
    // OR-ed across all of them.
    for (JsonObject stored : server.storeDocs()) found |= stored.get("name").getAsString().equals("Train notes") && stored.get("content").getAsString().contains("Written offline");
    assertTrue(found);
    assertEquals(1, synced.size());
    assertEquals(RuntimeEnvironment.getApplication().getString(com.mobile.shannon.pax.R.string.no_local_doc_hint), failures.get(0));
  }
}
