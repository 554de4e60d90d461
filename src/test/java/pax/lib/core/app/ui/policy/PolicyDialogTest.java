/*
 * Wraps the agree and disagree click listeners around a shown MaterialDialog and a counting
 * callback, clicks each, and checks the pax_user preference, the count and the dialog. Agree must
 * store PITAYA_POLICY_AGREE as true, while disagree must leave it unset. Both must run the
 * callback exactly once and dismiss the dialog.
 */
package pax.lib.core.app.ui.policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.ModalDialog;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The privacy-consent dialog's buttons, as the launcher wires them. */
@RunWith(RobolectricTestRunner.class)
public class PolicyDialogTest {
  /**
   * JUnit creates a fresh instance for each test method, so every test gets its own activity and a
   * counter starting at zero.
   */
  private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
  private final AtomicInteger calls = new AtomicInteger();

  private MaterialDialog shownDialog() {
    MaterialDialog dialog = new MaterialDialog(activity, ModalDialog.INSTANCE);
    dialog.show();
    return dialog;
  }

  private boolean consentStored() {
    // An absent key reads as false, so disagree passes only if true was never stored.
    return activity.getSharedPreferences("pax_user", 0).getBoolean("PITAYA_POLICY_AGREE", false);
  }

  @Test
  public void agreeStoresTheConsentAndGoesOn() {
    MaterialDialog dialog = shownDialog();
    // The view argument is null, so the test passes only if the listener does not read it.
    new AgreeClickListener(() -> { calls.incrementAndGet(); return Unit.INSTANCE; }, dialog).onClick(null);
    assertTrue(consentStored());
    assertEquals(1, calls.get());
    assertFalse(dialog.isShowing());
  }

  @Test
  public void disagreeStoresNothing() {
    MaterialDialog dialog = shownDialog();
    new DisagreeClickListener(() -> { calls.incrementAndGet(); return Unit.INSTANCE; }, dialog).onClick(null);
    assertFalse(consentStored());
    assertEquals(1, calls.get());
    assertFalse(dialog.isShowing());
  }
}
