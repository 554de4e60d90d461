/*
 * Click handler that always dismisses its dialog. Ids 0 to 6 only dismiss. Any other id, negative
 * ones included, first logs the rating dialog event through AnalyticsReporter and then dismisses.
 */
package com.mobile.shannon.pax.util.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import android.view.View;

import com.mobile.shannon.pax.controllers.AnalyticsReporter;
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory;
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent;

public final class RateLaterClickListener implements View.OnClickListener {
    public final int id;
    public final MaterialDialog dialog;

    public RateLaterClickListener(MaterialDialog dVar, int i) {
        this.id = i;
        this.dialog = dVar;
    }

    @Override
    public final void onClick(View view) {
        MaterialDialog dVar = this.dialog;
        switch (this.id) {
            case 0:
                dVar.dismiss();
                return;
            case 1:
                dVar.dismiss();
                return;
            case 2:
                dVar.dismiss();
                return;
            case 3:
                dVar.dismiss();
                return;
            case 4:
                dVar.dismiss();
                return;
            case 5:
                dVar.dismiss();
                return;
            case 6:
                dVar.dismiss();
                return;
            // This is the only path that reports analytics, with the same category and event that
            // RateDialogClickListener's buttons use.
            default: {
                AnalyticsReporter analyticsReporter = AnalyticsReporter.INSTANCE;
                AnalysisCategory category = AnalysisCategory.APPLICATION;
                AnalysisEvent event = AnalysisEvent.COMMENT_PITAYA_DIALOG;
                kotlin.collections.CollectionsKt.arrayListOf(new String[]{"以后再说"});
                analyticsReporter.logEvent(category, event);
                dVar.dismiss();
                return;
            }
        }
    }
}
