package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.common.ImageSaveTask;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;

import app.util2.PaxUtils;
import snapshot.ShareContentBuilder;

import java.util.Map;

import kotlinx.coroutines.l1_2;

/**
 * Click handler for the share card's action buttons. type picks the action: 0, 1, 5 and 6 go
 * through ShareViewTinter.shareView with different handlers, 2 changes the card style, 3 and 4
 * share a picture built from cardView, and any other value closes the activity.
 */
public final class CommonShareCardClickListener implements View.OnClickListener {
    public final int type;
    public final CommonShareCardActivity activity;

    /**
     * type is fixed at construction, so each button needs its own instance.
     */
    public CommonShareCardClickListener(CommonShareCardActivity commonShareCardActivity, int type) {
        this.type = type;
        this.activity = commonShareCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These three locals are used only by the report-launch blocks in cases 0 and 1.
        c6.g_2 interceptorKey = c6.g_2.a;
        c6.l_2 defaultContext = c6.l_2.a;
        c6.l_2 noContext = null;
        switch (this.type) {
            case 0: {
                CommonShareCardActivity commonShareCardActivity = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                ShareViewTinter.shareView(commonShareCardActivity.getBinding().cardView, new ShareResultHandler(0));
                // The report payload holds only discover_type and discover_id, read from the
                // activity at click time.
                Map map = kotlin.collections.y_2.o(new z5.e("discover_type", commonShareCardActivity.getDiscoverType()), new z5.e("discover_id", commonShareCardActivity.getDiscoverId()));
                // Start the report as a background coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(map, null);
                    // 3 & 1 is 1, so the second argument is always defaultContext.
                    c6.k_2 context = kotlinx.coroutines.w_2.g(defaultContext, (3 & 1) != 0 ? defaultContext : noContext, true);
                    w6.d_2 dispatcher = kotlinx.coroutines.f0_2.a;
                    // The dispatcher is added only when the context is not already it and holds
                    // nothing under interceptorKey. Otherwise the context is kept as it is.
                    c6.k_2 coroutineContext = context != dispatcher && context.get(interceptorKey) == null ? context.plus(dispatcher) : context;
                    kotlinx.coroutines.a_2 coroutine = new l1_2(coroutineContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable ignored) {}
                // Logging sits outside the try, so the click is recorded even if starting the
                // report throws.
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            }
            case 1: {
                CommonShareCardActivity commonShareCardActivity2 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // This is the same shareView path as case 0, but the result goes to
                // CommonShareCardHandler with 0 instead of to ShareResultHandler.
                ShareViewTinter.shareView(commonShareCardActivity2.getBinding().cardView, new CommonShareCardHandler(commonShareCardActivity2, 0));
                Map map = kotlin.collections.y_2.o(new z5.e("discover_type", commonShareCardActivity2.getDiscoverType()), new z5.e("discover_id", commonShareCardActivity2.getDiscoverId()));
                // Start the report as a background coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(map, null);
                    c6.k_2 context = kotlinx.coroutines.w_2.g(defaultContext, (3 & 1) != 0 ? defaultContext : noContext, true);
                    w6.d_2 dispatcher = kotlinx.coroutines.f0_2.a;
                    c6.k_2 coroutineContext = context != dispatcher && context.get(interceptorKey) == null ? context.plus(dispatcher) : context;
                    kotlinx.coroutines.a_2 coroutine = new l1_2(coroutineContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable ignored) {}
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            }
            case 2: {
                CommonShareCardActivity commonShareCardActivity3 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // No picture is produced here, so no report is started and only the click is
                // logged.
                ShareViewTinter.changeStyle(commonShareCardActivity3, new CommonShareCardHandler(commonShareCardActivity3, 2));
                AnalyticsReporter analyticsReporter3 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_CHANGE_STYLE_CLICK);
                return;
            }
            case 3: {
                CommonShareCardActivity commonShareCardActivity4 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication = PaxApplication.instance;
                // The picture is built from cardView at click time, so it shows the card's current
                // text and style. Cases 3 and 4 differ only in the boolean passed to shareImage
                // and the event logged.
                PaxUtils.getPaxApplication().shareImage(new ShareContentBuilder(commonShareCardActivity4.getBinding().cardView).build(), false, kotlin.collections.y_2.o(new z5.e("discover_type", commonShareCardActivity4.getDiscoverType()), new z5.e("discover_id", commonShareCardActivity4.getDiscoverId())));
                AnalyticsReporter analyticsReporter4 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            }
            case 4: {
                CommonShareCardActivity commonShareCardActivity5 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication2 = PaxApplication.instance;
                PaxUtils.getPaxApplication().shareImage(new ShareContentBuilder(commonShareCardActivity5.getBinding().cardView).build(), true, kotlin.collections.y_2.o(new z5.e("discover_type", commonShareCardActivity5.getDiscoverType()), new z5.e("discover_id", commonShareCardActivity5.getDiscoverId())));
                AnalyticsReporter analyticsReporter5 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            }
            case 5: {
                CommonShareCardActivity commonShareCardActivity6 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // Cases 5 and 6 start no report, unlike 0 and 1.
                ShareViewTinter.shareView(commonShareCardActivity6.getBinding().cardView, new CommonShareCardHandler(commonShareCardActivity6, 1));
                AnalyticsReporter analyticsReporter6 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            }
            case 6: {
                CommonShareCardActivity commonShareCardActivity7 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                ShareViewTinter.shareView(commonShareCardActivity7.getBinding().cardView, new CommonShareCardHandler(commonShareCardActivity7, 3));
                AnalyticsReporter analyticsReporter7 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            }
            // Any type outside 0–6 closes the activity and logs nothing.
            default: {
                CommonShareCardActivity commonShareCardActivity8 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                commonShareCardActivity8.finish();
                return;
            }
        }
    }
}
