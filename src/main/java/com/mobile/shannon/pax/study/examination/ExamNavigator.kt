package com.mobile.shannon.pax.study.examination

import android.content.Context
import android.content.Intent
import com.mobile.shannon.pax.examination.passagecorrect.PassageCorrectionActivity
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.entity.exam.ExamInfo
import com.mobile.shannon.pax.study.examination.cloze.BankedClozeActivity
import com.mobile.shannon.pax.study.examination.cloze.ClozeActivity
import com.mobile.shannon.pax.study.examination.listening.ListeningActivity
import com.mobile.shannon.pax.study.examination.multiplechoice.MultipleChoiceActivity
import com.mobile.shannon.pax.study.examination.readingcomprehension.ReadingComprehensionActivity
import com.mobile.shannon.pax.study.examination.translate.TranslateExamActivity

/**
 * Opens the exam lists and the exam screens. Callers still in src/pending name these
 * ActivityLauncher.startExamList, ReadMarkNavigator.openExam, PaxUtils.openExam and
 * ExamOpener.open.
 */
object ExamNavigator {

    /** The exams of a tag (extras tag, title, type: "English" for the English exams). */
    @JvmStatic
    fun startExamList(context: Context, tag: String?, title: String?, type: String?) {
        if (tag.isNullOrBlank()) return
        context.startActivity(Intent(context, ExamListActivity::class.java).apply {
            putExtra("tag", tag)
            putExtra("title", title)
            putExtra("type", type)
        })
    }

    /**
     * Opens the exam on the screen of its kind; with mistakes (question numbers), only those
     * questions are shown. A kind with no screen yet shows a hint.
     */
    @JvmStatic
    @JvmOverloads
    fun openExam(context: Context, exam: ExamInfo, mistakes: List<Int>? = null) {
        val screen = when (exam.type) {
            "multiple_choice" -> MultipleChoiceActivity::class.java
            "banked_cloze" -> BankedClozeActivity::class.java
            "cloze" -> ClozeActivity::class.java
            "reading_comprehension" -> ReadingComprehensionActivity::class.java
            "passage_correction" -> PassageCorrectionActivity::class.java
            "translation" -> TranslateExamActivity::class.java
            "listening" -> ListeningActivity::class.java
            else -> {
                SharedPrefsUtils.showToast(context.getString(R.string.exam_type_unsupported))
                return
            }
        }
        context.startActivity(Intent(context, screen).apply {
            putExtra(ExamBaseActivity.PARAM_EXAM_INFO, exam)
            putExtra("id", exam.id)
            putExtra(ExamBaseActivity.PARAM_TITLE, exam.title)
            // The listening screen fetches its paper and sends its mistakes by this name.
            putExtra(ExamBaseActivity.PARAM_SOURCE_NAME, exam.id)
            if (!mistakes.isNullOrEmpty()) putExtra(ExamBaseActivity.PARAM_WORD_LIST, ArrayList(mistakes))
        })
    }
}
