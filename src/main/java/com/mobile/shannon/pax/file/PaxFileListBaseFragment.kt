package com.mobile.shannon.pax.file

import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.doc.PaxFolderType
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
    abstract fun getFolderId(): Long

    val folderId: Long
        @JvmName("folderIdValue") get() = getFolderId()

    /** The files' order asked of the store (folder_first, time_desc, create_time_desc, name); null: the store's own. */
    var sortType: String? = null

    /** Sets the files' order the next load asks for (DialogAction's case 6). */
    fun setSortKey(key: String) {
        sortType = key
    }

    /** The sort sheet's label of sortType (time_desc reads "recent edit" in My works, "recent add" elsewhere). */
    fun getCurrentSortTitle(): String = getString(
        when (sortType) {
            "time_desc" -> if (folderId == PaxFolderType.WORK.id) R.string.file_sort_recent_edit else R.string.file_sort_recent_add
            "create_time_desc" -> R.string.file_sort_recent_create
            "name" -> R.string.file_sort_name
            else -> R.string.file_sort_default
        }
    )

    /** Sends the refresh request of the files listed, under the loading dialog. */
    fun requestRefresh() {
        DialogHelper.showLoading(activity)
        launch { FileListLoader(this@PaxFileListBaseFragment).load() }
    }
}
