package com.mobile.shannon.pax.floatball

import android.view.View

/** The floating writing window's two views while they exist: the ball and its expanded view. */
object FloatBallState {
    var primaryView: View? = null
    var secondaryView: View? = null
}
