/*
 * Click handler that closes a dialog and runs an optional callback, with the order set by mode.
 * Modes 0 and 1 run the callback first, so a throwing callback leaves the dialog open. Mode 2, set
 * by the two-argument constructor, dismisses first. Any other mode invokes the callback with no
 * null check, so it needs a non-null one.
 */
package com.mobile.shannon.pax.util.dialog;

import com.afollestad.materialdialogs.MaterialDialog;
import kotlin.jvm.functions.Function0;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final MaterialDialog dialog;
    public final Function0 callback;

    public DialogDismissListener(MaterialDialog dialogLayout, Function0 function0) {
        this.mode = 2;
        this.dialog = dialogLayout;
        this.callback = function0;
    }

    public DialogDismissListener(Function0 function0, MaterialDialog dialogLayout, int i) {
        this.mode = i;
        this.callback = function0;
        this.dialog = dialogLayout;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        Function0 function0 = this.callback;
        switch (i) {
            case 0:
            case 1:
                if (function0 != null) {
                    function0.invoke();
                }
                this.dialog.dismiss();
                return;
            case 2:
                this.dialog.dismiss();
                if (function0 != null) {
                    function0.invoke();
                }
                return;
            default:
                function0.invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
