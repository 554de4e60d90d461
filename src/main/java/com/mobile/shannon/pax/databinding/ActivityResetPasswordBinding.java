package com.mobile.shannon.pax.databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.PowerfulEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the set/reset-password screen (activity_reset_password), built by
 * ResetPasswordInitializer kind 0: b the back button (mBackBtn), c the description (mDescTv),
 * d the confirmation field (mNewPasswordConfirmEt), e the password field (mNewPasswordEt),
 * f the reset button (mResetBtn), g the heading (mResetPasswordTV), h the title bar (mTitleBar),
 * i the title (mTitleTv).
 */
public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final QuickSandFontTextView c;

  @NonNull
  public final PowerfulEditText d;

  @NonNull
  public final PowerfulEditText e;

  @NonNull
  public final Button f;

  @NonNull
  public final QuickSandFontTextView g;

  @NonNull
  public final LinearLayout h;

  @NonNull
  public final QuickSandFontTextView i;

  public ActivityResetPasswordBinding(@NonNull LinearLayout a, @NonNull ImageView b,
      @NonNull QuickSandFontTextView c, @NonNull PowerfulEditText d, @NonNull PowerfulEditText e,
      @NonNull Button f, @NonNull QuickSandFontTextView g, @NonNull LinearLayout h,
      @NonNull QuickSandFontTextView i) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return a;
  }
}
