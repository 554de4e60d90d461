package com.mobile.shannon.pax.share

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.blankj.utilcode.util.SizeUtils

/** The share cards' helpers (not in the sources; written from their callers, with what they call). */
object ShareUtils {

    /** Gives a share card its rounded corners (12dp), clipping what it draws to them. */
    fun styleCard(card: View) {
        card.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, SizeUtils.dp2px(12f).toFloat())
            }
        }
        card.clipToOutline = true
    }
}
