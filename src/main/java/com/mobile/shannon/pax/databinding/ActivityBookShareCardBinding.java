/*
 * Exposes the book share card's views as fields. Java runs the superclass constructor first with
 * this layout id, so the rootView inherited from ShareCardBinding is ready before any lookup. Each
 * view is then found under that rootView.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/** View binding of the book's share card (activity_book_share_card): the card and its buttons. */
public final class ActivityBookShareCardBinding extends ShareCardBinding {
  @NonNull public final LinearLayout cardView;
  @NonNull public final ImageView coverIv, qrIv;
  @NonNull public final TextView titleTv, authorTv, enContentTv, zhContentTv, readDaysHintTv;

  /**
   * findViewById is generic, so each result is cast to its field's type on assignment. A view of a
   * different type under one of these ids throws ClassCastException while the binding is being
   * built.
   */
  private ActivityBookShareCardBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_book_share_card);
    cardView = rootView.findViewById(R.id.mCardView);
    coverIv = rootView.findViewById(R.id.mCoverIv);
    qrIv = rootView.findViewById(R.id.mQrIv);
    titleTv = rootView.findViewById(R.id.mTitleTv);
    authorTv = rootView.findViewById(R.id.mAuthorTv);
    enContentTv = rootView.findViewById(R.id.mEnContentTv);
    zhContentTv = rootView.findViewById(R.id.mZhContentTv);
    readDaysHintTv = rootView.findViewById(R.id.mReadDaysHintTv);
  }

  /**
   * The constructor is private, so this is the only way in, and each call builds a new binding.
   */
  @NonNull
  public static ActivityBookShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityBookShareCardBinding(inflater);
  }
}
