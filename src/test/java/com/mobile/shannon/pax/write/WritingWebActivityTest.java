package com.mobile.shannon.pax.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The writing page, opened through ReadMarkNavigator.startWritingPage on a document, loads the
 * writing H5 page with the document's id and local id, and knows the document.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingWebActivityTest {

  @Test
  public void loadsTheWritingPageOfTheDocument() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    ReadMarkNavigator.startWritingPage(from, 42L, 7L);
    Intent intent = shadowOf(from).getNextStartedActivity();

    WritingWebActivity activity = Robolectric.buildActivity(WritingWebActivity.class, intent).setup().get();
    String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
    assertTrue(url, url.contains("paxId=42") && url.contains("folderId=7") && url.contains("_pax_id_42"));
    assertEquals(url, activity.getMUrl());
  }
}
