/*
 * Covers SystemNotificationActivity with two seeded notices. The first test opens it from the main
 * screen's mNotificationLayout and judges read state by the title's text colour. It taps the first
 * notice and expects both a local recolour and a PUT /api/notice/readv2 request. It then rebuilds
 * the screen twice to see the read state come back from the server, the second time after
 * read-all. The second test taps the first notice to open its link in PaxBizWebViewActivity,
 * deletes the other, and checks the deletion through a DELETE request and a fresh screen.
 */
package com.mobile.shannon.pax.user.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.Collections;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.web.PaxBizWebViewActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** The system notices, reached from the slide menu, and their read state. */
@RunWith(RobolectricTestRunner.class)
public class SystemNotificationActivityTest {
  @Test
  public void theSlideMenuOpensTheNoticesAndAnOpenedOneStaysRead() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001121");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    main.findViewById(R.id.mNotificationLayout).performClick();
    SystemNotificationActivity notices = Robolectric.buildActivity(SystemNotificationActivity.class,
        Backend.nextStarted(main, SystemNotificationActivity.class)).setup().get();
    RecyclerView list = notices.findViewById(R.id.mRecyclerView);
    Backend.await(() -> titles(list) == 2);
    // Read state is compared as the resolved colour values of the two notification colour
    // resources.
    int unread = notices.getColor(R.color.notification_unread), read = notices.getColor(R.color.notification_read);
    assertEquals(unread, title(list, 0).getCurrentTextColor());
    // Counting readv2 requests before each tap lets the await require a new one, whatever requests
    // the screen made on opening.
    int marked = Collections.frequency(server.requests(), "PUT /api/notice/readv2");
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The tap must recolour the first title while both rows stay listed.
    Backend.await(() -> titles(list) == 2 && title(list, 0).getCurrentTextColor() == read);
    Backend.await(() -> Collections.frequency(server.requests(), "PUT /api/notice/readv2") > marked);

    // Opened again, the list comes from the server: the first notice is read, the second not.
    SystemNotificationActivity again = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
    RecyclerView list2 = again.findViewById(R.id.mRecyclerView);
    Backend.await(() -> titles(list2) == 2);
    // Only the first notice was marked, so the rebuilt list must show it read and the second still
    // unread.
    assertEquals(read, title(list2, 0).getCurrentTextColor());
    assertEquals(unread, title(list2, 1).getCurrentTextColor());

    int markedOne = Collections.frequency(server.requests(), "PUT /api/notice/readv2");
    // Read all must send another readv2 request; the third screen must then show the second notice
    // read too.
    again.findViewById(R.id.mReadAllBtn).performClick();
    Backend.await(() -> Collections.frequency(server.requests(), "PUT /api/notice/readv2") > markedOne);
    SystemNotificationActivity third = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
    RecyclerView list3 = third.findViewById(R.id.mRecyclerView);
    Backend.await(() -> titles(list3) == 2 && title(list3, 1).getCurrentTextColor() == read);
  }

  @Test
  public void aTappedNoticeOpensItsLinkAndADeletedOneLeavesTheList() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001122");
    SystemNotificationActivity notices = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
    RecyclerView list = notices.findViewById(R.id.mRecyclerView);
    Backend.await(() -> titles(list) == 2);
    // Newest first: the second seed notice, with its link, comes first.
    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    // The link and title travel to the web screen as the WEB_VIEW_URL and WEB_TITLE extras.
    Intent web = Backend.nextStarted(notices, PaxBizWebViewActivity.class);
    assertEquals("https://www.app.example/html/news.html", web.getStringExtra("WEB_VIEW_URL"));
    assertEquals("New books on the shelf", web.getStringExtra("WEB_TITLE"));

    // The delete button of the row at position 1 is tapped, so only the linked notice remains, at
    // position 0.
    list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mDeleteTv).performClick();
    Backend.await(() -> titles(list) == 1);
    assertEquals("New books on the shelf", title(list, 0).getText().toString());
    assertTrue(server.requests().contains("DELETE /api/notice/remove"));
    SystemNotificationActivity again = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
    RecyclerView list2 = again.findViewById(R.id.mRecyclerView);
    Backend.await(() -> titles(list2) == 1);
  }

  /**
   * Lays out 2000 pixels tall and returns the number of rows created. The count is used both in
   * waits and to make view holders available to title.
   */
  private static int titles(RecyclerView list) {
    list.measure(0, 0);
    list.layout(0, 0, 1080, 2000);
    return list.getChildCount();
  }

  /**
   * findViewHolderForAdapterPosition returns null for a position that is not laid out, so callers
   * run titles first.
   */
  private static TextView title(RecyclerView list, int position) {
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.mTitleTv);
  }
}
