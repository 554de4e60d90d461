package com.mobile.shannon.pax.study.home

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.study.showRows
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingActivity
import kotlinx.coroutines.launch

/**
 * Study > Words: the way to the word book selection, the word books the user put on the study
 * board (module 4; a tap opens its groups), then the user's own word books with their word counts,
 * last the way to the word-recite ranking.
 */
class WordFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_home

    override fun initData() {
        launch {
            StudyDataRepository.syncCustomWordBooks(false) { initView() }
            StudyDataRepository.loadStudyBoardItems { initView() }
        }
    }

    override fun initView() {
        val list = view?.findViewById<LinearLayout>(R.id.listLayout) ?: return
        val choose = getString(R.string.choose_word_book) to { startActivity(Intent(requireContext(), WordBookSelectActivity::class.java)) }
        val ranking = getString(R.string.word_recite_ranking) to { startActivity(Intent(requireContext(), WordReciteRankingActivity::class.java)) }
        val board = StudyDataRepository.studyBoardItems.orEmpty().filter { it.module == 4 }
            .mapNotNull { PaxDatabaseHolder.findWordListInfo(it.tag?.toIntOrNull()) }
            .map<WordListInfo, Pair<String, (() -> Unit)?>> { info -> info.showName to { openWordGroups(info) } }
        list.showRows(listOf(choose) + board + StudyDataRepository.customWordBooks.map { "${it.name} (${it.word_count ?: 0})" to null } + ranking)
    }

    /** Back from the word book selection: the rows of the board as it stands now (a book picked there shows). */
    override fun onResume() {
        super.onResume()
        initView()
    }

    /** Opens the book's groups at the group the user recites (kept here and on the server). */
    private fun openWordGroups(info: WordListInfo) {
        launch { startWordGroups(requireContext(), info) }
    }
}

/** Starts a word book's groups at the group the user recites (WordGroupListActivity's extras). */
suspend fun startWordGroups(context: Context, info: WordListInfo) {
    // A built-in book's count is known once its word list is read.
    if (info.wordCount < 0) info.wordCount = PaxDatabaseHolder.getWordsForList(info.id, 0).size
    val groupIndex = WordReciteDialogs.getSavedReciteGroupIndex(info.id)
    context.startActivity(
        Intent(context, WordGroupListActivity::class.java)
            .putExtra("word_list_id", info.id)
            .putExtra("word_list_title", info.showName)
            .putExtra("word_list_subtitle", info.showDesc)
            .putExtra("word_list_count", info.wordCount)
            .putExtra("word_list_index", groupIndex)
    )
}
