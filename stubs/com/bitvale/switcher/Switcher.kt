// Stands in for Switcher of com.github.bitvale:switcher (the base of its switches), not served
// here: only the members the program calls.
package com.bitvale.switcher

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** An on/off switch. A click flips it and tells the listener; setChecked does not. */
abstract class Switcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var isChecked = false
        private set
    private var listener: ((checked: Boolean) -> Unit)? = null

    init {
        setOnClickListener {
            setChecked(!isChecked)
            listener?.invoke(isChecked)
        }
    }

    fun setChecked(checked: Boolean, withAnimation: Boolean = true) {
        isChecked = checked
        invalidate()
    }

    fun setOnCheckedChangeListener(listener: (checked: Boolean) -> Unit) {
        this.listener = listener
    }
}
