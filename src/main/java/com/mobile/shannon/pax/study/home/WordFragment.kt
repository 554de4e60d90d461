package com.mobile.shannon.pax.study.home

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import app.action.DialogAction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.PaxDatabaseHolder
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.discover.DiscoverTagController
import com.mobile.shannon.pax.entity.exam.StudyBoardItem
import com.mobile.shannon.pax.entity.word.WordListInfo
import com.mobile.shannon.pax.study.exercise.CompletedExerciseAdapter
import com.mobile.shannon.pax.study.showRows
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordGroupListActivity
import com.mobile.shannon.pax.study.word.wordrecite.WordReciteDialogs
import com.mobile.shannon.pax.study.word.wordrecite.ranking.WordReciteRankingActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/**
 * Study > Words: the way to the word book selection, the word books the user put on the study
 * board (module 4, in a row: WordBookHorizontalAdapter; a tap opens its groups), then the user's own
 * word books with their word counts, those of the board marked completed (CompletedExerciseAdapter with
 * WordListItemClickListener: tap or long press opens its groups), last the way to the word-recite ranking.
 */
class WordFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_home

    override fun initData() {
        launch {
            StudyDataRepository.syncCustomWordBooks(false) { initView() }
            // The settings, then the boards (WordFragmentCallback 10 and 9).
            WordFragmentLoader()
        }
    }

    override fun initView() {
        val list = view?.findViewById<LinearLayout>(R.id.listLayout) ?: return
        val choose = getString(R.string.choose_word_book) to { startActivity(Intent(requireContext(), WordBookSelectActivity::class.java)) }
        val ranking = getString(R.string.word_recite_ranking) to { startActivity(Intent(requireContext(), WordReciteRankingActivity::class.java)) }
        val board = StudyDataRepository.studyBoardItems.orEmpty().filter { it.module == 4 }
            .mapNotNull { PaxDatabaseHolder.findWordListInfo(it.tag?.toIntOrNull()) }
        list.showRows(listOf(choose) + StudyDataRepository.customWordBooks.map { "${it.name} (${it.word_count ?: 0})" to null } + ranking)
        if (board.isNotEmpty()) list.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = WordBookHorizontalAdapter(board).apply {
                onWordListClick = WordListClickAction { openWordGroups(it) }
                setOnItemLongClickListener { _, _, position -> showBoardMenu(data[position]); true }
            }
        }, 1)
        val completed = StudyDataRepository.reviewBoardItems.orEmpty().filter { it.module == 4 }
        if (completed.isNotEmpty()) list.addView(RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = CompletedExerciseAdapter(completed, 4).apply {
                setOnItemClickListener(WordListItemClickListener(this@WordFragment, this))
                setOnItemLongClickListener(WordListItemClickListener(this@WordFragment, this))
            }
        }, list.childCount - 1)
    }

    /** A board word book's menu (long press); DialogAction's case 18 answers its labels. */
    private fun showBoardMenu(info: WordListInfo) {
        val labels = listOf(getString(R.string.move_to_front), getString(R.string.remove), getString(R.string.mark_completed))
        DiscoverTagController.showListDialog(requireActivity(), labels, null, getString(R.string.please_select)) { which -> DialogAction(18, this, info).invoke(which, labels[which]) }
    }

    /** Marks the word book (tag: its id) completed or back in progress; the rows show again. */
    fun loadByTag(tag: String?, complete: Boolean) {
        tag ?: return
        DialogHelper.showLoading(requireActivity())
        launch { StudyDataRepository.setStudyBoardComplete("word", tag, complete, WordFragmentCallback(this@WordFragment, 2)) }
    }

    /** A completed word book's row: its groups. */
    fun onStudyBoardItemClick(item: StudyBoardItem) {
        PaxDatabaseHolder.findWordListInfo(item.tag?.toIntOrNull())?.let { openWordGroups(it) }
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
