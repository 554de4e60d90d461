package com.mobile.shannon.pax.study.word.wordrecite.recite

import android.content.Context
import android.content.Intent
import app.pax.client.module.study.word.recite.pager.RecitePageChangeCallback
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.android.synthetic.main.activity_recite_words.*
import kotlinx.coroutines.launch

class WordReciteActivity : PaxBaseActivity() {

    companion object {
        /**
         * These extra keys must match the ones read back below; a mismatch silently yields the
         * defaults.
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
            // A null start position reads back as the -1 default.
            intent.putExtra("start_position", startPosition)
            context.startActivity(intent)
        }
    }

    private val wordList: ArrayList<String>? by lazy {
        intent.getStringArrayListExtra("words")
    }

    private var pagerAdapter: WordRecitePagerAdapter? = null

    /**
     * Absent extras fall back to 0, an empty name, false and -1 respectively.
     */
    private val wordTableId: Int by lazy { intent.getIntExtra("word_table_id", 0) }

    val wordTableName: String by lazy { intent.getStringExtra("word_table_name") ?: "" }

    val isShuffled: Boolean by lazy { intent.getBooleanExtra("is_shuffled", false) }

    val startPosition: Int by lazy { intent.getIntExtra("start_position", -1) }

    /**
     * Filled from the intent in initView; 0 when that extra is absent.
     */
    var currentRecitePos = 0

    /**
     * Lazy, so the activity is handed over on first use rather than during construction.
     */
    val pageChangeCallback by lazy {
        RecitePageChangeCallback(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recite_words
    }

    override fun initView() {
        currentRecitePos = intent.getIntExtra("current_recite_pos", 0)
        mReciteViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    override fun initData() {
        launch {
            // The adapter gets currentRecitePos as it stands when this coroutine runs; later
            // changes to the field are not passed along.
            pagerAdapter = WordRecitePagerAdapter(
                this@WordReciteActivity,
                currentRecitePos
            )
        }
    }
}
