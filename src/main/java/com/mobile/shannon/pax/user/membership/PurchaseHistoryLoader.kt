/*
 * Fetches the user's purchase records and puts them on the purchase history screen's list.
 * loadPurchaseHistory requests the records and passes them on only when the result is a
 * SuccessResult; any other result leaves the list as it was. showPurchaseHistory builds a new
 * adapter each time, with the screen's empty view and a tap handler that opens the record's
 * options.
 */
package com.mobile.shannon.pax.user.membership

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityPurchaseHistoryBinding
import com.mobile.shannon.pax.entity.pitayaservice.PurchaseRecord
import android.view.View
import ui.extensions.removeFromParent

/** The user's paid orders (GET invoice/orders), shown on the purchase history. */
suspend fun loadPurchaseHistory(activity: PurchaseHistoryActivity) {
    val result = UserSession.handleApiCall(true) { UserSession.api.getPurchaseRecords() }
    if (result is SuccessResult) showPurchaseHistory(activity, result.data)
}

/** ResultCallback's case 25. A tapped record offers its bill and invoicing. */
fun showPurchaseHistory(activity: PurchaseHistoryActivity, o: List<PurchaseRecord>) {
    val list = o
    val rv = (activity.`binding$delegate`.value as ActivityPurchaseHistoryBinding).mList
    val adapter = PurchaseHistoryAdapter(
        R.layout.item_purchase_record,
        list
    )
    val emptyView = activity.`emptyView$delegate`.value as View
    // The empty view is detached from its parent first, because a view can have only one parent
    // and it may still sit in the adapter from an earlier load.
    emptyView.removeFromParent()
    adapter.setEmptyView(emptyView)
    adapter.setOnItemClickListener { _, _, position -> PurchaseHistoryAdapter.onRecordClick(adapter, activity, position) }
    rv.adapter = adapter
}
