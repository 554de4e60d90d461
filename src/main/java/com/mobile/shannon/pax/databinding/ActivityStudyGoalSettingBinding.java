package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the learning target setting (activity_study_goal_setting), built by
 * TargetSettingViewFactory: back, the active targets (the top list) and the others (the bottom
 * list), under the names the activity reads.
 */
public final class ActivityStudyGoalSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView mBackTv;

  @NonNull
  public final RecyclerView mContentRv;

  @NonNull
  public final RecyclerView mOtherContentRv;

  public ActivityStudyGoalSettingBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView mBackBtn,
      @NonNull RecyclerView mBottomList, @NonNull RecyclerView mTopList) {
    this.rootView = rootView;
    this.mBackTv = mBackBtn;
    this.mContentRv = mTopList;
    this.mOtherContentRv = mBottomList;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
