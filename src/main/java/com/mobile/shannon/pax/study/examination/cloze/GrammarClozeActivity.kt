package com.mobile.shannon.pax.study.examination.cloze

import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.read.comment.ResultCallback
import kotlinx.coroutines.launch

/**
 * 语法填空: a cloze paper on the banked cloze's screen, kind "grammar_cloze". The paper loads as
 * the other cloze papers do and read/comment/ResultCallback's case 7 sets the screen up with it.
 */
class GrammarClozeActivity : BankedClozeActivity() {

    override val examType = "grammar_cloze"

    override fun initData() {
        launch {
            StudyDataRepository.fetchClozeExam(examInfo) { ResultCallback(7, this@GrammarClozeActivity).invoke(it) }
        }
    }
}
