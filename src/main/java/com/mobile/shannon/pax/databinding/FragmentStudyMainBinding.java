/*
 * Inflates the study tab and exposes its eleven required views: the sign-in count, button and
 * animation image, the targets layout, the indicator bar with its MagicIndicator and the ViewPager
 * under it, the statistics and share buttons, and the goal title and setting button. inflate
 * builds the layout detached, adds it to the parent only when asked and when one is given, then
 * looks up every id in order before constructing. The private constructor reads views[0] to
 * views[10] in that same order, so a new view needs its id and its cast added at matching
 * positions.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the Study tab (fragment_study_main): the sign-in total and button with its
 * animation, statistics and share, the learning targets (title, setting), and the sub-tab bar above their pager.
 */
public final class FragmentStudyMainBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView signTotalText;

  @NonNull
  public final TextView signInButton;

  @NonNull
  public final ImageView signAnimImage;

  @NonNull
  public final LinearLayout targetsLayout;

  @NonNull
  public final FrameLayout indicatorBar;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView statisticsBtn;

  @NonNull
  public final ImageView shareBtn;

  @NonNull
  public final TextView goalTitle;

  @NonNull
  public final TextView goalSettingBtn;

  private FragmentStudyMainBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.signTotalText = (TextView) views[0];
    this.signInButton = (TextView) views[1];
    this.signAnimImage = (ImageView) views[2];
    this.targetsLayout = (LinearLayout) views[3];
    this.indicatorBar = (FrameLayout) views[4];
    this.magicIndicator = (MagicIndicator) views[5];
    this.viewPager = (ViewPager) views[6];
    this.statisticsBtn = (TextView) views[7];
    this.shareBtn = (ImageView) views[8];
    this.goalTitle = (TextView) views[9];
    this.goalSettingBtn = (TextView) views[10];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static FragmentStudyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps rootView the layout's own root, while a present parent still
    // supplies its layout params.
    View rootView = inflater.inflate(R.layout.fragment_study_main, parent, false);
    // A null parent with attachToParent true is treated as detached, with no exception.
    if (attachToParent && parent != null) {
      parent.addView(rootView);
    }
    // These are the eleven ids in index order; for example magicIndicator is index 5 and viewPager
    // is index 6, matching views[5] and views[6] in the constructor.
    int[] ids = {R.id.signTotalText, R.id.signInButton, R.id.signAnimImage, R.id.targetsLayout,
        R.id.indicatorBar, R.id.magicIndicator, R.id.viewPager, R.id.statisticsBtn, R.id.shareBtn,
        R.id.goalTitle, R.id.goalSettingBtn};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // The view may already be in parent at this point, so a missing id throws after rootView has
      // been added.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The cast requires the layout root to be a LinearLayout.
    return new FragmentStudyMainBinding((LinearLayout) rootView, views);
  }
}
