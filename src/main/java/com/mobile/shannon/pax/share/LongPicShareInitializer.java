/*
 * Produces one of two values for DocGenLongPicShareCardActivity on demand, chosen by the type
 * given at construction. invoke returns the share URL string for type 0 and a newly inflated view
 * binding for any other type. The binding branch inflates the activity layout without a parent and
 * looks up each required child view in turn, so the result either has every view present or the
 * call throws. Each invoke call repeats the work, reading the intent or inflating the layout
 * again.
 */
package com.mobile.shannon.pax.share;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityDocGenLongPicShareBinding;
import com.mobile.shannon.pax.web.PaxWebView;

public final class LongPicShareInitializer implements kotlin.jvm.functions.Function0<Object> {
    public final DocGenLongPicShareCardActivity activity;
    /**
     * 0 selects the share URL, and any other value selects the view binding.
     */
    public final int type;

    public LongPicShareInitializer(DocGenLongPicShareCardActivity docGenLongPicShareCardActivity, int type) {
        this.type = type;
        this.activity = docGenLongPicShareCardActivity;
    }

    @Override
    public final Object invoke() {
        Bundle extras;
        switch (this.type) {
            case 0: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // A missing extras bundle and a missing share_url key both yield null here, and
                // the next line turns either into "", so this branch never returns null.
                String string = ((extras = docGenLongPicShareCardActivity.getIntent().getExtras()) == null) ? null : extras.getString("share_url");
                return string == null ? "" : string;
            }
            default: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity2 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // Inflated with a null parent and attachToRoot false, so the returned root is not
                // attached to any view yet.
                View inflate = docGenLongPicShareCardActivity2.getLayoutInflater().inflate(R.layout.activity_doc_gen_long_pic_share, (ViewGroup) null, false);
                // missingId is set before each lookup so that it names the view whose lookup
                // failed. For example, if mGenPic is absent, the lookups for mCloseBtn and
                // mConfigBtn succeed, missingId is left at mGenPic, and control falls through to
                // the throw.
                int missingId = R.id.mCloseBtn;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mCloseBtn);
                if (imageView != null) {
                    missingId = R.id.mConfigBtn;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mConfigBtn);
                    if (imageView2 != null) {
                        missingId = R.id.mGenPic;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mGenPic);
                        if (imageView3 != null) {
                            missingId = R.id.mShareArea;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.mShareArea);
                            if (linearLayout != null) {
                                missingId = R.id.mShareMore;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mShareMore);
                                if (imageView4 != null) {
                                    missingId = R.id.mShareToQQ;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mShareToQQ);
                                    if (imageView5 != null) {
                                        missingId = R.id.mShareToQQMoment;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mShareToQQMoment);
                                        if (imageView6 != null) {
                                            missingId = R.id.mShareToWechat;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mShareToWechat);
                                            if (imageView7 != null) {
                                                missingId = R.id.mShareToWechatMoment;
                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.mShareToWechatMoment);
                                                if (imageView8 != null) {
                                                    missingId = R.id.mTitleArea;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.mTitleArea);
                                                    if (constraintLayout != null) {
                                                        missingId = R.id.mWebView;
                                                        PaxWebView paxWebView = (PaxWebView) ViewBindings.findChildViewById(inflate, R.id.mWebView);
                                                        if (paxWebView != null) {
                                                            // The root is cast to LinearLayout, so the layout's
                                                            // top-level element must be one; the child views are
                                                            // passed in the same order they were looked up.
                                                            return new ActivityDocGenLongPicShareBinding((LinearLayout) inflate, imageView, imageView2, imageView3, linearLayout, imageView4, imageView5, imageView6, imageView7, imageView8, constraintLayout, paxWebView);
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
                // Reached only when some lookup returned null; getResourceName turns missingId
                // into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            }
        }
    }
}
