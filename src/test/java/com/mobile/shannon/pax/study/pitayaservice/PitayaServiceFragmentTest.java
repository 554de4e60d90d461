/*
 * Hosts PitayaServiceFragment in StudyFragmentTest.Host, a bare activity, by adding it to the
 * content view with commitNow. It then waits for the services list to load and checks its texts in
 * order, plus a coupon list of two items.
 */
package com.mobile.shannon.pax.study.pitayaservice;

import static com.mobile.shannon.pax.aigc.AIGenerateActivityTest.texts;
import static org.junit.Assert.assertEquals;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.study.StudyFragmentTest;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import testsupport.Backend;

/** The services page (job 208): no screen of the sources hosts it, so a bare screen on the app's base does. */
@RunWith(RobolectricTestRunner.class)
public class PitayaServiceFragmentTest {
  @Test
  public void theServicesListShowsARowPerServiceKindWithItsCoupons() throws InterruptedException {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800000208");
    ActivityController<StudyFragmentTest.Host> controller = Robolectric.buildActivity(StudyFragmentTest.Host.class);
    // The theme is set on the controller's activity before setup runs onCreate, so views inflated
    // there resolve the app theme's attributes.
    controller.get().setTheme(R.style.PaxLightTheme_AppDomestic);
    StudyFragmentTest.Host host = controller.setup().get();
    // commitNow attaches the fragment synchronously, so its views exist for findViewById on the
    // next line.
    host.getSupportFragmentManager().beginTransaction().add(host.findViewById(android.R.id.content).getId(), new PitayaServiceFragment()).commitNow();
    View list = host.findViewById(R.id.mContentList);
    // Waits for one title from the middle of the list to appear; the full ordered comparison
    // follows once loading has shown it.
    Backend.await(() -> texts(list).contains("Write for me"));
    // texts yields the list's texts in view order: title, description and action for each of the
    // two service rows, then the two texts of the last row.
    assertEquals(Arrays.asList("Same-grade paper review", "A reviewer of your grade reads your paper", "Exchange with pitaya coins",
        "Write for me", "A writer helps with your text", "Exchange with pitaya coins", "More services", "More services are coming"), texts(list));
    RecyclerView coupons = host.findViewById(R.id.mCouponList);
    assertEquals(2, coupons.getAdapter().getItemCount());
  }
}
