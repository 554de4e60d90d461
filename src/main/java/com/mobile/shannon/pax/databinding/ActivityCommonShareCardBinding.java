package com.mobile.shannon.pax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/** View binding of the common share card (activity_common_share_card): the card and its buttons. */
public final class ActivityCommonShareCardBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final LinearLayout cardView;
  @NonNull public final QuickSandFontTextView mainTextView;
  @NonNull public final QuickSandFontTextView subTextView;
  @NonNull public final QuickSandFontTextView footerView;
  @NonNull public final ImageView imageView;
  @NonNull public final ShareCardButtonsBinding buttons;

  private ActivityCommonShareCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    cardView = rootView.findViewById(R.id.mCardView);
    mainTextView = rootView.findViewById(R.id.mMainTv);
    subTextView = rootView.findViewById(R.id.mSubTv);
    footerView = rootView.findViewById(R.id.mFooterTv);
    imageView = rootView.findViewById(R.id.mQrIv);
    buttons = new ShareCardButtonsBinding(rootView);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommonShareCardBinding inflate(@NonNull LayoutInflater inflater) {
    return new ActivityCommonShareCardBinding((LinearLayout) inflater.inflate(R.layout.activity_common_share_card, null, false));
  }
}
