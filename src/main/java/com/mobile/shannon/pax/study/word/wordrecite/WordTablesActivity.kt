/*
 * Builds a scrolling list of word table cards by adding views to mContainer. It starts with an
 * optional word book card using DEFAULT_ID, followed by a bold divider. Then comes every table
 * from PaxDatabaseHolder whose id is not in HistoryManager.latestHistoryList, with a divider
 * wherever the tag changes. createTableItemView builds and styles each card. The word book card is
 * kept in myWordBookView so the EventBus handler can lower its shown count on each removal, and
 * onResume reports an exposure event.
 */
package com.mobile.shannon.pax.study.word.wordrecite

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.mobile.shannon.pax.PaxApplication
import com.mobile.shannon.pax.PaxBaseActivity
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.OnReciteWordRemoveButtonClickEvent
import com.mobile.shannon.pax.entity.word.WordListInfo
import lib.pax.module.app.manager.HistoryManager
import lib.pax.module.app.study.word.wordrecite.AddTableClickListener
import lib.pax.module.app.study.word.wordrecite.TableItemClickListener
import lib.pax.module.app.study.word.wordrecite.WordTablesBackListener
import app.ext.android.view.gone
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordTablesActivity : PaxBaseActivity() {

    companion object {
        const val DEFAULT_ID = 0

        /**
         * Inflates one card and stores tableInfo as its tag. The DEFAULT_ID card is flat with its
         * cover text overlays hidden, while other cards get a 3dp shadow with compat padding.
         */
        fun createTableItemView(activity: WordTablesActivity, tableInfo: WordListInfo, isNew: Boolean, mode: Int): View {
            val tableView = LayoutInflater.from(activity).inflate(R.layout.item_word_table, null)
            tableView.tag = tableInfo
            val cardView: CardView = tableView.findViewById(R.id.mCoverContainer)
            if (tableInfo.id == DEFAULT_ID) {
                cardView.cardElevation = 0.0f
                cardView.useCompatPadding = false
                // title
                val title: TextView = cardView.findViewById(R.id.mTextView1)
                title.gone()
                val desc: TextView = cardView.findViewById(R.id.mTextView2)
                desc.gone()
            } else {
                cardView.cardElevation = ConvertUtils.dp2px(3F).toFloat() // 阴影范围
                cardView.useCompatPadding = true
            }
            tableView.findViewById<View>(R.id.mCoverIv).background = tableInfo.cover

            val title: TextView = tableView.findViewById(R.id.mTextView1)
            title.text = tableInfo.showName
            // Title and description swap the two colours of colorPair; alpha 180 of 255 leaves
            // each background about 70% opaque over the cover.
            title.setTextColor(tableInfo.colorPair.second)
            title.setBackgroundColor(tableInfo.colorPair.first)
            title.background.alpha = 180

            val desc: TextView = tableView.findViewById(R.id.mTextView2)
            desc.text = tableInfo.desc
            desc.setTextColor(tableInfo.colorPair.first)
            desc.setBackgroundColor(tableInfo.colorPair.second)
            desc.background.alpha = 180

            val friendTitle: TextView = tableView.findViewById(R.id.mTitleTv)
            friendTitle.text = tableInfo.showName
            val friendDesc: TextView = tableView.findViewById(R.id.mDescTv)
            friendDesc.text = tableInfo.desc

            val wordCount: TextView = tableView.findViewById(R.id.mCountTv)
            // Zero or negative counts hide the label; a count of 25 shows as "25 词".
            if (tableInfo.wordCount > 0) {
                wordCount.visibility = View.VISIBLE
                wordCount.text = "${tableInfo.wordCount} 词"
            } else {
                wordCount.visibility = View.GONE
            }

            // Each card opens through TableItemClickListener with its info and view.
            tableView.setOnClickListener(TableItemClickListener(activity, tableInfo, tableView))

            return tableView
        }
    }

    /**
     * Null when the word book card was skipped because its id was in the recent history list; the
     * event handler then changes only wordCount.
     */
    private var myWordBookView: View? = null

    fun getLayoutResId() = R.layout.activity_study_table_list

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutResId(), null) }

    override fun initView() {
        findViewById<ImageView>(R.id.mBackBtn).setOnClickListener(WordTablesBackListener(this))

        // Defaults to 0 when the launching intent carries no count.
        wordCount = intent.getIntExtra("my_word_count", 0)

        // Clears earlier children so the list is rebuilt from nothing each time this runs.
        findViewById<LinearLayout>(R.id.mContainer).removeAllViews()

        // 生词本
        if (!HistoryManager.latestHistoryList.contains("$DEFAULT_ID")) {
            myWordBookView = createTableItemView(this,
                    WordListInfo(DEFAULT_ID, "生词本中收录的词汇 [我的生词本]", wordCount,
                            cover = ContextCompat.getDrawable(PaxApplication.sApplication, R.mipmap.study_library_recite_word_bg)),
                    false, 2)
            // Replaces the TableItemClickListener set inside createTableItemView, since a view
            // holds one click listener.
            myWordBookView!!.setOnClickListener(AddTableClickListener(this))
            findViewById<LinearLayout>(R.id.mContainer).addView(myWordBookView)
            findViewById<LinearLayout>(R.id.mContainer).addView(LayoutInflater.from(this).inflate(R.layout.view_bold_divider, null))
        }

        // Stays empty until the first table is added, so no divider goes above it; tags A, A, B
        // give card, card, divider, card.
        var curTag = ""

        // 词表
        PaxDatabaseHolder.getWordListInfos().forEach { tableInfo ->
            // 近期学习
            if (!HistoryManager.latestHistoryList.contains(tableInfo.id.toString())) {
                // Tag不一样时添加分隔线
                if (curTag != "" && curTag != tableInfo.tag) {
                    findViewById<LinearLayout>(R.id.mContainer).addView(LayoutInflater.from(this).inflate(R.layout.view_bold_divider, null))
                }
                findViewById<LinearLayout>(R.id.mContainer).addView(createTableItemView(this, tableInfo, false, 2))
                curTag = tableInfo.tag
            }
        }
    }

    override fun initData() { }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOnReciteWordRemoveButtonClickEvent(event: OnReciteWordRemoveButtonClickEvent) {
        // Each removal event lowers the count by one and rewrites the word book card's label,
        // using the word_unit_str resource as the unit.
        wordCount--
        myWordBookView?.apply {
            val wordCountTextView = this.findViewById<TextView>(R.id.mCountTv)
            val text = "$wordCount ${getString(R.string.word_unit_str)}"
            wordCountTextView.text = text
        }
    }

    private var wordCount: Int = 0

    override fun onResume() {
        super.onResume()

        // Sent with immediately = true on every resume.
        AnalyticsReporter.report(AnalysisCategory.WORD, AnalysisEvent.WORD_TABLE_ACTIVITY_EXPOSE, immediately = true)
    }
}
