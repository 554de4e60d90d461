package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import com.mobile.shannon.pax.discover.DiscoverMainFragment
import com.mobile.shannon.pax.user.setting.SettingActivity

/**
 * The type that target must have depends on actionId. A mismatched target throws
 * ClassCastException, and every id not listed here expects a PaxEnKeyboardView.
 */
class EnvironmentLongClickListener(val actionId: Int, val target: Any) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (actionId) {
            0 ->
                (target as LoginActivityDomestic).startActivity(
                    Intent(
                        target,
                        EnvironmentActivity::class.java
                    )
                )

            // Because the cast is nullable, a null target does nothing instead of throwing.
            1 -> {
                (target as MainActivityDomestic?)?.startActivity(
                    Intent(
                        target,
                        EnvironmentActivity::class.java
                    )
                )
            }

            // 2 (the photo page's save sheet), 5 (the slide-menu header) and the keyboard's enter
            // (every other id) wait in src/pending (EnvironmentLongClickListener.2.kt).

            3 -> (target as DiscoverMainFragment).requireActivity().startActivity(
                Intent(
                    target.requireActivity(),
                    EnvironmentActivity::class.java
                )
            )
            4 ->
                (target as SettingActivity).startActivity(
                    Intent(
                        target,
                        EnvironmentActivity::class.java
                    )
                )
        }

        // Returning true consumes the long press, so no click is fired after it.
        return true
    }
}
