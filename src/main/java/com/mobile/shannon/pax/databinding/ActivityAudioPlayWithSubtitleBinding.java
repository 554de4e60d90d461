package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the audio screen (activity_audio_play_with_subtitle): back button and the container of its AudioPlayWithSubtitleFragment.
 */
public final class ActivityAudioPlayWithSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityAudioPlayWithSubtitleBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backView = (ImageView) views[0];
    this.fragmentContainer = (FrameLayout) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioPlayWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_audio_play_with_subtitle, null, false));
  }

  @NonNull
  public static ActivityAudioPlayWithSubtitleBinding bind(@NonNull View rootView) {
    return new ActivityAudioPlayWithSubtitleBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mFragmentContainer));
  }
}
