/*
 * Checks that a cached audio file listed by BookListenCacheActivity is removed from disk and from
 * the list's adapter after it is tapped and the dialog's positive button is pressed. The file is
 * written into AudioCacheManager's cache directory before the activity is built, so the list the
 * activity shows holds that one file.
 */
package com.mobile.shannon.pax.discover.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.controllers.AudioCacheManager;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The cached audio, as the advanced settings open it: a file tapped is deleted once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class BookListenCacheActivityTest {
  @Test
  public void aCachedFileIsDeletedOnceConfirmed() throws Exception {
    // The file has to exist before setup(), because the row count is checked right after setup()
    // with no wait. mkdirs covers a sandbox where the cache directory does not exist yet.
    File dir = new File(AudioCacheManager.INSTANCE.cacheDir());
    dir.mkdirs();
    File audio = new File(dir, "b1_0.mp3");
    // 2048 zero bytes give the file a non-zero size; its content is never read by the test.
    java.nio.file.Files.write(audio.toPath(), new byte[2048]);
    BookListenCacheActivity cache = Robolectric.buildActivity(BookListenCacheActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), BookListenCacheActivity.class)).setup().get();
    RecyclerView list = cache.getBinding().mContentList;
    // Measuring and laying out the RecyclerView by hand makes it bind its rows, so getChildCount
    // can be checked. One row means exactly the one cached file.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1000);
    assertEquals(1, list.getChildCount());

    list.getChildAt(0).performClick();
    // The tap opens a MaterialDialog, and its positive button is the confirmation. After it, both
    // the file and the adapter entry are gone.
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    assertFalse(audio.exists());
    assertEquals(0, cache.getCacheAdapter().getData().size());
  }
}
