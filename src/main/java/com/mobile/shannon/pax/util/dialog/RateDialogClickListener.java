/*
 * Handles the two action buttons of a rating dialog, chosen by id. Id 0 logs the dialog event and
 * opens this app's store page through a market: details URI built from the package name. Any other
 * id logs the same event and opens FeedBackActivity. Both then dismiss the dialog.
 */
package com.mobile.shannon.pax.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;
import com.mobile.shannon.pax.user.FeedBackActivity;
import com.afollestad.materialdialogs.MaterialDialog;

public final class RateDialogClickListener implements View.OnClickListener {
    public final int id;
    public final Context context;
    public final MaterialDialog dialog;

    public RateDialogClickListener(Context context, MaterialDialog dVar, int i) {
        this.id = i;
        this.context = context;
        this.dialog = dVar;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dVar = this.dialog;
        Context context = this.context;
        switch (this.id) {
            case 0: {
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                AnalysisCategory category = AnalysisCategory.APPLICATION;
                AnalysisEvent event = AnalysisEvent.COMMENT_PITAYA_DIALOG;
                kotlin.collections.CollectionsKt.arrayListOf(new String[]{"五星好评"});
                analyticsReporter.logEvent(category, event);
                // Any failure while starting the store page is swallowed, including no app
                // handling market: links or a null context, so the dismiss below still runs.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (Throwable unused) {
                }
                dVar.dismiss();
                return;
            }
            default: {
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.INSTANCE;
                AnalysisCategory category = AnalysisCategory.APPLICATION;
                AnalysisEvent event = AnalysisEvent.COMMENT_PITAYA_DIALOG;
                kotlin.collections.CollectionsKt.arrayListOf(new String[]{"去吐槽"});
                analyticsReporter2.logEvent(category, event);
                // This branch checks context for null and skips only the launch, so it still logs
                // and dismisses.
                if (context != null) {
                    context.startActivity(new Intent(context, FeedBackActivity.class));
                }
                dVar.dismiss();
                return;
            }
        }
    }
}
