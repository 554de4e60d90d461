/*
 * Activity for the writer search page. It builds a history list, a document-result list and a grid
 * of function entries, and keeps their adapters in public fields so SearchCallback and
 * SearchClickListener can update them. The binding and the function entries are built lazily by
 * WriterHomeSearchFactory in modes 0 and 2. Each edit flows from SearchCallback mode 0 to
 * WorkDocManager, then to onDocsFound and SearchCallback mode 1, and ends in the result adapter.
 * searchKeyword is shared so result rows can highlight the current input.
 */
package com.mobile.shannon.pax.home.writer.search

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.chat.deepseek.SearchEditorActionListener
import com.mobile.shannon.pax.databinding.ActivityWriterHomeSearchBinding
import com.mobile.shannon.pax.entity.event.OnFolderClickEvent
import com.mobile.shannon.pax.entity.file.PaxFileType
import com.mobile.shannon.pax.entity.file.common.PaxDoc
import com.mobile.shannon.pax.aigc.LambdaFunctionDispatcher
import com.mobile.shannon.pax.read.readmark.ReadMarkNavigator
import com.mobile.shannon.pax.util.DateTimeUtils
import com.mobile.shannon.pax.util.LanguageUtils

import ui.extensions.bindTextWatcher
import ui.extensions.loadImage
import ui.extensions.setGoneIf as setGone
import ui.extensions.setVisibleIf as setVisible

import org.greenrobot.eventbus.EventBus

import java.util.ArrayList

import kotlin.Triple as i_2

/**
 * 写作 - 搜索页
 */
class WriterHomeSearchActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    override val pageTitle = "WriterHomeSearchActivity"

    /**
     * Built on first access by the factory; every binding read casts the value, so the factory
     * must return an ActivityWriterHomeSearchBinding.
     */
    val bindingLazy = lazy(WriterHomeSearchFactory(this, 0))
    val binding: ActivityWriterHomeSearchBinding
        get() = bindingLazy.value as ActivityWriterHomeSearchBinding

    // 功能入口
    val functionItemsLazy = lazy(WriterHomeSearchFactory(this, 2))

    // 搜索历史记录
    @JvmField var searchHistoryAdapter: WriterHomeSearchHistoryAdapter? = null

    // 文档搜索结果
    var docSearchResultAdapter: WriterDocSearchResultAdapter? = null
    // 功能入口
    var functionAdapter: WriterHomeFunctionAdapter? = null

    // 搜索关键字
    var searchKeyword = ""

    // 锁
    val lockChecker = LambdaFunctionDispatcher(18)

    override fun getViewBinding() = binding

    /**
     * The adapters are assigned here; callers use ?. on them, so updates arriving before this runs
     * are skipped rather than failing.
     */
    override fun initView() {
        initTopBar(this)
        initTopSearchBar()
        initHistory()
        initResult()
        initFunctionEntrance()
    }

    override fun initData() {

    }

    private fun initTopBar(activity: WriterHomeSearchActivity) {
        // 点击返回
        binding.mBackBtn.setOnClickListener(SearchClickListener(activity, 0))
        // 点击清空
        binding.mClearBtn.setOnClickListener(SearchClickListener(activity, 1))
        // 点击删除历史记录
        binding.mDeleteHistoryBtn.setOnClickListener(SearchClickListener(activity, 2))
    }

    private fun initTopSearchBar() {
        val searchInput = binding.mSearchEt
        // 自动获得焦点
        searchInput.requestFocus()
        // Keyboard actions go to SearchEditorActionListener, created with code 6 and this
        // activity.
        searchInput.setOnEditorActionListener(SearchEditorActionListener(6, this))
        // Every text change passes the Editable to a mode-0 SearchCallback.
        searchInput.bindTextWatcher {
            afterTextChanged = SearchCallback(this@WriterHomeSearchActivity, 0) }
    }

    private fun initFunctionEntrance() {
        // 功能入口
        binding.mFunctionList.apply {
            setHasFixedSize(true)
            layoutManager = GridLayoutManager(this@WriterHomeSearchActivity, 4)
            // Starts empty; SearchCallback mode 0 fills it with the matching entries, four per
            // row.
            adapter = WriterHomeFunctionAdapter(R.layout.item_simple_round_img_with_text, emptyList()).apply {
                functionAdapter = this
                val activity = this@WriterHomeSearchActivity
                setOnItemClickListener(MultiTypeClickListener(6, activity, this))
            }
        }
    }

    private fun initResult() {
        // 搜索结果
        binding.mDocResultList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WriterHomeSearchActivity)
            adapter = WriterDocSearchResultAdapter().apply {
                docSearchResultAdapter = this
                // The footer's click runs SearchClickListener's default branch; if inflating or
                // adding it throws, the error is ignored and the list has no footer.
                try {
                    val footer = View.inflate(this@WriterHomeSearchActivity, R.layout.item_writer_search_doc_footer, null)
                    footer.setOnClickListener(SearchClickListener(this@WriterHomeSearchActivity, 3))
                    this.addFooterView(footer)
                } catch (_: Throwable) {
                }
                val activity = this@WriterHomeSearchActivity
                setOnItemClickListener(MultiTypeClickListener(8, activity, this))
            }
        }
    }

    private fun initHistory() {
        // 搜索历史
        binding.mHistoryList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WriterHomeSearchActivity)
            // Seeded from historyCache at start and refreshed after accepted searches and footer
            // clicks.
            adapter = WriterHomeSearchHistoryAdapter(R.layout.item_simple_text_list, TemplateItem.historyCache.getAll().toMutableList()).apply {
                searchHistoryAdapter = this
                setOnItemClickListener(MultiTypeClickListener(7, this@WriterHomeSearchActivity, this))
            }
        }
    }

    // 打开文章或文件夹
    /** A document found opened (PaxActionLambda's case 12). */
    fun openSearchedDoc(doc: PaxDoc, isWorkSpace: Boolean) = openDoc(doc, isWorkSpace)

    /**
     * A folder is passed on as an OnFolderClickEvent with isWorkSpace; any other type opens
     * through ReadMarkNavigator.
     */
    fun openDoc(doc: PaxDoc, isWorkSpace: Boolean) {
        // 文件夹
        if (doc.type == PaxFileType.FOLDER.requestType) {
            EventBus.getDefault().post(OnFolderClickEvent(doc, isWorkSpace))
        } else {
            // 其他
            ReadMarkNavigator.open(this, doc)
        }
        // The page closes in both cases.
        finish()
    }

    /** Whether a document asks for its password: it is locked, or a folder above it is. */
    fun needPassword(v: PaxDoc?) = lockChecker.invoke(v) as Boolean

    /**
     * The documents found for keyword: shown (at most 3) only while it is still the text searched
     * for; a response for older input is dropped.
     */
    fun onDocsFound(keyword: String?, markList: List<Any?>, callback: (Any?) -> Unit) {
                // Compares with the field's exact current text, so a late answer for "ab" is
                // dropped once the user has typed "abc".
                if (keyword == binding.mSearchEt.text.toString()) {
                    callback.invoke(
                        if (markList.size > 3) {
                            // For example, 7 results show only the first 3; subList gives a view
                            // of markList, not a copy.
                            markList.subList(0, 3)
                        } else {
                            markList
                        },
                    )
                    // The history list is refreshed only when a response is accepted.
                    searchHistoryAdapter?.setNewData(
                        TemplateItem.historyCache.getAll().toMutableList(),
                    )
                }
    }

    // 搜索结果适配器
    inner class WriterDocSearchResultAdapter : BaseQuickAdapter<PaxDoc, BaseViewHolder>(R.layout.item_writer_doc_home_search, emptyList()) {

        /**
         * A null item leaves the row unbound.
         */
        override fun convert(holder: BaseViewHolder, item: PaxDoc?) {
            item ?: return

            // 封面
            holder.getView<ImageView>(R.id.mCoverIv).setImageResource(
                if (item.type == PaxFileType.FOLDER.requestType) {
                    // Folders get the collection cover and other types a generic file icon.
                    R.mipmap.ic_collection_cover_26
                } else {
                    R.drawable.ic_file_other
                })

            // 展示文件夹的封面图片
            if (item.type == PaxFileType.FOLDER.requestType && !item.metadata?.image().isNullOrBlank()) {
                // A folder with a non-blank metadata image replaces the default cover with that
                // image.
                holder.getView<ImageView>(R.id.mCoverIv).loadImage(null, item.metadata?.image())
            }

            // 标题
            holder.getView<TextView>(R.id.mTitleTv).text = item.metadata?.title()
            DateTimeUtils.highlightKeywords(holder.getView<TextView>(R.id.mTitleTv), arrayOf(searchKeyword), true)
            // 锁
            holder.getView<View>(R.id.mLockIv).setVisible(this@WriterHomeSearchActivity.lockChecker.invoke(item) as Boolean)
            // 描述、路径和时间
            item.metadata?.let { metadata ->
                holder.getView<TextView>(R.id.mDescTv).let { descTv ->
                    // 摘要和关键字
                    val desc = metadata.desc()
                    val keyword = searchKeyword
                    var descStr = ""
                    if (!desc.isNullOrBlank() && !keyword.isNullOrBlank()) {
                        // Finds the first case-insensitive match from index 0; with no match
                        // descStr stays empty and the description is hidden.
                        desc.findAnyOf(listOf(keyword), 0, true)?.first?.let { index ->
                            var start = index - 10
                            if (start < 0) {
                                start = 0
                            }
                            // With the match at index 45 the end would be 59, so it is clamped to
                            // 50.
                            var end = index + keyword.length + 10
                            if (end > desc.length) {
                                end = desc.length
                            }
                            // Newlines become spaces so the snippet reads as one line, and it
                            // always gets "..." on both ends, even when the window reaches the
                            // text's edge.
                            descStr = desc.substring(start, end).replace("\n", " ")
                            descStr = "...$descStr..."
                        }
                    }
                    // Hidden when the description or keyword is blank or the keyword isn't found.
                    descTv.setGone(descStr.isBlank())
                    descTv.text = descStr
                    DateTimeUtils.highlightKeywords(descTv, arrayOf(searchKeyword), true)
                }
                holder.getView<TextView>(R.id.mTimeTv).let { timeTv ->
                    // 路径和时间
                    var path = ""
                    // Only the first path entry is used; the name "root" becomes a localized
                    // label, and the trailing space separates it from the time text.
                    if (!item.path.isNullOrEmpty() && !item.path.first().name.isNullOrBlank()) {
                        if (item.path.first().name == "root") {
                            path = if (LanguageUtils.isChinese()) "根目录 " else "Root "
                        } else {
                            path = "${item.path.first().name} "
                        }
                    }
                    // Gives, for example, "Root Update at " followed by DateTimeUtils' short
                    // relative time.
                    timeTv.text = path + (if (LanguageUtils.isChinese()) "更新于" else "Update at ") +
                            DateTimeUtils.getRelativeTimeShort(metadata.updateTime())
                }
            }
        }
    }

    // 功能入口适配器
    inner class WriterHomeFunctionAdapter(@LayoutRes layoutResId: Int, data: List<i_2<*, *, *>>?) :
        BaseQuickAdapter<i_2<*, *, *>, BaseViewHolder>(layoutResId, data) {

        @Suppress("UNCHECKED_CAST")
        override fun convert(holder: BaseViewHolder, item: i_2<*, *, *>) {
            // The third element is the same keyword list that SearchCallback matches against, and
            // its first entry serves as the label.
            val mTitles = item.third as? ArrayList<String>
            holder.setText(R.id.mTv, mTitles?.get(0))

            holder.getView<CardView>(R.id.mCardBg).apply {
                radius = SizeUtils.dp2px(12f).toFloat()
                // A 12dp corner radius and a semi-transparent grey background, set on every bind.
                setCardBackgroundColor(Color.parseColor("#33bfbfbf"))
            }

            // 设置图标
            holder.getView<ImageView>(R.id.mIv).apply {
                // The second element holds the icon's drawable resource id as a Number.
                setImageResource((item.second as Number).toInt())
                // The background is removed and 8dp padding is added on each side of the icon.
                setBackgroundResource(0)
                setPadding(SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), SizeUtils.dp2px(8f), SizeUtils.dp2px(8f))
            }
        }
    }

    // 搜索历史适配器
    inner class WriterHomeSearchHistoryAdapter(@LayoutRes layoutResId: Int, data: MutableList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
        override fun convert(holder: BaseViewHolder, item: String?) {
            // Null or blank entries leave the row's text as it was.
            if (!item.isNullOrBlank()) {
                holder.setText(R.id.mTv, item)
            }
        }
    }

}
