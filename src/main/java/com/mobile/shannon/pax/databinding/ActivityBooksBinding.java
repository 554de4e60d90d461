/*
 * Inflates the library screen and keeps its title bar, search bar, sort and filter controls and
 * book list as fields. inflate creates the layout with no parent and gets the views for eleven ids
 * from RequiredViews.find. It passes that array to the private constructor, which casts each slot
 * by position. getRoot returns the top LinearLayout.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the book library (activity_books): the title bar (back, title, search, list or
 * grid), the search bar that takes its place, the sort and filter buttons over the list of books.
 */
public final class ActivityBooksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final LinearLayout titleBarLayout;
  @NonNull
  public final ImageView mBackIv;
  @NonNull
  public final TextView mTitleTv;
  @NonNull
  public final ImageView mSearchBtn;
  @NonNull
  public final TextView mViewModeBtn;
  @NonNull
  public final LinearLayout searchBarLayout;
  @NonNull
  public final EditText searchEt;
  @NonNull
  public final TextView mCancelBtn;
  @NonNull
  public final TextView sortTv;
  @NonNull
  public final TextView mFilterBtn;
  @NonNull
  public final RecyclerView mContentList;

  /**
   * Slot order must match the id order in inflate. For example, views[4] comes from mViewModeBtn
   * and must be a TextView, and views[10] comes from mContentList and must be a RecyclerView.
   * Reordering the ids without reordering these casts throws ClassCastException or puts the wrong
   * view in a field.
   */
  private ActivityBooksBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.titleBarLayout = (LinearLayout) views[0];
    this.mBackIv = (ImageView) views[1];
    this.mTitleTv = (TextView) views[2];
    this.mSearchBtn = (ImageView) views[3];
    this.mViewModeBtn = (TextView) views[4];
    this.searchBarLayout = (LinearLayout) views[5];
    this.searchEt = (EditText) views[6];
    this.mCancelBtn = (TextView) views[7];
    this.sortTv = (TextView) views[8];
    this.mFilterBtn = (TextView) views[9];
    this.mContentList = (RecyclerView) views[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBooksBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToParent is false, so the root is not added to any parent here
    // and attaching it is left to the caller.
    View rootView = inflater.inflate(R.layout.activity_books, null, false);
    // The root is cast to LinearLayout, so the layout's top element must be one. Some field names
    // differ from their ids: mTitleBarLayout fills titleBarLayout, mSearchEt fills searchEt and
    // mSortTv fills sortTv.
    return new ActivityBooksBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.mTitleBarLayout, R.id.mBackIv, R.id.mTitleTv, R.id.mSearchBtn, R.id.mViewModeBtn,
            R.id.mSearchBarLayout, R.id.mSearchEt, R.id.mCancelBtn, R.id.mSortTv, R.id.mFilterBtn, R.id.mContentList));
  }
}
