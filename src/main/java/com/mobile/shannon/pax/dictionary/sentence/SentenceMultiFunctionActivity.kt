package com.mobile.shannon.pax.dictionary.sentence

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiConfig
import api.ReadApi
import com.mobile.shannon.base.service.SuccessResult
import com.mobile.shannon.pax.PaxBaseActivity
import com.mobile.shannon.pax.collection.SavedBooksCallback
import com.mobile.shannon.pax.controllers.BookRepository
import com.mobile.shannon.pax.controllers.UserSession
import com.mobile.shannon.pax.databinding.ActivitySentenceMultiFunctionBinding
import kotlinx.coroutines.launch

/**
 * One sentence of a text (extras sentence, its translation when known, and where it stands:
 * read_id, read_type, start, end): the sentence, its translation and analysis, follow-reading, and
 * everyone's open thoughts or questions on it, counted, ten a page.
 */
class SentenceMultiFunctionActivity : PaxBaseActivity() {

    val binding by lazy { ActivitySentenceMultiFunctionBinding.inflate(layoutInflater) }

    private val rows = ArrayList<SentenceStatus>()

    val adapter by lazy { SentenceMultiFunctionAdapter(rows) }

    private var markType = "thought"

    private var pageNo = 0

    override fun getViewBinding() = binding

    override fun initView() {
        val sentence = intent.getStringExtra("sentence").orEmpty()
        adapter.mSentence = sentence
        rows.add(SentenceStatus(1, sentence))
        rows.add(SentenceStatus(2, Pair(sentence, intent.getStringExtra("translation"))))
        rows.add(SentenceStatus(5))
        binding.mBackBtn.setOnClickListener { finish() }
        binding.mList.layoutManager = LinearLayoutManager(this)
        binding.mList.adapter = adapter
        adapter.tabListener = SavedBooksCallback(this)
    }

    override fun loadData() {
        launch {
            val total = UserSession.handleApiCall(false) {
                ApiConfig.container.create(ReadApi::class.java).getMarkTotal(readId(), readType(), "all", startIdx(), endIdx(), null)
            }
            if (total is SuccessResult) {
                rows.add(3, SentenceStatus(3, Pair(total.data.thought, total.data.question)))
                adapter.notifyDataSetChanged()
            }
            loadMarks()
            // Further pages once the first is in, as its last row shows.
            adapter.setOnLoadMoreListener({ launch { loadMarks() } }, binding.mList)
        }
    }

    /** The marks of type ("thought" or "question") on the sentence, from the first page. */
    fun showMarks(type: String) {
        markType = type
        pageNo = 0
        launch { loadMarks() }
    }

    /** The next page of the marks on the sentence (GET readmark/queryMarkList); the first replaces those shown. */
    private suspend fun loadMarks() {
        BookRepository.requestReadUpload(readId(), readType(), "all", startIdx(), endIdx(), null, null, pageNo * 10, 10, markType) { response ->
            if (pageNo == 0) rows.removeAll { it.type == 4 }
            // A first page (of either type) lets the next pages load again after an earlier end.
            if (pageNo == 0) adapter.setNewData(rows)
            val marks = response.marks.orEmpty()
            if (marks.isNotEmpty()) pageNo++
            marks.forEach { rows.add(SentenceStatus(4, it)) }
            adapter.notifyDataSetChanged()
            adapter.loadMoreComplete()
            if (marks.size < 10) adapter.loadMoreEnd(true)
        }
    }

    private fun readId() = intent.getStringExtra("read_id")

    private fun readType() = intent.getStringExtra("read_type")

    private fun startIdx() = intent.getIntExtra("start", 0)

    private fun endIdx() = intent.getIntExtra("end", 0)

    companion object {
        fun start(context: Context, sentence: String, translation: String?, readId: String?, readType: String?, start: Int, end: Int) {
            context.startActivity(Intent(context, SentenceMultiFunctionActivity::class.java).putExtra("sentence", sentence)
                .putExtra("translation", translation).putExtra("read_id", readId).putExtra("read_type", readType)
                .putExtra("start", start).putExtra("end", end))
        }
    }
}
