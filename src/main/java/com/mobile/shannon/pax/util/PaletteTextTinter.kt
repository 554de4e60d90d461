/*
 * Extracts a colour palette from the bitmap asynchronously, then passes it to PaletteTintListener
 * with the background view and the given text views.
 */
package com.mobile.shannon.pax.util

import android.graphics.Bitmap
import android.view.ViewGroup
import android.widget.TextView
import androidx.palette.graphics.Palette

class PaletteTextTinter(
    private val resource: Bitmap,
    private val backgroundView: ViewGroup,
    private val textViews: List<TextView>
) {
    fun tint() {
        Palette.from(resource).generate(PaletteTintListener(backgroundView, textViews))
    }
}
