/*
 * Opens the X5 viewer activity twice with isOpenFile set. The first run passes a file that exists
 * and checks that a TbsReaderView is added to the root layout with no toast shown. The second run
 * passes a path that was never written and checks for the toast the activity shows when a file is
 * missing.
 */
package com.mobile.shannon.pax.read.tbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.RelativeLayout;
import com.mobile.shannon.pax.R;
import com.tencent.smtt.sdk.TbsReaderView;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The X5 file viewer (nothing in the sources starts it; its intent: url, isOpenFile): a file is
 * opened in TBS's reader view over the web view, and a missing one is told.
 */
@RunWith(RobolectricTestRunner.class)
public class TBSX5WebViewActivityTest {

  @Test
  public void aFileOpensInTheReaderViewAndAMissingOneIsTold() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    File file = new File(app.getFilesDir(), "notes.pdf");
    // A few PDF header bytes are enough to make the file exist on disk.
    Files.write(file.toPath(), "%PDF-1.4".getBytes());

    TBSX5WebViewActivity viewer = Robolectric.buildActivity(TBSX5WebViewActivity.class,
        new Intent(app, TBSX5WebViewActivity.class).putExtra("url", file.getPath()).putExtra("isOpenFile", true)).setup().get();
    RelativeLayout root = viewer.findViewById(R.id.rlRoot);
    // The root holds two children: the reader view sits at index 1, after the layout's own child.
    assertEquals(2, root.getChildCount());
    assertTrue(root.getChildAt(1) instanceof TbsReaderView);
    // Without this check, the toast asserted for the missing file could have come from the first
    // run.
    assertEquals(null, ShadowToast.getTextOfLatestToast());

    // The second activity is only set up and never kept, because only its toast is checked.
    Robolectric.buildActivity(TBSX5WebViewActivity.class, new Intent(app, TBSX5WebViewActivity.class)
        .putExtra("url", new File(app.getFilesDir(), "gone.pdf").getPath()).putExtra("isOpenFile", true)).setup();
    // Matches the exact toast text the activity shows when the file is missing.
    assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
  }
}
