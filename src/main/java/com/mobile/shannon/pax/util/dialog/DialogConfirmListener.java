package com.mobile.shannon.pax.util.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function0;
import android.content.Context;
import android.view.View;

import com.mobile.shannon.pax.PaxApplication;

/**
 * Confirm button handler. It optionally opens the membership upgrade (from label, for vip type
 * text), then dismisses the dialog, then runs the callback.
 */
public final class DialogConfirmListener implements View.OnClickListener {
    public final boolean saveEnabled;
    public final Context context;
    public final String label;
    public final String text;
    public final MaterialDialog dialog;
    public final Function0 callback;

    public DialogConfirmListener(boolean z, Context context, String str, String str2, MaterialDialog dialog2, Function0 function0) {
        this.saveEnabled = z;
        this.context = context;
        this.label = str;
        this.text = str2;
        this.dialog = dialog2;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        // Opening runs first, so if it throws, the dialog stays open and the callback is skipped.
        if (this.saveEnabled) {
            PaxApplication application = PaxApplication.getPaxApplication();
            application.openMembershipUpgrade(this.context, this.label, this.text);
        }
        this.dialog.dismiss();
        Function0 function0 = this.callback;
        // The callback is optional; null just closes the dialog.
        if (function0 != null) {
            function0.invoke();
        }
    }
}
