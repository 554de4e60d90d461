package viewext

import android.view.View
import ui.extensions.removeFromParent as uiRemoveFromParent
import ui.extensions.setGoneIf as uiSetGoneIf
import ui.extensions.setVisibleIf as uiSetVisibleIf

/** The view helpers of ui.extensions under the package their callers name. */
fun View.setVisibleIf(visible: Boolean) = uiSetVisibleIf(visible)

fun View.setGoneIf(gone: Boolean) = uiSetGoneIf(gone)

/** setVisibleIf and setGoneIf by the names aigc/ClickActionListener uses. */
fun View.setVisibleGone(visible: Boolean) = uiSetVisibleIf(visible)

fun View.setGoneVisible(gone: Boolean) = uiSetGoneIf(gone)

fun View.removeFromParent() = uiRemoveFromParent()

/** Shows drawable in the image view. */
fun android.widget.ImageView.setImageWithTransition(drawable: android.graphics.drawable.Drawable?) = setImageDrawable(drawable)
