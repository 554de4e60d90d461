package views

import android.view.View
import ui.extensions.setGoneIf as uiSetGoneIf
import ui.extensions.setVisibleIf as uiSetVisibleIf

/** Hides the view (at once, animated or not). */
fun View.makeGone(animate: Boolean = false) {
    visibility = View.GONE
}

/** Shows the view (faded in when animate). */
fun View.makeVisible(animate: Boolean = false) {
    visibility = View.VISIBLE
    if (animate) {
        alpha = 0f
        animate().alpha(1f).start()
    }
}

fun View.showView(animate: Boolean = false) = makeVisible(animate)

fun View.setVisibleIf(visible: Boolean) = uiSetVisibleIf(visible)

fun View.setGoneIf(gone: Boolean) = uiSetGoneIf(gone)
