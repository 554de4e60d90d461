package com.mobile.shannon.pax.widget.getwordtextview

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

/**
 * Underlines its text in color, thickness pixels thick (without one, the paint's own), leaving the
 * text colour as it is.
 */
class ColoredUnderlineSpan(private val color: Int, private val thickness: Float? = null) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
        tp.underlineColor = color
        if (thickness != null) tp.underlineThickness = thickness
        tp.isUnderlineText = true
    }
}
