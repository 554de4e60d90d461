package com.mobile.shannon.pax.read.newsread

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityBookCacheListBinding
import com.mobile.shannon.pax.entity.read.ReadResponse
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The articles kept on the device (the advanced settings' cache list, item 4): each text read, the
 * last read first. A tapped one is deleted once confirmed; the delete-all button drops them all.
 */
class ReadCacheActivity : PaxBaseActivity() {

    override val pageTitle = "离线阅读页"

    private val cacheBinding by lazy { ActivityBookCacheListBinding.inflate(layoutInflater) }

    fun getBinding() = cacheBinding

    var adapter: ReadCacheListAdapter? = null

    override fun getViewBinding(): ViewBinding = cacheBinding

    override fun initView() {
        cacheBinding.mBackBtn.setOnClickListener(ReadCacheClickListener(this, 0))
        cacheBinding.mEditBtn.setOnClickListener(ReadCacheClickListener(this, 1))
        cacheBinding.mSwitchModeBtn.visibility = View.GONE
        cacheBinding.mContentList.layoutManager = LinearLayoutManager(this)
        adapter = ReadCacheListAdapter(ArrayList()).also { cacheBinding.mContentList.adapter = it }
        adapter?.setOnItemClickListener { _, _, position -> onCacheClick(position) }
    }

    override fun loadData() {
        launch { readCacheCommentJob() }
    }

    /** The cached articles arrived (ResultCallback's case 2, moved here). */
    fun onReadsLoaded(list: List<ReadResponse>) {
        cacheBinding.mEditBtn.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        adapter?.setNewData(list)
    }

    /** A cached article tapped (MultiTypeClickListener's case 19, moved here). */
    fun onCacheClick(position: Int) {
        val clickData = adapter!!.data[position]
        // Nothing is deleted here: deleteCache runs only if the user confirms.
        DialogHelper.showConfirmDialog(
            this, getString(R.string.delete), getString(R.string.delete_one_cache_hint_prefix) + clickData.localName, getString(R.string.confirm)
        ) { deleteCache(position) }
    }

    /** DiscoverDeferredAction's case 3: unlike the other kinds, this delete runs on the IO dispatcher. */
    fun deleteCache(position: Int) {
        val adapter = adapter ?: return
        launch(Dispatchers.IO) { readCacheItemJob(adapter, position) }
    }
}
