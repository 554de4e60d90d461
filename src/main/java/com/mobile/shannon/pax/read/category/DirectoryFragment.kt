package com.mobile.shannon.pax.read.category

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.activity.BaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.databinding.FragmentDocCategoryBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.GetChapterTextEvent
import com.mobile.shannon.pax.entity.event.JumpBookPositionEvent
import com.mobile.shannon.pax.entity.read.BookCatalogue
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.mobile.shannon.pax.read.bookread.BookReadActivityNew
import com.mobile.shannon.pax.read.bookread.BookReadUserInfoListener
import android.view.View
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.CustomLoadMoreView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DirectoryFragment : BaseFragment() {

    /**
     * Set while the view exists and cleared in onDestroyView. The !! uses below assume a live
     * view.
     */
    var binding: FragmentDocCategoryBinding? = null

    /** adapter for catalogue tree */
    var expandableAdapter: ExpandableCategoryItemAdapter? = null

    /** adapter for simple category list */
    var categoryAdapter: CategoryItemAdapter? = null

    /** adapter for search result */
    var searchResultAdapter: DocSearchFullTextResultListAdapter? = null

    /** store the search keywords */
    var searchKeyword = ""

    /** catalogue of current doc */
    var catalogueList: List<BookCatalogue>? = null

    /** simple list of catalogue */
    var flatCatalogueList: ArrayList<BookCatalogue>? = null

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentDocCategoryBinding.inflate(layoutInflater, container, false).also { binding = it }

    override fun initView() {
        launch { loadDirectory() }
    }

    override fun initData() {
        binding!!.mSearchFullTextEt.run {
            addTextChangedListener(DirectoryTextWatcher(0, this@DirectoryFragment))
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action counts as handled even when the keyword is empty and no
                    // search runs.
                    if (searchKeyword.isNotEmpty())
                        performFullTextSearch()
                    true
                } else
                    false
            }
        }
        binding!!.mReportErrorBtn.setOnClickListener(ReportErrorClickListener(this))

        binding!!.mSearchResultList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL).apply {
                AppCompatResources.getDrawable(context, R.drawable.shape_divider_light_gray)?.let {
                    setDrawable(it)
                }
            })
            searchResultAdapter = DocSearchFullTextResultListAdapter(
                R.layout.item_doc_full_text_search_suggest_list,
                ArrayList()
            ).apply {
                // Scrolling to the end runs performFullTextSearch again to fetch more results.
                setLoadMoreView(CustomLoadMoreView(1))
                setOnItemClickListener { _, _, position ->
                    EventBus.getDefault().post(JumpBookPositionEvent(this.getItem(position)?.start ?: 0))
                }
                setOnLoadMoreListener({ performFullTextSearch() }, binding!!.mSearchResultList)
                adapter = this
            }
        }
    }

    /**
     * The book's catalogue (discover/bookCatalogue) as the panel's list: a tree of the entries, or,
     * for a book without one, one row per part; then the part being read is highlighted
     * (CaseDispatcher's case 27).
     */
    fun showCatalogue(list: List<BookCatalogue>?) {
        val binding = binding ?: return
        catalogueList = list
        if (list.isNullOrEmpty()) {
            binding.mCategoryList.layoutManager = LinearLayoutManager(requireActivity())
            val partIndexes = ArrayList<Int?>()
            // With no category list, one entry per book part is shown as a plain index. For
            // example, partNum 3 gives [0, 1, 2], and partNum 0 gives an empty list.
            for (i in 0 until BookReadUserInfoListener.currentBook.partNum) {
                partIndexes.add(i)
            }
            val categoryItemAdapter = CategoryItemAdapter(R.layout.item_category, partIndexes)
            categoryItemAdapter.selectedPosition = 0
            categoryItemAdapter.setOnItemClickListener { _, _, position ->
                val start = BookReadUserInfoListener.currentBook.getPartStartEnd(position).first
                if (start >= 0) EventBus.getDefault().post(JumpBookPositionEvent(start))
            }
            categoryAdapter = categoryItemAdapter
            binding.mCategoryList.adapter = categoryAdapter
        } else {
            // Each entry's type is its level, so the rows take their level's layout.
            list.forEach { level0 ->
                level0.children?.forEach { level1 ->
                    level1.depth = 1
                    level1.children?.forEach { it.depth = 2 }
                }
            }
            binding.mCategoryList.layoutManager = LinearLayoutManager(requireActivity())
            expandableAdapter = ExpandableCategoryItemAdapter(list.toMutableList<MultiItemEntity>())
            binding.mCategoryList.adapter = expandableAdapter
        }
        val activity = requireActivity()
        if (activity is BookReadActivityNew) {
            highlightPart(activity.readOffset)
        }
    }

    /**
     * Joins, with spaces, the titles of every catalogue entry on any of the three levels that
     * contains position. The string keeps a trailing space. Falls back to the book title for a
     * negative position, an empty catalogue or no match.
     */
    fun getChapterTitle(position: Int): String {
        if (position < 0) return BookReadUserInfoListener.currentBook.title()
        return if (catalogueList.isNullOrEmpty())
            BookReadUserInfoListener.currentBook.title()
        else {
            val objects = ArrayList<BookCatalogue>()
            // Flattened depth-first, parent before children. Only three levels are walked.
            catalogueList?.forEach { level0 ->
                level0.run {
                    objects.add(this)
                    children?.forEach { level1 ->
                        objects.add(level1)
                        level1.children?.forEach { level2 ->
                            objects.add(level2)
                        }
                    }
                }
            }

            // flatCatalogueList is rebuilt on every call as a side effect.
            flatCatalogueList = objects
            val titles = StringBuffer("")
            flatCatalogueList?.forEach {
                if (it.contains(position))
                    titles.append("${it.title} ")
            }
            return if (titles.toString().isBlank())
                BookReadUserInfoListener.currentBook.title() else titles.toString()
        }
    }

    fun highlightChapter(chapterIndex: Int?) {
        chapterIndex ?: return
        // Skipped while the fragment is not added, because binding may be null then.
        if (!isAdded) return
        expandableAdapter?.run {
            // The tree adapter highlights by the second value of the part's pair and ignores
            // negatives. The flat list uses chapterIndex directly.
            BookReadUserInfoListener.currentBook.getPartStartEnd(chapterIndex).second
                .takeIf { it >= 0 }
                ?.let {
                    selectedChapter = it
                    notifyDataSetChanged()
                }
        }
        categoryAdapter?.run {
            selectedPosition = chapterIndex
            notifyDataSetChanged()
            binding!!.mCategoryList.smoothScrollToPosition(chapterIndex)
        }
    }

    fun highlightPart(page: Int?) {
        page ?: return
        if (!isAdded) return
        expandableAdapter?.run {
            selectedChapter = page
            notifyDataSetChanged()
        }
        categoryAdapter?.run {
            // The flat list highlights and scrolls to the pageNo of the part holding page. It is
            // cleared to null when no part matches.
            selectedPosition = BookReadUserInfoListener.currentBook.getPartByPosition(page)?.pageNo
            notifyDataSetChanged()
            BookReadUserInfoListener.currentBook.getPartByPosition(page)?.let { binding!!.mCategoryList.smoothScrollToPosition(it.pageNo) }
        }
    }

    fun performFullTextSearch() {
        binding!!.mSearchResultContainer.visibility = View.VISIBLE
        binding!!.mDirectoryContainer.visibility = View.GONE
        DialogHelper.showLoading(activity)
        // The search runs in a coroutine on f0_2.b while the loading dialog shows. The analytics
        // event is logged at once, before results arrive.
        launch(Dispatchers.Default) { searchBookRegex(this) }
        AnalyticsReporter.logEvent(
            AnalysisCategory.READ,
            AnalysisEvent.BOOK_READ_SEARCH_FULL_TEXT,
            listOf(BookReadUserInfoListener.currentBook.id(), searchKeyword)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Delivered on the main thread so the callback can set view text directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGetChapterTextEvent(event: GetChapterTextEvent) {
        event.callback(getChapterTitle(event.position))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_DOC_CATEGORY_EXPOSE)
    }
}
