/*
 * Handles the buttons of the H5 share card, one action per index given at construction. Indexes 0
 * and 1 pass the card layout to ShareViewTinter.shareView and launch an ImageSaveTask. Index 2
 * closes the activity, and 3 and 4 draw the card to a bitmap and send it to WeChat. Index 5 and
 * any other index pass the card to shareView with an H5ShareHandler. Every case except closing
 * logs a SHARE analytics event after starting its action. Unlike the article card, no discover map
 * is attached: WeChat shares and save tasks get null.
 */
package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.common.ImageSaveTask;

import android.graphics.Bitmap;
import androidx.core.view.ViewKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class H5ShareCardClickListener implements View.OnClickListener {

    public H5ShareCardClickListener(H5ShareCardActivity h5ShareCardActivity, int i) {
        this.type = i;
        this.activity = h5ShareCardActivity;
    }

    @Override
    public final void onClick(View view) {
        H5ShareCardActivity this_with;

        switch (this.type) {
            case 0:
                this_with = this.activity;
                int flag = H5ShareCardActivity.SHARE_CARD_FLAG;
                // The save call and the save coroutine below both start on the same click. The
                // saved picture goes to ShareResultHandler(1).
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new ShareResultHandler(1));
                // Starts the save task as a standalone coroutine; failures are ignored
                try {
                    // Built with two nulls, whereas the article card passes its discover map as
                    // the first argument.
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // Any Throwable while starting is swallowed, so the analytics event below is
                    // still logged when the save never starts.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable e) {
                }
                AnalyticsReporter reporter = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            case 1:
                this_with = this.activity;
                int flag2 = H5ShareCardActivity.SHARE_CARD_FLAG;
                // Listener index 1 uses H5ShareHandler 0, index 5 uses 1 and the default uses 2.
                // Keep these pairs if either numbering changes.
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new H5ShareHandler(this_with, 0));
                // Starts the save task as a standalone coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // GlobalScope binds the task to no activity, so it keeps running after
                    // finish().
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable e) {
                }
                AnalyticsReporter reporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            case 2:
                this_with = this.activity;
                int flag3 = H5ShareCardActivity.SHARE_CARD_FLAG;
                // Closing is index 2 here, while the article card closes on its default branch, so
                // the two listeners' indexes are not interchangeable.
                this_with.finish();
                return;
            case 3:
                this_with = this.activity;
                int flag4 = H5ShareCardActivity.SHARE_CARD_FLAG;
                PaxApplication paxApplication = PaxApplication.sApplication;
                // The card must be laid out before drawToBitmap or it throws. false goes with the
                // friend event, index 4 passes true with the moment event, and the extras map is
                // null.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(this_with.getBinding().mCardLayout, Bitmap.Config.ARGB_8888), false, null);
                AnalyticsReporter reporter4 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 4:
                this_with = this.activity;
                int flag5 = H5ShareCardActivity.SHARE_CARD_FLAG;
                PaxApplication paxApplication2 = PaxApplication.sApplication;
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(this_with.getBinding().mCardLayout, Bitmap.Config.ARGB_8888), true, null);
                AnalyticsReporter reporter5 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 5:
                this_with = this.activity;
                int flag6 = H5ShareCardActivity.SHARE_CARD_FLAG;
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new H5ShareHandler(this_with, 1));
                AnalyticsReporter reporter6 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            // Any index other than 0 to 5 lands here and logs the QQ moment event.
            default:
                this_with = this.activity;
                int flag7 = H5ShareCardActivity.SHARE_CARD_FLAG;
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new H5ShareHandler(this_with, 2));
                AnalyticsReporter reporter7 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
        }
    }

    public final int type;

    public final H5ShareCardActivity activity;
}
