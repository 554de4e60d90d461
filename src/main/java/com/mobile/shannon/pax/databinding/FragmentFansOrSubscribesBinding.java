/*
 * Binds an already inflated user list page and resolves two ids into a SwipeRefreshLayout and a
 * RecyclerView. The root is kept as a plain View with no cast, so any layout type works as the
 * root.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of a list of users (fragment_fans_or_subscribes): the list in a pull-to-refresh layout. */
public final class FragmentFansOrSubscribesBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final SwipeRefreshLayout refreshLayout;
  @NonNull
  public final RecyclerView recyclerView;

  private FragmentFansOrSubscribesBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // views[0] is the view with id mSwipeRefreshLayout and views[1] the one with id mRecyclerView,
    // matching the order in bind, though the field names differ from the ids.
    this.refreshLayout = (SwipeRefreshLayout) views[0];
    this.recyclerView = (RecyclerView) views[1];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFansOrSubscribesBinding bind(@NonNull View rootView) {
    return new FragmentFansOrSubscribesBinding(rootView, RequiredViews.find(rootView, R.id.mSwipeRefreshLayout, R.id.mRecyclerView));
  }
}
