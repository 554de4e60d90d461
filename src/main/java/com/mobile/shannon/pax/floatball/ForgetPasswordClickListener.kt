package com.mobile.shannon.pax.floatball

import android.view.View
import android.widget.TextView
import ui.extensions.setVisibleIf

/** The password dialog's "forgot password": shows how a new document password is set (desc), or hides it again. */
class ForgetPasswordClickListener(private val desc: TextView) : View.OnClickListener {
    override fun onClick(v: View) {
        desc.setVisibleIf(desc.visibility != View.VISIBLE)
    }
}
