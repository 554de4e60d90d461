/*
 * Inflates the word group list layout, optionally attaches it to a parent, and requires
 * thirty-four views through RequiredViews. The private constructor casts each array entry by index
 * into a public final field, so the id list in inflate and the index order in the constructor form
 * one contract. The root is cast to LinearLayout and returned as one by getRoot. The one-argument
 * inflate forwards with no parent and attach set to false.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View references for a word book's groups (WordGroupListActivity), layout activity_word_group_list;
 * the field names are the ones its callers use.
 */
public final class ActivityWordGroupListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;
  @NonNull
  public final ImageView b;
  @NonNull
  public final ImageView p;
  @NonNull
  public final CardView g;
  @NonNull
  public final ImageView i;
  @NonNull
  public final LinearLayout k;
  @NonNull
  public final TextView j;
  @NonNull
  public final TextView h;
  @NonNull
  public final TextView I;
  @NonNull
  public final TextView L;
  @NonNull
  public final TextView l;
  @NonNull
  public final LinearLayout v;
  @NonNull
  public final TextView A;
  @NonNull
  public final TextView E;
  @NonNull
  public final CardView y;
  @NonNull
  public final LinearLayout u;
  @NonNull
  public final TextView B;
  @NonNull
  public final TextView F;
  @NonNull
  public final CardView z;
  @NonNull
  public final LinearLayout w;
  @NonNull
  public final TextView C;
  @NonNull
  public final TextView G;
  @NonNull
  public final CardView J;
  @NonNull
  public final LinearLayout x;
  @NonNull
  public final TextView D;
  @NonNull
  public final TextView H;
  @NonNull
  public final CardView K;
  @NonNull
  public final CardView m;
  @NonNull
  public final ImageView n;
  @NonNull
  public final RecyclerView a;
  @NonNull
  public final RecyclerView d;
  @NonNull
  public final RecyclerView e;
  @NonNull
  public final RecyclerView f;
  @NonNull
  public final CardView q;
  @NonNull
  public final TextView r;

  /**
   * Each index follows the id list in inflate; for example, views[0], found by mBackIv, becomes b,
   * and views[28], found by mAllRv, becomes a. Field names do not follow the ids, so read that
   * list rather than the names to see which view a field holds.
   */
  private ActivityWordGroupListBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.b = (ImageView) views[0];
    this.p = (ImageView) views[1];
    this.g = (CardView) views[2];
    this.i = (ImageView) views[3];
    this.k = (LinearLayout) views[4];
    this.j = (TextView) views[5];
    this.h = (TextView) views[6];
    this.I = (TextView) views[7];
    this.L = (TextView) views[8];
    this.l = (TextView) views[9];
    // Indices 10 to 25 repeat one pattern four times (a LinearLayout, two TextViews and a
    // CardView), found by the Tab, Tv, CountTv and Indicator ids of mAll, mGroup, mReview and
    // mMastered in turn.
    this.v = (LinearLayout) views[10];
    this.A = (TextView) views[11];
    this.E = (TextView) views[12];
    this.y = (CardView) views[13];
    this.u = (LinearLayout) views[14];
    this.B = (TextView) views[15];
    this.F = (TextView) views[16];
    this.z = (CardView) views[17];
    this.w = (LinearLayout) views[18];
    this.C = (TextView) views[19];
    this.G = (TextView) views[20];
    this.J = (CardView) views[21];
    this.x = (LinearLayout) views[22];
    this.D = (TextView) views[23];
    this.H = (TextView) views[24];
    this.K = (CardView) views[25];
    this.m = (CardView) views[26];
    this.n = (ImageView) views[27];
    // The four RecyclerViews at indices 28 to 31 are looked up by mAllRv, mGroupRv, mReviewRv and
    // mMasteredRv, in that order.
    this.a = (RecyclerView) views[28];
    this.d = (RecyclerView) views[29];
    this.e = (RecyclerView) views[30];
    this.f = (RecyclerView) views[31];
    this.q = (CardView) views[32];
    this.r = (TextView) views[33];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /** Every view must be in the layout; the first one missing is named in the exception. */
  @NonNull
  public static ActivityWordGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent without adding it. The next line adds it only when attachToParent is true, which
    // then needs a non-null parent.
    View rootView = inflater.inflate(R.layout.activity_word_group_list, parent, false);
    if (attachToParent) parent.addView(rootView);
    View[] views = RequiredViews.find(rootView, R.id.mBackIv, R.id.mSortBtn, R.id.mHeaderCard, R.id.mCoverIv, R.id.mCustomLayout, R.id.mNameTv, R.id.mDescTv, R.id.mWordCountTv, R.id.mLearnedCountTv, R.id.mGroupInfoTv, R.id.mAllTab, R.id.mAllTv, R.id.mAllCountTv, R.id.mAllIndicator, R.id.mGroupTab, R.id.mGroupTv, R.id.mGroupCountTv, R.id.mGroupIndicator, R.id.mReviewTab, R.id.mReviewTv, R.id.mReviewCountTv, R.id.mReviewIndicator, R.id.mMasteredTab, R.id.mMasteredTv, R.id.mMasteredCountTv, R.id.mMasteredIndicator, R.id.mFilterBtn, R.id.mFilterIv, R.id.mAllRv, R.id.mGroupRv, R.id.mReviewRv, R.id.mMasteredRv, R.id.mStartBtn, R.id.mStartTv);
    return new ActivityWordGroupListBinding((LinearLayout) rootView, views);
  }
}
