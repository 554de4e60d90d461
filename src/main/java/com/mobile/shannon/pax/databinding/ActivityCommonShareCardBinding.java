/*
 * Exposes the common share card's views as fields. The superclass constructor runs first with this
 * layout id, so the inherited rootView is ready when each view is looked up under it.
 */
package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/** View binding of the common share card (activity_common_share_card): the card and its buttons. */
public final class ActivityCommonShareCardBinding extends ShareCardBinding {
  @NonNull public final LinearLayout cardView;
  @NonNull public final QuickSandFontTextView mainTextView;
  @NonNull public final QuickSandFontTextView subTextView;
  @NonNull public final QuickSandFontTextView footerView;
  @NonNull public final ImageView imageView;

  /**
   * Each findViewById result is cast to its field's type on assignment, so a view of another type
   * under one of these ids throws ClassCastException here.
   */
  private ActivityCommonShareCardBinding(@NonNull LayoutInflater inflater) {
    super(inflater, R.layout.activity_common_share_card);
    cardView = rootView.findViewById(R.id.mCardView);
    mainTextView = rootView.findViewById(R.id.mMainTv);
    subTextView = rootView.findViewById(R.id.mSubTv);
    footerView = rootView.findViewById(R.id.mFooterTv);
    // imageView is filled from the id mQrIv, whose name does not match the field's name.
    imageView = rootView.findViewById(R.id.mQrIv);
  }

  /**
   * The constructor is private, so every binding comes from this method, and each call builds a
   * new one.
   */
  @NonNull
  public static ActivityCommonShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityCommonShareCardBinding(inflater);
  }
}
