package com.mobile.shannon.pax.discover.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.databinding.ActivityDiscoverSearchBinding
import com.mobile.shannon.pax.discover.DiscoverTabAdapter
import com.mobile.shannon.pax.user.userpage.bindPageTabs

/**
 * Search of the discover content, opened from the Discover tab's search entry (extra
 * "recommend_list": the server's recommended searches, shown until a search is made). A search of
 * the typed text or of a tapped recommendation shows its results in DiscoverSearchFragment, the
 * page of the tab row's one title (DiscoverTabAdapter's type 2); an empty text is refused with a
 * hint.
 */
class DiscoverSearchActivity : PaxBaseActivity() {

    override val pageTitle = "发现搜索页"

    @get:JvmName("bindingOf")
    val binding by lazy { ActivityDiscoverSearchBinding.inflate(layoutInflater) }

    fun getBinding() = binding
    private val root get() = binding.root
    val searchEdit: EditText get() = binding.searchEdit

    /** The titles of the result pages. */
    val searchResults by lazy { listOf(getString(R.string.discover_search_content)) }

    var searchText = ""
    val searchFragment: DiscoverSearchFragment?
        get() = supportFragmentManager.fragments.firstOrNull { it is DiscoverSearchFragment } as DiscoverSearchFragment?

    /** The translation result page: the search shows the content page alone, so none. */
    val translationFragment: DiscoverSearchFragment? get() = null

    /** The kind searched last: "content" or "translation". */
    var searchType = "content"

    fun switchSearchType(type: String) {
        searchType = type
    }

    /** The result pages shown (true) in place of the recommendations, or hidden. */
    fun showSearchResult(show: Boolean) {
        binding.viewPager.visibility = if (show) View.VISIBLE else View.GONE
        binding.magicIndicator.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getViewBinding() = binding

    override fun initView() {
        root.findViewById<View>(R.id.mBackIv).setOnClickListener { finish() }
        root.findViewById<View>(R.id.mSearchBtn).setOnClickListener { search(searchEdit.text.toString()) }
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(searchEdit.text.toString())
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        val recommends = intent.getStringArrayListExtra("recommend_list").orEmpty()
        root.findViewById<RecyclerView>(R.id.mRecommendList).apply {
            layoutManager = LinearLayoutManager(this@DiscoverSearchActivity)
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_discover_custom_content, recommends) {
                override fun convert(helper: BaseViewHolder, item: String) {
                    helper.getView<TextView>(R.id.mTitleTv).text = item
                }
            }.apply { setOnItemClickListener { _, _, position -> search(recommends[position]) } }
        }
        binding.viewPager.bindPageTabs(supportFragmentManager, binding.magicIndicator, DiscoverTabAdapter(2, this), listOf(DiscoverSearchFragment()))
    }

    /** Searches text (trimmed): the recommendations give way to its results. */
    fun search(text: String) {
        if (text.isBlank()) {
            SharedPrefsUtils.showToast(getString(R.string.search_keyword_empty))
            return
        }
        searchText = text.trim()
        searchEdit.setText(searchText)
        searchEdit.setSelection(searchText.length)
        binding.suggestionLayout.visibility = View.GONE
        searchFragment?.search(searchText, true)
    }

    companion object {
        /** A search reported with its text: as a content search or a translation. */
        @JvmStatic
        fun recordSearch(text: String, type: String) = AnalyticsReporter.report(
            AnalysisCategory.DISCOVER,
            if (type == "translation") AnalysisEvent.MAIN_ACTIVITY_SEARCH_TRANSLATE else AnalysisEvent.MAIN_ACTIVITY_SEARCH_CONTENT,
            listOf(text)
        )
    }
}
