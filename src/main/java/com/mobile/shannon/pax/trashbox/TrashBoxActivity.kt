package com.mobile.shannon.pax.trashbox

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The trash box (the "trash" entry of the My page opens it): the files deleted from My works, in
 * TrashListAdapter's rows (a row's more button restores it or deletes it for good).
 */
class TrashBoxActivity : PaxBaseActivity() {

    val adapter = TrashListAdapter(ArrayList())

    private val root by lazy { layoutInflater.inflate(R.layout.activity_trash_box, null) }

    override fun getViewBinding() = ViewBinding { root }

    override fun initView() {
        root.findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        root.findViewById<RecyclerView>(R.id.mContentList).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TrashBoxActivity.adapter
        }
    }

    override fun initData() {
        launch {
            val result = WorkDocManager.getFolderFiles(PaxFolderType.TRASHBOX.id, page = 0, pageSize = 500, callback = null)
            if (result is SuccessResult<*>) {
                @Suppress("UNCHECKED_CAST")
                adapter.setNewData((result.data as List<PaxDoc>).toMutableList())
                root.findViewById<View>(R.id.mEmptyTv).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * A file's actions (its row's more button; read/bookread/BookReadLambda's case 26): restore it to
     * the folder it was deleted from, or delete it for good (the list reloads: on the
     * PaxFileChangedEvent a restore posts, after a delete for good when the server took it).
     */
    @Suppress("UNUSED_PARAMETER")
    fun handleDocClick(index: Int, doc: PaxDoc) {
        DiscoverTagController.showTypeChoose(this, listOf(getString(R.string.recover), getString(R.string.delete_forever)), null, doc.name) { position, _ ->
            launch {
                if (position == 0) {
                    WorkDocManager.recoverDocs(listOf(doc.paxId), null)
                } else {
                    WorkDocManager.deleteForever(arrayListOf(doc.paxId)) { initData() }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileChanged(event: PaxFileChangedEvent) {
        initData()
    }
}
