package com.mobile.shannon.pax.dubbing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import com.dueeeke.videoplayer.player.VideoView;
import com.mobile.shannon.pax.R;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Dubbing (nothing in the sources starts the screen): hold to record (the recorder stand-in records
 * silence as long as the button is held), then "test" plays the video with the recording merged in
 * (the merge stand-in), "follow" plays the video itself.
 */
@RunWith(RobolectricTestRunner.class)
public class DubbingActivityTest {
  @Test
  public void aRecordingIsMergedIntoTheVideoAndPlayed() throws Exception {
    File video = new File(Environment.getExternalStorageDirectory(), "0.mp4");
    video.getParentFile().mkdirs();
    Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
    DubbingActivity screen = Robolectric.buildActivity(DubbingActivity.class).setup().get();
    VideoView player = screen.findViewById(R.id.mVideoView);

    screen.findViewById(R.id.mTestBtn).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals("Record your voice first", ShadowToast.getTextOfLatestToast());

    View record = screen.findViewById(R.id.mRecordBtn);
    record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
    record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    assertEquals(44 + 16000, new File(screen.getAudioPath()).length());

    screen.findViewById(R.id.mTestBtn).performClick();
    assertEquals(screen.getDubbedVideoPath(), player.getUrl());
    assertTrue(new File(screen.getDubbedVideoPath()).isFile());
    screen.findViewById(R.id.mFollowPlayBtn).performClick();
    assertEquals(video.getPath(), player.getUrl());
  }
}
