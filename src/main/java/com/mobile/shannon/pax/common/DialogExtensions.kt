package com.mobile.shannon.pax.common

import android.app.Dialog
import android.view.WindowManager

/** With remove set, the screen behind the dialog is not dimmed. */
fun Dialog.removeDim(remove: Boolean) {
    if (remove) {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
}
