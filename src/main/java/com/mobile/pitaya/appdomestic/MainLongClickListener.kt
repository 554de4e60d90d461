package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import slidemenu.SlideMenuPresenter

/**
 * Long presses of the main screen (debug builds) that open the environment settings: 1 on the
 * debug entry (target MainActivityDomestic), 5 on the slide-menu header (target SlideMenuPresenter).
 */
class MainLongClickListener(val actionId: Int, val target: Any) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (actionId) {
            // The environment long press's own case.
            1 -> EnvironmentLongClickListener(1, target).onLongClick(view)
            5 ->
                (target as SlideMenuPresenter).context.startActivity(
                    Intent(
                        target.context,
                        EnvironmentActivity::class.java
                    )
                )
        }

        // Returning true consumes the long press, so no click is fired after it.
        return true
    }
}
