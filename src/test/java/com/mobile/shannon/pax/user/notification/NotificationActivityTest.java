/*
 * Checks the older NotificationActivity against the test server. The signed-in user's list is
 * awaited until two rows show. Their titles are sorted before comparing, because the row order is
 * not asserted, and must match the two seed titles. Deleting the first row must send exactly one
 * DELETE /api/notice/remove request and drop the row. A new screen must then list only the other
 * title, which shows the deletion held on the server.
 */
package com.mobile.shannon.pax.user.notification;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** The older notice list, as the older feed screen's bell opens it: the user's notices, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
  @Test
  public void theNoticesShowAndADeletedOneIsGoneOnTheServer() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000322");
    NotificationActivity notices = Robolectric.buildActivity(NotificationActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
    RecyclerView list = notices.findViewById(R.id.mContentList);
    Backend.await(() -> rows(list) == 2);
    String first = ((TextView) list.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString();
    String second = ((TextView) list.getChildAt(1).findViewById(R.id.mTitleTv)).getText().toString();
    java.util.List<String> titles = java.util.Arrays.asList(first, second);
    // Arrays.asList gives a fixed-size list, but sorting works on it in place.
    Collections.sort(titles);
    assertEquals(java.util.Arrays.asList("New books on the shelf", "Welcome to Pitaya"), titles);

    list.getChildAt(0).findViewById(R.id.mDeleteTv).performClick();
    // The request count and the row count are polled together, since the delete reaches the server
    // and the list asynchronously.
    Backend.await(() -> Collections.frequency(server.requests(), "DELETE /api/notice/remove") == 1 && rows(list) == 1);
    NotificationActivity again = Robolectric.buildActivity(NotificationActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), NotificationActivity.class)).setup().get();
    RecyclerView list2 = again.findViewById(R.id.mContentList);
    Backend.await(() -> rows(list2) == 1);
    // The surviving title must be the one that was second, whichever seed title that was.
    assertEquals(second, ((TextView) list2.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
  }

  /**
   * Lays out 2000 pixels tall so both seed rows can be created, then returns the row count.
   */
  private static int rows(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    return list.getChildCount();
  }
}
