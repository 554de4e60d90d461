package com.mobile.shannon.pax.collection

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc

/**
 * What the folder sheet hears back. Kind 0: the files of the folder shown (a List<PaxDoc>): its
 * folders are listed, the files being moved aside. Kind 1: the files moved; the sheet's own callback
 * is told and the sheet closes. Kind 2: the move failed.
 */
class FolderChooseCallback(private val fragment: FolderChooseDialogFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                val moving = fragment.mDoc?.let { listOf(it.paxId) } ?: fragment.mDocIds.orEmpty()
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.setNewData((data as List<PaxDoc>).filter { it.type == PaxFileType.FOLDER.requestType && it.paxId !in moving })
                fragment.rootView.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
                fragment.rootView.findViewById<View>(R.id.mBackTv).visibility = if (fragment.folderIdStack.isEmpty()) View.GONE else View.VISIBLE
            }
            1 -> {
                SharedPrefsUtils.showToast(fragment.getString(R.string.move_success))
                fragment.callback?.invoke(data)
                fragment.dismiss()
            }
            else -> SharedPrefsUtils.showToast(fragment.getString(R.string.move_failed))
        }
    }
}
