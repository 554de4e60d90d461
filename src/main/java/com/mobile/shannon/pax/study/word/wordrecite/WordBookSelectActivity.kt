package com.mobile.shannon.pax.study.word.wordrecite

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.AnalyticsReporter
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.databinding.ActivityWordTablesBinding
import com.mobile.shannon.pax.entity.datareport.AnalysisCategory
import com.mobile.shannon.pax.entity.datareport.AnalysisEvent
import com.mobile.shannon.pax.entity.event.CustomWordBookUpdateEvent
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.util.dialog.DialogHelper
import com.mobile.shannon.pax.study.word.wordbook.AddCustomWordbookActivity
import ui.extensions.setInvisibleIf
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordBookSelectActivity : PaxBaseActivity() {

    val binding by lazy { ActivityWordTablesBinding.inflate(layoutInflater) }

    var adapter: WordBookSelectAdapter? = null

    lateinit var wordBooks: List<WordListInfo>

    /** The list's adapter, as PageActionHandler's kind 17 names it. */
    val wordBookAdapter get() = adapter

    override val pageTitle = "单词书选择页"

    override fun getViewBinding(): ViewBinding = binding

    private val showCustomEntry by lazy { ExamApiProvider.showCustomEntry }

    /** Whether the custom word book entry is offered (only custom books are listed then). */
    val isShowCustomEntry get() = showCustomEntry

    /**
     * Books are collected category by category, so they appear grouped in the order of
     * `PaxDatabaseHolder`'s `categories`. The "自定义" category is skipped when the custom entry is off. The loading dialog
     * stays up until the whole list is built.
     */
    override fun loadData() = loadWordBooks()

    fun loadWordBooks() {
        DialogHelper.showLoading(this)
        launch {
            WordBookSelectCoroutine(this@WordBookSelectActivity).run()
        }
    }

    /** The books WordBookSelectCoroutine loaded (ResultCallback's case 13, moved here). */
    fun onWordBooksLoaded(wordBooksTemp: ArrayList<WordListInfo>) {
        // `wordBooks` is only assigned here, so nothing may read it before the first load
        // completes.
        wordBooks = wordBooksTemp
        val currentAdapter = adapter
        // The adapter is created on the first load only. Later loads swap its data instead of
        // binding the list again.
        if (currentAdapter == null) {
            adapter = WordBookSelectAdapter(
                R.layout.item_word_book_select_2,
                wordBooksTemp
            ).apply {
                bindToRecyclerView(binding.wordBookList)
                // A tapped book goes on the user's study board: the book the user picked.
                setOnItemClickListener(WordBookClickListener(this@WordBookSelectActivity, this))
            }
        } else {
            currentAdapter.setNewData(wordBooks)
        }
        DialogHelper.dismissLoading()
    }

    override fun initView() {
        if (!showCustomEntry) {
            binding.customEntry.setInvisibleIf(true)
        }
        binding.backBtn.setOnClickListener { finish() }
        binding.addBtn.setOnClickListener {
            startActivity(Intent(this, AddCustomWordbookActivity::class.java))
        }
        binding.wordBookList.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WordBookSelectActivity)
            // This is a vertical divider. If the light gray drawable cannot be loaded, the default
            // divider drawable is kept.
            DividerItemDecoration(this@WordBookSelectActivity, DividerItemDecoration.VERTICAL).apply {
                ContextCompat.getDrawable(context, R.drawable.shape_divider_light_gray)?.let {
                    setDrawable(it)
                }
                addItemDecoration(this)
            }
        }
        binding.customEntry.setOnClickListener {
            // Opens the custom list editor with "NewWordTable" set to true.
            startActivity(Intent(this, AddCustomWordbookActivity::class.java).apply {
                putExtra("NewWordTable", true)
            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveAddCustomWordBookEvent(event: CustomWordBookUpdateEvent) {
        // An "add" update closes this page. Any other action reloads the list so counts and custom
        // books stay current.
        if (event.action == "add") finish() else loadWordBooks()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsReporter.logEvent(AnalysisCategory.WORD, AnalysisEvent.WORD_TABLE_ACTIVITY_EXPOSE)
    }

    companion object {

        const val DEFAULT_INDEX = 0
    }

}
