/*
 * Holds the long picture screen's views as fields. These are the title area with its close, config
 * and generate buttons, the PaxWebView longPicView, and the share row with five share buttons. The
 * class has no inflate method: the caller finds each view and passes it to the public constructor,
 * which stores them, and getRoot returns the LinearLayout root.
 */
package com.mobile.shannon.pax.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.web.PaxWebView;

/**
 * View binding of the document long picture screen (activity_doc_gen_long_pic_share), built by
 * share/LongPicShareInitializer: the title row (close, compression), the page drawn (longPicView,
 * mWebView) and the share row.
 */
public final class ActivityDocGenLongPicShareBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final ImageView mCloseBtn, mConfigBtn, mGenPic;
  @NonNull public final LinearLayout mShareArea;
  /**
   * The five share buttons that sit inside mShareArea in this binding's field set.
   */
  @NonNull public final ImageView mShareMore, mShareToQQ, mShareToQQMoment, mShareToWechat, mShareToWechatMoment;
  @NonNull public final ConstraintLayout mTitleArea;
  @NonNull public final PaxWebView longPicView;

  /**
   * Each argument goes into the field of the same name. The annotations do not check anything at
   * runtime, so a null from the caller is stored as given.
   */
  public ActivityDocGenLongPicShareBinding(@NonNull LinearLayout rootView, @NonNull ImageView mCloseBtn, @NonNull ImageView mConfigBtn,
      @NonNull ImageView mGenPic, @NonNull LinearLayout mShareArea, @NonNull ImageView mShareMore, @NonNull ImageView mShareToQQ,
      @NonNull ImageView mShareToQQMoment, @NonNull ImageView mShareToWechat, @NonNull ImageView mShareToWechatMoment,
      @NonNull ConstraintLayout mTitleArea, @NonNull PaxWebView longPicView) {
    this.rootView = rootView;
    this.mCloseBtn = mCloseBtn;
    this.mConfigBtn = mConfigBtn;
    this.mGenPic = mGenPic;
    this.mShareArea = mShareArea;
    this.mShareMore = mShareMore;
    this.mShareToQQ = mShareToQQ;
    this.mShareToQQMoment = mShareToQQMoment;
    this.mShareToWechat = mShareToWechat;
    this.mShareToWechatMoment = mShareToWechatMoment;
    this.mTitleArea = mTitleArea;
    this.longPicView = longPicView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same object that was passed as rootView, fixed for the binding's life because the field
    // is final.
    return rootView;
  }
}
