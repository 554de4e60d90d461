package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View binding of my thoughts (activity_my_thought): back button, search box and the list in a
 * pull-to-refresh layout.
 */
public final class ActivityMyThoughtBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView backBtn;
  @NonNull
  public final EditText searchEt;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;

  private ActivityMyThoughtBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.backBtn = (ImageView) views[0];
    this.searchEt = (EditText) views[1];
    this.refreshLayout = (SwipeRefreshLayout) views[2];
    this.recyclerView = (RecyclerView) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityMyThoughtBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_my_thought, null, false);
    return new ActivityMyThoughtBinding((LinearLayout) rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.mSearchEt, R.id.mSwipeRefreshLayout, R.id.mRecyclerView));
  }
}
