/*
 * Binds the Discover tab's views from an inflated CoordinatorLayout root. bind passes fourteen ids
 * to RequiredViews.find, and the constructor casts the returned views by position into typed
 * fields, one per id. Apart from the casts, no other work is done.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.google.android.material.appbar.AppBarLayout;
import com.mobile.shannon.pax.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the Discover tab (fragment_discover_main): the header (search entry, the AI
 * writing buttons and words left, banner, function entries, recently opened items) over the tag
 * row and the pager of tag pages.
 */
public final class FragmentDiscoverMainBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;
  @NonNull
  public final AppBarLayout mAppBarLayout;
  @NonNull
  public final LinearLayout mSearchLayout;
  @NonNull
  public final TextView mAigcTemplateBtn;
  @NonNull
  public final TextView mStartWritingBtn;
  @NonNull
  public final TextView mInviteBtn;
  @NonNull
  public final TextView mAigcVipBtn;
  @NonNull
  public final TextView wordCountTv;
  @NonNull
  public final BGABanner banner;
  @NonNull
  public final RecyclerView mFunctionList;
  @NonNull
  public final LinearLayout recentLayout;
  @NonNull
  public final RecyclerView recentList;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final TextView mTagSortBtn;
  /**
   * This is the androidx.viewpager ViewPager, not the ViewPager2 used by the spelling screen's
   * binding, so the cast at index 13 needs the layout to declare that class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * views holds the fourteen lookups in the order of the id list in bind. Indexes 0 to 13 run
   * mAppBarLayout, mSearchLayout, the four TextView buttons from mAigcTemplateBtn to mAigcVipBtn,
   * wordCountTv, banner, mFunctionList, recentLayout, recentList, magicIndicator, mTagSortBtn and
   * viewPager. Inserting an id in bind shifts every later index here. A wrong index then shows up
   * either as a ClassCastException or as a view of the same type landing in the wrong field.
   */
  private FragmentDiscoverMainBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mAppBarLayout = (AppBarLayout) views[0];
    this.mSearchLayout = (LinearLayout) views[1];
    this.mAigcTemplateBtn = (TextView) views[2];
    this.mStartWritingBtn = (TextView) views[3];
    this.mInviteBtn = (TextView) views[4];
    this.mAigcVipBtn = (TextView) views[5];
    this.wordCountTv = (TextView) views[6];
    this.banner = (BGABanner) views[7];
    this.mFunctionList = (RecyclerView) views[8];
    this.recentLayout = (LinearLayout) views[9];
    this.recentList = (RecyclerView) views[10];
    this.magicIndicator = (MagicIndicator) views[11];
    this.mTagSortBtn = (TextView) views[12];
    this.viewPager = (ViewPager) views[13];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** The binding of the tab's view once inflated. */
  @NonNull
  public static FragmentDiscoverMainBinding bind(@NonNull View rootView) {
    // The cast needs the tab layout's root to be a CoordinatorLayout.
    return new FragmentDiscoverMainBinding((CoordinatorLayout) rootView,
        RequiredViews.find(rootView, R.id.mAppBarLayout, R.id.mSearchLayout, R.id.mAigcTemplateBtn, R.id.mStartWritingBtn,
            R.id.mInviteBtn, R.id.mAigcVipBtn, R.id.wordCountTv, R.id.banner, R.id.mFunctionList, R.id.recentLayout,
            R.id.recentList, R.id.magicIndicator, R.id.mTagSortBtn, R.id.viewPager));
  }
}
