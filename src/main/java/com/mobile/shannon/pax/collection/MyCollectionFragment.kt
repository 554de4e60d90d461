package com.mobile.shannon.pax.collection

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.FragmentMyCollectionBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.file.PaxFileListBaseFragment
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The collection screen MyCollectionActivity hosts: the files of the folder its argument
 * KEY_FOLDER_ID names (the collection by default; with KEY_BOOKSHELF its books only), a page at a
 * time (loadCollection, CollectionListCallback). A folder opens in place and Back goes up again;
 * any other file opens in its reader. The search lists the files below the folder holding its
 * words; the type filter lists only files of the types picked (CollectionFilterCallback), the
 * language filter the books of a language; a long press moves a file to a folder or deletes it.
 * A pull to refresh sends the refresh request of the files listed before loading them again.
 */
class MyCollectionFragment : PaxFileListBaseFragment() {

    /** The folders opened, from the argument's folder down to the one shown. */
    val folderPath = ArrayList<PaxDoc>()

    var mAdapter: PaxFileMultipleItemAdapter? = null
    override val adapter get() = mAdapter

    override fun getFolderId() = folderPath.lastOrNull()?.paxId ?: PaxFolderType.COLLECTION.id

    var mBinding: FragmentMyCollectionBinding? = null

    /** The shown folder's first page as loaded; the language filter picks from these. */
    var mSrcDocs: List<PaxDoc>? = null

    /** The types the files are filtered to (null: all). */
    var filters: List<String>? = null
    var showAllTypes = true
    var mPage = 0
    val page get() = mPage
    var mSearchKeyword: String? = null
    val queryText get() = mSearchKeyword?.takeIf { it.isNotBlank() }
    /** The page asked for replaces the rows (else it is added below them). */
    var mIsRefresh = false
    val mChosenIds = ArrayList<Long>()
    private var chooseMode = false
    /** A file of the first page to open once it arrives. */
    var mPendingOpenId = -1L

    fun isChooseMode() = chooseMode

    fun changeChooseState(id: Long, chooseAll: Boolean) {
        if (!mChosenIds.remove(id)) mChosenIds.add(id)
        mAdapter?.notifyDataSetChanged()
    }

    fun emptyView(): View? = view?.findViewById(R.id.mEmptyTv)

    fun filterByTypes(types: MutableList<String>?) {
        filters = types
        refresh()
    }

    override fun getLayoutId() = R.layout.fragment_my_collection

    override fun initData() {
        val folderId = arguments?.getLong("KEY_FOLDER_ID", PaxFolderType.COLLECTION.id) ?: PaxFolderType.COLLECTION.id
        showAllTypes = arguments?.getBoolean("KEY_BOOKSHELF") != true
        folderPath.add(PaxDoc(PaxFileType.FOLDER.requestType, folderId))
    }

    override fun initView() {
        mBinding = FragmentMyCollectionBinding.bind(requireView())
        mBinding!!.contentList.layoutManager = LinearLayoutManager(context)
        mBinding!!.swipeRefreshLayout.setOnRefreshListener { requestRefresh() }
        mBinding!!.typeFilterTv.setOnClickListener {
            DiscoverTagController.showTypeChoose(requireActivity(), resources.getStringArray(R.array.collection_types).toList(), null,
                onItemSelected = CollectionFilterCallback(this, 0))
        }
        mBinding!!.languageFilterTv.setOnClickListener {
            DiscoverTagController.showTypeChoose(requireActivity(), resources.getStringArray(R.array.collection_languages).toList(), null,
                onItemSelected = CollectionFilterCallback(this, 1))
        }
        mBinding!!.searchEt.doAfterTextChanged(CollectionListCallback(this, 0))
        mBinding!!.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) refresh()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        showTitle()
        loadPage()
    }

    /** The page on its way: a refresh drops it, or its answer would count as the new first page. */
    private var loadJob: kotlinx.coroutines.Job? = null

    /** The next page of the shown folder (GET store/files). */
    fun loadPage() {
        loadJob = launch { loadCollection(this@MyCollectionFragment) }
    }

    /** The shown folder's files again from the first page. */
    override fun refresh() {
        if (view == null) return
        loadJob?.cancel()
        mPage = 0
        mIsRefresh = true
        mAdapter?.setNewData(ArrayList())
        showTitle()
        loadPage()
    }

    private fun showTitle() {
        requireView().findViewById<TextView>(R.id.mTitleTv).text = folderPath.last().metadata?.title() ?: getString(R.string.my_collection)
    }

    /**
     * A collected document of the list opened by its id (PaxActionLambda's case 4); a locked one
     * stays shut, with a toast.
     */
    fun openCollectedDoc(paxId: Long, isLocked: Boolean) {
        val doc = adapter?.data?.firstOrNull { it.paxId == paxId } ?: return
        if (isLocked) SharedPrefsUtils.showToast(getString(R.string.doc_locked)) else openDoc(doc)
    }

    /** A folder opens in place; any other file in its reader. */
    fun openDoc(doc: PaxDoc?) {
        doc ?: return
        if (doc.type == PaxFileType.FOLDER.requestType) {
            folderPath.add(doc)
            refresh()
        } else {
            ReadHelper.openDocument(requireActivity(), doc)
        }
    }

    /** Move to a folder of the collection, or delete to the trash box. */
    fun showDocOptions(doc: PaxDoc, refresh: Boolean) {
        DiscoverTagController.showTypeChoose(requireActivity(), listOf(getString(R.string.move_to), getString(R.string.delete)), null) { position, _ ->
            if (position == 0) {
                MyCollectionDialogHelper.showFolderChooseDialog(requireActivity() as AppCompatActivity, PaxFolderType.COLLECTION.id, doc)
            } else {
                launch { WorkDocManager.deleteDocs(listOf(doc.paxId), "BIZ_TYPE_COLLECTION", null) }
            }
        }
    }

    /** Whether the fragment used a back press itself: inside a folder it goes up one. */
    fun handleBackPressed(): Boolean {
        if (folderPath.size < 2) return false
        folderPath.removeAt(folderPath.size - 1)
        refresh()
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileChanged(event: PaxFileChangedEvent) {
        refresh()
    }

    companion object {
        /** Steps of the running import's progress bar (one step per 1000 bytes of the file). */
        @JvmField
        var importProgress = 0

        /** The folder an upload's answer (CreatePaxDocCallback) went into last. */
        @JvmField
        var currentFolderId = 0L
    }
}

/** Asks for the collection's next page when its last row shows. */
class CollectionLoadMoreListener(private val fragment: MyCollectionFragment) : com.chad.library.adapter.base.BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        fragment.mIsRefresh = false
        fragment.loadPage()
    }
}
