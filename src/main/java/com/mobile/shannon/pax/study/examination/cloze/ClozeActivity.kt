package com.mobile.shannon.pax.study.examination.cloze

import android.view.View
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.util.dialog.DialogHelper
import kotlinx.coroutines.launch

/** 完形填空: each blank has its own choices (choices1), listed by number under the text. */
class ClozeActivity : BankedClozeActivity() {

    override val examType: String = "cloze"

    override fun initData() {
        launch {
            StudyDataRepository.fetchClozeExam(examInfo) {
                mCurrentContent = it.content.toString()
                mRightContent = it.content.toString()
                // One empty answer per entry in answers; a null answers list leaves mMyAnswers
                // empty.
                val myAnswerList = arrayListOf<String>()
                it.answers?.forEach { _ ->
                    myAnswerList.add("")
                }
                mMyAnswers = myAnswerList
                mClozeEntity = it

                setupViews()

                binding.examContainer.visibility = View.VISIBLE
                DialogHelper.dismissLoading()
            }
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
