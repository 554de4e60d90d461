package com.mobile.shannon.pax.trashbox

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.WorkDocManager
import com.mobile.shannon.pax.databinding.ActivityTrashBoxBinding
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.doc.PaxFolderType
import com.mobile.shannon.pax.entity.event.PaxFileChangedEvent
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.file.PaxFileMultipleItemAdapter
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The trash box (the "trash" entry of the My page opens it): the files deleted from My works, in
 * TrashListAdapter's rows (a row's more button restores it or deletes it for good).
 */
class TrashBoxActivity : PaxBaseActivity() {

    val listAdapter = TrashListAdapter(ArrayList())

    val mBinding by lazy { ActivityTrashBoxBinding.inflate(layoutInflater) }

    /**
     * The deleted files as PaxFileMultipleItemAdapter rows, paged (curPage, TrashBoxLoadMoreListener)
     * with emptyView as their empty view: the list ResultCallback's case 21 makes.
     */
    var adapter: PaxFileMultipleItemAdapter? = null
    var curPage = 0
    val emptyView: View by lazy { TextView(this).apply { setText(R.string.trash_box_empty); gravity = Gravity.CENTER } }

    /** A folder row does not open its parent folder here. */
    val jumpToParentFolder = false

    override fun getViewBinding() = mBinding

    override fun initView() {
        mBinding.root.findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        mBinding.mList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TrashBoxActivity.listAdapter
        }
        mBinding.mSwipeRefreshLayout.setOnRefreshListener { initData() }
    }

    override fun initData() {
        launch {
            val result = WorkDocManager.getFolderFiles(PaxFolderType.TRASHBOX.id, page = 0, pageSize = 500, callback = null)
            mBinding.mSwipeRefreshLayout.isRefreshing = false
            if (result is SuccessResult<*>) {
                @Suppress("UNCHECKED_CAST")
                listAdapter.setNewData((result.data as List<PaxDoc>).toMutableList())
                mBinding.root.findViewById<View>(R.id.mEmptyTv).visibility = if (listAdapter.data.isEmpty()) View.VISIBLE else View.GONE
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

    /** The next page (curPage, 20 files) appended to the paged list; an empty one ends its paging. */
    fun loadMore() {
        launch {
            val result = WorkDocManager.getFolderFiles(PaxFolderType.TRASHBOX.id, page = curPage, callback = null)
            val files = adapter ?: return@launch
            @Suppress("UNCHECKED_CAST")
            val page = (result as? SuccessResult<*>)?.data as? List<PaxDoc> ?: emptyList()
            curPage++
            files.addData(page)
            files.loadMoreComplete()
            if (page.isEmpty()) files.loadMoreEnd(true)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileChanged(event: PaxFileChangedEvent) {
        initData()
    }
}
