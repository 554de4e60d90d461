/*
 * Runs once the author's mark detail has been deleted. It toasts success, posts a
 * ReadMarkListUpdateEvent built from the detail, and then finishes the screen if the adapter's
 * context is an Activity.
 */
package com.mobile.shannon.pax.read.readmark

import android.app.Activity
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.event.ReadMarkListUpdateEvent
import com.mobile.shannon.pax.entity.read.ReadMarkDetail
import org.greenrobot.eventbus.EventBus

/** The author's mark detail was deleted: the lists learn of it and its screen closes. */
internal class DetailDeleteCallback(private val detail: ReadMarkDetail, private val adapter: ReadMarkDetailAdapter) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // The context comes from the adapter, so the toast and finish() act on the screen that
        // shows the detail's list.
        val context = ReadMarkDetailAdapter.contextOf(adapter)
        SharedPrefsUtils.showToast(context.getString(R.string.delete_success))
        EventBus.getDefault().post(ReadMarkListUpdateEvent("delete", detail.type, detail.id))
        (context as? Activity)?.finish()
    }
}
