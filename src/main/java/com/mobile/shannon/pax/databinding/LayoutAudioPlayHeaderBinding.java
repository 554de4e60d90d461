/*
 * Binds the fourteen views of an already-inflated audio player header: the text fields, the
 * collect and share controls, the seek bar with its start and end times, play/pause, the speed
 * button and its container, and the hint frame. bind passes all of the ids to RequiredViews.find
 * in one list, and the private constructor casts the result slot by slot, so reordering either
 * side breaks the mapping.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the audio player's header (layout_audio_play_header): the audio's texts, collect and share counts, the progress bar and times, play/pause, the speed button, the speeds and the play hint.
 */
public final class LayoutAudioPlayHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mAuthorTv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final TextView mDescriptionTv;

  @NonNull
  public final ImageView ivReadCollect;

  @NonNull
  public final TextView tvReadCollectCount;

  @NonNull
  public final TextView tvReadShareCount;

  @NonNull
  public final SeekBar pbPlayProgress;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final TextView mSpeedBtn;

  @NonNull
  public final LinearLayout mSpeedContainer;

  @NonNull
  public final FrameLayout flPlayHint;

  /**
   * views must hold the fourteen views in bind's id order, since the index is the only link
   * between an id and its field.
   */
  private LayoutAudioPlayHeaderBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mTitleTv = (TextView) views[0];
    this.mAuthorTv = (TextView) views[1];
    this.mTimeTv = (TextView) views[2];
    this.mDescriptionTv = (TextView) views[3];
    this.ivReadCollect = (ImageView) views[4];
    this.tvReadCollectCount = (TextView) views[5];
    this.tvReadShareCount = (TextView) views[6];
    // pbPlayProgress is a SeekBar, so it can be dragged as well as showing progress.
    this.pbPlayProgress = (SeekBar) views[7];
    this.tvStartTime = (TextView) views[8];
    this.tvEndTime = (TextView) views[9];
    this.ivPlayPause = (ImageView) views[10];
    this.mSpeedBtn = (TextView) views[11];
    // mSpeedContainer and flPlayHint are bound as containers only; their children are not bound
    // here.
    this.mSpeedContainer = (LinearLayout) views[12];
    this.flPlayHint = (FrameLayout) views[13];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Binds the views under rootView (itself included); the first one missing is named in the exception. */
  @NonNull
  public static LayoutAudioPlayHeaderBinding bind(@NonNull View rootView) {
    // The cast requires the header's root to be a LinearLayout. The order of ids sets the indexes,
    // for example pbPlayProgress at views[7] and flPlayHint last at views[13].
    return new LayoutAudioPlayHeaderBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mTitleTv, R.id.mAuthorTv, R.id.mTimeTv, R.id.mDescriptionTv, R.id.ivReadCollect, R.id.tvReadCollectCount, R.id.tvReadShareCount, R.id.pbPlayProgress, R.id.tvStartTime, R.id.tvEndTime, R.id.ivPlayPause, R.id.mSpeedBtn, R.id.mSpeedContainer, R.id.flPlayHint));
  }
}
