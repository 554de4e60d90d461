package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the learning target setting (activity_study_goal_setting): back, the active
 * targets and the others.
 */
public final class ActivityStudyGoalSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBackTv;

  @NonNull
  public final RecyclerView mContentRv;

  @NonNull
  public final RecyclerView mOtherContentRv;

  private ActivityStudyGoalSettingBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackTv = (TextView) views[0];
    this.mContentRv = (RecyclerView) views[1];
    this.mOtherContentRv = (RecyclerView) views[2];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityStudyGoalSettingBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_study_goal_setting, null, false);
    View[] views = RequiredViews.find(rootView, R.id.mBackTv, R.id.mContentRv, R.id.mOtherContentRv);
    return new ActivityStudyGoalSettingBinding((LinearLayout) rootView, views);
  }
}
