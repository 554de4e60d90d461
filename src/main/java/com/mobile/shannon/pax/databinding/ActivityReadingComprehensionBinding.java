/*
 * Inflates the reading comprehension layout, a CoordinatorLayout, and keeps twelve of its views.
 * These are the title bar controls, the scrolled passage title and text, and the bottom sheet with
 * its bar, question indicator list, show-answer text, submit button and question pager. inflate
 * passes the ids to RequiredViews.find and the constructor reads the result by index.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;

/**
 * View binding of the reading paper (activity_reading_comprehension): the title bar, the passage
 * and the bottom sheet of questions with its bar.
 */
public final class ActivityReadingComprehensionBinding implements ViewBinding {
  @NonNull public final CoordinatorLayout rootView;
  @NonNull public final ImageView btnBack;
  @NonNull public final ImageView ivCompletion;
  @NonNull public final NestedScrollView scrollView;
  @NonNull public final GetWordTextView tvTitle;
  @NonNull public final TextView tvHint;
  @NonNull public final GetWordTextView tvContent;
  @NonNull public final LinearLayout bottomSheet;
  @NonNull public final LinearLayout bottomBar;
  @NonNull public final RecyclerView rvQuestionIndicator;
  @NonNull public final QuickSandFontTextView tvShowAnswer;
  /**
   * Declared as a plain TextView, so the view found under btnSubmit only needs to be some TextView
   * subclass.
   */
  @NonNull public final TextView btnSubmit;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Each index matches the id at the same position in inflate. v[3] and v[5] must be
   * GetWordTextView, v[9] a QuickSandFontTextView and v[11] a ViewPager2. Reordering either list
   * without the other sends views to the wrong fields or throws ClassCastException.
   */
  private ActivityReadingComprehensionBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    this.btnBack = (ImageView) v[0];
    this.ivCompletion = (ImageView) v[1];
    this.scrollView = (NestedScrollView) v[2];
    this.tvTitle = (GetWordTextView) v[3];
    this.tvHint = (TextView) v[4];
    this.tvContent = (GetWordTextView) v[5];
    this.bottomSheet = (LinearLayout) v[6];
    this.bottomBar = (LinearLayout) v[7];
    this.rvQuestionIndicator = (RecyclerView) v[8];
    this.tvShowAnswer = (QuickSandFontTextView) v[9];
    this.btnSubmit = (TextView) v[10];
    this.viewPager = (ViewPager2) v[11];
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityReadingComprehensionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the CoordinatorLayout is detached and its own layout_ attributes are not
    // applied until it is added to a parent.
    View root = inflater.inflate(R.layout.activity_reading_comprehension, null, false);
    return new ActivityReadingComprehensionBinding((CoordinatorLayout) root, RequiredViews.find(root,
        R.id.btnBack, R.id.ivCompletion, R.id.scrollView, R.id.tvTitle, R.id.tvHint, R.id.tvContent,
        R.id.bottomSheet, R.id.bottomBar, R.id.rvQuestionIndicator, R.id.tvShowAnswer, R.id.btnSubmit, R.id.viewPager));
  }
}
