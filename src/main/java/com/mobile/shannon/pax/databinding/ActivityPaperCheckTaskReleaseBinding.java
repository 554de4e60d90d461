/*
 * Inflates activity_paper_check_task_release, whose root is a CoordinatorLayout, and holds 25 of
 * its child views as fields. inflate looks them up in one RequiredViews.find call, and the private
 * constructor unpacks the array by position, casting the typed fields and storing the rest as
 * plain View. A second, public constructor takes 25 views of another layout but delegates with
 * nulls, so only inflate fills the fields.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.NestedParentRecyclerView;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the paper check's order page (activity_paper_check_task_release), with the views
 * PaperCheckReleaseActivity uses: the collapsing header and its toolbar, the paper to choose or
 * chosen, the products, and the pay bar.
 */
public final class ActivityPaperCheckTaskReleaseBinding implements ViewBinding {
  /**
   * The root that getRoot returns; inflate casts the inflated view to CoordinatorLayout to fill
   * it.
   */
  @NonNull
  public final CoordinatorLayout rootView;
  /**
   * The toolbar and the collapsing layout below are cast to the androidx and Material classes, so
   * the layout must use those classes and not the platform Toolbar.
   */
  @NonNull
  public final Toolbar mToolbarPaperCheckTask;
  @NonNull
  public final CollapsingToolbarLayout mCollapsingToolbarPaperCheckTask;
  @NonNull
  public final ImageView mIvPaperCheckBack;
  /**
   * Fields typed plain View, like this one, get no cast in the constructor, so their elements may
   * be of any view type; only the typed fields constrain the layout.
   */
  @NonNull
  public final View mLayoutPaperCheckTopLeft;
  @NonNull
  public final ImageView mIvCalculatorEntrance;
  @NonNull
  public final View mLayoutPaperCheckTopRight;
  @NonNull
  public final ImageView mIvPaperCheckTaskSelectPaper;
  @NonNull
  public final TextView mTvPaperCheckTaskReleaseSelectedDoc;
  @NonNull
  public final View mViewPaperCheckTaskSelectPaperBg;
  @NonNull
  public final View mLayoutPaperCheckTaskSelectPaper;
  @NonNull
  public final View mLayoutPaperCheckTaskRoot;
  @NonNull
  public final RecyclerView mRvPaperCheckTask;
  @NonNull
  public final View mLayoutPaperCheckTaskReleasePay;
  @NonNull
  public final TextView mTvPaperCheckTaskReleasePagePayPrice;
  @NonNull
  public final View mLayoutPaperCheckTaskReleasePayNumber;
  @NonNull
  public final TextView mTvPaperCheckTaskReleasePayNumber;
  @NonNull
  public final TextView mTvPaperCheckTaskReleasePayToast;
  @NonNull
  public final View mLayoutPaperCheckTaskReleasePayToast;
  @NonNull
  public final TextView mTvPaperCheckTaskReleasePayToastBtn;
  @NonNull
  public final View mLayoutPaperCheckTaskSelectedDoc;
  @NonNull
  public final ImageView mIvPaperCheckTaskReleaseSelectedDoc;
  @NonNull
  public final TextView mTvPaperCheckTaskReleaseSelectedDocName;
  @NonNull
  public final TextView mTvPaperCheckTaskReleaseSelectedDocWords;
  /** The product bundles' container (PaperCheckReleaseCallback type 2). */
  @NonNull
  public final LinearLayout h;
  /** The header's content, padded with the bundles on a tablet or fold screen. */
  @NonNull
  public final View o;

  /**
   * views must hold at least 25 entries in inflate's id order; indexes 0 to 22 match ids named
   * after their fields, 23 is mCheckBundleContainer for h, and 24 is mHeaderContentContainer for
   * o.
   */
  private ActivityPaperCheckTaskReleaseBinding(@NonNull CoordinatorLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mToolbarPaperCheckTask = (Toolbar) views[0];
    this.mCollapsingToolbarPaperCheckTask = (CollapsingToolbarLayout) views[1];
    this.mIvPaperCheckBack = (ImageView) views[2];
    this.mLayoutPaperCheckTopLeft = views[3];
    this.mIvCalculatorEntrance = (ImageView) views[4];
    this.mLayoutPaperCheckTopRight = views[5];
    this.mIvPaperCheckTaskSelectPaper = (ImageView) views[6];
    this.mTvPaperCheckTaskReleaseSelectedDoc = (TextView) views[7];
    this.mViewPaperCheckTaskSelectPaperBg = views[8];
    this.mLayoutPaperCheckTaskSelectPaper = views[9];
    this.mLayoutPaperCheckTaskRoot = views[10];
    this.mRvPaperCheckTask = (RecyclerView) views[11];
    this.mLayoutPaperCheckTaskReleasePay = views[12];
    this.mTvPaperCheckTaskReleasePagePayPrice = (TextView) views[13];
    this.mLayoutPaperCheckTaskReleasePayNumber = views[14];
    this.mTvPaperCheckTaskReleasePayNumber = (TextView) views[15];
    this.mTvPaperCheckTaskReleasePayToast = (TextView) views[16];
    this.mLayoutPaperCheckTaskReleasePayToast = views[17];
    this.mTvPaperCheckTaskReleasePayToastBtn = (TextView) views[18];
    this.mLayoutPaperCheckTaskSelectedDoc = views[19];
    this.mIvPaperCheckTaskReleaseSelectedDoc = (ImageView) views[20];
    this.mTvPaperCheckTaskReleaseSelectedDocName = (TextView) views[21];
    this.mTvPaperCheckTaskReleaseSelectedDocWords = (TextView) views[22];
    // h and o are the two fields whose ids differ from their names; the last two entries of
    // inflate's id list fill them.
    this.h = (LinearLayout) views[23];
    this.o = views[24];
  }

