package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.read.ReadMarkMoreActionHandler;
import com.mobile.shannon.pax.entity.event.ShareToQQEvent;
import com.mobile.shannon.pax.entity.ThirdShareState;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import testsupport.Backend;

/**
 * A read mark's "share" (its menu's handler) opens the share card: the marked sentence, the thought
 * under it, the article's title and a QR code linking the article; "save picture" saves the drawn
 * card and "more" hands it to the system share sheet; QQ, absent, reports the share failed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommonShareCardActivityTest {

  @Test
  public void aReadMarksShareOpensItsCardWhichSavesAndHandsOnThePicture() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001501");
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    new ReadMarkMoreActionHandler(list, "That pause is where thinking begins.", "Pauses matter", "blog", "thought", "blog-1", "On pauses", 7)
        .invoke(0, app.getString(R.string.share));
    Intent intent = Backend.nextStarted(list, CommonShareCardActivity.class);
    CommonShareCardActivity card = Robolectric.buildActivity(CommonShareCardActivity.class, intent).setup().get();
    assertEquals("That pause is where thinking begins.", card.getBinding().mainTextView.getText().toString());
    assertEquals("Pauses matter", card.getBinding().subTextView.getText().toString());
    assertEquals("《On pauses》", card.getBinding().footerView.getText().toString());
    Backend.await(() -> card.getBinding().imageView.getDrawable() instanceof BitmapDrawable);
    String link = qrText(((BitmapDrawable) card.getBinding().imageView.getDrawable()).getBitmap());
    assertEquals("https://h5.shareapp.example?id=blog-1&part_id=0&type=blog", link);

    card.getBinding().buttons.saveBtn.performClick();
    Backend.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(app.getString(R.string.file_saved), ShadowToast.getTextOfLatestToast());
    card.getBinding().buttons.moreBtn.performClick();
    Intent chooser = org.robolectric.Shadows.shadowOf(card).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Uri picture = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    // Handed on through the file provider, which another app can read.
    assertEquals("com.mobile.shannon.pax.fileprovider", picture.getAuthority());
    assertTrue(kotlin.io.ByteStreamsKt.readBytes(card.getContentResolver().openInputStream(picture)).length > 0);

    QqShares shares = new QqShares();
    EventBus.getDefault().register(shares);
    card.getBinding().buttons.qqBtn.performClick();
    EventBus.getDefault().unregister(shares);
    assertEquals(ThirdShareState.FAILURE, shares.state);
  }

  /** The text of a QR code. */
  static String qrText(android.graphics.Bitmap qr) throws Exception {
    int[] pixels = new int[qr.getWidth() * qr.getHeight()];
    qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
  }

  /** What the share to QQ ended in, as QqListener posts it (no QQ app: its stand-in reports an error). */
  public static class QqShares {
    ThirdShareState state;

    @Subscribe
    public void onShare(ShareToQQEvent event) {
      state = event.getState();
    }
  }
}
