/*
 * Handles the buttons of the article share card, one action per index given at construction, and
 * logs a SHARE analytics event after each share action. Indexes 0 and 1 draw the card layout to a
 * bitmap and send it to WeChat. Index 4 shares the article's URL and title as a WeChat web page.
 * Indexes 2, 3, 5 and 6 pass the card layout to ShareViewTinter.shareView with an
 * ArticleShareHandler, and 5 and 6 also launch an ImageSaveTask. Any other index closes the
 * activity. Every WeChat share and save task carries a map with the article's discover_type and
 * discover_id.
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

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ArticleShareCardClickListener implements View.OnClickListener {

    public ArticleShareCardClickListener(ArticleShareCardActivity articleShareCardActivity, int i) {
        this.type = i;
        this.activity = articleShareCardActivity;
    }

    @Override
    public final void onClick(View view) {
        ArticleShareCardActivity this_with;

        switch (this.type) {
            case 0:
                this_with = this.activity;
                int flag = ArticleShareCardActivity.ARTICLE_FLAG;
                PaxApplication paxApplication = PaxApplication.sApplication;
                // drawToBitmap renders the card as it is currently laid out, in ARGB_8888, and
                // throws if the view has not been laid out yet. false goes with the friend event
                // logged below; index 1 passes true and logs the moment event.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(this_with.getBinding().mCardLayout, Bitmap.Config.ARGB_8888), false, MapsKt.mapOf(new Pair("discover_type", this_with.getDiscoverType()), new Pair("discover_id", this_with.getDiscoverId())));
                AnalyticsReporter reporter = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            case 1:
                this_with = this.activity;
                int flag2 = ArticleShareCardActivity.ARTICLE_FLAG;
                PaxApplication paxApplication2 = PaxApplication.sApplication;
                PaxApplication.getPaxApplication().shareBitmapToWeChat(ViewKt.drawToBitmap(this_with.getBinding().mCardLayout, Bitmap.Config.ARGB_8888), true, MapsKt.mapOf(new Pair("discover_type", this_with.getDiscoverType()), new Pair("discover_id", this_with.getDiscoverId())));
                AnalyticsReporter reporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            case 2:
                this_with = this.activity;
                int flag3 = ArticleShareCardActivity.ARTICLE_FLAG;
                // The ArticleShareHandler index differs from the listener index: listener 2 uses
                // handler 0, 3 uses 3, 5 uses 1 and 6 uses 2. Renumbering either side must keep
                // these pairs.
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new ArticleShareHandler(this_with, 0));
                AnalyticsReporter reporter3 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            case 3:
                this_with = this.activity;
                int flag4 = ArticleShareCardActivity.ARTICLE_FLAG;
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new ArticleShareHandler(this_with, 3));
                AnalyticsReporter reporter4 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            case 4:
                this_with = this.activity;
                int flag5 = ArticleShareCardActivity.ARTICLE_FLAG;
                // Uses the activity's lazily read URL and title with a fixed description, and
                // passes false as index 0 does.
                PaxApplication.getPaxApplication().shareWebpageToWeChat((String) this_with.urlLazy.getValue(), (String) this_with.titleLazy.getValue(), "Read Faster, Write Smarter", false, MapsKt.mapOf(new Pair("discover_type", this_with.getDiscoverType()), new Pair("discover_id", this_with.getDiscoverId())));
                AnalyticsReporter reporter5 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_URL_CLICK);
                return;
            case 5:
                this_with = this.activity;
                int flag6 = ArticleShareCardActivity.ARTICLE_FLAG;
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new ArticleShareHandler(this_with, 1));
                // Same discover map as the WeChat shares, passed here as the save task's first
                // argument.
                Map map = MapsKt.mapOf(new Pair("discover_type", this_with.getDiscoverType()), new Pair("discover_id", this_with.getDiscoverId()));
                // Starts the save task as a standalone coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(map, null);
                    // GlobalScope is not bound to the activity, so the save task keeps running
                    // after the card page is closed.
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable e) {
                }
                AnalyticsReporter reporter6 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            case 6:
                this_with = this.activity;
                int flag7 = ArticleShareCardActivity.ARTICLE_FLAG;
                ShareViewTinter.shareView(this_with.getBinding().mCardLayout, new ArticleShareHandler(this_with, 2));
                Map map2 = MapsKt.mapOf(new Pair("discover_type", this_with.getDiscoverType()), new Pair("discover_id", this_with.getDiscoverId()));
                // Starts the save task as a standalone coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(map2, null);
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable e) {
                }
                AnalyticsReporter reporter7 = AnalyticsReporter.INSTANCE;
                // Index 6 starts the same save task as index 5 but logs the share-more event
                // instead of the save-picture event.
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            // Any index above 6, or any negative index, finishes the activity.
            default:
                this_with = this.activity;
                int flag8 = ArticleShareCardActivity.ARTICLE_FLAG;
                this_with.finish();
                return;
        }
    }

    public final int type;

    public final ArticleShareCardActivity activity;
}
