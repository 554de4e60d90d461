/*
 * Opens an edit dialog for one of the share card's three text views and logs the click, with the
 * type given at construction choosing which text. Type 0 edits the main text, 1 the sub text and
 * any other value the footer. Each dialog starts from that view's current text and gets a
 * TextViewUpdater wrapping the stored text view, built with 2, 1 or 3 respectively. Main and sub
 * text clicks log separate events, while the footer reuses the sub-text event.
 */
package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.file.TextViewUpdater;
import com.mobile.shannon.pax.read.CommentInputDialog;
import com.mobile.shannon.pax.widget.QuickSandFontTextView;

public final class ShareCardTextClickListener implements View.OnClickListener {
    public final int type;
    public final CommonShareCardActivity activity;
    /**
     * The view the updater writes back to; the dialog's starting text does not come from it but
     * from the activity's binding.
     */
    public final QuickSandFontTextView textView;

    public ShareCardTextClickListener(CommonShareCardActivity commonShareCardActivity, QuickSandFontTextView quickSandFontTextView, int type) {
        this.type = type;
        this.activity = commonShareCardActivity;
        this.textView = quickSandFontTextView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CommonShareCardActivity commonShareCardActivity = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // The starting text is read with toString at click time, so the dialog shows
                // whatever the bound view currently holds; the main text passes false as the last
                // argument.
                CommentInputDialog.INSTANCE.showCommentInput(commonShareCardActivity, commonShareCardActivity.getBinding().mainTextView.getText().toString(), null, new TextViewUpdater(this.textView, 2), false);
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_MAIN_TEXT_CLICK);
                return;
            }
            case 1: {
                CommonShareCardActivity commonShareCardActivity2 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // Unlike the main text, this passes true as the last argument.
                CommentInputDialog.INSTANCE.showCommentInput(commonShareCardActivity2, commonShareCardActivity2.getBinding().subTextView.getText().toString(), null, new TextViewUpdater(this.textView, 1), true);
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SUB_TEXT_CLICK);
                return;
            }
            default: {
                CommonShareCardActivity commonShareCardActivity3 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // The footer uses the same call shape as the sub text, with an updater built with
                // 3 and true as the last argument.
                CommentInputDialog.INSTANCE.showCommentInput(commonShareCardActivity3, commonShareCardActivity3.getBinding().footerView.getText().toString(), null, new TextViewUpdater(this.textView, 3), true);
                AnalyticsReporter analyticsReporter3 = AnalyticsReporter.INSTANCE;
                // Logged with the sub-text event, so footer and sub-text clicks cannot be told
                // apart in the report.
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SUB_TEXT_CLICK);
                return;
            }
        }
    }
}
