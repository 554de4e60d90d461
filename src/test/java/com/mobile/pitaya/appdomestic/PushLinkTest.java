/*
 * Calls delayedNoticeSuspend directly and blocks on it with runBlocking, then checks the activity
 * it started: PaxBizWebViewActivity, with the link in the WEB_VIEW_URL extra. No backend or
 * sign-in is involved, and a bare FragmentActivity serves as the host.
 */
package com.mobile.pitaya.appdomestic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.web.PaxBizWebViewActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A push message with only a share link opens the link on the app's web page, a second later. */
@RunWith(RobolectricTestRunner.class)
public class PushLinkTest {
  @Test
  public void aPushedLinkOpensTheWebPage() throws Exception {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // runBlocking returns only after the suspend function finishes, delay included, so the started
    // intent is already recorded when it is read below.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> DelayedNoticeSuspendKt.delayedNoticeSuspend(activity, "https://www.example.com/notice", c));
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(PaxBizWebViewActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("https://www.example.com/notice", intent.getStringExtra("WEB_VIEW_URL"));
  }
}
