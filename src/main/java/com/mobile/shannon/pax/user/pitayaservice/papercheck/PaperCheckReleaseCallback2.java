/*
 * Runs one of several release-page actions for a PaperCheckReleaseActivity, chosen by the action
 * index given at construction, so that each action can be passed wherever a no-argument Kotlin
 * function is expected. One action resumes work on the chosen paper. Others open the results page
 * and close, close outright, or hide the loading indicator and report an order failure. The
 * submit-success path opens a dialog whose buttons are new instances of this class with indices 8
 * and 9. Index 3 instead inflates and returns the release page's view binding; every other index
 * returns Unit.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.databinding.ActivityPaperCheckTaskReleaseBinding;
import com.mobile.shannon.pax.entity.file.common.PaxDoc;
import com.mobile.shannon.pax.read.bookread.ReadActivityProvider;
import com.mobile.shannon.pax.util.dialog.DialogHelper;
import com.mobile.shannon.pax.widget.NestedParentRecyclerView;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import app.text.StringUtils;

public final class PaperCheckReleaseCallback2 implements Function0 {

    /**
     * The activity that every action reads and acts on; its paxDoc and filePath are read when
     * invoke runs, not when this callback is built.
     */
    public final PaperCheckReleaseActivity activity;

    /**
     * Selects the branch in invoke. Values 0 to 12 have their own cases; any other value takes the
     * default failure branch.
     */
    public final int action;

    public PaperCheckReleaseCallback2(PaperCheckReleaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kotlin's Unit singleton, returned by every branch except 3 to satisfy Function0.
        Unit unit = Unit.INSTANCE;
        PaperCheckReleaseActivity activity = this.activity;
        switch (this.action) {
            // Resumes processing of the chosen paper. A selected PaxDoc takes priority over a file
            // path, and a path is used only when it is non-null and not blank.
            case 0: {
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                if (!activity.isNoPaperSelected()) {
                    PaxDoc paxDoc = activity.paxDoc;
                    if (paxDoc != null) {
                        activity.onPaxDocSelected(paxDoc);
                    } else {
                        String filePath = activity.filePath;
                        // If there is neither a doc nor a usable path, this branch does nothing
                        // and returns Unit without feedback.
                        if (filePath != null && !StringUtils.isBlank(filePath)) {
                            activity.handleSelectedFile(activity.filePath);
                        }
                    }
                } else {
                    // With no paper selected, the loading indicator is shown first so it is
                    // already visible while the coroutine started through the activity runs.
                    DialogHelper.showLoading(activity);
                    // Launched through the activity with provider argument 18; case 12 takes the
                    // same path but passes 25.
                    activity.launchCoroutine(new ReadActivityProvider(18));
                }
                return unit;
            }
            case 1: {
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                // Opens the results page and then finishes this one, so pressing Back on the
                // results page does not return to the release page.
                if (activity != null) {
                    Intent intent = new Intent(activity, PaperCheckResultsActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                return unit;
            }
            case 2: {
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            }
            // Builds the release page's view binding by hand. The layout is inflated without a
            // parent, each required child is looked up in a fixed order, and the first missing
            // child stops the build with an exception.
            case 3: {
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                // With a null parent and attachToRoot false, the inflated root is returned as is;
                // the constructor call below casts it to ConstraintLayout, so the layout's root
                // must be of that type.
                View view = activity.getLayoutInflater().inflate(R.layout.activity_paper_check_task_release, null, false);
                // viewId is reassigned before each lookup, so when a check fails it still holds
                // the ID that was not found, for use in the error message.
                int viewId = R.id.mAddIv;
                ImageView mAddIv = (ImageView) ViewBindings.findChildViewById(view, viewId);
                // Each nested check goes on only if the previous view exists, so the nesting depth
                // follows the lookup order exactly.
                if (mAddIv != null) {
                    viewId = R.id.mAddLayout;
                    LinearLayout mAddLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (mAddLayout != null) {
                        viewId = R.id.mAddTv;
                        QuickSandFontTextView mAddTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                        if (mAddTv != null) {
                            viewId = R.id.mAppBarLayout;
                            // The app bar is checked for presence only and is not passed to the
                            // binding constructor; mContentLayout and mHeaderTv below are handled
                            // the same way.
                            if (((AppBarLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                viewId = R.id.mBackBtn;
                                ImageView mBackBtn = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                if (mBackBtn != null) {
                                    viewId = R.id.mBottomContainer;
                                    LinearLayoutCompat mBottomContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                    if (mBottomContainer != null) {
                                        viewId = R.id.mChangeDocBtn;
                                        QuickSandFontTextView mChangeDocBtn = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                        if (mChangeDocBtn != null) {
                                            viewId = R.id.mCheckBundleContainer;
                                            LinearLayoutCompat mCheckBundleContainer = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                            if (mCheckBundleContainer != null) {
                                                viewId = R.id.mChooseArticleLayout;
                                                CardView mChooseArticleLayout = (CardView) ViewBindings.findChildViewById(view, viewId);
                                                if (mChooseArticleLayout != null) {
                                                    viewId = R.id.mCollapsingToolbarLayout;
                                                    CollapsingToolbarLayout mCollapsingToolbarLayout = (CollapsingToolbarLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (mCollapsingToolbarLayout != null) {
                                                        viewId = R.id.mContentLayout;
                                                        if (((LinearLayout) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                            viewId = R.id.mCoverIv;
                                                            ImageView mCoverIv = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                            if (mCoverIv != null) {
                                                                viewId = R.id.mDescTv;
                                                                QuickSandFontTextView mDescTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                if (mDescTv != null) {
                                                                    viewId = R.id.mDocLayout;
                                                                    LinearLayout mDocLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                    if (mDocLayout != null) {
                                                                        viewId = R.id.mDocTitleTv;
                                                                        QuickSandFontTextView mDocTitleTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                        if (mDocTitleTv != null) {
                                                                            viewId = R.id.mHeaderContentContainer;
                                                                            ConstraintLayout mHeaderContentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                            if (mHeaderContentContainer != null) {
                                                                                viewId = R.id.mHeaderTv;
                                                                                if (((ImageView) ViewBindings.findChildViewById(view, viewId)) != null) {
                                                                                    viewId = R.id.mHintBtn;
                                                                                    ImageView mHintBtn = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                    if (mHintBtn != null) {
                                                                                        viewId = R.id.mLearnMoreBtn;
                                                                                        QuickSandFontTextView mLearnMoreBtn = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                        if (mLearnMoreBtn != null) {
                                                                                            viewId = R.id.mPriceLayout;
                                                                                            LinearLayoutCompat mPriceLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, viewId);
                                                                                            if (mPriceLayout != null) {
                                                                                                viewId = R.id.mProductRv;
                                                                                                NestedParentRecyclerView mProductRv = (NestedParentRecyclerView) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (mProductRv != null) {
                                                                                                    viewId = R.id.mRealPriceTv;
                                                                                                    QuickSandFontTextView mRealPriceTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                    if (mRealPriceTv != null) {
                                                                                                        viewId = R.id.mRealPriceTv1;
                                                                                                        QuickSandFontTextView mRealPriceTv1 = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                        if (mRealPriceTv1 != null) {
                                                                                                            viewId = R.id.mReleaseBtn;
                                                                                                            CardView mReleaseBtn = (CardView) ViewBindings.findChildViewById(view, viewId);
                                                                                                            if (mReleaseBtn != null) {
                                                                                                                viewId = R.id.mReleaseBtnTv;
                                                                                                                QuickSandFontTextView mReleaseBtnTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                if (mReleaseBtnTv != null) {
                                                                                                                    viewId = R.id.mReportBtn;
                                                                                                                    QuickSandFontTextView mReportBtn = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                    if (mReportBtn != null) {
                                                                                                                        viewId = R.id.mToolbar;
                                                                                                                        Toolbar mToolbar = (Toolbar) ViewBindings.findChildViewById(view, viewId);
                                                                                                                        if (mToolbar != null) {
                                                                                                                            viewId = R.id.mTv;
                                                                                                                            QuickSandFontTextView mTv = (QuickSandFontTextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                                            if (mTv != null) {
                                                                                                                                // Reached only when every lookup has succeeded.
                                                                                                                                // Arguments follow the binding constructor's order
                                                                                                                                // and leave out the presence-only views.
                                                                                                                                return new ActivityPaperCheckTaskReleaseBinding((ConstraintLayout) view, mAddIv, mAddLayout, mAddTv, mBackBtn, mBottomContainer, mChangeDocBtn, mCheckBundleContainer, mChooseArticleLayout, mCollapsingToolbarLayout, mCoverIv, mDescTv, mDocLayout, mDocTitleTv, mHeaderContentContainer, mHintBtn, mLearnMoreBtn, mPriceLayout, mProductRv, mRealPriceTv, mRealPriceTv1, mReleaseBtn, mReleaseBtnTv, mReportBtn, mToolbar, mTv);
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
                // Example: if mAddIv and mAddLayout are found but mAddTv is not, viewId still
                // equals R.id.mAddTv here, so the exception names that resource in the
                // package:id/name form that getResourceName returns.
                String resourceName = view.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 4: {
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                // Same navigation as cases 1 and 8, but without the null check before building the
                // intent.
                Intent intent = new Intent(activity, PaperCheckResultsActivity.class);
                activity.startActivity(intent);
                activity.finish();
                return unit;
            }
            case 5: {
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                activity.finish();
                return unit;
            }
            // Order-failure path. The loading indicator is dismissed before the toast so no
            // spinner is left over the message.
            case 6:
                DialogHelper.dismissLoading();
                // The text comes from the get_order_failed string resource, so it follows the
                // app's locale.
                SharedPrefsUtils.showToast(activity.getString(R.string.get_order_failed));
                return unit;
            // Submit-success path. Loading is dismissed first, then a success dialog is shown with
            // a view-report button and a close action.
            case 7: {
                DialogHelper.dismissLoading();
                String successTitle = activity.getString(R.string.submit_success);
                // Both callbacks wrap the same activity, so whichever button is used acts on the
                // page that showed the dialog, through cases 8 and 9.
                PaperCheckReleaseCallback2 viewReportAction = new PaperCheckReleaseCallback2(activity, 8);
                PaperCheckReleaseCallback2 closeAction = new PaperCheckReleaseCallback2(activity, 9);
                String successHint = activity.getString(R.string.paper_check_pay_success_hint);
                String viewReportText = activity.getString(R.string.view_report);
                DialogHelper.showPitayaSuccessDialog(activity, false, successTitle, successHint, viewReportText, null, viewReportAction, closeAction);
                return unit;
            }
            // Target of the dialog's view-report button: the same navigation as case 1, opening
            // results and then finishing.
            case 8:
                if (activity != null) {
                    Intent intent = new Intent(activity, PaperCheckResultsActivity.class);
                    activity.startActivity(intent);
                }
                activity.finish();
                return unit;
            // Target of the dialog's close action.
            case 9:
                activity.finish();
                return unit;
            // Same failure handling as case 6, case 11 and the default branch.
            case 10:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.get_order_failed));
                return unit;
            case 11:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.get_order_failed));
                return unit;
            // After payment, a success toast is shown, then the same paper handling as case 0
            // runs, except that the no-paper path launches with provider argument 25 instead of
            // 18.
            case 12: {
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(com.bumptech.glide.e.h("支付成功", "Payment success."));
                int flag = PaperCheckReleaseActivity.DEFAULT_FLAG;
                if (!activity.isNoPaperSelected()) {
                    PaxDoc paxDoc = activity.paxDoc;
                    if (paxDoc != null) {
                        activity.onPaxDocSelected(paxDoc);
                    } else {
                        String filePath = activity.filePath;
                        if (filePath != null && !StringUtils.isBlank(filePath)) {
                            activity.handleSelectedFile(activity.filePath);
                        }
                    }
                } else {
                    DialogHelper.showLoading(activity);
                    activity.launchCoroutine(new ReadActivityProvider(25));
                }
                return unit;
            }
            // Any index outside 0 to 12 ends here with the same order-failure toast.
            default:
                DialogHelper.dismissLoading();
                SharedPrefsUtils.showToast(activity.getString(R.string.get_order_failed));
                return unit;
        }
    }
}
