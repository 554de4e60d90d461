/*
 * Checks AudioCacheManager.play against the test backend: the first play downloads into the cache
 * and starts playback, a second play of the same url starts playback without another request, and
 * a missing file logs an error and starts nothing. Each test counts start callbacks in the shared
 * started counter. The @Before step connects the backend and gives Robolectric's media player a
 * duration for every source.
 */
package com.mobile.shannon.pax.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.ApiServer;
import testsupport.Backend;

/** Audio by url (AudioCacheManager.play): downloaded once from the server into cache/audio, then played from there. */
@RunWith(RobolectricTestRunner.class)
public class AudioCacheManagerTest {
  private ApiServer server;
  /**
   * An AtomicInteger is used because the start callback may run on a thread other than the one
   * awaiting.
   */
  private final AtomicInteger started = new AtomicInteger();

  @Before
  public void connect() {
    server = Backend.connect(RuntimeEnvironment.getApplication());
    // Each source reports a 6000 ms duration and no preparation delay, so the shadow player can
    // prepare and start.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
  }

  private void play(String url) {
    // The second argument is null, the first callback counts starts and the last one does nothing.
    AudioCacheManager.INSTANCE.play(url, null, () -> {
      started.incrementAndGet();
      return Unit.INSTANCE;
    }, () -> Unit.INSTANCE);
  }

  @Test
  public void anAudioIsDownloadedOnceAndThenPlayedFromTheCache() throws Exception {
    String url = server.baseUrl() + "media/file/a2.wav";
    play(url);
    Backend.await(() -> started.get() == 1);
    // The cache file is found with the same key the manager derives from the url.
    assertTrue(AudioCacheManager.INSTANCE.cacheFile(AudioCacheManager.INSTANCE.cacheKey(url)).length() > 44);

    play(url);
    Backend.await(() -> started.get() == 2);
    // Exactly one GET in the request log proves the second play read the cached file.
    assertEquals(1, Collections.frequency(server.requests(), "GET /api/media/file/a2.wav"));
  }

  @Test
  public void aFailedDownloadIsLoggedAndNothingPlays() throws Exception {
    String url = server.baseUrl() + "media/file/missing.wav";
    play(url);
    Backend.await(() -> ShadowLog.getLogsForTag("pitaya").stream()
        .anyMatch(l -> l.msg.equals("downloadMp3ToAppCacheDir error")));
    // A failed download leaves no cache file behind, so a later play will try again.
    assertFalse(AudioCacheManager.INSTANCE.cacheFile(AudioCacheManager.INSTANCE.cacheKey(url)).exists());
    assertEquals(0, started.get());
  }
}
