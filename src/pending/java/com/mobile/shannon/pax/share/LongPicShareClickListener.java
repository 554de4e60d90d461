package com.mobile.shannon.pax.share;

import android.view.View;

import com.mobile.shannon.base.utils.SharedPrefsUtils;
import com.mobile.shannon.pax.PaxApplication;
import com.mobile.shannon.pax.R;
import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.entity.share.LocalShareImageInfo;

import app.util2.PaxUtils;

import com.mobile.shannon.pax.common.ImageSaveTask;
import com.mobile.shannon.pax.util.ScreenshotUtil;
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs;

import java.util.List;

import kotlinx.coroutines.l1_2;

/**
 * Click handler for the long picture share screen. Type 0 closes the screen, 1 picks the
 * compression ratio, 2 and 3 share the bitmap through shareImage, and 4, 5 and any value other
 * than 0–6 go through ShareViewTinter.shareLongPic. Type 6 saves the picture.
 */
public final class LongPicShareClickListener implements View.OnClickListener {
    public final int type;
    public final DocGenLongPicShareCardActivity activity;

    public LongPicShareClickListener(DocGenLongPicShareCardActivity docGenLongPicShareCardActivity, int type) {
        this.type = type;
        this.activity = docGenLongPicShareCardActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These three locals are used only by the report-launch blocks in case 6 and the default
        // branch.
        c6.g_2 interceptorKey = c6.g_2.a;
        c6.l_2 defaultContext = c6.l_2.a;
        c6.l_2 noContext = null;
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
                // There are ten choices, from 10 to 100 in steps of 10. The current percentage is
                // passed as a string so it can match one of them, e.g. 70 becomes "70".
                List ratios = kotlin.collections.l_2.b(new String[]{"10", "20", "30", "40", "50", "60", "70", "80", "90", "100"});
                String valueOf = String.valueOf(docGenLongPicShareCardActivity2.getBinding().longPicView.getGenPicCompressPercentage());
                LongPicShareOptionListener longPicShareOptionListener = new LongPicShareOptionListener(docGenLongPicShareCardActivity2, 2);
                WordReciteDialogs.showWheelPickerDialog(docGenLongPicShareCardActivity2, string, string2, ratios, valueOf, longPicShareOptionListener);
                return;
            }
            case 2: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity3 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication = PaxApplication.instance;
                // null is passed as the third argument, where the card screen passes discover_type
                // and discover_id. Cases 2 and 3 differ only in the boolean and the event logged.
                PaxUtils.getPaxApplication().shareImage(docGenLongPicShareCardActivity3.getBinding().longPicView.getLongPicBitmap(), false, null);
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_FRIEND_CLICK);
                return;
            }
            case 3: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity4 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                PaxApplication paxApplication2 = PaxApplication.instance;
                PaxUtils.getPaxApplication().shareImage(docGenLongPicShareCardActivity4.getBinding().longPicView.getLongPicBitmap(), true, null);
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_WECHAT_MOMENT_CLICK);
                return;
            }
            case 4: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity5 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // Cases 4 and 5 differ only in the number given to LongPicShareOptionListener (0
                // and 3), and neither starts a report.
                ShareViewTinter.shareLongPic(docGenLongPicShareCardActivity5.getBinding().longPicView, new LongPicShareOptionListener(docGenLongPicShareCardActivity5, 0));
                AnalyticsReporter analyticsReporter3 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_FRIEND_CLICK);
                return;
            }
            case 5: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity6 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                ShareViewTinter.shareLongPic(docGenLongPicShareCardActivity6.getBinding().longPicView, new LongPicShareOptionListener(docGenLongPicShareCardActivity6, 3));
                AnalyticsReporter analyticsReporter4 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_QQ_MOMENT_CLICK);
                return;
            }
            case 6: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity7 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // The current time in milliseconds is appended so that repeated saves get
                // different names. Two saves in the same millisecond would get the same name.
                LocalShareImageInfo shareBitmap = ScreenshotUtil.shareBitmap(docGenLongPicShareCardActivity7.getBinding().longPicView.getLongPicBitmap(), "pitaya_share_card_" + System.currentTimeMillis());
                // Code 0 means the file was saved. Any other code shows the result's own message.
                if (shareBitmap.getCode() == 0) {
                    int savedRequestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                    PaxApplication paxApplication3 = PaxApplication.instance;
                    SharedPrefsUtils.showToast(PaxUtils.getPaxApplication().getString(R.string.file_saved));
                } else {
                    SharedPrefsUtils.showToast(shareBitmap.getMsg());
                }
                // Start the report as a background coroutine; failures are ignored
                try {
                    // The report starts whether or not the save succeeded, and it passes null
                    // where the card screen passes its discover map.
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    c6.k_2 context = kotlinx.coroutines.w_2.g(defaultContext, (3 & 1) != 0 ? defaultContext : noContext, true);
                    w6.d_2 dispatcher = kotlinx.coroutines.f0_2.a;
                    c6.k_2 coroutineContext = context != dispatcher && context.get(interceptorKey) == null ? context.plus(dispatcher) : context;
                    kotlinx.coroutines.a_2 coroutine = new l1_2(coroutineContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable ignored) {}
                // Logging sits outside the try, so the event is recorded even if starting the
                // report throws.
                AnalyticsReporter analyticsReporter5 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SAVE_PICTURE_CLICK);
                return;
            }
            default: {
                DocGenLongPicShareCardActivity docGenLongPicShareCardActivity8 = this.activity;
                int requestCode = DocGenLongPicShareCardActivity.REQUEST_CODE;
                // Any type other than 0–6 shares through option listener 1 and also starts a
                // report, unlike cases 4 and 5.
                ShareViewTinter.shareLongPic(docGenLongPicShareCardActivity8.getBinding().longPicView, new LongPicShareOptionListener(docGenLongPicShareCardActivity8, 1));
                // Start the report as a background coroutine; failures are ignored
                try {
                    ImageSaveTask task = new ImageSaveTask(null, null);
                    c6.k_2 context = kotlinx.coroutines.w_2.g(defaultContext, (3 & 1) != 0 ? defaultContext : noContext, true);
                    w6.d_2 dispatcher = kotlinx.coroutines.f0_2.a;
                    c6.k_2 coroutineContext = context != dispatcher && context.get(interceptorKey) == null ? context.plus(dispatcher) : context;
                    kotlinx.coroutines.a_2 coroutine = new l1_2(coroutineContext, true);
                    coroutine.G(1, coroutine, task);
                } catch (Throwable ignored) {}
                AnalyticsReporter analyticsReporter6 = AnalyticsReporter.INSTANCE;
                AnalyticsReporter.logEvent(AnalysisCategory.SHARE, AnalysisEvent.SHARE_CARD_SHARE_MORE_CLICK);
                return;
            }
        }
    }
}
