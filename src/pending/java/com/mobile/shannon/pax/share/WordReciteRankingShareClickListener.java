package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.common.ImageSaveTask;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;

import app.action.g_2;
import app.action.k_2;
import app.action.l_2;
import capture.ShareContentBuilder;
import kotlinx.coroutines.a_2;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.w_2;
import w6.d_2;
import wechat.WeChatHelper;

/**
 * One listener class serves every button on the ranking share card, and actionIndex picks the
 * action. Indices 0 to 6 have their own branches. Any other value, including negatives, runs the
 * default share-more branch.
 */
public final class WordReciteRankingShareClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final WordReciteRankingShareCardActivity activity;

    public WordReciteRankingShareClickListener(WordReciteRankingShareCardActivity wordReciteRankingShareCardActivity, int i) {
        this.actionIndex = i;
        this.activity = wordReciteRankingShareCardActivity;
    }

    /**
     * Each branch runs its action first and logs its analytics event afterwards, so an exception
     * from a share call skips the event. Only the task launch in the last two branches is wrapped
     * in a try block.
     */
    @Override
    public final void onClick(View view) {
        g_2 interceptorKey = g_2.a;
        l_2 emptyContext = l_2.a;
        WordReciteRankingShareCardActivity wordReciteRankingShareCardActivity = this.activity;
        switch (actionIndex) {
            // Closes the card screen and logs no event.
            case 0:
                int i0 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                wordReciteRankingShareCardActivity.finish();
                return;
            case 1:
                int i1 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                PaxApplication application = PaxApplication.INSTANCE;
                // The image is built from the card layout at click time, so it shows whatever the
                // layout holds at that moment. The boolean is the only difference between the
                // friend share and the moment share, and it matches the two events logged.
                WeChatHelper.getApi().shareImage(new ShareContentBuilder(wordReciteRankingShareCardActivity.getBinding().shareCardLayout).build(), false, null);
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 2:
                int i = WordReciteRankingShareCardActivity.DEFAULT_ID;
                PaxApplication paxApplication = PaxApplication.INSTANCE;
                WeChatHelper.getApi().shareImage(new ShareContentBuilder(wordReciteRankingShareCardActivity.getBinding().shareCardLayout).build(), true, null);
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 3:
                int i2 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // Handler codes are not the action index. Here QQ friend uses 0, QQ moment 2, save
                // 3 and share-more 1. Keep them in step with WordReciteRankingShareHandler, not
                // with the other card's listener, which numbers them differently.
                ShareUtils.captureView(wordReciteRankingShareCardActivity.getBinding().shareCardLayout, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 0));
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            case 4:
                int i3 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                ShareUtils.captureView(wordReciteRankingShareCardActivity.getBinding().shareCardLayout, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 2));
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            case 5:
                int i4 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // Shares a fixed link with a fixed title and description instead of a capture, so
                // this branch never reads the card layout.
                ShareUtils.shareUrl(wordReciteRankingShareCardActivity, "https://www.readwell.example", "ReadWell", "Read Faster, Write Smarter", "My study report", "", false);
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_URL_CLICK);
                return;
            case 6:
                int i5 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                // The capture call sits outside the try block. If it throws, the save task is
                // never started and no event is logged.
                ShareUtils.captureView(wordReciteRankingShareCardActivity.getBinding().shareCardLayout, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 3));
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // Start the task in a standalone coroutine, adding the default dispatcher when the context has no interceptor
                    k_2 context = w_2.g(emptyContext, emptyContext, true);
                    d_2 defaultDispatcher = f0_2.a;
                    k_2 launchContext = context != defaultDispatcher && context.get(interceptorKey) == null ? context.plus(defaultDispatcher) : context;
                    a_2 coroutine = new l1_2(launchContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable ignored) {
                }
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            default:
                int i6 = WordReciteRankingShareCardActivity.DEFAULT_ID;
                ShareUtils.captureView(wordReciteRankingShareCardActivity.getBinding().shareCardLayout, new WordReciteRankingShareHandler(wordReciteRankingShareCardActivity, 1));
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // Start the task in a standalone coroutine, adding the default dispatcher when the context has no interceptor
                    k_2 context = w_2.g(emptyContext, emptyContext, true);
                    d_2 defaultDispatcher = f0_2.a;
                    k_2 launchContext = context != defaultDispatcher && context.get(interceptorKey) == null ? context.plus(defaultDispatcher) : context;
                    a_2 coroutine = new l1_2(launchContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable ignored) {
                }
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
        }
    }
}
