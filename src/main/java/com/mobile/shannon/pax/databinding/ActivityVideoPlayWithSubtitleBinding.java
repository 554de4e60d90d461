/*
 * Inflates the subtitle video player layout, has RequiredViews look up eleven views by id, and
 * hands them to the private constructor, which casts each one by its position in that array. The
 * root is cast to LinearLayout here and is also returned as one by getRoot, so the layout's root
 * element must stay a LinearLayout. Callers reach every view through public final fields set once
 * at construction.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.media.videoplay.component.PaxCompleteView;

/**
 * View binding of the video screen (activity_video_play_with_subtitle): the top bar with its back
 * button, the player (the video and the overlay over it), the control panel and the subtitle panel.
 */
public final class ActivityVideoPlayWithSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final FrameLayout playerView;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final View controlPanel;

  @NonNull
  public final View subtitlePanel;

  @NonNull
  public final PaxCompleteView completeView;

  @NonNull
  public final ImageView menuFirstBtn;

  /** The progress bar under the player. */
  @NonNull
  public final SeekBar seekBar;

  /** The overlay's play/pause. */
  @NonNull
  public final ImageView actionView;

  private ActivityVideoPlayWithSubtitleBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.topBar = (FrameLayout) views[0];
    this.backView = (ImageView) views[1];
    this.playerView = (FrameLayout) views[2];
    this.videoView = (VideoView) views[3];
    this.overlay = (FrameLayout) views[4];
    // The two panels are kept as plain View, so their elements in the layout may change type
    // without touching this class.
    this.controlPanel = views[5];
    this.subtitlePanel = views[6];
    this.completeView = (PaxCompleteView) views[7];
    this.menuFirstBtn = (ImageView) views[8];
    this.seekBar = (SeekBar) views[9];
    this.actionView = (ImageView) views[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_video_play_with_subtitle, null, false);
    // Ids are listed in the same order as the indices 0 to 10 that the constructor reads; for
    // example, mCompleteView at position 7 becomes completeView. An id inserted here without the
    // matching change there shifts every later cast, which then throws a ClassCastException or
    // binds the wrong view.
    return new ActivityVideoPlayWithSubtitleBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.mTopBar, R.id.mBackBtn, R.id.mPlayerView, R.id.mVideoView, R.id.mOverlay, R.id.mControlPanel, R.id.mSubtitlePanel, R.id.mCompleteView, R.id.mMenuFirstBtn,
        R.id.mSeekBar, R.id.mActionView));
  }
}
