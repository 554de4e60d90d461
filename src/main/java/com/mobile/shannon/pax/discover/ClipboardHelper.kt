package com.mobile.shannon.pax.discover

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** The clipboard. */
object ClipboardHelper {
    /** Puts text on the clipboard. */
    fun copyText(context: Context, text: String?) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
