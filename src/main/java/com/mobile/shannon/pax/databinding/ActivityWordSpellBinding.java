/*
 * Holds the spelling recite screen's views: inflate creates the layout with no parent, and the
 * root FrameLayout and the ViewPager2 inside it go into final fields.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.shannon.pax.R;

/** View references for the spelling recite screen, layout activity_word_spell. */
public final class ActivityWordSpellBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ViewPager2 viewPager;

  private ActivityWordSpellBinding(@NonNull FrameLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    // Index 0 is the view found for R.id.viewPager, the one id passed in inflate, and the cast
    // needs that view to be a ViewPager2.
    this.viewPager = (ViewPager2) views[0];
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityWordSpellBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_word_spell, null, false);
    return new ActivityWordSpellBinding((FrameLayout) rootView, RequiredViews.find(rootView, R.id.viewPager));
  }
}
