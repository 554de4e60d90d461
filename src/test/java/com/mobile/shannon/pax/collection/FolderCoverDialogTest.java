/*
 * Walks through folder creation from My works' create menu with a custom cover on the test
 * backend. The test picks New folder from the menu and waits for the cover dialog. It then feeds a
 * picture file straight into the app's picker callback and waits until the covers adapter selects
 * the uploaded cover. After confirming, it polls the stored documents until the new folder's
 * cover_id matches that selection.
 */
package com.mobile.shannon.pax.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.appfunc.AppUtils;
import com.mobile.shannon.pax.mywork.MyWorkFragment;
import com.mobile.shannon.pax.mywork.MyWorkFragmentTest;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;

/** The folder-cover dialog (job 48) from My works' create menu: a custom cover uploaded, picked, and the new folder made with it. */
@RunWith(RobolectricTestRunner.class)
public class FolderCoverDialogTest {

  @Test
  public void makesAFolderWithAnUploadedCover() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    // Granting the image-reading permission up front keeps the custom cover step from stopping at
    // a permission check.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    Backend.signIn("13800000148");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.getBinding().o.performClick();
    MyWorkFragment works = main.getMyWorkFragment();
    works.requireView().findViewById(R.id.mCreateBtn).performClick();
    MyWorkFragmentTest.pick(1); // New folder
    Backend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.mCoverRv) != null);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(main.getString(R.string.my_work_collection), ((TextView) dialog.findViewById(R.id.mFolderNameTv)).getText().toString());
    // The delete-cover button stays hidden until a custom cover exists, and it shows after the
    // upload.
    assertEquals(View.GONE, dialog.findViewById(R.id.mDeleteCoverBtn).getVisibility());

    dialog.findViewById(R.id.mSelectCustomCoverBtn).performClick();
    File picture = new File(main.getCacheDir(), "beach.png");
    // Only a few leading bytes are written; the flow needs a file on disk, not a decodable image.
    Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
    // The picker callback is called directly with the path, in place of a real system picker.
    AppUtils.pickerCallback.invoke(picture.getPath());
    FolderCoversAdapter covers = (FolderCoversAdapter) ((RecyclerView) dialog.findViewById(R.id.mCoverRv)).getAdapter();
    // The test waits for the selected cover id to rise above 1000 after the upload.
    Backend.await(() -> covers.getSelectedId() > 1000);
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.mDeleteCoverBtn).getVisibility());
    assertTrue(picture.exists()); // the picked picture stays; its uploaded copy is gone

    dialog.findViewById(R.id.mConfirmBtn).performClick();
    // Polls until the folder carrying the default name has a cover_id equal to the adapter's
    // selected id.
    Backend.await(() -> folderCover(server, main.getString(R.string.my_work_collection)) == covers.getSelectedId());
  }

  /**
   * Returns the cover_id of the first stored document with this name that has one, or -1 if there
   * is none yet, so callers can keep polling until the folder is saved.
   */
  static long folderCover(ApiServer server, String name) {
    for (JsonObject doc : server.storeDocs()) {
      if (doc.get("name").getAsString().equals(name) && doc.has("cover_id")) return doc.get("cover_id").getAsLong();
    }
    return -1;
  }
}
