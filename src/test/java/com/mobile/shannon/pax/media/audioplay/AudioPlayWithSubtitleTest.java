/*
 * Tests the audio player with subtitles. Before each test openAudio connects and signs in, makes
 * Robolectric's MediaPlayer report 9000 ms for any source, opens an Audio through ReadHelper from
 * a bare activity, builds the started player screen from its intent and waits until its fragment
 * is playing. The tests then read the fragment's binding and subtitle adapter to check the header,
 * the line at a position, taps on lines, the seek bar, the speed row and collecting.
 */
package com.mobile.shannon.pax.media.audioplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.mobile.shannon.pax.databinding.LayoutAudioPlayHeaderBinding;
import com.mobile.shannon.pax.entity.file.common.Audio;
import com.mobile.shannon.pax.read.ReadHelper;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import server.ApiServer;
import testsupport.Backend;

/**
 * An audio opened through ReadHelper plays in AudioPlayWithSubtitleActivity (Robolectric's
 * MediaPlayer, its length given here) with the server's subtitles (discover/subtitle) following.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayWithSubtitleTest {
  /**
   * Kept for the tests that read the request log and the stored documents.
   */
  private ApiServer server;
  /**
   * The player fragment, set by openAudio before every test.
   */
  private AudioPlayWithSubtitleFragment player;

  @Before
  public void openAudio() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    server = Backend.connect(app);
    Backend.signIn("13800001701");
    // MediaInfo(9000, 0) gives every source a 9000 ms length and no preparation delay; the header
    // shows that length as 00:09.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(9000, 0));
    FragmentActivity list = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // The media url is built on the test server's base url so the audio request reaches that
    // server.
    ReadHelper.INSTANCE.openReadableFile(list, new Audio("a1", server.baseUrl() + "media/file/a1.wav",
        "A Morning in the Park", null, "Pitaya Listening", "A short walk in the park.", 0));
    AudioPlayWithSubtitleActivity screen = Robolectric.buildActivity(AudioPlayWithSubtitleActivity.class,
        Backend.nextStarted(list, AudioPlayWithSubtitleActivity.class)).setup().get();
    // The player fragment is taken as the first fragment the screen's manager holds.
    player = (AudioPlayWithSubtitleFragment) screen.getSupportFragmentManager().getFragments().get(0);
    Backend.await(() -> player.getMediaPlayer() != null && player.getMediaPlayer().isPlaying());
  }

  @Test
  public void theAudioPlaysWithItsSubtitlesFollowing() {
    assertEquals("A Morning in the Park", player.getBinding().readHeader.mTitleTv.getText().toString());
    // The server's subtitles for this audio give three lines.
    assertEquals(3, player.getSubtitleAdapter().getItemCount());
    assertEquals("00:09", player.getBinding().readHeader.tvEndTime.getText().toString());
    assertTrue(server.requests().contains("GET /api/discover/subtitle"));

    ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
    assertEquals(1, player.getSubtitleAdapter().getCurrentIndex());
    assertEquals("00:03", player.getBinding().readHeader.tvStartTime.getText().toString());
  }

  @Test
  public void theLineOfAPositionIsTheLastStartedOne() {
    assertEquals(0, player.subtitleIndexAt(2700));
    assertEquals(1, player.subtitleIndexAt(3000));
    assertEquals(2, player.subtitleIndexAt(20000));

    // A tap on a line plays from its start, a hint shown until the seek settles.
    RecyclerView lines = player.getBinding().mSubtitleList;
    // Measured and laid out by hand at 480 by 800 so view holders exist to click; an unlaid list
    // has none.
    lines.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
    lines.layout(0, 0, 480, 800);
    lines.findViewHolderForAdapterPosition(2).itemView.performClick();
    assertEquals(2, player.getSubtitleAdapter().getCurrentIndex());
    assertEquals(View.VISIBLE, player.getBinding().readHeader.flPlayHint.getVisibility());
    // After 1200 ms the seek has settled: the hint is hidden and the position is at least 6000 ms.
    ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, player.getBinding().readHeader.flPlayHint.getVisibility());
    assertTrue(player.getMediaPlayer().getCurrentPosition() >= 6000);
  }

  @Test
  public void theProgressBarLetGoSeeksTheAudioAndItsLine() {
    android.widget.SeekBar bar = player.getBinding().readHeader.pbPlayProgress;
    bar.setProgress(6500);
    // Letting go is simulated by calling the registered listener's onStopTrackingTouch after
    // setting the progress, as lifting a finger would.
    org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    ShadowLooper.idleMainLooper();
    assertEquals(6500, player.getMediaPlayer().getCurrentPosition());
    assertEquals("00:06", player.getBinding().readHeader.tvStartTime.getText().toString());
    assertEquals(2, player.getSubtitleAdapter().getCurrentIndex());
  }

  @Test
  public void aSpeedIsChosenFromTheSpeedRow() {
    LayoutAudioPlayHeaderBinding header = player.getBinding().readHeader;
    header.mSpeedBtn.performClick();
    assertEquals(View.VISIBLE, header.mSpeedContainer.getVisibility());
    ((LinearLayout) header.mSpeedContainer).getChildAt(3).performClick();
    assertEquals("1.5x", header.mSpeedBtn.getText().toString());
    assertEquals(View.GONE, header.mSpeedContainer.getVisibility());
    assertEquals(1.5f, player.getSpeed(), 0f);

    // Left open, the row closes by itself after three seconds.
    header.mSpeedBtn.performClick();
    // 3100 ms passes the three-second timer by 100 ms.
    ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, header.mSpeedContainer.getVisibility());
  }

  @Test
  public void collectingTheAudioStoresItAndCountsIt() throws Exception {
    player.getBinding().readHeader.ivReadCollect.performClick();
    // Collecting stores a document whose discover_id is the audio's id a1; the header count then
    // reaches 1 once the server answers.
    Backend.await(() -> server.storeDocs().stream()
        .anyMatch(d -> d.has("discover_id") && d.get("discover_id").getAsString().equals("a1")));
    Backend.await(() -> player.getBinding().readHeader.tvReadCollectCount.getText().toString().equals("1"));
  }
}
