package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of the book's share card (activity_book_share_card): the card and its buttons. */
public final class ActivityBookShareCardBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final LinearLayout cardView;
  @NonNull public final ImageView coverIv, qrIv;
  @NonNull public final TextView titleTv, authorTv, enContentTv, zhContentTv, readDaysHintTv;
  @NonNull public final ShareCardButtonsBinding buttons;

  private ActivityBookShareCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    cardView = rootView.findViewById(R.id.mCardView);
    coverIv = rootView.findViewById(R.id.mCoverIv);
    qrIv = rootView.findViewById(R.id.mQrIv);
    titleTv = rootView.findViewById(R.id.mTitleTv);
    authorTv = rootView.findViewById(R.id.mAuthorTv);
    enContentTv = rootView.findViewById(R.id.mEnContentTv);
    zhContentTv = rootView.findViewById(R.id.mZhContentTv);
    readDaysHintTv = rootView.findViewById(R.id.mReadDaysHintTv);
    buttons = new ShareCardButtonsBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityBookShareCardBinding((LinearLayout) inflater.inflate(R.layout.activity_book_share_card, null, false));
  }
}
