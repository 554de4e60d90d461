/*
 * Inflates activity_translate_exam, whose root is the DrawerLayout itself, and resolves 21 views
 * by id in one pass, failing on the first missing id. The constructor casts each slot into a
 * field, groups the member badge and label in VipLayout and the drawer's indicator and pager in
 * PagerLayout. It creates mBackBtn fresh instead of reading it from the layout. mDrawerLayout
 * doubles as the root that getRoot returns, with no separate rootView field.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.mobile.shannon.pax.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View binding of the translation exam (activity_translate_exam): the top bar (back, completion,
 * favourite, share, the added-words count, the member badge), the paper (title, its parts, the
 * reference answers), the show-answer, start-over and share buttons, and the thoughts drawer.
 */
public final class ActivityTranslateExamBinding implements ViewBinding {
  /** The member badge and label of the top bar. */
  public static final class VipLayout {
    @NonNull public final View mVipBadge;
    @NonNull public final View mVipLabel;

    /**
     * Package-private: only this binding builds the group, from slots 6 and 7, which stay plain
     * View without a cast.
     */
    VipLayout(@NonNull View mVipBadge, @NonNull View mVipLabel) {
      this.mVipBadge = mVipBadge;
      this.mVipLabel = mVipLabel;
    }
  }

  /** The thoughts drawer's tabs and pages. */
  public static final class PagerLayout {
    @NonNull public final MagicIndicator mMagicIndicator;
    @NonNull public final ViewPager mViewPager;

    /**
     * Built only by this binding, from slots 18 and 19 cast to MagicIndicator and ViewPager.
     */
    PagerLayout(@NonNull MagicIndicator mMagicIndicator, @NonNull ViewPager mViewPager) {
      this.mMagicIndicator = mMagicIndicator;
      this.mViewPager = mViewPager;
    }
  }

  @NonNull public final DrawerLayout mDrawerLayout;
  @NonNull public final LinearLayout mContentLayout;
  @NonNull public final ImageView mBackIv;
  @NonNull public final ImageView mCompletionIv;
  @NonNull public final ImageView mFavoriteIv;
  @NonNull public final ImageView mShareIv;
  @NonNull public final TextView mCountTv;
  @NonNull public final VipLayout mVipLayout;
  @NonNull public final LinearLayout mContentContainer;
  @NonNull public final TextView mTitleTv;
  @NonNull public final RecyclerView mList;
  @NonNull public final TextView mAnswerTitleTv;
  @NonNull public final LinearLayout mAnswerContainer;
  @NonNull public final LinearLayout mSubmitBtn;
  @NonNull public final TextView mShowAnswerTv;
  @NonNull public final TextView mAnswerBtn;
  @NonNull public final TextView mShareBtn;
  @NonNull public final NavigationView mNavigationView;
  @NonNull public final PagerLayout mPagerLayout;
  /**
   * What read/comment/ResultCallback's case 10 hands TranslateExamClickListener's action 1 (the
   * comment input): the layout has no such button, so it is a view outside it (mBackIv is back).
   */
  @NonNull public final ImageView mBackBtn;
  @NonNull public final TextView mHintTv;

  private ActivityTranslateExamBinding(@NonNull DrawerLayout rootView, @NonNull View[] views) {
    this.mDrawerLayout = rootView;
    this.mContentLayout = (LinearLayout) views[0];
    this.mBackIv = (ImageView) views[1];
    this.mCompletionIv = (ImageView) views[2];
    this.mFavoriteIv = (ImageView) views[3];
    this.mShareIv = (ImageView) views[4];
    this.mCountTv = (TextView) views[5];
    // Slots 6 and 7 both go into the VipLayout group, so the next top-level field continues at
    // index 8.
    this.mVipLayout = new VipLayout(views[6], views[7]);
    this.mContentContainer = (LinearLayout) views[8];
    this.mTitleTv = (TextView) views[9];
    this.mList = (RecyclerView) views[10];
    this.mAnswerTitleTv = (TextView) views[11];
    this.mAnswerContainer = (LinearLayout) views[12];
    this.mSubmitBtn = (LinearLayout) views[13];
    this.mShowAnswerTv = (TextView) views[14];
    this.mAnswerBtn = (TextView) views[15];
    this.mShareBtn = (TextView) views[16];
    this.mNavigationView = (NavigationView) views[17];
    this.mPagerLayout = new PagerLayout((MagicIndicator) views[18], (ViewPager) views[19]);
    // Created from the drawer's context and never added to it, so it takes no array slot and the
    // indexes around it do not shift.
    this.mBackBtn = new ImageView(rootView.getContext());
    // mHintTv takes the last id, slot 20, although its field is declared after mBackBtn. The ids
    // array must match the constructor's reading order, not the field order.
    this.mHintTv = (TextView) views[20];
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return mDrawerLayout;
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityTranslateExamBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_translate_exam, null, false);
    // Each id's position is the index the constructor reads: mVipBadge and mVipLabel at 6 and 7,
    // mMagicIndicator and mViewPager at 18 and 19, mHintTv at 20.
    int[] ids = {R.id.mContentLayout, R.id.mBackIv, R.id.mCompletionIv, R.id.mFavoriteIv, R.id.mShareIv, R.id.mCountTv,
        R.id.mVipBadge, R.id.mVipLabel, R.id.mContentContainer, R.id.mTitleTv, R.id.mList, R.id.mAnswerTitleTv,
        R.id.mAnswerContainer, R.id.mSubmitBtn, R.id.mShowAnswerTv, R.id.mAnswerBtn, R.id.mShareBtn, R.id.mNavigationView,
        R.id.mMagicIndicator, R.id.mViewPager, R.id.mHintTv};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[i])));
      }
    }
    // The cast needs the layout's root to be a DrawerLayout, since that object is stored as
    // mDrawerLayout and returned by getRoot.
    return new ActivityTranslateExamBinding((DrawerLayout) rootView, views);
  }
}
