/*
 * Holds the views of the article share poster. They are assigned through a public constructor
 * rather than an inflate method, so the caller must find and pass the LinearLayout root and
 * nineteen views in parameter order. Three fields are aliases: mCardLayout is the same object as
 * mPosterContainer, n as mQrCodeIv, and d as mSubTextTv. Code using either name of a pair reaches
 * one view.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the article share card (activity_generate_article_share_poster), built by
 * ArticleShareCardArgumentProvider: the poster (mCardLayout; the days line d, the QR n) and its buttons.
 */
public final class ActivityGenerateArticleSharePosterBinding implements ViewBinding {
  /**
   * Each declaration holds several final fields, so the constructor must assign every one of them
   * exactly once, the alias fields included.
   */
  @NonNull public final LinearLayout rootView, mPosterContainer, mShareArea, mCardLayout;
  @NonNull public final QuickSandFontTextView mCardTypeTv, mDescriptionTv, mMainTextTv, mScanTv, mSubTextTv, d;
  @NonNull public final ImageView mCloseBtn, mGenPic, mImageIv, mQrCodeIv, mShareMore, mShareToQQ, mShareToQQMoment,
      mShareToWechat, mShareToWechatMoment, mUrlShare, mUserIconIv, n;
  @NonNull public final RelativeLayout mTitleArea;

  /**
   * After rootView, the parameters run in alphabetical order of their names, not in field order.
   * Swapping two ImageView or two QuickSandFontTextView arguments still compiles, so order must be
   * checked by hand.
   */
  public ActivityGenerateArticleSharePosterBinding(@NonNull LinearLayout rootView, @NonNull QuickSandFontTextView mCardTypeTv,
      @NonNull ImageView mCloseBtn, @NonNull QuickSandFontTextView mDescriptionTv, @NonNull ImageView mGenPic,
      @NonNull ImageView mImageIv, @NonNull QuickSandFontTextView mMainTextTv, @NonNull LinearLayout mPosterContainer,
      @NonNull ImageView mQrCodeIv, @NonNull QuickSandFontTextView mScanTv, @NonNull LinearLayout mShareArea,
      @NonNull ImageView mShareMore, @NonNull ImageView mShareToQQ, @NonNull ImageView mShareToQQMoment,
      @NonNull ImageView mShareToWechat, @NonNull ImageView mShareToWechatMoment, @NonNull QuickSandFontTextView mSubTextTv,
      @NonNull RelativeLayout mTitleArea, @NonNull ImageView mUrlShare, @NonNull ImageView mUserIconIv) {
    this.rootView = rootView;
    this.mCardTypeTv = mCardTypeTv;
    this.mCloseBtn = mCloseBtn;
    this.mDescriptionTv = mDescriptionTv;
    this.mGenPic = mGenPic;
    this.mImageIv = mImageIv;
    this.mMainTextTv = mMainTextTv;
    // In this chained assignment the field mCardLayout takes the passed container first, and that
    // same reference then goes into mPosterContainer.
    this.mPosterContainer = mCardLayout = mPosterContainer;
    // The field n and mQrCodeIv end up holding the same ImageView instance.
    this.mQrCodeIv = n = mQrCodeIv;
    this.mScanTv = mScanTv;
    this.mShareArea = mShareArea;
    this.mShareMore = mShareMore;
    this.mShareToQQ = mShareToQQ;
    this.mShareToQQMoment = mShareToQQMoment;
    this.mShareToWechat = mShareToWechat;
    this.mShareToWechatMoment = mShareToWechatMoment;
    // The field d and mSubTextTv end up holding the same text view instance.
    this.mSubTextTv = d = mSubTextTv;
    this.mTitleArea = mTitleArea;
    this.mUrlShare = mUrlShare;
    this.mUserIconIv = mUserIconIv;
  }

  /**
   * The return type is View, although the object returned is the LinearLayout passed in as
   * rootView.
   */
  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
