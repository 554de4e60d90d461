/*
 * Covers two ways of sending content out of the app. A view drawn into a bitmap is saved through
 * MediaStore with a relative path and display name, then marked as no longer pending, and the
 * result carries the new row's URI or an error. The file share starts a chooser whose wrapped
 * intent streams the file through the app's file provider, and the file is read back through the
 * content resolver. Native graphics mode lets the bitmap's real pixels be checked.
 */
package com.mobile.shannon.pax.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * A view drawn into a picture is saved to the gallery (Pictures/dh, published once written); a
 * file handed to another app goes out through the app's file provider and reads back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenshotUtilTest {

  @Test
  public void aCapturedViewIsSavedToTheGallery() {
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    View card = new View(page);
    card.setBackgroundColor(Color.RED);
    // A 40 by 30 layout gives the capture its size, and its centre pixel (20, 15) is checked
    // below.
    card.layout(0, 0, 40, 30);
    ShadowContentResolver resolver = Shadows.shadowOf(page.getContentResolver());
    ByteArrayOutputStream png = new ByteArrayOutputStream();
    // The first row inserted into external images gets id 1, so writes to that URI land in the png
    // buffer.
    resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), png);

    LocalShareImageInfo saved = ScreenshotUtil.INSTANCE.shareBitmap(ScreenshotUtil.INSTANCE.captureView(card), "card");

    // errType 0 means the save succeeded, and the local URI points to the inserted row.
    assertEquals(0, saved.getErrType());
    assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", saved.getLocalUri().toString());
    ContentValues row = resolver.getInsertStatements().get(0).getContentValues();
    assertEquals(Environment.DIRECTORY_PICTURES + File.separator + "dh", row.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
    assertTrue(row.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Pitaya_Screenshot_"));
    // The update after writing sets IS_PENDING to 0, which publishes the image.
    assertEquals(Integer.valueOf(0), resolver.getUpdateStatements().get(0).getContentValues().getAsInteger(MediaStore.MediaColumns.IS_PENDING));
    Bitmap written = BitmapFactory.decodeByteArray(png.toByteArray(), 0, png.size());
    assertEquals(40, written.getWidth());
    assertEquals(Color.RED, written.getPixel(20, 15));

    // A null bitmap gives errType -1 and the image_empty message.
    LocalShareImageInfo none = ScreenshotUtil.INSTANCE.shareBitmap(null, "card");
    assertEquals(-1, none.getErrType());
    assertEquals(page.getString(com.mobile.shannon.pax.R.string.image_empty), none.getMsg());
  }

  @Test
  public void aSharedFileGoesOutThroughTheFileProvider() throws Exception {
    Activity page = Robolectric.buildActivity(Activity.class).setup().get();
    // The file is written into the app's external Downloads directory.
    File file = new File(page.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "notes.txt");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write("my notes".getBytes(StandardCharsets.UTF_8));
    }

    PaxApplication.getPaxApplication().shareFileToQQ(page, file.getAbsolutePath());

    // The started activity is a chooser, with the real share intent in EXTRA_INTENT and the file
    // URI in its EXTRA_STREAM.
    Intent chooser = Shadows.shadowOf(page).getNextStartedActivity();
    Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.mobile.shannon.pax.fileprovider", uri.getAuthority());
    // Left open: closing a provider's stream reaches into java.io, which this JDK keeps closed to Robolectric.
    InputStream in = page.getContentResolver().openInputStream(uri);
    // The provider's stream returns the same bytes that were written.
    assertEquals("my notes", new String(kotlin.io.ByteStreamsKt.readBytes(in), StandardCharsets.UTF_8));
  }
}
