/*
 * Inflates activity_my_qa and keeps its root, left untyped, plus three child views found by id: a
 * back view, a MagicIndicator and a ViewPager.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of My Q&A (activity_my_qa): back, the tab row, the pages. */
public final class ActivityMyQaBinding implements ViewBinding {
  @NonNull
  private final View rootView;
  /**
   * Stored without a cast, so a view of any type with id mBackIv is accepted.
   */
  @NonNull
  public final View mBackIv;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPager;

  private ActivityMyQaBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackIv = views[0];
    this.magicIndicator = (MagicIndicator) views[1];
    this.viewPager = (ViewPager) views[2];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyQaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container layout params; the
    // constructor reads the ids below as indexes 0 to 2.
    View rootView = inflater.inflate(R.layout.activity_my_qa, null, false);
    return new ActivityMyQaBinding(rootView, RequiredViews.find(rootView, R.id.mBackIv, R.id.magicIndicator, R.id.viewPager));
  }
}
