/*
 * Inflates the brief reading flow and exposes its refresh layout and its pager. inflate finds the
 * pager under the root and passes both to the constructor. The root itself is the
 * SmartRefreshLayout, so rootView and mRefreshLayout point at one object.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.shannon.pax.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of the brief reading flow (activity_brief_read_flow): the refresh layout and, in
 * it, the pager of the flow's items.
 */
public final class ActivityBriefReadFlowBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final ViewPager2 mViewPager;

  private ActivityBriefReadFlowBinding(@NonNull SmartRefreshLayout rootView, @NonNull ViewPager2 mViewPager) {
    this.rootView = rootView;
    this.mRefreshLayout = rootView;
    this.mViewPager = mViewPager;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBriefReadFlowBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_brief_read_flow, null, false);
    // findChildViewById searches the root's children, not the root itself. That is why the refresh
    // layout comes from the cast below instead of from a lookup.
    ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, R.id.mViewPager);
    // A missing pager throws NullPointerException. Its message ends with the full resource name
    // that getResourceName returns for R.id.mViewPager.
    if (mViewPager == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.mViewPager)));
    }
    // Casting the root fails with ClassCastException if the layout's top element is not a
    // SmartRefreshLayout.
    return new ActivityBriefReadFlowBinding((SmartRefreshLayout) rootView, mViewPager);
  }
}
