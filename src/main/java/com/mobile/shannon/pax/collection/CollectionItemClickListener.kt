/*
 * Routes taps and long presses on collection rows. In choose mode, a tap toggles that doc's chosen
 * state. Otherwise, folders open inside the fragment and every other type opens through
 * ReadHelper. Rows are looked up by position in the adapter the listener was built with, not in
 * the quickAdapter argument.
 */
package com.mobile.shannon.pax.collection

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.ReadHelper

class CollectionItemClickListener(private val fragment: MyCollectionFragment, private val adapter: PaxFileMultipleItemAdapter) : BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (fragment.isChooseMode()) {
            // The doc is identified by paxId, so toggling works on ids rather than on row
            // positions.
            fragment.changeChooseState((adapter.getData()[position] as PaxDoc).paxId, false)
        } else {
            val activity: FragmentActivity = fragment.requireActivity()
            // Only the FOLDER request type stays inside the fragment; every other type is handed
            // to ReadHelper with the host activity.
            if ((adapter.getData()[position] as PaxDoc).type == PaxFileType.FOLDER.requestType) {
                fragment.openDoc(adapter.getData()[position] as PaxDoc)
            } else {
                ReadHelper.openDocument(activity, adapter.getData()[position] as PaxDoc)
            }
        }
    }

    override fun onItemLongClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        if (!fragment.isChooseMode()) {
            // Options are shown with the fragment's current mIsRefresh flag, passed through
            // unchanged.
            fragment.showDocOptions(adapter.getData()[position] as PaxDoc, fragment.mIsRefresh)
        }
        // Returns true in both modes, so the long press counts as handled even in choose mode,
        // where nothing is shown.
        return true
    }
}
