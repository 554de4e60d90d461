/*
 * Drives the invite screen under Robolectric. A plain caller activity runs
 * InviteWebActivity.start, and the intent it records is used to build the invite screen. The test
 * then checks the URL loaded into the web view and the title bar. Next it calls the web view's JS
 * bridge twice. Blank values must leave the default title and start nothing. Real values must
 * retitle the screen and open DocShareCardActivity carrying the share URL.
 */
package com.mobile.shannon.pax.user.membership.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.share.DocShareCardActivity;
import com.mobile.shannon.pax.web.PaxNativeWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The invite page: its own start opens the invite link; the page's title and share reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class InviteWebActivityTest {
  @Test
  public void opensTheInvitePageAndSharesItsCard() {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    InviteWebActivity.start(caller);
    // start only records the intent on the caller's shadow. Building the screen from that same
    // intent keeps whatever extras start put in.
    Intent intent = shadowOf(caller).getNextStartedActivity();
    InviteWebActivity screen = Robolectric.buildActivity(InviteWebActivity.class, intent).setup().get();
    PaxNativeWebView web = screen.findViewById(R.id.mWebView);
    String url = shadowOf(web).getLastLoadedUrl();
    // Only the prefix is checked, because the language parameter's value follows it and is not
    // fixed by this test.
    assertTrue(url, url.startsWith("https://h5.invite.example/pages/invite/link/?platform=android-webview&language="));
    TextView title = screen.findViewById(R.id.mTitleTv);
    assertEquals("Invite friends", title.getText().toString());

    web.getJsBridge().setTitle(" ");
    web.getJsBridge().shareInvite("");
    // Draining the main looper runs any work the bridge calls posted, before the title and the
    // started activities are read.
    ShadowLooper.idleMainLooper();
    assertEquals("Invite friends", title.getText().toString());
    // A blank title and an empty share URL must both be ignored: the title keeps its default and
    // no activity is started.
    assertEquals(null, shadowOf(screen).getNextStartedActivity());

    web.getJsBridge().setTitle("Invite and get a month");
    web.getJsBridge().shareInvite("https://h5.invite.example/s/42");
    ShadowLooper.idleMainLooper();
    assertEquals("Invite and get a month", title.getText().toString());
    Intent card = shadowOf(screen).getNextStartedActivity();
    assertEquals(DocShareCardActivity.class.getName(), card.getComponent().getClassName());
    assertEquals("https://h5.invite.example/s/42", card.getStringExtra("shareUrl"));
  }
}
