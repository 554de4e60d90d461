/*
 * Checks that the standalone My works screen lists a document created through WorkDocManager, and
 * that tapping its row starts WritingWebActivity with the document's name as the title query
 * parameter of the WEB_VIEW_URL extra.
 */
package com.mobile.shannon.pax.mywork;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.write.WritingWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** My works as a screen of its own: a document of the list opens in the writing page. */
@RunWith(RobolectricTestRunner.class)
public class MyWorkActivityTest {

  @Test
  public void opensADocumentOfTheListInTheWritingPage() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000113");
    MyWorkFragmentTest.createDoc(0, "Essay", "Notes");
    MyWorkActivity works = Robolectric.buildActivity(MyWorkActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyWorkActivity.class)).setup().get();
    // The list loads asynchronously, so the tap waits until the single row is present.
    Backend.await(() -> works.getAdapter().getData().size() == 1);
    MyWorkFragmentTest.tap(works.findViewById(R.id.mContentList), 0, false);
    Intent writing = Backend.nextStarted(works, WritingWebActivity.class);
    // The title is read out of the URL passed as an extra, not from a separate extra.
    assertEquals("Essay", Uri.parse(writing.getStringExtra("WEB_VIEW_URL")).getQueryParameter("title"));
  }
}
