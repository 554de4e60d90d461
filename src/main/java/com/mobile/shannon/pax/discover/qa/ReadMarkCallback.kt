package com.mobile.shannon.pax.discover.qa

import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.BasicResponse
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import org.greenrobot.eventbus.EventBus

/** A question of My Q&A was deleted (readmark/delete): says so, reloads the list and tells the other lists. */
class ReadMarkCallback(
    private val fragment: QAFragment,
    private val readMarkId: Int
) : (BasicResponse) -> Unit {

    override fun invoke(rsp: BasicResponse) {
        SharedPrefsUtils.showToast(fragment.getString(R.string.delete_success))
        fragment.reloadData()
        EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", "question", readMarkId))
    }
}
