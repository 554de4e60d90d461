package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import com.mobile.shannon.pax.user.setting.SettingActivity
import slidemenu.SlideMenuPresenter

/**
 * Long presses of the main screen (debug builds) that open the environment settings: 1 on the
 * debug entry (target MainActivityDomestic), 4 on the settings' version row (target SettingActivity),
 * 5 on the slide-menu header (target SlideMenuPresenter).
 */
class MainLongClickListener(val actionId: Int, val target: Any) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (actionId) {
            // Because the cast is nullable, a null target does nothing instead of throwing.
            1 -> {
                (target as MainActivityDomestic?)?.startActivity(
                    Intent(
                        target,
                        EnvironmentActivity::class.java
                    )
                )
            }
            4 -> (target as SettingActivity).startActivity(Intent(target, EnvironmentActivity::class.java))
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
