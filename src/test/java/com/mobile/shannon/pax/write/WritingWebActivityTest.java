/*
 * Opens the writing page through ReadMarkNavigator.startWritingPage from a bare activity, then
 * builds the page from the intent it started. The first test reads the URL last loaded into the
 * page's WebView and checks that it carries the document id, folder and id marker, and that
 * getMUrl holds the same URL. The second signs in and asks the page for an image through
 * runJsCallback. It then writes a small file, passes its path to AppUtils.pickerCallback,
 * downloads the answered URL and compares the bytes.
 */
package com.mobile.shannon.pax.write;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.mobile.shannon.pax.appfunc.AppUtils;
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator;
import java.io.File;
import java.nio.file.Files;
import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/**
 * The writing page, opened through ReadMarkNavigator.startWritingPage on a document, loads the
 * writing H5 page with the document's id and local id, and knows the document; a picture the page
 * asks for (the bridge's runJsCallback) is picked, uploaded, and its address handed back.
 */
@RunWith(RobolectricTestRunner.class)
public class WritingWebActivityTest {

  @Test
  public void loadsTheWritingPageOfTheDocument() {
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    // 42 is the document id and 7 the folder id, as the checks below show: paxId=42, folderId=7,
    // _pax_id_42.
    ReadMarkNavigator.startWritingPage(from, 42L, 7L);
    Intent intent = shadowOf(from).getNextStartedActivity();

    WritingWebActivity activity = Robolectric.buildActivity(WritingWebActivity.class, intent).setup().get();
    String url = shadowOf(activity.getWebView()).getLastLoadedUrl();
    // The URL doubles as the assertion message, so a failure shows what was actually loaded.
    assertTrue(url, url.contains("paxId=42") && url.contains("folderId=7") && url.contains("_pax_id_42"));
    assertEquals(url, activity.getMUrl());
  }

  @Test
  public void aPictureThePageAsksForIsUploadedAndItsAddressAnswered() throws Exception {
    // The server is connected and a user signed in before the page is built, so the upload runs
    // with a session.
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001145");
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    ReadMarkNavigator.startWritingPage(from, 43L, 7L);
    WritingWebActivity activity = Robolectric.buildActivity(WritingWebActivity.class,
        shadowOf(from).getNextStartedActivity()).setup().get();

    String[] answer = new String[1];
    // The callback keeps the URL the page would receive; it returns Unit.INSTANCE because the
    // Kotlin function type expects Unit.
    activity.runJsCallback("image", url -> {
      answer[0] = url;
      return Unit.INSTANCE;
    });
    // These ten bytes go into the cache file and must come back byte for byte from the served
    // address.
    byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 4, 5};
    File picture = new File(activity.getCacheDir(), "figure.png");
    Files.write(picture.toPath(), image);
    // Passes the file's path to the picker callback; runJsCallback was called first, so the image
    // request is already pending when the pick arrives.
    AppUtils.pickerCallback.invoke(picture.getPath());

    Backend.await(() -> answer[0] != null);
    // The answered address is fetched with a plain OkHttp client, and the body must equal the
    // uploaded bytes exactly.
    try (Response served = new OkHttpClient().newCall(new Request.Builder().url(answer[0]).build()).execute()) {
      assertArrayEquals(image, served.body().bytes());
    }
  }
}
