/*
 * Checks the work picker. A folder and a document are created at the root, the picker lists both,
 * a second document is created inside the folder, and tapping the folder then lists only that
 * document. Receiver, registered on the default EventBus only around the final tap, captures the
 * PaxDocSelectedEvent the picker posts. The test then checks the event's document title and that
 * the picker is finishing.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** Choosing a work for the paper check: into a folder, a document picked goes back as PaxDocSelectedEvent. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkChooseActivityTest {

  /**
   * Holds the last event delivered to it. The field stays null if nothing is posted while the
   * receiver is registered.
   */
  public static class Receiver {
    public PaxDocSelectedEvent event;

    @Subscribe
    public void onSelected(PaxDocSelectedEvent e) {
      event = e;
    }
  }

  @Test
  public void opensAFolderAndSendsThePickedDocumentBack() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000112");
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(0, "Letters", c));
    MyWorkFragmentTest.createDoc(0, "Essay", "Notes");
    MyWorkChooseActivity choose = Robolectric.buildActivity(MyWorkChooseActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyWorkChooseActivity.class)).setup().get();
    // The root list holds the document and the folder, with the folder expected at index 1; its
    // paxId becomes the parent of the next document.
    Backend.await(() -> choose.getAdapter().getData().size() == 2);
    long letters = choose.getAdapter().getData().get(1).getPaxId();
    // This document is created after the root list has loaded, so it only shows up once the folder
    // is opened.
    MyWorkFragmentTest.createDoc(letters, "Draft", "Dear Ann");

    RecyclerView list = choose.findViewById(R.id.mContentList);
    MyWorkFragmentTest.tap(list, 1, false); // into Letters
    Backend.await(() -> choose.getAdapter().getData().size() == 1
        && choose.getAdapter().getData().get(0).getMetadata().title().equals("Draft"));
    Receiver receiver = new Receiver();
    // The receiver is registered for just the tap, so the event must be delivered during
    // performClick for it to be caught.
    EventBus.getDefault().register(receiver);
    MyWorkFragmentTest.tap(list, 0, false);
    EventBus.getDefault().unregister(receiver);
    assertEquals("Draft", receiver.event.getPaxDoc().getMetadata().title());
    assertTrue(choose.isFinishing());
  }
}
