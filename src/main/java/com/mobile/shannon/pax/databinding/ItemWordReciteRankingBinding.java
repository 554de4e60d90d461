/*
 * Binds an already-inflated ranking row: its rank, avatar, name and count. bind gets the four
 * views from RequiredViews.find and the constructor casts them by position, so the order of ids
 * and the indexes must stay aligned.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View references of a word-recite ranking row, layout item_word_recite_ranking (also the screen's own row). */
public final class ItemWordReciteRankingBinding implements ViewBinding {
  @NonNull public final View rootView;
  @NonNull public final TextView mRankTv;
  @NonNull public final ImageView mAvatarIv;
  @NonNull public final TextView mNameTv;
  @NonNull public final TextView mCountTv;

  private ItemWordReciteRankingBinding(@NonNull View rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.mRankTv = (TextView) views[0];
    this.mAvatarIv = (ImageView) views[1];
    this.mNameTv = (TextView) views[2];
    this.mCountTv = (TextView) views[3];
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordReciteRankingBinding bind(@NonNull View rootView) {
    // rootView is kept as a plain View, so any root type is accepted. The order here gives mRankTv
    // index 0, mAvatarIv 1, mNameTv 2 and mCountTv 3.
    return new ItemWordReciteRankingBinding(rootView,
        RequiredViews.find(rootView, R.id.mRankTv, R.id.mAvatarIv, R.id.mNameTv, R.id.mCountTv));
  }
}
