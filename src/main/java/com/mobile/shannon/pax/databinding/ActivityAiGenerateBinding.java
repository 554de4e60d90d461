/*
 * Holds the ten views of the AI generator screen under a ConstraintLayout root. It has no inflate
 * or lookup of its own, so whoever builds it finds the views and passes them in.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the AI generator (activity_ai_generate): the title bar with back, title, words
 * left and recharge, the form list, the bottom next button and the progress. It is inflated by
 * aigc/AIGenerateViewInflater (kind 1).
 */
public final class ActivityAiGenerateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QuickSandFontTextView mAvailableCountTv;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final RecyclerView mListRv;

  @NonNull
  public final CardView mNextBtn;

  @NonNull
  public final QuickSandFontTextView mNextBtnTv;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final CardView mRechargeBtn;

  @NonNull
  public final LinearLayoutCompat mTitleBar;

  @NonNull
  public final QuickSandFontTextView mTitleTv;

  @NonNull
  public final LinearLayoutCompat mWordCountLayout;

  public ActivityAiGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull QuickSandFontTextView mAvailableCountTv,
      @NonNull ImageView mBackBtn, @NonNull RecyclerView mListRv, @NonNull CardView mNextBtn,
      @NonNull QuickSandFontTextView mNextBtnTv, @NonNull ProgressBar mProgressBar, @NonNull CardView mRechargeBtn,
      @NonNull LinearLayoutCompat mTitleBar, @NonNull QuickSandFontTextView mTitleTv, @NonNull LinearLayoutCompat mWordCountLayout) {
    this.rootView = rootView;
    this.mAvailableCountTv = mAvailableCountTv;
    this.mBackBtn = mBackBtn;
    this.mListRv = mListRv;
    this.mNextBtn = mNextBtn;
    this.mNextBtnTv = mNextBtnTv;
    this.mProgressBar = mProgressBar;
    this.mRechargeBtn = mRechargeBtn;
    this.mTitleBar = mTitleBar;
    this.mTitleTv = mTitleTv;
    this.mWordCountLayout = mWordCountLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout passed in as rootView, which is the view to attach to the
    // window or a parent.
    return rootView;
  }
}
