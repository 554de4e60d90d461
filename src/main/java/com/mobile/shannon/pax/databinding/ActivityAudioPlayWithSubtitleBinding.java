package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the audio screen (activity_audio_play_with_subtitle): back button, title,
 * play/pause button, progress bar and the played and total times.
 */
public final class ActivityAudioPlayWithSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView playPauseView;

  @NonNull
  public final SeekBar progressView;

  @NonNull
  public final TextView startTimeView;

  @NonNull
  public final TextView endTimeView;

  private ActivityAudioPlayWithSubtitleBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backView = (ImageView) views[0];
    this.titleView = (TextView) views[1];
    this.playPauseView = (ImageView) views[2];
    this.progressView = (SeekBar) views[3];
    this.startTimeView = (TextView) views[4];
    this.endTimeView = (TextView) views[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityAudioPlayWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_audio_play_with_subtitle, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.ivPlayPause, R.id.pbPlayProgress, R.id.tvStartTime,
        R.id.tvEndTime};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityAudioPlayWithSubtitleBinding((LinearLayout) rootView, views);
  }
}
