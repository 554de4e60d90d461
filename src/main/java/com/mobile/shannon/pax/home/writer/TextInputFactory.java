/*
 * Supplies values for the text input activity, chosen by the type given at construction. Type 0
 * inflates the activity_text_input layout, checks that each expected child view is there, and
 * wraps them in an ActivityTextInputBinding, throwing if one is missing. Every other type reads
 * the "type" string extra from the intent that started the activity.
 */
package com.mobile.shannon.pax.home.writer;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityTextInputBinding;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

public final class TextInputFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int type;

    public final TextInputActivity activity;

    public TextInputFactory(TextInputActivity textInputActivity, int type) {
        this.type = type;
        this.activity = textInputActivity;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        Activity activity = this.activity;
        switch (type) {
            case 0: {
                int defaultInt = TextInputActivity.DEFAULT_INT;
                // The layout is inflated without a parent and without attaching, so the returned
                // binding holds a detached root view.
                View inflate = ((TextInputActivity) activity).getLayoutInflater().inflate(R.layout.activity_text_input, null, false);
                // viewId is set before each lookup, so when a lookup returns null it still names
                // the view that failed. The lookups run in order: close button, content container,
                // text field, import button, image, next button, title. For example, if mEt is
                // absent, viewId holds R.id.mEt when the exception is built.
                int viewId = R.id.mCloseBtn;

                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, viewId);
                if (imageView != null) {
                    viewId = R.id.mContentContainer;

                    CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, viewId);

                    if (cardView != null) {
                        viewId = R.id.mEt;

                        EditText editText = (EditText) ViewBindings.findChildViewById(inflate, viewId);
                        if (editText != null) {
                            viewId = R.id.mImportBtn;

                            CardView cardView2 = (CardView) ViewBindings.findChildViewById(inflate, viewId);

                            if (cardView2 != null) {

                                viewId = R.id.mIv;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, viewId);

                                if (imageView2 != null) {
                                    viewId = R.id.mNextBtn;
                                    QuickSandFontTextView quickSandFontTextView = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, viewId);

                                    if (quickSandFontTextView != null) {
                                        // The root is cast before the title lookup, so a root that
                                        // is not a LinearLayout throws ClassCastException instead
                                        // of the missing-view error.
                                        LinearLayout linearLayout = (LinearLayout) inflate;

                                        viewId = R.id.mTitleTv;
                                        QuickSandFontTextView quickSandFontTextView2 = (QuickSandFontTextView) ViewBindings.findChildViewById(inflate, viewId);

                                        if (quickSandFontTextView2 != null) {
                                            // The root LinearLayout is passed twice, first as the
                                            // binding root and again in the eighth position.
                                            return new ActivityTextInputBinding(linearLayout, imageView, cardView, editText, cardView2, imageView2, quickSandFontTextView, linearLayout, quickSandFontTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // This point is reached only after a failed lookup, and getResourceName turns the
                // id into its resource name for the message.
                String resourceName = inflate.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default: {
                int defaultInt = TextInputActivity.DEFAULT_INT;
                // Returns null when the intent carries no "type" extra.
                return ((TextInputActivity) activity).getIntent().getStringExtra("type");
            }
        }
    }
}
