package com.mobile.shannon.pax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;


/**
 * View binding of the paged reader's loading view (mSkeletonLayout in activity_book_read_new), shown
 * in the pages' place while the book loads.
 */
public final class LayoutBookReadSkeletonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  private LayoutBookReadSkeletonBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookReadSkeletonBinding bind(@NonNull View rootView) {
    return new LayoutBookReadSkeletonBinding(rootView);
  }
}
