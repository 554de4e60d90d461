package com.mobile.shannon.pax.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

/** An English keyboard: a key button hands its letter to onKeyClick, enter runs onEnterClick. */
class PaxEnKeyboardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onKeyClick: ((String) -> Unit)? = null
    var onEnterClick: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun onKeyButtonClick(view: PaxEnKeyboardView, button: Button) {
            view.onKeyClick?.invoke(button.text.toString())
        }
    }
}
