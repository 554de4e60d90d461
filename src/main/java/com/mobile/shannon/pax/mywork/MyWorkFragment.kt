package com.mobile.shannon.pax.mywork

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.mobile.shannon.base.service.SuccessResult
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.FragmentMyWorkBinding
import com.mobile.shannon.pax.collection.MyCollectionDialogHelper
import com.mobile.shannon.pax.controllers.WorkDocManager
import android.content.Intent
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.discover.sample.SamplesActivity
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.MyDocSearchEvent
import com.mobile.shannon.pax.entity.event.OnFolderClickEvent
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.file.PaxFileListBaseFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch
import app.action.DialogAction
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tab 3 of the main screen: My works, the user's documents and folders of the store, a page of 20
 * at a time (the next page loads when the list is scrolled to its end). A search lists the
 * documents below the current folder whose name or text holds the keyword. A folder opens in
 * place (the title goes back up); a document opens in the writing page; a long press moves it to
 * a folder, deletes it to the trash box or opens a document in the native editor (DocEditActivity). The create menu writes a new document, makes a folder
 * or imports a file (picker code 99, handled by the main screen through ImportFileTask). A pull to
 * refresh sends the documents' changes kept on the device (the refresh request) and lists again.
 */
class MyWorkFragment : PaxFileListBaseFragment() {

    /** The folders opened, from My works (PaxFolderType.WORK) down to the one shown. */
    private val folderPath = arrayListOf(PaxDoc(PaxFileType.FOLDER.requestType, PaxFolderType.WORK.id))

    val currentFolderId: Long get() = folderPath.last().paxId

    private var keyword: String? = null

    /** The tag the works are filtered by; null for all. */
    var selectedTag: String? = null

    var binding: FragmentMyWorkBinding? = null

    /** The next page to ask for; -1 once a page came back short (no more to load). */
    private var page = 0

    private var loading = false

    /** Counts the reloads, so that a page asked for before one is dropped. */
    private var generation = 0

    override val adapter = WorkListAdapter()

    override fun getFolderId() = currentFolderId

    override fun getLayoutId() = R.layout.fragment_my_work

    override fun initData() {
    }

