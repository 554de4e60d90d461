package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.shannon.pax.R;

/** View references for the multiple-choice recite screens, layout activity_word_multiple_choices. */
public final class ActivityWordMultipleChoicesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ViewPager2 mPager;

  /** The pager, as PaxActionLambda names it. */
  @NonNull
  public final ViewPager2 viewPager;

  /** The pager, as read/comment/ResultCallback's cases 17-19 name it. */
  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityWordMultipleChoicesBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mPager = (ViewPager2) views[0];
    this.viewPager = mPager;
    this.mViewPager = mPager;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityWordMultipleChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  public static ActivityWordMultipleChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_word_multiple_choices, parent, false);
    if (attachToParent) parent.addView(rootView);
    View[] views = RequiredViews.find(rootView, R.id.mPager);
    return new ActivityWordMultipleChoicesBinding((FrameLayout) rootView, views);
  }
}
