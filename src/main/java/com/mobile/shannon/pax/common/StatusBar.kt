package com.mobile.shannon.pax.common

import android.app.Dialog
import androidx.core.view.WindowCompat

/** Dark status bar icons over a light dialog (or light ones when light is false). */
fun Dialog.setLightStatusBar(light: Boolean) {
    val window = window ?: return
    WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = light
}
