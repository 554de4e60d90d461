/*
 * Shows the current book's catalogue and a full-text search over it. inflateBinding creates the
 * view binding, initView starts loading the directory asynchronously, and initData wires the
 * search field, the error-report button and the search result list. Searching swaps the directory
 * container for the result container and runs the search on a background dispatcher, and the
 * load-more listener repeats it. Chapter titles are handed to other views through
 * GetChapterTextEvent, and the highlight methods move the selection in whichever catalogue adapter
 * is set. binding is null before inflation and after onDestroyView, so every binding!! use assumes
 * the view exists.
 */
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
    /**
     * A second name for catalogueList: reading or writing either property touches the same backing
     * field.
     */
    var categoryList: List<BookCatalogue>?
        get() = catalogueList
        set(value) { catalogueList = value }

    /** simple list of catalogue */
    var flatCatalogueList: ArrayList<BookCatalogue>? = null

    override fun inflateBinding(layoutInflater: LayoutInflater, container: ViewGroup?) =
        FragmentDocCategoryBinding.inflate(layoutInflater, container, false).also { binding = it }

    override fun initView() {
        // launch returns at once, so initView finishes without waiting for loadDirectory.
        launch { loadDirectory() }
    }

    override fun initData() {
        binding!!.mSearchFullTextEt.run {
            addTextChangedListener(DirectoryTextWatcher(0, this@DirectoryFragment))
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action returns true whether or not a search starts, so an empty
                    // keyword consumes the key silently; other actions return false.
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
                setLoadMoreView(CustomLoadMoreView(1))
                // Jumps to the clicked result's start offset, or to 0 when the item is null.
                setOnItemClickListener { _, _, position ->
                    EventBus.getDefault().post(JumpBookPositionEvent(this.getItem(position)?.start ?: 0))
                }
                // Reaching the end of the list calls performFullTextSearch again, the same entry
                // point the search key uses.
                setOnLoadMoreListener({ performFullTextSearch() }, binding!!.mSearchResultList)
                adapter = this
            }
        }
    }

    fun getChapterTitle(position: Int): String {
        // A negative position, an empty catalogue, or a position no entry contains all fall back
        // to the current book's title.
        if (position < 0) return BookReadUserInfoListener.currentBook.title()
        return if (catalogueList.isNullOrEmpty())
            BookReadUserInfoListener.currentBook.title()
        else {
            // Flattens at most three levels depth-first, each parent before its children; deeper
            // entries are never checked.
            val objects = ArrayList<BookCatalogue>()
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

            // Replaced on each call that reaches this branch, so it mirrors the catalogue as of
            // the latest title lookup.
            flatCatalogueList = objects
            val titles = StringBuffer("")
            flatCatalogueList?.forEach {
                // Every entry that contains the position adds its title, parent first: a position
                // inside both Part 1 and its child Chapter 2 gives "Part 1 Chapter 2 " with a
                // trailing space.
                if (it.contains(position))
                    titles.append("${it.title} ")
            }
            return if (titles.toString().isBlank())
                BookReadUserInfoListener.currentBook.title() else titles.toString()
        }
    }

    fun highlightChapter(chapterIndex: Int?) {
        chapterIndex ?: return
        // Skips all work while the fragment is not added to an activity.
        if (!isAdded) return
        expandableAdapter?.run {
            // The tree is highlighted by the second value of the chapter's part range, and only
            // when that value is not negative; the flat list uses the chapter index itself.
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
            // Scrolls to the row whose index equals chapterIndex.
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
            // Looks up the part that holds this position; a null part clears the flat highlight
            // and skips the scroll, while the tree above takes the raw position.
            selectedPosition = BookReadUserInfoListener.currentBook.getPartByPosition(page)?.pageNo
            notifyDataSetChanged()
            BookReadUserInfoListener.currentBook.getPartByPosition(page)?.let { binding!!.mCategoryList.smoothScrollToPosition(it.pageNo) }
        }
    }

    fun performFullTextSearch() {
        binding!!.mSearchResultContainer.visibility = View.VISIBLE
        binding!!.mDirectoryContainer.visibility = View.GONE
        // The loading dialog is not dismissed in this method.
        DialogHelper.showLoading(activity)
        // The search runs on Dispatchers.Default, so this method returns and logs the event below
        // before the search finishes.
        launch(Dispatchers.Default) { searchBookRegex(this) }
        AnalyticsReporter.logEvent(
            AnalysisCategory.READ,
            AnalysisEvent.BOOK_READ_SEARCH_FULL_TEXT,
            listOf(BookReadUserInfoListener.currentBook.id(), searchKeyword)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view; any binding!! use from here on throws until
        // inflateBinding runs again.
        binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveGetChapterTextEvent(event: GetChapterTextEvent) {
        // Runs on the main thread and calls the event's callback with the title for its position;
        // DocSearchFullTextResultListAdapter posts these events to label each result.
        event.callback(getChapterTitle(event.position))
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.logEvent(AnalysisCategory.READ, AnalysisEvent.BOOK_READ_DOC_CATEGORY_EXPOSE)
    }
}
