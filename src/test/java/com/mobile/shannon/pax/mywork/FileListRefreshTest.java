/*
 * Checks that My works' pull to refresh uploads a change saved while offline and then lists it
 * again. The setup reuses DocEditActivityTest's helpers: a document is created, edited and saved
 * with no active network, so its local copy stays dirty. The test then waits for WorkDocManager's
 * sync job to finish before restoring the network. The main screen's My works list is opened, the
 * refresh listener is called through reflection, and the test waits until the server content, the
 * row's description and the local dirty flag all reflect the sync.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.net.ConnectivityManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The file lists' refresh request (PaxFileListBaseFragment, FileListLoader): My works' pull to refresh. */
@RunWith(RobolectricTestRunner.class)
public class FileListRefreshTest {

  @Test
  public void aPullToRefreshInMyWorksSendsAChangeKeptOnTheDeviceAndListsItAgain() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800000114");
    MyWorkFragmentTest.createDoc(0, "Notebook", "Monday");
    long paxId = DocEditActivityTest.stored(server, "Notebook").get("pax_id").getAsLong();
    ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
    DocEditActivity edit = DocEditActivityTest.open(RuntimeEnvironment.getApplication(), paxId);
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(null);
    DocEditActivityTest.save(edit, "Monday\nTuesday");
    // The local lookup runs twice, once for the null check and once for the dirty flag; an
    // interrupted lookup counts as not yet true.
    Backend.await(() -> { try { return DocEditActivityTest.local(paxId) != null && DocEditActivityTest.local(paxId).isDirty(); } catch (InterruptedException e) { return false; } });
    // The save's own sync, offline, is over before the network comes back.
    Backend.await(() -> WorkDocManager.INSTANCE.getSyncJob() != null && !WorkDocManager.INSTANCE.getSyncJob().isActive());
    // The network is restored only after the offline sync job has ended, so that job cannot be the
    // one that sends the change.
    Shadows.shadowOf(connectivity).setActiveNetworkInfo(online);

    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    // Opening the list on its own has not sent the change; only the refresh below is expected to
    // do so.
    assertFalse(DocEditActivityTest.stored(server, "Notebook").get("content").getAsString().contains("Tuesday"));

    // The user pulls the list down.
    SwipeRefreshLayout swipe = works.requireView().findViewById(R.id.mSwipeRefreshLayout);
    // SwipeRefreshLayout keeps its listener in the private field mListener, so reading it by
    // reflection lets the test call the same onRefresh that a swipe gesture reaches, without
    // simulating any touch.
    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
    listener.setAccessible(true);
    ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();

    Backend.await(() -> DocEditActivityTest.stored(server, "Notebook").get("content").getAsString().contains("Tuesday"));
    // The row's description is expected to show the synced text, which means the list was fetched
    // again after the upload.
    Backend.await(() -> works.getAdapter().getData().size() == 1
        && works.getAdapter().getData().get(0).getMetadata().desc().contains("Tuesday"));
    Backend.await(() -> { try { return !DocEditActivityTest.local(paxId).isDirty(); } catch (InterruptedException e) { return false; } });
  }
}
