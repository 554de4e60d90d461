/*
 * Inflates the trash box layout and gathers its two required views into final fields, so callers
 * reach the refresh container and the list without their own lookups. The root is kept as a plain
 * View, so no cast ties it to a layout type.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of the trash box (activity_trash_box): the pull to refresh and the list of deleted files. */
public final class ActivityTrashBoxBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final SwipeRefreshLayout mSwipeRefreshLayout;
  @NonNull
  public final RecyclerView mList;

  private ActivityTrashBoxBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mSwipeRefreshLayout = (SwipeRefreshLayout) views[0];
    this.mList = (RecyclerView) views[1];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashBoxBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_trash_box, null, false);
    // The ids are passed in the order the constructor reads them: index 0 becomes
    // mSwipeRefreshLayout and index 1 becomes mList.
    return new ActivityTrashBoxBinding(root, RequiredViews.find(root, R.id.mSwipeRefreshLayout, R.id.mList));
  }
}
