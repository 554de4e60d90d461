/*
 * Handles the buttons of the long-picture share screen, choosing the action by the type given at
 * construction. Type 0 closes the screen, type 1 opens a wheel picker of compression percentages,
 * types 2 and 3 send the long-picture bitmap to WeChat, and types 4, 5 and the default pass the
 * long-picture view to ShareViewTinter.shareLongPic, each with a LongPicShareOptionListener built
 * with a different number. Type 6 saves the bitmap locally and shows a toast. Every branch except
 * 0 and 1 logs a SHARE analytics event, and type 6 and the default also launch an ImageSaveTask
 * built with two nulls.
 */
package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo;

import com.mobile.shannon.pax.common.ImageSaveTask;
import com.mobile.shannon.pax.util.ScreenshotUtil;
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class LongPicShareClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 6 are handled explicitly, and any other value takes the
     * share-more default.
     */
    public final int type;
    /**
     * Source of the long-picture view, its bitmap and its compression setting; it is read on each
     * click.
     */
    public final DocGenLongPicShareCardActivity activity;

    public LongPicShareClickListener(DocGenLongPicShareCardActivity docGenLongPicShareCardActivity, int type) {
        this.type = type;
        this.activity = docGenLongPicShareCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                docGenLongPicShareCardActivity.finish();
                return;
            }
            case 1: {
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity2 = this.activity;
                String string = docGenLongPicShareCardActivity2.getString(R.string.picture_compression_ratio);
                String string2 = docGenLongPicShareCardActivity2.getString(R.string.picture_compression_ratio_hint);
                // Ten choices from 10 to 100 in steps of 10, held as strings so the current value
                // below, turned into a string the same way, can be compared with them.
                List ratios = java.util.Arrays.asList(new String[]{"10", "20", "30", "40", "50", "60", "70", "80", "90", "100"});
                // Current compression percentage as text, passed as the preselected entry; for
                // example 70 becomes "70", which is one of the listed choices.
                String valueOf = String.valueOf(docGenLongPicShareCardActivity2.getBinding().longPicView.getGenPicCompressPercentage());
                // The picker result is handed to a LongPicShareOptionListener for this activity
                // built with 2; this branch logs no analytics event.
                LongPicShareOptionListener longPicShareOptionListener = new LongPicShareOptionListener(docGenLongPicShareCardActivity2, 2);
                WordReciteDialogs.INSTANCE.showWheelPickerDialog(docGenLongPicShareCardActivity2, string, string2, ratios, valueOf, longPicShareOptionListener);
                return;
            }
            case 2: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity3 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication = PaxApplication.sApplication;
                // The bitmap comes from the long-picture view itself, and no extra data map is
                // sent, unlike on the share card screen.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(docGenLongPicShareCardActivity3.getBinding().longPicView.getLongPicBitmap(), false, null);
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            }
            case 3: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity4 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication2 = PaxApplication.sApplication;
                // Identical to type 2 except for the true flag and the moments event.
                PaxApplication.getPaxApplication().shareBitmapToWeChat(docGenLongPicShareCardActivity4.getBinding().longPicView.getLongPicBitmap(), true, null);
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            }
            case 4: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity5 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // QQ friend share uses a listener built with 0, while QQ moments uses 3 and
                // share-more uses 1.
                ShareViewTinter.shareLongPic(docGenLongPicShareCardActivity5.getBinding().longPicView, new LongPicShareOptionListener(docGenLongPicShareCardActivity5, 0));
                AnalyticsReporter analyticsReporter3 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            }
            case 5: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity6 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                ShareViewTinter.shareLongPic(docGenLongPicShareCardActivity6.getBinding().longPicView, new LongPicShareOptionListener(docGenLongPicShareCardActivity6, 3));
                AnalyticsReporter analyticsReporter4 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            }
            case 6: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity7 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // The file name is the fixed prefix followed by the current epoch milliseconds, so
                // saves made at different milliseconds get distinct names.
                LocalShareImageInfo shareBitmap = ScreenshotUtil.INSTANCE.shareBitmap(docGenLongPicShareCardActivity7.getBinding().longPicView.getLongPicBitmap(), "pitaya_share_card_" + System.currentTimeMillis());
                // An error type of 0 is treated as success; any other value shows the message
                // carried by the result instead of the saved notice.
                if (shareBitmap.getErrType() == 0) {
                    int savedRequestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                    PaxApplication paxApplication3 = PaxApplication.sApplication;
                    SharedPrefsUtils.showToast(PaxApplication.getPaxApplication().getString(R.string.file_saved));
                } else {
                    SharedPrefsUtils.showToast(shareBitmap.getMsg());
                }
                // Start the report as a background coroutine; failures are ignored
                try {
                    // Launched after the toast whatever the save result was, with null in place of
                    // the discover map used on the share card screen.
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {}
                AnalyticsReporter analyticsReporter5 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            }
            default: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity8 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // Any type outside 0 to 6 is share-more, which passes the long-picture view to
                // shareLongPic with a listener built with 1.
                ShareViewTinter.shareLongPic(docGenLongPicShareCardActivity8.getBinding().longPicView, new LongPicShareOptionListener(docGenLongPicShareCardActivity8, 1));
                // Start the report as a background coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
                } catch (Throwable ignored) {}
                AnalyticsReporter analyticsReporter6 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.INSTANCE.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            }
        }
    }
}
