/*
 * Extracts a colour palette from the bitmap asynchronously, then passes it to PaletteTintListener
 * with the background view and no text views.
 */
package com.mobile.shannon.pax.util

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.palette.graphics.Palette

class PaletteBackgroundTinter(
    private val resource: Bitmap,
    private val backgroundView: ViewGroup
) {
    fun tint() {
        Palette.from(resource).generate(PaletteTintListener(backgroundView, null))
    }
}
