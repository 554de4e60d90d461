/*
 * Exercises the video example screen with two clips. start builds the intent from parallel lists
 * of sentences, clip URLs and source names, and the pager gets one page per clip. The first page's
 * fragment keeps its content hidden until the player's prepared callback fires. It then shows the
 * first sentence and source, and its play button moves the shadow player to the started state. The
 * back button finishes the screen.
 */
package com.mobile.shannon.pax.dictionary.translation.videosentence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;
import testsupport.Backend;

/**
 * A word's video example sentences (nothing in the sources starts the screen: it is started by its
 * own start): a clip a page; its sentence shows once the player has it ready, and its button plays it.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoSentenceActivityTest {

  @Test
  public void aClipsSentenceShowsWhenReadyAndItsButtonPlaysIt() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // The lists are parallel: index 0 of each belongs to the first clip, which is what the checks
    // on pager page 0 rely on.
    VideoSentenceActivity.Companion.start(from, "pause", new ArrayList<>(Arrays.asList("Let us pause here.", "No pause at all.")),
        new ArrayList<>(Arrays.asList("http://127.0.0.1/clips/1.mp4", "http://127.0.0.1/clips/2.mp4")), new ArrayList<>(Arrays.asList("Film A", "Film B")));
    Intent intent = Backend.nextStarted(from, VideoSentenceActivity.class);
    VideoSentenceActivity screen = Robolectric.buildActivity(VideoSentenceActivity.class, intent).setup().get();
    assertEquals("pause", screen.getBinding().mTitleTv.getText().toString());
    assertEquals(2, screen.getBinding().mViewPager.getAdapter().getItemCount());

    // Right after setup the pager's fragment, and then its binding, may not exist yet, so each is
    // awaited before anything is read.
    Backend.await(() -> !screen.getSupportFragmentManager().getFragments().isEmpty());
    VideoSentencePlayFragment clip = (VideoSentencePlayFragment) screen.getSupportFragmentManager().getFragments().get(0);
    Backend.await(() -> clip.getBinding() != null);
    assertEquals(View.GONE, clip.getBinding().contentLayout.getVisibility());
    ShadowVideoView player = shadowOf(clip.getBinding().playerView.getPlayer());
    // The player was given the first clip's URL before it is ready, while the content is still
    // gone.
    assertEquals("http://127.0.0.1/clips/1.mp4", player.getVideoURIString());

    // Robolectric's VideoView shadow does not prepare by itself, so the stored listener is called
    // by hand with a null player to mark the clip ready.
    player.getOnPreparedListener().onPrepared(null);
    assertTrue(clip.isPrepared());
    assertEquals(View.VISIBLE, clip.getBinding().contentLayout.getVisibility());
    assertEquals("Let us pause here.", clip.getBinding().mSentenceTv.getText().toString());
    assertEquals("Film A", clip.getBinding().mSourceTv.getText().toString());
    clip.getBinding().mPlayBtn.performClick();
    assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

    screen.getBinding().mBackBtn.performClick();
    // Idling the main looper lets work posted by the back click run before finishing is checked.
    ShadowLooper.idleMainLooper();
    assertTrue(screen.isFinishing());
  }
}
