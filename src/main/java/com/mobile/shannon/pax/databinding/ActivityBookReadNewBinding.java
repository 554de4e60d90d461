package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.mobile.shannon.pax.R;

/**
 * View binding of the paged book reader (activity_book_read_new), used by BookReadActivityNew:
 * b the bottom bar, c the page-turn hint, d the listen bar, e the slide drawer, f the top bar,
 * g the thought button, h the page background, i the catalogue button, k the drawer (the root),
 * l its navigation view, m the text view the pages are measured on, p the pages. mTestContentTv and
 * mViewPager are m and p under their ids' names; mSkeletonLayout stands in the pages' place while
 * the book loads.
 */
public final class ActivityBookReadNewBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LayoutBookReadBottomContainerBinding b;

  @NonNull
  public final LayoutBookReadPagerHintBinding c;

  @NonNull
  public final LayoutBookPlayControllerBinding d;

  @NonNull
  public final LayoutBookReadSlideDrawerBinding e;

  @NonNull
  public final LayoutBookReadTopContainerBinding f;

  @NonNull
  public final View g;

  @NonNull
  public final View h;

  @NonNull
  public final View i;

  @NonNull
  public final DrawerLayout k;

  @NonNull
  public final NavigationView l;

  @NonNull
  public final TextView m;

  @NonNull
  public final ViewPager2 p;

  @NonNull
  public final TextView mTestContentTv;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final LayoutBookReadSkeletonBinding mSkeletonLayout;

  private ActivityBookReadNewBinding(@NonNull DrawerLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = LayoutBookReadBottomContainerBinding.bind(views[0]);
    this.c = LayoutBookReadPagerHintBinding.bind(views[1]);
    this.d = LayoutBookPlayControllerBinding.bind(views[2]);
    this.e = LayoutBookReadSlideDrawerBinding.bind(views[3]);
    this.f = LayoutBookReadTopContainerBinding.bind(views[4]);
    this.g = views[5];
    this.h = views[6];
    this.i = views[7];
    this.k = rootView;
    this.l = (NavigationView) views[8];
    this.m = (TextView) views[9];
    this.p = (ViewPager2) views[10];
    this.mTestContentTv = m;
    this.mViewPager = p;
    this.mSkeletonLayout = LayoutBookReadSkeletonBinding.bind(views[11]);
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityBookReadNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookReadNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.activity_book_read_new, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int[] ids = {R.id.include_bottom, R.id.mPagerHintTv, R.id.include_play_controller, R.id.include_slide_drawer, R.id.include_top,
        R.id.mThoughtBtn, R.id.mMainContainer, R.id.mCatalogueBtn, R.id.mSlideNavigationView, R.id.mTestContentTv,
        R.id.mViewPager, R.id.mSkeletonLayout};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    return new ActivityBookReadNewBinding((DrawerLayout) rootView, views);
  }
}
