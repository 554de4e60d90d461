/*
 * Opens an image file through ReadHelper from a plain FragmentActivity and checks the photo viewer
 * that it starts. The started intent is used to build the viewer, whose root view is a ViewPager.
 * The test waits for one page and reads the image path from that page's fragment. A click on the
 * page must finish the viewer.
 */
package com.mobile.shannon.pax.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import com.mobile.shannon.pax.entity.file.common.ImageFile;
import com.mobile.shannon.pax.read.ReadHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** An image opened through ReadHelper (as lists do) shows in the full-screen photo viewer; a tap on it closes the viewer. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {
  @Test
  public void anImageOpensInTheViewerAndATapClosesIt() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReadHelper.INSTANCE.openReadableFile(from, new ImageFile("i1", "The River", "https://media.example/river.png"));
    PhotoBrowseActivity viewer = Robolectric.buildActivity(PhotoBrowseActivity.class,
        Backend.nextStarted(from, PhotoBrowseActivity.class)).setup().get();
    ViewPager pager = (ViewPager) viewer.getViewBinding().getRoot();
    // Pages are added after setup, so the test waits for the single page before reading fragment
    // 0.
    Backend.await(() -> pager.getChildCount() == 1);
    PhotoBrowseFragment page = (PhotoBrowseFragment) viewer.getSupportFragmentManager().getFragments().get(0);
    assertEquals("https://media.example/river.png", page.getPhotoInfo().getPath());

    pager.getChildAt(0).performClick();
    assertTrue(viewer.isFinishing());
  }
}
