/*
 * Builds, on demand, one of two values for the AIGC report screen, chosen by the index fixed at
 * construction. Index 0 inflates the report layout and returns its checked view binding. Any other
 * index returns the "extra_info" string extra from the activity's launch intent. invoke caches
 * nothing, so each call for index 0 inflates a fresh view tree, and any caching must come from the
 * caller. If a required view is absent, inflation ends in a NullPointerException that names the
 * first missing view.
 */
package com.mobile.shannon.pax.user.feedback;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityReportAigcBinding;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * Implements Kotlin's Function0, so an instance can be passed wherever a no-argument factory
 * returning Object is expected; the caller must cast the result to the type its index produces.
 */
public final class ReportAigcBindingProvider implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the branch in invoke: 0 gives the binding, and every other value, negatives
     * included, gives the extra_info string.
     */
    public final int index;
    public final ReportAIGCActivity activity;

    public ReportAigcBindingProvider(ReportAIGCActivity activity, int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        Activity activity = this.activity;
        switch (i) {
            case 0:
                int bindingFlag = ReportAIGCActivity.DEFAULT_FLAG;
                // Inflated with no parent and attachToRoot false, so the tree is returned
                // detached. The root is later cast to ConstraintLayout, so the layout's root
                // element must be that type or the cast throws ClassCastException.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_report_aigc, null, false);
                // missingId is advanced before each lookup. When a lookup returns null and the
                // nested checks fall through, it still holds the ID that failed.
                int missingId = R.id.mBackBtn;
                // The back button, image list, send button and title container are only checked
                // for presence; none of them is passed to the binding constructor.
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.mBackBtn)) != null) {
                    missingId = R.id.mContentEt;
                    EditText mContentEt = (EditText) ViewBindings.findChildViewById(inflate, R.id.mContentEt);
                    if (mContentEt != null) {
                        missingId = R.id.mContentLimitTv;
                        QuickSandFontTextView mContentLimitTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mContentLimitTv);
                        if (mContentLimitTv != null) {
                            missingId = R.id.mContentRequiredTv;
                            QuickSandFontTextView mContentRequiredTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mContentRequiredTv);
                            if (mContentRequiredTv != null) {
                                missingId = R.id.mContentTv;
                                QuickSandFontTextView mContentTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mContentTv);
                                if (mContentTv != null) {
                                    missingId = R.id.mDescTv;
                                    QuickSandFontTextView mDescTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mDescTv);
                                    if (mDescTv != null) {
                                        missingId = R.id.mImageList;
                                        if (((RecyclerView) ViewBindings.findChildViewById(inflate, R.id.mImageList)) != null) {
                                            missingId = R.id.mNameEt;
                                            EditText mNameEt = (EditText) ViewBindings.findChildViewById(inflate, R.id.mNameEt);
                                            if (mNameEt != null) {
                                                missingId = R.id.mNameRequiredTv;
                                                QuickSandFontTextView mNameRequiredTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mNameRequiredTv);
                                                if (mNameRequiredTv != null) {
                                                    missingId = R.id.mNameTv;
                                                    QuickSandFontTextView mNameTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mNameTv);
                                                    if (mNameTv != null) {
                                                        missingId = R.id.mPhoneEt;
                                                        EditText mPhoneEt = (EditText) ViewBindings.findChildViewById(inflate, R.id.mPhoneEt);
                                                        if (mPhoneEt != null) {
                                                            missingId = R.id.mPhoneRequiredTv;
                                                            QuickSandFontTextView mPhoneRequiredTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mPhoneRequiredTv);
                                                            if (mPhoneRequiredTv != null) {
                                                                missingId = R.id.mPhoneTv;
                                                                QuickSandFontTextView mPhoneTv = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, R.id.mPhoneTv);
                                                                if (mPhoneTv != null) {
                                                                    missingId = R.id.mSendBtn;
                                                                    if (((CardView) ViewBindings.findChildViewById(inflate, R.id.mSendBtn)) != null) {
                                                                        missingId = R.id.mTitleContainer;
                                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.mTitleContainer)) != null) {
                                                                            // Reached only when all fifteen lookups succeed. The
                                                                            // twelve arguments are the root plus the eleven
                                                                            // views the binding keeps.
                                                                            return new ActivityReportAigcBinding((ConstraintLayout) inflate, mContentEt, mContentLimitTv, mContentRequiredTv, mContentTv, mDescTv, mNameEt, mNameRequiredTv, mNameTv, mPhoneEt, mPhoneRequiredTv, mPhoneTv);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Example: if the layout lacks mNameEt, the first seven checks pass and missingId
                // is set to R.id.mNameEt. That lookup then returns null, control falls out of
                // every nested block to here, and the message carries that view's resource name
                // from getResourceName.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            default:
                int extraInfoFlag = ReportAIGCActivity.DEFAULT_FLAG;
                // getStringExtra returns null when the intent has no extra_info entry, so callers
                // of this branch must handle null.
                return activity.getIntent().getStringExtra("extra_info");
        }
    }
}
