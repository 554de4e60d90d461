package com.mobile.shannon.pax.examination.cloze

import core.shared.app.main.manager.ReadingRepository
import core.shared.app.main.widget.loading.LoadingDialogHelper
import core.util.kotlin.extension.show
import kotlinx.android.synthetic.main.activity_banked_cloze.*
import kotlinx.coroutines.launch

class ClozeActivity : BankedClozeActivity() {

    override val examType: String = "cloze"

    override fun initData() {
        launch {
            ReadingRepository.fetchClozeEntity(id) {
                currentContent = it.content.toString()
                rightContent = it.content.toString()
                // One empty answer per entry in answers; a null answers list leaves mMyAnswers
                // empty.
                val myAnswerList = arrayListOf<String>()
                it.answers?.forEach { _ ->
                    myAnswerList.add("")
                }
                mMyAnswers = myAnswerList
                clozeEntity = it

                setupViews()

                mExamContainer.show()
                LoadingDialogHelper.dismiss()
            }
        }
    }

    override fun getChoices1Text(): String {
        val choices1TextBuffer = StringBuffer("")
        clozeEntity.choices1?.forEachIndexed { index, strings ->
            choices1TextBuffer.append("${index + 1}: ${strings.toString().replace("[", "").replace("]", "")}\n")
        }
        return choices1TextBuffer.toString()
    }

    override fun getChoices2(blankIndex: Int): List<String> {
        // A negative index yields no choices rather than indexing choices1.
        if (blankIndex < 0) {
            return listOf()
        }
        return clozeEntity.choices1?.get(blankIndex) ?: listOf()
    }
}
