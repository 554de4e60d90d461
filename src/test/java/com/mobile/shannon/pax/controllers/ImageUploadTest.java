/*
 * Uploads a small file through WorkDocManager.importFile against the test backend, then fetches
 * the returned url with a separate OkHttp client and checks the bytes match. The success callback
 * stores the url in a one-slot array, and runBlocking waits for the suspend call before the
 * download.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import java.io.File;
import java.nio.file.Files;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;

/** A file the writing page uploads (WorkDocManager.importFile, store/image) is kept by the server and served at the url it answers. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
  @Test
  public void anUploadedFileIsStoredAndServedBack() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001721");
    // A short byte array is enough because the check compares bytes, not image content.
    byte[] image = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3};
    File file = new File(app.getCacheDir(), "note.png");
    Files.write(file.toPath(), image);
    String[] url = new String[1];
    // The failure callback does nothing, so a failed upload leaves url[0] null and the request
    // below fails.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> WorkDocManager.INSTANCE.importFile(file, u -> {
      url[0] = u;
      return Unit.INSTANCE;
    }, () -> Unit.INSTANCE, c));
    // try-with-resources closes the response and its body after the comparison.
    try (Response served = new OkHttpClient().newCall(new Request.Builder().url(url[0]).build()).execute()) {
      assertArrayEquals(image, served.body().bytes());
    }
  }
}
