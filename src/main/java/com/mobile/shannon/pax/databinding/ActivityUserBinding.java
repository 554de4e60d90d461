/*
 * Inflates the user page layout and keeps its root, the tab indicator and the pager; inflate looks
 * the two views up through RequiredViews and the constructor takes them by position.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of a user's page (activity_user): the tab row and its pages (the other views are read by their ids). */
public final class ActivityUserBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPager;

  private ActivityUserBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.magicIndicator = (MagicIndicator) views[0];
    this.viewPager = (ViewPager) views[1];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_user, null, false);
    // The pager's id is mViewPager while its field is viewPager, and position 1 in this list is
    // what links them, so keep this order in step with the constructor.
    return new ActivityUserBinding(rootView, RequiredViews.find(rootView, R.id.magicIndicator, R.id.mViewPager));
  }
}