  /**
   * The other version's order page (PaperCheckReleaseCallback2 case 3 builds it from its 25 views),
   * whose views are not this page's: none is kept.
   */
  public ActivityPaperCheckTaskReleaseBinding(ConstraintLayout rootView, ImageView mAddIv, LinearLayout mAddLayout,
      QuickSandFontTextView mAddTv, ImageView mBackBtn, LinearLayoutCompat mBottomContainer, QuickSandFontTextView mChangeDocBtn,
      LinearLayoutCompat mCheckBundleContainer, CardView mChooseArticleLayout, CollapsingToolbarLayout mCollapsingToolbarLayout,
      ImageView mCoverIv, QuickSandFontTextView mDescTv, LinearLayout mDocLayout, QuickSandFontTextView mDocTitleTv,
      ConstraintLayout mHeaderContentContainer, ImageView mHintBtn, QuickSandFontTextView mLearnMoreBtn,
      LinearLayoutCompat mPriceLayout, NestedParentRecyclerView mProductRv, QuickSandFontTextView mRealPriceTv,
      QuickSandFontTextView mRealPriceTv1, CardView mReleaseBtn, QuickSandFontTextView mReleaseBtnTv,
      QuickSandFontTextView mReportBtn, Toolbar mToolbar, QuickSandFontTextView mTv) {
    // new View[25] supplies one null for each index the private constructor reads, 0 to 24, so no
    // index is out of range; casting null never throws, so the delegation completes with every
    // field, root included, set to null and none of the 25 arguments used.
    this(null, new View[25]);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // For a binding built by the 25-argument constructor this returns null, since that path sets
    // rootView to null.
    return rootView;
  }

  @NonNull
  public static ActivityPaperCheckTaskReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root unattached and with no layout
    // params from a container; the caller places it.
    View rootView = inflater.inflate(R.layout.activity_paper_check_task_release, null, false);
    // The ids run in the constructor's index order; inserting one in the middle shifts every later
    // field onto the wrong view, and the casts catch that only where the types differ.
    return new ActivityPaperCheckTaskReleaseBinding((CoordinatorLayout) rootView, RequiredViews.find(rootView,
        R.id.mToolbarPaperCheckTask, R.id.mCollapsingToolbarPaperCheckTask, R.id.mIvPaperCheckBack,
        R.id.mLayoutPaperCheckTopLeft, R.id.mIvCalculatorEntrance, R.id.mLayoutPaperCheckTopRight,
        R.id.mIvPaperCheckTaskSelectPaper, R.id.mTvPaperCheckTaskReleaseSelectedDoc, R.id.mViewPaperCheckTaskSelectPaperBg,
        R.id.mLayoutPaperCheckTaskSelectPaper, R.id.mLayoutPaperCheckTaskRoot, R.id.mRvPaperCheckTask,
        R.id.mLayoutPaperCheckTaskReleasePay, R.id.mTvPaperCheckTaskReleasePagePayPrice, R.id.mLayoutPaperCheckTaskReleasePayNumber,
        R.id.mTvPaperCheckTaskReleasePayNumber, R.id.mTvPaperCheckTaskReleasePayToast, R.id.mLayoutPaperCheckTaskReleasePayToast,
        R.id.mTvPaperCheckTaskReleasePayToastBtn, R.id.mLayoutPaperCheckTaskSelectedDoc, R.id.mIvPaperCheckTaskReleaseSelectedDoc,
        R.id.mTvPaperCheckTaskReleaseSelectedDocName, R.id.mTvPaperCheckTaskReleaseSelectedDocWords,
        R.id.mCheckBundleContainer, R.id.mHeaderContentContainer));
  }
}
