/*
 * Extension shortcuts that hide a view, freeing its space (GONE), or show it.
 */
package app.ext.android.view

import android.view.View

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
