/*
 * A bottom-sheet dialog that lists folders so the user can pick where a work goes, drilling down
 * one folder at a time. setupDialog inflates the layout, wires the close, back, filter and confirm
 * listeners, and reads the starting folder from the arguments. It then calls queryContent, which
 * fills the adapter with the subfolders of folderId. Tapping a row calls openFolder, which saves
 * the current folder id and title on two parallel stacks before switching folderId and querying
 * again. The back label is shown only while those stacks are non-empty, and onStart opens the
 * sheet fully expanded.
 */
package com.mobile.shannon.pax.mywork

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import pax.mywork.BackClickListener
import pax.mywork.ConfirmClickListener
import pax.mywork.CloseClickListener
import pax.mywork.FilterClickListener
import pax.repository.DocRepository
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import h0.a.a.b_2
import kotlinx.coroutines.launch
import java.util.ArrayDeque

class WorkChooseDialogFragment : BottomSheetDialogFragment() {

    companion object {
        const val defaultMode = 0
    }

    lateinit var rootView: View

    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /** The work being placed: it is left out of the list. */
    var mCurrentPaxDoc: PaxDoc? = null

    val adapter = MyWorkFragment.WorkListAdapter()

    /**
     * The folder whose subfolders are listed. queryContent reads it, and openFolder replaces it
     * only after pushing the old value.
     */
    var folderId = 0L

    /**
     * Derived from folderId in setupDialog: the collection id gives BIZ_TYPE_COLLECTION, the work
     * id gives BIZ_TYPE_WORK, and any other id gives BIZ_TYPE_DEFAULT.
     */
    var bizType = "BIZ_TYPE_COLLECTION"

    /**
     * The host context must be a PaxBaseActivity. The cast runs on first use, in queryContent, and
     * supplies the coroutine scope the query is launched in.
     */
    private val paxActivity by lazy { context as PaxBaseActivity }
    /**
     * Kept in step with folderNames: every openFolder pushes one entry onto each, so the heads of
     * both stacks describe the same previous folder.
     */
    var selectedFolderIds = ArrayDeque<Long>()
    var folderNames = ArrayDeque<String>()

    fun queryContent() {
        paxActivity.launch {
            // Asks only for the folder type, with start 0 and count Int.MAX_VALUE, so all
            // subfolders arrive in a single page.
            DocRepository.queryDocs(folderId, arrayListOf(PaxFileType.FOLDER.requestType),
                    start = 0, count = Int.MAX_VALUE) {
                val folders = ArrayList<PaxDoc>()
                it.forEach { doc ->
                    if (doc.paxId != mCurrentPaxDoc?.paxId) {
                        folders.add(doc)
                    }
                }
                adapter.setNewData(folders)
                // An empty stack means no openFolder has happened since setup, so there is nothing
                // to go back to.
                rootView.findViewById<View>(R.id.mBackTv).visibility = if (selectedFolderIds.isEmpty()) View.GONE else View.VISIBLE
                mSwipeRefreshLayout.isRefreshing = false
            }
        }
    }

    /** Shows the folders inside folder; the folder shown and its title go on the stacks Back pops. */
    fun openFolder(folder: PaxDoc) {
        // The push comes before folderId and the title are overwritten, so the stacks hold the
        // folder being left, not the one being opened.
        selectedFolderIds.push(folderId)
        folderNames.push(rootView.findViewById<TextView>(R.id.mTitleTv).text.toString())
        folderId = folder.paxId
        rootView.findViewById<TextView>(R.id.mTitleTv).text = folder.metadata?.title()
        queryContent()
    }

    override fun onStart() {
        super.onStart()
        val bottomSheetDialog = dialog as BottomSheetDialog?
        val bottomSheetInternal = bottomSheetDialog?.delegate?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        bottomSheetInternal?.let {
            // Without this the sheet would open at its peek height rather than fully expanded.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // Inflated with no parent; dialog.setContentView below attaches it.
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_collection_choose_folder, null)

        with(rootView) {

            findViewById<ImageView>(R.id.mCloseBtn).setOnClickListener(CloseClickListener(this@WorkChooseDialogFragment))

            findViewById<TextView>(R.id.mBackTv).setOnClickListener(BackClickListener(this@WorkChooseDialogFragment))

            findViewById<ImageView>(R.id.mFilterBtn).setOnClickListener(FilterClickListener(this@WorkChooseDialogFragment))

            findViewById<TextView>(R.id.mConfirmBtn).setOnClickListener(ConfirmClickListener(this@WorkChooseDialogFragment))

            // Init swipe refresh layout, pull-to-refresh is disabled
            mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).apply {
                isEnabled = false
            }

            // Init recycle view
            findViewById<RecyclerView>(R.id.mContentList).apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context)
                adapter = this@WorkChooseDialogFragment.adapter
            }
            // position indexes adapter.data, the filtered folder list last passed to setNewData.
            adapter.setOnItemClickListener { _, _, position -> openFolder(adapter.data[position]) }
            dialog.setContentView(this)
            (parent as View).let {
                // Multiplying before dividing keeps the integer result closer to two thirds.
                BottomSheetBehavior.from(it).peekHeight = b_2.h0() * 2 / 3
            }

        }


        // Bundle.getLong yields 0 for an absent key, so the COLLECTION default applies only when
        // there are no arguments at all.
        folderId = arguments?.getLong("folder_id") ?: PaxFolderType.COLLECTION.id
        bizType = when (folderId) {
            PaxFolderType.COLLECTION.id -> "BIZ_TYPE_COLLECTION"
            PaxFolderType.WORK.id -> "BIZ_TYPE_WORK"
            else -> {
                "BIZ_TYPE_DEFAULT"
            }
        }
        // Query content
        queryContent()
    }

}
