package com.mobile.shannon.pax.read.newsread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.entity.file.common.Blog;
import com.mobile.shannon.pax.read.ReadHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/** A blog opened through ReadHelper shows the server's article (GET discover/read), paragraph by paragraph. */
@RunWith(RobolectricTestRunner.class)
public class NewsReadActivityTest {

  @Test
  public void aBlogOpensInTheArticleReaderWithTheServersText() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001201");

    FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReadHelper.INSTANCE.openReadableFile(list, new Blog("blog-1", "Why We Read Slowly"));
    Intent intent = Backend.nextStarted(list, NewsReadActivity.class);
    NewsReadActivity reader = Robolectric.buildActivity(NewsReadActivity.class, intent).setup().get();

    Backend.await(() -> reader.getParagraphs().size() == 3);
    String text = reader.getBinding().textView.getText().toString();
    assertTrue(text, text.startsWith("Reading slowly is not a failure of speed."));
    assertTrue(text, text.endsWith("come back to them later."));
    assertEquals("Why We Read Slowly", reader.getBinding().titleView.getText().toString());
    assertTrue(server.requests().contains("GET /api/discover/read"));
  }
}
