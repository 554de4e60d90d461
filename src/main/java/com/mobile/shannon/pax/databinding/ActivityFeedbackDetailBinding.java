package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of a feedback thread (activity_feedback_detail): back button and the messages.
 */
public final class ActivityFeedbackDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityFeedbackDetailBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (ImageView) views[0];
    this.recyclerView = (RecyclerView) views[1];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityFeedbackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_feedback_detail, null, false);
    return new ActivityFeedbackDetailBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mRecyclerView));
  }
}
