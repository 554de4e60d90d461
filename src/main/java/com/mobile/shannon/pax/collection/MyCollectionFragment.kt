package com.mobile.shannon.pax.collection

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.FragmentMyCollectionBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.mywork.MyWorkFragment
import com.mobile.shannon.pax.read.ReadHelper
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The collection screen MyCollectionActivity hosts: the files of the folder its argument
 * KEY_FOLDER_ID names (the collection by default). A folder opens in place and Back goes up
 * again; any other file opens in its reader (ReadHelper.openDocument). The type filter lists only
 * files of the types picked (CollectionFilterCallback), the language filter the books of a language.
 */
class MyCollectionFragment : PaxBaseFragment() {

    /** The folders opened, from the argument's folder down to the one shown. */
    val folderPath = ArrayList<PaxDoc>()

    val adapter = MyWorkFragment.WorkListAdapter()

    val mAdapter get() = adapter

    var mBinding: FragmentMyCollectionBinding? = null

    /** The shown folder's files as loaded; the language filter picks from these. */
    var mSrcDocs: List<PaxDoc>? = null

    /** The types the files are filtered to (null: all). */
    private var types: List<String>? = null

    fun filterByTypes(types: MutableList<String>?) {
        this.types = types
        loadFiles()
    }

    override fun getLayoutId() = R.layout.fragment_my_collection

    override fun initData() {
        val folderId = arguments?.getLong("KEY_FOLDER_ID", PaxFolderType.COLLECTION.id) ?: PaxFolderType.COLLECTION.id
        folderPath.add(PaxDoc(PaxFileType.FOLDER.requestType, folderId))
    }

    override fun initView() {
        requireView().findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MyCollectionFragment.adapter
        }
        mBinding = FragmentMyCollectionBinding.bind(requireView())
        mBinding!!.typeFilterTv.setOnClickListener {
            DiscoverTagController.showTypeChoose(requireActivity(), resources.getStringArray(R.array.collection_types).toList(), null,
                onItemSelected = CollectionFilterCallback(this, 0))
        }
        mBinding!!.languageFilterTv.setOnClickListener {
            DiscoverTagController.showTypeChoose(requireActivity(), resources.getStringArray(R.array.collection_languages).toList(), null,
                onItemSelected = CollectionFilterCallback(this, 1))
        }
        adapter.setOnItemClickListener { _, _, position ->
            val doc = adapter.data[position]
            if (doc.type == PaxFileType.FOLDER.requestType) {
                folderPath.add(doc)
                loadFiles()
            } else {
                ReadHelper.openDocument(requireActivity(), doc)
            }
        }
        loadFiles()
    }

    /** The shown folder's files (GET store/files). */
    fun loadFiles() {
        val root = view ?: return
        root.findViewById<TextView>(R.id.mTitleTv).text = folderPath.last().metadata?.title() ?: getString(R.string.my_collection)
        launch {
            val result = WorkDocManager.getFolderFiles(folderPath.last().paxId, types = types, page = 0, pageSize = 500, callback = null)
            if (result is SuccessResult<*>) {
                @Suppress("UNCHECKED_CAST")
                mSrcDocs = result.data as List<PaxDoc>
                adapter.setNewData(mSrcDocs!!.toMutableList())
                root.findViewById<View>(R.id.mEmptyTv).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /** Whether the fragment used a back press itself: inside a folder it goes up one. */
    fun handleBackPressed(): Boolean {
        if (folderPath.size < 2) return false
        folderPath.removeAt(folderPath.size - 1)
        loadFiles()
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileChanged(event: PaxFileChangedEvent) {
        loadFiles()
    }

    companion object {
        /** Steps of the running import's progress bar (one step per 1000 bytes of the file). */
        @JvmField
        var importProgress = 0
    }
}
