package com.app.core.main.display

import android.app.Dialog
import androidx.core.view.WindowCompat

/** Display helpers of the app's screens. */
object DisplayHelper {
    /** Dark status-bar icons while the dialog shows (over the light sheets of the app). */
    fun statusBarDarkFont(dialog: Dialog) {
        val window = dialog.window ?: return
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
    }
}
