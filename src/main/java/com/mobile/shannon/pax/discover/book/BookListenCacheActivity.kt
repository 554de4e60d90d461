package com.mobile.shannon.pax.discover.book

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AudioCacheManager
import com.mobile.shannon.pax.databinding.ActivityBookCacheListBinding
import com.mobile.shannon.pax.util.dialog.DialogHelper
import java.io.File

/**
 * The audio kept on the device (the advanced settings' cache list, item 2): the files of the audio
 * cache, newest first; a tapped one is deleted once confirmed, the delete-all button drops them all.
 */
class BookListenCacheActivity : PaxBaseActivity() {

    override val pageTitle = "听书缓存页"

    private val cacheBinding by lazy { ActivityBookCacheListBinding.inflate(layoutInflater) }

    fun getBinding() = cacheBinding

    val cacheAdapter = BookListenCacheListAdapter(ArrayList())

    override fun getViewBinding(): ViewBinding = cacheBinding

    override fun initView() {
        cacheBinding.mBackBtn.setOnClickListener(BookListenCacheClickListener(this, BookListenCacheClickListener.MODE_BACK))
        cacheBinding.mEditBtn.setOnClickListener(BookListenCacheClickListener(this, 1))
        cacheBinding.mSwitchModeBtn.visibility = android.view.View.GONE
        cacheBinding.mContentList.layoutManager = LinearLayoutManager(this)
        cacheBinding.mContentList.adapter = cacheAdapter
        cacheAdapter.setOnItemClickListener { _, _, position -> onCacheClick(position) }
    }

    override fun loadData() {
        refreshCacheList()
    }

    fun refreshCacheList() {
        val files = File(AudioCacheManager.cacheDir()).listFiles().orEmpty().sortedByDescending { it.lastModified() }
        cacheBinding.mEditBtn.visibility = if (files.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        cacheAdapter.setNewData(files)
    }

    /** A cached file tapped (camera2/interop/e's case 15, moved here). */
    fun onCacheClick(position: Int) {
                val context: Context = this
                val title = context.getString(R.string.delete)
                val hintPrefix = context.getString(R.string.delete_one_cache_hint_prefix)
                // Deletion runs only after confirmation, for the position captured at click time.
                DialogHelper.showConfirmDialog(
                    context, title,
                    hintPrefix + cacheAdapter.data[position].name,
                    context.getString(R.string.confirm)
                ) { deleteCache(position) }
    }

    /** DiscoverDeferredAction's case 1: the file is deleted, then the list refreshed. */
    fun deleteCache(position: Int) {
        cacheAdapter.data[position].delete()
        refreshCacheList()
    }

    fun deleteAllCache() {
        File(AudioCacheManager.cacheDir()).deleteRecursively()
        refreshCacheList()
    }
}
