/*
 * Drives the subtitled video screen under Robolectric against the test backend. A Video handed to
 * ReadHelper asks a bare activity to start the screen, and the intent it asked for is rebuilt into
 * a real VideoPlayWithSubtitleActivity. The first test checks the title, the subtitle line fetched
 * from the server and how that line changes after a seek, then the top bar and overlay timers, by
 * advancing the main looper's clock. The second test fires the end of playback through the
 * shadow's completion listener and checks that the replay button hides the completion view and
 * starts again from position zero.
 */
package com.mobile.shannon.pax.media.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.file.common.Video;
import com.mobile.shannon.pax.read.ReadHelper;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import server.ApiServer;
import testsupport.Backend;

/**
 * A video opened through ReadHelper (as lists and push messages do) shows the video screen with its
 * title and the server's subtitles (discover/subtitle), the line shown following the position; at
 * the video's end its completion view replays it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayWithSubtitleActivityTest {
  @Test
  public void aVideoOpensWithItsSubtitlesFollowing() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The returned server keeps a log of the requests it received, which the subtitle check reads
    // later.
    ApiServer server = Backend.connect(app);
    Backend.signIn("13800001711");
    // A bare FragmentActivity only serves as the context that ReadHelper starts the next screen
    // from.
    FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReadHelper.INSTANCE.openReadableFile(from, new Video("v1", "https://media.example/v1.mp4", "A Walk by the River", null));
    // Backend.nextStarted returns the intent ReadHelper asked to start, so the screen is built
    // with the same extras a real launch would carry.
    VideoPlayWithSubtitleActivity screen = Robolectric.buildActivity(VideoPlayWithSubtitleActivity.class,
        Backend.nextStarted(from, VideoPlayWithSubtitleActivity.class)).setup().get();
    assertEquals("A Walk by the River", ((TextView) screen.findViewById(R.id.mTitleTv)).getText().toString());

    TextView line = screen.findViewById(R.id.mSubtitleEnTv);
    // Subtitles arrive asynchronously from the server, so the test waits for the first line to
    // show rather than reading the view at once.
    Backend.await(() -> "The river is quiet today.".contentEquals(line.getText()));
    assertTrue(server.requests().contains("GET /api/discover/subtitle"));
    // The shown line follows the playback position through work on the main looper, so the looper
    // clock is advanced 300 ms after the seek before the line is read.
    screen.getBinding().videoView.seekTo(3200);
    ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    assertEquals("Two boats pass under the bridge.", line.getText().toString());

    // The top bar hides after a while; then a tap on the video shows the overlay, which hides again.
    ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
    // By now 3300 ms of looper time have passed since the seek (300 + 3000), and the top bar is
    // expected to be hidden.
    assertEquals(View.GONE, screen.getBinding().topBar.getVisibility());
    screen.getBinding().playerView.performClick();
    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    assertEquals(View.VISIBLE, screen.getBinding().overlay.getVisibility());
    // 3200 ms after the tap (100 + 3100), the overlay is expected to be hidden again.
    ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
    assertEquals(View.GONE, screen.getBinding().overlay.getVisibility());
  }

  @Test
  public void theVideosEndShowsItsCompletionViewWhoseReplayPlaysItAgain() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    Backend.connect(app);
    Backend.signIn("13800001712");
    FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    ReadHelper.INSTANCE.openReadableFile(from, new Video("v1", "https://media.example/v1.mp4", "A Walk by the River", null));
    VideoPlayWithSubtitleActivity screen = Robolectric.buildActivity(VideoPlayWithSubtitleActivity.class,
        Backend.nextStarted(from, VideoPlayWithSubtitleActivity.class)).setup().get();
    // The shadow exposes the completion listener that the screen registered on the video view, so
    // the end of the video can be fired by hand.
    ShadowVideoView video = Shadows.shadowOf(screen.getBinding().videoView);
    screen.getBinding().videoView.seekTo(9000);
    screen.getBinding().videoView.pause();
    // The listener is called with a null MediaPlayer, as if playback had reached its end at the
    // 9000 ms position it was paused at.
    video.getOnCompletionListener().onCompletion(null);
    View complete = screen.getBinding().completeView;
    assertEquals(View.VISIBLE, complete.getVisibility());

    complete.findViewById(R.id.mReplayBtn).performClick();
    assertEquals(View.GONE, complete.getVisibility());
    // After replay, the position reads 0 and the shadow reports START, so the video was rewound
    // and then started.
    assertEquals(0, screen.getBinding().videoView.getCurrentPosition());
    assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
  }
}
