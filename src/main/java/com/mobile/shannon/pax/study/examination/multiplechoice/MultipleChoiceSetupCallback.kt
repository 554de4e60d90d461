/*
 * Builds the multiple-choice screen from a fetched exam and relays answer markers, as a function
 * object whose branch is fixed by type. Type 0 passes marker pairs to collectMarkedQuestions. Any
 * other type copies the exam into the activity, trims it to the listed questions in subset mode,
 * may show a one-time guide, and wires the buttons and a question adapter whose onChange is a
 * type-0 instance. Outside subset mode it then restores saved choices, and finally it reveals the
 * content and drops the loading dialog.
 */
package com.mobile.shannon.pax.study.examination.multiplechoice

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.mobile.shannon.base.utils.SharedPrefsUtils
import com.mobile.shannon.pax.controllers.PaxPrefs
import com.mobile.shannon.pax.entity.exam.MultipleChoiceEntity
import com.mobile.shannon.pax.entity.exam.MultipleChoiceQuestionEntity
import com.mobile.shannon.pax.read.guide.ReadGuideActivity
import com.mobile.shannon.pax.util.dialog.DialogHelper
import ui.extensions.setVisibleIf
import prefs.PrefsHolder

/**
 * 选择题界面初始化回调
 */
internal class MultipleChoiceSetupCallback(
    private val activity: MultipleChoiceActivity,
    private val type: Int
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                activity.collectMarkedQuestions(data as List<Pair<Int, String>>)
            }
            else -> {
                activity.mEntity = (data as MultipleChoiceEntity).copy()
                // 只保留指定序号的题目
                if (activity.isSubsetMode()) {
                    // Trims only when wordList is non-empty; order follows wordList and bad
                    // numbers are skipped, e.g. [2, 9, 0] over three questions keeps questions 2
                    // and 0.
                    activity.wordList?.takeIf { it.isNotEmpty() }?.let {
                        activity.mEntity.questions = ArrayList<MultipleChoiceQuestionEntity>().apply {
                            activity.wordList?.forEach { number ->
                                try {
                                    add(activity.mEntity.questions!![number.toInt()])
                                } catch (e: Throwable) {
                                }
                            }
                        }
                    }
                }
                PrefsHolder.useDefaultPrefs()
                // The guide opens while the flag reads true, and writing false keeps it from
                // opening again.
                if (SharedPrefsUtils.getBooleanPref("MULTIPLE_CHOICE_FIRST_READ")) {
                    activity.startActivity(Intent(activity, ReadGuideActivity::class.java))
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    PrefsHolder.useDefaultPrefs()
                    SharedPrefsUtils.putPref("MULTIPLE_CHOICE_FIRST_READ", false)
                }

                activity.binding.run {
                    commentBtn.setOnClickListener(MultipleChoiceClickListener(activity, 1))
                    titleTv.text = activity.mEntity.title
                    activity.mEntity.hint?.let { hintTv.text = it }

                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = LinearLayoutManager(activity)
                    val adapter = MultipleChoiceQuestionAdapter(activity.mEntity.questions ?: emptyList()).apply {
                        activity.questionAdapter = this
                        // Type 0 here routes the reveal markers from the show-answer button to
                        // collectMarkedQuestions.
                        onChange = MultipleChoiceSetupCallback(activity, 0)
                    }
                    recyclerView.adapter = adapter

                    showAnswerBtn.setOnClickListener(MultipleChoiceClickListener(activity, 2))
                    clearBtn.setOnClickListener(MultipleChoiceClickListener(activity, 3))
                }
                // 考试状态恢复
                if (!activity.isSubsetMode()) {
                    PaxPrefs.getExamInputData(activity.examInfo.tag, activity.examInfo.id)?.let {
                        if (!it.inputData.isNullOrEmpty()) {
                            activity.questionAdapter?.restoreSelections(it.inputData)
                        }
                    }
                }
                activity.binding.contentLayout.setVisibleIf(true)
                DialogHelper.dismissLoading()
            }
        }
    }
}
