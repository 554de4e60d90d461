package com.mobile.shannon.pax.file

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * The base of the pages that list the store's files (My works, the collection): their adapter of
 * rows, and the refresh request of a pull to refresh. The request (FileListLoader) goes out with
 * the files listed; once the server took it the loading dialog closes and the page lists its
 * folder again (refresh).
 */
abstract class PaxFileListBaseFragment : PaxBaseFragment() {

    abstract val adapter: BaseQuickAdapter<PaxDoc, *>?

    /** The id of the folder listed. */
    abstract val folderId: Long

    /** The files' order asked of the store (folder_first, time_desc, create_time_desc, name); null: the store's own. */
    var sortType: String? = null

    /** Sets the files' order the next load asks for (DialogAction's case 6). */
    fun setSortKey(key: String) {
        sortType = key
    }

    /** Sends the refresh request of the files listed, under the loading dialog. */
    fun requestRefresh() {
        DialogHelper.showLoading(activity)
        launch { FileListLoader(this@PaxFileListBaseFragment).load() }
    }
}
