/*
 * Inflates activity_my_collection and keeps only its root FrameLayout; no child views are looked
 * up.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of the folder screen (activity_my_collection): the root, mRootView, holds the folder's fragment. */
public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private ActivityMyCollectionBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is cast to FrameLayout, so the layout's top element must be one; with a null parent
    // it comes back unattached, for the caller to place.
    return new ActivityMyCollectionBinding((FrameLayout) inflater.inflate(R.layout.activity_my_collection, null, false));
  }
}
