/*
 * Inflates activity_samples detached from any parent and passes the root, plus the views
 * RequiredViews.find returns for six ids, to the private constructor. The constructor casts each
 * array slot to its widget type. Callers then reach the views only through the final fields and
 * getRoot.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of the samples library (activity_samples): back, title, the tag chooser, the
 * search field and the pull-to-refresh list.
 */
public final class ActivitySamplesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mBackBtn;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mListTypeTv;

  /** The tag chooser, as PageActionHandler's kind 4 names it. */
  @NonNull
  public final TextView filterTv;

  @NonNull
  public final EditText mSearchEt;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  @NonNull
  public final RecyclerView mContentList;

  private ActivitySamplesBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Each index follows the id order in inflate: 0 back, 1 title, 2 list type, 3 search, 4
    // refresh, 5 list. Reordering one side without the other casts a view to the wrong type.
    this.mBackBtn = (ImageView) views[0];
    this.mTitleTv = (TextView) views[1];
    this.mListTypeTv = (TextView) views[2];
    // filterTv has no slot of its own. It is the same TextView object held in mListTypeTv, so text
    // or listeners set through either name reach one view.
    this.filterTv = mListTypeTv;
    this.mSearchEt = (EditText) views[3];
    this.mSwipeRefreshLayout = (SwipeRefreshLayout) views[4];
    this.mContentList = (RecyclerView) views[5];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySamplesBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_samples, null, false);
    return new ActivitySamplesBinding((LinearLayout) rootView, RequiredViews.find(rootView,
        R.id.mBackBtn, R.id.mTitleTv, R.id.mListTypeTv, R.id.mSearchEt, R.id.mSwipeRefreshLayout, R.id.mContentList));
  }
}
