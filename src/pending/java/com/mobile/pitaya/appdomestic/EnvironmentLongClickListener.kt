package com.mobile.pitaya.appdomestic

import android.content.Intent
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.appfunc.EnvironmentActivity
import com.mobile.shannon.pax.collection.PhotoBrowseFragment
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler
import com.mobile.shannon.pax.widget.PaxEnKeyboardView
import router.ActivityRouter

/**
 * The rest of EnvironmentLongClickListener (src/main/java): its cases whose targets are not in the
 * build and that nothing constructs it with. 2 hands on to the pending
 * chat/deepseek/PageActionHandler; 5 and the default name router.ActivityRouter and
 * widget/PaxEnKeyboardView, in no source.
 */
class EnvironmentLongClickListener(val actionId: Int, val target: Any) {
    fun onLongClick() {
        when (actionId) {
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
    }
}
