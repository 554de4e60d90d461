package com.mobile.shannon.pax.media.videoplay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.entity.file.common.Video;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import videoplay.VideoPlayKt;

/** Opening a video (as ReadHelper and push messages do) shows the video screen with its title. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayWithSubtitleActivityTest {
  @Test
  public void openVideoShowsTheVideoScreen() {
    FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    VideoPlayKt.openVideo(from, new Video("v1", "https://media.example/v1.mp4", "A short film", null));
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(VideoPlayWithSubtitleActivity.class.getName(), intent.getComponent().getClassName());

    VideoPlayWithSubtitleActivity screen =
        Robolectric.buildActivity(VideoPlayWithSubtitleActivity.class, intent).setup().get();
    assertEquals("A short film", ((TextView) screen.findViewById(R.id.mTitleTv)).getText().toString());
  }
}
