/*
 * Checks that locking a work through WorkDocManager.updateLock shows on the writer home at once.
 * The row for the locked work in the recent works must open a dialog instead of starting an
 * activity. The test first loads My works' first page with getFolderFiles. It then hosts
 * WriterHomeFragment in a bare FragmentActivity, locks the work and clicks its row. rowOf walks
 * the window's view tree to find that row by its title.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.aigc.AIGenerateActivityTest;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import com.mobile.shannon.pax.home.writer.WriterHomeFragment;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/** Locking a work (LockPaxDoc) marks it in the cached works at once: the writer home's recent works then ask for its password. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class WorkLockTest {
  /** The innermost list row showing title. */
  private static View rowOf(View view, String title) {
    // Searches children before the view itself, so the deepest matching row is returned before any
    // container that also holds the title.
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        View found = rowOf(((ViewGroup) view).getChildAt(i), title);
        if (found != null) return found;
      }
    }
    // A view counts as a row only when its parent is a RecyclerView and the texts gathered under
    // it include title; otherwise null goes back up the search.
    return view.getParent() instanceof RecyclerView && AIGenerateActivityTest.texts(view).contains(title) ? view : null;
  }

  @Test
  public void aLockedWorkAsksForItsPasswordInTheRecentWorks() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800003411");
    MyWorkFragmentTest.createDoc(0, "Diary", "My days");
    // Stays 0 if no stored doc is named Diary. The value is then copied into a final local so the
    // lambda below can capture it.
    long diary = 0;
    for (JsonObject doc : server.storeDocs()) if (doc.get("name").getAsString().equals("Diary")) diary = doc.get("pax_id").getAsLong();
    long lockId = diary;
    // My works' first page is what the writer home shows as the recent works.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> WorkDocManager.INSTANCE.getFolderFiles(0L, null, null, null, 0, 20, null, null, null, c));
    // visible() attaches the activity's window so the fragment's views are laid out and can be
    // clicked.
    FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WriterHomeFragment()).commitNow();
    // Lets the home's loads finish before the lock changes, so the row exists before the lock is
    // set.
    Backend.settle();

    // Sets the lock through the manager only. The row's behaviour must change from the cached
    // works without the home reloading.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.updateLock(lockId, true, null, null, c));
    Backend.settle();
    AIGenerateActivityTest.texts(host.getWindow().getDecorView());
    View row = rowOf(host.getWindow().getDecorView(), "Diary");
    row.performClick();
    // The click must show a dialog and start no activity, so the locked work is not opened
    // directly.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    assertNull(shadowOf(host).getNextStartedActivity());
  }
}
