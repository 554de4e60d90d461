/*
 * Inflates the ranking layout, requires fourteen views through RequiredViews and hands them to the
 * private constructor. The constructor casts thirteen of them by index and wraps the last in a
 * nested ItemWordReciteRankingBinding. The root must be a LinearLayout, since both inflate and
 * getRoot treat it as one.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/**
 * View references of the word-recite ranking screen, layout activity_word_recite_ranking: the
 * podium (first, second, third: avatar, name, count), the list, the user's own row and the part
 * drawn for the shared list (rankingLayout).
 */
public final class ActivityWordReciteRankingBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView mBackBtn;
  @NonNull public final TextView mShareBtn;
  @NonNull public final LinearLayout rankingLayout;
  @NonNull public final ImageView mFirstAvatar, mSecondAvatar, mThirdAvatar;
  @NonNull public final TextView mFirstName, mSecondName, mThirdName;
  @NonNull public final TextView mFirstCount, mSecondCount, mThirdCount;
  @NonNull public final RecyclerView mList;
  @NonNull public final ItemWordReciteRankingBinding mMyRankLayout;

  /**
   * Indices run place by place (avatar, name and count for first, second and third), so v[4] is
   * mFirstName and v[6] is mSecondAvatar. This differs from the field declarations, which group by
   * kind; the find list in inflate fixes this order.
   */
  private ActivityWordReciteRankingBinding(@NonNull LinearLayout rootView, @NonNull View[] v) {
    this.rootView = rootView;
    mBackBtn = (ImageView) v[0];
    mShareBtn = (TextView) v[1];
    rankingLayout = (LinearLayout) v[2];
    mFirstAvatar = (ImageView) v[3];
    mFirstName = (TextView) v[4];
    mFirstCount = (TextView) v[5];
    mSecondAvatar = (ImageView) v[6];
    mSecondName = (TextView) v[7];
    mSecondCount = (TextView) v[8];
    mThirdAvatar = (ImageView) v[9];
    mThirdName = (TextView) v[10];
    mThirdCount = (TextView) v[11];
    mList = (RecyclerView) v[12];
    // The view at index 13 is passed to ItemWordReciteRankingBinding.bind, so the user's own row
    // is reached through that binding's fields rather than as a plain view.
    mMyRankLayout = ItemWordReciteRankingBinding.bind(v[13]);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordReciteRankingBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_word_recite_ranking, null, false);
    return new ActivityWordReciteRankingBinding((LinearLayout) root, RequiredViews.find(root,
        R.id.mBackBtn, R.id.mShareBtn, R.id.rankingLayout,
        R.id.mFirstAvatar, R.id.mFirstName, R.id.mFirstCount,
        R.id.mSecondAvatar, R.id.mSecondName, R.id.mSecondCount,
        R.id.mThirdAvatar, R.id.mThirdName, R.id.mThirdCount,
        R.id.mList, R.id.mMyRankLayout));
  }
}
