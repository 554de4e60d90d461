/*
 * Adds four views of activity_h5_share_card on top of its superclass. The superclass constructor
 * receives the inflater and layout ID. These fields are then looked up in the rootView it leaves
 * set: the card container, the title and description texts, and the QR image.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;

/** View binding of a web page's share card (activity_h5_share_card): the card (mCardLayout, QR n) and its buttons. */
public final class ActivityH5ShareCardBinding extends ShareCardBinding {
  @NonNull public final LinearLayout mCardLayout;
  @NonNull public final TextView titleTv, descTv;
  @NonNull public final ImageView n;

  /**
   * The lookups below run only after super(...) returns, because they read rootView.
   */
  private ActivityH5ShareCardBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_h5_share_card);
    // The field mCardLayout reads the view whose ID is mCardView. The field n is filled from mQrIv
    // in the same way.
    mCardLayout = rootView.findViewById(R.id.mCardView);
    titleTv = rootView.findViewById(R.id.mTitleTv);
    descTv = rootView.findViewById(R.id.mDescTv);
    n = rootView.findViewById(R.id.mQrIv);
  }

  @NonNull
  public static ActivityH5ShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityH5ShareCardBinding(inflater);
  }
}
