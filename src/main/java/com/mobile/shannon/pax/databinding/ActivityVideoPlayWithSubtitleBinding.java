package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the video screen (activity_video_play_with_subtitle): back button, title and
 * the video view.
 */
public final class ActivityVideoPlayWithSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoPlayWithSubtitleBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backView = (ImageView) views[0];
    this.titleView = (TextView) views[1];
    this.videoView = (VideoView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityVideoPlayWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_video_play_with_subtitle, null, false);
    int[] ids = {R.id.mBackBtn, R.id.mTitleTv, R.id.mVideoView};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityVideoPlayWithSubtitleBinding((LinearLayout) rootView, views);
  }
}
