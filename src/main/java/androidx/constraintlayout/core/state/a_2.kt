package androidx.constraintlayout.core.state

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The program's small listeners, one kind each (not a constraintlayout class). 14 and 15 pad a
 * view's top by the status bar, 16 pads its bottom by the navigation bar.
 */
class a_2(val kind: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        when (kind) {
            14, 15 -> v.setPadding(v.paddingLeft, bars.top, v.paddingRight, v.paddingBottom)
            16 -> v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bars.bottom)
        }
        return insets
    }
}
