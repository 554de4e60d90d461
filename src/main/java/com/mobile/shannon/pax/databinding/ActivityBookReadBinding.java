/*
 * Holds the views of a book reading screen so callers reach them as fields instead of looking each
 * one up. The class has no inflate method. Whoever builds it must find every view first and pass
 * it to the public constructor, which only stores the references. getRoot then hands back the root
 * ConstraintLayout for the caller to place on screen.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of activity_book_read, built by BookReadActivityAction's mode 1 (BookReadActivity): the bars and the listen bar
 * (includes), the drawer, recyclerView the list of the book's text, progressText the read progress.
 * ActivityBookReadBilingualBinding is the same for activity_book_read_bilingual.
 */
public class ActivityBookReadBinding implements ViewBinding {
  /**
   * The root that getRoot returns. mMainContainer has the same type but is a separate argument,
   * and the caller supplies it independently.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutBookReadBottomContainerBinding includeBottom;

  @NonNull
  public final LayoutBookPlayControllerBinding includePlayController;

  @NonNull
  public final LayoutBookReadSlideDrawerBinding includeSlideDrawer;

  @NonNull
  public final LayoutBookReadTopContainerBinding includeTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout mMainContainer;

  @NonNull
  public final QuickSandFontTextView progressText;

  @NonNull
  public final DrawerLayout mSlideDrawerLayout;

  @NonNull
  public final NavigationView mSlideNavigationView;

  public ActivityBookReadBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutBookReadBottomContainerBinding includeBottom,
      @NonNull LayoutBookPlayControllerBinding includePlayController, @NonNull LayoutBookReadSlideDrawerBinding includeSlideDrawer,
      @NonNull LayoutBookReadTopContainerBinding includeTop, @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout mMainContainer,
      @NonNull QuickSandFontTextView progressText, @NonNull DrawerLayout mSlideDrawerLayout, @NonNull NavigationView mSlideNavigationView) {
    this.rootView = rootView;
    this.includeBottom = includeBottom;
    this.includePlayController = includePlayController;
    this.includeSlideDrawer = includeSlideDrawer;
    this.includeTop = includeTop;
    this.recyclerView = recyclerView;
    this.mMainContainer = mMainContainer;
    this.progressText = progressText;
    this.mSlideDrawerLayout = mSlideDrawerLayout;
    this.mSlideNavigationView = mSlideNavigationView;
  }

  /**
   * Every field is final, so the root and each view reference stay fixed for the binding's whole
   * life.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
