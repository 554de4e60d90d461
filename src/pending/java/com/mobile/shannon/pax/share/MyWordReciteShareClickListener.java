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
 * Dispatches the buttons of the word-recite share card, with actionIndex choosing the action.
 * Indices 0 to 6 have their own branches, and any other value runs the default share-more branch.
 */
public final class MyWordReciteShareClickListener implements View.OnClickListener {

    public final int actionIndex;
    public final MyWordReciteShareCardActivity activity;

    public MyWordReciteShareClickListener(MyWordReciteShareCardActivity myWordReciteShareCardActivity, int i) {
        this.actionIndex = i;
        this.activity = myWordReciteShareCardActivity;
    }

    /**
     * Events are logged only after the action returns, so an exception from a share call skips
     * logging. Only the coroutine launch in the last two branches is guarded.
     */
    @Override
    public final void onClick(View view) {
        g_2 interceptorKey = g_2.a;
        l_2 emptyContext = l_2.a;
        MyWordReciteShareCardActivity myWordReciteShareCardActivity = this.activity;
        switch (actionIndex) {
            case 0:
                int i0 = MyWordReciteShareCardActivity.noValue;
                // Closes the card screen without logging an event.
                myWordReciteShareCardActivity.finish();
                return;
            case 1:
                int i1 = MyWordReciteShareCardActivity.noValue;
                PaxApplication application = PaxApplication.INSTANCE;
                // false sends the captured card as a friend share and true, in the next branch, as
                // a moment share, matching the events logged after each.
                WeChatHelper.getApi().shareImage(new ShareContentBuilder(myWordReciteShareCardActivity.getBinding().shareCardLayout).build(), false, null);
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 2:
                int i = MyWordReciteShareCardActivity.noValue;
                PaxApplication paxApplication = PaxApplication.INSTANCE;
                WeChatHelper.getApi().shareImage(new ShareContentBuilder(myWordReciteShareCardActivity.getBinding().shareCardLayout).build(), true, null);
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 3:
                int i2 = MyWordReciteShareCardActivity.noValue;
                // Handler codes here differ from the action index and from the ranking card's
                // listener. QQ friend uses 3, QQ moment 2, save 0 and share-more 1. They must stay
                // matched to MyWordReciteShareHandler.
                ShareUtils.captureView(myWordReciteShareCardActivity.getBinding().shareCardLayout, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 3));
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            case 4:
                int i3 = MyWordReciteShareCardActivity.noValue;
                ShareUtils.captureView(myWordReciteShareCardActivity.getBinding().shareCardLayout, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 2));
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            case 5:
                int i4 = MyWordReciteShareCardActivity.noValue;
                // Shares the same fixed link as the ranking card and never captures the layout.
                ShareUtils.shareUrl(myWordReciteShareCardActivity, "https://www.readwell.example", "ReadWell", "Read Faster, Write Smarter", "My study report", "", false);
                AnalyticsReporter.instance.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_URL_CLICK);
                return;
            case 6:
                int i5 = MyWordReciteShareCardActivity.noValue;
                // captureView runs outside the try block, so a failure there propagates before the
                // save task starts, and no event is logged.
                ShareUtils.captureView(myWordReciteShareCardActivity.getBinding().shareCardLayout, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 0));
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
                int i6 = MyWordReciteShareCardActivity.noValue;
                ShareUtils.captureView(myWordReciteShareCardActivity.getBinding().shareCardLayout, new MyWordReciteShareHandler(myWordReciteShareCardActivity, 1));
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
