/*
 * Lazy producer for AIGenerateActivity whose return value depends on the type given at
 * construction. Type 0 cancels the request and returns Unit, type 1 inflates and binds the
 * activity layout, and other types return the template extra. Callers must cast the Object result
 * to what their type yields, because the three branches return unrelated types.
 */
package com.mobile.shannon.pax.aigc;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityAiGenerateBinding;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

import kotlin.Unit;

import ui.extensions.ViewExtensionsKtKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

public final class AIGenerateViewInflater implements Function0 {
    public final int type;
    public final AIGenerateActivity activity;

    public AIGenerateViewInflater(AIGenerateActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        AIGenerateActivity activity = this.activity;
        switch (this.type) {
            case 0:
                // The running request is cancelled first, and then the progress bar is passed to
                // setGoneIf with true; if there is no job, the cancel is skipped.
                Job requestJob = activity.requestJob;
                if (requestJob != null) {
                    requestJob.cancel((java.util.concurrent.CancellationException) null);
                }
                ViewExtensionsKtKt.setGoneIf(activity.getBinding().mProgressBar, true);
                return Unit.INSTANCE;
            case 1:
                LayoutInflater inflater = activity.getLayoutInflater();
                int layoutId = R.layout.activity_ai_generate;
                // Inflating with a null parent and attachToRoot false returns the layout's own
                // root view, detached, and the binding then holds that root.
                View root = inflater.inflate(layoutId, null, false);

                // i always holds the id of the lookup just attempted, so when a lookup returns
                // null the exception below names that first missing view. For example, if mNextBtn
                // is absent, i is R.id.mNextBtn and the later ids are never tried.
                int i = R.id.mAvailableCountTv;
                QuickSandFontTextView mAvailableCountTv = (QuickSandFontTextView) ViewBindings.findChildViewById(root, i);
                if (mAvailableCountTv != null) {
                    i = R.id.mBackBtn;
                    ImageView mBackBtn = (ImageView) ViewBindings.findChildViewById(root, i);
                    if (mBackBtn != null) {
                        i = R.id.mListRv;
                        RecyclerView mListRv = (RecyclerView) ViewBindings.findChildViewById(root, i);
                        if (mListRv != null) {
                            i = R.id.mNextBtn;
                            CardView mNextBtn = (CardView) ViewBindings.findChildViewById(root, i);
                            if (mNextBtn != null) {
                                i = R.id.mNextBtnTv;
                                QuickSandFontTextView mNextBtnTv = (QuickSandFontTextView) ViewBindings.findChildViewById(root, i);
                                if (mNextBtnTv != null) {
                                    i = R.id.mProgressBar;
                                    ProgressBar mProgressBar = (ProgressBar) ViewBindings.findChildViewById(root, i);
                                    if (mProgressBar != null) {
                                        i = R.id.mRechargeBtn;
                                        CardView mRechargeBtn = (CardView) ViewBindings.findChildViewById(root, i);
                                        if (mRechargeBtn != null) {
                                            i = R.id.mTitleBar;
                                            LinearLayoutCompat mTitleBar = (LinearLayoutCompat) ViewBindings.findChildViewById(root, i);
                                            if (mTitleBar != null) {
                                                i = R.id.mTitleTv;
                                                QuickSandFontTextView mTitleTv = (QuickSandFontTextView) ViewBindings.findChildViewById(root, i);
                                                if (mTitleTv != null) {
                                                    i = R.id.mWordCountLayout;
                                                    LinearLayoutCompat mWordCountLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(root, i);
                                                    if (mWordCountLayout != null) {
                                                        // All ten child views were found. The root is cast
                                                        // to ConstraintLayout, so a layout whose root is
                                                        // another type would throw ClassCastException here.
                                                        return new ActivityAiGenerateBinding((ConstraintLayout) root, mAvailableCountTv, mBackBtn, mListRv, mNextBtn, mNextBtnTv, mProgressBar, mRechargeBtn, mTitleBar, mTitleTv, mWordCountLayout);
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
                // This is reached only when a lookup returned null; getResourceName turns the id
                // into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
            default:
                // getStringExtra returns null when the intent has no template extra, so callers of
                // this branch must handle null.
                return activity.getIntent().getStringExtra("template");
        }
    }
}
