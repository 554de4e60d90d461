package com.mobile.shannon.pax.floatball

import android.view.View
import ui.extensions.setVisibleIf

/**
 * Kind 1: "forgot the document password" shows target, the text telling where to set it again.
 */
class FloatBallClickListener(private val target: View, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        target.setVisibleIf(true)
    }
}
