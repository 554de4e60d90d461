/*
 * Inflates the word list layout, optionally adds it to a parent, and requires thirty views through
 * RequiredViews, which the private constructor casts by index into public final fields of the same
 * names. The one-argument inflate forwards with no parent and no attach. The root must be a
 * LinearLayout, since both inflate and getRoot treat it as one.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references for the word book page (WordListActivity), layout activity_word_list. */
public final class ActivityWordListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView mBackIv;
  @NonNull
  public final LinearLayout mTitleLayout;
  @NonNull
  public final LinearLayout mSelectTitleLayout;
  @NonNull
  public final TextView mSelectedCountTv;
  @NonNull
  public final ImageView mSortBtn;
  @NonNull
  public final ImageView mBackgroundBtn;
  @NonNull
  public final TextView mAllTv;
  @NonNull
  public final TextView mAllCountTv;
  @NonNull
  public final View mAllIndicator;
  @NonNull
  public final TextView mLearningTv;
  @NonNull
  public final TextView mLearningCountTv;
  @NonNull
  public final View mLearningIndicator;
  @NonNull
  public final TextView mMasteredTv;
  @NonNull
  public final TextView mMasteredCountTv;
  @NonNull
  public final View mMasteredIndicator;
  @NonNull
  public final CardView mFilterBtn;
  @NonNull
  public final ImageView mFilterIv;
  @NonNull
  public final SwipeRefreshLayout mAllSrl;
  @NonNull
  public final RecyclerView mAllRv;
  @NonNull
  public final SwipeRefreshLayout mLearningSrl;
  @NonNull
  public final RecyclerView mLearningRv;
  @NonNull
  public final SwipeRefreshLayout mMasteredSrl;
  @NonNull
  public final RecyclerView mMasteredRv;
  @NonNull
  public final CardView mStartBtn;
  @NonNull
  public final TextView mStartTv;
  @NonNull
  public final LinearLayout mSelectActionLayout;
  @NonNull
  public final TextView mRemoveBtn;
  @NonNull
  public final TextView mExportBtn;
  @NonNull
  public final TextView mYoudaoExportBtn;
  @NonNull
  public final TextView mSelectionActionBtn;

  /**
   * The indices follow the id list in inflate one for one, with views[0] being mBackIv and
   * views[29] being mSelectionActionBtn. To add a view, append its id there and read the next
   * index here; otherwise every later cast shifts.
   */
  private ActivityWordListBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mBackIv = (ImageView) views[0];
    // The two title rows are separate views at indices 1 and 2, followed by mSelectedCountTv at
    // index 3.
    this.mTitleLayout = (LinearLayout) views[1];
    this.mSelectTitleLayout = (LinearLayout) views[2];
    this.mSelectedCountTv = (TextView) views[3];
    this.mSortBtn = (ImageView) views[4];
    this.mBackgroundBtn = (ImageView) views[5];
    // Indices 6 to 14 are three groups of three views each (a label, a count and an indicator) for
    // all, learning and mastered, in that order.
    this.mAllTv = (TextView) views[6];
    this.mAllCountTv = (TextView) views[7];
    // The (View) casts always succeed, so the indicators may be any widget type in the layout.
    this.mAllIndicator = (View) views[8];
    this.mLearningTv = (TextView) views[9];
    this.mLearningCountTv = (TextView) views[10];
    this.mLearningIndicator = (View) views[11];
    this.mMasteredTv = (TextView) views[12];
    this.mMasteredCountTv = (TextView) views[13];
    this.mMasteredIndicator = (View) views[14];
    this.mFilterBtn = (CardView) views[15];
    this.mFilterIv = (ImageView) views[16];
    // Each list at indices 17 to 22 is preceded by its SwipeRefreshLayout, giving pairs for all,
    // learning and mastered, and this pairing depends on the alternating order of the ids.
    this.mAllSrl = (SwipeRefreshLayout) views[17];
    this.mAllRv = (RecyclerView) views[18];
    this.mLearningSrl = (SwipeRefreshLayout) views[19];
    this.mLearningRv = (RecyclerView) views[20];
    this.mMasteredSrl = (SwipeRefreshLayout) views[21];
    this.mMasteredRv = (RecyclerView) views[22];
    this.mStartBtn = (CardView) views[23];
    this.mStartTv = (TextView) views[24];
    // Indices 25 to 29 are the selection action row and its four buttons, found in the same order
    // as the ids at the end of the find list.
    this.mSelectActionLayout = (LinearLayout) views[25];
    this.mRemoveBtn = (TextView) views[26];
    this.mExportBtn = (TextView) views[27];
    this.mYoudaoExportBtn = (TextView) views[28];
    this.mSelectionActionBtn = (TextView) views[29];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityWordListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent given and attachToRoot false, the inflater builds layout params for parent but
    // does not add the view. addView follows only when attachToParent is true, and that case
    // requires a non-null parent.
    View rootView = inflater.inflate(R.layout.activity_word_list, parent, false);
    if (attachToParent) parent.addView(rootView);
    View[] views = RequiredViews.find(rootView, R.id.mBackIv, R.id.mTitleLayout, R.id.mSelectTitleLayout, R.id.mSelectedCountTv, R.id.mSortBtn, R.id.mBackgroundBtn, R.id.mAllTv, R.id.mAllCountTv, R.id.mAllIndicator, R.id.mLearningTv, R.id.mLearningCountTv, R.id.mLearningIndicator, R.id.mMasteredTv, R.id.mMasteredCountTv, R.id.mMasteredIndicator, R.id.mFilterBtn, R.id.mFilterIv, R.id.mAllSrl, R.id.mAllRv, R.id.mLearningSrl, R.id.mLearningRv, R.id.mMasteredSrl, R.id.mMasteredRv, R.id.mStartBtn, R.id.mStartTv, R.id.mSelectActionLayout, R.id.mRemoveBtn, R.id.mExportBtn, R.id.mYoudaoExportBtn, R.id.mSelectionActionBtn);
    return new ActivityWordListBinding((LinearLayout) rootView, views);
  }
}
