package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import com.mobile.shannon.pax.collection.PhotoBrowseFragment
import com.mobile.shannon.pax.discover.DiscoverMainFragment
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler
import com.mobile.shannon.pax.user.setting.SettingActivity
import com.mobile.shannon.pax.widget.PaxEnKeyboardView

/**
 * The type that target must have depends on actionId. A mismatched target throws
 * ClassCastException, and every id not listed here (0, 1 and 5 included) expects a PaxEnKeyboardView.
 */
class EnvironmentLongClickListener(val actionId: Int, val target: Any) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (actionId) {
            // The login logo's long press (id 0) is a lambda in LoginActivityDomestic.
            // 1 and 5, the main screen's, moved to MainLongClickListener.

            2 -> DiscoverTagController.instance.showActionSheet(
                (target as PhotoBrowseFragment).requireActivity(),
                arrayListOf(com.bumptech.glide.e.h("保存", "Download")),
                arrayListOf(R.drawable.ic_download),
                title = "",
                callbackObj = PageActionHandler(
                    2,
                    target
                )
            )
                .let { true }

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


            else ->
                (target as PaxEnKeyboardView).onEnterClick?.invoke()
        }

        // Returning true consumes the long press, so no click is fired after it.
        return true
    }
}
