package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of the transcript episode list of a season (activity_transcript_episode_list):
 * the back button, the show's title and the episode list.
 */
public final class ActivityTranscriptEpisodeListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackIv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RecyclerView mContentList;

  private ActivityTranscriptEpisodeListBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackIv = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mContentList = (RecyclerView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityTranscriptEpisodeListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_transcript_episode_list, null, false);
    int[] ids = {R.id.mBackIv, R.id.mTitleTv, R.id.mContentList};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityTranscriptEpisodeListBinding((LinearLayout) rootView, views);
  }
}
