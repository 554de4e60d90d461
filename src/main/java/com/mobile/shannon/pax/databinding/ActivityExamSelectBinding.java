package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of the exam selection (activity_exam_select): back, title and the exams. */
public final class ActivityExamSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final RecyclerView mContentList;

  private ActivityExamSelectBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (TextView) views[0];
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
  public static ActivityExamSelectBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_exam_select, null, false);
    return new ActivityExamSelectBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mTitleTv, R.id.mContentList));
  }
}
