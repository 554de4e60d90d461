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
import com.mobile.shannon.pax.read.comment.ResultCallback
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The trash box (the "trash" entry of the My page opens it): the files deleted from My works, paged
 * (curPage, 20 files a page), each page handed to ResultCallback's case 21, which makes the list
 * (PaxFileMultipleItemAdapter with emptyView, TrashBoxLoadMoreListener, TrashBoxClickListener) or
 * appends to it. A row tapped restores its file or deletes it for good.
 */
class TrashBoxActivity : PaxBaseActivity() {

    val mBinding by lazy { ActivityTrashBoxBinding.inflate(layoutInflater) }

    var adapter: PaxFileMultipleItemAdapter? = null
    var curPage = 0
    val emptyView: View by lazy { TextView(this).apply { setText(R.string.trash_box_empty); gravity = Gravity.CENTER } }

    /** A folder row does not open its parent folder here. */
    val jumpToParentFolder = false

    override fun getViewBinding() = mBinding

    override fun initView() {
        mBinding.root.findViewById<View>(R.id.mBackBtn).setOnClickListener { finish() }
        mBinding.mList.layoutManager = LinearLayoutManager(this)
        mBinding.mSwipeRefreshLayout.setOnRefreshListener { initData() }
    }

    /** The list from its first page again. */
    override fun initData() {
        adapter = null
        curPage = 0
        loadMore()
    }

    /**
     * A file's actions (its row tapped or long pressed, or its edit tool: read/bookread/BookReadLambda's
     * case 26): restore it to the folder it was deleted from, or delete it for good (the list reloads:
     * on the PaxFileChangedEvent a restore posts, after a delete for good when the server took it).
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

    private var pageLoad: Job? = null

    /** The next page (curPage) to ResultCallback's case 21; a failed one counts as empty. A load still on its way is dropped. */
    fun loadMore() {
        pageLoad?.cancel()
        pageLoad = launch {
            val result = WorkDocManager.getFolderFiles(PaxFolderType.TRASHBOX.id, page = curPage, callback = null)
            ResultCallback(21, this@TrashBoxActivity).invoke((result as? SuccessResult<*>)?.data ?: emptyList<PaxDoc>())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFileChanged(event: PaxFileChangedEvent) {
        initData()
    }
}
