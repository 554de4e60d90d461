package com.mobile.shannon.pax.entity.study

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.mobile.shannon.pax.controllers.StudyDataRepository
import com.mobile.shannon.pax.entity.comment.CommentEntity
import com.mobile.shannon.pax.entity.exam.ExamTypeEntity

/** Dialogs of the exercise screens. */
object ExamHelper {
    /** Other users' answers: a dialog titled title listing them; a tapped one goes to onChange with the title. */
    fun showGuoyouAnswerDialog(context: Context, title: String, comments: List<CommentEntity>?, onChange: (Any?, Any?) -> Any?) {
        val list = comments.orEmpty()
        AlertDialog.Builder(context).setTitle(title)
            .setItems(list.map { it.content ?: "" }.toTypedArray()) { _, which -> onChange(title, list[which]) }
            .show()
    }

    /** A bottom sheet's button other than its close buttons (DialogDismissListener types above 6): the sheet closes. */
    fun handleDialogClick(dialogHolder: kotlin.jvm.internal.Ref.ObjectRef<com.google.android.material.bottomsheet.BottomSheetDialog?>, view: android.view.View) {
        dialogHolder.element?.dismiss()
    }

    /** The exams of the exercise index (its sections, no dividers) on neither the study nor the review board. */
    suspend fun getUnSelectedExams(): List<ExamTypeEntity> {
        StudyDataRepository.fetchExerciseCollection(null)
        StudyDataRepository.loadStudyBoardItems(null)
        StudyDataRepository.loadReviewBoardItems(null)
        return StudyDataRepository.exerciseCollection?.getAllExamsWithDivider().orEmpty().filter { it.tag != "divider" && !isSelected(it) }
    }

    /** On the study or the review board already. */
    fun isSelected(exam: ExamTypeEntity) = exam.tag != null &&
        (StudyDataRepository.containsStudyBoardTag(exam.tag) || StudyDataRepository.containsReviewBoardTag(exam.tag))

    /** A list of exams handed on (read/bookread/CallbackAdapter's mode 3, which no source builds). */
    fun dispatchExamList(callback: (Any?) -> Any?, list: List<*>): Any? = callback(list)
}
