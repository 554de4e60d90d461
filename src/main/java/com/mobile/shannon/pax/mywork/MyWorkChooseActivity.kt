package com.mobile.shannon.pax.mywork

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.ActivityMyWorkListBinding
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxDocSelectedEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus as EventDispatcher

/**
 * Choose one of My works (the paper check release screen starts it): My works' documents and
 * folders; a folder opens in place and Back goes up. The document picked goes back to the screen
 * that asked as PaxDocSelectedEvent, and this one closes.
 */
class MyWorkChooseActivity : PaxBaseActivity() {

    // MyWorkActivity (not in the sources) shares this layout.
    val binding by lazy { ActivityMyWorkListBinding.inflate(layoutInflater) }

    override fun getViewBinding(): ViewBinding = binding

    /** The folders opened, from My works down to the one shown. */
    private val folderPath = arrayListOf(PaxDoc(PaxFileType.FOLDER.requestType, PaxFolderType.WORK.id))

    val adapter = MyWorkFragment.WorkListAdapter()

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
                // The event is posted before finish, so subscribers get the chosen document while
                // the activity is still alive.
                EventDispatcher.getDefault().post(PaxDocSelectedEvent(it))
                finish()
            }
        }
        loadWorks()
    }

    /** The shown folder's files (GET store/files). */
    private fun loadWorks() {
        binding.mTitleTv.text = folderPath.last().metadata?.title() ?: getString(R.string.choose_work)
        launch {
            WorkDocManager.getFolderFiles(folderPath.last().paxId, page = 0, pageSize = 500, callback = { data ->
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
