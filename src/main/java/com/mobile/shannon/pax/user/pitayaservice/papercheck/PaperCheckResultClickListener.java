/*
 * Routes a click to a PaperCheckResultListAdapter action chosen by type: 0 opens feedback, and
 * every other value retries the check.
 */
package com.mobile.shannon.pax.user.pitayaservice.papercheck;

import android.view.View;

public final class PaperCheckResultClickListener implements View.OnClickListener {

    public final int type;

    public final PaperCheckResultListAdapter adapter;

    public PaperCheckResultClickListener(PaperCheckResultListAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View it) {
        // An unknown type value retries the check rather than doing nothing.
        switch (this.type) {
            case 0:
                PaperCheckResultListAdapter.openFeedback(this.adapter);
                return;
            default:
                PaperCheckResultListAdapter.retryCheck(this.adapter);
                return;
        }
    }
}
