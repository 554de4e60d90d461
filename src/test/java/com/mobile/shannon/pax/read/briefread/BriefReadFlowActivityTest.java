/*
 * Seeds the test server with twelve briefs, b0 to b11, and opens the brief flow at b3. It checks
 * that the pager first holds ten items and that b3 leads them. Moving to the last of those ten
 * brings the count to twelve, with Title 11 last. Finally it checks that the flow request reached
 * the server.
 */
package com.mobile.shannon.pax.read.briefread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.mobile.shannon.pax.entity.read.BriefDetail;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * The brief flow, opened at one brief, shows the server's first page of the flow
 * (GET discover/mobile_stream) starting with that brief; paging to its last item brings the next
 * page's items after it.
 */
@RunWith(RobolectricTestRunner.class)
public class BriefReadFlowActivityTest {

  @Test
  public void showsTheServersFlowAndLoadsMoreAtItsEnd() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    // Brief i gets id b<i>, Title i, Content i and Author i, so brief b3 has Content 3 and brief
    // b11 has Title 11.
    for (int i = 0; i < 12; i++) server.addBrief("brief", "b" + i, "Title " + i, "Content " + i, "Author " + i);
    Backend.signIn("13800000071");

    Intent intent = new Intent(app, BriefReadFlowActivity.class).putExtra("bookId", "b3").putExtra("fileType", "brief");
    BriefReadFlowActivity activity = Robolectric.buildActivity(BriefReadFlowActivity.class, intent).setup().get();
    // The adapter is null until the first page arrives, so it is checked before its ten items are
    // counted.
    Backend.await(() -> activity.getPagerAdapter() != null && activity.getPagerAdapter().getItemCount() == 10);
    BriefDetail first = activity.getPagerAdapter().getData().get(0);
    assertEquals("b3", first.getId());
    assertEquals("Content 3", first.getContent());

    // Item 9 is the last of the first ten; passing false jumps there without smooth scrolling.
    activity.binding().mViewPager.setCurrentItem(9, false);
    Backend.await(() -> activity.getPagerAdapter().getItemCount() == 12);
    assertEquals("Title 11", activity.getPagerAdapter().getData().get(11).getTitle());
    // The request log is the failure message, so a failed check shows every call the server got.
    assertTrue(server.requests().toString(), server.requests().contains("GET /api/discover/mobile_stream"));
  }
}
