package com.mobile.shannon.pax.controllers.tts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.ApiServer;
import testsupport.Backend;

/**
 * Read aloud: the speech token comes from the server (the main screen refreshes it at start) and is
 * kept in pax_common; speaking before it arrives asks the user to try again, and with it the
 * request goes to the NLS stand-in, which cannot start (no speech service here) and says so.
 */
@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {
  private ApiServer server;
  private Context context;

  @Before
  public void signIn() throws Exception {
    context = RuntimeEnvironment.getApplication();
    server = Backend.connect(context);
    Backend.signIn("13800138000");
    TtsManager.INSTANCE.setToken("");
  }

  @Test
  public void tokenFromServerThenSpeak() throws Exception {
    TtsManager.INSTANCE.speak("Hello");
    ShadowLooper.idleMainLooper();
    assertEquals("Preparing read-aloud, please try again in a moment", ShadowToast.getTextOfLatestToast());

    Backend.await(() -> !TtsManager.INSTANCE.getToken().isEmpty());
    assertTrue(server.requests().contains("GET /api/ali/token"));
    assertEquals(TtsManager.INSTANCE.getToken(),
        context.getSharedPreferences("pax_common", 0).getString("ALIYUN_NLS_ACCESS_TOKEN", null));

    TtsManager.INSTANCE.speak("Hello");
    ShadowLooper.idleMainLooper();
    assertEquals("Could not start speech synthesis", ShadowToast.getTextOfLatestToast());
  }
}
