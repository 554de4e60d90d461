package com.mobile.pitaya.appdomestic

import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.collection.PhotoBrowseFragment
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.chat.deepseek.PageActionHandler

/**
 * The rest of EnvironmentLongClickListener (src/main/java): its case 2, which nothing constructs it
 * with, hands on to the pending chat/deepseek/PageActionHandler.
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

        }
    }
}
