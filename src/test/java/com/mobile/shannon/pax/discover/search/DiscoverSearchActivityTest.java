/*
 * Checks the path from the Discover tab to DiscoverSearchActivity and the search request count on
 * the test server. The recommend list is passed in the starting intent; a blank text shows a toast
 * and sends nothing; a real search sends exactly one request. searches counts matching request
 * lines before and after each step.
 */
package com.mobile.shannon.pax.discover.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.discover.DiscoverMainFragment;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * The Discover tab's search entry opens the search with the server's recommended searches; a
 * search (discover/search/all) lists what the seeded content holds of the words, and an empty text
 * is refused before any request.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverSearchActivityTest {
  /**
   * Counts the server's recorded requests that equal this method and path, so the test can tell
   * whether a search reached the server.
   */
  private static long searches(ApiServer server) {
    return server.requests().stream().filter("GET /api/discover/search/all"::equals).count();
  }

  @Test
  public void aSearchFindsASeededItemAndAnEmptyTextIsRefused() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000083");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    DiscoverMainFragment discover = main.getDiscoverFragment();
    // The search entry hands on the recommend list, so the list must have arrived before the tap.
    Backend.await(() -> !discover.getRecommendList().isEmpty());
    discover.requireView().findViewById(R.id.mSearchLayout).performClick();
    Intent started = Backend.nextStarted(main, DiscoverSearchActivity.class);
    // Both seeded recommendations travel under recommend_list, in this order.
    assertEquals(Arrays.asList("Pride and Prejudice", "The Road Not Taken"), started.getStringArrayListExtra("recommend_list"));

    DiscoverSearchActivity search = Robolectric.buildActivity(DiscoverSearchActivity.class, started).setup().get();
    long before = searches(server);
    // Text of spaces only counts as empty: a toast shows, and the request count stays the same.
    search.getSearchEdit().setText("  ");
    search.findViewById(R.id.mSearchBtn).performClick();
    Backend.await(() -> ShadowToast.showedToast(search.getString(R.string.search_keyword_empty)));
    assertEquals(before, searches(server));

    // Upper-case ROAD still finds "The Road Not Taken", so the match ignores case. The count rises
    // by exactly one.
    search.getSearchEdit().setText("ROAD");
    search.findViewById(R.id.mSearchBtn).performClick();
    RecyclerView results = search.findViewById(R.id.mContentList);
    Backend.await(() -> results.getChildCount() == 1);
    assertEquals("The Road Not Taken", ((TextView) results.getChildAt(0).findViewById(R.id.mTitleTv)).getText().toString());
    assertEquals(before + 1, searches(server));
  }
}
