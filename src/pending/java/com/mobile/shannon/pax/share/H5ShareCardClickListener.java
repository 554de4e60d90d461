package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.common.ImageSaveTask;

import app.util2.PaxUtils;

import app.action.ContextKey;
import app.action.CoroutineContext;
import app.action.EmptyContext;

import helpers.ShareContentBuilder;

import kotlinx.coroutines.a_2;
import kotlinx.coroutines.f0_2;
import kotlinx.coroutines.l1_2;
import kotlinx.coroutines.w_2;

import scheduling.CoroutineDispatcher;

/**
 * One listener per button, chosen by type: 0 save picture, 1 share more, 2 close, 3 and 4 direct
 * image share (false/true), 5 and default tint into H5ShareHandler 1 and 2.
 */
public final class H5ShareCardClickListener implements View.OnClickListener {

    public H5ShareCardClickListener(H5ShareCardActivity h5ShareCardActivity, int i) {
        this.type = i;
        this.activity = h5ShareCardActivity;
    }

    @Override
    public final void onClick(View view) {
        ContextKey interceptorKey = ContextKey.INSTANCE;
        EmptyContext emptyContext = EmptyContext.INSTANCE;
        EmptyContext noContext = null;
        H5ShareCardActivity this_with;

        switch (this.type) {
            case 0:
                this_with = this.activity;
                int flag = H5ShareCardActivity.SHARE_CARD_FLAG;
                // The tint call and the save coroutine below both start on the same click. The
                // tint result goes to ShareResultHandler(1).
                ShareViewTinter.tint(this_with.getBinding().mCardLayout, new ShareResultHandler(1));
                // Starts the save task as a standalone coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    // 3 & 1 = 1, which is nonzero, so the second argument is always emptyContext.
                    CoroutineContext newContext = w_2.g(emptyContext, (3 & 1) != 0 ? emptyContext : noContext, true);
                    CoroutineDispatcher dispatcher = f0_2.a;
                    // f0_2.a is added only when the context is not already that dispatcher and has
                    // no element under interceptorKey.
                    CoroutineContext launchContext = newContext != dispatcher && newContext.get(interceptorKey) == null ? newContext.plus(dispatcher) : newContext;
                    a_2 coroutine = new l1_2(launchContext, true);
                    // Any Throwable while building or starting is swallowed, so the analytics
                    // event below is still logged when the save never starts.
                    coroutine.G(1, coroutine, task);
                } catch (Throwable e) {
                }
                AnalyticsReporter reporter = AnalyticsReporter.instance;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            case 1:
                this_with = this.activity;
                int flag2 = H5ShareCardActivity.SHARE_CARD_FLAG;
                // Share more starts the same save task as case 0, but the tint result goes to
                // H5ShareHandler(this_with, 0).
                ShareViewTinter.tint(this_with.getBinding().mCardLayout, new H5ShareHandler(this_with, 0));
                // Starts the save task as a standalone coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    CoroutineContext newContext = w_2.g(emptyContext, (3 & 1) != 0 ? emptyContext : noContext, true);
                    CoroutineDispatcher dispatcher = f0_2.a;
                    CoroutineContext launchContext = newContext != dispatcher && newContext.get(interceptorKey) == null ? newContext.plus(dispatcher) : newContext;
                    a_2 coroutine = new l1_2(launchContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable e) {
                }
                AnalyticsReporter reporter2 = AnalyticsReporter.instance;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            case 2:
                this_with = this.activity;
                int flag3 = H5ShareCardActivity.SHARE_CARD_FLAG;
                this_with.finish();
                return;
            case 3:
                this_with = this.activity;
                int flag4 = H5ShareCardActivity.SHARE_CARD_FLAG;
                PaxApplication paxApplication = PaxApplication.INSTANCE;
                // Shares the card image without tinting. The third argument is null, so no
                // discover parameters are attached, unlike the article card.
                PaxUtils.getPaxApplication().shareImage(new ShareContentBuilder(this_with.getBinding().mCardLayout).build(), false, null);
                AnalyticsReporter reporter4 = AnalyticsReporter.instance;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 4:
                this_with = this.activity;
                int flag5 = H5ShareCardActivity.SHARE_CARD_FLAG;
                PaxApplication paxApplication2 = PaxApplication.INSTANCE;
                PaxUtils.getPaxApplication().shareImage(new ShareContentBuilder(this_with.getBinding().mCardLayout).build(), true, null);
                AnalyticsReporter reporter5 = AnalyticsReporter.instance;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 5:
                this_with = this.activity;
                int flag6 = H5ShareCardActivity.SHARE_CARD_FLAG;
                // Cases 5 and default only tint and pass the result on. They start no save task.
                ShareViewTinter.tint(this_with.getBinding().mCardLayout, new H5ShareHandler(this_with, 1));
                AnalyticsReporter reporter6 = AnalyticsReporter.instance;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            default:
                this_with = this.activity;
                int flag7 = H5ShareCardActivity.SHARE_CARD_FLAG;
                ShareViewTinter.tint(this_with.getBinding().mCardLayout, new H5ShareHandler(this_with, 2));
                AnalyticsReporter reporter7 = AnalyticsReporter.instance;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
        }
    }

    public final int type;

    public final H5ShareCardActivity activity;
}
