package ui

import android.view.View
import ui.extensions.setGoneIf

/** View helpers under the name the rank pager calls. */
object ViewUtils {
    fun setGone(view: View, gone: Boolean) = view.setGoneIf(gone)
}
