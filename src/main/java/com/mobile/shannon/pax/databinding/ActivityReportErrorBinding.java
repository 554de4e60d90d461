package com.mobile.shannon.pax.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mobile.shannon.pax.widget.QuickSandFontEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * View references for the error report (ReportErrorActivity), layout activity_report_error, built
 * by ReportErrorBindingProvider: b the report's text (mFeedBackContentEt), c the labels (mTagList).
 */
public final class ActivityReportErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout a;
  @NonNull
  public final QuickSandFontEditText b;
  @NonNull
  public final TagFlowLayout c;

  public ActivityReportErrorBinding(@NonNull ConstraintLayout a, @NonNull QuickSandFontEditText b, @NonNull TagFlowLayout c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return a;
  }
}
