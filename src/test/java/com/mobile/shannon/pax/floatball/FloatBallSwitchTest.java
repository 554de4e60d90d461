/*
 * Toggles the slide menu's floating-writing switch on and off and checks that the float-ball
 * manager follows it. Overlay permission is granted first, the started service is taken from the
 * application shadow and created by hand, since Robolectric only records started services, and the
 * main looper is idled so queued work runs before each check. A second main activity then confirms
 * the off state outlasts the first one.
 */
package com.mobile.shannon.pax.floatball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.bitvale.switcher.SwitcherX;
import com.mobile.pitaya.appdomestic.MainActivityDomestic;
import com.mobile.shannon.pax.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import testsupport.Backend;

/** The slide menu's floating-writing switch starts the float-ball service and shows its ball. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallSwitchTest {
  @Test
  public void theSwitchShowsTheBallAndTakesItOff() throws Exception {
    Backend.connect(RuntimeEnvironment.getApplication());
    Backend.signIn("13800001193");
    ShadowSettings.setCanDrawOverlays(true);
    MainActivityDomestic main = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    View floatSwitch = main.findViewById(R.id.mFloatWritingSwitch);

    floatSwitch.performClick();
    // Turning the switch on is expected to request the float-ball service; Robolectric records the
    // intent here without running the service.
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(StartFloatBallService.class.getName(), started.getComponent().getClassName());
    // Creating the service from the recorded intent is what actually shows the ball, so isEnabled
    // can only become true after this and the idle below.
    Robolectric.buildService(StartFloatBallService.class, started).create();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(FloatBallManager.INSTANCE.isEnabled());

    // The second click turns the switch off; no service is created this time, and the manager is
    // expected to disable the ball on its own.
    floatSwitch.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(FloatBallManager.INSTANCE.isEnabled());
    // The main screen opened again shows the switch off.
    MainActivityDomestic again = Robolectric.buildActivity(MainActivityDomestic.class).setup().get();
    assertFalse(((SwitcherX) again.findViewById(R.id.mFloatWritingSwitch)).isChecked());
  }
}
