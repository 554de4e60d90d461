/*
 * Extends ActivityBookReadBinding with a typed handle on the progress text. It passes every view
 * to the parent constructor and keeps one of them again.
 */
package com.mobile.shannon.pax.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of activity_book_read_bilingual, built by BookReadBilingualActivityAction's mode 0
 * (BookReadBilingualActivity): the views of ActivityBookReadBinding, the read progress as mProgressTv.
 */
public final class ActivityBookReadBilingualBinding extends ActivityBookReadBinding {
  @NonNull
  public final QuickSandFontTextView mProgressTv;

  /**
   * Public, with no inflate of its own, so the caller supplies every view. The parameter type
   * means the bilingual layout's progress view must be a QuickSandFontTextView.
   */
  public ActivityBookReadBilingualBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutBookReadBottomContainerBinding includeBottom,
      @NonNull LayoutBookPlayControllerBinding includePlayController, @NonNull LayoutBookReadSlideDrawerBinding includeSlideDrawer,
      @NonNull LayoutBookReadTopContainerBinding includeTop, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout mMainContainer,
      @NonNull QuickSandFontTextView mProgressTv, @NonNull DrawerLayout mSlideDrawerLayout, @NonNull NavigationView mSlideNavigationView) {
    super(rootView, includeBottom, includePlayController, includeSlideDrawer, includeTop, recyclerView, mMainContainer, mProgressTv,
        mSlideDrawerLayout, mSlideNavigationView);
    // The object passed to super in eighth position is stored here as well, so the parent and this
    // field refer to one view.
    this.mProgressTv = mProgressTv;
  }
}
