package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import com.mobile.shannon.pax.R;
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
    Intent intent = new Intent(app, ArticleShareCardActivity.class).putExtra("title", "The Gift of the Magi")
        .putExtra("summary", "One dollar and eighty-seven cents.").putExtra("share_url", "https://h5.shareapp.example/article/a9")
        .putExtra("id", "a9").putExtra("type", "article");
    ArticleShareCardActivity card = Robolectric.buildActivity(ArticleShareCardActivity.class, intent).setup().get();

    assertEquals("The Gift of the Magi", card.getBinding().mMainTextTv.getText().toString());
    assertEquals("One dollar and eighty-seven cents.", card.getBinding().mDescriptionTv.getText().toString());
    Backend.await(() -> card.getBinding().d.getText().toString().equals(String.format(app.getString(R.string.my_pitaya_read_days_hint), 1)));
    Backend.await(() -> card.getBinding().n.getDrawable() instanceof BitmapDrawable);
    assertEquals("https://h5.shareapp.example/article/a9", CommonShareCardActivityTest.qrText(((BitmapDrawable) card.getBinding().n.getDrawable()).getBitmap()));

    card.getBinding().mGenPic.performClick();
    Backend.await(() -> app.getString(R.string.file_saved).equals(ShadowToast.getTextOfLatestToast()));
    Backend.await(() -> server.requests().contains("POST /api/daily_task/complete"));
    card.getBinding().mShareMore.performClick();
    Backend.await(() -> Shadows.shadowOf(card).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(card).getNextStartedActivity().getAction());
  }
}
