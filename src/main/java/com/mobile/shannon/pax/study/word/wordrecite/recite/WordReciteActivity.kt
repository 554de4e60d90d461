/*
 * Shows one group of a word table as recite pages. The launch method packs the group into Intent
 * extras, which the lazy fields read back under the same keys. initView stores the group index
 * from the extras and registers the page callback. initData then loads the pages in a coroutine,
 * so it depends on that index. The "next group" action saves and announces the new index, then
 * starts a fresh instance of this activity for the next group and finishes this one.
 */
package com.mobile.shannon.pax.study.word.wordrecite.recite

import android.content.Context
import android.content.Intent
import app.pax.client.module.study.word.recite.pager.RecitePageChangeCallback
import com.mobile.shannon.pax.PaxBaseActivity
import androidx.viewbinding.ViewBinding
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.DefaultWordBooks
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.controllers.WordRepository
import com.mobile.shannon.pax.entity.dictionary.WordTranslation
import com.mobile.shannon.pax.entity.event.OnNextWordGroupClickEvent
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.android.synthetic.main.activity_recite_words.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class WordReciteActivity : PaxBaseActivity() {

    companion object {
        /**
         * A startPosition of -1 or null leaves the pager on its first page, because only values
         * above 0 are applied.
         */
        fun launch(
            context: Context,
            wordTableId: Int,
            wordTableName: String,
            currentRecitePos: Int,
            wordList: ArrayList<String>,
            isShuffled: Boolean = false,
            startPosition: Int? = -1
        ) {
            val intent = Intent(context, WordReciteActivity::class.java)
            intent.putExtra("word_table_id", wordTableId)
            intent.putExtra("word_table_name", wordTableName)
            intent.putExtra("current_recite_pos", currentRecitePos)
            intent.putStringArrayListExtra("words", wordList)
            intent.putExtra("is_shuffled", isShuffled)
            intent.putExtra("start_position", startPosition)
            context.startActivity(intent)
        }
    }

    /**
     * A missing list is treated as empty when the pages are built.
     */
    private val wordList: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("words")
    }

    private var pagerAdapter: WordRecitePagerAdapter? = null

    /**
     * 0 is also the default, and tableGroups treats it as the personal word book with no next
     * group.
     */
    private val wordTableId: Int by lazy { intent.getIntExtra("word_table_id", 0) }

    val wordTableName: String by lazy { intent.getStringExtra("word_table_name") ?: "" }

    val isShuffled: Boolean by lazy { intent.getBooleanExtra("is_shuffled", false) }

    val startPosition: Int by lazy { intent.getIntExtra("start_position", -1) }

    /**
     * Index of this group within the table; loadRecitePages receives it as groupIndex.
     */
    var currentRecitePos = 0

    val pageChangeCallback by lazy {
        RecitePageChangeCallback(this)
    }

    fun getLayoutId(): Int {
        return R.layout.activity_recite_words
    }

    override fun getViewBinding(): ViewBinding = ViewBinding { layoutInflater.inflate(getLayoutId(), null) }

    override fun initView() {
        currentRecitePos = intent.getIntExtra("current_recite_pos", 0)
        mReciteViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun initData() {
        // pagerAdapter is set only after the lookup returns, and it stays null if the lookup
        // fails.
        launch {
            pagerAdapter = loadRecitePages(currentRecitePos)
        }
    }

    /**
     * The words looked up at once (dict/vocsInfo/v2), a page a word in their order and the group's
     * closing page last, shown from the start position; null when the lookup fails.
     */
    private suspend fun loadRecitePages(groupIndex: Int): WordRecitePagerAdapter? {
        val words = wordList ?: arrayListOf()
        DialogHelper.showLoading(this)
        val result = WordRepository.queryWords(words)
        // The loading dialog is dismissed before the result is checked, so a failed lookup does
        // not leave it on screen.
        DialogHelper.dismissLoading()
        if (result !is SuccessResult<*>) return null
        @Suppress("UNCHECKED_CAST")
        val translations = result.data as Iterable<WordTranslation>
        // Pages follow the order of the word list, not the order of the response. Words without a
        // translation are dropped, and a repeated word gets the first match each time. For
        // example, words [a, b, c] with translations only for a and c give pages [a, c].
        val pages = words.mapNotNullTo(ArrayList<WordTranslation?>()) { word -> translations.find { it.word == word } }
        // The blank entry with pageType 1 becomes the closing page after the last word.
        pages.add(WordTranslation("", null).apply { pageType = 1 })
        // This is null past the last group or for table id 0. For example, groupIndex 2 in a table
        // of three groups has no index 3, so the next button is hidden.
        val nextGroup = tableGroups().getOrNull(groupIndex + 1)
        return WordRecitePagerAdapter(pages).apply {
            tableId = wordTableId
            groupId = groupIndex
            showNextButton = nextGroup != null
            onBackCallback = { finish() }
            // Jumps back to the first word without a page animation.
            onRestartCallback = { mReciteViewPager.setCurrentItem(0, false) }
            // The relaunch passes neither isShuffled nor startPosition, so the next group opens
            // unshuffled on its first page.
            onNextGroupCallback = {
                // The table's next group, kept as the one the table goes on with.
                WordReciteDialogs.saveReciteGroupIndex(wordTableId, groupIndex + 1)
                EventBus.getDefault().post(OnNextWordGroupClickEvent(groupIndex + 1))
                WordReciteActivity.launch(this@WordReciteActivity, wordTableId, wordTableName, groupIndex + 1, ArrayList(nextGroup!!))
                finish()
            }
            // The adapter is attached inside apply, so the pager shows the pages before the
            // function returns.
            mReciteViewPager.adapter = this
            if (startPosition > 0) mReciteViewPager.setCurrentItem(startPosition, false)
        }
    }

    /** The table's words in groups of the group size, in its recite order; none for my word book (id 0). */
    private fun tableGroups(): List<List<String>> =
        if (wordTableId == 0) emptyList()
        else PaxDatabaseHolder.getWordsForList(wordTableId, PaxPrefs.getWordReciteSort(wordTableId)).chunked(DefaultWordBooks.pageSize)
}
