package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;
import testsupport.Books;

/**
 * The book reader's share opens the book's card: title and author, the sentence of the day and the
 * days read with the app from the server, a QR code (the home page: the book has no link); saving
 * it is reported, and a share to WeChat sends the share report the server counts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookShareCardActivityTest {

  @Test
  public void theReadersShareOpensTheBooksCard() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    server.addChickenSoup("Curiouser and curiouser!", "越来越奇怪了！");
    BookReadActivityNew reader = Books.openPagedReader("13800001512", "b3");

    reader.findViewById(R.id.mTopShareBtn).performClick();
    BookShareCardActivity card = Robolectric.buildActivity(BookShareCardActivity.class, Backend.nextStarted(reader, BookShareCardActivity.class)).setup().get();
    assertEquals("Alice's Adventures in Wonderland", card.getBinding().titleTv.getText().toString());
    assertEquals("Lewis Carroll", card.getBinding().authorTv.getText().toString());
    Backend.await(() -> card.getBinding().enContentTv.getText().length() > 0 && !card.getBinding().readDaysHintTv.getText().toString().equals(app.getString(R.string.share_read_with_app)));
    assertEquals("越来越奇怪了！", card.getBinding().zhContentTv.getText().toString());
    assertEquals(String.format(app.getString(R.string.my_pitaya_read_days_hint), 1), card.getBinding().readDaysHintTv.getText().toString());
    Backend.await(() -> card.getBinding().qrIv.getDrawable() instanceof BitmapDrawable);
    assertEquals("https://www.share-home.example/", CommonShareCardActivityTest.qrText(((BitmapDrawable) card.getBinding().qrIv.getDrawable()).getBitmap()));

    card.getBinding().buttons.saveBtn.performClick();
    Backend.await(() -> app.getString(R.string.file_saved).equals(ShadowToast.getTextOfLatestToast()));
    Backend.await(() -> server.requests().contains("POST /api/daily_task/complete"));
    card.getBinding().buttons.wechatBtn.performClick();
    Backend.await(() -> server.shareReports("+8613800001512") == 1);
  }
}
