package com.mobile.shannon.pax.discover

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.databinding.ActivityDiscoverCustomContentBinding
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import kotlinx.coroutines.launch

/**
 * A list of discover content picked by extra type: "browse_history" (what the user read),
 * "like_history" (what the user liked), "by_tag" (extra tag), "by_set_id" (extra set_id), else
 * the feed itself; extra title heads it. The first page is loaded by [DiscoverLoadCoroutine] (20
 * items; a set whole); [DiscoverItemListener] opens a tapped item and deletes a read one on a long press.
 */
class DiscoverCustomContentActivity : PaxBaseActivity() {

    override val pageTitle = "发现自定义内容页"

    private val binding by lazy { ActivityDiscoverCustomContentBinding.inflate(layoutInflater) }

    val tagLazy = lazy { intent.getStringExtra("tag") ?: "" }
    val setIdLazy = lazy { intent.getIntExtra("set_id", -1) }
    var page = 0
    private val items = ArrayList<DiscoverItem>()

    private val adapter = object : BaseQuickAdapter<DiscoverItem, BaseViewHolder>(R.layout.item_discover_custom_content, items) {
        override fun convert(helper: BaseViewHolder, item: DiscoverItem) {
            helper.getView<TextView>(R.id.mTitleTv).text = item.metadata?.title()
        }
    }

    fun getContentType(): String? = intent.getStringExtra("type")

    override fun getViewBinding() = binding

    override fun initView() {
        binding.backView.setOnClickListener { finish() }
        binding.titleView.text = intent.getStringExtra("title")
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = adapter
        val listener = DiscoverItemListener(items, this)
        adapter.setOnItemClickListener(listener)
        adapter.setOnItemLongClickListener(listener)
        launch { DiscoverLoadCoroutine(this@DiscoverCustomContentActivity) }
    }

    /** A page of [DiscoverLoadCoroutine]'s answer is added to the list. */
    fun showPage(nodes: List<DiscoverItem>) {
        items.addAll(nodes)
        adapter.notifyDataSetChanged()
        page++
    }

    /** The item at [position] was deleted on the server. */
    fun onDeleted(position: Int) {
        items.removeAt(position)
        adapter.notifyDataSetChanged()
    }
}
