/*
 * Routes clicks on the word-recite ranking share card by a fixed actionIndex, always acting on the
 * activity's mBinding view i. Index 0 finishes the activity. Indexes 1 and 2 draw view i into an
 * ARGB_8888 bitmap for the WeChat bitmap share and differ only in the boolean they pass. Indexes
 * 3, 4, 6 and the default pass view i to ShareViewTinter.shareView with a
 * WordReciteRankingShareHandler, and 6 and the default also launch an ImageSaveTask, while 5
 * shares a fixed webpage. Each branch other than 0 ends by logging its SHARE analytics event.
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

public final class WordReciteRankingShareClickListener implements View.OnClickListener {

    /**
     * Set once per listener. Any value other than 0 to 6 behaves like the share-more default.
     */
    public final int actionIndex;
    public final WordReciteRankingShareCardActivity activity;

    public WordReciteRankingShareClickListener(WordReciteRankingShareCardActivity wordReciteRankingShareCardActivity, int i) {
        this.actionIndex = i;
        this.activity = wordReciteRankingShareCardActivity;
    }

    /**
     * The view parameter goes unused, so an instance attached to any button still performs only
     * its indexed action.
     */
    @Override
    public final void onClick(View view) {
        WordReciteRankingShareCardActivity wordReciteRankingShareCardActivity = this.activity;
        switch (actionIndex) {
            case 0:
                int i0 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                wordReciteRankingShareCardActivity.finish();
                return;
            case 1:
                int i1 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                PaxApplication application = PaxApplication.sApplication;
                // drawToBitmap throws IllegalStateException if view i has not been laid out,
                // before the share or analytics call runs.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(wordReciteRankingShareCardActivity.getMBinding().i, Bitmap.Config.ARGB_8888), false, null);
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 2:
                int i = WordReciteRankingShareCardActivity.DEFAULT_ID;
                PaxApplication paxApplication = PaxApplication.sApplication;
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(wordReciteRankingShareCardActivity.getMBinding().i, Bitmap.Config.ARGB_8888), true, null);
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 3:
                int i2 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // Handler indexes follow their own numbering: action 3 uses 0, action 4 uses 2,
                // action 6 uses 3 and the default uses 1. This mapping differs from the one in the
                // word-recite card listener.
                ShareViewTinter.shareView(wordReciteRankingShareCardActivity.getMBinding().i, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 0));
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            case 4:
                int i3 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                ShareViewTinter.shareView(wordReciteRankingShareCardActivity.getMBinding().i, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 2));
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            case 5:
                int i4 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // No bitmap is drawn here, so this branch does not depend on view i being laid
                // out.
                PaxApplication.getPaxApplication().shareWebpageToWeChat("https://www.readwell.example", "ReadWell", "Read Faster, Write Smarter", false, null);
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_URL_CLICK);
                return;
            case 6:
                int i5 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // An exception from shareView leaves the method before the try, so neither the
                // save task nor the analytics event runs.
                ShareViewTinter.shareView(wordReciteRankingShareCardActivity.getMBinding().i, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 3));
                try {
                    // The Throwable catch covers only building and launching the task. Failures
                    // inside the coroutine happen later, outside this block.
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // Start the task in a standalone coroutine
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {
                }
                // Logged even when starting the task failed, because the catch above drops that
                // error.
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            default:
                int i6 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // Same sequence as action 6, with handler 1 and the SHARE_MORE event instead.
                ShareViewTinter.shareView(wordReciteRankingShareCardActivity.getMBinding().i, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 1));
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
