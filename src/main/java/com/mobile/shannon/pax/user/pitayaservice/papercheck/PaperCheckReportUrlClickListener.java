/*
 * Forwards a click to a PaperCheckReportUrlAdapter action for the report given at construction:
 * type 0 shares the report file, and every other type shares the report link.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import android.view.View;

public final class PaperCheckReportUrlClickListener implements View.OnClickListener {

    public final int type;

    public final PaperCheckReportUrlAdapter adapter;

    public final LoadingStateCallback report;

    public PaperCheckReportUrlClickListener(PaperCheckReportUrlAdapter adapter, LoadingStateCallback report, int type) {
        this.type = type;
        this.adapter = adapter;
        this.report = report;
    }

    @Override
    public final void onClick(View it) {
        // Only 0 is matched explicitly, so any other type value takes the link branch.
        switch (this.type) {
            case 0:
                PaperCheckReportUrlAdapter.shareReportFile(this.adapter, this.report);
                return;
            default:
                PaperCheckReportUrlAdapter.shareReportLink(this.adapter, this.report);
                return;
        }
    }
}
