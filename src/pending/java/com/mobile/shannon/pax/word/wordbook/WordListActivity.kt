/*
 * Shows the user's saved words as a paged, swipe-to-delete list. queryContent fetches 20 words per
 * page from WordRepository, drops entries whose errorCode is "-1", builds the adapter on the first
 * success and appends on later ones, and advances pageIndex only when a fetch succeeds.
 * reloadWords resets paging and clears the adapter before querying again; it runs from onReload,
 * from onResume when no refresh is showing, and on WordListUpdatedEvent. The translation toggle
 * lives in showTranslation, is copied into the adapter and is saved under
 * "WORD_LIST_SHOW_TRANSLATION" in the "pax_biz" preferences.
 */
package com.mobile.shannon.pax.word.wordbook

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.app.manager.AnalysisReporter
import com.mobile.shannon.app.manager.WordRepository
import com.mobile.shannon.app.word.book.WordDeleteListener
import com.mobile.shannon.app.word.book.WordItemClickListener
import com.mobile.shannon.app.word.book.WordLoadMoreListener
import com.mobile.shannon.app.word.book.WordRefreshListener
import com.mobile.shannon.base.BaseLayerDelegate
import com.mobile.shannon.base.result.ResultWrapper
import com.mobile.shannon.base.storage.SharedPreferencesHelper
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.dictionary.WordQueryActivity
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.dictionary.GetDictionaryListResponse
import com.mobile.shannon.pax.entity.dictionary.WordEntity
import com.mobile.shannon.pax.entity.event.WordListUpdatedEvent
import com.mobile.shannon.pax.word.wordrecite.WordTablesActivity
import kotlinx.android.synthetic.main.activity_word_list.*
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordListActivity : PaxBaseActivity() {

    /**
     * Null until the first successful queryContent creates it, so calls that touch it before then
     * do nothing.
     */
    var adapter: WordListAdapter? = null

    /**
     * Page to request next: 0 at start and after reloadWords, plus one per successful fetch; after
     * two loaded pages it is 2, so the next request asks for page 2 with size 20.
     */
    var pageIndex = 0

    /**
     * Read once when the activity is constructed, defaulting to shown when the key is missing;
     * reading it also points the shared helper at "pax_biz".
     */
    var showTranslation: Boolean = run {
        if (SharedPreferencesHelper.spName != "pax_biz") {
            val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
            SharedPreferencesHelper.sharedPreferences = sharedPreferences
            SharedPreferencesHelper.editor = sharedPreferences.edit()
            SharedPreferencesHelper.spName = "pax_biz"
        }
        SharedPreferencesHelper.sharedPreferences.getBoolean("WORD_LIST_SHOW_TRANSLATION", true)
    }

    private val emptyView: View by lazy {
        View.inflate(this, R.layout.layout_empty_view, null).apply {
            findViewById<TextView>(R.id.mTitleTv).text = getString(R.string.empty_title_my_word_list)
            findViewById<TextView>(R.id.mDescriptionTv).text = getString(R.string.empty_des_my_word_list)
        }
    }

    /**
     * Inflated once, so the same instance can be detached and re-added whenever a later page comes
     * back empty.
     */
    private val footerView: View by lazy {
        View.inflate(this, R.layout.bmob_load_more_footer_view, null)
    }

    /**
     * Each assignment rewrites the header, so a server count of 37 shows "37 words"; the initial 0
     * does not trigger the observer.
     */
    private var mWordCount: Int by Delegates.observable(0) { _, _, newValue ->
        mWordCountTV.text = "$newValue words"
    }

    /**
     * When adapter is null nothing happens, the preference write included, although the caller has
     * already changed showTranslation.
     */
    private fun updateTranslationVisibility(show: Boolean) {
        adapter?.let {
            it.showTranslation = show
            it.notifyDataSetChanged()
            // Repoints the shared helper to "pax_biz" so Writer.put stores the flag in the same
            // file the flag is read from.
            if (SharedPreferencesHelper.spName != "pax_biz") {
                val sharedPreferences = BaseLayerDelegate.sApplication.getSharedPreferences("pax_biz", Context.MODE_PRIVATE)
                SharedPreferencesHelper.sharedPreferences = sharedPreferences
                SharedPreferencesHelper.editor = sharedPreferences.edit()
                SharedPreferencesHelper.spName = "pax_biz"
            }
            SharedPreferencesHelper.Writer.put("WORD_LIST_SHOW_TRANSLATION", show)
        }
    }

    private fun queryContent() {
        launch {
            val wordResult = WordRepository.getWords(pageIndex, 20)
            // Only a Success result changes anything, so after a failed fetch pageIndex stays the
            // same and the same page is requested again.
            if (wordResult is ResultWrapper.Success) {
                pageIndex++
                val response = (wordResult.data as GetDictionaryListResponse)
                val tempWords = response.words
                val words = mutableListOf<WordEntity>()
                for (tempWord in tempWords) {
                    // Rows with errorCode "-1" are left out, but tempWords keeps the whole page
                    // for the end check below: a page of 20 with 3 such rows adds 17 rows and
                    // still counts as non-empty.
                    if (tempWord.errorCode != "-1") {
                        words.add(tempWord)
                    }
                }
                mSwipeRefreshLayout.isRefreshing = false
                // The first successful page builds the adapter and wires its load-more, click and
                // delete listeners to this activity; every later page is appended to the existing
                // data.
                if (adapter == null) {
                    adapter = WordListAdapter(words).apply {
                        setEmptyView(emptyView)
                        setOnLoadMoreListener(WordLoadMoreListener(this@WordListActivity), mContentList)
                        onItemClickListener = WordItemClickListener(this, this@WordListActivity)
                        onDeleteListener = WordDeleteListener(this, this@WordListActivity)
                    }
                    mContentList.adapter = adapter
                } else {
                    adapter?.run {
                        data.addAll(words)
                        notifyDataSetChanged()
                    }
                }
                adapter!!.let {
                    it.loadMoreComplete()
                    // Paging ends only when the server returns an empty page; the footer is taken
                    // out of any old parent first because Android refuses to add a view that
                    // already has a parent.
                    if (tempWords.isEmpty()) {
                        it.loadMoreEnd(true)
                        //添加footer
                        footerView.run {
                            (parent as ViewGroup?)?.removeView(footerView)
                        }//end of run
                        it.addFooterView(footerView)
                    }//end of if
                    // Visibility follows the total rows held, not the size of this page.
                    if (it.data.size == 0) {
                        emptyView.visibility = View.VISIBLE
                    } else {
                        emptyView.visibility = View.GONE
                    }//end of if
                }//end of let
                // The header shows the server's total, which can differ from the rows loaded so
                // far.
                mWordCount = response.count
            }//end of if
        }
    }//end of queryContent

    /**
     * Restarts paging from page 0, empties the adapter and drops the end footer, so the next
     * queryContent can rebuild the list and add the footer again.
     */
    private fun reloadWords() {
        pageIndex = 0
        adapter?.run {
            data.clear()
            setNewData(data)
            removeFooterView(footerView)
            notifyDataSetChanged()
            closeAllSwipeItems()
        }
        queryContent()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_word_list
    }

    override fun initView() {
        // 开始复习按钮响应
        mStartBtn.setOnClickListener {
            val intent = Intent(this, WordTablesActivity::class.java)
            // The review screen receives the server word count under "my_word_count".
            intent.putExtra("my_word_count", mWordCount)
            startActivity(intent)
            AnalysisReporter.reportEvent(AnalysisCategory.WORD, AnalysisEvent.MY_WORD_BOOK_RECITE_BUTTON_CLICK)
        }
        // 返回按钮单击监听
        mBackBtn.setOnClickListener {
            finish()
        }
        // 打开查词页面
        mSearchBtn.setOnClickListener {
            startActivity(Intent(this, WordQueryActivity::class.java))
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            AnalysisReporter.reportEvent(AnalysisCategory.WORD, AnalysisEvent.MY_WORD_BOOK_DICTIONARY_BUTTON_CLICK)
        }
        // 切换翻译显示按钮
        mTranslateSwitchIv.run {
            setImageResource(if (showTranslation) R.drawable.ic_visible else R.drawable.ic_invisible)
            setOnClickListener {
                // Flips the field first, then updates the adapter and preference, then the icon,
                // so the reported event carries the new state.
                if (showTranslation) {
                    showTranslation = false
                    updateTranslationVisibility(false)
                    mTranslateSwitchIv.setImageResource(R.drawable.ic_invisible)
                } else {
                    showTranslation = true
                    updateTranslationVisibility(true)
                    mTranslateSwitchIv.setImageResource(R.drawable.ic_visible)
                }
                AnalysisReporter.reportEvent(
                    AnalysisCategory.WORD,
                    AnalysisEvent.MY_WORD_BOOK_EYE_BUTTON_CLICK,
                    arrayListOf(if (showTranslation) "translation_shown" else "translation_hidden")
                )
            }
        }
        // 设置 RecyclerView
        mContentList.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WordListActivity)
            val divider = DividerItemDecoration(this@WordListActivity, DividerItemDecoration.VERTICAL)
            this@WordListActivity.getDrawable(R.drawable.divider)?.let {
                divider.setDrawable(it)
            }//end of let
            addItemDecoration(divider)
        }//end of mContentList.run

        mSwipeRefreshLayout.setOnRefreshListener(WordRefreshListener(this))
    }

    override fun initData() {
        // While this first load is still marked as refreshing, onResume skips reloadWords, so the
        // first page is not requested twice.
        mSwipeRefreshLayout.isRefreshing = true
        queryContent()
    }

    override fun onReload() {
        reloadWords()
    }

    override fun onResume() {
        super.onResume()
        // A reload is skipped while a refresh is showing; otherwise each resume clears the list
        // and fetches from page 0 again.
        if (!mSwipeRefreshLayout.isRefreshing) {
            reloadWords()
        }
        AnalysisReporter.reportEvent(AnalysisCategory.WORD, AnalysisEvent.MY_WORD_BOOK_ACTIVITY_EXPOSE, isExpose = true)
    }

    /**
     * Delivered on the main thread, so reloadWords can touch the views and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveWordListUpdatedEvent(event: WordListUpdatedEvent) {
        reloadWords()
    }//end of receiveWordListUpdatedEvent

}
