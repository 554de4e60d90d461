package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the feedback history (activity_feedback_history): back button and the list in a
 * pull-to-refresh layout.
 */
public final class ActivityFeedbackHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView mBackBtn;
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;
  @NonNull
  public final RecyclerView mList;

  private ActivityFeedbackHistoryBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mSwipeRefreshLayout = (SwipeRefreshLayout) views[1];
    this.mList = (RecyclerView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityFeedbackHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_feedback_history, null, false);
    return new ActivityFeedbackHistoryBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mSwipeRefreshLayout, R.id.mRecyclerView));
  }
}
