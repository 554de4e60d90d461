/*
 * Supplies, on each call to invoke, one of five values for the error report screen, chosen by a
 * fixed index. Index 0 inflates and validates the report layout into its binding. Indexes 1 to 3
 * return the read_id, read_type and read_title intent extras, and any other index returns
 * extra_info. A missing required view raises a NullPointerException naming the first absent view,
 * as the lookup chain tracks the ID it is checking.
 */
package com.mobile.shannon.pax.user.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityReportErrorBinding;
import com.mobile.shannon.pax.widget.QuickSandFontEditText;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ReportErrorBindingProvider implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final ReportErrorActivity activity;

    public ReportErrorBindingProvider(ReportErrorActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                int bindingFlag = ReportErrorActivity.DEFAULT_FLAG;
                // Inflated detached with a null parent. The root must be a ConstraintLayout for
                // the cast in the binding constructor to succeed.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_report_error, null, false);
                int missingId = R.id.mBackBtn;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.mBackBtn)) != null) {
                    missingId = R.id.mDivider;
                    // mDivider is looked up without a cast, so a view of any type satisfies this
                    // check.
                    if (ViewBindings.findChildViewById(inflate, R.id.mDivider) != null) {
                        missingId = R.id.mFeedBackContentEt;
                        QuickSandFontEditText quickSandFontEditText = (QuickSandFontEditText) ViewBindings.findChildViewById(inflate, R.id.mFeedBackContentEt);
                        if (quickSandFontEditText != null) {
                            missingId = R.id.mImageList;
                            if (((RecyclerView) ViewBindings.findChildViewById(inflate, R.id.mImageList)) != null) {
                                missingId = R.id.mSendBtn;
                                if (((QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mSendBtn)) != null) {
                                    missingId = R.id.mTagList;
                                    TagFlowLayout tagFlowLayout = (TagFlowLayout) ViewBindings.findChildViewById(inflate, R.id.mTagList);
                                    if (tagFlowLayout != null) {
                                        missingId = R.id.mTitleContainer;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.mTitleContainer)) != null) {
                                            // Only the root, the content edit text and the tag
                                            // list reach the binding. The other five views found
                                            // above are presence checks only.
                                            return new ActivityReportErrorBinding((ConstraintLayout) inflate, quickSandFontEditText, tagFlowLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: with mTagList absent, missingId was set to R.id.mTagList just before
                // its lookup returned null, so that resource name appears in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            case 1:
                int readIdFlag = ReportErrorActivity.DEFAULT_FLAG;
                // Each string branch reads the launch intent at call time and yields null if its
                // key is absent.
                return activity.getIntent().getStringExtra("read_id");
            case 2:
                int readTypeFlag = ReportErrorActivity.DEFAULT_FLAG;
                return activity.getIntent().getStringExtra("read_type");
            case 3:
                int readTitleFlag = ReportErrorActivity.DEFAULT_FLAG;
                return activity.getIntent().getStringExtra("read_title");
            default:
                int extraInfoFlag = ReportErrorActivity.DEFAULT_FLAG;
                return activity.getIntent().getStringExtra("extra_info");
        }
    }
}
