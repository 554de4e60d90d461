package com.mobile.shannon.pax.study.home

import android.widget.LinearLayout
import com.mobile.shannon.pax.PaxBaseFragment
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.study.showRows
import kotlinx.coroutines.launch

/** Study > Words: the user's own word books, with their word counts. */
class WordFragment : PaxBaseFragment() {

    override fun getLayoutId() = R.layout.fragment_study_home

    override fun initData() {
        launch { StudyDataRepository.syncCustomWordBooks(false) { initView() } }
    }

    override fun initView() {
        val list = view?.findViewById<LinearLayout>(R.id.listLayout) ?: return
        list.showRows(StudyDataRepository.customWordBooks.map { "${it.name} (${it.word_count ?: 0})" to null })
    }
}
