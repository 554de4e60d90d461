/*
 * Supplies one of the values an ArticleShareCardActivity needs, chosen by argumentIndex. Index 0
 * inflates the share-poster layout and builds its view binding, and every other index reads a
 * string extra from the activity's launching Intent. It implements Kotlin's Function0, so the
 * caller keeps one instance per index and calls invoke() to get the value. The index is fixed at
 * construction and the activity is only read, through its layout inflater and getIntent().
 * Repeated calls therefore inflate a fresh binding each time, or reread the same extra.
 */
package com.mobile.shannon.pax.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityGenerateArticleSharePosterBinding;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/**
 * invoke() returns Object because the result is a binding for index 0 and a String otherwise, so
 * the caller must cast to match the index it chose.
 */
public final class ArticleShareCardArgumentProvider implements kotlin.jvm.functions.Function0<Object> {
    /**
     * Selects the branch in invoke(): 0 gives the binding, 1 title, 2 summary, 3 cover_url, 4
     * share_url and 5 id. Any other value, including a negative one, reads the type extra.
     */
    public final int argumentIndex;
    public final ArticleShareCardActivity activity;

    public ArticleShareCardArgumentProvider(ArticleShareCardActivity articleShareCardActivity, int i) {
        this.argumentIndex = i;
        this.activity = articleShareCardActivity;
    }

