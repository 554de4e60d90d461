/*
 * Drives the article share card from a hand-built intent. The first test checks the title,
 * summary, read-days hint and the QR code decoded back to share_url. It then checks that "save"
 * shows the saved toast and posts the daily-task completion, and that "more" starts a chooser. The
 * second test writes a solid-colour cover PNG and passes its path as cover_url. It then checks
 * that the card loads that bitmap, paints a top-to-bottom gradient from the cover's colour to near
 * white, and turns both texts white. Asynchronous loads are awaited with Backend.await before any
 * assertion.
 */
package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import com.mobile.shannon.pax.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * The article card, started by its intent: the article's title and summary, the days read with the
 * app, the QR of its link; "save" reports the share of that article, "more" hands the card to the
 * system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleShareCardActivityTest {

  @Test
  public void theCardShowsTheArticleAndSharesIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001561");
    // The id and type extras identify the article whose share the save step reports.
    Intent intent = new Intent(app, ArticleShareCardActivity.class).putExtra("title", "The Gift of the Magi")
        .putExtra("summary", "One dollar and eighty-seven cents.").putExtra("share_url", "https://h5.shareapp.example/article/a9")
        .putExtra("id", "a9").putExtra("type", "article");
    ArticleShareCardActivity card = Robolectric.buildActivity(ArticleShareCardActivity.class, intent).setup().get();

    assertEquals("The Gift of the Magi", card.getBinding().mMainTextTv.getText().toString());
    assertEquals("One dollar and eighty-seven cents.", card.getBinding().mDescriptionTv.getText().toString());
    // Waits until the hint equals the resource string formatted with 1, the day count this test
    // expects for the newly signed-in user.
    Backend.await(() -> card.getBinding().d.getText().toString().equals(String.format(app.getString(R.string.my_pitaya_read_days_hint), 1)));
    Backend.await(() -> card.getBinding().n.getDrawable() instanceof BitmapDrawable);
    // Decoding the rendered QR image proves it encodes exactly the share_url extra.
    assertEquals("https://h5.shareapp.example/article/a9", CommonShareCardActivityTest.qrText(((BitmapDrawable) card.getBinding().n.getDrawable()).getBitmap()));

    card.getBinding().mGenPic.performClick();
    // Saving is asynchronous, so the test waits for the toast and then for the server to record
    // the task-completion request.
    Backend.await(() -> app.getString(R.string.file_saved).equals(ShadowToast.getTextOfLatestToast()));
    Backend.await(() -> server.requests().contains("POST /api/daily_task/complete"));
    card.getBinding().mShareMore.performClick();
    // The chooser is started asynchronously, so the test peeks until it appears before consuming
    // it.
    Backend.await(() -> Shadows.shadowOf(card).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(card).getNextStartedActivity().getAction());
  }

  /** The cover's colours tint the card (job 248's image target): a gradient of them behind the texts, which turn to read on it. */
  @Test
  public void theCardTakesTheColoursOfItsCover() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001562");
    File cover = new File(app.getCacheDir(), "cover.png");
    // A 60x40 bitmap filled with one colour gives the palette a single dominant swatch near (20,
    // 30, 90).
    Bitmap navy = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    navy.eraseColor(Color.rgb(20, 30, 90));
    try (FileOutputStream out = new FileOutputStream(cover)) {
      navy.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // cover_url is a local file path here, so no network fetch is needed for the image.
    Intent intent = new Intent(app, ArticleShareCardActivity.class).putExtra("title", "The Last Leaf").putExtra("summary", "In a little district west of Washington Square.")
        .putExtra("cover_url", cover.getPath()).putExtra("share_url", "https://h5.shareapp.example/article/a10").putExtra("id", "a10").putExtra("type", "article");
    ArticleShareCardActivity card = Robolectric.buildActivity(ArticleShareCardActivity.class, intent).setup().get();

    // The background becomes a BitmapDrawable only once the gradient has been built from the
    // cover.
    Backend.await(() -> card.getBinding().mPosterContainer.getBackground() instanceof BitmapDrawable);
    // A width of 60 shows that the cover's own bitmap was loaded at its original size.
    assertEquals(60, ((BitmapDrawable) card.getBinding().mImageIv.getDrawable()).getBitmap().getWidth());
    Bitmap gradient = ((BitmapDrawable) card.getBinding().mPosterContainer.getBackground()).getBitmap();
    // The palette's colours are quantized: the top is near the cover's navy, the bottom near white.
    int top = gradient.getPixel(0, 0), bottom = gradient.getPixel(0, gradient.getHeight() - 1);
    // Each channel may differ from the cover's by less than 16, so red is accepted from 5 to 35,
    // green from 15 to 45 and blue from 75 to 105.
    assertTrue(Math.abs(Color.red(top) - 20) < 16 && Math.abs(Color.green(top) - 30) < 16 && Math.abs(Color.blue(top) - 90) < 16);
    assertTrue(Color.red(bottom) > 230 && Color.green(bottom) > 230 && Color.blue(bottom) > 230);
    // Both text views switch to white so they remain readable on the dark top of the gradient.
    assertEquals(Color.WHITE, card.getBinding().mMainTextTv.getCurrentTextColor());
    assertEquals(Color.WHITE, card.getBinding().mDescriptionTv.getCurrentTextColor());
  }
}
