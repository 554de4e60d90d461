package com.mobile.shannon.pax.discover;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * The discover tags as AppStartupCoroutine reads them at start (through getTagList): with no order
 * saved, the server's list (discover/samples/tags), which is then kept in pax_biz and not asked again.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTagControllerTest {
  private static long tagRequests(ApiServer server) {
    return server.requests().stream().filter("GET /api/discover/samples/tags"::equals).count();
  }

  @Test
  public void theTagListIsTheServersKeptInPrefs() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    // The tags of stubs/server's seed (seed/discover.json).
    // The Application's start read the tags before the test pointed the app at stubs/server.
    app.getSharedPreferences("pax_biz", 0).edit().remove("SAMPLE_DISCOVER_TAG").commit();

    long before = tagRequests(server);
    assertEquals(Arrays.asList("热门", "CET-4", "文学", "问答", "想法"), Arrays.asList(SampleDiscoverTagKt.getSAMPLE_DISCOVER_TAG().keySet().toArray()));
    assertEquals("热门|CET-4|文学|问答|想法", app.getSharedPreferences("pax_biz", 0).getString("SAMPLE_DISCOVER_TAG", null));
    assertEquals(before + 1, tagRequests(server));

    assertEquals(Arrays.asList("热门", "CET-4", "文学", "问答", "想法"), Arrays.asList(SampleDiscoverTagKt.getSAMPLE_DISCOVER_TAG().keySet().toArray()));
    assertEquals(before + 1, tagRequests(server));
  }
}
