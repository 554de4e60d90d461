/*
 * Walks from the main screen's Me tab to the expert service page. openService, public for use by
 * other tests, switches to the Me tab and lays the Me list out tall enough to bind its rows. It
 * finds the services grid by its first item's id and taps the item at a given position. The test
 * taps position 1 and builds ExpertServiceQrCodeActivity from the started intent. It checks the
 * shown service name, that a tap copies the id to the clipboard, and that a touch on another view
 * finishes the page.
 */
package com.mobile.shannon.pax.user.pitayaservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.my.MyFragment;
import com.mobile.shannon.pax.user.my.SimpleRoundImgWithTextAdapter;
import com.mobile.shannon.pax.user.my.SimpleRoundItem;
import com.mobile.shannon.pax.user.pitayaservice.expertreview.ExpertServiceQrCodeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testsupport.Backend;
import testsupport.SignedInUser;

/** The Me page's rewriting service opens the human expert service page. */
@RunWith(RobolectricTestRunner.class)
public class ExpertServiceQrCodeActivityTest {
  @Test
  public void theRewritingServiceShowsItsNameAndCopiesTheWeChatId() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001151");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // Position 1 of the services row is expected to be the service whose name is
    // R.string.doc_polish.
    openService(main, 1);

    Intent started = Backend.nextStarted(main, ExpertServiceQrCodeActivity.class);
    ExpertServiceQrCodeActivity qr = Robolectric.buildActivity(ExpertServiceQrCodeActivity.class, started).setup().get();
    String name = main.getString(R.string.doc_polish);
    assertEquals(name, qr.getBinding().h.getText().toString());
    // The binding's g view copies the id, and the clipboard's first item must then hold it.
    qr.getBinding().g.performClick();
    ClipboardManager clipboard = (ClipboardManager) qr.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("examplehelper", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    // A raw touch is dispatched, not a click. MotionEvent.obtain with action 0 is ACTION_DOWN at
    // point (1, 1), and that alone must finish the activity.
    qr.getBinding().f.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
    assertTrue(qr.isFinishing());
  }

  /** Opens the Me tab of the main screen and taps the service at position of its services row. */
  public static void openService(MainActivityDomestic main, int position) {
    main.getBinding().m.performClick();
    MyFragment page = (MyFragment) main.getFragments().get(main.myMainIndex()).getChildFragmentManager()
        .findFragmentById(R.id.mMyFragmentContainer);
    RecyclerView list = page.getBinding().recyclerView;
    list.measure(0, 0);
    // A 6000-pixel height lets the Me list create rows down to the services row.
    list.layout(0, 0, 1080, 6000);
    RecyclerView services = findServices(list);
    services.measure(0, 0);
    // The nested grid needs its own layout before a view holder exists at position.
    services.layout(0, 0, 1080, 600);
    services.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /**
   * Scans only the rows the Me list has created. It takes the first one whose mListRv grid uses
   * SimpleRoundImgWithTextAdapter and starts with the plagiarism check item, skipping other grids
   * with the same view id. If none matches, the error reports how many rows were searched.
   */
  private static RecyclerView findServices(RecyclerView list) {
    for (int i = 0; i < list.getChildCount(); i++) {
      RecyclerView grid = list.getChildAt(i).findViewById(R.id.mListRv);
      if (grid != null && grid.getAdapter() instanceof SimpleRoundImgWithTextAdapter
          && "plagiarism check".equals(((SimpleRoundItem) ((SimpleRoundImgWithTextAdapter) grid.getAdapter()).getData().get(0)).getItemId())) {
        return grid;
      }
    }
    throw new AssertionError("no services row among " + list.getChildCount());
  }
}
