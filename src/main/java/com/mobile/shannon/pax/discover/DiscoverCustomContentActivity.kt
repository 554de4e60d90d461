package com.mobile.shannon.pax.discover

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiConfig
import api.DiscoverApi
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivityDiscoverCustomContentBinding
import com.mobile.shannon.pax.entity.discover.infoflow.DiscoverItem
import kotlinx.coroutines.launch

/**
 * A list of discover content picked by extra type: "browse_history" (what the user read),
 * "like_history" (what the user liked), "by_tag" (extra tag), "by_set_id" (extra set_id), else
 * the feed itself; extra title heads it. The first page is loaded (20 items; a set whole).
 */
class DiscoverCustomContentActivity : PaxBaseActivity() {

    override val pageTitle = "发现自定义内容页"

    private val binding by lazy { ActivityDiscoverCustomContentBinding.inflate(layoutInflater) }

    val tagLazy = lazy { intent.getStringExtra("tag") ?: "" }
    val setIdLazy = lazy { intent.getIntExtra("set_id", -1) }
    var page = 0

    private val adapter = object : BaseQuickAdapter<DiscoverItem, BaseViewHolder>(R.layout.item_discover_custom_content, null) {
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
        launch {
            val api = ApiConfig.container.create(DiscoverApi::class.java)
            val result = UserSession.handleApiCall(true) {
                when (getContentType()) {
                    "browse_history" -> api.getReadRecords(page, 20, null)
                    "like_history" -> api.getLikeRecords(page, 20)
                    "by_set_id" -> api.getMobileIndexByTag(null, null, null, setIdLazy.value, null)
                    "by_tag" -> api.getMobileIndexByTag(tagLazy.value, page, 20, null, null)
                    else -> api.getInformationFlow(page, 20)
                }
            }
            if (result is SuccessResult) {
                adapter.data.addAll(result.data.nodes)
                adapter.notifyDataSetChanged()
                page += result.data.nodes.size
            }
        }
    }
}
