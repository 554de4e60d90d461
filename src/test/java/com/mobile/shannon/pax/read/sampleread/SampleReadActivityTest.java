package com.mobile.shannon.pax.read.sampleread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import com.google.gson.JsonObject;
import com.mobile.shannon.pax.write.WritingWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;
import testsupport.Backend;

/**
 * The sample reader shows a sample of the server (GET discover/pc_read); applying it makes a new
 * document of it in the folder the work list names (POST store/applySampleToDoc) and opens that
 * document in the writing page.
 */
@RunWith(RobolectricTestRunner.class)
public class SampleReadActivityTest {

  @Test
  public void showsASampleAndOpensItAppliedInTheWritingPage() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    server.addSample("sample", "s1", "A letter", "Dear Tom,", "<p>Thank you for the book.</p>", "Yours, Li");
    Backend.signIn("13800000071");

    Intent intent = new Intent(app, SampleReadActivity.class).putExtra("READ_TYPE", "sample")
        .putExtra("READ_ID", "s1").putExtra("READ_TITLE", "A letter");
    SampleReadActivity activity = Robolectric.buildActivity(SampleReadActivity.class, intent).setup().get();
    Backend.await(() -> activity.getBinding().mContentTv.getText().toString().contains("Thank you"));
    assertEquals("A letter", activity.getBinding().mTitleTv.getText().toString());
    assertEquals(View.VISIBLE, activity.getBinding().mHeaderTv.getVisibility());

    // The work list answers the apply button's query with its current folder, 77.
    new SampleReadResponseHandler(activity, 0).invoke(77L);
    Intent started = Backend.nextStarted(activity, WritingWebActivity.class);
    // The sandbox's server keeps the documents of the tests before: the newest is this one.
    java.util.List<JsonObject> docs = server.storeDocs();
    JsonObject doc = docs.get(docs.size() - 1);
    assertEquals(77, doc.get("parent").getAsLong());
    assertEquals("<p>Thank you for the book.</p>", doc.get("content").getAsString());
    assertEquals(WritingWebActivity.class.getName(), started.getComponent().getClassName());
    String url = started.getStringExtra("WEB_VIEW_URL");
    assertTrue(url, url.contains("paxId=" + doc.get("pax_id").getAsLong()) && url.contains("localId="));
  }
}
