package com.mobile.shannon.pax.mywork

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.ActivityMyWorkListBinding
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import kotlinx.coroutines.launch

/**
 * My works as a screen of its own: My works' documents and folders; a folder opens in place and
 * Back goes up; a document opens in the writing page (MyWorkChooseActivity picks it instead).
 */
open class MyWorkActivity : PaxBaseActivity() {

    // Kinds 21 and 22 share one layout and differ only in the host activity.
    val binding by lazy { ActivityMyWorkListBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /** The folders opened, from My works down to the one shown. */
    private val folderPath = arrayListOf(PaxDoc(PaxFileType.FOLDER.requestType, PaxFolderType.WORK.id))

    val adapter = MyWorkFragment.WorkListAdapter()

    /** The title shown in My works itself. */
    open val titleRes = R.string.tab_my_works

    override fun initView() {
        binding.mContentList.layoutManager = LinearLayoutManager(this)
        binding.mContentList.adapter = adapter
        binding.mBackBtn.setOnClickListener { onBackPressed() }
        adapter.setOnItemClickListener { _, _, position ->
            val it = adapter.data[position]
            if (it.type == PaxFileType.FOLDER.requestType) {
                folderPath.add(it)
                loadWorks()
            } else {
                onWorkPicked(it)
            }
        }
        loadWorks()
    }

    open fun onWorkPicked(doc: PaxDoc) {
        ReadMarkNavigator.startWritingPage(this, doc.paxId, doc.parent, doc.metadata?.title())
    }

    /** The shown folder's files (GET store/files). */
    private fun loadWorks() {
        binding.mTitleTv.text = folderPath.last().metadata?.title() ?: getString(titleRes)
        val folder = folderPath.last()
        launch {
            WorkDocManager.getFolderFiles(folder.paxId, page = 0, pageSize = 500, callback = { data ->
                if (folderPath.last() !== folder) return@getFolderFiles
                @Suppress("UNCHECKED_CAST")
                adapter.setNewData((data as List<PaxDoc>).toMutableList())
            })
        }
    }

    override fun onBackPressed() {
        if (folderPath.size > 1) {
            folderPath.removeAt(folderPath.size - 1)
            loadWorks()
        } else {
            super.onBackPressed()
        }
    }
}
