/*
 * Runs the word-recite screen. start puts the word table id, the starting recite position and the
 * word list into the launching Intent. The activity reads them back: two lazily on first access,
 * and the position in initView. loadData then passes the activity itself to LoadWordsTask inside a
 * coroutine.
 */
package com.mobile.shannon.pax.word.wordrecite.recite

import android.content.Context
import android.content.Intent
import android.view.View
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.R
import kotlinx.coroutines.launch
import shared.pax.core.feature.word.recite.page.LoadWordsTask

class WordReciteActivity : PaxBaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context, wordTableId: Int, currentRecitePos: Int, wordList: ArrayList<String>) {
            val intent = Intent(context, WordReciteActivity::class.java)
            intent.putExtra("word_table_id", wordTableId)
            intent.putExtra("current_recite_pos", currentRecitePos)
            intent.putStringArrayListExtra("words", wordList)
            context.startActivity(intent)
        }
    }

    private var viewCache: HashMap<Int, View?>? = null

    var pagerAdapter: WordRecitePagerAdapter? = null

    var currentRecitePos = 0

    val wordList by lazy { intent.getStringArrayListExtra("words") }

    /**
     * Falls back to 0 when the extra is absent, as does the position read in initView.
     */
    val wordTableId: Int by lazy { intent.getIntExtra("word_table_id", 0) }

    override fun getLayoutId() = R.layout.activity_word_recite

    override fun initView() {
        currentRecitePos = intent.getIntExtra("current_recite_pos", 0)
    }

    override fun loadData() {
        launch(block = LoadWordsTask(this))
    }

    /**
     * Looks each view up once and keeps it by id. A null lookup result is stored too, but a stored
     * null counts as missing, so findViewById runs again on the next call.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
