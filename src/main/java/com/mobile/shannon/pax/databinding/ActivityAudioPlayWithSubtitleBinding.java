/*
 * Inflates or binds activity_audio_play_with_subtitle, fetches four views through
 * RequiredViews.find, and groups the drawer's pager into the nested DrawerContent.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.R;

/**
 * View binding of the audio screen (activity_audio_play_with_subtitle): back button and the container of its AudioPlayWithSubtitleFragment,
 * the menu button and the drawer at the end edge with its pager.
 */
public final class ActivityAudioPlayWithSubtitleBinding implements ViewBinding {
  /** The drawer's content: its pager. */
  public static final class DrawerContent {
    @NonNull public final ViewPager viewPager;

    /**
     * Package-private, so only code in this package builds a DrawerContent.
     */
    DrawerContent(@NonNull ViewPager viewPager) {
      this.viewPager = viewPager;
    }
  }

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView backView;

  @NonNull
  public final ImageView menuFirstBtn;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final DrawerContent drawerContent;

  /**
   * views follows bind's id order, not field order: index 1 is the fragment container and index 2
   * the menu button, although the fields are declared the other way round.
   */
  private ActivityAudioPlayWithSubtitleBinding(@NonNull DrawerLayout rootView, @NonNull View[] views) {
    this.drawerLayout = rootView;
    this.backView = (ImageView) views[0];
    this.fragmentContainer = (FrameLayout) views[1];
    this.menuFirstBtn = (ImageView) views[2];
    this.drawerContent = new DrawerContent((ViewPager) views[3]);
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // The root is the DrawerLayout itself, so callers open and close the drawer through the same
    // object.
    return drawerLayout;
  }

  @NonNull
  public static ActivityAudioPlayWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // inflate is just bind applied to a freshly inflated, unattached root.
    return bind(inflater.inflate(R.layout.activity_audio_play_with_subtitle, null, false));
  }

  @NonNull
  public static ActivityAudioPlayWithSubtitleBinding bind(@NonNull View rootView) {
    // bind also works on a view inflated elsewhere, provided its root is a DrawerLayout.
    return new ActivityAudioPlayWithSubtitleBinding((DrawerLayout) rootView,
        RequiredViews.find(rootView, R.id.mBackBtn, R.id.mFragmentContainer, R.id.mMenuFirstBtn, R.id.mViewPager));
  }
}
