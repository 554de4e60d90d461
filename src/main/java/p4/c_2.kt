package p4

import android.view.View
import ui.extensions.setGoneIf
import ui.extensions.setVisibleIf

/** The view helpers under their obfuscated names: b = setGoneIf, q = setVisibleIf. */
object c_2 {
    @JvmStatic
    fun b(view: View, gone: Boolean) = view.setGoneIf(gone)

    @JvmStatic
    fun q(view: View, visible: Boolean) = view.setVisibleIf(visible)
}
