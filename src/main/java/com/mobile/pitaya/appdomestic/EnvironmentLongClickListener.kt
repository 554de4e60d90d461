/*
 * Handles long presses by actionId and casts the untyped target to the type that each id expects.
 * Most ids open EnvironmentActivity from the target's activity or context. Id 2 shows a one-entry
 * download action sheet for a photo, and any other id runs a keyboard view's enter callback. If
 * the target's type does not match the id, the cast throws a ClassCastException.
 */
package com.mobile.pitaya.appdomestic

import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import com.mobile.shannon.pax.collection.PhotoBrowseFragment
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.DiscoverMainFragment
import com.mobile.shannon.pax.user.setting.SettingActivity
import com.mobile.shannon.pax.widget.PaxEnKeyboardView
import router.ActivityRouter

/**
 * The caller must pair each id with a matching target type, because the checked casts below fail
 * at runtime otherwise.
 */
class EnvironmentLongClickListener(val actionId: Int, val target: Any) :
    View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        when (actionId) {
            // After the cast, target is smart-cast, so it serves directly as the Intent's context.
            0 ->
                (target as LoginActivityDomestic).startActivity(
                    Intent(
                        target,
                        EnvironmentActivity::class.java
                    )
                )

            // This is a nullable cast, so a null target skips the start without throwing.
            1 -> {
                (target as MainActivityDomestic?)?.startActivity(
                    Intent(
                        target,
                        EnvironmentActivity::class.java
                    )
                )
            }

            // The sheet gets one label and one icon with an empty title, and its callback passes
            // both arguments on to onSaveSheetPicked.
            2 -> DiscoverTagController.instance.showActionSheet(
                (target as PhotoBrowseFragment).requireActivity(),
                arrayListOf(com.bumptech.glide.e.h("保存", "Download")),
                arrayListOf(R.drawable.ic_download),
                title = "",
                // PageActionHandler's kind 2 is PhotoBrowseFragment.onSaveSheetPicked.
                callbackObj = { p1: Any?, p2: Any? -> target.onSaveSheetPicked(p1, p2) }
            )
                .let { true }


            // requireActivity throws IllegalStateException if the fragment is not attached.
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

            // Starts from the holder's context, not from an activity.
            5 ->
                (target as ActivityRouter.Holder).context.startActivity(
                    Intent(
                        target.context,
                        EnvironmentActivity::class.java
                    )
                )

            else ->
                (target as PaxEnKeyboardView).onEnterClick?.invoke()
        }

        // Every branch ends here, so each long press counts as consumed.
        return true
    }
}
