/*
 * Holds the views of the passage correction screen, looked up in a root view the caller already
 * has rather than inflated here. bind passes that root and seven ids to RequiredViews.find, and
 * the private constructor reads the returned array by position, so the id list and the
 * constructor's indexes must stay in the same order.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the passage correction (activity_passage_correction) by the names the exam
 * screens use: mSubmitBtn is the show-answer button, mAnswerBtn the reset button and
 * mContentContainer the paper's scroll view.
 */
public final class ActivityPassageCorrectionBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final View mBackBtn;
  @NonNull
  public final TextView mTitleTv;
  @NonNull
  public final TextView mHintTv;
  @NonNull
  public final RecyclerView mList;
  @NonNull
  public final View mSubmitBtn;
  @NonNull
  public final View mAnswerBtn;
  @NonNull
  public final View mContentContainer;

  /**
   * Index 0 is stored uncast and indexes 4 to 6 hold the views found under mShowAnswerBtn,
   * mResetBtn and mExamContainer. Only indexes 1 to 3 are cast, so those views must be TextView,
   * TextView and RecyclerView, or the cast throws ClassCastException.
   */
  private ActivityPassageCorrectionBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = views[0];
    this.mTitleTv = (TextView) views[1];
    this.mHintTv = (TextView) views[2];
    this.mList = (RecyclerView) views[3];
    this.mSubmitBtn = views[4];
    this.mAnswerBtn = views[5];
    this.mContentContainer = views[6];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassageCorrectionBinding bind(@NonNull View rootView) {
    return new ActivityPassageCorrectionBinding(rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mTitleTv,
        R.id.mHintTv, R.id.mList, R.id.mShowAnswerBtn, R.id.mResetBtn, R.id.mExamContainer));
  }
}
