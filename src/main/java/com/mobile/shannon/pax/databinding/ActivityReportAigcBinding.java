package com.mobile.shannon.pax.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * View references for the AIGC content report (ReportAIGCActivity), layout activity_report_aigc,
 * built by ReportAigcBindingProvider in the order of their ids: the content (b its input, c its
 * counter, d its "required" hint, e its label), f the description, the name (g, h, i) and the
 * phone (j, k, l) likewise.
 */
public final class ActivityReportAigcBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;
  @NonNull
  public final EditText b;
  @NonNull
  public final QuickSandFontTextView c;
  @NonNull
  public final QuickSandFontTextView d;
  @NonNull
  public final QuickSandFontTextView e;
  @NonNull
  public final QuickSandFontTextView f;
  @NonNull
  public final EditText g;
  @NonNull
  public final QuickSandFontTextView h;
  @NonNull
  public final QuickSandFontTextView i;
  @NonNull
  public final EditText j;
  @NonNull
  public final QuickSandFontTextView k;
  @NonNull
  public final QuickSandFontTextView l;

  public ActivityReportAigcBinding(@NonNull ConstraintLayout a, @NonNull EditText b, @NonNull QuickSandFontTextView c,
      @NonNull QuickSandFontTextView d, @NonNull QuickSandFontTextView e, @NonNull QuickSandFontTextView f,
      @NonNull EditText g, @NonNull QuickSandFontTextView h, @NonNull QuickSandFontTextView i, @NonNull EditText j,
      @NonNull QuickSandFontTextView k, @NonNull QuickSandFontTextView l) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }
}
