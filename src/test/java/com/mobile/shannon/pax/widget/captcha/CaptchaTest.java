/*
 * Sets today's SMS request count above the limit, walks phone login until the verify screen shows
 * the slider captcha dialog, and drives the captcha's SeekBar listener by hand. The first drag
 * jumps straight to 50 and is pushed back to 0 with the hint still visible. The second starts at 5
 * and moves to 90, which hides the hint. On release the bar snaps back to 0, the hint shows again
 * and the dialog stays open.
 */
package com.mobile.shannon.pax.widget.captcha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.PaxPrefs;
import com.mobile.shannon.pax.login.PhoneInputActivity;
import com.mobile.shannon.pax.login.PhoneVerifyActivity;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import testsupport.Backend;

/**
 * Past today's sixth code request the phone screen asks for the slider check first: a drag that
 * starts past the bar's left end is refused, and a release away from the hole fails and shows the
 * next picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptchaTest {
  @Test
  public void aLateStartIsRefusedAndAMissFails() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    // The value is today's date as yyyy-MM-dd, a bar, then a count; a count of 7 puts the day past
    // the sixth request. commit writes synchronously, so the value is stored before the screens
    // read it.
    app.getSharedPreferences("pax_common", 0).edit()
        .putString("TodayReqSmsVerifyTimes", new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "|7").commit();
    PaxPrefs.INSTANCE.setInternationalLoginType("login");
    PhoneInputActivity input = Robolectric.buildActivity(PhoneInputActivity.class).setup().get();
    ((EditText) input.findViewById(R.id.mEtPhoneNum)).setText("13800000093");
    input.findViewById(R.id.mNextBtn).performClick();
    Robolectric.buildActivity(PhoneVerifyActivity.class, Backend.nextStarted(input, PhoneVerifyActivity.class)).setup();
    Dialog dialog = ShadowDialog.getLatestDialog();
    Captcha captcha = dialog.findViewById(R.id.mCaptCha);
    // Index 2 among the captcha's children is taken as its SeekBar; the cast fails if that child
    // order changes.
    SeekBar bar = (SeekBar) captcha.getChildAt(2);
    SeekBar.OnSeekBarChangeListener slider = Shadows.shadowOf(bar).getOnSeekBarChangeListener();

    // A drag whose first move lands at 50 counts as a late start: the captcha resets progress to 0
    // and keeps the hint.
    slider.onStartTrackingTouch(bar);
    bar.setProgress(50);
    assertEquals(0, bar.getProgress());
    assertEquals(View.VISIBLE, captcha.getHintView().getVisibility());

    slider.onStartTrackingTouch(bar);
    // Starting at 5, near the left end, is accepted, so the later move to 90 sticks and the hint
    // hides while dragging.
    bar.setProgress(5);
    bar.setProgress(90);
    assertEquals(90, bar.getProgress());
    assertEquals(View.GONE, captcha.getHintView().getVisibility());
    // Releasing at 90 misses the hole, so the check fails: progress returns to 0, and the hint
    // reappears for the next try.
    slider.onStopTrackingTouch(bar);
    assertEquals(0, bar.getProgress());
    assertEquals(View.VISIBLE, captcha.getHintView().getVisibility());
    assertTrue(dialog.isShowing());
  }
}
