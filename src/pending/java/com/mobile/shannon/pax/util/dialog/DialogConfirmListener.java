package com.mobile.shannon.pax.util.dialog;

import android.content.Context;
import android.view.View;

import app.util2.PaxUtils;
import com.mobile.shannon.pax.PaxApplication;

/**
 * Confirm button handler. It optionally saves the text, then dismisses the dialog, then runs the
 * callback.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final boolean saveEnabled;
    public final Context context;
    public final String label;
    public final String text;
    public final com.afollestad.materialdialogs.d_2 dialog;
    public final k6.a_2 callback;

    public DialogConfirmListener(boolean z, Context context, String str, String str2, com.afollestad.materialdialogs.d_2 dialog2, k6.a_2 function0) {
        this.saveEnabled = z;
        this.context = context;
        this.label = str;
        this.text = str2;
        this.dialog = dialog2;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        // Saving runs first, so if saving throws, the dialog stays open and the callback is
        // skipped.
        if (this.saveEnabled) {
            PaxApplication paxApplication = PaxApplication.INSTANCE;
            PaxApplication application = PaxUtils.getPaxApplication();
            application.saveText(this.context, this.label, this.text);
        }
        this.dialog.dismiss();
        k6.a_2 function0 = this.callback;
        // The callback is optional; null just closes the dialog.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
