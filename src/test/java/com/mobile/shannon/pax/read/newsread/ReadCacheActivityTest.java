/*
 * Checks the cache of read articles end to end. Opening a blog through ReadHelper stores it in the
 * app's Room database. The advanced settings' cache choice starts ReadCacheActivity, which lists
 * the article, and a row click confirmed in the dialog removes it. kept counts rows directly in
 * read_response_table, so the test checks storage itself and not only the list.
 */
package com.mobile.shannon.pax.read.newsread;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.mobile.shannon.pax.database.PaxRoomDatabase;
import com.mobile.shannon.pax.entity.file.common.Blog;
import com.mobile.shannon.pax.read.ReadHelper;
import com.mobile.shannon.pax.user.setting.AdvancedSettingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/**
 * An article read is kept on the device (read_response_table of the app's database): the advanced
 * settings' cached reading lists it, and a tap deletes it once confirmed.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadCacheActivityTest {
  /**
   * Counts the rows for localId through a bound parameter, closing the cursor through
   * try-with-resources: 1 means stored, 0 means deleted.
   */
  private static int kept(String localId) {
    try (Cursor rows = PaxRoomDatabase.getInstance().getOpenHelper().getReadableDatabase()
        .query("SELECT localId FROM read_response_table WHERE localId = ?", new Object[] {localId})) {
      return rows.getCount();
    }
  }

  @Test
  public void anArticleReadIsListedAndDeletedFromTheCache() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001211");
    FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReadHelper.INSTANCE.openReadableFile(home, new Blog("blog-1", "Why We Read Slowly"));
    // Only setup is needed: the reader stores the article as it loads, which the await below polls
    // for.
    Robolectric.buildActivity(NewsReadActivity.class, Backend.nextStarted(home, NewsReadActivity.class)).setup();
    Backend.await(() -> kept("blog-1") == 1);

    AdvancedSettingActivity advanced = Robolectric.buildActivity(AdvancedSettingActivity.class).setup().get();
    // onCachePicked(4) must start ReadCacheActivity, which nextStarted checks next.
    advanced.onCachePicked(4);
    Intent open = Backend.nextStarted(advanced, ReadCacheActivity.class);
    ReadCacheActivity cache = Robolectric.buildActivity(ReadCacheActivity.class, open).setup().get();
    RecyclerView list = cache.getBinding().mContentList;
    Backend.await(() -> cache.getAdapter().getData().size() == 1);
    assertEquals("Why We Read Slowly", cache.getAdapter().getData().get(0).getLocalName());
    // Robolectric lays out nothing by itself, so the list is measured and laid out by hand to give
    // it a child row to click.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1000);

    list.getChildAt(0).performClick();
    // The delete is confirmed through the MaterialDialog's positive action button.
    DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), WhichButton.POSITIVE).performClick();
    Backend.await(() -> cache.getAdapter().getData().isEmpty());
    assertEquals(0, kept("blog-1"));
  }
}