    /**
     * Each string branch turns a missing extra into the empty string, so no caller gets null. An
     * extra that is present but empty also returns the empty string, so the two cases look the
     * same here.
     */
    @Override
    public final Object invoke() {
        String str;
        ArticleShareCardActivity articleShareCardActivity = this.activity;
        switch (argumentIndex) {
            case 0: {
                int i = ArticleShareCardActivity.DEFAULT_ID;
                // With a null parent and attachToRoot false, inflate returns the layout's own
                // root, unattached. The root's layout params are not applied until the caller adds
                // it somewhere.
                View rootView = articleShareCardActivity.getLayoutInflater()
                        .inflate(R.layout.activity_generate_article_share_poster, null, false);
                int id;
                // Every required child view must be present; otherwise report the first missing id
                missingId: {
                    // id is assigned before each lookup, not after, because the labeled break
                    // leaves the block with whatever id holds. That value must name the view whose
                    // lookup just failed.
                    id = R.id.mBgContainer;
                    // findChildViewById searches the root's descendants for the id and yields null
                    // when none matches. Its generic return type lets each result land in a typed
                    // local without a cast.
                    ConstraintLayout mBgContainer = ViewBindings.findChildViewById(rootView, id);
                    if (mBgContainer == null) {
                        break missingId;
                    }
                    id = R.id.mCardTypeTv;
                    QuickSandFontTextView mCardTypeTv = ViewBindings.findChildViewById(rootView, id);
                    if (mCardTypeTv == null) {
                        break missingId;
                    }
                    id = R.id.mCloseBtn;
                    ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
                    if (mCloseBtn == null) {
                        break missingId;
                    }
                    id = R.id.mContentLayout;
                    LinearLayout mContentLayout = ViewBindings.findChildViewById(rootView, id);
                    if (mContentLayout == null) {
                        break missingId;
                    }
                    id = R.id.mDescriptionTv;
                    QuickSandFontTextView mDescriptionTv = ViewBindings.findChildViewById(rootView, id);
                    if (mDescriptionTv == null) {
                        break missingId;
                    }
                    id = R.id.mGenPic;
                    ImageView mGenPic = ViewBindings.findChildViewById(rootView, id);
                    if (mGenPic == null) {
                        break missingId;
                    }
                    id = R.id.mImageIv;
                    ImageView mImageIv = ViewBindings.findChildViewById(rootView, id);
                    if (mImageIv == null) {
                        break missingId;
                    }
                    id = R.id.mLogoIv;
                    ImageView mLogoIv = ViewBindings.findChildViewById(rootView, id);
                    if (mLogoIv == null) {
                        break missingId;
                    }
                    id = R.id.mMainTextTv;
                    QuickSandFontTextView mMainTextTv = ViewBindings.findChildViewById(rootView, id);
                    if (mMainTextTv == null) {
                        break missingId;
                    }
                    id = R.id.mPosterContainer;
                    LinearLayout mPosterContainer = ViewBindings.findChildViewById(rootView, id);
                    if (mPosterContainer == null) {
                        break missingId;
                    }
                    id = R.id.mQrCodeIv;
                    ImageView mQrCodeIv = ViewBindings.findChildViewById(rootView, id);
                    if (mQrCodeIv == null) {
                        break missingId;
                    }
                    id = R.id.mScanTv;
                    QuickSandFontTextView mScanTv = ViewBindings.findChildViewById(rootView, id);
                    if (mScanTv == null) {
                        break missingId;
                    }
                    id = R.id.mShareArea;
                    LinearLayout mShareArea = ViewBindings.findChildViewById(rootView, id);
                    if (mShareArea == null) {
                        break missingId;
                    }
                    id = R.id.mShareMore;
                    ImageView mShareMore = ViewBindings.findChildViewById(rootView, id);
                    if (mShareMore == null) {
                        break missingId;
                    }
                    id = R.id.mShareToQQ;
                    ImageView mShareToQQ = ViewBindings.findChildViewById(rootView, id);
                    if (mShareToQQ == null) {
                        break missingId;
                    }
                    id = R.id.mShareToQQMoment;
                    ImageView mShareToQQMoment = ViewBindings.findChildViewById(rootView, id);
                    if (mShareToQQMoment == null) {
                        break missingId;
                    }
                    id = R.id.mShareToWechat;
                    ImageView mShareToWechat = ViewBindings.findChildViewById(rootView, id);
                    if (mShareToWechat == null) {
                        break missingId;
                    }
                    id = R.id.mShareToWechatMoment;
                    ImageView mShareToWechatMoment = ViewBindings.findChildViewById(rootView, id);
                    if (mShareToWechatMoment == null) {
                        break missingId;
                    }
                    id = R.id.mSubTextTv;
                    QuickSandFontTextView mSubTextTv = ViewBindings.findChildViewById(rootView, id);
                    if (mSubTextTv == null) {
                        break missingId;
                    }
                    id = R.id.mTitleArea;
                    RelativeLayout mTitleArea = ViewBindings.findChildViewById(rootView, id);
                    if (mTitleArea == null) {
                        break missingId;
                    }
                    id = R.id.mUrlShare;
                    ImageView mUrlShare = ViewBindings.findChildViewById(rootView, id);
                    if (mUrlShare == null) {
                        break missingId;
                    }
                    id = R.id.mUserIconIv;
                    ImageView mUserIconIv = ViewBindings.findChildViewById(rootView, id);
                    if (mUserIconIv == null) {
                        break missingId;
                    }
                    // The binding constructor takes neither this view nor the background
                    // container, content layout or logo, yet all four are still checked. A layout
                    // lacking any of them fails exactly like one lacking a bound view.
                    id = R.id.mWhiteCoverView;
                    View mWhiteCoverView = ViewBindings.findChildViewById(rootView, id);
                    if (mWhiteCoverView == null) {
                        break missingId;
                    }
                    // The cast requires the layout's root element to be a LinearLayout. Any other
                    // root type throws ClassCastException here, after all 23 child checks have
                    // passed. The views are passed by position, so their order must follow the
                    // constructor's parameters.
                    return new ActivityGenerateArticleSharePosterBinding((LinearLayout) rootView,
                            mCardTypeTv, mCloseBtn, mDescriptionTv, mGenPic, mImageIv,
                            mMainTextTv, mPosterContainer, mQrCodeIv, mScanTv, mShareArea,
                            mShareMore, mShareToQQ, mShareToQQMoment, mShareToWechat, mShareToWechatMoment,
                            mSubTextTv, mTitleArea, mUrlShare, mUserIconIv);
                }
                // Reached only through a break, since the success path returns inside the block.
                // For example, if mQrCodeIv is absent, id still holds R.id.mQrCodeIv. The message
                // then ends with its full resource name in the package:id/mQrCodeIv form.
                String resourceName = rootView.getResources().getResourceName(id);
                // The exception leaves invoke(), so no partial binding is ever returned: the
                // caller gets either a complete binding or this error.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Cases 1 and 2 return at once, while 3, 4, 5 and default store into str and reach the
            // shared return after the switch. Both shapes give the same result: the extra's value
            // or the empty string.
            case 1:
                int i2 = ArticleShareCardActivity.DEFAULT_ID;
                // getStringExtra returns null when the key is absent, and the ternary turns that
                // into an empty title.
                String stringExtra = articleShareCardActivity.getIntent().getStringExtra("title");
                return stringExtra == null ? "" : stringExtra;
            case 2:
                int i3 = ArticleShareCardActivity.DEFAULT_ID;
                String stringExtra2 = articleShareCardActivity.getIntent().getStringExtra("summary");
                return stringExtra2 == null ? "" : stringExtra2;
            case 3:
                int i4 = ArticleShareCardActivity.DEFAULT_ID;
                // Example: if the activity was launched with cover_url set, str holds that value
                // and the break reaches the final return. If cover_url was not set, the empty
                // string comes back at once.
                str = articleShareCardActivity.getIntent().getStringExtra("cover_url");
                if (str == null) {
                    return "";
                }
                break;
            case 4:
                int i5 = ArticleShareCardActivity.DEFAULT_ID;
                str = articleShareCardActivity.getIntent().getStringExtra("share_url");
                if (str == null) {
                    return "";
                }
                break;
            case 5:
                int i6 = ArticleShareCardActivity.DEFAULT_ID;
                str = articleShareCardActivity.getIntent().getStringExtra("id");
                if (str == null) {
                    return "";
                }
                break;
            // Any index outside 0 to 5 lands here, so an index such as 6 or -1 also reads the type
            // extra rather than throwing.
            default:
                int i7 = ArticleShareCardActivity.DEFAULT_ID;
                str = articleShareCardActivity.getIntent().getStringExtra("type");
                if (str == null) {
                    return "";
                }
                break;
        }
        // Reached only from cases 3, 4, 5 and default, after their null checks, so str is non-null
        // here.
        return str;
    }
}
