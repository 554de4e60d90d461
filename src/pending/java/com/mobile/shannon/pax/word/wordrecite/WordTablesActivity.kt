/*
 * Builds a list of word tables: pinned tables with a corner mark, then a personal word-book row,
 * then the remaining tables with dividers between categories. The list is rebuilt from
 * SetTopManager and WordTableInfoStore when the screen starts and whenever a pin-switch event
 * arrives. A remove event only lowers the word-book count text in place. Tapping a row either
 * loads recite words and opens WordReciteActivity, or opens WordGroupListActivity for that table.
 */
package com.mobile.shannon.pax.word.wordrecite

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.core.common.manager.AnalysisReporter
import app.base.core.common.manager.SetTopManager
import app.base.core.common.manager.WordReciteRepository
import app.base.core.common.manager.WordTableInfoStore
import app.base.core.common.widget.dialog.LoadingDialogHelper
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.OnReciteWordRemoveButtonClickEvent
import com.mobile.shannon.pax.entity.event.WordTableSetTopSwitchClickEvent
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.word.wordrecite.recite.WordReciteActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordTablesActivity : PaxBaseActivity() {

    /**
     * Maps view ids to lookup results; a stored null counts as missing, so that id is looked up
     * again on the next access.
     */
    private val viewCache: HashMap<Int, View?> = hashMapOf()

    /**
     * Keeps the word-book row from a rebuild so the remove event can change its count text without
     * rebuilding; it is assigned only when the count is positive at that rebuild.
     */
    private var myWordBookItemView: View? = null

    private var myWordCount: Int = 0

    override fun getLayoutId() = R.layout.activity_word_tables

    override fun initView() {

        mBackBtn.setOnClickListener {
            finish()
        }

        // The count comes from the starting intent; the default of 0 hides the word-book row.
        myWordCount = intent.getIntExtra("my_word_count", 0)
        refreshWordTables()
    }

    override fun initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOnReciteWordRemoveButtonClickEvent(event: OnReciteWordRemoveButtonClickEvent) {
        // Changes only the local count and label, for example 3 becomes 2 and the row shows "2 词".
        myWordCount--
        myWordBookItemView?.let {
            (it.findViewById<View>(R.id.mWordCountTv) as TextView).text = "$myWordCount 词"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveWordTableSetTopSwitchClickEvent(event: WordTableSetTopSwitchClickEvent) {
        // A full rebuild is needed because pinning moves a table between the top section and its
        // category section.
        refreshWordTables()
    }

    override fun onResume() {
        super.onResume()
        AnalysisReporter.report(AnalysisCategory.WORD, AnalysisEvent.WORD_TABLE_ACTIVITY_EXPOSE, immediately = true)
    }

    private val mBackBtn: ImageView
        get() = findViewCached(R.id.mBackBtn) as ImageView

    private val mContainer: LinearLayout
        get() = findViewCached(R.id.mContainer) as LinearLayout

    /**
     * Read by the mBackBtn and mContainer getters, so each id is searched with findViewById at
     * most once while it resolves to a view.
     */
    fun findViewCached(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    private fun createBoldDivider(): View {
        return LayoutInflater.from(this).inflate(R.layout.view_bold_divider, null)
    }

    private fun createWordTableView(info: WordListInfo, watermark: Boolean): View {
        val view = LayoutInflater.from(this).inflate(R.layout.item_word_table, null)
        // The tag holds the table info, and the click listener reads the table id back from it.
        view.tag = info

        view.findViewById<TextView>(R.id.mTitleTv).text = info.showName
        view.findViewById<TextView>(R.id.mDescTv).text = info.desc
        val wordCountTv = view.findViewById<View>(R.id.mWordCountTv) as TextView
        // A count of zero or less hides the label entirely.
        if (info.wordCount > 0) {
            wordCountTv.visibility = View.VISIBLE
            wordCountTv.text = "${info.wordCount} 词"
        } else {
            wordCountTv.visibility = View.GONE
        }
        view.findViewById<ImageView>(R.id.mCornerMarkIv).visibility =
            if (watermark) View.VISIBLE else View.GONE
        view.setOnClickListener(WordTableItemClickListener(view, this, info, watermark))

        return view
    }

    // Set-top tables first, then the word book, then the remaining tables grouped by category
    private fun refreshWordTables() {
        mContainer.removeAllViews()

        // Pinned ids are strings, so table ids are compared through toString; a pinned id with no
        // matching table is skipped.
        for (id in SetTopManager.getSetTopIds()) {
            val wordTableInfo =
                WordTableInfoStore.wordTableInfoList.firstOrNull { it.id.toString() == id } ?: continue
            mContainer.addView(createWordTableView(wordTableInfo, true))
        }

        mContainer.addView(createBoldDivider())

        if (myWordCount > 0) {
            // Uses id 0 and a fixed name; the default table listener set inside
            // createWordTableView is replaced on the next line.
            myWordBookItemView = createWordTableView(WordListInfo(0, "生词本中收录的词汇 [我的生词本]", myWordCount), false)
            myWordBookItemView?.setOnClickListener(MyWordBookClickListener(this))
            mContainer.addView(myWordBookItemView)
        }

        mContainer.addView(createBoldDivider())

        // An empty value means no table has been added yet, so no divider comes before the first
        // group; with categories A, A, B, a divider goes only between the second A and B.
        var lastCategory = ""
        for (wordTableInfo in WordTableInfoStore.wordTableInfoList) {
            // Pinned tables are left out here because they are already shown at the top.
            if (wordTableInfo.id.toString() !in SetTopManager.getSetTopIds()) {
                if (lastCategory != "" && lastCategory != wordTableInfo.category) {
                    mContainer.addView(createBoldDivider())
                }
                mContainer.addView(createWordTableView(wordTableInfo, false))
                lastCategory = wordTableInfo.category
            }
        }
    }

    private class MyWordBookClickListener(val activity: WordTablesActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The dialog stays up until the words arrive in the callback, which then opens
            // recitation with both numeric arguments set to 0.
            activity.launch {
                LoadingDialogHelper.show(activity)
                WordReciteRepository.getReciteWords(true) { words ->
                    LoadingDialogHelper.dismiss()
                    WordReciteActivity.start(activity, 0, 0, words as ArrayList<String>)
                }
            }
            // This report is sent right after the coroutine starts, without waiting for the words
            // to load.
            AnalysisReporter.report(AnalysisCategory.WORD, AnalysisEvent.WORD_TABLE_MY_WORD_BOOK_CLICK)
        }
    }

    private class WordTableItemClickListener(val view: View, val activity: WordTablesActivity, val info: WordListInfo, watermark: Boolean) : View.OnClickListener {
        override fun onClick(v: View?) {
            activity.launch {
                // The id is read from the row tag, while the name, description and count come from
                // the captured info.
                val tagInfo = view.tag as WordListInfo
                val intent = Intent(activity, WordGroupListActivity::class.java).apply {
                    putExtra("table_name", info.showName)
                    putExtra("table_desc", info.desc)
                    putExtra("table_word_count", info.wordCount)
                    putExtra("table_id", tagInfo.id)
                }
                activity.startActivity(intent)
            }
            // The table's file name is reported with each choice.
            AnalysisReporter.report(AnalysisCategory.WORD, AnalysisEvent.WORD_TABLE_CHOOSE_CLICK, listOf(info.fileName))
        }
    }
}
