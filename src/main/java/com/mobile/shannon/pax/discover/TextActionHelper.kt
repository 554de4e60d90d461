package com.mobile.shannon.pax.discover

import android.content.Context

/** A pressed text's actions: the copy menu. */
object TextActionHelper {
    fun showTextActions(context: Context, text: String?) = DiscoverTagController.showCopyMenu(context, text)
}
