/*
 * Inflates activity_ai_rewrite_introduction and gets its four views through RequiredViews.find,
 * keeping them in fields by position.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.mobile.shannon.pax.R;

/**
 * View binding of the AI rewrite introduction (activity_ai_rewrite_introduction): b closes, i is
 * the price, j the buy button, k the pager of examples.
 */
public final class ActivityAiRewriteIntroductionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView i;

  @NonNull
  public final TextView j;

  @NonNull
  public final ViewPager2 k;

  /**
   * views[0] to views[3] follow the id order passed to RequiredViews.find in inflate: mCloseBtn,
   * mPriceTv, mBuyBtn, mViewPager. Reordering either side swaps the fields and can break the
   * casts.
   */
  private ActivityAiRewriteIntroductionBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ImageView) views[0];
    this.i = (TextView) views[1];
    this.j = (TextView) views[2];
    this.k = (ViewPager2) views[3];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiRewriteIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent and not attached; the cast on the next line needs a
    // LinearLayout root.
    View rootView = inflater.inflate(R.layout.activity_ai_rewrite_introduction, null, false);
    return new ActivityAiRewriteIntroductionBinding((LinearLayout) rootView,
        RequiredViews.find(rootView, R.id.mCloseBtn, R.id.mPriceTv, R.id.mBuyBtn, R.id.mViewPager));
  }
}
