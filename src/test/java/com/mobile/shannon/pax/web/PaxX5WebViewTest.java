package com.mobile.shannon.pax.web;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.user.membership.invite.InviteWebActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The X5 (TBS) web view (nothing in the sources hosts it): on a web screen, its page's bridge calls reach that screen. */
@RunWith(RobolectricTestRunner.class)
public class PaxX5WebViewTest {
  @Test
  public void itsBridgeReachesTheScreen() {
    InviteWebActivity screen = Robolectric.buildActivity(InviteWebActivity.class).setup().get();
    PaxX5WebView x5 = new PaxX5WebView(screen);
    x5.getJsBridge().setTitle("Invite on X5");
    ShadowLooper.idleMainLooper();
    assertEquals("Invite on X5", ((TextView) screen.findViewById(R.id.mTitleTv)).getText().toString());
  }
}
