/*
 * A bottom sheet for browsing folders and moving one or several documents into the folder
 * currently open. setupDialog reads the starting folder, derives the business type and title from
 * it, and wires the close, back and confirm buttons. Tapping a folder row pushes the current id
 * and title onto two stacks and loads the new folder; goBack pops both. Loading and moving run as
 * jobs in the host activity's scope.
 */
package com.mobile.shannon.pax.collection

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.mywork.MyWorkFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayDeque

/**
 * The sheet that moves files into a folder (shown with tag CollectionChooseFolderDialogFragment):
 * it lists the folders inside the one shown (its "folder_id" argument at first); a folder opens in
 * place and Back goes up; Confirm moves the file (doc) or files (list) into the folder shown.
 */
class FolderChooseDialogFragment : BottomSheetDialogFragment() {

    /**
     * Set only one of doc and list: when doc is set, the listing filter (FolderChooseCallback kind
     * 0) ignores mDocIds.
     */
    var doc: PaxDoc? = null
    var list: ArrayList<PaxDoc>? = null
    /** Told once the files moved. */
    var callback: FolderChooseCallback? = null

    val mDoc get() = doc
    /**
     * Null when list is null, in which case the filter excludes nothing.
     */
    val mDocIds get() = list?.map { it.paxId }

    var currentFolderId = PaxFolderType.COLLECTION.id
    val mCurrentDirId get() = currentFolderId
    /**
     * Set once in setupDialog from the starting folder and kept while folders are opened, so a
     * sheet that starts at the work root stays "BIZ_TYPE_WORK".
     */
    var bizType = "BIZ_TYPE_COLLECTION"

    /** The folders opened and their titles, pushed and popped in pairs. */
    val folderIdStack = ArrayDeque<Long>()
    /**
     * Stays the same size as folderIdStack; an empty folderIdStack hides the Back label.
     */
    val folderTitleStack = ArrayDeque<String>()

    /**
     * Its rows are PaxDoc items, which the row click handler casts.
     */
    val adapter = MyWorkFragment.WorkListAdapter()

    lateinit var rootView: View

    /**
     * Throws if the host activity is not a CoroutineScope, and ties every job to the activity
     * rather than to the sheet.
     */
    private val scope get() = requireActivity() as CoroutineScope

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_collection_choose_folder, null)
        // With arguments present but no "folder_id", getLong returns 0, not the collection root.
        currentFolderId = arguments?.getLong("folder_id") ?: PaxFolderType.COLLECTION.id
        bizType = if (currentFolderId == PaxFolderType.WORK.id) "BIZ_TYPE_WORK" else "BIZ_TYPE_COLLECTION"
        rootView.findViewById<TextView>(R.id.mTitleTv).text =
            getString(if (bizType == "BIZ_TYPE_WORK") R.string.tab_my_works else R.string.my_collection)
        rootView.findViewById<View>(R.id.mCloseBtn).setOnClickListener { dismiss() }
        rootView.findViewById<View>(R.id.mBackTv).setOnClickListener { goBack() }
        rootView.findViewById<View>(R.id.mConfirmBtn).setOnClickListener { scope.launch { MoveDocsToFolderJob(this@FolderChooseDialogFragment).invoke() } }
        rootView.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isEnabled = false
        rootView.findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@FolderChooseDialogFragment.adapter
        }
        adapter.setOnItemClickListener { _, _, position ->
            val isFolder = (adapter.data[position] as PaxDoc).type == PaxFileType.FOLDER.requestType
            // Non-folder rows only show a toast, and the current folder stays the same.
            if (!isFolder) {
                SharedPrefsUtils.showToast(getString(R.string.only_folder_selected))
            } else {
                // Remember the current folder so the user can navigate back to it.
                folderIdStack.push(currentFolderId)
                val titleStack = folderTitleStack
                // Saves the title shown now, before it changes to the opened folder's.
                titleStack.push(rootView.findViewById<TextView>(R.id.mTitleTv).text.toString())
                currentFolderId = (adapter.data[position] as PaxDoc).paxId
                val titleView = rootView.findViewById<TextView>(R.id.mTitleTv)
                val metadata = (adapter.data[position] as PaxDoc).metadata
                titleView.text = metadata?.title()
                refresh()
            }
        }
        dialog.setContentView(rootView)
        // The first load runs after the content view is set.
        refresh()
    }

    /** Loads the folders of the folder shown. */
    fun refresh() {
        // The spinner turns off when the folder list arrives (FolderChooseCallback kind 0).
        rootView.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = true
        scope.launch { LoadFoldersJob(this@FolderChooseDialogFragment).invoke() }
    }

    private fun goBack() {
        // At the starting folder, Back does nothing.
        if (folderIdStack.isEmpty()) return
        currentFolderId = folderIdStack.pop()
        rootView.findViewById<TextView>(R.id.mTitleTv).text = folderTitleStack.pop()
        refresh()
    }
}
