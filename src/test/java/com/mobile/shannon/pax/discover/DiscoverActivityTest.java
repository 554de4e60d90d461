package com.mobile.shannon.pax.discover;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem;
import com.mobile.shannon.pax.user.notification.NotificationActivity;
import com.mobile.shannon.pax.util.LanguageUtils;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * The older feed screen (nothing in the sources starts it): the server's whole feed
 * (discover/mobile_index) 20 a page, with the my-works row put in second; its bell opens the notices;
 * a rank node shows its lists (DiscoverRankPagerAdapter).
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverActivityTest {
  @Test
  public void theFeedShowsTheServersItemsAndTheBellOpensTheNotices() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000321");
    DiscoverActivity discover = Robolectric.buildActivity(DiscoverActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), DiscoverActivity.class)).setup().resume().get();
    RecyclerView list = discover.findViewById(R.id.mContentList);
    // The seed's twelve items and the placeholder; the next page comes empty and ends the list.
    Backend.await(() -> list.getAdapter() instanceof DiscoverMultipleItemAdapter
        && ((DiscoverMultipleItemAdapter) list.getAdapter()).getData().size() == 13);
    List<DiscoverItem> rows = ((DiscoverMultipleItemAdapter) list.getAdapter()).getData();
    assertEquals("my_works", rows.get(1).getType());
    list.scrollToPosition(4);
    Backend.await(() -> list.findViewHolderForAdapterPosition(4) != null);
    // The title in the app's language (Chinese unless the user chose English).
    assertEquals("zh".equals(LanguageUtils.INSTANCE.getLanguage()) ? "傲慢与偏见" : "Pride and Prejudice",
        ((TextView) list.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.mTitleTv)).getText().toString());

    discover.findViewById(R.id.mNotificationBtn).performClick();
    Backend.nextStarted(discover, NotificationActivity.class);

    // The rank node (the last): its lists side by side; "check all" opens a whole set.
    list.scrollToPosition(12);
    Backend.await(() -> list.findViewHolderForAdapterPosition(12) != null);
    RecyclerView ranks = list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.mList);
    Backend.await(() -> ranks.getChildCount() > 0);
    assertEquals("Most read", ((TextView) ranks.getChildAt(0).findViewById(R.id.mTopTitleTv)).getText().toString());
    ranks.getChildAt(0).findViewById(R.id.mCheckAllTv).performClick();
    Intent set = Backend.nextStarted(discover, DiscoverCustomContentActivity.class);
    assertEquals(1, set.getIntExtra("set_id", -1));
    DiscoverCustomContentActivity all = Robolectric.buildActivity(DiscoverCustomContentActivity.class, set).setup().get();
    RecyclerView items = all.findViewById(R.id.mList);
    Backend.await(() -> items.getAdapter().getItemCount() == 4);
  }
}
