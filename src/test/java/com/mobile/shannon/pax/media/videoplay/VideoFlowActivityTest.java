/*
 * Opens the short-video feed screen and checks that its pager's first page is the feed fragment,
 * that the magic indicator shows the tab title, that a click on the first title keeps the pager on
 * page 0, and that the back button finishes the screen.
 */
package com.mobile.shannon.pax.media.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import app.pax.client.module.media.video.douyin.DouyinFragment;
import com.mobile.shannon.pax.R;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video feed (nothing in the sources starts it): its tab titles over the pages; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class VideoFlowActivityTest {
  @Test
  public void showsTheFeedTabsAndGoesBack() {
    // The screen is built from its class with no intent extras.
    VideoFlowActivity<?> screen = Robolectric.buildActivity(VideoFlowActivity.class).setup().get();
    ViewPager pager = screen.findViewById(R.id.mViewPager);
    assertTrue(((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof DouyinFragment);
    CommonNavigator navigator = (CommonNavigator) ((MagicIndicator) screen.findViewById(R.id.mMagicIndicator)).getNavigator();
    // The common navigator's first child holds the title views.
    LinearLayout titles = (LinearLayout) navigator.getChildAt(0);
    // The view at index 1 is compared with a fixed label, while index 0 is the one clicked below.
    assertEquals("抖音", ((TextView) titles.getChildAt(1)).getText().toString());
    titles.getChildAt(0).performClick();
    assertEquals(0, pager.getCurrentItem());

    screen.findViewById(R.id.mBackBtn).performClick();
    assertTrue(screen.isFinishing());
  }
}
