/*
 * Inflates activity_book_cache_list and takes its four views from RequiredViews.find into typed
 * fields.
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
 * View binding of the cached books (activity_book_cache_list): back, grid/list and delete-all
 * buttons over the list of books.
 */
public final class ActivityBookCacheListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final ImageView mSwitchModeBtn;

  @NonNull
  public final TextView mEditBtn;

  @NonNull
  public final RecyclerView mContentList;

  /**
   * Indices 0 to 3 follow inflate's id order: mBackBtn, mSwitchModeBtn, mEditBtn, mContentList.
   * Each cast ties an id to the view class the layout must use.
   */
  private ActivityBookCacheListBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = (ImageView) views[0];
    this.mSwitchModeBtn = (ImageView) views[1];
    this.mEditBtn = (TextView) views[2];
    this.mContentList = (RecyclerView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookCacheListBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_book_cache_list, null, false);
    // The root must be a LinearLayout. The id list passed here and the indices in the constructor
    // have to change together.
    return new ActivityBookCacheListBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.mBackBtn, R.id.mSwitchModeBtn, R.id.mEditBtn, R.id.mContentList));
  }
}
