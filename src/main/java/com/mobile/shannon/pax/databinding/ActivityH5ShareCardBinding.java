package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;

/** View binding of a web page's share card (activity_h5_share_card): the card (mCardLayout, QR n) and its buttons. */
public final class ActivityH5ShareCardBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final LinearLayout mCardLayout;
  @NonNull public final TextView titleTv, descTv;
  @NonNull public final ImageView n;
  @NonNull public final ShareCardButtonsBinding buttons;

  private ActivityH5ShareCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    mCardLayout = rootView.findViewById(R.id.mCardView);
    titleTv = rootView.findViewById(R.id.mTitleTv);
    descTv = rootView.findViewById(R.id.mDescTv);
    n = rootView.findViewById(R.id.mQrIv);
    buttons = new ShareCardButtonsBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityH5ShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityH5ShareCardBinding((LinearLayout) inflater.inflate(R.layout.activity_h5_share_card, null, false));
  }
}
