package com.mobile.shannon.pax.util.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int mode;
    public final com.afollestad.materialdialogs.d_2 dialog;
    public final k6.a_2 callback;

    /**
     * This constructor always uses mode 2: dismiss first, then the callback.
     */
    public DialogDismissListener(com.afollestad.materialdialogs.d_2 dialogLayout, k6.a_2 function0) {
        this.mode = 2;
        this.dialog = dialogLayout;
        this.callback = function0;
    }

    public DialogDismissListener(k6.a_2 function0, com.afollestad.materialdialogs.d_2 dialogLayout, int i) {
        this.mode = i;
        this.callback = function0;
        this.dialog = dialogLayout;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        k6.a_2 function0 = this.callback;
        switch (i) {
            // Modes 0 and 1 run the callback before dismissing, mode 2 dismisses first, and any
            // other mode needs a non-null callback.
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
                // There is no null check here, so callers using other modes must supply a
                // callback.
                function0.invoke();
                this.dialog.dismiss();
                return;
        }
    }
}
