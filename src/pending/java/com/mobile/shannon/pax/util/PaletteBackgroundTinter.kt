package com.mobile.shannon.pax.util

import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.palette.graphics.Palette
import com.mobile.shannon.pax.user.feedback.FeedbackClickHandler

class PaletteBackgroundTinter(
    private val resource: Bitmap,
    private val backgroundView: ViewGroup
) {
    fun tint() {
        // The null list means the listener tints only the background view.
        Palette.from(resource).generate(FeedbackClickHandler(6, backgroundView, null))
    }
}
