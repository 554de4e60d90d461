package com.mobile.shannon.pax.file

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * The base of the pages that list the store's files (My works, the collection): their adapter of
 * T rows, and the refresh request of a pull to refresh. The request (FileListLoader) goes out with
 * the files listed; once the server took it the loading dialog closes and the page lists its
 * folder again (refresh).
 */
abstract class PaxFileListBaseFragment<T, A : BaseQuickAdapter<T, *>> : PaxBaseFragment() {

    abstract val adapter: A?

    /** Sends the refresh request of the files listed, under the loading dialog. */
    fun requestRefresh() {
        DialogHelper.showLoading(activity)
        launch { FileListLoader(this@PaxFileListBaseFragment).load() }
    }
}
