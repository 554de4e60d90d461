/*
 * Inflates the discover search screen and keeps its search text, suggestion area, tab indicator
 * and result pager. inflate gets four views from RequiredViews.find, and the constructor reads
 * them by index in the same order as the ids.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of the discover search (activity_discover_search): the search text, the recommendations, the tab row, the result pages. */
public final class ActivityDiscoverSearchBinding implements ViewBinding {
  /**
   * Private here, unlike the other bindings. Outside code reaches the root only through getRoot,
   * which returns a plain View because the root is never cast.
   */
  @NonNull
  private final View rootView;
  @NonNull
  public final EditText searchEdit;
  @NonNull
  public final View suggestionLayout;
  @NonNull
  public final MagicIndicator magicIndicator;
  @NonNull
  public final ViewPager viewPager;

  private ActivityDiscoverSearchBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.searchEdit = (EditText) views[0];
    // suggestionLayout stays a plain View without a cast. The other three slots must match
    // EditText, MagicIndicator and ViewPager.
    this.suggestionLayout = views[1];
    this.magicIndicator = (MagicIndicator) views[2];
    this.viewPager = (ViewPager) views[3];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscoverSearchBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_discover_search, null, false);
    // The ids must stay in the order searchEdit, suggestionLayout, magicIndicator, viewPager,
    // because the constructor reads views[0] to views[3] in that order.
    return new ActivityDiscoverSearchBinding(rootView, RequiredViews.find(rootView, R.id.searchEdit, R.id.suggestionLayout, R.id.magicIndicator, R.id.viewPager));
  }
}
