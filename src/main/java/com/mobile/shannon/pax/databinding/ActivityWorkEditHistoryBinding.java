package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;

/**
 * View binding of a document's edit history (activity_work_edit_history): b is the back button,
 * c the list of versions, d the refresh layout around it.
 */
public final class ActivityWorkEditHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final SwipeRefreshLayout d;

  /** The same views under their ids' names. */
  @NonNull
  public final RecyclerView mContentList;

  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;

  private ActivityWorkEditHistoryBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ImageView) views[0];
    this.c = (RecyclerView) views[1];
    this.d = (SwipeRefreshLayout) views[2];
    this.mContentList = c;
    this.mSwipeRefreshLayout = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityWorkEditHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_work_edit_history, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(rootView);
    }
    int[] ids = {R.id.mBackBtn, R.id.mContentList, R.id.mSwipeRefreshLayout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityWorkEditHistoryBinding((LinearLayout) rootView, views);
  }
}
