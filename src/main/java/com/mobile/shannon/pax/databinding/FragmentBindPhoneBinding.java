/*
 * Holds twelve final references to the phone-binding page, the ConstraintLayout root included, all
 * handed in already resolved through the public constructor. The page has two groups of views
 * under that one root. One is the form with the country code button, the phone and SMS code
 * inputs, the send-code and bind buttons, and a title and description. The other is the hint
 * panel.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the phone-binding page (fragment_bind_phone); BindPhoneFragment looks the views
 * up. mHintContainer is the panel that asks whether to bind a third-party account to a number
 * that is already registered (message mDescTv1, buttons mConfirmBindBtn and mChangeBindBtn).
 */
public final class FragmentBindPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final QuickSandFontTextView mBindBtn;

  @NonNull
  public final QuickSandFontTextView mChangeBindBtn;

  @NonNull
  public final QuickSandFontTextView mConfirmBindBtn;

  /**
   * mCountryCodeBtn is a platform Button, while the page's other buttons are all
   * QuickSandFontTextView text views.
   */
  @NonNull
  public final Button mCountryCodeBtn;

  @NonNull
  public final QuickSandFontTextView mDescTv;

  @NonNull
  public final QuickSandFontTextView mDescTv1;

  @NonNull
  public final PowerfulEditText mEtPhoneNum;

  @NonNull
  public final PowerfulEditText mEtSmsCode;

  @NonNull
  public final LinearLayoutCompat mHintContainer;

  @NonNull
  public final QuickSandFontTextView mSendSmsCodeBtn;

  @NonNull
  public final QuickSandFontTextView mTitleTv;

  /**
   * Each argument is stored as given, with no check. Eight parameters share the
   * QuickSandFontTextView type and two share PowerfulEditText, so the caller must keep this exact
   * order: a swap compiles and silently puts, say, the send-code button in mBindBtn.
   */
  public FragmentBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickSandFontTextView mBindBtn, @NonNull QuickSandFontTextView mChangeBindBtn,
      @NonNull QuickSandFontTextView mConfirmBindBtn, @NonNull Button mCountryCodeBtn,
      @NonNull QuickSandFontTextView mDescTv, @NonNull QuickSandFontTextView mDescTv1,
      @NonNull PowerfulEditText mEtPhoneNum, @NonNull PowerfulEditText mEtSmsCode,
      @NonNull LinearLayoutCompat mHintContainer, @NonNull QuickSandFontTextView mSendSmsCodeBtn,
      @NonNull QuickSandFontTextView mTitleTv) {
    this.rootView = rootView;
    this.mBindBtn = mBindBtn;
    this.mChangeBindBtn = mChangeBindBtn;
    this.mConfirmBindBtn = mConfirmBindBtn;
    this.mCountryCodeBtn = mCountryCodeBtn;
    this.mDescTv = mDescTv;
    this.mDescTv1 = mDescTv1;
    this.mEtPhoneNum = mEtPhoneNum;
    this.mEtSmsCode = mEtSmsCode;
    this.mHintContainer = mHintContainer;
    this.mSendSmsCodeBtn = mSendSmsCodeBtn;
    this.mTitleTv = mTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
