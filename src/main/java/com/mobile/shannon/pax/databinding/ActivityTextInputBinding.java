/*
 * Holds the views of activity_text_input, which arrive already looked up. The class neither
 * inflates nor searches; it stores the references and reports rootView as the root.
 */
package com.mobile.shannon.pax.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

/** View binding of activity_text_input (TextInputFactory binds it). */
public final class ActivityTextInputBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView mCloseBtn;
    public final CardView mContentContainer;
    public final EditText mEt;
    public final CardView mImportBtn;
    public final ImageView mIv;
    public final QuickSandFontTextView mNextBtn;
    /**
     * mRootView is a constructor argument separate from rootView, and getRoot returns rootView,
     * not this field. The constructor does not check whether the two are the same view.
     */
    public final LinearLayout mRootView;
    public final QuickSandFontTextView mTitleTv;

    public ActivityTextInputBinding(LinearLayout rootView, ImageView mCloseBtn, CardView mContentContainer, EditText mEt,
            CardView mImportBtn, ImageView mIv, QuickSandFontTextView mNextBtn, LinearLayout mRootView,
            QuickSandFontTextView mTitleTv) {
        this.rootView = rootView;
        this.mCloseBtn = mCloseBtn;
        this.mContentContainer = mContentContainer;
        this.mEt = mEt;
        this.mImportBtn = mImportBtn;
        this.mIv = mIv;
        this.mNextBtn = mNextBtn;
        this.mRootView = mRootView;
        this.mTitleTv = mTitleTv;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
