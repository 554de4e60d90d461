package com.mobile.shannon.pax.floatball

import android.view.View

/** The float ball's click: opens the float writing window, or closes it when open. */
object FloatBallClickHandler {
    val clickListener = View.OnClickListener { FloatBallManager.toggleFloatWriting() }
}
