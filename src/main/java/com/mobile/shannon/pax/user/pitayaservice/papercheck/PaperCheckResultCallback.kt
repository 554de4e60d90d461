package com.mobile.shannon.pax.user.pitayaservice.papercheck

import com.bitvale.switcher.SwitcherX
import com.mobile.pitaya.appdomestic.MainActivityDomestic
import com.mobile.shannon.pax.appfunc.AppUtils
import slidemenu.SlideMenuPresenter

/**
 * Callbacks taking one value, by kind. 3: the slide menu's floating-writing switch changed, so
 * the float ball is switched after the overlay permission check.
 */
class PaperCheckResultCallback(val switcher: SwitcherX, val presenter: SlideMenuPresenter, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> AppUtils.checkFloatBallPermission(presenter.router as MainActivityDomestic, null)
        }
    }
}
