/*
 * Holds the current-phone label and the unbind button together with their layout root. There is no
 * inflate or bind here, so the caller finds the views and passes them to the public constructor.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View binding of the phone-unbinding page (fragment_unbind_phone); UnbindPhoneFragment looks the
 * views up.
 */
public final class FragmentUnbindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final QuickSandFontTextView mCurrentPhoneNumTv;

  @NonNull
  public final QuickSandFontTextView mUnbindBtn;

  /**
   * Each argument is stored as passed, so the caller is responsible for supplying the views that
   * sit under rootView.
   */
  public FragmentUnbindPhoneBinding(@NonNull LinearLayout rootView,
      @NonNull QuickSandFontTextView mCurrentPhoneNumTv, @NonNull QuickSandFontTextView mUnbindBtn) {
    this.rootView = rootView;
    this.mCurrentPhoneNumTv = mCurrentPhoneNumTv;
    this.mUnbindBtn = mUnbindBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
