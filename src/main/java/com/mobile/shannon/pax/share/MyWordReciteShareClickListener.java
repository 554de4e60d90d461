/*
 * Handles clicks on the word-recite share card. Each instance is bound to one actionIndex, and
 * onClick runs that action against the activity's binding view l. Index 0 closes the activity, and
 * 1 and 2 draw view l into a bitmap for the WeChat bitmap share. Indexes 3 and 4 hand view l to
 * ShareViewTinter.shareView, 5 shares a fixed webpage, and 6 and any other index call shareView
 * and then launch an ImageSaveTask. Every branch except 0 logs one SHARE analytics event after its
 * share call, so an exception from that call means the event is not logged.
 */
package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.common.ImageSaveTask;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;

import android.graphics.Bitmap;
import androidx.core.view.ViewKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class MyWordReciteShareClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each button gets its own listener. Any value outside 0 to 6 takes
     * the default branch.
     */
    public final int actionIndex;
    public final MyWordReciteShareCardActivity activity;

    public MyWordReciteShareClickListener(MyWordReciteShareCardActivity myWordReciteShareCardActivity, int i) {
        this.actionIndex = i;
        this.activity = myWordReciteShareCardActivity;
    }

    /**
     * The clicked view argument is not read. The listener always acts on the activity's binding
     * view l, whichever view it was attached to.
     */
    @Override
    public final void onClick(View view) {
        MyWordReciteShareCardActivity myWordReciteShareCardActivity = this.activity;
        switch (actionIndex) {
            case 0:
                int i0 = MyWordReciteShareCardActivity.noValue;
                myWordReciteShareCardActivity.finish();
                return;
            case 1:
                int i1 = MyWordReciteShareCardActivity.noValue;
                PaxApplication application = PaxApplication.sApplication;
                // drawToBitmap throws IllegalStateException if view l has not been laid out yet.
                // ARGB_8888 keeps an alpha channel at four bytes per pixel. The false flag is the
                // only difference from case 2, which passes true.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(myWordReciteShareCardActivity.getBinding().l, Bitmap.Config.ARGB_8888), false, null);
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 2:
                int i = MyWordReciteShareCardActivity.noValue;
                PaxApplication paxApplication = PaxApplication.sApplication;
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(myWordReciteShareCardActivity.getBinding().l, Bitmap.Config.ARGB_8888), true, null);
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 3:
                int i2 = MyWordReciteShareCardActivity.noValue;
                // The handler's index is separate from actionIndex. Action 3 builds handler 3,
                // action 4 handler 2, action 6 handler 0 and the default branch handler 1.
                ShareViewTinter.shareView(myWordReciteShareCardActivity.getBinding().l, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 3));
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            case 4:
                int i3 = MyWordReciteShareCardActivity.noValue;
                ShareViewTinter.shareView(myWordReciteShareCardActivity.getBinding().l, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 2));
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            case 5:
                int i4 = MyWordReciteShareCardActivity.noValue;
                // This branch shares fixed webpage text rather than an image, so it never touches
                // view l.
                PaxApplication.getPaxApplication().shareWebpageToWeChat("https://www.readwell.example", "ReadWell", "Read Faster, Write Smarter", false, null);
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_URL_CLICK);
                return;
            case 6:
                int i5 = MyWordReciteShareCardActivity.noValue;
                // shareView runs outside the try block, so a failure there propagates before the
                // save task starts, and no event is logged.
                ShareViewTinter.shareView(myWordReciteShareCardActivity.getBinding().l, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 0));
                // GlobalScope ties the launched coroutine to no lifecycle, so it keeps running
                // after finish(). onClick returns before the task completes.
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // Start the task in a standalone coroutine
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {
                }
                // The catch around the launch drops any failure to start the save task, so this
                // event is still logged.
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            default:
                int i6 = MyWordReciteShareCardActivity.noValue;
                // Same sequence as action 6, differing only in handler index 1 and the SHARE_MORE
                // event it logs.
                ShareViewTinter.shareView(myWordReciteShareCardActivity.getBinding().l, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 1));
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // Start the task in a standalone coroutine
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {
                }
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
        }
    }
}