    override fun initView() {
        val root = view ?: return
        binding = FragmentMyWorkBinding.bind(root)
        root.findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyWorkFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) loadNextPage()
                }
            })
        }
        adapter.setOnItemClickListener { _, _, position -> openFile(adapter.data[position]) }
        adapter.setOnItemLongClickListener { _, _, position ->
            showFileMenu(adapter.data[position])
            true
        }
        root.findViewById<EditText>(R.id.mSearchEt).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = v.text.toString().trim().ifEmpty { null }
                reloadWorks()
                true
            } else {
                false
            }
        }
        root.findViewById<TextView>(R.id.mTitleTv).setOnClickListener {
            if (folderPath.size > 1) {
                folderPath.removeAt(folderPath.size - 1)
                reloadWorks()
            }
        }
        root.findViewById<View>(R.id.mCreateBtn).setOnClickListener { showCreateMenu() }
        root.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).setOnRefreshListener {
            root.findViewById<SwipeRefreshLayout>(R.id.mSwipeRefreshLayout).isRefreshing = false
            requestRefresh()
        }
    }

    override fun refresh() = reloadWorks()

    override fun onResume() {
        super.onResume()
        if (view != null) reloadWorks()
    }

    /** The list again from its first page. */
    fun reloadWorks() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.mTitleTv).text =
            folderPath.last().metadata?.title() ?: getString(R.string.tab_my_works)
        page = 0
        loading = false
        generation++
        adapter.setNewData(ArrayList())
        loadNextPage()
    }

    private fun loadNextPage() {
        if (loading || page < 0) return
        loading = true
        val asked = generation
        launch {
            val result = WorkDocManager.getFolderFiles(currentFolderId, sort = sortType, tag = selectedTag, page = page, keyword = keyword, callback = null)
            // A reload meanwhile started a new list: this page belongs to the old one.
            if (asked != generation) return@launch
            loading = false
            if (result is SuccessResult<*>) {
                @Suppress("UNCHECKED_CAST")
                val files = result.data as List<PaxDoc>
                adapter.data.addAll(files)
                adapter.notifyDataSetChanged()
                page = if (files.size < PAGE_SIZE) -1 else page + 1
                view?.findViewById<View>(R.id.mEmptyTv)?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    private fun openFile(doc: PaxDoc) {
        if (doc.type == PaxFileType.FOLDER.requestType) {
            folderPath.add(doc)
            reloadWorks()
        } else {
            ReadMarkNavigator.startWritingPage(requireActivity(), doc.paxId, doc.parent, doc.metadata?.title())
        }
    }

    /** Move to a folder, delete to the trash box, or (a document) edit it in the native editor. */
    private fun showFileMenu(doc: PaxDoc) {
        val items = listOf(getString(R.string.move_to), getString(R.string.delete)) +
            if (doc.type == PaxFileType.FOLDER.requestType) emptyList() else listOf(getString(R.string.edit))
        DiscoverTagController.showTypeChoose(requireActivity(), items, null) { position, _ ->
            launch {
                when (position) {
                    0 -> chooseFolder(doc)
                    1 -> WorkDocManager.deleteDocs(listOf(doc.paxId), "BIZ_TYPE_WORK", null)
                    else -> DocEditActivity.start(requireActivity(), doc.paxId)
                }
            }
        }
    }

    /** The folder sheet, from My works down: the file moves into the folder it shows when confirmed. */
    private fun chooseFolder(doc: PaxDoc) {
        MyCollectionDialogHelper.showFolderChooseDialog(requireActivity() as AppCompatActivity, PaxFolderType.WORK.id, doc)
    }

    private fun showCreateMenu() {
        val items = listOf(
            getString(R.string.new_file),
            getString(R.string.create_work_collection),
            getString(R.string.import_word_file),
            getString(R.string.import_txt_md_file),
            getString(R.string.check_samples)
        )
        val dialogRef = Ref.ObjectRef<BottomSheetDialog?>()
        dialogRef.element = DiscoverTagController.showTypeChoose(requireActivity(), items, null) { position, label ->
            // 0 to 3 are DialogAction's case 9; 4 (check samples) is its item 4.
            if (position == 4) startActivity(Intent(activity, SamplesActivity::class.java)) else DialogAction(9, this, dialogRef).invoke(position, label)
        }
    }

    /** The folder shown (DialogAction's case 9 makes new folders in it). */
    fun currentFolder(): PaxDoc = folderPath.last()

    /** The folder above the one shown; null at My works. */
    val parentFolder: PaxDoc? get() = folderPath.getOrNull(folderPath.size - 2)

    /** The create menu's new file: the writing page, for a document in the folder shown. */
    fun showUploadDialog() = ReadMarkNavigator.startWritingPage(requireActivity(), null, currentFolderId)

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileChanged(event: PaxFileChangedEvent) {
        if (event.bizType == null || event.bizType == "BIZ_TYPE_WORK") reloadWorks()
    }

    /** The writer search's "view all": the works holding its keyword. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDocSearch(event: MyDocSearchEvent) {
        keyword = event.keyword?.trim()?.ifEmpty { null }
        view?.findViewById<EditText>(R.id.mSearchEt)?.setText(keyword)
        reloadWorks()
    }

    /** A folder of the works picked in the writer search opens here. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFolderClick(event: OnFolderClickEvent) {
        folderPath.subList(1, folderPath.size).clear()
        openFile(event.doc)
    }

    /** A row of the list: the file's name, the start of its text and when it was last changed. */
    class WorkListAdapter : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.item_work_list, ArrayList()) {
        override fun convert(helper: BaseViewHolder, item: PaxDoc) {
            val metadata = item.metadata
            helper.setText(R.id.mDocNameTv, metadata?.title() ?: "")
            helper.setText(R.id.mContentTv, metadata?.desc() ?: "")
            helper.setText(R.id.mDateTv, TimeUtils.millis2String((metadata?.updateTime() ?: 0L) * 1000, "yyyy-MM-dd HH:mm"))
        }
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
