/*
 * Binds activity_fans_and_subscribes to a plain View root, a back view, a MagicIndicator tab strip
 * and a ViewPager. The three children are found through RequiredViews.find and cast by position in
 * the private constructor.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of the follows and fans (activity_fans_and_subscribes): back, the tab row, the pages. */
public final class ActivityFansAndSubscribesBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is private and typed as plain View. Callers reach it only
   * through getRoot(), and no root class is assumed or cast.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final View mBackBtn;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPager;

  private ActivityFansAndSubscribesBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackBtn = views[0];
    this.magicIndicator = (MagicIndicator) views[1];
    this.viewPager = (ViewPager) views[2];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFansAndSubscribesBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_fans_and_subscribes, null, false);
    // The pager's ID is mViewPager while the field is viewPager. Position 2 of this list feeds
    // that field.
    return new ActivityFansAndSubscribesBinding(rootView, RequiredViews.find(rootView, R.id.mBackBtn, R.id.magicIndicator, R.id.mViewPager));
  }
}
