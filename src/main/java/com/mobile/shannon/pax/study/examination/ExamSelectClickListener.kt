/*
 * Handles a tapped row of ExamSelectActivity's list. Divider rows do nothing. In the translation
 * list, a row with a tag opens ExamListActivity for that tag. Otherwise the row's tag is posted as
 * an exam or listening exercise to add, unless the study or review board already holds it, and
 * then the screen closes.
 */
package com.mobile.shannon.pax.study.examination

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.R
import com.mobile.shannon.pax.controllers.StudyDataRepository as ExamApiProvider
import com.mobile.shannon.pax.entity.event.ExerciseListChangeEvent
import org.greenrobot.eventbus.EventBus as EventDispatcher

/** A tapped row of ExamSelectActivity (discover/transcript/MultiTypeClickListener's case 21, moved out). */
class ExamSelectClickListener(private val _helper: ExamSelectAdapter, private val _param: ExamSelectActivity) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val clickActivity = _helper
                // Divider rows are only section headers, so taps on them are ignored.
                if (clickActivity.data[position].tag != "divider") {
                    val thisActivity = _param
                    val examType = thisActivity.examType
                    // 翻译真题界面
                    if (examType == "TranslateExam") {
                        val pos = position
                        val examTag = clickActivity.data[pos].tag
                        val examName = clickActivity.data[pos].title
                        // A row without a tag opens nothing, as ExamNavigator.startExamList also
                        // skips blank tags.
                        if (!examTag.isNullOrBlank()) {
                            Intent(thisActivity, ExamListActivity::class.java).apply {
                                putExtra("tag", examTag)
                                putExtra("title", examName)
                                putExtra("type", "English")
                                thisActivity.startActivity(this)
                            }
                        }
                    }
                    // 选择将真题加入练习列表页面
                    else {
                        // A null tag ends the tap; the tag is the id for both board checks and the
                        // event.
                        val testId = clickActivity.data[position].tag ?: return
                        if (ExamApiProvider.containsStudyBoardTag(testId)) {
                            SharedPrefsUtils.showToast(thisActivity.getString(R.string.already_added))
                        } else {
                            // The study board is checked first, so a tag on both boards shows
                            // "already added".
                            if (ExamApiProvider.containsReviewBoardTag(testId)) {
                                SharedPrefsUtils.showToast(thisActivity.getString(R.string.already_completed))
                            } else {
                                // The board type is "listen_exercise" for the Listening list and
                                // "exam" for any other type; the screen closes only after posting,
                                // so it stays open whenever a toast shows.
                                ExerciseListChangeEvent(if (examType == "Listening") "listen_exercise" else "exam", testId, "add").let {
                                    EventDispatcher.getDefault().post(it)
                                    thisActivity.finish()
                                }
                            }
                        }
                    }
                }
    }
}
