/*
 * Opens the word-recite ranking screen through WordReciteRankingActivityTest's helper, taps share
 * and picks the first entry of the MaterialDialog list. The share card activity is then built from
 * the intent that was started. The card's first image must match the size of the ranking layout,
 * and its second must decode to the share page's link. "Save" must show the file-saved toast and
 * report the daily task, and "more" must start a chooser.
 */
package com.mobile.shannon.pax.share;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.word.WordReciteRankingActivityTest;
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * The ranking's whole-list card (job 155): the ranking screen's share "全部榜单" draws the list and
 * opens the card, which shows that picture and the share page's QR; "save" reports the share,
 * "more" hands the card to the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WordReciteRankingShareCardActivityTest {

  @Test
  public void theWholeListIsDrawnOntoTheCardAndShared() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001551");
    WordReciteRankingActivity ranking = WordReciteRankingActivityTest.openRanking();

    ranking.getBinding().mShareBtn.performClick();
    RecyclerView picks = DialogListExtKt.getRecyclerView((MaterialDialog) ShadowDialog.getLatestDialog());
    // Under Robolectric the dialog's list gets no layout pass by itself. Measuring and laying it
    // out creates the view holders; without this, findViewHolderForAdapterPosition returns null.
    picks.measure(0, 0);
    picks.layout(0, 0, 1080, 1000);
    picks.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent intent = Backend.nextStarted(ranking, WordReciteRankingShareCardActivity.class);
    WordReciteRankingShareCardActivity card = Robolectric.buildActivity(WordReciteRankingShareCardActivity.class, intent).setup().get();

    // The width and height equal those of rankingLayout, which shows the card holds a drawing of
    // that layout at its own size.
    Bitmap list = ((BitmapDrawable) card.getMBinding().f.getDrawable()).getBitmap();
    assertEquals(ranking.getBinding().rankingLayout.getWidth(), list.getWidth());
    assertEquals(ranking.getBinding().rankingLayout.getHeight(), list.getHeight());
    // The QR drawable arrives asynchronously; the wait comes before decoding.
    Backend.await(() -> card.getMBinding().d.getDrawable() instanceof BitmapDrawable);
    assertEquals("https://www.share-home.example/", CommonShareCardActivityTest.qrText(((BitmapDrawable) card.getMBinding().d.getDrawable()).getBitmap()));

    // Saving is checked first, through both its toast and the server's POST; only then is "more"
    // tapped and a chooser expected.
    card.getMBinding().c.performClick();
    Backend.await(() -> app.getString(R.string.file_saved).equals(ShadowToast.getTextOfLatestToast()));
    Backend.await(() -> server.requests().contains("POST /api/daily_task/complete"));
    card.getMBinding().j.performClick();
    Backend.await(() -> Shadows.shadowOf(card).peekNextStartedActivity() != null);
    assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(card).getNextStartedActivity().getAction());
  }
}
