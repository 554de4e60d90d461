/*
 * Sets up a signed-in account with two documents and one folder, opens My works, and shows the
 * choose-work sheet over it for the Draft document, with folder_id 0. The sheet's list must hold
 * only the folder. Tapping the folder enters it, showing the back control and an empty list.
 * Confirming must move Draft into that folder, and the test server's stored parent is polled until
 * it equals the folder's id.
 */
package com.mobile.shannon.pax.mywork;

import android.os.Bundle;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.WorkDocManager;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** The choose-work sheet (nothing in the sources shows it; shown here over My works with its folder argument). */
@RunWith(RobolectricTestRunner.class)
public class WorkChooseDialogFragmentTest {

  @Test
  public void listsTheFoldersAndPutsTheWorkIntoTheOneOpened() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000113");
    // Both documents go into folder 0 with the same body, so only their names tell them apart
    // later.
    for (String name : new String[] {"Draft", "Notes"}) MyWorkFragmentTest.createDoc(0, name, "Dear Ann");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // The folder is created through WorkDocManager after the activity is set up, and runBlocking
    // waits for it to finish.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.createFolder(0, "Letters", c));
    main.getBinding().o.performClick(); // My works
    MyWorkFragment works = main.getMyWorkFragment();
    // Three entries: the two documents and the Letters folder.
    Backend.await(() -> works.getAdapter().getData().size() == 3);

    WorkChooseDialogFragment sheet = new WorkChooseDialogFragment();
    Bundle args = new Bundle();
    // Folder 0 is the one the documents and Letters were created in.
    args.putLong("folder_id", 0L);
    sheet.setArguments(args);
    // Takes Draft from My works' adapter as the sheet's current document; without a match none is
    // set.
    for (com.mobile.shannon.pax.entity.file.common.PaxDoc doc : works.getAdapter().getData())
      if (doc.getMetadata().title().equals("Draft")) sheet.setMCurrentPaxDoc(doc);
    sheet.show(main.getSupportFragmentManager(), "WorkChooseDialogFragment");
    Backend.await(() -> sheet.getAdapter().getData().size() == 1); // Letters, the draft aside
    // Keeps the folder's id to compare with Draft's parent on the server after the move.
    long letters = sheet.getAdapter().getData().get(0).getPaxId();
    RecyclerView list = sheet.getRootView().findViewById(R.id.mContentList);
    MyWorkFragmentTest.tap(list, 0, false);
    // Entering Letters shows the back control and an empty list, because nothing is in that folder
    // yet.
    Backend.await(() -> sheet.getRootView().findViewById(R.id.mBackTv).getVisibility() == View.VISIBLE
        && sheet.getAdapter().getData().isEmpty());
    sheet.getRootView().findViewById(R.id.mConfirmBtn).performClick();
    Backend.await(() -> MyWorkFragmentTest.parentOf(server, "Draft") == letters);
  }
}
