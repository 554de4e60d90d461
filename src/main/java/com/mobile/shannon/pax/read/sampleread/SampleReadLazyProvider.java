/*
 * Supplies the lazily created values of SampleReadActivity, chosen by the index passed at
 * construction. Index 0 inflates the activity layout and builds its binding. Indexes 1 and 2
 * return the READ_TYPE and READ_ID extras, and index 3 or any other value returns READ_TITLE. Each
 * extra read maps a missing extra to an empty string, so only index 0 can fail.
 */
package com.mobile.shannon.pax.read.sampleread;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivitySampleReadBinding;
import com.mobile.shannon.pax.widget.getwordtextview.GetWordTextView;

import kotlin.jvm.functions.Function0;

public final class SampleReadLazyProvider implements Function0 {

    public SampleReadLazyProvider(SampleReadActivity sampleReadActivity, int i) {
        this.type = i;
        this.activity = sampleReadActivity;
    }

    @Override
    public final Object invoke() {
        Activity activity;

        switch (this.type) {
            case 0:
                activity = this.activity;
                int flag = SampleReadActivity.SAMPLE_FLAG;
                // Inflated with a null parent and attachToRoot false, so the root view is returned
                // unattached and any layout params on its root element are not applied.
                View inflate = activity.getLayoutInflater().inflate(R.layout.activity_sample_read, null, false);
                // i always holds the id being looked up, so a failed lookup leaves the missing
                // view's id for the exception below. Each lookup runs only if every earlier one
                // succeeded.
                int i = R.id.mApplySampleBtn;
                FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, i);
                if (floatingActionButton != null) {
                    i = R.id.mBackBtn;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, i);
                    if (imageView != null) {
                        i = R.id.mCollectBtn;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, i);
                        if (imageView2 != null) {
                            i = R.id.mContentTv;
                            GetWordTextView getWordTextView = (GetWordTextView) ViewBindings.findChildViewById(inflate, i);
                            if (getWordTextView != null) {
                                i = R.id.mFooterTv;
                                GetWordTextView getWordTextView2 = (GetWordTextView) ViewBindings.findChildViewById(inflate, i);
                                if (getWordTextView2 != null) {
                                    i = R.id.mHeaderTv;
                                    GetWordTextView getWordTextView3 = (GetWordTextView) ViewBindings.findChildViewById(inflate, i);
                                    if (getWordTextView3 != null) {
                                        // mTitleContainer must be present for the binding to be
                                        // built, even though it is not passed to the binding
                                        // constructor.
                                        i = R.id.mTitleContainer;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, i);
                                        if (linearLayout != null) {
                                            i = R.id.mTitleTv;
                                            GetWordTextView getWordTextView4 = (GetWordTextView) ViewBindings.findChildViewById(inflate, i);
                                            if (getWordTextView4 != null) {
                                                // The inflated root is cast to RelativeLayout, so
                                                // the layout's root must be one, or a
                                                // ClassCastException is thrown instead.
                                                return new ActivitySampleReadBinding((RelativeLayout) inflate, floatingActionButton, imageView, imageView2, getWordTextView, getWordTextView2, getWordTextView3, getWordTextView4);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. For example, if mCollectBtn is absent,
                // i is still R.id.mCollectBtn and the message ends with that id's resource name.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));

            case 1:
                activity = this.activity;
                flag = SampleReadActivity.SAMPLE_FLAG;
                String stringExtra = activity.getIntent().getStringExtra("READ_TYPE");
                // Null becomes an empty string, so readTypeLazy never holds null.
                return stringExtra == null ? "" : stringExtra;
            case 2:
                activity = this.activity;
                flag = SampleReadActivity.SAMPLE_FLAG;
                String stringExtra2 = activity.getIntent().getStringExtra("READ_ID");
                return stringExtra2 == null ? "" : stringExtra2;
            // Covers index 3 and any other index value.
            default:
                activity = this.activity;
                flag = SampleReadActivity.SAMPLE_FLAG;
                String stringExtra3 = activity.getIntent().getStringExtra("READ_TITLE");
                return stringExtra3 == null ? "" : stringExtra3;
        }
    }

    public final int type;

    public final SampleReadActivity activity;
}
