package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bitvale.switcher.SwitcherX;
import com.mobile.shannon.pax.R;

/**
 * View binding of the learning target list (activity_study_goals): back, the setting entry, the
 * daily reminder row (labels, time, switch) and the active targets' progress list.
 */
public final class ActivityStudyGoalsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBackTv;

  @NonNull
  public final TextView mResetTv;

  @NonNull
  public final LinearLayout mRemindLayout;

  @NonNull
  public final TextView mRemindLabel0Tv;

  @NonNull
  public final TextView mRemindLabel1Tv;

  @NonNull
  public final TextView mTimeTv;

  @NonNull
  public final SwitcherX mSwitcher;

  @NonNull
  public final RecyclerView mCompleteRv;

  private ActivityStudyGoalsBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackTv = (TextView) views[0];
    this.mResetTv = (TextView) views[1];
    this.mRemindLayout = (LinearLayout) views[2];
    this.mRemindLabel0Tv = (TextView) views[3];
    this.mRemindLabel1Tv = (TextView) views[4];
    this.mTimeTv = (TextView) views[5];
    this.mSwitcher = (SwitcherX) views[6];
    this.mCompleteRv = (RecyclerView) views[7];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityStudyGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_study_goals, null, false);
    View[] views = RequiredViews.find(rootView, R.id.mBackTv, R.id.mResetTv, R.id.mRemindLayout, R.id.mRemindLabel0Tv,
        R.id.mRemindLabel1Tv, R.id.mTimeTv, R.id.mSwitcher, R.id.mCompleteRv);
    return new ActivityStudyGoalsBinding((LinearLayout) rootView, views);
  }
}
