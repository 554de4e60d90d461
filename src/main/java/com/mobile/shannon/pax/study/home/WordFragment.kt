package com.mobile.shannon.pax.study.home

import android.content.Intent
import android.widget.LinearLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.study.showRows
import com.mobile.shannon.pax.study.word.wordrecite.WordBookSelectActivity
import kotlinx.coroutines.launch

/** Study > Words: the way to the word book selection, then the user's own word books with their word counts. */
class WordFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_home

    override fun initData() {
        launch { StudyDataRepository.syncCustomWordBooks(false) { initView() } }
    }

    override fun initView() {
        val list = view?.findViewById<LinearLayout>(R.id.listLayout) ?: return
        val choose = getString(R.string.choose_word_book) to { startActivity(Intent(requireContext(), WordBookSelectActivity::class.java)) }
        list.showRows(listOf(choose) + StudyDataRepository.customWordBooks.map { "${it.name} (${it.word_count ?: 0})" to null })
    }
}
