/*
 * Checks two prompts MainActivityDomestic can raise at start. Each test sets up the trigger before
 * the activity is built: a forced notice sent through the server's payments side, or the rating
 * prompt, primed by a stored launch count. Both prompts appear asynchronously, so each test waits
 * with Backend.await before it looks.
 */
package com.mobile.pitaya.appdomestic;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import androidx.fragment.app.Fragment;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.NoticeDialog;
import com.mobile.shannon.pax.entity.user.UserInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.ApiServer;
import testsupport.Backend;
import testsupport.SignedInUser;

/** What the main screen brings up at start: the server's forced notice, and the rating prompt on the 8th launch. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenPromptsTest {
  @Test
  public void aForcedNoticeShowsItsDialog() throws Exception {
    ApiServer server = Backend.connect(RuntimeEnvironment.getApplication());
    UserInfo user = SignedInUser.signIn("13800001804");
    server.payments().sendForcedNotice(user.getId(), "Maintenance", "Tonight at ten");
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    // The notice is a fragment tagged "NoticeDialog", and the wait ends once the fragment manager
    // holds it; its dialog's message view must carry the body text, not the title.
    Backend.await(() -> main.getSupportFragmentManager().findFragmentByTag("NoticeDialog") != null);
    Fragment notice = main.getSupportFragmentManager().findFragmentByTag("NoticeDialog");
    Dialog dialog = ((NoticeDialog) notice).getDialog();
    assertEquals("Tonight at ten", ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void theEighthLaunchAsksForARating() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    SignedInUser.signIn("13800001805");
    // commit, unlike apply, writes the count of 7 synchronously, so the launch during setup counts
    // as the 8th.
    RuntimeEnvironment.getApplication().getSharedPreferences("pax_user", 0).edit().putInt("LAUNCH_TIMES", 7).commit();
    Robolectric.buildActivity(MainActivityDomestic.class).setup();
    Backend.await(() -> rating() != null);
    rating().findViewById(R.id.mLaterBtn).performClick();
    // Clicking the later button must store false; the default of true passed to getBoolean makes
    // the check fail if the key was never written.
    assertEquals(false, RuntimeEnvironment.getApplication().getSharedPreferences("pax_user", 0)
        .getBoolean("COMMENT_PITAYA_DIALOG_SHOULD_SHOW", true));
  }

  /** The rating prompt among the dialogs shown (another start-up dialog may come after it). */
  private static Dialog rating() {
    // Scans every shown dialog for the one holding the later button. It returns null until that
    // dialog appears, which keeps the await polling.
    for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.mLaterBtn) != null) return d;
    return null;
  }
}
