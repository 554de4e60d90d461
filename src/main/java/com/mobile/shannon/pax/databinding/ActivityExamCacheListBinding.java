/*
 * Inflates activity_exam_cache_list into a LinearLayout root. It gets four child views through
 * RequiredViews.find and passes them to the private constructor, which casts them by position into
 * the single-letter fields.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the cached exams (activity_exam_cache_list): back (b), grid/list (c) and
 * delete-all (e) buttons over the list of exams (d).
 */
public final class ActivityExamCacheListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final ImageView c;

  @NonNull
  public final RecyclerView d;

  @NonNull
  public final TextView e;

  /**
   * Positions follow the IDs given in inflate: mBackBtn goes to b, mSwitchModeBtn to c,
   * mContentList to d and mEditBtn to e. Reordering either side mismatches fields and casts.
   */
  private ActivityExamCacheListBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ImageView) views[0];
    this.c = (ImageView) views[1];
    this.d = (RecyclerView) views[2];
    this.e = (TextView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamCacheListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_exam_cache_list, null, false);
    // The constructor reads the returned array by index 0 to 3, so these IDs must stay in this
    // order.
    return new ActivityExamCacheListBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.mBackBtn, R.id.mSwitchModeBtn, R.id.mContentList, R.id.mEditBtn));
  }
}
