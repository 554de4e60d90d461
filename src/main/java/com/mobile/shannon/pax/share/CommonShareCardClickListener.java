/*
 * Dispatches clicks on the share card screen by an integer type fixed at construction, so one
 * instance is made per button and onClick picks the action for that type. Types 0, 1, 5 and 6 hand
 * the card view to ShareViewTinter.shareView with differently built handlers, type 2 asks
 * ShareViewTinter to change the card style, types 3 and 4 render the card to an ARGB_8888 bitmap
 * and send it to WeChat, and any other value finishes the activity. Types 0 and 1 also launch an
 * ImageSaveTask carrying the discover type and id, and every type except the default logs a SHARE
 * analytics event after its action.
 */
package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.common.ImageSaveTask;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;

import androidx.core.view.ViewKt;
import android.graphics.Bitmap;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class CommonShareCardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: values 0 to 6 each have their own action, while anything
     * else, such as 7 or -1, finishes the activity.
     */
    public final int type;
    /**
     * Supplies the card view through its binding and the discover type and id used in reports;
     * both are read from it on each click rather than stored here.
     */
    public final CommonShareCardActivity activity;

    public CommonShareCardClickListener(CommonShareCardActivity commonShareCardActivity, int type) {
        this.type = type;
        this.activity = commonShareCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                CommonShareCardActivity commonShareCardActivity = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // The handler here is a ShareResultHandler built with 0, whereas the other
                // shareView branches pass the activity to a CommonShareCardHandler.
                ShareViewTinter.shareView(commonShareCardActivity.getBinding().cardView, new ShareResultHandler(0));
                // Two entries, discover_type and discover_id, read from the activity at click time
                // and handed to the save task below.
                Map map = MapsKt.mapOf(new Pair("discover_type", commonShareCardActivity.getDiscoverType()), new Pair("discover_id", commonShareCardActivity.getDiscoverId()));
                // Start the report as a background coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(map, null);
                    // Launched on GlobalScope with the default start, so the task is not tied to
                    // the activity's lifecycle and onClick does not wait for it; the catch only
                    // sees exceptions thrown while creating or launching the task, not ones raised
                    // inside the running coroutine.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {}
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                // Logged after the share call and the task launch have returned, so an exception
                // from either would skip the event.
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            }
            case 1: {
                CommonShareCardActivity commonShareCardActivity2 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // Same flow as type 0, except the handler is a CommonShareCardHandler for this
                // activity built with 0, and the event logged is share-more.
                ShareViewTinter.shareView(commonShareCardActivity2.getBinding().cardView, new CommonShareCardHandler(commonShareCardActivity2, 0));
                Map map = MapsKt.mapOf(new Pair("discover_type", commonShareCardActivity2.getDiscoverType()), new Pair("discover_id", commonShareCardActivity2.getDiscoverId()));
                // Start the report as a background coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(map, null);
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {}
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            }
            case 2: {
                CommonShareCardActivity commonShareCardActivity3 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // Style change works on the activity rather than the card view, with a handler
                // built with 2; no save task is launched for it.
                ShareViewTinter.changeStyle(commonShareCardActivity3, new CommonShareCardHandler(commonShareCardActivity3, 2));
                AnalyticsReporter analyticsReporter3 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_CHANGE_STYLE_CLICK);
                return;
            }
            case 3: {
                CommonShareCardActivity commonShareCardActivity4 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication = PaxApplication.sApplication;
                // drawToBitmap renders the card at its current laid-out size and throws if the
                // view has not been laid out yet. The false flag here and true in type 4 are the
                // only difference between the two WeChat branches apart from the logged event.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(commonShareCardActivity4.getBinding().cardView, Bitmap.Config.ARGB_8888), false, MapsKt.mapOf(new Pair("discover_type", commonShareCardActivity4.getDiscoverType()), new Pair("discover_id", commonShareCardActivity4.getDiscoverId())));
                AnalyticsReporter analyticsReporter4 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            }
            case 4: {
                CommonShareCardActivity commonShareCardActivity5 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication2 = PaxApplication.sApplication;
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(commonShareCardActivity5.getBinding().cardView, Bitmap.Config.ARGB_8888), true, MapsKt.mapOf(new Pair("discover_type", commonShareCardActivity5.getDiscoverType()), new Pair("discover_id", commonShareCardActivity5.getDiscoverId())));
                AnalyticsReporter analyticsReporter5 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            }
            case 5: {
                CommonShareCardActivity commonShareCardActivity6 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // The QQ branches reuse shareView with a CommonShareCardHandler built with 1 here
                // and 3 for QQ moments, and unlike types 0 and 1 they launch no save task.
                ShareViewTinter.shareView(commonShareCardActivity6.getBinding().cardView, new CommonShareCardHandler(commonShareCardActivity6, 1));
                AnalyticsReporter analyticsReporter6 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            }
            case 6: {
                CommonShareCardActivity commonShareCardActivity7 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                ShareViewTinter.shareView(commonShareCardActivity7.getBinding().cardView, new CommonShareCardHandler(commonShareCardActivity7, 3));
                AnalyticsReporter analyticsReporter7 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            }
            default: {
                CommonShareCardActivity commonShareCardActivity8 = this.activity;
                int requestCode = CommonShareCardActivity.REQUEST_CODE;
                // Any type outside 0 to 6 closes the screen without logging an event.
                commonShareCardActivity8.finish();
                return;
            }
        }
    }
}
