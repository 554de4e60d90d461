package com.mobile.shannon.pax.study.examination.cloze

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.read.comment.ResultCallback
import kotlinx.coroutines.launch

/**
 * 完形填空: each blank has its own choices (choices1), listed by number under the text. The paper
 * loads as the banked cloze's does, and read/comment/ResultCallback's case 6 sets the screen up.
 */
class ClozeActivity : BankedClozeActivity() {

    override val examType: String = "cloze"

    override fun initData() {
        launch {
            StudyDataRepository.fetchClozeExam(examInfo) { ResultCallback(6, this@ClozeActivity).invoke(it) }
        }
    }

    override fun getChoicesText(): String {
        val choices1TextBuffer = StringBuffer("")
        mClozeEntity.choices1?.forEachIndexed { index, strings ->
            choices1TextBuffer.append("${index + 1}: ${strings.toString().replace("[", "").replace("]", "")}\n")
        }
        return choices1TextBuffer.toString()
    }

    override fun getChoices(blankIndex: Int): List<String> {
        // A negative index yields no choices rather than indexing choices1.
        if (blankIndex < 0) {
            return listOf()
        }
        return mClozeEntity.choices1?.get(blankIndex) ?: listOf()
    }
}
